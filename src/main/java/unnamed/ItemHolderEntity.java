/*
 * Runs a minecart of type 6, shown with holderBlock, that carries a TeleportPacket data helper
 * saved along with the cart. The helper's custom name and component are mirrored into synced slots
 * 23 and 24. On load the helper reads its data, and the name and JSON-encoded component are pushed
 * into those slots; when a slot changes, markChanged copies the value back into the helper. A
 * powered rail makes the helper refresh at most once every 4 ticks, and on the remote side
 * interacting opens the helper's screen before the normal minecart handling.
 */
package unnamed;

public class ItemHolderEntity extends EntityMinecart {

   /**
    * Built with this cart as its owner and kept for the cart's whole life; both saved data and
    * synced slots pass through it.
    */
   private final AbstractSavedData dataHelper = new TeleportPacket(this);
   /**
    * Holds ticksExisted at the last rail-triggered refresh. It starts at 0, so the first refresh
    * can happen once ticksExisted reaches 4.
    */
   private int lastTick = 0;

   public ItemHolderEntity(World2 world) {
      super(world);
   }

   public ItemHolderEntity(World2 world, double posX, double posY, double posZ) {
      super(world, posX, posY, posZ);
   }

   @Override
   protected void entityInit() {
      super.entityInit();
      // Registers slot 23 for the name and slot 24 for the JSON component, both starting empty;
      // markChanged reacts to exactly these two ids.
      this.getSyncedData().register(23, "");
      this.getSyncedData().register(24, "");
   }

   @Override
   protected void readEntityFromNBT(NBTTagCompound nbtCompound) {
      super.readEntityFromNBT(nbtCompound);
      this.dataHelper.readData(nbtCompound);
      // Pushing the loaded values into synced data keeps the synced copies matching what was read.
      this.getSyncedData().update(23, this.getDataHelper().getCustomName());
      this.getSyncedData().update(24, NodeJsonAdapter.toJson(this.getDataHelper().getComponent()));
   }

   @Override
   protected void writeEntityToNBT(NBTTagCompound nbtCompound) {
      super.writeEntityToNBT(nbtCompound);
      this.dataHelper.writeData(nbtCompound);
   }

   @Override
   public int getMinecartType() {
      return 6;
   }

   @Override
   public Block getDefaultDisplayTile() {
      return Blocks.holderBlock;
   }

   public AbstractSavedData getDataHelper() {
      return this.dataHelper;
   }

   @Override
   public void onPoweredRail(int x, int y, int z, boolean powered) {
      // With lastTick 10, a powered rail at tick 13 is ignored, while one at tick 14 refreshes the
      // helper and sets lastTick to 14.
      if(powered && this.ticksExisted - this.lastTick >= 4) {
         this.getDataHelper().refresh(this.world);
         this.lastTick = this.ticksExisted;
      }

   }

   @Override
   public boolean interact(AbstractPlayer entityPlayer) {
      // Opens the screen only on the remote side, then still defers to the parent for the return
      // value.
      if(this.world.isRemote) {
         entityPlayer.displayGuiSavedData(this.getDataHelper());
      }

      return super.interact(entityPlayer);
   }

   @Override
   public void markChanged(int id) {
      FlowFlags.current();
      super.markChanged(id);
      // Slot 24 is parsed from JSON back into the component, and slot 23 is copied straight into
      // the name; any other id goes only to the parent.
      if(id == 24) {
         try {
            this.dataHelper.setComponent(NodeJsonAdapter.fromJson(this.getSyncedData().getString(24)));
         } catch(Throwable ignored) {
            // an unreadable synced value leaves the component unchanged
         }
      } else if(id == 23) {
         this.dataHelper.setCustomName(this.getSyncedData().getString(23));
      }

   }

   private static final String decodedKey = decodeString(35, xorChars(""));

   private static char[] xorChars(String text) {
      char[] chars = text.toCharArray();
      if(chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 93);
      }

      return chars;
   }

   /**
    * XORs each char with the key and a mask chosen by index modulo 7, then interns the result.
    */
   private static String decodeString(int key, char[] chars) {
      for(int index = 0; index < chars.length; ++index) {
         char value = chars[index];
         byte mask = 93;
         switch(index % 7) {
         case 0:
            mask = 97;
            break;
         case 1:
            mask = 100;
            break;
         case 2:
            mask = 88;
            break;
         case 3:
            mask = 38;
            break;
         case 4:
            mask = 110;
            break;
         case 5:
            mask = 104;
         }

         chars[index] = (char)(value ^ key ^ mask);
      }

      String result = new String(chars);
      return result.intern();
   }

   static {
      String copy = decodedKey;
   }
}

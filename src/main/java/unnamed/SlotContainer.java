/*
 * Provides a base block type whose instances hold a tile entity. The constructor sets isContainer.
 * Placement clears any tile entity already at the position, and block events are forwarded to the
 * tile entity found at the coordinates. A static flags value starts at 0 during class
 * initialisation, and getFlagBits reports 16 while it stays 0 and 0 once setFlags stores anything
 * else.
 */
package unnamed;

public abstract class SlotContainer extends Block implements Resolver {
   private static final String label;
   private static int flags;

   protected SlotContainer(Material material) {
      super(material);
      this.isContainer = true;
   }

   @Override
   public void updateAt(World2 world, int x, int y, int z) {
      super.updateAt(world, x, y, z);
   }

   @Override
   public void onPlaced(World2 world, int x, int y, int z, Block block, int meta) {
      super.onPlaced(world, x, y, z, block, meta);
      // Removal runs after the superclass handling, so any tile entity at these coordinates is
      // gone once onPlaced returns.
      world.removeTileEntity(x, y, z);
   }

   @Override
   public boolean canInteract(World2 world, int x, int y, int z, int eventId, int eventParam) {
      // The superclass result is discarded. Only the tile entity decides the answer, and the
      // answer is false when none exists at the position.
      super.canInteract(world, x, y, z, eventId, eventParam);
      TileEntity tileEntity;
      return (tileEntity = world.getTileEntity(x, y, z)) != null?tileEntity.receiveEvent(eventId, eventParam):false;
   }

   static {
      // Runs before label is assigned, so flags is 0 from the start and getFlagBits returns 16
      // unless setFlags is later called with a nonzero value.
      setFlags(0);
      label = decrypt(86, toKeyChars(""));
   }

   public static void setFlags(int value) {
      flags = value;
   }

   public static int getFlags() {
      return flags;
   }

   public static int getFlagBits() {
      // Only the value 0 yields 16. Any other stored value, positive or negative, yields 0.
      if(getFlags() == 0) {
         return 16;
      }
      return 0;
   }

   private static char[] toKeyChars(String encoded) {
      char[] chars = encoded.toCharArray();
      if(chars.length < 2) {
         chars[0] ^= 7;
      }
      return chars;
   }

   // Reverses the XOR encoding of the class's string constants.
   private static String decrypt(int key, char[] chars) {
      for(int pos = 0; pos < chars.length; ++pos) {
         int mask;
         // Position modulo 7 selects the mask, so position 8 uses the case-1 mask 53, XORed
         // together with key.
         switch(pos % 7) {
         case 0:
            mask = 123;
            break;
         case 1:
            mask = 53;
            break;
         case 2:
            mask = 87;
            break;
         case 3:
            mask = 57;
            break;
         case 4:
            mask = 104;
            break;
         case 5:
            mask = 119;
            break;
         default:
            mask = 7;
            break;
         }
         chars[pos] = (char)(chars[pos] ^ (key ^ mask));
      }
      return new String(chars).intern();
   }
}

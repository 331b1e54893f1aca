/*
 * Adapts an ItemHolderEntity to the AbstractSavedData contract. writeEntry copies the custom name
 * and the component's JSON text into the entity's data manager slots 23 and 24. writeTo serializes
 * only the entity id. getIcon and getWorld report the entity's position and world.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

class TeleportPacket extends AbstractSavedData {
   final ItemHolderEntity entity;
   private static final String label = xorDecode(99, toXorChars(""));

   static {
      String labelValue = label;
   }

   TeleportPacket(ItemHolderEntity entity) {
      this.entity = entity;
   }

   @Override
   public void writeEntry() {
      // The component is converted to JSON text before it is stored, while the name is stored as
      // returned.
      this.entity.getDataManager().set(23, this.getCustomName());
      this.entity.getDataManager().set(24, NodeJsonAdapter.toJson(this.getComponent()));
   }

   @Override
   public int size() {
      return 1;
   }

   @Override
   public void writeTo(ByteBuf buf) {
      // Only the entity id is written, so whatever reads this data has to look the entity up by
      // that id.
      buf.writeInt(this.entity.getEntityId());
   }

   @Override
   public BlockPos getIcon() {
      // Adds 0.5 to Y before conversion, unlike X and Z. For example, posY 64.6 is passed as 65.1.
      return new BlockPos(MathHelper2.floorDoubleInt(this.entity.posX), MathHelper2.floorDoubleInt(this.entity.posY + 0.5D), MathHelper2.floorDoubleInt(this.entity.posZ));
   }

   @Override
   public World2 getWorld() {
      return this.entity.world;
   }

   private static char[] toXorChars(String text) {
      char[] chars = text.toCharArray();
      if (chars.length < 2) {
         chars[0] ^= 66;
      }
      return chars;
   }

   /**
    * XORs each character with the key and then with one of seven constants chosen by index modulo
    * 7, and interns the result.
    */
   private static String xorDecode(int key, char[] chars) {
      int length = chars.length;
      int seed = key;

      for (int index = 0; length > index; ++index) {
         chars[index] ^= seed;
         switch (index % 7) {
         case 0:
            chars[index] ^= 57;
            break;
         case 1:
            chars[index] ^= 89;
            break;
         case 2:
            chars[index] ^= 77;
            break;
         case 3:
            chars[index] ^= 4;
            break;
         case 4:
            chars[index] ^= 56;
            break;
         case 5:
            chars[index] ^= 74;
            break;
         default:
            chars[index] ^= 66;
         }

      }

      return new String(chars).intern();
   }
}

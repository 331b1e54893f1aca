/*
 * Provides a collidable sub-entity that belongs to a parent Controllable and passes every hit on
 * to it instead of taking damage itself. Its size is fixed at construction, and it has no synced
 * or saved state. It counts as equal both to itself and to its parent, so identity checks treat
 * the part and its owner as one.
 */
package unnamed;

public class BossPartEntity extends Entity {

   /**
    * Set once from the constructor argument; the part also takes its world from this parent.
    */
   public final Controllable parent;
   public final String partName;

   public BossPartEntity(Controllable head, String name, float width, float height) {
      super(head.getWorld());
      this.setSize(width, height);
      this.parent = head;
      this.partName = name;
   }

   @Override
   protected void entityInit() {
   }

   @Override
   protected void readEntityFromNBT(NBTTagCompound nbtCompound) {
   }

   @Override
   protected void writeEntityToNBT(NBTTagCompound nbtCompound) {
   }

   @Override
   public boolean canBeCollidedWith() {
      return true;
   }

   /**
    * An invulnerable part rejects damage outright. Otherwise the result is whatever
    * parent.shouldCollide returns, and since the part itself is passed along, the parent knows
    * which part was struck.
    */
   @Override
   public boolean attackEntityFrom(Operation damageSource, float damage) {
      return this.isEntityInvulnerable()?false:this.parent.shouldCollide(this, damageSource, damage);
   }

   @Override
   public boolean isEntityEqual(Entity entity) {
      // Returns true for the parent as well, so the part and its owner compare as the same entity.
      return this == entity || this.parent == entity;
   }

   private static final String decodedKey = decodeString(39, xorChars(""));

   private static char[] xorChars(String text) {
      char[] chars = text.toCharArray();
      if(chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 77);
      }

      return chars;
   }

   private static String decodeString(int key, char[] chars) {
      for(int index = 0; index < chars.length; ++index) {
         char value = chars[index];
         byte mask = 77;
         switch(index % 7) {
         case 0:
            mask = 51;
            break;
         case 1:
            mask = 68;
            break;
         case 2:
            mask = 54;
            break;
         case 3:
            mask = 84;
            break;
         case 4:
            mask = 6;
            break;
         case 5:
            mask = 111;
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

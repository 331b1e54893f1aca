/*
 * Reshapes the inherited four-legged model with a new head and body, and lets the entity drive the
 * head. transform, run with the partial tick, moves the head's height and stores a pitch in
 * headPitch. setAngles then lets the parent set its angles and overwrites the head's X angle with
 * that stored pitch. transform must therefore come first in a frame, or the previous frame's pitch
 * is used.
 */
package unnamed;

public class PigModel2 extends QuadrupedModel5 {

   private float headPitch;
   private static final String lookupName = decode(111, prepare(""));

   static {
      String name = lookupName;
   }


   public PigModel2() {
      super(12, 0.0F);
      this.head = new ModelPart(this, 0, 0);
      this.head.addInflatedCube(-3.0F, -4.0F, -6.0F, 6, 6, 8, 0.0F);
      // 18 - 12 = 6; transform adds its offset to this same base.
      this.head.setOffset(0.0F, (float)(18 - 12), -8.0F);
      this.body = new ModelPart(this, 28, 8);
      this.body.addInflatedCube(-4.0F, -10.0F, -7.0F, 8, 16, 6, 0.0F);
      this.body.setOffset(0.0F, (float)(17 - 12), 2.0F);
   }

   @Override
   public void transform(CreatureEntity entity, float limbSwing, float limbSwingAmount, float partialTicks) {
      super.transform(entity, limbSwing, limbSwingAmount, partialTicks);
      // The entity must be a MonsterTypeA or the cast throws ClassCastException; a head offset of
      // 0.5 gives 6 + 4.5 = 10.5.
      this.head.offsetY = (float)(18 - 12) + ((MonsterTypeA)entity).getHeadOffset(partialTicks) * 9.0F;
      this.headPitch = ((MonsterTypeA)entity).getHeadPitch(partialTicks);
   }

   @Override
   public void setAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float yaw, float pitch, float scale, Entity entity) {
      super.setAngles(limbSwing, limbSwingAmount, ageInTicks, yaw, pitch, scale, entity);
      // Replaces whatever X angle the parent call gave the head.
      this.head.rotateAngleX = this.headPitch;
   }

   private static char[] prepare(String text) {
      char[] chars = text.toCharArray();
      if(chars.length < 2) {
         chars[0] ^= 0x4d;
      }
      return chars;
   }

   // XORs every char with the key and a mask chosen by its position.
   private static String decode(int key, char[] chars) {
      for(int index = 0; index < chars.length; ++index) {
         int mask;
         switch(index % 7) {
         case 0:
            mask = 104;
            break;
         case 1:
            mask = 115;
            break;
         case 2:
            mask = 108;
            break;
         case 3:
            mask = 46;
            break;
         case 4:
            mask = 45;
            break;
         case 5:
            mask = 67;
            break;
         default:
            mask = 77;
         }

         chars[index] = (char)(chars[index] ^ (key ^ mask));
      }

      return new String(chars).intern();
   }
}

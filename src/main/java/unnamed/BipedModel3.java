/*
 * Builds a small two-part figure from eight cube parts and draws it with OpenGL matrix calls. The
 * constructor lays out each part's cube and pivot around a common height of 16. setAngles turns
 * the head trio from the view angles, swings the legs and rolls the arms, and render calls
 * setAngles before drawing anything. When visible is set, the head, nose and hat are drawn at full
 * size in one pushed matrix, while the body and limbs are drawn at half size in a second. The
 * state read from ModelBase at entry decides whether render returns after those two passes.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class BipedModel3 extends ModelBase {

   public ModelPart head;
   public ModelPart leftLeg;
   public ModelPart body;
   public ModelPart rightLeg;
   public ModelPart leftArm;
   public ModelPart rightArm;
   public ModelPart nose;
   public ModelPart hat;
   private static final String lookupName = decode(75, prepare(""));

   static {
      String name = lookupName;
   }


   public BipedModel3() {
      // Shared vertical pivot: head, nose and hat sit one unit above it (15), the legs three units
      // below it (19) and the arms three units above it (13).
      byte pivotY = 16;
      this.head = new ModelPart(this, 0, 0);
      this.head.addInflatedCube(-2.0F, -6.0F, -2.0F, 4, 6, 3, 0.0F);
      this.head.setOffset(0.0F, (float)(-1 + pivotY), -4.0F);
      // The nose and hat share the head's pivot, so copying the head's angles in setAngles turns
      // all three as one piece.
      this.nose = new ModelPart(this, 14, 0);
      this.nose.addInflatedCube(-2.0F, -4.0F, -4.0F, 4, 2, 2, 0.0F);
      this.nose.setOffset(0.0F, (float)(-1 + pivotY), -4.0F);
      this.hat = new ModelPart(this, 14, 4);
      this.hat.addInflatedCube(-1.0F, -2.0F, -3.0F, 2, 2, 2, 0.0F);
      this.hat.setOffset(0.0F, (float)(-1 + pivotY), -4.0F);
      this.body = new ModelPart(this, 0, 9);
      this.body.addInflatedCube(-3.0F, -4.0F, -3.0F, 6, 8, 6, 0.0F);
      this.body.setOffset(0.0F, (float)pivotY, 0.0F);
      this.leftLeg = new ModelPart(this, 26, 0);
      this.leftLeg.addCube(-1.0F, 0.0F, -3.0F, 3, 5, 3);
      this.leftLeg.setOffset(-2.0F, (float)(3 + pivotY), 1.0F);
      this.rightLeg = new ModelPart(this, 26, 0);
      this.rightLeg.addCube(-1.0F, 0.0F, -3.0F, 3, 5, 3);
      this.rightLeg.setOffset(1.0F, (float)(3 + pivotY), 1.0F);
      this.leftArm = new ModelPart(this, 24, 13);
      this.leftArm.addCube(0.0F, 0.0F, -3.0F, 1, 4, 6);
      this.leftArm.setOffset(-4.0F, (float)(-3 + pivotY), 0.0F);
      this.rightArm = new ModelPart(this, 24, 13);
      this.rightArm.addCube(-1.0F, 0.0F, -3.0F, 1, 4, 6);
      this.rightArm.setOffset(4.0F, (float)(-3 + pivotY), 0.0F);
   }

   @Override
   public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float yaw, float pitch, float scale) {
      // Read before setAngles runs, so a change setAngles makes to the shared state does not
      // affect the choice this call makes below.
      int state = ModelBase.getState();
      this.setAngles(limbSwing, limbSwingAmount, ageInTicks, yaw, pitch, scale, entity);
      int savedState = state;
      if(this.visible) {
         float shrink = 2.0F;
         GL11.glPushMatrix();
         // Moves the head group down 5 and forward 2 model units, in scale-sized steps, without
         // resizing it.
         GL11.glTranslatef(0.0F, 5.0F * scale, 2.0F * scale);
         this.head.render(scale);
         this.nose.render(scale);
         this.hat.render(scale);
         GL11.glPopMatrix();
         GL11.glPushMatrix();
         // Halves every axis for the body group; the translate after it works in the halved space,
         // so 24*scale moves the parts by 12*scale in the outer space.
         GL11.glScalef(1.0F / shrink, 1.0F / shrink, 1.0F / shrink);
         GL11.glTranslatef(0.0F, 24.0F * scale, 0.0F);
         this.body.render(scale);
         this.leftLeg.render(scale);
         this.rightLeg.render(scale);
         this.leftArm.render(scale);
         this.rightArm.render(scale);
         GL11.glPopMatrix();
         // Leaves after the two transformed passes unless the state read at entry was zero.
         if(savedState != 0) {
            return;
         }
      }

      // Reached when visible is false, or after the transformed passes when the entry state was
      // zero; draws every part under whatever matrix the caller set.
      this.head.render(scale);
      this.nose.render(scale);
      this.hat.render(scale);
      this.body.render(scale);
      this.leftLeg.render(scale);
      this.rightLeg.render(scale);
      this.leftArm.render(scale);
      this.rightArm.render(scale);
   }

   @Override
   public void setAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float yaw, float pitch, float scale, Entity entity) {
      // Dividing by 57.295776, the number of degrees in a radian, turns the view angles from
      // degrees into radians; a pitch of 90 gives about 1.5708.
      this.head.rotateAngleX = pitch / 57.295776F;
      this.head.rotateAngleY = yaw / 57.295776F;
      this.nose.rotateAngleX = this.head.rotateAngleX;
      this.nose.rotateAngleY = this.head.rotateAngleY;
      this.hat.rotateAngleX = this.head.rotateAngleX;
      this.hat.rotateAngleY = this.head.rotateAngleY;
      // Holds the body at a fixed quarter turn (π/2) about X on every call.
      this.body.rotateAngleX = 1.5707964F;
      // Both legs use the same cosine with the right one shifted by π, so they swing in opposite
      // directions; with limbSwingAmount 0 both stay at 0, and the swing never exceeds 1.4 times
      // limbSwingAmount either way.
      this.leftLeg.rotateAngleX = MathHelper2.cosFast(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
      this.rightLeg.rotateAngleX = MathHelper2.cosFast(limbSwing * 0.6662F + 3.1415927F) * 1.4F * limbSwingAmount;
      // The arms roll about Z by ageInTicks taken directly as radians, with opposite signs for the
      // two sides.
      this.leftArm.rotateAngleZ = ageInTicks;
      this.rightArm.rotateAngleZ = -ageInTicks;
   }

   private static char[] prepare(String text) {
      char[] chars = text.toCharArray();
      if(chars.length < 2) {
         chars[0] ^= 0x27;
      }
      return chars;
   }

   // XORs every char with the key and a mask chosen by its position.
   private static String decode(int key, char[] chars) {
      for(int index = 0; index < chars.length; ++index) {
         int mask;
         switch(index % 7) {
         case 0:
            mask = 57;
            break;
         case 1:
            mask = 113;
            break;
         case 2:
            mask = 94;
            break;
         case 3:
            mask = 69;
            break;
         case 4:
            mask = 110;
            break;
         case 5:
            mask = 24;
            break;
         default:
            mask = 39;
         }

         chars[index] = (char)(chars[index] ^ (key ^ mask));
      }

      return new String(chars).intern();
   }
}

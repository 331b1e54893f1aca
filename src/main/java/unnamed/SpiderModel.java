/*
 * Builds an eight-legged figure from a head, a neck, a body and eight thin legs, all pivoting at
 * height 15, and draws them. render always calls setAngles first. setAngles fixes each leg's
 * resting tilt and fan-out, then adds a walk swing driven by limbSwing and scaled by
 * limbSwingAmount. Each right leg mirrors its left partner by taking the opposite sign for every
 * angle. At its end, setAngles may raise the shared state held by ModelBase by one, depending on a
 * flag read from Entity.
 */
package unnamed;

public class SpiderModel extends ModelBase {

   public ModelPart head;


   public ModelPart neck;
   public ModelPart body;
   public ModelPart leftLeg1;
   public ModelPart rightLeg1;
   public ModelPart leftLeg2;
   public ModelPart rightLeg2;
   public ModelPart leftLeg3;
   public ModelPart rightLeg3;
   public ModelPart leftLeg4;
   public ModelPart rightLeg4;
   private static final String lookupName = decode(8, prepare(""));

   static {
      String name = lookupName;
   }


   public SpiderModel() {
      float inflation = 0.0F;
      // All eleven parts share this height; the head, neck and body differ only in Z (-3, 0 and
      // 9).
      byte pivotY = 15;
      this.head = new ModelPart(this, 32, 4);
      this.head.addInflatedCube(-4.0F, -4.0F, -8.0F, 8, 8, 8, inflation);
      this.head.setOffset(0.0F, (float)pivotY, -3.0F);
      this.neck = new ModelPart(this, 0, 0);
      this.neck.addInflatedCube(-3.0F, -3.0F, -3.0F, 6, 6, 6, inflation);
      this.neck.setOffset(0.0F, (float)pivotY, 0.0F);
      this.body = new ModelPart(this, 0, 12);
      this.body.addInflatedCube(-5.0F, -4.0F, -6.0F, 10, 8, 12, inflation);
      this.body.setOffset(0.0F, (float)pivotY, 9.0F);
      this.leftLeg1 = new ModelPart(this, 18, 0);
      // Left legs run from x -15 to 1, so they reach out toward -X from their pivot, while right
      // legs run from -1 to 15 toward +X. The pairs pivot at z 2, 1, 0 and -1 in numbered order.
      this.leftLeg1.addInflatedCube(-15.0F, -1.0F, -1.0F, 16, 2, 2, inflation);
      this.leftLeg1.setOffset(-4.0F, (float)pivotY, 2.0F);
      this.rightLeg1 = new ModelPart(this, 18, 0);
      this.rightLeg1.addInflatedCube(-1.0F, -1.0F, -1.0F, 16, 2, 2, inflation);
      this.rightLeg1.setOffset(4.0F, (float)pivotY, 2.0F);
      this.leftLeg2 = new ModelPart(this, 18, 0);
      this.leftLeg2.addInflatedCube(-15.0F, -1.0F, -1.0F, 16, 2, 2, inflation);
      this.leftLeg2.setOffset(-4.0F, (float)pivotY, 1.0F);
      this.rightLeg2 = new ModelPart(this, 18, 0);
      this.rightLeg2.addInflatedCube(-1.0F, -1.0F, -1.0F, 16, 2, 2, inflation);
      this.rightLeg2.setOffset(4.0F, (float)pivotY, 1.0F);
      this.leftLeg3 = new ModelPart(this, 18, 0);
      this.leftLeg3.addInflatedCube(-15.0F, -1.0F, -1.0F, 16, 2, 2, inflation);
      this.leftLeg3.setOffset(-4.0F, (float)pivotY, 0.0F);
      this.rightLeg3 = new ModelPart(this, 18, 0);
      this.rightLeg3.addInflatedCube(-1.0F, -1.0F, -1.0F, 16, 2, 2, inflation);
      this.rightLeg3.setOffset(4.0F, (float)pivotY, 0.0F);
      this.leftLeg4 = new ModelPart(this, 18, 0);
      this.leftLeg4.addInflatedCube(-15.0F, -1.0F, -1.0F, 16, 2, 2, inflation);
      this.leftLeg4.setOffset(-4.0F, (float)pivotY, -1.0F);
      this.rightLeg4 = new ModelPart(this, 18, 0);
      this.rightLeg4.addInflatedCube(-1.0F, -1.0F, -1.0F, 16, 2, 2, inflation);
      this.rightLeg4.setOffset(4.0F, (float)pivotY, -1.0F);
   }

   @Override
   public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float yaw, float pitch, float scale) {
      this.setAngles(limbSwing, limbSwingAmount, ageInTicks, yaw, pitch, scale, entity);
      this.head.render(scale);
      this.neck.render(scale);
      this.body.render(scale);
      this.leftLeg1.render(scale);
      this.rightLeg1.render(scale);
      this.leftLeg2.render(scale);
      this.rightLeg2.render(scale);
      this.leftLeg3.render(scale);
      this.rightLeg3.render(scale);
      this.leftLeg4.render(scale);
      this.rightLeg4.render(scale);
   }

   @Override
   public void setAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float yaw, float pitch, float scale, Entity entity) {
      // Converts degrees to radians, since 57.295776 is the number of degrees in one radian.
      this.head.rotateAngleY = yaw / 57.295776F;
      this.head.rotateAngleX = pitch / 57.295776F;
      // π/4: the outer pairs 1 and 4 droop by the full 45°, and the middle pairs 2 and 3 by 0.74
      // of it, about 33°.
      float legAngle = 0.7853982F;
      this.leftLeg1.rotateAngleZ = -legAngle;
      this.rightLeg1.rotateAngleZ = legAngle;
      this.leftLeg2.rotateAngleZ = -legAngle * 0.74F;
      this.rightLeg2.rotateAngleZ = legAngle * 0.74F;
      this.leftLeg3.rotateAngleZ = -legAngle * 0.74F;
      this.rightLeg3.rotateAngleZ = legAngle * 0.74F;
      this.leftLeg4.rotateAngleZ = -legAngle;
      this.rightLeg4.rotateAngleZ = legAngle;
      // Negative zero, so adding or subtracting it leaves the Y angles unchanged.
      float legYawOffset = -0.0F;
      // π/8: pairs 1 and 4 fan out by ±π/4 and pairs 2 and 3 by ±π/8, with pairs 3 and 4 turned
      // the opposite way to pairs 1 and 2.
      float legSpread = 0.3926991F;
      this.leftLeg1.rotateAngleY = legSpread * 2.0F + legYawOffset;
      this.rightLeg1.rotateAngleY = -legSpread * 2.0F - legYawOffset;
      this.leftLeg2.rotateAngleY = legSpread * 1.0F + legYawOffset;
      this.rightLeg2.rotateAngleY = -legSpread * 1.0F - legYawOffset;
      // Read here and used only in the increment at the end of this method.
      int state = ModelBase.getState();
      this.leftLeg3.rotateAngleY = -legSpread * 1.0F + legYawOffset;
      this.rightLeg3.rotateAngleY = legSpread * 1.0F - legYawOffset;
      this.leftLeg4.rotateAngleY = -legSpread * 2.0F + legYawOffset;
      this.rightLeg4.rotateAngleY = legSpread * 2.0F - legYawOffset;
      // The Y swing runs at twice the frequency of the Z lift, with phases 0, π, π/2 and 3π/2 for
      // pairs 1 to 4; at limbSwing 1 the arguments are 1.3324 plus each phase.
      float swingY1 = -(MathHelper2.cosFast(limbSwing * 0.6662F * 2.0F + 0.0F) * 0.4F) * limbSwingAmount;
      float swingY2 = -(MathHelper2.cosFast(limbSwing * 0.6662F * 2.0F + 3.1415927F) * 0.4F) * limbSwingAmount;
      float swingY3 = -(MathHelper2.cosFast(limbSwing * 0.6662F * 2.0F + 1.5707964F) * 0.4F) * limbSwingAmount;
      float swingY4 = -(MathHelper2.cosFast(limbSwing * 0.6662F * 2.0F + 4.712389F) * 0.4F) * limbSwingAmount;
      // Math.abs keeps each lift's sine factor non-negative, so with a non-negative
      // limbSwingAmount the left legs only gain Z angle and the right legs only lose it, by at
      // most 0.4 times limbSwingAmount.
      float swingZ1 = Math.abs(MathHelper2.sinFast(limbSwing * 0.6662F + 0.0F) * 0.4F) * limbSwingAmount;
      float swingZ2 = Math.abs(MathHelper2.sinFast(limbSwing * 0.6662F + 3.1415927F) * 0.4F) * limbSwingAmount;
      float swingZ3 = Math.abs(MathHelper2.sinFast(limbSwing * 0.6662F + 1.5707964F) * 0.4F) * limbSwingAmount;
      float swingZ4 = Math.abs(MathHelper2.sinFast(limbSwing * 0.6662F + 4.712389F) * 0.4F) * limbSwingAmount;
      // Each swing is added to the resting angle assigned above, so the resting values must be set
      // first; otherwise they would overwrite the swing.
      this.leftLeg1.rotateAngleY += swingY1;
      this.rightLeg1.rotateAngleY += -swingY1;
      this.leftLeg2.rotateAngleY += swingY2;
      this.rightLeg2.rotateAngleY += -swingY2;
      this.leftLeg3.rotateAngleY += swingY3;
      this.rightLeg3.rotateAngleY += -swingY3;
      this.leftLeg4.rotateAngleY += swingY4;
      this.rightLeg4.rotateAngleY += -swingY4;
      this.leftLeg1.rotateAngleZ += swingZ1;
      this.rightLeg1.rotateAngleZ += -swingZ1;
      this.leftLeg2.rotateAngleZ += swingZ2;
      this.rightLeg2.rotateAngleZ += -swingZ2;
      this.leftLeg3.rotateAngleZ += swingZ3;
      this.rightLeg3.rotateAngleZ += -swingZ3;
      this.leftLeg4.rotateAngleZ += swingZ4;
      this.rightLeg4.rotateAngleZ += -swingZ4;
      // Raises the ModelBase state by one from the value read earlier, only when Entity's flag is
      // zero; any state change made between that read and here is overwritten.
      if(Entity.getFlagValue() == 0) {
         ModelBase.setState(state + 1);
      }

   }

   private static char[] prepare(String text) {
      char[] chars = text.toCharArray();
      if(chars.length < 2) {
         chars[0] ^= 0x38;
      }
      return chars;
   }

   // XORs every char with the key and a mask chosen by its position.
   private static String decode(int key, char[] chars) {
      for(int index = 0; index < chars.length; ++index) {
         int mask;
         switch(index % 7) {
         case 0:
            mask = 115;
            break;
         case 1:
            mask = 18;
            break;
         case 2:
            mask = 68;
            break;
         case 3:
            mask = 46;
            break;
         case 4:
            mask = 44;
            break;
         case 5:
            mask = 125;
            break;
         default:
            mask = 56;
         }

         chars[index] = (char)(chars[index] ^ (key ^ mask));
      }

      return new String(chars).intern();
   }
}

/*
 * Builds a 16-unit cube body with nine thin legs under it in a 3 by 3 grid. Leg lengths come from
 * a Random with a fixed seed, so every instance has the same lengths. setAngles sways each leg by
 * a sine of time with its own phase, and render poses, lifts and draws the body and legs inside
 * one matrix push/pop. A static label is decoded by XOR with a key and a mask chosen by position.
 */
package unnamed;

import java.util.Random;

import org.lwjgl.opengl.GL11;

public class SpiderModel2 extends ModelBase {

   ModelPart body;
   /**
    * Nine legs, and the constructor's grid formulas assume the 3 by 3 layout.
    */
   ModelPart[] legs = new ModelPart[9];
   private static final String labelText = decode(9, toKeyedChars(""));


   public SpiderModel2() {
      int yOffset = -16;
      this.body = new ModelPart(this, 0, 0);
      this.body.addCube(-8.0F, -8.0F, -8.0F, 16, 16, 16);
      // 24 + yOffset puts the body's centre at y 8. The cube spans -8 to 8, so its lower face is
      // at 16.
      this.body.offsetY += (float)(24 + yOffset);
      // The fixed seed makes leg lengths the same on every build.
      Random random = new Random(1660L);

      for(int index = 0; index < this.legs.length; ++index) {
         this.legs[index] = new ModelPart(this, 0, 0);
         // Column index % 3 sets x, and odd rows shift by half a step. Index 0 gives (0.25 - 1) *
         // 5 = -3.75, and index 4 gives (1 - 0.5 + 0.25 - 1) * 5 = -1.25.
         float legX = (((float)(index % 3) - (float)(index / 3 % 2) * 0.5F + 0.25F) / 2.0F * 2.0F - 1.0F) * 5.0F;
         // index / 3 is the row, so z is -5, 0 or 5 for rows 0, 1 and 2.
         float legZ = ((float)(index / 3) / 2.0F * 2.0F - 1.0F) * 5.0F;
         // nextInt(7) + 8 gives lengths from 8 to 14.
         int legLength = random.nextInt(7) + 8;
         this.legs[index].addCube(-1.0F, 0.0F, -1.0F, 2, legLength, 2);
         this.legs[index].offsetX = legX;
         this.legs[index].offsetZ = legZ;
         // Legs hang from y 15, one unit above the body's lower face.
         this.legs[index].offsetY = (float)(31 + yOffset);
      }

   }

   @Override
   public void setAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
      int code = ModelBase.getCode();
      // With the code flag clear, the first pass runs before the bound check.
      boolean skipCheck = code == 0;

      for(int index = 0; skipCheck || index < this.legs.length; ++index) {
         // Each leg swings between 0.2 and 0.6 rad around 0.4. The index added to the phase keeps
         // neighbouring legs out of step.
         this.legs[index].rotateAngleX = 0.2F * MathHelper2.sinFast(ageInTicks * 0.3F + (float)index) + 0.4F;
         skipCheck = false;
      }

   }

   @Override
   public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
      this.setAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
      GL11.glPushMatrix();
      int state = ModelBase.getState();
      // The lift stays inside the push/pop, so later drawing keeps its own matrix.
      GL11.glTranslatef(0.0F, 0.6F, 0.0F);
      this.body.render(scale);
      ModelPart[] legs = this.legs;
      int count = legs.length;
      // With the state flag set, the first pass runs before the bound check.
      boolean skipCheck = state != 0;

      for(int index = 0; skipCheck || index < count; ++index) {
         legs[index].render(scale);
         skipCheck = false;
      }

      GL11.glPopMatrix();
   }

   private static char[] toKeyedChars(String text) {
      char[] chars = text.toCharArray();
      if(chars.length < 2) {
         chars[0] ^= 83;
      }

      return chars;
   }

   private static String decode(int key, char[] chars) {
      for(int index = 0; index < chars.length; ++index) {
         int mask;
         switch(index % 7) {
         case 0:
            mask = 64;
            break;
         case 1:
            mask = 108;
            break;
         case 2:
            mask = 49;
            break;
         case 3:
            mask = 118;
            break;
         case 4:
            mask = 60;
            break;
         case 5:
            mask = 22;
            break;
         default:
            mask = 83;
         }

         chars[index] = (char)(chars[index] ^ key ^ mask);
      }

      return new String(chars).intern();
   }
}

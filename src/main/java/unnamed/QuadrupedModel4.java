/*
 * Builds a four-legged model from named and plain parts and poses it on each frame from the
 * entity's state. transform reads the sneaking, sprinting and sitting flags, resets the Y and Z
 * offsets of all eight parts, applies that state's shifts and stores a pose mode. setAngles reads
 * the mode to choose how the legs and arm swing, and render calls setAngles before drawing. The
 * part names used by the constructor come from a table that the static initializer fills by
 * decoding chunks of packed text.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class QuadrupedModel4 extends ModelBase {

   ModelPart rightFrontLeg;
   ModelPart leftFrontLeg;
   ModelPart rightBackLeg;
   ModelPart leftBackLeg;
   ModelPart tailPart;
   ModelPart armPart;
   ModelPart headPart;
   ModelPart bodyPart;
   /**
    * Pose shared between transform, which writes it, and setAngles, which reads it: 0 sneaking, 1
    * default, 2 sprinting, 3 sitting.
    */
   int poseMode;
   private static final String labelText;
   /**
    * Ten decoded names. The constructor reads slots 0, 1 and 3 to 9, and labelText takes slot 2.
    */
   private static final String[] partNames;

   public QuadrupedModel4() {
      poseMode = 1;
      // Texture offsets are registered by name before the named head boxes below are added.
      addTextureOffset(partNames[0], 0, 0);
      addTextureOffset(partNames[6], 0, 24);
      addTextureOffset(partNames[7], 0, 10);
      addTextureOffset(partNames[3], 6, 10);
      this.headPart = new ModelPart(this, partNames[8]);
      // The head gets four named boxes: a 5x4x5 block, a 3x2x2 box in front of it, and two 1x1x2
      // boxes on top at x -2 and x 1.
      this.headPart.addBox(partNames[1], -2.5F, -2.0F, -3.0F, 5, 4, 5);
      this.headPart.addBox(partNames[5], -1.5F, 0.0F, -4.0F, 3, 2, 2);
      this.headPart.addBox(partNames[4], -2.0F, -3.0F, 0.0F, 1, 1, 2);
      this.headPart.addBox(partNames[9], 1.0F, -3.0F, 0.0F, 1, 1, 2);
      this.headPart.setOffset(0.0F, 15.0F, -9.0F);
      this.bodyPart = new ModelPart(this, 20, 0);
      this.bodyPart.addInflatedCube(-2.0F, 3.0F, -8.0F, 4, 16, 6, 0.0F);
      this.bodyPart.setOffset(0.0F, 12.0F, -10.0F);
      this.tailPart = new ModelPart(this, 0, 15);
      this.tailPart.addCube(-0.5F, 0.0F, 0.0F, 1, 8, 1);
      // A resting tail tilt of 0.9 rad, which transform puts back on every call.
      this.tailPart.rotateAngleX = 0.9F;
      this.tailPart.setOffset(0.0F, 15.0F, 8.0F);
      this.armPart = new ModelPart(this, 4, 15);
      this.armPart.addCube(-0.5F, 0.0F, 0.0F, 1, 8, 1);
      this.armPart.setOffset(0.0F, 20.0F, 14.0F);
      this.rightFrontLeg = new ModelPart(this, 8, 13);
      this.rightFrontLeg.addCube(-1.0F, 0.0F, 1.0F, 2, 6, 2);
      this.rightFrontLeg.setOffset(1.1F, 18.0F, 5.0F);
      this.leftFrontLeg = new ModelPart(this, 8, 13);
      this.leftFrontLeg.addCube(-1.0F, 0.0F, 1.0F, 2, 6, 2);
      this.leftFrontLeg.setOffset(-1.1F, 18.0F, 5.0F);
      this.rightBackLeg = new ModelPart(this, 40, 0);
      this.rightBackLeg.addCube(-1.0F, 0.0F, 0.0F, 2, 10, 2);
      this.rightBackLeg.setOffset(1.2F, 13.8F, -5.0F);
      this.leftBackLeg = new ModelPart(this, 40, 0);
      this.leftBackLeg.addCube(-1.0F, 0.0F, 0.0F, 2, 10, 2);
      this.leftBackLeg.setOffset(-1.2F, 13.8F, -5.0F);
   }

   /**
    * Poses the parts through setAngles first. When visible is set, the head is drawn at 1.5 / 2 =
    * 0.75 scale and shifted by 10 and 4 units times scale, which is 0.625 and 0.25 at scale
    * 0.0625. Everything else is drawn at half scale and shifted 24 units. Each group has its own
    * push/pop pair, so its scaling stays out of later drawing.
    */
   @Override
   public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
      int code = ModelBase.getCode();
      this.setAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
      if(this.visible) {
         float scaleDivisor = 2.0F;
         GL11.glPushMatrix();
         GL11.glScalef(1.5F / scaleDivisor, 1.5F / scaleDivisor, 1.5F / scaleDivisor);
         GL11.glTranslatef(0.0F, 10.0F * scale, 4.0F * scale);
         this.headPart.render(scale);
         GL11.glPopMatrix();
         GL11.glPushMatrix();
         GL11.glScalef(1.0F / scaleDivisor, 1.0F / scaleDivisor, 1.0F / scaleDivisor);
         GL11.glTranslatef(0.0F, 24.0F * scale, 0.0F);
         this.bodyPart.render(scale);
         this.rightFrontLeg.render(scale);
         this.leftFrontLeg.render(scale);
         this.rightBackLeg.render(scale);
         this.leftBackLeg.render(scale);
         this.tailPart.render(scale);
         this.armPart.render(scale);
         GL11.glPopMatrix();
         if(code != 0) {
            return;
         }
      }

      // Full-size pass with no extra transform, used when visible is clear.
      this.headPart.render(scale);
      this.bodyPart.render(scale);
      this.tailPart.render(scale);
      this.armPart.render(scale);
      this.rightFrontLeg.render(scale);
      this.leftFrontLeg.render(scale);
      this.rightBackLeg.render(scale);
      this.leftBackLeg.render(scale);
   }

   /**
    * Head pitch and yaw are divided by 57.295776 (180/π) to turn degrees into radians. In sitting
    * mode 3 the body and legs keep the angles transform gave them. Every other mode lays the body
    * at π/2 and swings the legs from limbSwing.
    */
   @Override
   public void setAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
      int code = ModelBase.getCode();
      this.headPart.rotateAngleX = headPitch / 57.295776F;
      this.headPart.rotateAngleY = netHeadYaw / 57.295776F;
      if(this.poseMode != 3) {
         this.bodyPart.rotateAngleX = 1.5707964F;
         if(this.poseMode == 2) {
            // Sprint gait: within each pair the legs are 0.3 rad apart in phase, and the back pair
            // is π away from the front pair. The arm swings by π/10 times limbSwingAmount around
            // 0.55π (1.7278761).
            this.rightFrontLeg.rotateAngleX = MathHelper2.cosFast(limbSwing * 0.6662F) * 1.0F * limbSwingAmount;
            this.leftFrontLeg.rotateAngleX = MathHelper2.cosFast(limbSwing * 0.6662F + 0.3F) * 1.0F * limbSwingAmount;
            this.rightBackLeg.rotateAngleX = MathHelper2.cosFast(limbSwing * 0.6662F + 3.1415927F + 0.3F) * 1.0F * limbSwingAmount;
            this.leftBackLeg.rotateAngleX = MathHelper2.cosFast(limbSwing * 0.6662F + 3.1415927F) * 1.0F * limbSwingAmount;
            this.armPart.rotateAngleX = 1.7278761F + 0.31415927F * MathHelper2.cosFast(limbSwing) * limbSwingAmount;
            if(code != 0) {
               return;
            }
         }

         // Trot: the diagonal pairs share a phase and the two diagonals are π apart. For example,
         // limbSwing 1 gives phases 0.6662 and 3.8078.
         this.rightFrontLeg.rotateAngleX = MathHelper2.cosFast(limbSwing * 0.6662F) * 1.0F * limbSwingAmount;
         this.leftFrontLeg.rotateAngleX = MathHelper2.cosFast(limbSwing * 0.6662F + 3.1415927F) * 1.0F * limbSwingAmount;
         this.rightBackLeg.rotateAngleX = MathHelper2.cosFast(limbSwing * 0.6662F + 3.1415927F) * 1.0F * limbSwingAmount;
         this.leftBackLeg.rotateAngleX = MathHelper2.cosFast(limbSwing * 0.6662F) * 1.0F * limbSwingAmount;
         if(this.poseMode == 1) {
            // Default mode 1 swings the arm by up to π/4 around 0.55π. The fallback below uses
            // 3π/20 (0.47123894).
            this.armPart.rotateAngleX = 1.7278761F + 0.7853982F * MathHelper2.cosFast(limbSwing) * limbSwingAmount;
            if(code != 0) {
               return;
            }
         }

         this.armPart.rotateAngleX = 1.7278761F + 0.47123894F * MathHelper2.cosFast(limbSwing) * limbSwingAmount;
      }

   }

   /**
    * Casts to EntityPassiveBeast, so any other entity type throws ClassCastException. Each call
    * first restores the constructor's Y and Z offsets and tail angle, because the branches below
    * change them with += and would otherwise move further on every frame.
    */
   @Override
   public void transform(CreatureEntity entity, float swing, float swingAmount, float partialTick) {
      EntityPassiveBeast wolf = (EntityPassiveBeast)entity;
      this.bodyPart.offsetY = 12.0F;
      this.bodyPart.offsetZ = -10.0F;
      this.headPart.offsetY = 15.0F;
      this.headPart.offsetZ = -9.0F;
      this.tailPart.offsetY = 15.0F;
      int code = ModelBase.getCode();
      this.tailPart.offsetZ = 8.0F;
      this.armPart.offsetY = 20.0F;
      this.armPart.offsetZ = 14.0F;
      this.rightBackLeg.offsetY = this.leftBackLeg.offsetY = 13.8F;
      this.rightBackLeg.offsetZ = this.leftBackLeg.offsetZ = -5.0F;
      this.rightFrontLeg.offsetY = this.leftFrontLeg.offsetY = 18.0F;
      this.rightFrontLeg.offsetZ = this.leftFrontLeg.offsetZ = 5.0F;
      this.tailPart.rotateAngleX = 0.9F;
      // Sneaking shifts body, head and tail in y by 1, 2 and 1. It moves the arm by -4 in y and +2
      // in z, sets the tail and arm to π/2, and selects mode 0.
      if(wolf.isSneaking()) {
         this.bodyPart.offsetY += 1.0F;
         this.headPart.offsetY += 2.0F;
         this.tailPart.offsetY += 1.0F;
         this.armPart.offsetY += -4.0F;
         this.armPart.offsetZ += 2.0F;
         this.tailPart.rotateAngleX = 1.5707964F;
         this.armPart.rotateAngleX = 1.5707964F;
         this.poseMode = 0;
         if(code != 0) {
            return;
         }
      }

      // Sprinting moves the arm to the tail's height and 2 units along z, sets both to π/2, and
      // selects mode 2.
      if(wolf.isSprinting()) {
         this.armPart.offsetY = this.tailPart.offsetY;
         this.armPart.offsetZ += 2.0F;
         this.tailPart.rotateAngleX = 1.5707964F;
         this.armPart.rotateAngleX = 1.5707964F;
         this.poseMode = 2;
         if(code != 0) {
            return;
         }
      }

      // Sitting tilts the body by π/4 and moves the parts. The back legs go to -π/20 and the front
      // legs to -π/2. Mode 3 makes setAngles leave these angles alone.
      if(wolf.isSitting()) {
         this.bodyPart.rotateAngleX = 0.7853982F;
         this.bodyPart.offsetY += -4.0F;
         this.bodyPart.offsetZ += 5.0F;
         this.headPart.offsetY += -3.3F;
         this.headPart.offsetZ += 1.0F;
         this.tailPart.offsetY += 8.0F;
         this.tailPart.offsetZ += -2.0F;
         this.armPart.offsetY += 2.0F;
         this.armPart.offsetZ += -0.8F;
         this.tailPart.rotateAngleX = 1.7278761F;
         this.armPart.rotateAngleX = 2.670354F;
         this.rightBackLeg.rotateAngleX = this.leftBackLeg.rotateAngleX = -0.15707964F;
         this.rightBackLeg.offsetY = this.leftBackLeg.offsetY = 15.8F;
         this.rightBackLeg.offsetZ = this.leftBackLeg.offsetZ = -7.0F;
         this.rightFrontLeg.rotateAngleX = this.leftFrontLeg.rotateAngleX = -1.5707964F;
         this.rightFrontLeg.offsetY = this.leftFrontLeg.offsetY = 21.0F;
         this.rightFrontLeg.offsetZ = this.leftFrontLeg.offsetZ = 1.0F;
         this.poseMode = 3;
         if(code != 0) {
            return;
         }
      }

      // With no special state, mode 1 selects the trot with the widest arm swing.
      this.poseMode = 1;
   }

   // Decodes the packed string table in two passes with different keys.
   static {
      // Filled in order; count is the next free slot, and the capacity of 10 matches the slots the
      // constructor reads.
      String[] names = new String[10];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      // Pass one starts with a 9-character chunk. After each chunk, the character at the next
      // position gives the next chunk's length, and position++ steps past that length character.
      // For example, the first chunk is [0,9), the length comes from index 9, and the next chunk
      // starts at 10.
      int chunkLength = 9;
      int position = -1;

      outer:
      while(true) {
         int key = 101;
         position++;
         String chunk = packed.substring(position, position + chunkLength);
         int stage = -1;

         while(true) {
            String decoded = decode(key, toKeyedChars(chunk));
            switch(stage) {
            case 0:
               names[count++] = decoded;
               if((position += chunkLength) < packedLength) {
                  chunkLength = packed.charAt(position);
                  break;
               }

               // End of pass two: the table is published and labelText is taken from slot 2.
               partNames = names;
               labelText = partNames[2];
               break outer;
            default:
               names[count++] = decoded;
               if((position += chunkLength) < packedLength) {
                  chunkLength = packed.charAt(position);
                  continue outer;
               }

               // Pass one is used up, so the loop switches to the second packed text, with key 4
               // and a first chunk length of 4; stage 0 marks the second pass.
               packed = "";
               packedLength = "".length();
               chunkLength = 4;
               position = -1;
               break;
            }

            key = 4;
            position++;
            chunk = packed.substring(position, position + chunkLength);
            stage = 0;
         }
      }
   }

   /**
    * Text shorter than two characters has its first character XOR-ed with 73; any other text is
    * returned as it is.
    */
   private static char[] toKeyedChars(String text) {
      char[] chars = text.toCharArray();
      if(chars.length < 2) {
         chars[0] ^= 73;
      }

      return chars;
   }

   /**
    * XOR-s each character with the key and a mask picked by index mod 7, so the mask repeats every
    * 7 characters; the result is interned.
    */
   private static String decode(int key, char[] chars) {
      for(int index = 0; index < chars.length; ++index) {
         int mask;
         switch(index % 7) {
         case 0:
            mask = 30;
            break;
         case 1:
            mask = 93;
            break;
         case 2:
            mask = 12;
            break;
         case 3:
            mask = 17;
            break;
         case 4:
            mask = 127;
            break;
         case 5:
            mask = 16;
            break;
         default:
            mask = 73;
         }

         chars[index] = (char)(chars[index] ^ key ^ mask);
      }

      return new String(chars).intern();
   }
}

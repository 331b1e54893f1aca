/*
 * Builds a squashing stack of eight 8x1x8 slabs around a small core cube. transform blends the
 * entity's previous and current squish by the partial tick and spreads the slabs vertically in
 * proportion to it. render draws the core and then every slab. A static label is decoded by XOR
 * with a key and a mask chosen by position.
 */
package unnamed;

public class TentacledModel extends ModelBase {

   ModelPart[] tentacles = new ModelPart[8];
   ModelPart body;
   private static final String labelText = decode(13, toKeyedChars(""));

   public TentacledModel() {
      // Slab index sets both its height, 16 + index, and its texture row. Slabs 2 and 3 take
      // special texture offsets (24, 10) and (24, 19).
      for(int index = 0; index < this.tentacles.length; ++index) {
         int textureX = 0;
         int textureY = index;
         if(index == 2) {
            textureX = 24;
            textureY = 10;
         } else if(index == 3) {
            textureX = 24;
            textureY = 19;
         }

         this.tentacles[index] = new ModelPart(this, textureX, textureY);
         this.tentacles[index].addCube(-4.0F, (float)(16 + index), -4.0F, 8, 1, 8);
      }

      this.body = new ModelPart(this, 0, 16);
      // A 4x4x4 core spanning y 18 to 22, inside slabs 2 to 5.
      this.body.addCube(-2.0F, 18.0F, -2.0F, 4, 4, 4);
   }

   /**
    * Casts to MagmaCube, so other entity types throw ClassCastException. Blending prevSquish
    * toward squish by partialTick smooths the motion between ticks.
    */
   @Override
   public void transform(CreatureEntity entity, float swing, float swingAmount, float partialTick) {
      MagmaCube squid = (MagmaCube)entity;
      int state = ModelBase.getState();
      float squish = squid.prevSquish + (squid.squish - squid.prevSquish) * partialTick;
      // Negative squish is clamped to 0, so the slabs never cross past their rest heights.
      if(squish < 0.0F) {
         squish = 0.0F;
      }

      // With the state flag set, the first pass runs before the bound check.
      boolean skipCheck = state != 0;

      for(int index = 0; skipCheck || index < this.tentacles.length; ++index) {
         // A slab moves by (index - 4) * squish * 1.7. With squish 1, slab 0 moves -6.8, slab 4
         // stays put and slab 7 moves +5.1.
         this.tentacles[index].offsetY = -(float)(4 - index) * squish * 1.7F;
         skipCheck = false;
      }

   }

   /**
    * Calls the inherited setAngles before drawing the core and then the slabs.
    */
   @Override
   public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
      int state = ModelBase.getState();
      this.setAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
      this.body.render(scale);

      // With the state flag set, the first pass runs before the bound check.
      boolean skipCheck = state != 0;

      for(int index = 0; skipCheck || index < this.tentacles.length; ++index) {
         this.tentacles[index].render(scale);
         skipCheck = false;
      }

   }

   private static char[] toKeyedChars(String text) {
      char[] chars = text.toCharArray();
      if(chars.length < 2) {
         chars[0] ^= 85;
      }

      return chars;
   }

   private static String decode(int key, char[] chars) {
      for(int index = 0; index < chars.length; ++index) {
         int mask;
         switch(index % 7) {
         case 0:
            mask = 29;
            break;
         case 1:
            mask = 37;
            break;
         case 2:
            mask = 60;
            break;
         case 3:
            mask = 100;
            break;
         case 4:
            mask = 39;
            break;
         case 5:
            mask = 95;
            break;
         default:
            mask = 85;
         }

         chars[index] = (char)(chars[index] ^ key ^ mask);
      }

      return new String(chars).intern();
   }
}

/*
 * Draws a chest tile entity with a hat-shaped model and a texture whose path is decoded when the
 * class loads. renderChest reads the facing from block metadata, sets up GL transforms around the
 * block centre, interpolates the lid angle and eases it into the model's brim rotation. A static
 * render state shared by all instances decides whether world-less chests read their metadata and
 * which texture offset getTextureOffset reports.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class ChestRenderer2 extends TileEntityRenderer {
   private HatModel model = new HatModel();

   /**
    * Static, so one value is shared by every renderer; the static block sets it to 0 before the
    * texture is built.
    */
   private static int renderState2;
   private static final ResourceLocation texture;
   static {
        setRenderState(0);
        // The path is decoded with key 28, from 31 - 3.
        String f = decodeString(31 - 3, toXorChars(""));
        texture = new ResourceLocation(f);
   }

   public void renderChest(ChestTileEntity chest, double x, double y, double z, float partialTicks) {
      int state = ChestRenderer2.getRenderState2();
      int facing;
      // Without a world, facing stays 0 unless the shared render state is nonzero.
      if(!chest.hasWorld()) {
         facing = 0;
         if(state != 0) {
            chest.refreshNeighbors();
            facing = chest.getBlockMetadata();
         }
      } else {
         chest.refreshNeighbors();
         facing = chest.getBlockMetadata();
      }

      // only the primary half of a double chest renders the model
      if(chest.adjacentNorth == null && chest.adjacentEast == null) {
         HatModel model2 = this.model;
         bindTexture(texture);
         GL11.glPushMatrix();
         GL11.glEnable(32826);
         GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
         // Moves to the block, offset one unit up and one along z, and the scale below flips y and
         // z. The next translate moves to the block centre, so the rotation at 201 turns the model
         // about that centre; 202 moves back.
         GL11.glTranslatef((float)x, (float)y + 1.0F, (float)z + 1.0F);
         GL11.glScalef(1.0F, -1.0F, -1.0F);
         GL11.glTranslatef(0.5F, 0.5F, 0.5F);
         int rot = 0;
         // Only metadata 2 to 5 change rot; for example, facing 4 gives 90 degrees, and any other
         // value leaves 0.
         if(facing == 2) {
            rot = 180;
         }

         if(facing == 3) {
            rot = 0;
         }

         if(facing == 4) {
            rot = 90;
         }

         if(facing == 5) {
            rot = -90;
         }

         if(facing == 2 && chest.adjacentSouth != null) {
            GL11.glTranslatef(1.0F, 0.0F, 0.0F);
         }

         if(facing == 5 && chest.adjacentWest != null) {
            GL11.glTranslatef(0.0F, 0.0F, -1.0F);
         }

         GL11.glRotatef((float)rot, 0.0F, 1.0F, 0.0F);
         GL11.glTranslatef(-0.5F, -0.5F, -0.5F);
         // Blends the previous and current lid angle by partialTicks; for example, prev 0.2,
         // current 0.6 and partialTicks 0.5 give 0.4.
         float angle = chest.prevLidAngle + (chest.lidAngle - chest.prevLidAngle) * partialTicks;
         if(chest.adjacentNorth != null) {
            float neighborAngle = chest.adjacentNorth.prevLidAngle + (chest.adjacentNorth.lidAngle - chest.adjacentNorth.prevLidAngle) * partialTicks;
            if(neighborAngle > angle) {
               angle = neighborAngle;
            }
         }

         if(chest.adjacentEast != null) {
            float neighborAngle = chest.adjacentEast.prevLidAngle + (chest.adjacentEast.lidAngle - chest.adjacentEast.prevLidAngle) * partialTicks;
            if(neighborAngle > angle) {
               angle = neighborAngle;
            }
         }

         // Cubic ease: angle 0.5 gives closed 0.5, so 1 - 0.125 = 0.875, times pi/2 is about 1.37
         // rad, negated so the brim tilts up.
         float closed = 1.0F - angle;
         model2.brim.rotateAngleX = -((1.0F - closed * closed * closed) * (float)Math.PI / 2.0F);
         model2.renderParts();
         GL11.glDisable(32826);
         GL11.glPopMatrix();
         GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      }
   }

   @Override
   public void render(TileEntity blockEntity,
		double x,
		double y,
		double z,
		float viewOffset) {
      // Any tile entity that is not a ChestTileEntity fails this cast with a ClassCastException.
      this.renderChest((ChestTileEntity)blockEntity, x, y, z, viewOffset);
   }

   public static void setRenderState(int renderState) {
      ChestRenderer2.renderState2 = renderState;
   }

   public static int getRenderState2() {
      return renderState2;
   }

   public static int getTextureOffset(){
      // Returns 112 (16 * 7) while the render state is 0 and 0 otherwise.
      return getRenderState2() == 0 ? 16 * 7: 0;
   }

   private static char[] toXorChars(String text) {
       char[] chars = text.toCharArray();
       if (chars.length < 2) chars[0] ^= 0x28;
       return chars;
   }

   /**
    * XORs each char in place with key ^ mask, with the mask cycling on i % 7; with key 28, index 0
    * uses 28 ^ 49 = 45.
    */
   private static String decodeString(int key, char[] chars) {
       for (int i = 0; chars.length > i; i++) {
           int mask;
           switch (i % 7) {
               case 0:
                   mask = 49;
                   break;
               case 1:
                   mask = 32;
                   break;
               case 2:
                   mask = 35;
                   break;
               case 3:
                   mask = 70;
                   break;
               case 4:
                   mask = 95;
                   break;
               case 5:
                   mask = 106;
                   break;
               default:
                   mask = 40;
                   break;
           }
           chars[i] = (char) (chars[i] ^ (key ^ mask));
       }
       return new String(chars).intern();
   }
}

package unnamed;

import java.util.Iterator;

import org.lwjgl.opengl.GL11;

class MapRenderer {

   private final MapDataState mapState;
   private final DynamicTexture texture;
   private final ResourceLocation textureObject;
   private final int[] pixels;
   private static final String label;
   final TextureManager2 textureManager;
   private static final String[] labels;


   private MapRenderer(TextureManager2 par1TextureManager, MapDataState par2MapData) {
      this.textureManager = par1TextureManager;
      this.mapState = par2MapData;
      this.texture = new DynamicTexture(128, 128);
      this.pixels = this.texture.getTextureData();
      this.textureObject = TextureManager2.getTextureManager(par1TextureManager).createTicket(new StringBuilder(labels[1]).append(par2MapData.name).toString(), this.texture);

      for(int index = 0; index < this.pixels.length; ++index) {
         this.pixels[index] = 0;
      }

   }

   MapRenderer(TextureManager2 par1TextureManager, MapDataState par2MapData, Object ignored) {
      this(par1TextureManager, par2MapData);
   }

   private void updatePixels() {
      int flowCounter = GuiDrawUtils.getRenderMode();

      for(int index = 0; index < 16384; ++index) {
         int color = this.mapState.colors[index] & 255;
         if(color / 4 == 0) {
            // checkerboard background for empty map cells
            this.pixels[index] = (index + index / 128 & 1) * 8 + 16 << 24;
            if(flowCounter != 0) {
               this.pixels[index] = DropType.colorTable[color / 4].getColor(color & 3);
            }
         } else {
            this.pixels[index] = DropType.colorTable[color / 4].getColor(color & 3);
         }
      }

      this.texture.updateTexture();
   }

   private void renderMap(boolean par1) {
      int originX = 0;
      int originY = 0;
      VertexBatch batch = VertexBatch.instance;
      float inset = 0.0F;
      int flowCounter = GuiDrawUtils.getRenderMode();
      TextureManager2.getTextureManager(this.textureManager).bindTexture(this.textureObject);
      GL11.glEnable(3042);
      GlCompat.blendFunc(1, 771, 0, 1);
      GL11.glDisable(3008);
      batch.beginQuads();
      batch.addVertexUV((double)(originX + 0) + (double)inset, (double)(originY + 128) - (double)inset, -0.009999999776482582D, 0.0D, 1.0D);
      batch.addVertexUV((double)(originX + 128) - (double)inset, (double)(originY + 128) - (double)inset, -0.009999999776482582D, 1.0D, 1.0D);
      batch.addVertexUV((double)(originX + 128) - (double)inset, (double)(originY + 0) + (double)inset, -0.009999999776482582D, 1.0D, 0.0D);
      batch.addVertexUV((double)(originX + 0) + (double)inset, (double)(originY + 0) + (double)inset, -0.009999999776482582D, 0.0D, 0.0D);
      batch.flush();
      GL11.glEnable(3008);
      GL11.glDisable(3042);
      TextureManager2.getTextureManager(this.textureManager).bindTexture(TextureManager2.getMarkerTexture());
      int i = 0;
      Iterator iterator = this.mapState.markers.values().iterator();
      // with a non-zero counter the first marker is taken before hasNext is checked
      boolean skipCheck = flowCounter != 0;

      while(skipCheck || iterator.hasNext()) {
         skipCheck = false;
         Flags marker = (Flags)iterator.next();
         if(par1 && marker.valueA != 1) {
            continue;
         }

         GL11.glPushMatrix();
         GL11.glTranslatef((float)originX + marker.valueF / 2.0F + 64.0F, (float)originY + marker.valueD / 2.0F + 64.0F, -0.02F);
         GL11.glRotatef((float)(marker.valueE * 360) / 16.0F, 0.0F, 0.0F, 1.0F);
         GL11.glScalef(4.0F, 4.0F, 3.0F);
         GL11.glTranslatef(-0.125F, 0.125F, 0.0F);
         float minU = (float)(0 + marker.valueA % 4 + 0) / 4.0F;
         float minV = (float)(0 + marker.valueA / 4 + 0) / 4.0F;
         float maxU = (float)(0 + marker.valueA % 4 + 1) / 4.0F;
         float maxV = (float)(0 + marker.valueA / 4 + 1) / 4.0F;
         batch.beginQuads();
         batch.addVertexUV(-1.0D, 1.0D, (double)((float)i * 0.001F), (double)minU, (double)minV);
         batch.addVertexUV(1.0D, 1.0D, (double)((float)i * 0.001F), (double)maxU, (double)minV);
         batch.addVertexUV(1.0D, -1.0D, (double)((float)i * 0.001F), (double)maxU, (double)maxV);
         batch.addVertexUV(-1.0D, -1.0D, (double)((float)i * 0.001F), (double)minU, (double)maxV);
         batch.flush();
         GL11.glPopMatrix();
         ++i;
      }

      GL11.glPushMatrix();
      GL11.glTranslatef(0.0F, 0.0F, -0.04F);
      GL11.glScalef(1.0F, 1.0F, 1.0F);
      GL11.glPopMatrix();
   }

   static void refresh(MapRenderer par0MapRenderer) {
      par0MapRenderer.updatePixels();
   }

   static void render(MapRenderer par0MapRenderer, boolean par1) {
      par0MapRenderer.renderMap(par1);
   }

   static ResourceLocation getTextureObject(MapRenderer par0MapRenderer) {
      return par0MapRenderer.textureObject;
   }

   private static char[] xorChars(String s) {
      char[] chars = s.toCharArray();
      if(chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 114);
      }

      return chars;
   }

   private static String decodeString(int key, char[] chars) {
      char[] decoded = chars;

      int keyIndex;
      for(keyIndex = 0; chars.length > keyIndex; ++keyIndex) {
         char offsetIndex;
         switch(keyIndex % 7) {
         case 0:
            offsetIndex = 'o';
            break;
         case 1:
            offsetIndex = 't';
            break;
         case 2:
            offsetIndex = 'D';
            break;
         case 3:
            offsetIndex = '\"';
            break;
         case 4:
            offsetIndex = 'A';
            break;
         case 5:
            offsetIndex = 'm';
            break;
         default:
            offsetIndex = 'r';
         }

         decoded[keyIndex] = (char)(decoded[keyIndex] ^ key ^ offsetIndex);
      }

      return (new String(decoded)).intern();
   }

   static {
      String[] decoded = new String[2];
      int count = 0;
      String packed = "";
      int length = "".length();
      char chunkLength = '\u000b';
      int offset = -1;

      // each chunk is preceded by its length
      while(true) {
         ++offset;
         String value = decodeString(63, xorChars(packed.substring(offset, offset + chunkLength)));
         decoded[count++] = value;
         if((offset += chunkLength) >= length) {
            break;
         }

         chunkLength = packed.charAt(offset);
      }

      labels = decoded;
      label = labels[0];
   }
}

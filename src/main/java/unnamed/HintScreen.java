/*
 * A container screen around a WorldHints built from the inventory, world and block coordinates. It
 * draws two translated labels and a background texture. All three come from a static three-entry
 * table: entry 0 names the texture, and entries 2 and 1 are label keys. Both draw methods also
 * update counters on Biome or Entity, depending on values read from those same classes.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class HintScreen extends BaseScreen {
   private static final ResourceLocation backgroundTexture;
   private static final String[] labelKeys;

   public HintScreen(PlayerInventory gameSettings, World2 world, int x, int y, int z) {
      super(new WorldHints(gameSettings, world, x, y, z));
   }

   @Override
   protected void drawForegroundLabels(int mouseX, int mouseY) {
      // The first label goes at (28, 6). The second goes 8 pixels in at ySize - 94, which is 72
      // for a ySize of 166.
      this.fontRenderer.drawStringIfEnabled(Translations.translate(labelKeys[2], new Object[0]), 28, 6, 4210752);
      int stage = Biome.getGenerationStage();
      this.fontRenderer.drawStringIfEnabled(Translations.translate(labelKeys[1], new Object[0]), 8, this.ySize - 96 + 2, 4210752);
      // The stage is read before the second label is drawn. It is increased by one only when the
      // Entity flag is not zero.
      if(Entity.getFlag() != 0) {
         Biome.setGenerationStage(stage + 1);
      }

   }

   @Override
   protected void drawBackground(float partialTicks, int mouseX, int mouseY) {
      GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      this.minecraft.getTextureManager().bindTexture(backgroundTexture);
      int offset = Biome.getSurfaceHeightOffset();
      // Centers the panel. For example, a width of 320 and an xSize of 176 give x = 72, and the y
      // offset works the same way with the heights.
      int xPos = (this.width - this.xSize) / 2;
      int mode = offset;
      this.drawTexturedRect(xPos, (this.height - this.ySize) / 2, 0, 0, this.xSize, this.ySize);
      // The Entity counter goes up only when the surface height offset read before drawing is
      // zero.
      if(mode == 0) {
         Entity.setCounter(Entity.getCounter() + 1);
      }

   }

   // First step of the string table decoding: single-character chunks get an extra xor.
   private static char[] xorChars(String value) {
      char[] chars = value.toCharArray();
      if(chars.length < 2) {
         chars[0] ^= 0x10;
      }
      return chars;
   }

   // Second step of the string table decoding: xor every character with the key and a rotating mask.
   private static String decodeString(final int key, final char[] chars) {
      for(int i = 0; i < chars.length; ++i) {
         int mask;
         switch(i % 7) {
            case 0:
               mask = 114;
               break;
            case 1:
               mask = 46;
               break;
            case 2:
               mask = 14;
               break;
            case 3:
               mask = 73;
               break;
            case 4:
               mask = 56;
               break;
            case 5:
               mask = 28;
               break;
            default:
               mask = 16;
               break;
         }
         chars[i] = (char)(chars[i] ^ (key ^ mask));
      }
      return new String(chars).intern();
   }

   static {
      String[] array = new String[3];
      int count = 0;
      String s = "";
      int length = "".length();
      char chunkLength = ')';
      int index = -1;

      // There is a single pass with key 6. After each chunk, the character just past it gives the
      // next chunk's length, until the index reaches the input length.
      while(true) {
         ++index;
         String decoded = decodeString(6, xorChars(s.substring(index, index + chunkLength)));
         array[count++] = decoded;
         if((index += chunkLength) >= length) {
            break;
         }
         chunkLength = s.charAt(index);
      }

      labelKeys = array;
      // The texture location is built only after the whole table is decoded, because it reads
      // entry 0.
      backgroundTexture = new ResourceLocation(labelKeys[0]);
   }
}

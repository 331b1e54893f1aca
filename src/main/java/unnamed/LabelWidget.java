/*
 * Draws a resolved line of text behind a fixed prefix, with extra text wrapped around it while
 * hovered, scaled by 1.25 and underlined by a gray bar. Three strings decoded once in the static
 * block supply the prefix and the hover wrapper. A static pool array shared by every instance is
 * created there too and checked on each render, where a null pool raises the Entity state counter.
 */
package unnamed;

public class LabelWidget extends GuiButton {
   private String text3;
   private static String[] pool;
   private static final String[] labels4;


   public LabelWidget(String s, int x, int y, OverlayScreen screen) {
      // The widget is fixed at 300 by 20 with empty base text; the displayed text is kept in
      // text3.
      super("", x, y, 300, 20, null, screen);
      getPool();
      this.text3 = ProfileLookup.resolve(s);
      if(Entity.getStateCounter() != 0) {
         setPool(new String[3]);
      }

   }

   @Override
   public void render() {
      boolean hovered = this.isMouseOver();
      String[] poolSnapshot = getPool();
      // labels4[0] always leads. When hovered, the text becomes labels4[2] + text3 + labels4[1].
      String display = labels4[0] + (hovered?labels4[2] + this.text3 + labels4[1]:this.text3);
      this.font.drawScaledShadowString(this.state.fontRenderer, display, hovered?this.x:this.x, this.y + 5, -1, 1.25D);
      // The bar covers the widget's bottom row, from two pixels inside the left edge to the drawn
      // string's width.
      OverlayScreen.drawRectColor(this.x + 2, this.y + this.height - 1, this.x + this.state.fontRenderer.getStringWidth(display), this.y + this.height, ChatColor.GRAY_BLUR.getColor().getRGB());
      if(poolSnapshot == null) {
         int stateCounter = Entity.getStateCounterAlt();
         stateCounter = stateCounter + 1;
         Entity.setStateCounter(stateCounter);
      }

   }

   public String getText2() {
      return this.text3;
   }

   public static void setPool(String[] pool) {
      LabelWidget.pool = pool;
   }

   public static String[] getPool() {
      return pool;
   }

   static {
      String[] decoded = new String[3];
      String[] textArr = new String[5];
      int index = 0;
      String packed = "";
      int length = packed.length();
      setPool(textArr);
      char chunkLength = 5;
      // offset starts at -1 because each pass increments it before reading, which steps over the
      // length char. decoded has room for three chunks.
      int offset = -1;

      // each chunk is preceded by its length, the first one is fixed at 5
      while(true) {
         ++offset;
         String s = decodeString(20, decodeChars(packed.substring(offset, offset + chunkLength)));
         decoded[index++] = s;
         // The loop stops once offset reaches the end. Otherwise the char at offset gives the next
         // chunk's length.
         if((offset += chunkLength) >= length) {
            break;
         }
         chunkLength = packed.charAt(offset);
      }

      labels4 = decoded;
   }

   /**
    * Arrays shorter than two chars have their first char XORed with 24.
    */
   private static char[] decodeChars(String s) {
      char[] chars = s.toCharArray();
      if(chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 24);
      }

      return chars;
   }

   /**
    * Per-char XOR with key and a mask picked by index modulo 7, then interned.
    */
   private static String decodeString(int key, char[] chars) {
      int i = 0;

      for(; chars.length > i; ++i) {
         int value = chars[i];
         byte mask;
         switch(i % 7) {
         case 0:
            mask = 37;
            break;
         case 1:
            mask = 108;
            break;
         case 2:
            mask = 62;
            break;
         case 3:
            mask = 31;
            break;
         case 4:
            mask = 69;
            break;
         case 5:
            mask = 88;
            break;
         default:
            mask = 24;
         }

         value ^= key ^ mask;
         chars[i] = (char)value;
      }

      String result = (new String(chars)).intern();
      return result;
   }
}

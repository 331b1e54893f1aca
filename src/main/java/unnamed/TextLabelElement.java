package unnamed;

public class TextLabelElement implements ListEntry2
{
   private final TouchInputHandler screen;
   private final String text;
   private final int width;
   private static final String decodedText = decodeString(122, decodeChars(""));

   static {
      String value = decodedText;
   }

   public TextLabelElement(TouchInputHandler screen, String key) {
      this.screen = screen;
      this.text = I18n2.translate(key, new Object[0]);
      this.width = TouchInputHandler.getGame(screen).fontRenderer.getStringWidth(this.text);
   }

   @Override
   public void render(int slot, int x, int y, int listWidth, int slotHeight, VertexBatch tessellator, int mouseX, int mouseY, boolean selected) {
      TouchInputHandler.getGame(this.screen).fontRenderer.drawString(this.text, TouchInputHandler.getGame(this.screen).currentScreen.width / 2 - this.width / 2, y + slotHeight - TouchInputHandler.getGame(this.screen).fontRenderer.fontHeight - 1, 16777215);
   }

   @Override
   public boolean onMouseClick(int slot, int mouseX, int mouseY, int button, int relativeX, int relativeY) {
      return false;
   }

   @Override
   public void onMouseRelease(int slot, int mouseX, int mouseY, int button, int relativeX, int relativeY) {
   }

   // XORs a single-character string with a fixed key
   private static char[] decodeChars(String val) {
      char[] chars = val.toCharArray();
      if(chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 7);
      }

      return chars;
   }

   // XORs each character with the given key and a position-dependent key
   private static String decodeString(int seed, char[] in) {
      int length = in.length;
      char[] chars = in;
      int key = seed;

      for(int index = 0; length > index; ++index) {
         chars[index] = (char)(chars[index] ^ key ^ (switch(index % 7) {
            case 0:
                yield '1';
             case 1:
                yield 'c';
             case 2:
                yield 'D';
             case 3:
                yield '\r';
             case 4:
                yield '<';
             case 5:
                yield '\u0006';
             default:
                yield '\u0007';
         }));
      }

      return (new String(chars)).intern();
   }
}

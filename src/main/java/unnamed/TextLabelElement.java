package unnamed;

public class TextLabelElement implements IGuiListEntry
{
   private final GroupedListWidget screen;
   private final String text;
   private final int width;
   private static final String decodedText = decodeString(122, decodeChars(""));

   static {
      String value = decodedText;
   }

   public TextLabelElement(GroupedListWidget screen, String key) {
      this.screen = screen;
      this.text = Translations.translate(key, new Object[0]);
      this.width = GroupedListWidget.getGame(screen).fontRenderer.getStringWidth(this.text);
   }

   @Override
   public void drawEntry(int slot, int x, int y, int listWidth, int slotHeight, VertexBatch tessellator, int mouseX, int mouseY, boolean selected) {
      GroupedListWidget.getGame(this.screen).fontRenderer.drawString(this.text, GroupedListWidget.getGame(this.screen).currentScreen.width / 2 - this.width / 2, y + slotHeight - GroupedListWidget.getGame(this.screen).fontRenderer.lineHeight - 1, 16777215);
   }

   @Override
   public boolean mouseClicked(int slot, int mouseX, int mouseY, int button, int relativeX, int relativeY) {
      return false;
   }

   @Override
   public void mouseReleased(int slot, int mouseX, int mouseY, int button, int relativeX, int relativeY) {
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

/*
 * Draws a rectangular button whose look depends on an integer state: a background every frame,
 * plus one of two textures in states 1 and 2. The two texture locations come from a string table
 * that the static initializer builds once with toChars and decode, before any constructor can read
 * it. Callers change the state with setState, and render reads it on each frame.
 */
package unnamed;

public class ImageButton extends AbstractWidget
{
	private int state2;
	
	private final ResourceLocation enabledImage;
	private final ResourceLocation disabledImage;
	
	public ImageButton(final int x, final int y, final int width, final int height) {
		super("", x, y, width, height);
		// Slot 1 of the table gives the enabled image and slot 0 gives the disabled one.
		this.enabledImage = new ResourceLocation(ImageButton.strings[1]);
		this.disabledImage = new ResourceLocation(ImageButton.strings[0]);
		this.state2 = 0;
	}
	
	@Override
	public void render() {
		super.render();
		// The hover colour is used only in state 0; in any other state the background keeps the
		// non-hover colour, even under the pointer.
		GuiDrawUtils.drawRectColor(this.x, this.y, this.x + this.width, this.y + this.height, (this.state2 == 0 && this.isHovered()) ? Integer.MAX_VALUE : Integer.MIN_VALUE);
	    if (this.state2 == 1 || this.state2 == 2) {
	      // The widget width and height serve as both the drawn size and the texture size, with
	      // the source origin at 0,0.
	      RenderUtil2.drawTexturedRect(this.state2 == 1 ? this.enabledImage : this.disabledImage, this.x, this.y, 0, 0, this.width, this.height, this.width, this.height);
	    }
	}
	
	public void setState(final int state) {
		this.state2 = state;
	}
	
	public int getState2() {
		return this.state2;
	}
	
	private static char[] toChars(final String str) {
        final char[] chars = str.toCharArray();
        if (chars.length < 2) {
            // A one-character input gets an extra XOR with 37 before decode applies its masks.
            chars[0] ^= 37;
        }
        return chars;
    }
    
    // XORs every char with the key combined with a position-dependent mask
    private static String decode(final int key, final char[] chars) {
        final int length = chars.length;
        int n = 0;
        while (true) {
            if (length <= n) {
                // The array from toChars is changed in place, then copied into an interned String.
                return new String(chars).intern();
            }
            final int mask;
            // The mask repeats every seven characters; at n = 8 the case is 1, the mask is 65, and
            // with key 2 the char is XORed with 67.
            switch (n % 7) {
                case 0:
                    mask = 47;
                    break;
                case 1:
                    mask = 65;
                    break;
                case 2:
                    mask = 65;
                    break;
                case 3:
                    mask = 35;
                    break;
                case 4:
                    mask = 93;
                    break;
                case 5:
                    mask = 71;
                    break;
                default:
                    mask = 37;
                    break;
            }
            chars[n] = (char)(chars[n] ^ (key ^ mask));
            ++n;
        }
    }
    
    private static final String[] strings;
    
    // Unpacks the length-prefixed string table
    static {
        final String[] decoded = new String[2];
        int count = 0;
        final String packed = "";
        final int length = "".length();
        char chunkLength = ' ';
        // The first chunk has no prefix, so pos starts at -1 and the first increment lands on 0.
        // After each chunk, pos sits on the next length char, which the following increment skips.
        int pos = -1;
        while (true) {
            pos++;
            final String value = decode(2, toChars(packed.substring(pos, pos + chunkLength)));
            decoded[count++] = value;
            if ((pos += chunkLength) >= length) {
                break;
            }
            chunkLength = packed.charAt(pos);
        }
        strings = decoded;
    }
}

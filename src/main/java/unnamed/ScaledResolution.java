/*
 * Works out the GUI scale factor for a window and the scaled width and height. It steps the factor
 * up while the size divided by the next factor still fits at least 320 by 240, capped by the
 * configured GUI scale or 1000 when that is 0, then evens it for unicode fonts. It stores exact
 * and rounded-up sizes.
 */
package unnamed;

public class ScaledResolution {

    private int width;
    private int height;
    private double exactWidth;
    private double exactHeight;
    private int scaleFactor;
    /**
     * Decoded with key 99, from 60 + 39.
     */
    private static final String tag = decodeString(60 + 39, toXorChars(""));

    static {
        String f = tag;
    }

    public ScaledResolution(Minecraft minecraft, int width, int height) {
        boolean searching = true;
        int i = GuiDrawUtils.getRenderMode();

        this.width = width;
        this.height = height;
        this.scaleFactor = 1;
        boolean isUnicode = minecraft.isUnicodeFont();

        // An OverlayScreen forces scale 3, whatever the setting.
        int guiScale = minecraft.currentScreen != null && minecraft.currentScreen instanceof OverlayScreen ? 3 : minecraft.gameSettings.guiScale;

        if (guiScale == 0) {
            guiScale = 1000;

            // in this render mode the first step is taken without checking the size
            if (i != 0)
                searching = false;
        }

        // Each time the next factor fits, searching is cleared and the loop falls through to
        // increment it. For example, 1920x1080 in auto: 2 and 3 fit, 4 gives 480x270, 5 gives 216
        // < 240, so the factor stays 4.
        while (true) {
            if (searching) {
                if (this.scaleFactor < guiScale && this.width / (this.scaleFactor + 1) >= 320 && this.height / (this.scaleFactor + 1) >= 240) {
                    searching = false;
                    continue;
                }

                // Unicode fonts drop an odd factor above 1 by one, so 3 becomes 2.
                if (isUnicode && this.scaleFactor % 2 != 0 && this.scaleFactor != 1)
                    --this.scaleFactor;
                this.exactWidth = this.width / (double) this.scaleFactor;
                this.exactHeight = this.height / (double) this.scaleFactor;
                // Rounds up, so 1366 at factor 3 is 455.33 and becomes 456.
                this.width = MathHelper2.ceilDoubleInt(exactWidth);
                this.height = MathHelper2.ceilDoubleInt(exactHeight);

                return;
            }

            ++this.scaleFactor;

            searching = true;
        }
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public double getExactWidth() {
        return this.exactWidth;
    }

    public double getExactHeight() {
        return this.exactHeight;
    }

    public int getScaleFactor() {
        return this.scaleFactor;
    }

  	private static char[] toXorChars(String text) {
  		char[] chars = text.toCharArray();
  		return xor(chars);
  	}

  	private static String decodeString(int key, char[] chars) {
  		char[] decodedChars = new char[chars.length];

  		for (int i = 0; chars.length > i; i++) {
  			int mask;
  			switch (i % 7) {
  				case 0:
  					mask = 43;
  					break;
  				case 1:
  					mask = 112;
  					break;
  				case 2:
  					mask = 91;
  					break;
  				case 3:
  					mask = 29;
  					break;
  				case 4:
  					mask = 5;
  					break;
  				case 5:
  					mask = 74;
  					break;
  				default:
  					mask = 66;
  					break;
  			}
  			decodedChars[i] = (char) (chars[i] ^ (key ^ mask));
  		}

  		return new String(decodedChars).intern();
  	}

	private static char[] xor(char[] chars) {
		if (chars.length < 2) {
			char d = 66;
			chars[0] ^= (char) d;
		}

		return chars;
	}
}

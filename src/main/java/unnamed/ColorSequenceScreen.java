/*
 * Shows a row of coloured squares that advances more slowly at each stage and then stops, with a
 * sound on each step. initGui adds a button under the panel and seeds colorSequence with random
 * colours. updateScreen runs once per tick and, whenever tickCounter reaches stage, pushes one
 * more colour onto the front of the list. After stage 8 it plays a closing sound and sets
 * finished, which changes the button's label. drawScreen paints the nine newest entries, mapping
 * each colour through getColorSwitchMap.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.awt.Color;
import java.util.List;
import java.util.Random;

public class ColorSequenceScreen extends OverlayScreen
{
    /**
     * Pushed at the first round of stage 8; the four later pushes of that stage move it to index
     * 4, which drawScreen draws as the middle square.
     */
    private SequenceColor initialColor;
    private ResourceLocation icon;
    private GuiButton button;
    private List colorSequence;
    private int tickCounter = 0;
    /**
     * Ticks to wait between pushes: it starts at 1, rises by one after every five pushes, and
     * reaching 9 ends the run.
     */
    private int stage = 1;
    private int roundCount = 0;
    private boolean finished = false;
    private Random random = new Random();

    /**
     * Maps SequenceColor ordinals to the switch cases used when drawing.
     */
    private static volatile int[] switchMap;
	private final static String[] strings65;

	static {
		// Each run reads a first chunk of fixed length, then takes the character after each chunk
		// as the next chunk's length, passing every chunk through toXorChars and decodeXorString.
		String[] strings = new String[6];
		int index = 0;
		String encoded = "";
		int length = encoded.length();
		char chunkLength = '\u0012';
		int offset = -1;
		while (true) {
			offset++;
			strings[index++] = decodeXorString(84, toXorChars(encoded.substring(offset, offset + chunkLength)));
			if ((offset += chunkLength) >= length) {
				break;
			}
			chunkLength = encoded.charAt(offset);
		}
		encoded = "";
		length = encoded.length();
		chunkLength = '\f';
		offset = -1;
		while (true) {
			offset++;
			strings[index++] = decodeXorString(55, toXorChars(encoded.substring(offset, offset + chunkLength)));
			if ((offset += chunkLength) >= length) {
				break;
			}
			chunkLength = encoded.charAt(offset);
		}
		strings65 = strings;
	}

    public ColorSequenceScreen(SequenceColor color)
    {
        this.initialColor = color;
        this.colorSequence = Lists.newArrayList();
        this.icon = new ResourceLocation(strings65[2]);
    }

    @Override
	public void initGui()
    {
        final int[] cachedInts = PathfindingMob.getCachedInts();
        this.addWidget(this.button = (GuiButton) new GuiButton(strings65[3], this.width / 2 - 105, this.height / 2 + 26, 211, 18, null).setNoLabel(true).setAction(new ButtonAction2(this)));

        // with cached ints the first colour is added before the bounds check
        boolean skipCheck = cachedInts != null;
        for (int x = 0; skipCheck || x < 10; x++) {
            skipCheck = false;
            // nextInt(21) yields 0 to 20: 0 adds GREEN (1 chance in 21), 11 to 20 add BLACK and 1
            // to 10 add RED (10 in 21 each); every add goes to index 0, so the front holds the
            // newest entry.
            final int nextInt = this.random.nextInt(21);
            if (nextInt == 0)
            {
                this.colorSequence.add(0, SequenceColor.GREEN);
            }

            if (nextInt != 0 || cachedInts != null)
            {
                if (nextInt >= 11)
                {
                    this.colorSequence.add(0, SequenceColor.BLACK);

                    if (cachedInts != null)
                    {
                        this.colorSequence.add(0, SequenceColor.RED);
                    }
                }
                else
                {
                    this.colorSequence.add(0, SequenceColor.RED);
                }
            }
        }

        super.initGui();
    }

    @Override
	public void drawScreen(int x, int y, float par3)
    {
        final int[] cachedInts = PathfindingMob.getCachedInts();
        this.render();
        this.drawCenteredScaledString(this.fontRenderer, strings65[1], this.width / 2, 25, -1, 1.5D);
        // A one-pixel red rule along the panel's top edge; the panel below is filled with
        // Integer.MIN_VALUE, which is black at half alpha.
        this.drawRectColor(this.width / 2 - 105, this.height / 2 - 26, this.width / 2 + 106, this.height / 2 - 25, ChatColor.RED.getColor().getRGB());
        this.drawRectColor(this.width / 2 - 105, this.height / 2 - 25, this.width / 2 + 106, this.height / 2 + 25, Integer.MIN_VALUE);

        // When initGui seeds exactly ten entries, nothing is drawn until the first push makes
        // eleven.
        if (this.colorSequence.size() > 10)
        {
            boolean skipCheck = cachedInts != null;
            for (int l = 0; skipCheck || l < 9; ++l)
            {
                skipCheck = false;
                // Square l is 20 pixels wide and centred at width/2 + 84 - 21*l, so index 0 is
                // rightmost; with width 400 it spans 274 to 294, index 4 is centred at 200 and
                // index 8 spans 106 to 126.
                switch (ColorSequenceScreen.getColorSwitchMap()[((SequenceColor)this.colorSequence.get(l)).ordinal()])
                {
                    case 3:
                        this.drawRectColor(this.width / 2 - 10 - l * 21 + 84, this.height / 2 - 10, this.width / 2 + 10 - l * 21 + 84, this.height / 2 + 10, (new Color(0, 0, 0)).getRGB());
                        if (cachedInts == null) break;

                    case 2:
                        this.drawRectColor(this.width / 2 - 10 - l * 21 + 84, this.height / 2 - 10, this.width / 2 + 10 - l * 21 + 84, this.height / 2 + 10, (new Color(46, 204, 113)).getRGB());
                        if (cachedInts == null) break;

                    case 1:
                        this.drawRectColor(this.width / 2 - 10 - l * 21 + 84, this.height / 2 - 10, this.width / 2 + 10 - l * 21 + 84, this.height / 2 + 10, (new Color(192, 57, 43)).getRGB());
                }
            }
        }

        RenderUtil2.drawTexturedRect(this.icon, this.width / 2 - 12, this.height / 2 - 25, 0, 0, 25, 25, 25, 25);
        super.setWidgetPosition(x, y);
        super.drawScreen(x, y, par3);
    }

    /**
     * Advances the sequence on each update.
     */
    @Override
	public void updateScreen()
    {
        final int[] cachedInts = PathfindingMob.getCachedInts();
        ++this.tickCounter;

        if (this.finished)
        {
            this.button.setText(strings65[0]);
        }

        // Worked timing: stage 1 pushes every tick, stage 2 every second tick and so on. Five
        // pushes per stage through stage 8 make 40 pushes over 5 x (1+2+...+8) = 180 ticks, and
        // stage 9 ends the run 9 ticks later.
        if (this.tickCounter == this.stage)
        {
            if (this.stage == 9)
            {
                this.game.getSoundHandler().playSound(ScreenSound.create(new ResourceLocation(strings65[5]), 1.0F));
                this.finished = true;
                this.stage = -1;
                this.tickCounter = 0;
                return;
            }

            // initialColor is pushed here, and the check below then skips the random push when
            // cachedInts is null.
            final boolean initialAdded = this.stage == 8 && this.roundCount == 0;
            if (initialAdded)
            {
                this.colorSequence.add(0, this.initialColor);
            }

            if (!initialAdded || cachedInts != null)
            {
                final int nextInt = this.random.nextInt(21);
                if (nextInt == 0)
                {
                    this.colorSequence.add(0, SequenceColor.GREEN);
                }

                if (nextInt != 0 || cachedInts != null)
                {
                    if (nextInt >= 11)
                    {
                        this.colorSequence.add(0, SequenceColor.BLACK);

                        if (cachedInts != null)
                        {
                            this.colorSequence.add(0, SequenceColor.RED);
                        }
                    }
                    else
                    {
                        this.colorSequence.add(0, SequenceColor.RED);
                    }
                }
            }

            this.game.getSoundHandler().playSound(ScreenSound.create(new ResourceLocation(strings65[4]), 1.0F));
            ++this.roundCount;

            if (this.roundCount == 5)
            {
                this.roundCount = 0;
                ++this.stage;
            }

            this.tickCounter = 0;
        }

        super.updateScreen();
    }

    static Minecraft getMinecraft(ColorSequenceScreen par0)
    {
        return par0.game;
    }

    /**
     * Builds the ordinal-to-case table on first use and caches it in switchMap. BLACK maps to 3,
     * GREEN to 2 and RED to 1; any other constant stays 0, which no case in drawScreen matches.
     * Each store sits in its own try, so a missing constant leaves only its own slot at 0.
     */
    static int[] getColorSwitchMap()
    {
        try
        {
            int[] aint = switchMap;

            if (aint != null)
            {
                return aint;
            }
        }
        catch (NoSuchFieldError nosuchfielderror)
        {
            throw passThrough(nosuchfielderror);
        }

        int[] aint = new int[SequenceColor.values().length];

        try
        {
            aint[SequenceColor.BLACK.ordinal()] = 3;
        }
        catch (NoSuchFieldError nosuchfielderror)
        {
            ;
        }

        try
        {
            aint[SequenceColor.GREEN.ordinal()] = 2;
        }
        catch (NoSuchFieldError nosuchfielderror1)
        {
            ;
        }

        try
        {
            aint[SequenceColor.RED.ordinal()] = 1;
        }
        catch (NoSuchFieldError nosuchfielderror2)
        {
            ;
        }

        switchMap = aint;
        return aint;
    }

    private static NoSuchFieldError passThrough(NoSuchFieldError error)
    {
        return error;
    }

    private static char[] toXorChars(String str) {
		char[] chars = str.toCharArray();
		if (chars.length < 2)
			chars[0] ^= 78;
		return chars;
	}

    /**
     * XORs each character in place with key ^ a salt that repeats every seven positions, then
     * returns the interned result.
     */
    private static String decodeXorString(int key, char[] str) {
    	for (int i = 0; i < str.length; i++) {
			int salt;
			switch (i % 7) {
				case 0:
					salt = 63;
					break;
				case 1:
					salt = 25;
					break;
				case 2:
					salt = 111;
					break;
				case 3:
					salt = 77;
					break;
				case 4:
					salt = 81;
					break;
				case 5:
					salt = 121;
					break;
				default:
					salt = 78;
					break;
			}
			str[i] = (char) (str[i] ^ (key ^ salt));
		}
		return new String(str).intern();
	}
}

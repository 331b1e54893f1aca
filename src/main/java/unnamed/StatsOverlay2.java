/*
 * Draws a stats panel in the top-right corner, but only while the client's location is
 * CROSSPLAY_PVP. Callers push counters in through setStats or setDetails, and render reads them on
 * every frame. The latest constructed instance is kept in a static field for getInstance. Label
 * text comes from a static string table that is built when the class loads, using charsOf and
 * charsToString.
 */
package unnamed;

public class StatsOverlay2 extends OverlayBase{

    /**
     * Each constructor call overwrites this, so getInstance returns the most recently built
     * overlay, or null before any is built.
     */
    private static StatsOverlay2 instance;
    private int assists;
    private int kills;
    private int deaths;
    private int streakCount;
    /**
     * Stays null until setDetails supplies it; it is drawn only when showExtended is set.
     */
    private String label;
    /**
     * When true, the panel grows 40 pixels taller and shows four more lines of text.
     */
    private boolean showExtended;
    private int bonus;
    private int bonusMax;

    public StatsOverlay2(){
        this.assists = 0;
        this.kills = 0;
        this.deaths = 0;
        this.streakCount = 0;
        this.bonus = 0;
        this.bonusMax = 0;
        this.showExtended = false;


        instance = this;
    }

    @Override
    public void render(HudRenderer renderer) {
        super.render(renderer);
        ScaledResolution sr = new ScaledResolution(this.context, this.context.displayWidth, this.context.displayHeight);
        // Outside CROSSPLAY_PVP nothing is drawn, not even the background.
        if (Client.getInstance().getLocation() != ProfileLookup.CROSSPLAY_PVP) return;
        // The left edge sits 180 scaled pixels from the right and the panel is 175 wide, which
        // leaves a 5-pixel right margin; on a 427-wide screen, for example, x runs from 247 to
        // 422. topX is used as the top y coordinate.
        int centeredTopX = (sr.getWidth() - 180);
        int topX = 5;

        // The background's bottom is at y 65, or at 105 when extended; its color argument is
        // Integer.MIN_VALUE (0x80000000).
        HudRenderer.drawRect(centeredTopX, topX, centeredTopX + 175, topX + 60 + (showExtended ? 40 : 0), Integer.MIN_VALUE);
        // A 2-pixel red strip lies directly under the background, at y 65–67 or 105–107.
        HudRenderer.drawRect(centeredTopX, topX + 60 + (showExtended ? 40 : 0), centeredTopX + 175, topX + 62 + (showExtended ? 40 : 0), ChatColor.RED.getColor().getRGB());
        GlyphTextRenderer font = this.context.fontRenderer;

        // Text is centered at x + 87, about half of the 175-pixel width; the title is drawn at
        // 1.25 scale.
        renderer.drawCenteredScaledString(font, strings[4], centeredTopX + 87, topX + 5, 0xFFFFFFFF, 1.25);
        // The basic rows are 10 pixels apart, from y + 18 down to y + 48.
        renderer.drawCenteredScaledString(this.context.fontRenderer, strings[6] + this.kills, centeredTopX + 87, topX + 18, 0xFFFFFFFF, 1);
        renderer.drawCenteredScaledString(this.context.fontRenderer, strings[0] + this.deaths, centeredTopX + 87, topX + 28, 0xFFFFFFFF, 1);
        renderer.drawCenteredScaledString(this.context.fontRenderer, strings[9] + this.streakCount + strings[10], centeredTopX + 87, topX + 38, 0xFFFFFFFF, 1);
        renderer.drawCenteredScaledString(this.context.fontRenderer, strings[3] + this.assists, centeredTopX + 87, topX + 48, 0xFFFFFFFF, 1);

        // The extended rows keep the same 10-pixel spacing, from y + 58 to y + 88; the first row
        // is drawn with a shadow.
        if(showExtended){
            renderer.drawCenteredScaledShadowString(this.context.fontRenderer, strings[1], centeredTopX + 87, topX + 58, 0xFFFFFFFF, 1);
            renderer.drawCenteredScaledString(this.context.fontRenderer, strings[5] + this.label, centeredTopX + 87, topX + 68, 0xFFFFFFFF, 1);
            renderer.drawCenteredScaledString(this.context.fontRenderer, strings[8] + this.bonusMax + strings[2], centeredTopX + 87, topX + 78, 0xFFFFFFFF, 1);
            renderer.drawCenteredScaledString(this.context.fontRenderer, strings[7] + this.bonus, centeredTopX + 87, topX + 88, 0xFFFFFFFF, 1);
        }

    }

    @Override
    public boolean isHidden() {
        return false;
    }

    /**
     * Only the basic counters and the extended flag change here; label, bonus and bonusMax keep
     * whatever setDetails last stored.
     */
    public void setStats(int assists, int kills, int deaths, int streakCount, boolean showExtended){
        this.assists = assists;
        this.kills = kills;
        this.deaths = deaths;
        this.showExtended = showExtended;
        this.streakCount = streakCount;
    }

    /**
     * Replaces every displayed value, including the extended fields.
     */
    public void setDetails(int assists, int kills, int deaths, int streakCount, boolean showExtended, String label, int bonus, int bonusMax){
        this.assists = assists;
        this.kills = kills;
        this.deaths = deaths;
        // Reads the enabled state before the assignments, then writes it back through setDisabled
        // only when Entity.getState() is 0.
        boolean enabled = StatsOverlay2.isEnabled();
        this.showExtended = showExtended;
        this.streakCount = streakCount;
        this.label = label;
        this.bonus = bonus;
        this.bonusMax = bonusMax;
        if (Entity.getState() == 0) {
            StatsOverlay2.setDisabled(!enabled);
        }
    }

    @Override
    public boolean isInteractive() {
        return true;
    }


    public static StatsOverlay2 getInstance() {
        return instance;
    }

    public static void setDisabled(boolean disabled) {
        StatsOverlay2.disabled = disabled;
    }

    public static boolean isEnabled() {
        return !isDisabled();
    }

    /**
     * The static block below runs after this initializer in text order, so once the class has
     * loaded the flag is true and isEnabled returns false.
     */
    private static boolean disabled = false;
    private static final String[] strings;

    public static boolean isDisabled() {
        return disabled;
    }

    // Decodes the string table, which is stored in two segments with different keys
    static {
        String[] strings4 = new String[11];
        int n4 = 0;
        StatsOverlay2.disabled = true;
        String s = "";
        int length = "".length();
        // c4 is the length of the next entry. After each entry is read, the character that follows
        // it gives the next length, and the pre-increment of i steps over that character.
        char c4 = '\u001a';
        int i = -1;
        int key = 7;
        boolean secondSegment = false;
        while (true) {
            ++i;
            strings4[n4++] = charsToString(key, charsOf(s.substring(i, i + c4)));
            if ((i += c4) < length) {
                c4 = s.charAt(i);
                continue;
            }
            // The first segment ends with a switch to the second one, which starts with length 13
            // and key 20; the loop exits only when the second segment runs out.
            if (secondSegment) {
                break;
            }
            s = "";
            length = "".length();
            c4 = '\r';
            i = -1;
            key = 20;
            secondSegment = true;
        }
        strings = strings4;
    }

    /**
     * A single-character entry gets its one character XORed with '3' before charsToString applies
     * the key.
     */
    private static char[] charsOf(final String s4) {
        final char[] charArray = s4.toCharArray();
        if (charArray.length < 2) {
            final char[] array4 = charArray;
            array4[0] ^= '3';
        }
        return charArray;
    }

    /**
     * XORs each character with the key combined with a mask that cycles through seven positions;
     * for example, index 8 gives 8 % 7 = 1, so the mask is 29, and with key 7 the character is
     * XORed with 26.
     */
    private static String charsToString(final int n3, final char[] array4) {
        final int i2 = array4.length;
        for (int n7 = 0; n7 < i2; ++n7) {
            final int mask;
            switch (n7 % 7) {
                case 0: {
                    mask = 83;
                    break;
                }
                case 1: {
                    mask = 29;
                    break;
                }
                case 2: {
                    mask = 15;
                    break;
                }
                case 3: {
                    mask = 9;
                    break;
                }
                case 4: {
                    mask = 122;
                    break;
                }
                case 5: {
                    mask = 115;
                    break;
                }
                default: {
                    mask = 51;
                    break;
                }
            }
            array4[n7] = (char)(array4[n7] ^ (n3 ^ mask));
        }
        // intern makes equal decoded entries share one canonical String instance.
        return new String(array4).intern();
    }
}

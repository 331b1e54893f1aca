/*
 * Draws a panel near the right edge for each recent group of settings: a red top rule, a title
 * bar, and a body sized from the summed item weights. Groups live in a map keyed by name.
 * updateGroup fills the map and render walks it, stacking rows downward from y = 5. A static
 * Entity array, shared by every instance, acts as a gate: render and updateGroup branch on whether
 * it is null, and render replaces it with a fresh five-slot array when Entity.getCounter() is
 * zero. Position-based XOR masks build the placeholder that countdown rows swap for the remaining
 * time.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EntryListHud extends OverlayBase {

    /**
     * Keyed by group name; because it is a HashMap, render visits the groups in no fixed order.
     */
    private Map groups = Maps.newHashMap();

    @Override
    public void render(HudRenderer renderer) {
        // Read into a local once, so the same gate value steers every branch for the whole frame.
        Entity[] settings = getCachedSettings();
        super.render(renderer);
        ScaledResolution resolution = new ScaledResolution(this.context, this.context.displayWidth, this.context.displayHeight);
        Entity[] marker = settings;
        // The panel is 175 wide and starts 180 from the right edge, which leaves a 5-pixel margin;
        // a scaled width of 427 gives x = 247 and a right edge of 422.
        int x = resolution.getWidth() - 180;
        int y = 5;
        Iterator groupIterator = this.groups.values().iterator();
        int checkNext;
        // A checkNext of 1 means hasNext is tested before next is taken; with the gate array set,
        // as it is after class load, every group is checked before it is fetched.
        if(marker == null) {
            checkNext = 0;
        } else {
            checkNext = 1;
        }

        while(true) {
            if(checkNext != 0) {
                if(!groupIterator.hasNext()) {
                    // After the last group, a zero counter swaps in a new five-slot gate array for
                    // later frames and for updateGroup.
                    if(Entity.getCounter() == 0) {
                        setCachedSettings(new Entity[5]);
                    }
                    return;
                }
                checkNext = 0;
                continue;
            }

            SessionSnapshot group = (SessionSnapshot)groupIterator.next();
            // Groups that are not recent are skipped without moving y.
            if(!group.isRecent()) {
                checkNext = 1;
                continue;
            }

            HudRenderer.drawRectColor(x, y - 2, x + 175, y, ChatColor.RED.getColor().getRGB());
            HudRenderer.drawRectColor(x, y, x + 175, y + 20, Integer.MIN_VALUE);
            // The body is 12 pixels per unit of weight; items of weight 1.0 and 0.5 give 18, so
            // the body rectangle spans y+21 to y+44.
            double height = 0.0D;
            Iterator itemIterator = group.getItems().iterator();
            int checkNextItem;
            if(marker == null) {
                checkNextItem = 0;
            } else {
                checkNextItem = 1;
            }

            while(true) {
                if(checkNextItem != 0) {
                    if(!itemIterator.hasNext()) {
                        break;
                    }
                    checkNextItem = 0;
                    continue;
                }
                height += ((Setting)itemIterator.next()).getWeight() * 12.0D;
                checkNextItem = 1;
            }

            HudRenderer.drawRectColor(x, y + 21, x + 175, y + 26 + (int)height, Integer.MIN_VALUE);
            // The title is centered at x+88, near the middle of the 175-wide panel, and drawn at
            // 1.125 scale.
            renderer.drawCenteredScaledString(this.context.fontRenderer, group.getName(), x + 88, y + 7, -1, 1.125D);
            int index = 0;
            int checkIndex;
            if(marker == null) {
                checkIndex = 0;
            } else {
                checkIndex = 1;
            }

            while(true) {
                if(checkIndex != 0) {
                    if(index >= group.getItems().size()) {
                        break;
                    }
                    checkIndex = 0;
                    continue;
                }

                Setting setting = (Setting)group.getItems().get(index);
                if(setting != null) {
                    String text = setting.getName();
                    boolean drawn = false;
                    switch (setting.getCategory()) {
                        case COUNTDOWN:
                            // The remaining time is getTicks minus the current clock in
                            // milliseconds. This text is substituted into the label via
                            // replaceAll. With the gate array set, the row is not drawn here, and
                            // the generic branch below draws the substituted text.
                            text = text.replaceAll(timePlaceholder, TimeFormat.formatShort(((CountdownStat)setting).getTicks() - System.currentTimeMillis(), false));
                            if(marker == null) {
                                renderer.drawCenteredScaledString(this.context.fontRenderer, text, x + 45, y + 26, -1, setting.getWeight());
                                renderer.drawScaledString(this.context.fontRenderer, ((FractionedTextElement)setting).getText(), x + 90, y + 26, -1, setting.getWeight());
                                drawn = true;
                            }
                            break;
                        // Two-column row: the label is centered at x+45 in the left half, and the
                        // setting's own text starts at x+90.
                        case FRACTIONNED_TEXT:
                            renderer.drawCenteredScaledString(this.context.fontRenderer, text, x + 45, y + 26, -1, setting.getWeight());
                            renderer.drawScaledString(this.context.fontRenderer, ((FractionedTextElement)setting).getText(), x + 90, y + 26, -1, setting.getWeight());
                            drawn = true;
                            break;
                        default:
                            break;
                    }

                    // Visible settings are centered across the panel; the rest are left-aligned at
                    // x+5.
                    if(!drawn) {
                        if(setting.isVisible()) {
                            renderer.drawCenteredScaledString(this.context.fontRenderer, text, x + 88, y + 26, -1, setting.getWeight());
                            if(marker == null) {
                                renderer.drawScaledString(this.context.fontRenderer, text, x + 5, y + 26, -1, setting.getWeight());
                            }
                        } else {
                            renderer.drawScaledString(this.context.fontRenderer, text, x + 5, y + 26, -1, setting.getWeight());
                        }
                    }

                    // y moves only here, by each non-null row's height. The next group's red rule
                    // therefore sits below the previous group's rows by their summed heights, and
                    // the 26-pixel header offset is not added.
                    y = (int)(y + setting.getWeight() * 12.0D);
                }

                ++index;
                checkIndex = 1;
            }

            checkNext = 1;
        }
    }

    /**
     * With the gate set, an existing group keeps its snapshot and only its items are replaced. A
     * new name, or any name while the gate is null, gets a fresh SessionSnapshot that overwrites
     * the map entry.
     */
    public void updateGroup(String name, List items) {
        Entity[] settings = getCachedSettings();
        if(this.groups.containsKey(name)) {
            ((SessionSnapshot)this.groups.get(name)).replaceItems(items);
            if(settings != null) {
                return;
            }
        }

        SessionSnapshot group = new SessionSnapshot(name);
        group.replaceItems(items);
        this.groups.put(name, group);
    }

    @Override
    public boolean isHidden() {
        return false;
    }

    @Override
    public boolean isInteractive() {
        return true;
    }

    /**
     * Static, so it is shared by all instances and, through the public accessors, by other
     * classes. It starts as a five-slot array from the static block.
     */
    private static Entity[] cachedSettings;
    private static final String timePlaceholder;

    static {
        setCachedSettings(new Entity[5]);
        // Built once at class load; render passes it to replaceAll, so it is treated as a regular
        // expression.
        timePlaceholder = decodeString(81, toXoredChars(""));
    }

    public static void setCachedSettings(Entity[] settings) {
        cachedSettings = settings;
    }

    public static Entity[] getCachedSettings() {
        return cachedSettings;
    }

    /**
     * Only arrays shorter than two characters have their first character XORed with BLANK_STRING;
     * longer strings reach decodeString unchanged.
     */
    private static char[] toXoredChars(String string) {
        char[] chars = string.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ BLANK_STRING);
        }
        return chars;
    }

    /**
     * XORs each character with the given mask (81 here) and a position mask, then interns the
     * result so equal strings share one instance.
     */
    private static String decodeString(int bitMask, char[] chars) {
        for (int i = 0, len = chars.length; i < len; ++i) {
            chars[i] = (char) (chars[i] ^ bitMask ^ specificBitMask(i));
        }
        return new String(chars).intern();
    }

    /**
     * The position masks repeat every seven characters: index 9 gives 9 % 7 = 2 and so BITMASK_2,
     * while indices 6 and 13 fall to BITMASK_DEFAULT.
     */
    private static int specificBitMask(int index) {
        switch (index % 7) {
            case 0:
                return BITMASK_0;
            case 1:
                return BITMASK_1;
            case 2:
                return BITMASK_2;
            case 3:
                return BITMASK_3;
            case 4:
                return BITMASK_4;
            case 5:
                return BITMASK_5;
            default:
                return BITMASK_DEFAULT;
        }
    }

    private static final int BLANK_STRING = 59;
    private static final int BITMASK_0 = 95;
    private static final int BITMASK_1 = 53;
    private static final int BITMASK_2 = 38;
    private static final int BITMASK_3 = 41;
    private static final int BITMASK_4 = 97;
    private static final int BITMASK_5 = 56;
    private static final int BITMASK_DEFAULT = 59;

}

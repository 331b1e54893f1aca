/*
 * Shows a list of weekly timed events, each with an icon, a type name, a day or countdown and a
 * name, filled from a JsonStore update. handle clears entries and rebuilds them as ResourceSpec
 * objects from per-index keys for name, weekday, hour and minute. render shifts left by 150, draws
 * a header and background, then one block per entry. For each entry, the current time decides
 * whether it shows as running now, as over for today, or as a countdown to its next weekday
 * occurrence. JSON keys and text prefixes come from the strings table decoded once in the static
 * initializer.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.lwjgl.opengl.GL11;

public class ScheduleOverlay extends BaseRenderer implements ActionHandler3 {
    /**
     * ResourceSpec objects in the order they were read; it is a raw list, so render casts each
     * element.
     */
    private List entries;
    private static final String[] strings;

    static {
        // Fifteen slots; every index from 0 to 14 is read by the constructor, handle or render.
        String[] schedule_update_elements = new String[15];
        int i = 0;
        String string = "";
        int length = "".length();
        int chunkLength = 15;
        int offset = -1;
        // Two encoded tables: the first decoded with seed 69, the second with seed 66
        outer:
        while (true) {
            int seed = 69;
            ++offset;
            String substring = string.substring(offset, offset + chunkLength);
            int phase = -1;
            while (true) {
                String decoded = decode(seed, prepare(substring));
                switch (phase) {
                    case 0:
                        schedule_update_elements[i++] = decoded;
                        if ((offset += chunkLength) < length) {
                            chunkLength = string.charAt(offset);
                            break;
                        }
                        break outer;
                    // When the first table ends, the second table and a new chunk length are
                    // loaded, and the inner loop then decodes with seed 66 in phase 0 until break
                    // outer.
                    default:
                        schedule_update_elements[i++] = decoded;
                        if ((offset += chunkLength) < length) {
                            chunkLength = string.charAt(offset);
                            continue outer;
                        }
                        string = "";
                        length = "".length();
                        chunkLength = 15;
                        offset = -1;
                        break;
                }
                seed = 66;
                ++offset;
                substring = string.substring(offset, offset + chunkLength);
                phase = 0;
            }
        }
        strings = schedule_update_elements;
    }

    public ScheduleOverlay() {
        super(ScheduleOverlay.strings[11]);
        entries = Lists.newArrayList();
    }

    @Override
    public void handle(JsonStore j) {
        // Clearing first means entries is empty or only partly filled while the loop runs.
        entries.clear();
        int[] cache2 = StatsScreen.getCache2();
        int count = (int) j.getDouble(ScheduleOverlay.strings[3]);
        int index = 0;
        // When cache2 is null the first entry is read before the bound check
        int state = (cache2 == null) ? 0 : 1;
        while (true) {
            if (state != 0) {
                if (index >= count) {
                    return;
                }
                state = 0;
                continue;
            }
            final ResourceSpec schedule_update_resource = new ResourceSpec();
            final String string2 = j.getString(ScheduleOverlay.strings[12] + index);
            final Weekday weekday = Weekday.valueOf(j.getString(ScheduleOverlay.strings[9] + index));
            // level is later compared with the current hour and entryCount with the current
            // minute; both are truncated from doubles.
            final int level = (int) j.getDouble(ScheduleOverlay.strings[5] + index);
            final int entryCount = (int) j.getDouble(ScheduleOverlay.strings[8] + index);
            schedule_update_resource.setCategory(weekday);
            schedule_update_resource.setName(string2);
            schedule_update_resource.setLevel(level);
            schedule_update_resource.setCount(entryCount);
            entries.add(schedule_update_resource);
            ++index;
            state = 1;
        }
    }

    @Override
    public void render(RenderEntity n) {
        int[] cache2 = StatsScreen.getCache2();
        double d = -150.0;
        // Shifts the current GL matrix 150 units left before any drawing, so every following
        // coordinate is relative to that shift.
        GL11.glTranslated(d, 0.0, 0.0);
        GlyphTextRenderer font = n.getFontRenderer();
        this.drawScaledString(font, ScheduleOverlay.strings[4], 90, -24, 2.0);
        this.drawColoredRect(0.0, -33.0, 1.0, 300, 2, 0.75f, 0.22265625f, 0.16796875f, 1.0f);
        this.drawColoredRect(0.0, -31.0, 1.0, 300, 30, 0.0f, 0.0f, 0.0f, 0.5f);
        int index = 0;
        // When cache2 is null the first entry is drawn before the bound check
        int state = (cache2 == null) ? 0 : 1;
        while (true) {
            if (state != 0) {
                if (index >= entries.size()) {
                    return;
                }
                state = 0;
                continue;
            }
            final ResourceSpec update_resource = (ResourceSpec) entries.get(index);
            drawing:
            {
                // A null element is skipped and leaves an empty slot at its index.
                if (update_resource != null) {
                    // A 42-pixel square icon sits at the left of each block, under a translucent
                    // backdrop 300 wide.
                    this.drawTexture(update_resource.getResourceLocation(), 2, index * 43, 42, 42);
                    this.drawColoredRect(0.0, index * 43, 1.0, 300, 42, 0.0f, 0.0f, 0.0f, 0.5f);
                    final Date time = Calendar.getInstance().getTime();
                    // Adding 7 keeps the difference non-negative before the modulo. An event day
                    // of 1 with today at 5 gives (1 - 5 + 7) % 7 = 3 days ahead, and the same day
                    // gives 0.
                    final int daysAhead = (update_resource.getCategory().getDayIndex() - time.getDay() + 7) % 7;
                    this.drawScaledString(font, ScheduleOverlay.strings[6] + update_resource.getType().getDisplayName(), 45, index * 42 + 3, 1.0);
                    // Same day, same hour and past the minute: shows the strings[10] text, then
                    // the name on the third line.
                    if (daysAhead == 0 && time.getHours() == update_resource.getLevel() && time.getMinutes() > update_resource.getCount()) {
                        this.drawScaledString(font, ScheduleOverlay.strings[10], 45, index * 42 + 13, 1.0);
                        this.drawScaledString(font, ScheduleOverlay.strings[0] + update_resource.getName(), 45, index * 42 + 23, 1.0);
                        // This ends the entry only when cache2 is non-null; when it is null, the
                        // later checks also run and can draw over the same lines.
                        if (cache2 != null) {
                            break drawing;
                        }
                    }
                    // Same day with an hour later than level shows only the strings[1] line.
                    if (daysAhead == 0 && time.getHours() > update_resource.getLevel()) {
                        this.drawScaledString(font, ScheduleOverlay.strings[1], 45, index * 42 + 13, 1.0);
                        if (cache2 != null) {
                            break drawing;
                        }
                    }
                    final Date date = new Date();
                    // Both values are milliseconds since local midnight, and target is pushed
                    // ahead by daysAhead whole days. For example, daysAhead 0, level 14 and count
                    // 30 at 13:10:00 give 52,200,000 - 47,400,000 = 4,800,000 ms, which is eighty
                    // minutes.
                    final long nowMillis = date.getHours() * 3600L * 1000L + date.getMinutes() * 60 * 1000L + date.getSeconds() * 1000L;
                    final long targetMillis = daysAhead * 24L * 3600L * 1000L + update_resource.getLevel() * 3600L * 1000L + update_resource.getCount() * 60 * 1000L;
                    final String prefix = ScheduleOverlay.strings[2];
                    String dayText;
                    // On the event's own weekday, strings[7] is shown instead of the day's display
                    // name.
                    if (update_resource.getCategory().getDayIndex() == date.getDay()) {
                        dayText = ScheduleOverlay.strings[7];
                    }
                    else {
                        dayText = update_resource.getCategory().getDisplayName();
                    }
                    this.drawScaledString(font, prefix + dayText, 45, index * 42 + 13, 1.0);
                    this.drawScaledString(font, ScheduleOverlay.strings[14] + TimeFormat.formatShort(targetMillis - nowMillis, false), 45, index * 42 + 23, 1.0);
                    this.drawScaledString(font, ScheduleOverlay.strings[13] + update_resource.getName(), 45, index * 42 + 33, 1.0);
                }
            }
            ++index;
            state = 1;
        }
    }

    /**
     * Arrays shorter than two chars get their first char XORed with 85; longer arrays pass to
     * decode unchanged.
     */
    private static char[] prepare(String s) {
        char[] array = s.toCharArray();
        if (array.length < 2) {
            array[0] ^= 85;
        }
        return array;
    }

    // XORs each char with the seed and a position-dependent mask
    private static String decode(int seed, char[] array) {
        final int length2 = array.length;
        for (int position = 0; length2 > position; ++position) {
            int mask;
            switch (position % 7) {
                case 0:
                    mask = 39;
                    break;
                case 1:
                    mask = 14;
                    break;
                case 2:
                    mask = 99;
                    break;
                case 3:
                    mask = 76;
                    break;
                case 4:
                    mask = 50;
                    break;
                case 5:
                    mask = 86;
                    break;
                default:
                    mask = 85;
                    break;
            }
            array[position] = (char) (array[position] ^ (seed ^ mask));
        }
        return new String(array).intern();
    }
}

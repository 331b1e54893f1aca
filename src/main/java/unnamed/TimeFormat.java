/*
 * Formats millisecond durations and timestamps as text using the patterns in labels. The static
 * block fills labels from two packed strings and builds the date format from one of them, so every
 * method relies on that block having run. formatElapsed chooses among decimal seconds under a
 * minute when asked, a pattern for a day or more, and a shorter pattern that gains an extra prefix
 * from one hour up.
 */
package unnamed;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.time.DurationFormatUtils;

public class TimeFormat
{
    /**
     * One minute, hour and day in milliseconds, that is 60000, 3600000 and 86400000, set in the
     * static block.
     */
    private static final long MINUTE_MILLIS;
    private static final long HOUR_MILLIS;
    private static final long DAY_MILLIS;
    
    private static SimpleDateFormat dateFormat;
    
    /**
     * Each hands out a DecimalFormat per thread, as the cast in formatElapsed expects.
     */
    public static final ThreadLocal secondsFormat;
    public static final ThreadLocal hmsFormat;
    
    private static final String[] labels;
    
    static
    {
        // Five slots; labels[0] to labels[4] are all read later, so the two packed strings
        // together must yield five segments.
        String[] decoded = new String[5];
        int count = 0;
        
        // Each packed block holds segments, every one after the first preceded by its length char
        String packed = "";
        int packedLength = packed.length();
        int segmentLength = 22;
        // In the packed layout the first segment's length is segmentLength, and every later
        // segment is preceded by one char whose code is its length. index starts at -1 so the
        // first increment lands on 0, and after each segment the increment steps past the length
        // char. Example: with length 22, chars 0 to 21 are read, char 22 gives the next length L,
        // and the next read covers chars 23 to 22+L.
        int index = -1;
        do
        {
            index++;
            decoded[count++] = decodeString(36, xorChars(packed.substring(index, index + segmentLength)));
            index += segmentLength;
            if (index < packedLength)
            {
                segmentLength = packed.charAt(index);
            }
        }
        while (index < packedLength);
        
        packed = "";
        packedLength = packed.length();
        segmentLength = 5;
        index = -1;
        do
        {
            index++;
            decoded[count++] = decodeString(42, xorChars(packed.substring(index, index + segmentLength)));
            index += segmentLength;
            if (index < packedLength)
            {
                segmentLength = packed.charAt(index);
            }
        }
        while (index < packedLength);
        
        labels = decoded;
        MINUTE_MILLIS = TimeUnit.MINUTES.toMillis(1L);
        HOUR_MILLIS = TimeUnit.HOURS.toMillis(1L);
        DAY_MILLIS = TimeUnit.DAYS.toMillis(1L);
        // The date pattern comes from labels[2], so labels must be assigned first.
        dateFormat = new SimpleDateFormat(labels[2]);
        secondsFormat = new ThreadLocalDecimalFormat();
        hmsFormat = new ThreadLocalDecimalFormat2();
    }
    
    public static String formatShort(long time, boolean showMillis)
    {
        return formatElapsed(time, showMillis, true);
    }
    
    public static String formatElapsed(long time, boolean showMillis, boolean zeroHours)
    {
        // Used only when millis are requested and the time is under a minute: 1500 ms becomes 1.5
        // formatted, then 's'. zeroHours picks hmsFormat, otherwise secondsFormat.
        if (showMillis && time < MINUTE_MILLIS)
        {
            ThreadLocal format = zeroHours ? hmsFormat : secondsFormat;
            return ((DecimalFormat)format.get()).format(time * 0.001) + 's';
        }
        else if (time >= DAY_MILLIS)
        {
            // Exactly one day (86400000 ms) or more uses labels[4].
            return DurationFormatUtils.formatDuration(time, labels[4]);
        }
        else
        {
            // From one hour up, labels[1] is prefixed to labels[3], so 5400000 (90 minutes) uses
            // both, while 30000 without millis uses labels[3] alone. DurationFormatUtils throws
            // IllegalArgumentException for a negative duration.
            return DurationFormatUtils.formatDuration(time, (time >= HOUR_MILLIS ? labels[1] : "") + labels[3]);
        }
    }
    
    public static String formatHms(long time)
    {
        return DurationFormatUtils.formatDuration(time, labels[0]);
    }
    
    public static String formatDate(long time)
    {
        // time is read as milliseconds since the epoch, as java.util.Date takes it.
        return dateFormat.format(new Date(time));
    }
    
    public static String formatNow()
    {
    	return dateFormat.format(new Date());
    }

    private static char[] xorChars(String text)
    {
        char[] chars = text.toCharArray();
        if (chars.length < 2)
        {
            // Only a one-character array has its character XORed with 104; longer text is returned
            // unchanged.
            chars[0] = (char)(chars[0] ^ 104);
        }
        return chars;
    }
    
    private static String decodeString(int mask, char[] chars)
    {
        // Each character is XORed with mask combined with one of seven constants chosen by its
        // position modulo 7, and the result is interned.
        for (int i = 0, len = chars.length; i < len; i++)
        {
            int key = mask;
            switch (i % 7)
            {
                case 0:
                    key ^= 92;
                    break;
                case 1:
                    key ^= 60;
                    break;
                case 2:
                    key ^= 111;
                    break;
                case 3:
                    key ^= 48;
                    break;
                case 4:
                    key ^= 127;
                    break;
                case 5:
                    key ^= 47;
                    break;
                default:
                    key ^= 104;
                    break;
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        return (new String(chars)).intern();
    }
}

/*
 * Wraps one log4j logger with static helpers that put a stored message string in front of each
 * text before logging it at error, warn, info or debug level. The formatted helpers run
 * String.format on the pattern and arguments first. A shared Entity array sits alongside and can
 * be replaced through setStates. The formatted info helper may replace that array, and the
 * formatted debug helper may bump a counter on Entity. The message strings are built once in the
 * static initializer, which also sets the array to null.
 */
package unnamed;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class Logger2
{

    public static final Logger logger = LogManager.getLogger();

    public static void logError(String error)
    {
        logger.error(messages[1] + error);
    }

    public static void logWarn(String warning)
    {
        logger.warn(messages[1] + warning);
    }

    public static void logInfo(String info)
    {
        logger.info(messages[1] + info);
    }

    public static void logDebug(String msg)
    {
        // Plain debug lines use the first stored message, while every other helper uses the
        // second.
        logger.debug(messages[0] + msg);
    }

    public static void logFormattedError(String format, Object[] args)
    {
        // String.format throws IllegalFormatException when the pattern and arguments do not match,
        // so in that case nothing is logged.
        String fmt = String.format(format, args);
        logger.error(messages[1] + fmt);
    }

    public static void logFormattedWarn(String format, Object[] args)
    {
        String fmt = String.format(format, args);
        logger.warn(messages[1] + fmt);
    }

    public static void logFormattedInfo(String format, Object[] args)
    {
        Entity[] stash = getStates();

        String fmt = String.format(format, args);

        logger.info(messages[1] + fmt);

        // A nonzero flow state from Entity swaps the shared array for a new one with three null
        // slots.
        if(Entity.getFlowState() != 0) setStates(new Entity[3]);
    }

    public static void logFormattedDebug(String format, Object[] args)
    {
        String fmt = String.format(format, args);

        Entity[] stash = getStates();
        logger.debug(messages[1] + fmt);

        // The Entity counter goes up by one only while a state array is set.
        if(stash != null)
        {
            int val = Entity.getCounter();
            val++;
            Entity.setCounter(val);
        }
    }

    /**
     * Shared by all callers through setStates and getStates.
     */
    private static Entity[] states = null;

    public static void setStates(Entity[] states0)
    {
        states = states0;
    }

    public static Entity[] getStates()
    {
        return states;
    }

    public static final String prefix;
    private static final String[] messages;



    /**
     * A one-char array has that char XORed with a fixed value, and longer arrays are returned
     * unchanged.
     */
    private static char[] decodeChars(String str) {

        char[] data = str.toCharArray();

        if (data.length < 2)
            data[0] ^= 0x4e;

        return data;

    }

    /**
     * Each char is XORed in place with x combined with one of seven fixed values, picked by the
     * index modulo 7, and the result is interned.
     */
    private static String xorDecode(int x, char[] data) {

        for (int i = 0, l = data.length; i < l; ++i)
            data[i] ^= x ^ (i % 7 == 0 ? 0x3c : i % 7 == 1 ? 0x78 : i % 7 == 2 ? 0x4d :
                    i % 7 == 3 ? 0x1a : i % 7 == 4 ? 0x13 : i % 7 == 5 ? 0x5f : 0x4e);

        return new String(data).intern();

    }

    static {

        String[] working = new String[2];
        int i = 0;
        String temp = "";
        int l = temp.length();
        char len = 10;
        int p = -1;

        setStates(null);

        // Reads back-to-back segments: the first is 10 chars long, and each later length is the
        // char that follows the previous segment.
        while (true) {
            p++;
            working[i++] = xorDecode(58, decodeChars(temp.substring(p, p + len)));

            if ((p += len) >= l)
                break;

            len = temp.charAt(p);
        }

        messages = working;
        // prefix holds the same string that the error, warn and info helpers put in front of their
        // text.
        prefix = messages[1];

    }

}

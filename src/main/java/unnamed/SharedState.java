/*
 * Holds process-wide objects that other classes reach through static getters: an atomic counter
 * starting at 0, a Log4j logger, and an empty flags array.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SharedState
{

    /**
     * Every caller gets the same AtomicInteger, so increments from different threads all land on
     * one value without extra locking.
     */
    static AtomicInteger getCounter()
    {
        return counter;
    }

    /**
     * LogManager.getLogger() with no argument names the logger after its calling class, here
     * SharedState, and the logger is created once when the class loads.
     */
    static Logger getLogger()
    {
        return logger;
    }

    /** The usage reporter's loops check their bounds first while this is set. */
    static String[] getFlags()
    {
        return flags;
    }

    private static char[] toXorChars(String s)
    {
        char[] chars = s.toCharArray();
        if (chars.length < 2)
        {
            chars[0] ^= 0x3b;
        }
        return chars;
    }

    // XOR-decodes the characters in place with a per-position key
    private static String xorDecode(int key, char[] chars)
    {
        // With key 33, position 0 is XORed with 33 ^ 83 = 114, and the masks cycle every seven
        // characters.
        for (int i = 0; i < chars.length; i++)
        {
            int mask;
            switch (i % 7)
            {
                case 0:
                    mask = 83;
                    break;
                case 1:
                    mask = 99;
                    break;
                case 2:
                    mask = 62;
                    break;
                case 3:
                    mask = 90;
                    break;
                case 4:
                    mask = 83;
                    break;
                case 5:
                    mask = 99;
                    break;
                default:
                    mask = 59;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }

    /**
     * The array has length zero, so a loop over getFlags() runs no iterations.
     */
    private static final String[] flags = new String[0];
    private static final AtomicInteger counter = new AtomicInteger(0);
    private static final Logger logger = LogManager.getLogger();
    private static final String decodedTag = xorDecode(33, toXorChars(""));

    static
    {
        String tag = decodedTag;
    }

}

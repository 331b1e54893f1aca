/*
 * Keeps one shared handler and passes program and shader work for a Reference descriptor to
 * GlCompat. createInstance must run first, or getInstance returns null. getCount creates a program
 * and rejects non-positive ids; unregister calls unregister on both shaders, links the program and
 * logs a failed link; register calls register on both shaders and deletes the program. Log text
 * comes from a string table decoded once in the static initializer.
 */
package unnamed;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class StatisticsHandler {

    private static final Logger logger;
    /**
     * Set only by createInstance; each call replaces the previous handler.
     */
    private static StatisticsHandler instance;
    private static final String defaultMessage;
    private static final String[] messages;

    public static void createInstance() {
        StatisticsHandler.instance = new StatisticsHandler();
    }

    public static StatisticsHandler getInstance() {
        return StatisticsHandler.instance;
    }

    public void register(Reference descr) {
        // Both shaders receive register(descr) before the program id is passed to
        // GlCompat.deleteProgram.
        descr.vertexShader().register(descr);
        descr.fragmentShader().register(descr);
        GlCompat.deleteProgram(descr.getProgramId());
    }

    /**
     * Returns the id from GlCompat.createProgram. An id of 0 or less throws LayoutException, whose
     * message is messages[4] followed by the id.
     */
    public int getCount() throws LayoutException {
        int programId = GlCompat.createProgram();

        if (programId <= 0) {
            throw new LayoutException((new StringBuilder(StatisticsHandler.messages[4])).append(programId).append("").toString());
        } else {
            return programId;
        }
    }

    public void unregister(Reference descr) {
        descr.vertexShader().unregister(descr);
        descr.fragmentShader().unregister(descr);
        GlCompat.linkProgram(descr.getProgramId());
        // A zero link status logs the fragment and vertex shader names between table strings, then
        // up to 32768 chars of the program info log. The method returns normally either way.
        if (GlCompat.getProgramParam(descr.getProgramId(), GlCompat.linkStatusParam) == 0) {
            StatisticsHandler.logger.warn((new StringBuilder(StatisticsHandler.messages[3])).append(descr.fragmentShader().getName()).append(StatisticsHandler.messages[1]).append(descr.vertexShader().getName()).append(StatisticsHandler.messages[0]).toString());
            StatisticsHandler.logger.warn(GlCompat.getProgramInfoLog(descr.getProgramId(), 32768));
        }

    }

    private static char[] toXorChars(String s) {
        char[] chars = s.toCharArray();

        if (chars.length < 2) {
            // A one-character string gets an extra xor with 0x33.
            chars[0] ^= 0x33;
        }

        return chars;
    }

    // xors each char with the key and a mask that repeats every seven chars
    private static String xorDecode(int key, char[] chars) {
        for (int n = 0; n < chars.length; ++n) {
            int mask;

            switch (n % 7) {
                case 0:
                    mask = 121;
                    break;
                case 1:
                    mask = 4;
                    break;
                case 2:
                    mask = 14;
                    break;
                case 3:
                    mask = 122;
                    break;
                case 4:
                    mask = 112;
                    break;
                case 5:
                    mask = 82;
                    break;
                default:
                    mask = 51;
                    break;
            }

            // Each char is xored in place with key ^ mask, and the result is interned.
            chars[n] = (char) (chars[n] ^ (key ^ mask));
        }

        return new String(chars).intern();
    }

    // decodes the string table from two length-prefixed blobs
    static {
        // Uses the same two-blob scheme as the other tables: key 41 with a first length of 13,
        // then key 72 with a first length of 53, filling five entries in order.
        String[] astring = new String[5];
        int i = 0;
        String s = "";
        int length = "".length();
        char c0 = 13;
        int j = -1;

        decode:
        while (true) {
            int key = 41;
            ++j;
            String s2 = s.substring(j, j + c0);
            int phase = -1;

            while (true) {
                String decoded = xorDecode(key, toXorChars(s2));

                switch (phase) {
                    case 0:
                        astring[i++] = decoded;
                        j += c0;
                        if (j >= length) {
                            break decode;
                        }

                        c0 = s.charAt(j);
                        break;
                    default:
                        astring[i++] = decoded;
                        j += c0;
                        if (j < length) {
                            c0 = s.charAt(j);
                            continue decode;
                        }

                        s = "";
                        length = "".length();
                        c0 = 53;
                        j = -1;
                        break;
                }

                key = 72;
                ++j;
                s2 = s.substring(j, j + c0);
                phase = 0;
            }
        }

        messages = astring;
        defaultMessage = StatisticsHandler.messages[2];
        // LogManager.getLogger() with no argument names the logger after the calling class,
        // StatisticsHandler.
        logger = LogManager.getLogger();
    }
}

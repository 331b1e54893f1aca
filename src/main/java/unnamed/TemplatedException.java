/*
 * An IllegalArgumentException whose messages are formatted from a table of templates built once
 * when the class loads. decodeTemplateData walks length-prefixed chunks, passes each through
 * prepareChars and decodeString, and stores the results in order. Each constructor picks one
 * template and fills it with the BootstrapCall plus a cause, a field name or an integer code.
 * defaultTemplate must be declared after templates, because it reads slot 3 of the finished table.
 */
package unnamed;

public class TemplatedException extends IllegalArgumentException {
    private static final String[] templates = decodeTemplateData();
    private static final String defaultTemplate = templates[3];

    public TemplatedException(final BootstrapCall userMessage, final Throwable fault) {
        super(String.format(templates[0], userMessage), fault);
    }

    public TemplatedException(final BootstrapCall userMessage, final String fieldName) {
        super(String.format(templates[1], userMessage, fieldName));
    }

    public TemplatedException(final BootstrapCall userMessage, final int code) {
        // The code is passed before userMessage, so this template's placeholders expect the number
        // first.
        super(String.format(templates[2], Integer.valueOf(code), userMessage));
    }

    /**
     * Reads two blocks in turn: the first with delimiter 45 through the outer loop, the second
     * with delimiter 21 through the inner loop. The first chunk length of each block is fixed (23,
     * then 33); later lengths come from the data.
     */
    private static String[] decodeTemplateData() {
        final String[] result = new String[4];
        int index = 0;
        String data = "";
        int dataLength = "".length();
        int chunkLength = 23;
        int i = -1;
        // two encoded blocks, each a sequence of length-prefixed chunks
        outer:
        while (true) {
            int delimiter = 45;
            // Starting at -1 and incrementing first skips the character at the chunk's start.
            i++;
            String chunk = data.substring(i, i + chunkLength);
            int while_pass = -1;
            while (true) {
                final String template = decodeString(delimiter, prepareChars(chunk));
                switch (while_pass) {
                    case 0:
                        result[index++] = template;
                        // Adding the chunk length lands i on the next length character; reaching
                        // the end of the second block returns the table.
                        if ((i += chunkLength) < dataLength) {
                            chunkLength = data.charAt(i);
                            break;
                        }
                        return result;
                    default:
                        result[index++] = template;
                        if ((i += chunkLength) < dataLength) {
                            chunkLength = data.charAt(i);
                            continue outer;
                        }
                        // The first block is used up, so the state is reset for the second block.
                        data = "";
                        dataLength = "".length();
                        chunkLength = 33;
                        i = -1;
                        break;
                }
                delimiter = 21;
                i++;
                chunk = data.substring(i, i + chunkLength);
                while_pass = 0;
            }
        }
    }

    private static char[] prepareChars(final String source) {
        char[] raw = source.toCharArray();
        // single characters get an extra mask
        if (raw.length < 2) {
            raw[0] ^= 0b111100;
        }
        return raw;
    }

    private static String decodeString(final int delimiter, final char[] sources) {
        for (int i = 0; i < sources.length; i++) {
            // Masks repeat every seven characters, so index 8 uses the mask for case 1.
            final int mask = switch (i % 7) {
                case 0:
                    yield 0b1000011;
                case 1:
                    yield 0b110010;
                case 2:
                    yield 0b1011101;
                case 3:
                    yield 0b101110;
                case 4:
                    yield 0b100101;
                case 5:
                    yield 0b1010110;
                default:
                    yield 0b111100;
            };
            sources[i] ^= delimiter ^ mask;
        }

        return new String(sources).intern();
    }
}

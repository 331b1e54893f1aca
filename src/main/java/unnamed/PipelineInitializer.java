package unnamed;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;

/**
 * A channel initializer that places a single handler at the end of a Netty pipeline.
 */
class PipelineInitializer extends ChannelInitializer
{
    private static final String ENCODED_STRING;
    private final ClientHandler handler;
    private static final String[] ENCODED_STRINGS;

    static {
        final String[] strings = new String[2];
        int count = 0;
        final String packed = "";
        final int length = "".length();
        char segmentLength = '\u000e';
        int index = -1;
        // Packed source of length-prefixed segments.
        while (true) {
            ++index;
            final String decoded = decode(70, toChars(packed.substring(index, index + segmentLength)));
            strings[count++] = decoded;
            if ((index += segmentLength) >= length) {
                break;
            }
            segmentLength = packed.charAt(index);
        }
        ENCODED_STRINGS = strings;
        ENCODED_STRING = ENCODED_STRINGS[1];
    }
    
    PipelineInitializer(final ClientHandler handler) {
        this.handler = handler;
    }
    
    protected void initChannel(final Channel channel) {
        channel.pipeline().addLast(PipelineInitializer.ENCODED_STRINGS[0], this.handler);
    }

    private static char[] toChars(final String s) {
        final char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 1;
        }
        return chars;
    }

    // Decodes a string constant stored in scrambled form.
    private static String decode(final int key, final char[] chars) {
        for (int i = 0; i < chars.length; ++i) {
            int n;
            switch (i % 7) {
                case 0: {
                    n = 71;
                    break;
                }
                case 1: {
                    n = 48;
                    break;
                }
                case 2: {
                    n = 64;
                    break;
                }
                case 3: {
                    n = 52;
                    break;
                }
                case 4: {
                    n = 44;
                    break;
                }
                case 5: {
                    n = 34;
                    break;
                }
                default: {
                    n = 1;
                    break;
                }
            }
            chars[i] ^= (char)(key ^ n);
        }
        return new String(chars).intern();
    }
}

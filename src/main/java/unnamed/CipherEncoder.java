/*
 * Encrypts outbound Netty buffers. Netty calls encode for each outgoing message, encode casts it
 * to ByteBuf, and processBuffers hands the input and output buffers to a CipherHandler built once
 * from the Cipher given to the constructor. A static string is built when the class loads, using
 * toXorChars and then decodeString.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

import javax.crypto.Cipher;
import javax.crypto.ShortBufferException;

public class CipherEncoder extends MessageToByteEncoder {
    /**
     * One wrapper per encoder, reused for every message, so any state it keeps carries from one
     * message to the next.
     */
    private final CipherHandler cipherWrapper;
    private static final String decodedText;

    static {
        String decoded = decodeString(81, toXorChars(""));
        decodedText = decoded;

    }

    public CipherEncoder(Cipher cipher) {
        cipherWrapper = new CipherHandler(cipher);
    }

    protected void processBuffers(ChannelHandlerContext context, ByteBuf buff, ByteBuf out) throws ShortBufferException {
        cipherWrapper.decode(buff, out);
    }

    /**
     * The raw superclass accepts any outbound object, so a message that is not a ByteBuf makes the
     * cast throw ClassCastException.
     */
    protected void encode(ChannelHandlerContext context, Object buff, ByteBuf out) throws ShortBufferException {
        this.processBuffers(context, (ByteBuf) buff, out);
    }

    /**
     * XORs the first char with 0x7d only when the string has fewer than two chars. For example, a
     * lone 'A' (0x41) becomes 0x3c, while longer strings pass through unchanged.
     */
    private static char[] toXorChars(String string) {
        char[] chars = string.toCharArray();
        if (chars.length < 2) {
            char value = chars[0];
            chars[0] = (char) (value ^ 0x7d);
        }
        return chars;
    }

    /**
     * Each char is XORed with key and then with a mask chosen by its index mod 7, so index 7
     * reuses the index 0 mask. The result is interned, so equal results share one String instance.
     */
    private static String decodeString(int key, char[] chars) {
        for (int index = 0, length = chars.length; length > index; ++index) {
            int x = chars[index] ^ key;
            switch (index % 7) {
                case 0: {
                    chars[index] = (char)(x ^ 0x78);
                    break;
                }
                case 1: {
                    chars[index] = (char)(x ^ 0x3c);
                    break;
                }
                case 2: {
                    chars[index] = (char)(x ^ 0x3a);
                    break;
                }
                case 3: {
                    chars[index] = (char)(x ^ 0x52);
                    break;
                }
                case 4: {
                    chars[index] = (char)(x ^ 0x7f);
                    break;
                }
                case 5: {
                    chars[index] = (char)(x ^ 0x28);
                    break;
                }
                default: {
                    chars[index] = (char)(x ^ 0x7d);
                }
            }
        }
        return new String(chars).intern();
    }

}

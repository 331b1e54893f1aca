/*
 * Builds a FileNotFoundException whose message comes from formatting a decoded template with the
 * caller's message and a file. The static initializer splits one packed string into segments,
 * decodes each with toXorChars and then decodeString, and stores them in messages. The constructor
 * formats the first entry, and defaultMessage holds the second.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;

public class FileLoadException extends FileNotFoundException {

    private static final String defaultMessage;
    private static final String[] messages;

    static {
        String encodedString = "";
        int length = encodedString.length();
        int segmentLengthEnc = 25;

        String[] strs = new String[2];
        int index = 0;
        int pos = -1;
        // segments after the first are prefixed with their length
        while (true) {
            pos++;
            strs[index++] = decodeString(0x2c, toXorChars(encodedString.substring(pos, pos + segmentLengthEnc)));
            if ((pos += segmentLengthEnc) >= length) {
                break;
            }
            segmentLengthEnc = encodedString.charAt(pos);
        }
        messages = strs;

        defaultMessage = messages[1];
    }

    public FileLoadException(File file, String msg) {
        // The arguments go to String.format in order, so the template's first placeholder receives
        // msg and the second receives the file.
        super(String.format(messages[0], msg, file));
    }

    private static char[] toXorChars(String str) {
        char[] chars = str.toCharArray();
        if (chars.length < 2) // short strings get an extra mask on the first char
            chars[0] ^= 0x68;
        return chars;
    }

    private static String decodeString(int k, char[] buf) {
        // Each char is XORed with k combined with one of seven masks chosen by index modulo 7, so
        // index 7 reuses the mask of index 0; running the same pass twice restores the input.
        for (int i = 0, m = buf.length; i < m; i++) {
            switch (i % 7) {
                case 0: buf[i] ^= (k ^ 0x04); break;
                case 1: buf[i] ^= (k ^ 0x77); break;
                case 2: buf[i] ^= (k ^ 0x5b); break;
                case 3: buf[i] ^= (k ^ 0x17); break;
                case 4: buf[i] ^= (k ^ 0x42); break;
                case 5: buf[i] ^= (k ^ 0x65); break;
                default: buf[i] ^= (k ^ 0x68);
            }
        }

        return new String(buf).intern();
    }

}

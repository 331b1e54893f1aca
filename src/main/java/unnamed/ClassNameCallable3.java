/*
 * Supplies the canonical class name of the player object held by a Minecraft instance, as a
 * Callable whose call simply returns getClassName.
 */
package unnamed;

import java.util.concurrent.Callable;

class ClassNameCallable3 implements Callable {

    private static final String decodedLabel = xorDecode(55, toXorChars(""));

    final Minecraft holder;

    static {
        String result = decodedLabel;
    }

    ClassNameCallable3(Minecraft holder) {
        this.holder = holder;
    }

    public String getClassName() {
        // Reads holder.player each time it is called, so the name reflects whichever player object
        // is set at that moment; a null player throws NullPointerException, and a class with no
        // canonical name, such as an anonymous class, yields null.
        return this.holder.player.getClass().getCanonicalName();
    }

    @Override
    public Object call() throws Exception {
        return this.getClassName();
    }

    private static char[] toXorChars(String encoded) {
        char[] chars = encoded.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 'L';
        }
        return chars;
    }

    /**
     * Works on the passed array in place: each char is XORed with the key combined with a mask
     * picked by its position modulo 7, so the mask pattern repeats every seven chars, and the
     * resulting string is interned.
     */
    private static String xorDecode(int key, char[] chars) {
        int length = chars.length;
        char[] data = chars;
        int currentKey = key;

        for (int i = 0; i < length; ++i) {
            char[] snapshot = data;
            int snapshotKey = currentKey;
            int snapshotIndex = i;
            char value = data[i];

            char mask = switch (i % 7) {
                case 0 -> '\u0010';
                case 1 -> '}';
                case 2 -> 'E';
                case 3 -> '\u0018';
                case 4 -> '*';
                case 5 -> '\b';
                default -> 'L';
            };

            data[i] = (char)(value ^ (snapshotKey ^ mask));
        }

        return new String(data).intern();
    }
}

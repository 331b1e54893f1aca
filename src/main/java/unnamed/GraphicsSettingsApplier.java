/*
 * Copies a group of numeric and text settings from a JsonStore into the StatsOverlay2 singleton.
 * The static block decodes eight keys once at class load, and handle reads each setting under one
 * of those keys, truncating doubles to int. When the boolean read is false, the values go to
 * setStats first, and processing stops there if the overlay was already disabled. Otherwise
 * setDetails receives the same values plus one string and two more numbers.
 */
package unnamed;

public class GraphicsSettingsApplier implements ActionHandler3 {
    private static final String[] strings;

    // <editor-fold defaultstate="collapsed" desc="Decode method">
    static {
        String[] strings1 = new String[8];
        int idx = 0;
        String chars = "";
        int length = "".length();
        char ch = (char) 6;
        int pos = -1;
        int key = 20;
        boolean secondPart = false;

        // pos starts at -1, so pos++ points at the first character of a segment whose length is
        // ch; after pos += ch, the character at pos gives the next segment's length. The first
        // table then hands over to the second, and the second ends the loop.
        for (; ; ) {
            pos++;
            strings1[idx++] = decode(key, toChars(chars.substring(pos, pos + ch)));

            pos += ch;
            if (pos < length) {
                ch = chars.charAt(pos);
                continue;
            }

            if (secondPart)
                break;

            // The remaining strings come from a second table with its own key
            chars = "";
            length = "".length();
            ch = (char) 12;
            pos = -1;
            key = 86;
            secondPart = true;
        }

        strings = strings1;
    }
    // </editor-fold>

    @Override
    public void handle(JsonStore data) {
        String[] strings = GraphicsSettingsApplier.strings;

        int chunkLoader = (int) data.getDouble(strings[0]);
        // Read before setStats runs, so it reflects the overlay state from before this update.
        boolean chunkLoaderWasOff = StatsOverlay2.isDisabled();
        int fps = (int) data.getDouble(strings[4]);
        int width = (int) data.getDouble(strings[1]);
        // The stored value must be a Boolean, since it is cast and unboxed; anything else throws.
        boolean enabled = ((Boolean) data.get(strings[7]));
        int memory = (int) data.getDouble(strings[3]);
        if (!enabled) {
            StatsOverlay2.getInstance().setStats(chunkLoader, fps, width, memory, enabled);

            if (chunkLoaderWasOff)
                return;

            // The counter only rises on the path where the flag is false and the overlay was not
            // already disabled before this call.
            Entity.setCounter(Entity.getCounter() + 1);
        }

        StatsOverlay2.getInstance().setDetails(chunkLoader, fps, width, memory, enabled, data.getString(strings[6]), (int) data.getDouble(strings[5]), (int) data.getDouble(strings[2]));
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2)
            chars[0] ^= 0x3c;
        return chars;
    }

    // Undoes the position-dependent XOR applied to the embedded strings
    private static String decode(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int xorVal;

            switch (i % 7) {
                case 0: {
                    xorVal = 63;
                    break;
                }
                case 1: {
                    xorVal = 15;
                    break;
                }
                case 2: {
                    xorVal = 48;
                    break;
                }
                case 3: {
                    xorVal = 46;
                    break;
                }
                case 4: {
                    xorVal = 36;
                    break;
                }
                case 5: {
                    xorVal = 56;
                    break;
                }
                default: {
                    xorVal = 60;
                    break;
                }
            }

            chars[i] = (char) (chars[i] ^ (key ^ xorVal));
        }

        return new String(chars).intern();
    }
}

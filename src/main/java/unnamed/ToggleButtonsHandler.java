/*
 * Switches the owning EntryListScreen to show disabled entries and hide enabled ones, working
 * through static accessors on EntryListScreen. The static block decodes four button labels once at
 * class load. handle sets both flags, rebuilds the scroll slider, then relabels both toggles. A
 * later call does nothing while disabled entries are already shown.
 */
package unnamed;

class ToggleButtonsHandler implements PostProcessor {
    final EntryListScreen owner;

    private static final String[] labels;

    // <editor-fold defaultstate="collapsed" desc="Decode method">
    static {
        String[] strings = new String[4];
        int idx = 0;
        String chars = "";
        int length = "".length();
        char ch = (char) 7;
        int pos = -1;
        int key = 52;
        boolean secondPart = false;

        for (; ; ) {
            pos++;
            // This is the same packed-table walk: a length character comes before each segment
            // after the first. The first segment's length starts at 7, and at 6 for the second
            // table.
            strings[idx++] = decode(key, toChars(chars.substring(pos, pos + ch)));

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
            ch = (char) 6;
            pos = -1;
            key = 26;
            secondPart = true;
        }

        labels = strings;
    }
    // </editor-fold>

    ToggleButtonsHandler(EntryListScreen owner) {
        this.owner = owner;
    }

    @Override
    public void handle(Stateful state) {
        if (EntryListScreen.isShowDisabled(this.owner))
            return;

        EntryListScreen.setShowDisabled(this.owner, true);
        EntryListScreen.setShowEnabled(this.owner, false);

        // The slider is built after the flags change, so the visible entry count is read with the
        // new flags in place. With width 320 and height 240, integer division puts it at x 251,
        // spanning 80 to 199.
        EntryListScreen.setScrollList(this.owner, new Slider(this.owner.width / 2 + 91, this.owner.height / 2 - 40, this.owner.height / 2 - 40 + 119, 20.0F, 0, this.owner.getVisibleEntries().size(), 5));

        // The ternaries re-read the flags set above, so on this path they always choose labels[1]
        // and labels[2].
        EntryListScreen.getDisabledToggle(this.owner).setLabel(EntryListScreen.isShowDisabled(this.owner) ? labels[1] : labels[0]);
        EntryListScreen.getEnabledToggle(this.owner).setLabel(EntryListScreen.isShowEnabled(this.owner) ? labels[3] : labels[2]);
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2)
            chars[0] ^= 0x76;
        return chars;
    }

    // Undoes the position-dependent XOR applied to the embedded strings
    private static String decode(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int xorVal;

            switch (i % 7) {
                case 0: {
                    xorVal = 66;
                    break;
                }
                case 1: {
                    xorVal = 120;
                    break;
                }
                case 2: {
                    xorVal = 12;
                    break;
                }
                case 3: {
                    xorVal = 112;
                    break;
                }
                case 4: {
                    xorVal = 115;
                    break;
                }
                case 5: {
                    xorVal = 8;
                    break;
                }
                default: {
                    xorVal = 118;
                    break;
                }
            }

            chars[i] = (char) (chars[i] ^ (key ^ xorVal));
        }

        return new String(chars).intern();
    }
}

package unnamed;

class ClientEventListener
implements PostProcessor {
    final OptionPickerScreen host;
    private static final String[] strings;

    static {
        // Decodes the packed string table
        String[] decoded = new String[2];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0006';
        int pos = -1;
        while (true) {
            pos++;
            decoded[count++] = xorDecode(106, toXorChars(packed.substring(pos, pos + chunkLength)));
            if ((pos += chunkLength) >= packedLength) break;
            chunkLength = packed.charAt(pos);
        }
        strings = decoded;
    }

    ClientEventListener(OptionPickerScreen optionPickerScreen) {
        this.host = optionPickerScreen;
    }

    @Override
    public void handle(Stateful stateful) {
        if (OptionPickerScreen.getSelected(this.host) != null) {
            new ListenerBuilder().setName(strings[1]).putProperty(strings[0], 1).register();
            OptionPickerScreen.getHost(this.host).refresh();
        }
    }

    private static char[] toXorChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char)(chars[0] ^ 38);
        }
        return chars;
    }

    private static String xorDecode(int key, char[] chars) {
        int length = chars.length;
        int index = 0;
        while (length > index) {
            char c = chars[index];
            int mask;
            switch (index % 7) {
                case 0: {
                    mask = 16;
                    break;
                }
                case 1: {
                    mask = 9;
                    break;
                }
                case 2: {
                    mask = 13;
                    break;
                }
                case 3: {
                    mask = 122;
                    break;
                }
                case 4: {
                    mask = 5;
                    break;
                }
                case 5: {
                    mask = 29;
                    break;
                }
                default: {
                    mask = 38;
                }
            }
            chars[index] = (char)(c ^ mask ^ key);
            index++;
        }
        return new String(chars).intern();
    }
}

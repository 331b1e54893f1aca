package unnamed;

public class NamedTagHolder extends ValueFunction {
    public final NBTTagCompound tag;
    public final String name;

    private static final String decodedKey;
    private static final String[] strings;

    // <editor-fold defaultstate="collapsed" desc="Decode method">
    static {
        String[] strings1 = new String[15];
        int idx = 0;
        String chars = "";
        int length = "".length();
        char ch = '\u0004';
        int pos = -1;
        int key = 16;
        boolean secondPart = false;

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
            ch = '\u000b';
            pos = -1;
            key = 55;
            secondPart = true;
        }

        strings = strings1;
        decodedKey = strings[13];
    }
    // </editor-fold>

    final MobSpawnerLogic owner;

    public NamedTagHolder(MobSpawnerLogic owner, NBTTagCompound tag) {
        super(tag.getInt(strings[7]));

        this.owner = owner;
        String[] strings = NamedTagHolder.strings;

        Entity[] entities = MobSpawnerLogic.getCachedEntities();

        NBTTagCompound tag1 = tag.getCompound(strings[2]);

        String name = tag.getString(strings[3]);

        if (name.equals(strings[11])) {
            if (tag1 != null) {
                switch (tag1.getInt(strings[0])) {
                    case 2: {
                        name = strings[14];
                        break;
                    }
                    case 1: {
                        name = strings[10];

                        if (entities == null) {
                            this.tag = tag1;
                            this.name = name;

                            return;
                        }

                        break;
                    }
                    case 0: {
                        name = strings[4];

                        if (entities == null) {
                            this.tag = tag1;
                            this.name = name;

                            return;
                        }

                        break;
                    }
                }

                if (entities != null)
                    name = strings[12];
            } else {
                name = strings[12];
            }
        }

        this.tag = tag1;
        this.name = name;
    }

    public NamedTagHolder(MobSpawnerLogic owner, NBTTagCompound tag, String custom) {
        super(1);

        this.owner = owner;

        Entity[] entities = MobSpawnerLogic.getCachedEntities();

        String[] strings = NamedTagHolder.strings;

        if (custom.equals(strings[6])) {
            if (tag != null) {
                switch (tag.getInt(strings[0])) {
                    case 2: {
                        custom = strings[1];
                        break;
                    }
                    case 1: {
                        custom = strings[5];

                        if (entities == null) {
                            this.tag = tag;
                            this.name = custom;

                            return;
                        }

                        break;
                    }
                    case 0: {
                        custom = strings[12];

                        if (entities == null) {
                            this.tag = tag;
                            this.name = custom;

                            return;
                        }

                        break;
                    }
                }

                if (entities != null)
                    custom = strings[12];
            } else {
                custom = strings[12];
            }
        }

        this.tag = tag;
        this.name = custom;
    }

    public NBTTagCompound toTag() {
        NBTTagCompound output = new NBTTagCompound();
        String[] strings = NamedTagHolder.strings;
        output.setCompound(strings[8], tag);

        output.setString(strings[0], name);
        output.setInt(strings[9], value);

        return output;
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2)
            chars[0] ^= 0x5d;
        return chars;
    }

    // Undoes the position-dependent XOR applied to the embedded strings
    private static String decode(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int xorVal;

            switch (i % 7) {
                case 0: {
                    xorVal = 2;
                    break;
                }
                case 1: {
                    xorVal = 34;
                    break;
                }
                case 2: {
                    xorVal = 122;
                    break;
                }
                case 3: {
                    xorVal = 10;
                    break;
                }
                case 4: {
                    xorVal = 35;
                    break;
                }
                case 5: {
                    xorVal = 82;
                    break;
                }
                default: {
                    xorVal = 93;
                    break;
                }
            }

            chars[i] = (char) (chars[i] ^ (key ^ xorVal));
        }

        return new String(chars).intern();
    }
}

package unnamed;

import org.apache.commons.lang3.Validate;

public class ResourceLocation {
    private static int mode = 0;

    private final String namespace;
    private final String path;

    // Decodes the class's string table
    static {
        String[] decoded = new String[3];
        int count = 0;
        String blob = "";
        int blobLength = "".length();
        setMode(0);
        char partLength = '\u000b';
        int pos = -1;
        while (true) {
            pos++;
            String value = decodeChars(51, toXorChars(blob.substring(pos, pos + partLength)));
            decoded[count++] = value;
            if ((pos += partLength) >= blobLength) {
                break;
            }
            partLength = blob.charAt(pos);
        }
        keys = decoded;
        key = ResourceLocation.keys[0];
    }

    public ResourceLocation(String namespace, String path) {
        Validate.notNull(path);
        String[] programArgs = MathHelper2.getProgramArgs();
        String resolved = namespace == null || namespace.length() == 0 ? keys[2] : namespace;
        if (programArgs != null) {
            resolved = keys[2];
        }
        this.namespace = resolved;
        this.path = path;
    }

    public ResourceLocation(String name) {
        String namespace = keys[1];
        String path = name;
        int indexOf = name.indexOf(58);
        if (indexOf >= 0) {
            path = name.substring(indexOf + 1, name.length());
            if (indexOf > 1) {
                namespace = name.substring(0, indexOf);
            }
        }
        this.namespace = namespace.toLowerCase();
        this.path = path;
    }

    public String getPath() {
        return this.path;
    }

    public String getNamespace() {
        return this.namespace;
    }

    @Override
    public String toString() {
        return this.namespace + "" + this.path;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof ResourceLocation)) {
            return false;
        }
        ResourceLocation resourceLocation = (ResourceLocation) object;
        if (!this.namespace.equals(resourceLocation.namespace)) return false;
        if (!this.path.equals(resourceLocation.path)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return 31 * this.namespace.hashCode() + this.path.hashCode();
    }

    private static final String[] keys;
    private static final String key;

    public static void setMode(int value) {
        mode = value;
    }

    public static int getMode() {
        return mode;
    }

    public static int getDefaultMode() {
        return getMode() == 0 ? 2 : 0;
    }

    private static char[] toXorChars(String key) {
        char[] chars = key.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ 60);
        }
        return chars;
    }

    private static String decodeChars(int n, char[] keyChars) {
        for (int i = keyChars.length, j = 0, k = n; i > j; i = i, k = k, j++) {
            switch (j % 7) {
                case 0: {
                    keyChars[j] = (char) (keyChars[j] ^ k ^ 91);
                    break;
                }
                case 1: {
                    keyChars[j] = (char) (keyChars[j] ^ k ^ 50);
                    break;
                }
                case 2: {
                    keyChars[j] = (char) (keyChars[j] ^ k ^ 71);
                    break;
                }
                case 3: {
                    keyChars[j] = (char) (keyChars[j] ^ k ^ 72);
                    break;
                }
                case 4: {
                    keyChars[j] = (char) (keyChars[j] ^ k ^ 28);
                    break;
                }
                case 5: {
                    keyChars[j] = (char) (keyChars[j] ^ k ^ 76);
                    break;
                }
                default: {
                    keyChars[j] = (char) (keyChars[j] ^ k ^ 60);
                }
            }
        }
        return new String(keyChars).intern();
    }
}

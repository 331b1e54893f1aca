package unnamed;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

import java.util.UUID;

public class SimpleProfile extends ProfileBase {
    public SimpleProfile(GameProfile gameProfile) {
        super((Object) gameProfile);
    }

    public SimpleProfile(JsonObject jsonObject) {
        super(SimpleProfile.parseProfile(jsonObject), (JsonObject) jsonObject);
    }

    @Override
    protected void writeToJson(JsonObject jsonObject) {
        if (this.getProfile() != null) {
            jsonObject.addProperty(keys[1], ((GameProfile) this.getProfile()).getId() == null ? "" : ((GameProfile) this.getProfile()).getId().toString());
            jsonObject.addProperty(keys[2], ((GameProfile) this.getProfile()).getName());
            super.writeToJson(jsonObject);
        }
    }

    private static GameProfile parseProfile(JsonObject jsonObject) {
        if (!jsonObject.has(keys[3]) || !jsonObject.has(keys[0])) {
            return null;
        }
        String uuidText = jsonObject.get(keys[1]).getAsString();
        UUID uuid = null;
        try {
            uuid = UUID.fromString(uuidText);
        } catch (Throwable ignored) {
            return null;
        }
        String name = jsonObject.get(keys[2]).getAsString();
        return new GameProfile(uuid, name);
    }

    private static final String[] keys;
    private static final String key3;

    // Decodes the class's string table
    static {
        String[] decoded = new String[5];
        int count = 0;
        String blob = "";
        int blobLength = "".length();
        char partLength = '\u0004';
        int pos = -1;
        outer:
        while (true) {
            int seed = 66;
            pos++;
            String part = blob.substring(pos, pos + partLength);
            int stage = -1;
            while (true) {
                String value = decodeChars(seed, toXorChars(part));
                switch (stage) {
                    case 0:
                        decoded[count++] = value;
                        if ((pos += partLength) < blobLength) {
                            partLength = blob.charAt(pos);
                            break;
                        }
                        keys = decoded;
                        key3 = SimpleProfile.keys[4];
                        break outer;
                    default:
                        decoded[count++] = value;
                        if ((pos += partLength) < blobLength) {
                            partLength = blob.charAt(pos);
                            continue outer;
                        }
                        blob = "";
                        blobLength = "".length();
                        partLength = '\u0004';
                        pos = -1;
                        break;
                }
                seed = 78;
                pos++;
                part = blob.substring(pos, pos + partLength);
                stage = 0;
            }
        }
    }

    private static char[] toXorChars(String key) {
        char[] chars = key.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ 104);
        }
        return chars;
    }

    private static String decodeChars(int n, char[] keyChars) {
        for (int i = keyChars.length, j = 0, k = n; i > j; i = i, k = k, j++) {
            switch (j % 7) {
                case 0: {
                    keyChars[j] = (char) (keyChars[j] ^ k ^ 95);
                    break;
                }
                case 1: {
                    keyChars[j] = (char) (keyChars[j] ^ k ^ 83);
                    break;
                }
                case 2: {
                    keyChars[j] = (char) (keyChars[j] ^ k ^ 9);
                    break;
                }
                case 3: {
                    keyChars[j] = (char) (keyChars[j] ^ k ^ 2);
                    break;
                }
                case 4: {
                    keyChars[j] = (char) (keyChars[j] ^ k ^ 58);
                    break;
                }
                case 5: {
                    keyChars[j] = (char) (keyChars[j] ^ k ^ 14);
                    break;
                }
                default: {
                    keyChars[j] = (char) (keyChars[j] ^ k ^ 104);
                }
            }
        }
        return new String(keyChars).intern();
    }
}

package unnamed;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

import java.util.UUID;

public class ProfileWithLevel extends ProfileBase {
    private final int level;

    public ProfileWithLevel(GameProfile profile, int level) {
        super((Object) profile);
        this.level = level;
    }

    public ProfileWithLevel(JsonObject jsonObject) {
        super(ProfileWithLevel.parseProfile(jsonObject), (JsonObject) jsonObject);
        this.level = jsonObject.has(keys[0]) ? jsonObject.get(keys[5]).getAsInt() : 0;
    }

    public int getLevel() {
        return this.level;
    }

    @Override
    protected void writeToJson(JsonObject jsonObject) {
        if (this.getProfile() != null) {
            jsonObject.addProperty(keys[6], ((GameProfile) this.getProfile()).getId() == null ? "" : ((GameProfile) this.getProfile()).getId().toString());
            jsonObject.addProperty(keys[3], ((GameProfile) this.getProfile()).getName());
            super.writeToJson(jsonObject);
            jsonObject.addProperty(keys[5], (Number) this.level);
        }
    }

    private static GameProfile parseProfile(JsonObject jsonObject) {
        if (!jsonObject.has(keys[1]) || !jsonObject.has(keys[2])) {
            return null;
        }
        String uuidText = jsonObject.get(keys[6]).getAsString();
        UUID uuid = null;
        try {
            uuid = UUID.fromString(uuidText);
        } catch (Throwable ignored) {
            return null;
        }
        String name = jsonObject.get(keys[3]).getAsString();
        return new GameProfile(uuid, name);
    }

    private static final String[] keys;
    private static final String key2;

    // Decodes the class's string table
    static {
        String[] decoded = new String[7];
        int count = 0;
        String blob = "";
        int blobLength = "".length();
        char partLength = '\u0005';
        int pos = -1;
        outer:
        while (true) {
            int seed = 14;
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
                        key2 = ProfileWithLevel.keys[4];
                        break outer;
                    default:
                        decoded[count++] = value;
                        if ((pos += partLength) < blobLength) {
                            partLength = blob.charAt(pos);
                            continue outer;
                        }
                        blob = "";
                        blobLength = "".length();
                        partLength = '\u0005';
                        pos = -1;
                        break;
                }
                seed = 126;
                pos++;
                part = blob.substring(pos, pos + partLength);
                stage = 0;
            }
        }
    }

    private static char[] toXorChars(String key) {
        char[] chars = key.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ 43);
        }
        return chars;
    }

    private static String decodeChars(int n, char[] keyChars) {
        for (int i = keyChars.length, j = 0, k = n; i > j; i = i, k = k, j++) {
            switch (j % 7) {
                case 0: {
                    keyChars[j] = (char) (keyChars[j] ^ k ^ 66);
                    break;
                }
                case 1: {
                    keyChars[j] = (char) (keyChars[j] ^ k ^ 46);
                    break;
                }
                case 2: {
                    keyChars[j] = (char) (keyChars[j] ^ k ^ 108);
                    break;
                }
                case 3: {
                    keyChars[j] = (char) (keyChars[j] ^ k ^ 92);
                    break;
                }
                case 4: {
                    keyChars[j] = (char) (keyChars[j] ^ k ^ 24);
                    break;
                }
                case 5: {
                    keyChars[j] = (char) (keyChars[j] ^ k ^ 28);
                    break;
                }
                default: {
                    keyChars[j] = (char) (keyChars[j] ^ k ^ 43);
                }
            }
        }
        return new String(keyChars).intern();
    }
}

/*
 * Converts a GameProfile to and from an NBTTagCompound. writeProfile stores the name and id as
 * strings when they are present, and for a non-empty property map it adds a compound keyed by
 * property name, where each list holds one compound per property with its value and, if set, its
 * signature. readProfile reverses this: it returns null when both name and id are blank, turns the
 * id into a UUID, and rebuilds the properties from the nested lists. All tag names come from the
 * strings table built in the static block. Both methods read Tag.getName() as flowKey, which
 * decides whether their loops check bounds before the first pass.
 */
package unnamed;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.util.Iterator;
import java.util.UUID;

/**
 * Reads and writes a {@link GameProfile} as NBT.
 */
public final class ProfileNbtUtil {
    private static final String[] strings;
    private static final String lookupKey;

    public static GameProfile readProfile(NBTTagCompound nbtCompound) {
        String name = null;
        String flowKey = Tag.getName();
        String idString = null;
        if (nbtCompound.hasKey(strings[6], 8)) {
            name = nbtCompound.getString(strings[0]);
        }
        if (nbtCompound.hasKey(strings[2], 8)) {
            idString = nbtCompound.getString(strings[1]);
        }
        // Null comes back only when both are blank; one of them is enough, so a name with no id
        // gives a profile whose UUID is null.
        if (TextFormatter2.isBlank(name) && TextFormatter2.isBlank(idString)) {
            return null;
        }
        UUID uuid;
        try {
            uuid = UUID.fromString(idString);
        } catch (Throwable t) {
            uuid = null;
        }
        GameProfile gameProfile = new GameProfile(uuid, name);
        if (nbtCompound.hasKey(strings[4], 10)) {
            NBTTagCompound properties = nbtCompound.getCompound(strings[8]);
            Iterator iterator = properties.getKeys().iterator();
            // Without a flow key the first pass runs before its bounds check.
            boolean skipCheck = flowKey == null;
            while (skipCheck || iterator.hasNext()) {
                skipCheck = false;
                String key = (String) iterator.next();
                // Each property name maps to a list of compounds, one for each value stored under
                // that name.
                ListTag entries = properties.getList(key, 10);
                boolean skipIndexCheck = flowKey == null;
                for (int index = 0; skipIndexCheck || index < entries.size(); index++) {
                    skipIndexCheck = false;
                    NBTTagCompound entry = entries.getCompound(index);
                    String value = entry.getString(strings[5]);
                    // When a signature is present the three-argument Property is added, and with
                    // flowKey set, continue skips the unsigned add below.
                    if (entry.hasKey(strings[9], 8)) {
                        gameProfile.getProperties().put(key, new Property(key, value, entry.getString(strings[7])));
                        if (flowKey != null) {
                            continue;
                        }
                    }
                    gameProfile.getProperties().put(key, new Property(key, value));
                }
            }
        }
        return gameProfile;
    }

    public static void writeProfile(NBTTagCompound nbtCompound, GameProfile gameProfile) {
        String flowKey = Tag.getName();
        // The name and id are each written only when present, which matches readProfile accepting
        // either one missing.
        if (!TextFormatter2.isBlank(gameProfile.getName())) {
            nbtCompound.setString(ProfileNbtUtil.strings[0], gameProfile.getName());
        }
        if (gameProfile.getId() != null) {
            nbtCompound.setString(ProfileNbtUtil.strings[1], gameProfile.getId().toString());
        }
        // An empty property map writes no properties compound, so readProfile's hasKey test finds
        // nothing and leaves the profile without properties.
        if (!gameProfile.getProperties().isEmpty()) {
            NBTTagCompound properties = new NBTTagCompound();
            Iterator<String> iterator = gameProfile.getProperties().keySet().iterator();
            // Without a flow key the first pass runs before its bounds check.
            boolean skipCheck = flowKey == null;
            while (skipCheck || iterator.hasNext()) {
                skipCheck = false;
                final String key = iterator.next();
                final ListTag entries = new ListTag();
                // get(key) returns every property stored under that name, and each one becomes its
                // own compound in the list.
                final Iterator<Property> iterator2 = gameProfile.getProperties().get(key).iterator();
                boolean skipEntryCheck = flowKey == null;
                while (skipEntryCheck || iterator2.hasNext()) {
                    skipEntryCheck = false;
                    final Property property = iterator2.next();
                    final NBTTagCompound entry = new NBTTagCompound();
                    entry.setString(ProfileNbtUtil.strings[3], property.getValue());
                    // The signature is written only when present; readProfile checks for it before
                    // choosing the signed Property constructor.
                    if (property.hasSignature()) {
                        entry.setString(ProfileNbtUtil.strings[7], property.getSignature());
                    }
                    entries.add(entry);
                }
                properties.setTag(key, entries);
            }
            // The properties compound is attached only after every name's list has been filled.
            nbtCompound.setTag(ProfileNbtUtil.strings[8], properties);
        }
    }

    // Builds the string table from its two encoded parts.
    static {
        String[] decoded = new String[11];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        int chunkLength = 4;
        int pos = -1;
        int key = 56;
        boolean lastPart = false;
        // Each pass decrypts one chunk, and the character after it gives the next chunk's length
        // as its numeric value. When the first part runs out, the second part is loaded with its
        // own length and key, and the loop stops after that part.
        while (true) {
            pos++;
            decoded[count++] = decrypt(key, toChars(data.substring(pos, pos + chunkLength)));
            pos += chunkLength;
            if (pos < dataLength) {
                chunkLength = data.charAt(pos);
                continue;
            }
            if (lastPart) {
                break;
            }
            data = "";
            dataLength = data.length();
            chunkLength = 9;
            pos = -1;
            key = 22;
            lastPart = true;
        }
        strings = decoded;
        // The last table entry is kept separately as lookupKey.
        lookupKey = ProfileNbtUtil.strings[10];
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x31;
        }
        return chars;
    }

    // XORs each character with the key and a repeating seven-value mask.
    private static String decrypt(int key, char[] chars) {
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 58;
                    break;
                case 1:
                    mask = 16;
                    break;
                case 2:
                    mask = 99;
                    break;
                case 3:
                    mask = 96;
                    break;
                case 4:
                    mask = 119;
                    break;
                case 5:
                    mask = 99;
                    break;
                default:
                    mask = 49;
                    break;
            }
            // Each character is XORed with key XOR the mask for its position in the seven-step
            // cycle.
            chars[index] = (char) (chars[index] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}

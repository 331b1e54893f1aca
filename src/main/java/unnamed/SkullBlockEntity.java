package unnamed;

import com.google.common.collect.Iterables;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

public class SkullBlockEntity extends TileEntity {
    private int skullType;
    private int skullRotation;
    private GameProfile playerProfile = null;

    private static final String cachedKey;
    private static final String[] nbtKeys;

    @Override
    public void writeToNBT(NBTTagCompound tag) {
        super.writeToNBT(tag);
        String[] keys = nbtKeys;
        tag.setByte(keys[1], (byte)(this.skullType & 255));
        tag.setByte(keys[3], (byte)(this.skullRotation & 255));

        if (this.playerProfile != null) {
            NBTTagCompound ownerTag = new NBTTagCompound();
            ProfileNbtUtil.writeProfile(ownerTag, this.playerProfile);
            tag.setTag(keys[0], ownerTag);
        }
    }

    @Override
    public void readFromNBT(NBTTagCompound tag) {
        super.readFromNBT(tag);
        Entity[] __methodSkullEntities = MobSpawnerLogic.getCachedEntities();
        String[] keys = nbtKeys;
        this.skullType = tag.getByte(keys[6]);
        this.skullRotation = tag.getByte(keys[9]);

        if (this.skullType == 3) {
            if (tag.hasKey(keys[10], 10)) {
                this.playerProfile = ProfileNbtUtil.readProfile(tag.getCompoundTag(keys[10]));
                if (__methodSkullEntities == null) return;
            }

            if (tag.hasKey(keys[4], 8) && !TextFormatter2.isBlank(tag.getString(keys[2]))) {
                this.playerProfile = new GameProfile(null, tag.getString(keys[2]));
                this.updateGameProfile();
            }
        }
    }

    public GameProfile getPlayerProfile() {
        return this.playerProfile;
    }

    @Override
    public Packet2 getUpdatePacket() {
        NBTTagCompound tag = new NBTTagCompound();
        this.writeToNBT(tag);
        return new PositionPacket2(this.x, this.y, this.z, 4, tag);
    }

    public void setSkullType(int i) {
        this.skullType = i;
        this.playerProfile = null;
    }

    public void setPlayerProfile(GameProfile profile) {
        this.skullType = 3;
        this.playerProfile = profile;
        this.updateGameProfile();
    }

    private void updateGameProfile() {
        if (this.playerProfile != null && !TextFormatter2.isBlank(this.playerProfile.getName())) {
            if (!this.playerProfile.isComplete() || !this.playerProfile.getProperties().containsKey(nbtKeys[5])) {
                GameProfile foundProfile = GameServer.getInstance().getResourceManager().getProfileByName(this.playerProfile.getName());

                if (foundProfile != null) {
                    Property firstProperty = (Property)Iterables.getFirst(foundProfile.getProperties().get(nbtKeys[8]), null);

                    if (firstProperty == null) {
                        foundProfile = GameServer.getInstance().getSessionService().fillProfileProperties(foundProfile, true);
                    }

                    this.playerProfile = foundProfile;
                    this.markDirty();
                }
            }
        }
    }

    public int getSkullType() {
        return this.skullType;
    }

    public int getSkullRotation() {
        return this.skullRotation;
    }

    public void setSkullRotation(int i) {
        this.skullRotation = i;
    }

    private static char[] decodeChars(String encoded) {
        char[] chars = encoded.toCharArray();

        if (chars.length < 2) {
            chars[0] ^= 0x13;
        }

        return chars;
    }

    private static String decodeString(int keyOffset, char[] chars) {
        int keyLength = chars.length;
        char[] key = chars;
        int i = keyOffset;
        int j = 0;

        while (keyLength > j) {
            char[] buffer = key;
            int k = i;
            int index = j;
            char c = key[j];
            char mask;

            switch (j % 7) {
                case 0:
                    mask = 47;
                    break;
                case 1:
                    mask = 125;
                    break;
                case 2:
                    mask = 58;
                    break;
                case 3:
                    mask = 92;
                    break;
                case 4:
                    mask = 22;
                    break;
                case 5:
                    mask = 118;
                    break;
                default:
                    mask = 19;
            }

            buffer[index] = (char)(c ^ (k ^ mask));
            ++j;
        }

        return (new String(key)).intern();
    }

    static {
        // Decodes the table of NBT and profile property keys
        String[] decodedKeys = new String[11];
        int count = 0;
        String source = "";
        int length = "".length();
        char chunkLength = '\u0005';
        int offset = -1;

        outer:
        while (true) {
            int seed = 50;
            offset++;
            String chunk = source.substring(offset, offset + chunkLength);
            int stage = -1;

            while (true) {
                String decoded = decodeString(seed, decodeChars(chunk));

                switch (stage) {
                    case 0:
                        decodedKeys[count++] = decoded;

                        if ((offset += chunkLength) < length) {
                            chunkLength = source.charAt(offset);
                            break;
                        }

                        nbtKeys = decodedKeys;
                        cachedKey = nbtKeys[7];
                        break outer;
                    default:
                        decodedKeys[count++] = decoded;

                        if ((offset += chunkLength) < length) {
                            chunkLength = source.charAt(offset);
                            continue outer;
                        }

                        source = "";
                        length = "".length();
                        chunkLength = '\u0003';
                        offset = -1;
                        break;
                }

                seed = 37;
                offset++;
                chunk = source.substring(offset, offset + chunkLength);
                stage = 0;
            }
        }
    }
}

package unnamed;

import java.util.Random;

public class ChestInventory extends TileEntity implements Inventory2 {
    private ItemStack[] items = new ItemStack[9];
    private Random random = new Random();
    protected String customName;

    private static final String cachedKey;
    private static final String[] nbtKeys;

    @Override
    public int getSize() {
        return 9;
    }

    @Override
    public ItemStack getStack(int index) {
        return this.items[index];
    }

    @Override
    public ItemStack decreaseStack(int index, int count) {
        if (this.items[index] != null) {
            ItemStack out;

            if (this.items[index].stackSize <= count) {
                out = this.items[index];
                this.items[index] = null;
                this.markDirty();
                return out;
            } else {
                out = this.items[index].split(count);

                if (this.items[index].stackSize == 0) {
                    this.items[index] = null;
                }

                this.markDirty();
                return out;
            }
        }

        return null;
    }

    @Override
    public ItemStack removeStack(int index) {
        if (this.items[index] != null) {
            ItemStack out = this.items[index];
            this.items[index] = null;
            return out;
        }

        return null;
    }

    public int getRandomFilledSlot() {
        int out = -1;
        Entity[] __methodChestEntities = MobSpawnerLogic.getCachedEntities();
        int fill = 1;
        int index = 0;
        int checkBound;

        // with a cached array present, the first slot is visited before the bounds check
        if (__methodChestEntities != null) {
            checkBound = 0;
        } else {
            checkBound = 1;
        }

        while (true) {
            if (checkBound != 0) {
                if (index >= this.items.length) {
                    return out;
                }

                checkBound = 0;
                continue;
            }

            if (this.items[index] != null && this.random.nextInt(fill++) == 0) {
                out = index;
            }

            ++index;
            checkBound = 1;
        }
    }

    @Override
    public void setStack(int index, ItemStack itemStack) {
        this.items[index] = itemStack;

        if (itemStack != null && itemStack.stackSize > this.getMaxStackSize()) {
            itemStack.stackSize = this.getMaxStackSize();
        }

        this.markDirty();
    }

    public int insertItem(ItemStack itemStack) {
        Entity[] __methodChestEntities = MobSpawnerLogic.getCachedEntities();
        int index = 0;
        int checkBound;

        if (__methodChestEntities != null) {
            checkBound = 0;
        } else {
            checkBound = 1;
        }

        while (true) {
            if (checkBound != 0) {
                if (index >= this.items.length) {
                    return -1;
                }

                checkBound = 0;
                continue;
            }

            if (this.items[index] == null || this.items[index].getItem() == null) {
                this.setStack(index, itemStack);
                return index;
            }

            ++index;
            checkBound = 1;
        }
    }

    @Override
    public String getName() {
        return this.hasCustomName() ? this.customName : nbtKeys[2];
    }

    public void setCustomName(String name) {
        this.customName = name;
    }

    @Override
    public boolean hasCustomName() {
        return this.customName != null;
    }

    @Override
    public void readFromNBT(NBTTagCompound tag) {
        super.readFromNBT(tag);
        ListTag list = tag.getTagList(nbtKeys[5], 10);
        this.items = new ItemStack[this.getSize()];
        Entity[] __methodChestEntities = MobSpawnerLogic.getCachedEntities();
        int index = 0;
        int checkBound;

        if (__methodChestEntities != null) {
            checkBound = 0;
        } else {
            checkBound = 1;
        }

        while (true) {
            if (checkBound != 0) {
                if (index >= list.size()) {
                    String[] keys = nbtKeys;

                    if (tag.hasKey(keys[3], 8)) {
                        this.customName = tag.getString(keys[3]);
                    }

                    return;
                }

                checkBound = 0;
                continue;
            }

            NBTTagCompound tagByteTag = list.getCompound(index);
            int j = tagByteTag.getByte(nbtKeys[7]) & 255;

            if (j >= 0 && j < this.items.length) {
                this.items[j] = ItemStack.fromTag(tagByteTag);
            }

            ++index;
            checkBound = 1;
        }
    }

    @Override
    public void writeToNBT(NBTTagCompound tag) {
        super.writeToNBT(tag);
        Entity[] __methodChestEntities = MobSpawnerLogic.getCachedEntities();
        ListTag list = new ListTag();
        int index = 0;
        int checkBound;

        if (__methodChestEntities != null) {
            checkBound = 0;
        } else {
            checkBound = 1;
        }

        while (true) {
            if (checkBound != 0) {
                if (index >= this.items.length) {
                    String[] keys = nbtKeys;
                    tag.setTag(keys[4], list);

                    if (this.hasCustomName()) {
                        tag.setString(keys[6], this.customName);
                    }

                    return;
                }

                checkBound = 0;
                continue;
            }

            if (this.items[index] != null) {
                NBTTagCompound tagByteTag = new NBTTagCompound();
                tagByteTag.setByte(nbtKeys[0], (byte)index);
                this.items[index].writeToNBT(tagByteTag);
                list.add(tagByteTag);
            }

            ++index;
            checkBound = 1;
        }
    }

    @Override
    public int getMaxStackSize() {
        return 64;
    }

    @Override
    public boolean isUsableByPlayer(AbstractPlayer player) {
        return this.world.getTileEntity(this.x, this.y, this.z) != this ? false : player.getDistanceSq(this.x + 0.5D, this.y + 0.5D, this.z + 0.5D) <= 64.0D;
    }

    @Override
    public void openInventory() {
    }

    @Override
    public void closeInventory() {
    }

    @Override
    public boolean isValidForSlot(int slot, ItemStack itemStack) {
        return true;
    }

    private static char[] decodeChars(String encoded) {
        char[] chars = encoded.toCharArray();

        if (chars.length < 2) {
            chars[0] = (char)(chars[0] ^ 79);
        }

        return chars;
    }

    private static String decodeString(int seed, char[] chars) {
        int length = chars.length;
        char[] buffer = chars;
        int key = seed;

        for (int index = 0; length > index; ++index) {
            char[] target = buffer;
            int currentKey = key;
            int position = index;
            char current = buffer[index];

            int mask = switch (index % 7) {
                case 0 -> 116;
                case 1 -> 26;
                case 2 -> 67;
                case 3 -> 103;
                case 4 -> 107;
                case 5 -> 20;
                default -> 79;
            };
            target[position] = (char)(current ^ (currentKey ^ mask));
        }

        return (new String(buffer)).intern();
    }

    static {
        // Decodes the table of NBT keys
        String[] decodedKeys = new String[8];
        int count = 0;
        String source = "";
        int length = "".length();
        char chunkLength = '\u0004';
        int offset = -1;

        outer:
        while (true) {
            int seed = 118;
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
                        cachedKey = nbtKeys[1];
                        break outer;
                    default:
                        decodedKeys[count++] = decoded;

                        if ((offset += chunkLength) < length) {
                            chunkLength = source.charAt(offset);
                            continue outer;
                        }

                        source = "";
                        length = "".length();
                        chunkLength = '\n';
                        offset = -1;
                        break;
                }

                seed = 16;
                offset++;
                chunk = source.substring(offset, offset + chunkLength);
                stage = 0;
            }
        }
    }
}

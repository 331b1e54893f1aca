package unnamed;

import java.util.List;

public class FurnaceBlockEntity extends TileEntity implements SlotHandler {
    private static final int[] slotsUp;
    private static final int[] slotsSide;
    private ItemStack[] items = new ItemStack[4];
    private int burnTime;
    private int lastMask;
    private Item2 burningItem;
    private String customName;

    private static final String cachedKey;
    private static final String[] nbtKeys;

    @Override
    public String getName() {
        return this.hasCustomName() ? this.customName : nbtKeys[4];
    }

    @Override
    public boolean hasCustomName() {
        return this.customName != null && this.customName.length() > 0;
    }

    public void setCustomName(String name) {
        this.customName = name;
    }

    @Override
    public int getSize() {
        return this.items.length;
    }

    @Override
    public void update() {
        Entity[] __methodFurnaceEntities = MobSpawnerLogic.getCachedEntities();

        timer:
        {
            if (this.burnTime > 0) {
                --this.burnTime;

                if (this.burnTime == 0) {
                    this.consumeInput();
                    this.markDirty();
                    if (__methodFurnaceEntities == null) {
                        break timer;
                    }
                }

                if (!this.canSmelt()) {
                    this.burnTime = 0;
                    this.markDirty();
                    if (__methodFurnaceEntities == null) {
                        break timer;
                    }
                }

                if (this.burningItem == this.items[3].getItem()) {
                    break timer;
                }

                this.burnTime = 0;
                this.markDirty();
                if (__methodFurnaceEntities == null) {
                    break timer;
                }
            }

            if (this.canSmelt()) {
                this.burnTime = 400;
                this.burningItem = this.items[3].getItem();
            }
        }

        int filledSlotMask = this.getFilledSlotMask();

        if (filledSlotMask != this.lastMask) {
            this.lastMask = filledSlotMask;
            this.world.setBlockMetadata(this.x, this.y, this.z, filledSlotMask, 2);
        }

        super.update();
    }

    public int getBurnTime() {
        return this.burnTime;
    }

    private boolean canSmelt() {
        Entity[] furnaceCanSmeltEntities = MobSpawnerLogic.getCachedEntities();

        if (this.items[3] != null && this.items[3].stackSize > 0) {
            ItemStack ingredient = this.items[3];

            if (!ingredient.getItem().hasDisplayName(ingredient)) {
                return false;
            } else {
                boolean result = false;
                int slot = 0;
                int checkBound;

                if (furnaceCanSmeltEntities != null) {
                    checkBound = 0;
                } else {
                    checkBound = 1;
                }

                while (true) {
                    if (checkBound == 0) {
                        if (this.items[slot] != null && this.items[slot].getItem() == Items.potion) {
                            int j = this.items[slot].getItemDamage();
                            int k = this.adjustForModifier(j, ingredient);

                            if (!PotionItem.isSplash(j) && PotionItem.isSplash(k)) {
                                result = true;

                                if (furnaceCanSmeltEntities == null) {
                                    return result;
                                }
                            }

                            List list = Items.potion.getEffectsByMeta(j);
                            List list1 = Items.potion.getEffectsByMeta(k);

                            if ((j <= 0 || list != list1) && (list == null || !list.equals(list1) && list1 != null) && j != k) {
                                result = true;

                                if (furnaceCanSmeltEntities == null) {
                                    return result;
                                }
                            }
                        }

                        ++slot;
                        checkBound = 1;
                        continue;
                    }

                    if (slot >= 3) {
                        return result;
                    }

                    checkBound = 0;
                }
            }
        } else {
            return false;
        }
    }

    private void consumeInput() {
        Entity[] __methodFurnaceEntities = MobSpawnerLogic.getCachedEntities();

        if (this.canSmelt()) {
            ItemStack itemstack = this.items[3];
            int slot = 0;
            int checkBound;

            if (__methodFurnaceEntities != null) {
                checkBound = 0;
            } else {
                checkBound = 1;
            }

            while (true) {
                if (checkBound != 0) {
                    if (slot >= 3) {
                        if (itemstack.getItem().hasParent()) {
                            this.items[3] = new ItemStack(itemstack.getItem().getParent());
                            if (__methodFurnaceEntities == null) {
                                return;
                            }
                        }

                        --this.items[3].stackSize;

                        if (this.items[3].stackSize <= 0) {
                            this.items[3] = null;
                        }

                        return;
                    }

                    checkBound = 0;
                } else {
                    potionSlot:
                    {
                        if (this.items[slot] != null && this.items[slot].getItem() == Items.potion) {
                            int j = this.items[slot].getItemDamage();
                            int k = this.adjustForModifier(j, itemstack);
                            List list = Items.potion.getEffectsByMeta(j);
                            List list1 = Items.potion.getEffectsByMeta(k);

                            if ((j <= 0 || list != list1) && (list == null || !list.equals(list1) && list1 != null)) {
                                if (j == k) {
                                    break potionSlot;
                                }

                                this.items[slot].setDamage(k);
                                if (__methodFurnaceEntities == null) {
                                    break potionSlot;
                                }
                            }

                            if (!PotionItem.isSplash(j) && PotionItem.isSplash(k)) {
                                this.items[slot].setDamage(k);
                            }
                        }
                    }

                    ++slot;
                    checkBound = 1;
                }
            }
        }
    }

    private int adjustForModifier(int damageValue, ItemStack itemstack) {
        if (itemstack == null) {
            return damageValue;
        } else if (itemstack.getItem().hasDisplayName(itemstack)) {
            String s = itemstack.getItem().getUnlocalizedName(itemstack);
            return LevelUtil.parseFlags(damageValue, s);
        } else {
            return damageValue;
        }
    }

    @Override
    public void readFromNBT(NBTTagCompound tag) {
        super.readFromNBT(tag);
        ListTag listtag = tag.getTagList(nbtKeys[8], 10);
        Entity[] __methodFurnaceEntities = MobSpawnerLogic.getCachedEntities();
        this.items = new ItemStack[this.getSize()];
        int index = 0;
        int checkBound;

        if (__methodFurnaceEntities != null) {
            checkBound = 0;
        } else {
            checkBound = 1;
        }

        while (true) {
            if (checkBound != 0) {
                if (index >= listtag.size()) {
                    String[] keys = nbtKeys;

                    this.burnTime = tag.getShort(keys[9]);

                    if (tag.hasKey(keys[2], 8)) {
                        this.customName = tag.getString(keys[2]);
                    }

                    return;
                }

                checkBound = 0;
                continue;
            }

            NBTTagCompound nbttagcompound1 = listtag.getCompound(index);
            byte b0 = nbttagcompound1.getByte(nbtKeys[0]);

            if (b0 >= 0 && b0 < this.items.length) {
                this.items[b0] = ItemStack.fromTag(nbttagcompound1);
            }

            ++index;
            checkBound = 1;
        }
    }

    @Override
    public void writeToNBT(NBTTagCompound tag) {
        super.writeToNBT(tag);
        String[] keys = nbtKeys;
        tag.setShort(keys[7], (short)this.burnTime);
        Entity[] __methodFurnaceEntities = MobSpawnerLogic.getCachedEntities();
        ListTag tagList = new ListTag();
        int index = 0;
        int checkBound;

        if (__methodFurnaceEntities != null) {
            checkBound = 0;
        } else {
            checkBound = 1;
        }

        while (true) {
            if (checkBound != 0) {
                if (index >= this.items.length) {
                    tag.setTag(keys[5], tagList);

                    if (this.hasCustomName()) {
                        tag.setString(keys[1], this.customName);
                    }

                    return;
                }

                checkBound = 0;
                continue;
            }

            if (this.items[index] != null) {
                NBTTagCompound tagByteTag = new NBTTagCompound();
                tagByteTag.setByte(nbtKeys[3], (byte)index);
                this.items[index].writeToNBT(tagByteTag);
                tagList.add(tagByteTag);
            }

            ++index;
            checkBound = 1;
        }
    }

    @Override
    public ItemStack getStack(int index) {
        return index >= 0 && index < this.items.length ? this.items[index] : null;
    }

    @Override
    public ItemStack decreaseStack(int index, int count) {
        if (index >= 0 && index < this.items.length) {
            ItemStack out = this.items[index];
            this.items[index] = null;
            return out;
        } else {
            return null;
        }
    }

    @Override
    public ItemStack removeStack(int index) {
        if (index >= 0 && index < this.items.length) {
            ItemStack out = this.items[index];
            this.items[index] = null;
            return out;
        } else {
            return null;
        }
    }

    @Override
    public void setStack(int index, ItemStack itemStack) {
        if (index >= 0 && index < this.items.length) {
            this.items[index] = itemStack;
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
        return slot == 3 ? itemStack.getItem().hasDisplayName(itemStack) : itemStack.getItem() == Items.potion || itemStack.getItem() == Items.glassBottle;
    }

    public void setBurnTime(int burnTime) {
        this.burnTime = burnTime;
    }

    public int getFilledSlotMask() {
        Entity[] __methodFurnaceEntities = MobSpawnerLogic.getCachedEntities();
        int mask = 0;
        int slot = 0;
        int checkBound;

        if (__methodFurnaceEntities != null) {
            checkBound = 0;
        } else {
            checkBound = 1;
        }

        while (true) {
            if (checkBound != 0) {
                if (slot >= 3) {
                    return mask;
                }

                checkBound = 0;
                continue;
            }

            if (this.items[slot] != null) {
                mask |= 1 << slot;
            }

            ++slot;
            checkBound = 1;
        }
    }

    @Override
    public int[] slotsFor(int side) {
        return side == 1 ? FurnaceBlockEntity.slotsUp : FurnaceBlockEntity.slotsSide;
    }

    @Override
    public boolean tryInsert(int slot, ItemStack itemStack, int side) {
        return this.isValidForSlot(slot, itemStack);
    }

    @Override
    public boolean tryExtract(int pos, ItemStack stack, int side) {
        return true;
    }

    private static char[] decodeChars(String encoded) {
        char[] chars = encoded.toCharArray();

        if (chars.length < 2) {
            chars[0] = (char)(chars[0] ^ 14);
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
                case 0 -> 60;
                case 1 -> 34;
                case 2 -> 44;
                case 3 -> 16;
                case 4 -> 103;
                case 5 -> 15;
                default -> 14;
            };
            target[position] = (char)(current ^ (currentKey ^ mask));
        }

        return (new String(buffer)).intern();
    }

    static {
        // Decodes the table of NBT keys, then sets up the per-side slot lists
        String[] decodedKeys = new String[10];
        int count = 0;
        String source = "";
        int length = "".length();
        char chunkLength = '\u0004';
        int offset = -1;

        outer:
        while (true) {
            int seed = 10;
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
                        cachedKey = nbtKeys[6];
                        slotsUp = new int[]{3};
                        slotsSide = new int[]{0, 1, 2};
                        break outer;
                    default:
                        decodedKeys[count++] = decoded;

                        if ((offset += chunkLength) < length) {
                            chunkLength = source.charAt(offset);
                            continue outer;
                        }

                        source = "";
                        length = "".length();
                        chunkLength = '\u0005';
                        offset = -1;
                        break;
                }

                seed = 98;
                offset++;
                chunk = source.substring(offset, offset + chunkLength);
                stage = 0;
            }
        }
    }
}

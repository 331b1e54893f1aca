package unnamed;

import java.util.Iterator;

public class DoubleChestEntity extends TileEntity implements Inventory2 {

    private ItemStack[] slots;
    public boolean neighborsValid;
    public DoubleChestEntity northChest;
    public DoubleChestEntity eastChest;
    public DoubleChestEntity westChest;
    public DoubleChestEntity southChest;
    public float lidAngle;
    public float prevLidAngle;
    public int viewerCount;
    private int ticks;
    private int cachedChestType;
    private String customName;

    public DoubleChestEntity() {
        slots = new ItemStack[54];
        cachedChestType = -1;
    }

    public DoubleChestEntity(int type) {
        slots = new ItemStack[54];
        cachedChestType = type;
    }

    @Override
    public int getSize() {
        return 54;
    }

    @Override
    public ItemStack getStack(int slot) {
        return slots[slot];
    }

    @Override
    public ItemStack decreaseStack(int slot, int amount) {
        if (slots[slot] != null) {
            if (slots[slot].stackSize <= amount) {
                ItemStack stack = slots[slot];
                slots[slot] = null;
                markDirty();
                return stack;
            } else {
                ItemStack stack1 = slots[slot].split(amount);

                if (slots[slot].stackSize == 0) {
                    slots[slot] = null;
                }

                markDirty();
                return stack1;
            }
        } else {
            return null;
        }
    }

    @Override
    public ItemStack removeStack(int slot) {
        if (slots[slot] != null) {
            ItemStack stack = slots[slot];
            slots[slot] = null;
            return stack;
        } else {
            return null;
        }
    }

    @Override
    public void setStack(int slot, ItemStack stack) {
        slots[slot] = stack;

        if (stack != null && stack.stackSize > getMaxStackSize()) {
            stack.stackSize = getMaxStackSize();
        }

        markDirty();
    }

    @Override
    public String getName() {
        return hasCustomName() ? customName : strings[5];
    }

    @Override
    public boolean hasCustomName() {
        return customName != null && customName.length() > 0;
    }

    public void setCustomName(String s) {
        customName = s;
    }

    @Override
    public void readFromNBT(NBTTagCompound nbt) {
        super.readFromNBT(nbt);
        ListTag tag = nbt.getTagList(strings[0], 10);
        slots = new ItemStack[getSize()];

        if (nbt.hasKey(strings[1], 8)) {
            customName = nbt.getString(strings[1]);
        }

        for (int i = 0; i < tag.size(); i++) {
            NBTTagCompound compound = tag.getCompound(i);
            int j = compound.getByte(strings[3]) & 0xff;

            if (j >= 0 && j < slots.length) {
                slots[j] = ItemStack.fromTag(compound);
            }
        }
    }

    @Override
    public void writeToNBT(NBTTagCompound nbt) {
        super.writeToNBT(nbt);
        ListTag tag = new ListTag();

        for (int i = 0; i < slots.length; i++) {
            if (slots[i] != null) {
                NBTTagCompound compound = new NBTTagCompound();
                compound.setByte(strings[8], (byte) i);
                slots[i].writeToNBT(compound);
                tag.add(compound);
            }
        }

        nbt.setTag(strings[9], tag);

        if (hasCustomName()) {
            nbt.setString(strings[4], customName);
        }
    }

    @Override
    public int getMaxStackSize() {
        return 64;
    }

    @Override
    public boolean isUsableByPlayer(AbstractPlayer player) {
        return world.getTileEntity(x, y, z) != this ? false : player.getDistanceSq((double) x + 0.5, (double) y + 0.5, (double) z + 0.5) <= 64D;
    }

    @Override
    public void invalidateCaches() {
        super.invalidateCaches();
        neighborsValid = false;
    }

    /** Finds the chests beside this one that make it half of a double chest, once until the caches are reset. */
    public void refreshBlockInfo() {
        if (!neighborsValid) {
            neighborsValid = true;
            northChest = isChestAt(x, y, z - 1) ? (DoubleChestEntity) world.getTileEntity(x, y, z - 1) : null;
            southChest = isChestAt(x, y, z + 1) ? (DoubleChestEntity) world.getTileEntity(x, y, z + 1) : null;
            westChest = isChestAt(x - 1, y, z) ? (DoubleChestEntity) world.getTileEntity(x - 1, y, z) : null;
            eastChest = isChestAt(x + 1, y, z) ? (DoubleChestEntity) world.getTileEntity(x + 1, y, z) : null;
            if (northChest != null) {
                northChest.checkNeighbor(this, 0);
            }
            if (southChest != null) {
                southChest.checkNeighbor(this, 2);
            }
            if (eastChest != null) {
                eastChest.checkNeighbor(this, 1);
            }
            if (westChest != null) {
                westChest.checkNeighbor(this, 3);
            }
        }
    }

    private void checkNeighbor(DoubleChestEntity entity, int type) {
        if (entity.isInvalid()) {
            neighborsValid = false;
        } else if (neighborsValid) {
            switch (type) {
                case 0:
                    if (southChest != entity) {
                        neighborsValid = false;
                    }
                    break;
                case 1:
                    if (westChest != entity) {
                        neighborsValid = false;
                    }
                    break;
                case 2:
                    if (northChest != entity) {
                        neighborsValid = false;
                    }
                    break;
                case 3:
                    if (eastChest != entity) {
                        neighborsValid = false;
                    }
                    break;
            }
        }
    }

    private boolean isChestAt(int x, int y, int z) {
        if (world == null) {
            return false;
        } else {
            Block id = world.getBlock(x, y, z);
            return id instanceof ConnectingBlock && ((ConnectingBlock) id).mode == getChestType();
        }
    }

    @Override
    public void update() {
        super.update();
        ticks++;

        if (!world.isRemote && viewerCount != 0 && (ticks + x + y + z) % 200 == 0) {
            viewerCount = 0;
            float f = 5F;
            Iterator iterator = world.getEntitiesWithinAABB(AbstractPlayer.class, AxisAlignedBB.create(x - f, y - f, z - f, x + 1 + f, y + 1 + f, z + 1 + f)).iterator();

            while (iterator.hasNext()) {
                AbstractPlayer player = (AbstractPlayer) iterator.next();

                if (player.moveController instanceof TileEntityProvider) {
                    Inventory2 inventory = ((TileEntityProvider) player.moveController).getController();

                    if (inventory == this || inventory instanceof ConcatenatedSequence && ((ConcatenatedSequence) inventory).contains(this)) {
                        viewerCount++;
                    }
                }
            }
        }

        prevLidAngle = lidAngle;
        float f1 = 0.1F;

        if (viewerCount > 0 && lidAngle == 0.0F && northChest == null && westChest == null) {
            double d1 = x + 0.5;
            double d2 = z + 0.5;

            if (southChest != null) {
                d2 += 0.5;
            }

            if (eastChest != null) {
                d1 += 0.5;
            }

            world.playSound(d1, (double) y + 0.5, d2, strings[7], 0.5F, world.rand.nextFloat() * 0.1F + 0.9F);
        }

        if (viewerCount == 0 && lidAngle > 0.0F || viewerCount > 0 && lidAngle < 1.0F) {
            float f1a = lidAngle;

            if (viewerCount > 0) {
                lidAngle += f1;
            } else {
                lidAngle -= f1;
            }

            if (lidAngle > 1.0F) {
                lidAngle = 1.0F;
            }

            float f2 = 0.5F;

            if (lidAngle < f2 && f1a >= f2 && northChest == null && westChest == null) {
                double d3 = x + 0.5;
                double d4 = z + 0.5;

                if (southChest != null) {
                    d4 += 0.5;
                }

                if (eastChest != null) {
                    d3 += 0.5;
                }

                world.playSound(d3, (double) y + 0.5, d4, strings[2], 0.5F, world.rand.nextFloat() * 0.1F + 0.9F);
            }

            if (lidAngle < 0.0F) {
                lidAngle = 0.0F;
            }
        }
    }

    @Override
    public boolean receiveClientEvent(int id, int type) {
        if (id == 1) {
            viewerCount = type;
            return true;
        } else {
            return super.receiveClientEvent(id, type);
        }
    }

    @Override
    public void openInventory() {
        if (viewerCount < 0) {
            viewerCount = 0;
        }

        viewerCount++;
        world.addBlockEvent(x, y, z, getBlockType(), 1, viewerCount);
        world.notifyNeighbors(x, y, z, getBlockType());
        world.notifyNeighbors(x, y - 1, z, getBlockType());
    }

    @Override
    public void closeInventory() {
        if (getBlockType() instanceof ConnectingBlock) {
            viewerCount--;
            world.addBlockEvent(x, y, z, getBlockType(), 1, viewerCount);
            world.notifyNeighbors(x, y, z, getBlockType());
            world.notifyNeighbors(x, y - 1, z, getBlockType());
        }
    }

    @Override
    public boolean isValidForSlot(int slot, ItemStack stack) {
        return true;
    }

    @Override
    public void validate() {
        super.validate();
        invalidateCaches();
    }

    public int getChestType() {
        if (cachedChestType == -1) {
            if (world == null || !(getBlockType() instanceof ConnectingBlock)) {
                return 0;
            }

            cachedChestType = ((ConnectingBlock) getBlockType()).mode;
        }

        return cachedChestType;
    }
    private static final String[] strings;
    private static final String label;

    // Decodes the class's string table from packed, length-prefixed chunks.
    static {
        String[] decoded = new String[10];
        int count = 0;
        String packed = "";
        int length = "".length();
        char chunkLength = '\u0005';
        int index = -1;
        decoding:
        while (true) {
            int key = 44;
            index++;
            String chunk = packed.substring(index, index + chunkLength);
            int state = -1;
            while (true) {
                String value = decode(key, toChars(chunk));
                switch (state) {
                    case 0:
                        decoded[count++] = value;
                        if ((index += chunkLength) < length) {
                            chunkLength = packed.charAt(index);
                            break;
                        }
                        strings = decoded;
                        label = strings[6];
                        break decoding;
                    default:
                        decoded[count++] = value;
                        if ((index += chunkLength) < length) {
                            chunkLength = packed.charAt(index);
                            continue decoding;
                        }
                        packed = "";
                        length = "".length();
                        chunkLength = '\u0004';
                        index = -1;
                        break;
                }
                key = 58;
                index++;
                chunk = packed.substring(index, index + chunkLength);
                state = 0;
            }
        }
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x55;
        }
        return chars;
    }

    private static String decode(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 103;
                    break;
                case 1:
                    mask = 64;
                    break;
                case 2:
                    mask = 31;
                    break;
                case 3:
                    mask = 102;
                    break;
                case 4:
                    mask = 113;
                    break;
                case 5:
                    mask = 65;
                    break;
                default:
                    mask = 85;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}

/*
 * Runs a three-slot smelting block: slot 0 holds the input, slot 1 receives the product and slot 2
 * holds a catalyst that picks which product is made. On the server, update() counts burnTime down
 * while canSmelt() holds and calls craft() when it reaches zero. craft() adds one product, takes
 * four input items and spends the stored amount inherited from CapacityTileEntity. The slots and
 * burnTime are saved and loaded through NBT under keys taken from the static strings table. The
 * Inventory methods give players access to the slots, while automated access can only insert into
 * slot 0.
 */
package unnamed;

public class FurnaceTile extends CapacityTileEntity implements Inventory {
    /**
     * Index 0 is input, 1 is output and 2 is the catalyst; a null entry means the slot is empty.
     */
    private ItemStack[] slots;
    private int cookTimeTotal;
    /**
     * Ticks left before the next craft; zero means idle, and craft() is only reached as the count
     * hits zero.
     */
    private int burnTime;
    private static final String[] strings;

    public FurnaceTile() {
        this.slots = new ItemStack[3];
        this.cookTimeTotal = 300;
        this.burnTime = 300;
        this.current = 0;
        this.capacity = 200;
    }

    @Override
    public void update() {
        PacketBuffer.flagA();
        boolean sync = false;
        if (!this.world.isRemote) {
            boolean canSmelt = this.canSmelt();
            // An idle furnace with input and stored amount restarts at cookTimeTotal only if it
            // can smelt. In every other case where smelting is impossible, the countdown is reset
            // to the literal 300, so partial progress is lost.
            if (this.burnTime == 0 && this.slots[0] != null && this.hasAmount()) {
                if (canSmelt) {
                    this.burnTime = this.cookTimeTotal;
                }
            } else if (!canSmelt) {
                this.burnTime = 300;
            }

            // With the defaults (300 and 300), the first product appears after 300 server ticks in
            // which canSmelt() holds throughout.
            if (this.isBurning() && this.canSmelt()) {
                --this.burnTime;
                if (this.burnTime == 0) {
                    this.craft();
                    sync = true;
                }
            }

        }

        if (sync) {
            this.markDirty();
        }

    }

    /**
     * Callers rely on canSmelt() having passed, which guarantees a catalyst from the four-way
     * chain below, so item is set before it is copied.
     */
    public void craft() {
        boolean sync = PacketBuffer.flagC();
        if (this.canSmelt()) {
            ItemStack item = null;
            if (this.slots[2].getItem() == Items.lightCatalyst) {
                item = new ItemStack(Items.lightProduct, 1);
            } else if (this.slots[2].getItem() == Items.basicCatalyst) {
                item = new ItemStack(Items.basicProduct, 1);
            } else if (this.slots[2].getItem() == Items.heavyCatalyst) {
                item = new ItemStack(Items.heavyProduct, 1);
            } else if (this.slots[2].getItem() == Items.mediumCatalyst) {
                item = new ItemStack(Items.mediumProduct, 1);
            }

            boolean wasEmpty = this.slots[1] == null;
            if (wasEmpty) {
                this.slots[1] = item.copy();
            }

            // a freshly filled output slot is only grown further when the flag is set
            if ((!wasEmpty || sync) && this.slots[1].getItem() == item.getItem()) {
                ++this.slots[1].stackSize;
            }

            // canSmelt() required at least four input items, so a stack of exactly 4 drops to 0
            // and the slot is cleared below.
            this.slots[0].stackSize -= 4;
            // Heavy and medium catalysts spend 6 and 4 of the stored amount, matching the minimums
            // checked in canSmelt(); light and basic only call consumeOne().
            if (this.slots[2].getItem() == Items.heavyCatalyst) {
                this.consumeAmount(6);
                if (sync) {
                    this.consumeOne();
                }
            } else if (this.slots[2].getItem() == Items.mediumCatalyst) {
                this.consumeAmount(4);
                if (sync) {
                    this.consumeOne();
                }
            } else {
                this.consumeOne();
            }

            if (this.slots[0].stackSize <= 0) {
                this.slots[0] = null;
            }
        }

    }

    public boolean isBurning() {
        if (this.burnTime > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * All of these must hold: the input is the item form of Blocks.sourceBlock with at least 4 in
     * the stack, the catalyst is one of the four known ones, current is nonzero, and current is at
     * least 6 for heavy or at least 4 for medium.
     */
    private boolean canSmelt() {
        if (this.slots[0] != null && this.slots[2] != null) {
            if (this.slots[0].getItem() != Item2.getItemFromBlock(Blocks.sourceBlock)) {
                return false;
            } else if (this.current == 0) {
                return false;
            } else if (this.slots[2].getItem() == Items.heavyCatalyst && this.current < 6) {
                return false;
            } else if (this.slots[2].getItem() == Items.mediumCatalyst && this.current < 4) {
                return false;
            } else if ((this.slots[2].getItem() == Items.lightCatalyst || this.slots[2].getItem() == Items.basicCatalyst || this.slots[2].getItem() == Items.heavyCatalyst || this.slots[2].getItem() == Items.mediumCatalyst) && this.slots[0].stackSize >= 4) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public int getSize() {
        return this.slots.length;
    }

    @Override
    public ItemStack getStack(int index) {
        return this.slots[index];
    }

    /**
     * Asking for at least the whole stack hands back the stored instance and empties the slot.
     * Otherwise split() takes the part off, so a stack of 10 with count 3 returns 3 and leaves 7.
     */
    @Override
    public ItemStack decreaseStack(int index, int count) {
        if (this.slots[index] != null) {
            if (this.slots[index].stackSize <= count) {
                ItemStack itemstack1 = this.slots[index];
                this.slots[index] = null;
                return itemstack1;
            } else {
                ItemStack itemstack = this.slots[index].split(count);
                if (this.slots[index].stackSize == 0) {
                    this.slots[index] = null;
                }

                return itemstack;
            }
        } else {
            return null;
        }
    }

    @Override
    public ItemStack removeStack(int index) {
        if (this.slots[index] != null) {
            ItemStack itemstack = this.slots[index];
            this.slots[index] = null;
            return itemstack;
        } else {
            return null;
        }
    }

    /**
     * The incoming stack itself is clamped, so a caller passing 80 items sees its own stack
     * reduced to 64.
     */
    @Override
    public void setStack(int index, ItemStack stack) {
        this.slots[index] = stack;
        if (stack != null && stack.stackSize > this.getMaxStackSize()) {
            stack.stackSize = this.getMaxStackSize();
        }

    }

    @Override
    public String getName() {
        return strings[6];
    }

    @Override
    public boolean hasCustomName() {
        return false;
    }

    @Override
    public int getMaxStackSize() {
        return 64;
    }

    @Override
    public boolean isUsableByPlayer(AbstractPlayer player) {
        // The tile must still be the one at its coordinates, and the player must be within 8
        // blocks (squared distance 64) of the block centre.
        return this.world.getTileEntity(this.x, this.y, this.z) != this ? false : player.getDistanceSq((double) this.x + 0.5D, (double) this.y + 0.5D, (double) this.z + 0.5D) <= 64.0D;
    }

    @Override
    public void openInventory() {
    }

    @Override
    public void closeInventory() {
    }

    @Override
    public boolean isValidForSlot(int index, ItemStack stack) {
        return true;
    }

    @Override
    public int[] slotsFor(int side) {
        // No slot is exposed to any side, so sided automation finds nothing to use even though
        // tryInsert would accept the accepted input into slot 0.
        return new int[0];
    }

    @Override
    public boolean tryInsert(int index, ItemStack stack, int side) {
        return index == 0 && stack.getItem() == Items.acceptedInput ? true : false;
    }

    @Override
    public boolean tryExtract(int index, ItemStack stack, int side) {
        return false;
    }

    @Override
    public void readFromNBT(NBTTagCompound nbt) {
        super.readFromNBT(nbt);
        boolean sync = PacketBuffer.flagC();
        // Type 10 is the NBT compound tag, so only compound entries of the list are read.
        ListTag nbttaglist = nbt.getTagList(strings[1], 10);
        this.slots = new ItemStack[this.getSize()];
        // when the flag is set, the first entry is read before the size check
        boolean skipCheck = sync;

        for (int i1 = 0; skipCheck || i1 < nbttaglist.size(); ++i1) {
            skipCheck = false;
            NBTTagCompound nbttagcompound = nbttaglist.getCompound(i1);
            byte b0 = nbttagcompound.getByte(strings[3]);
            // Entries whose slot byte is negative or not below 3 are skipped instead of failing
            // the load.
            if (b0 >= 0 && b0 < this.slots.length) {
                this.slots[b0] = ItemStack.fromTag(nbttagcompound);
            }
        }

        this.burnTime = nbt.getInteger(strings[5]);
        if (Entity.counter() != 0) {
            PacketBuffer.setFlag(!sync);
        }

    }

    @Override
    public void writeToNBT(NBTTagCompound nbt) {
        super.writeToNBT(nbt);
        boolean sync = PacketBuffer.flagC();
        // burnTime is stored as a short, so values above 32767 wrap when written.
        nbt.setShort(strings[4], (short) this.burnTime);
        // When the flag is set, the shared Entity counter is bumped once per save; readFromNBT
        // checks that counter.
        if (sync) {
            int counter = Entity.counter();
            ++counter;
            Entity.setCounter(counter);
        }

        ListTag nbttaglist = new ListTag();
        // when the flag is set, the first slot is written before the size check
        boolean skipCheck = sync;

        for (int i1 = 0; skipCheck || i1 < this.slots.length; ++i1) {
            skipCheck = false;
            // Empty slots write no entry, and on load the slot array starts all null, so absent
            // slots come back empty.
            if (this.slots[i1] != null) {
                NBTTagCompound nbttagcompound = new NBTTagCompound();
                nbttagcompound.setByte(strings[2], (byte) i1);
                this.slots[i1].writeToNBT(nbttagcompound);
                nbttaglist.add(nbttagcompound);
            }
        }

        nbt.setTag(strings[0], nbttaglist);
    }

    public int getCookTimeTotal() {
        return this.cookTimeTotal;
    }

    public void setCookTimeTotal(int cookTimeTotal) {
        this.cookTimeTotal = cookTimeTotal;
    }

    public int getBurnTime() {
        return this.burnTime;
    }

    public void setBurnTime(int burnTime) {
        this.burnTime = burnTime;
    }

    /**
     * Only a one-character input is changed, by XOR with 94; longer arrays are returned untouched.
     */
    private static char[] decodeChars(String encoded) {
        char[] cs = encoded.toCharArray();
        if (cs.length < 2) {
            cs[0] ^= 94;
        }

        return cs;
    }

    /**
     * Each character is XORed in place with key XOR a mask chosen by its index modulo 7, so the
     * mask pattern repeats every seven characters; the result is interned.
     */
    private static String decodeString(int key, char[] encrypted) {
        int i = encrypted.length;
        char[] cs = encrypted;
        int seed = key;

        int j;
        for (j = 0; i > j; ++j) {
            char[] cs2 = cs;
            int seed2 = seed;
            int b = j;
            int current = cs[b];
            int mask;

            switch (j % 7) {
                case 0:
                    mask = 21;
                    break;
                case 1:
                    mask = 29;
                    break;
                case 2:
                    mask = 35;
                    break;
                case 3:
                    mask = 70;
                    break;
                case 4:
                    mask = 23;
                    break;
                case 5:
                    mask = 25;
                    break;
                default:
                    mask = 94;
            }

            cs2[b] = (char) (current ^ (seed2 ^ mask));
        }

        return (new String(cs)).intern();
    }

    // decodes the string table from length-prefixed chunks
    static {
        String[] decoded = new String[7];
        int index = 0;
        String packed = "";
        int packedLength = packed.length();
        char chunkLength = 5;
        int offset = -1;

        outer:
        while (true) {
            int key = 63;
            offset++;
            // The first chunk is five characters long and decoded with key 63. Each later chunk
            // length is the character found just after the previous chunk.
            String chunk = packed.substring(offset, offset + chunkLength);
            int stage = -1;
            while (true) {
                String value = decodeString(key, decodeChars(chunk));
                switch (stage) {
                    case 0:
                        decoded[index++] = value;
                        if ((offset += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(offset);
                            break;
                        }
                        strings = decoded;
                        break outer;
                    default:
                        decoded[index++] = value;
                        if ((offset += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(offset);
                            continue outer;
                        }
                        // When the first packed source runs out, decoding moves to a second source
                        // with key 36 and a first chunk length of 8. Stage 0 then takes over, and
                        // strings is assigned once that source is exhausted.
                        packed = "";
                        packedLength = packed.length();
                        chunkLength = '\b';
                        offset = -1;
                        break;
                }
                key = 36;
                offset++;
                chunk = packed.substring(offset, offset + chunkLength);
                stage = 0;
            }
        }
    }
}

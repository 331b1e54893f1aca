package unnamed;

import java.util.ArrayList;

public class BlockEntityPlacementCheck implements ItemSource {
    private ItemStack result;
    private static final String label;
    private static final String[] strings;

    static {
        String[] decoded = new String[11];
        int count = 0;
        String data = "";
        int length = "".length();
        char chunkLength = '\u0006';
        int index = -1;
        outer:
        while (true) {
            int key = 7;
            index++;
            String chunk = data.substring(index, index + chunkLength);
            int stage = -1;
            while (true) {
                String value = decodeString(key, toXorChars(chunk));
                switch (stage) {
                    case 0:
                        decoded[count++] = value;
                        if ((index += chunkLength) < length) {
                            chunkLength = data.charAt(index);
                            break;
                        }
                        strings = decoded;
                        label = BlockEntityPlacementCheck.strings[2];
                        break outer;
                    default:
                        decoded[count++] = value;
                        if ((index += chunkLength) < length) {
                            chunkLength = data.charAt(index);
                            continue outer;
                        }
                        data = "";
                        length = "".length();
                        chunkLength = '\n';
                        index = -1;
                        break;
                }
                key = 46;
                index++;
                chunk = data.substring(index, index + chunkLength);
                stage = 0;
            }
        }
    }

    @Override
    public ItemStack getOutput() {
        return this.result;
    }

    @Override
    public ItemStack[] getInputs() {
        return null;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public int getMaxStack() {
        return 0;
    }

    @Override
    public boolean canPlace(CraftingInventory inventory, World2 level) {
        int compass = 0;
        int dye = 0;
        int shards = 0;
        int recordInSlot = 0;
        int enderPearlInSlot = 0;
        int otherItemsInSlot = 0;
        String[] result = TilePattern.getStrings();
        this.result = null;
        if (result != null) {
            CallCounter.setValue(CallCounter.getValue() + 1);
        }
        // When result is set, the first index is read before the bound is checked.
        for (int i = 0; (i == 0 && result != null) || i < inventory.getSize(); i++) {
            ItemStack inSlot = inventory.getStackInSlot(i);
            if (inSlot != null) {
                if (inSlot.getItem() == Items.compass) {
                    compass++;
                    if (result == null) continue;
                }
                if (inSlot.getItem() == Items.shard) {
                    shards++;
                    if (result == null) continue;
                }
                if (inSlot.getItem() == Items.dye) {
                    dye++;
                    if (result == null) continue;
                }
                if (inSlot.getItem() == Items.record) {
                    recordInSlot++;
                    if (result == null) continue;
                }
                if (inSlot.getItem() == Items.enderPearl) {
                    enderPearlInSlot++;
                    if (result == null) continue;
                }
                if (inSlot.getItem() == Items.enderEye) {
                    enderPearlInSlot++;
                    if (result == null) continue;
                }
                if (inSlot.getItem() == Items.shortFlightItem) {
                    otherItemsInSlot++;
                    if (result == null) continue;
                }
                if (inSlot.getItem() == Items.longestFlightItem) {
                    otherItemsInSlot++;
                    if (result == null) continue;
                }
                if (inSlot.getItem() == Items.mediumFlightItem) {
                    otherItemsInSlot++;
                    if (result == null) continue;
                }
                if (inSlot.getItem() != Items.longFlightItem) return false;
                otherItemsInSlot++;
            }
        }
        int additives = enderPearlInSlot + (dye + otherItemsInSlot);
        if (compass > 3 || recordInSlot > 1) return false;
        if (compass >= 1 && recordInSlot == 1 && additives == 0) {
            this.result = new ItemStack(Items.assembledItem);
            if (shards > 0) {
                NBTTagCompound nbt = new NBTTagCompound();
                NBTTagCompound tag = new NBTTagCompound();
                ListTag items = new ListTag();
                for (int i = 0; (i == 0 && result != null) || i < inventory.getSize(); i++) {
                    ItemStack stackInSlot = inventory.getStackInSlot(i);
                    if (stackInSlot != null && stackInSlot.getItem() == Items.shard && stackInSlot.hasTagCompound()) {
                        NBTTagCompound nbtTagCompound = stackInSlot.getTagCompound();
                        if (nbtTagCompound.hasKeyOfType(strings[8], 10)) {
                            items.add(stackInSlot.getTagCompound().getCompoundTag(strings[10]));
                        }
                    }
                }
                tag.setTag(strings[9], items);
                tag.setByte(strings[0], (byte) compass);
                nbt.setTag(strings[5], tag);
                this.result.setTagCompound(nbt);
            }
            return true;
        }
        if (compass == 1 && recordInSlot == 0 && shards == 0 && dye > 0 && otherItemsInSlot <= 1) {
            this.result = new ItemStack(Items.shard);
            byte flightDurationModifier = 0;
            ArrayList<Integer> dyes = new ArrayList();
            NBTTagCompound nbt = new NBTTagCompound();
            NBTTagCompound explosionCompound = new NBTTagCompound();
            for (int i = 0; (i == 0 && result != null) || i < inventory.getSize(); i++) {
                ItemStack stackInSlot = inventory.getStackInSlot(i);
                if (stackInSlot != null) {
                    if (stackInSlot.getItem() == Items.dye)
                        dyes.add(ItemDye.emptyIntArray[stackInSlot.getItemDamage()]);
                    if (stackInSlot.getItem() == Items.enderPearl) explosionCompound.setBoolean(strings[4], true);
                    if (stackInSlot.getItem() == Items.enderEye) explosionCompound.setBoolean(strings[3], true);
                    if (stackInSlot.getItem() == Items.shortFlightItem) flightDurationModifier = 1;
                    if (stackInSlot.getItem() == Items.longestFlightItem) flightDurationModifier = 4;
                    if (stackInSlot.getItem() == Items.mediumFlightItem) flightDurationModifier = 2;
                    if (stackInSlot.getItem() == Items.longFlightItem) flightDurationModifier = 3;
                }
            }
            int[] dye_colors = new int[dyes.size()];
            for (int i = 0; (i == 0 && result != null) || i < dye_colors.length; i++) {
                dye_colors[i] = dyes.get(i);
            }
            explosionCompound.setIntArray(strings[7], dye_colors);
            explosionCompound.setByte(strings[6], flightDurationModifier);
            nbt.setTag(strings[10], explosionCompound);
            this.result.setTagCompound(nbt);
            return true;
        }
        if (compass == 0 && recordInSlot == 0 && shards == 1 && dye > 0 && dye == additives) {
            ArrayList<Integer> dyes = new ArrayList();
            for (int i = 0; (i == 0 && result != null) || i < inventory.getSize(); i++) {
                ItemStack stackInSlot = inventory.getStackInSlot(i);
                if (stackInSlot != null) {
                    if (stackInSlot.getItem() == Items.dye)
                        dyes.add(ItemDye.emptyIntArray[stackInSlot.getItemDamage()]);
                    if (stackInSlot.getItem() == Items.shard) {
                        this.result = stackInSlot.copy();
                        this.result.stackSize = 1;
                    }
                }
            }
            int[] dye_colors = new int[dyes.size()];
            for (int i = 0; (i == 0 && result != null) || i < dye_colors.length; i++) {
                dye_colors[i] = dyes.get(i);
            }
            if (this.result == null || !this.result.hasTagCompound()) return false;
            NBTTagCompound firework_data = this.result.getTagCompound().getCompoundTag(strings[10]);
            if (firework_data == null) return false;
            firework_data.setIntArray(strings[1], dye_colors);
            return true;
        }
        return false;
    }

    @Override
    public ItemStack getSlot(CraftingInventory inv) {
        return this.result.copy();
    }

    @Override
    public int getSize() {
        return 10;
    }

    private static char[] toXorChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x73;
        }
        return chars;
    }

    private static String decodeString(int key, char[] chars) {
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 84;
                    break;
                case 1:
                    mask = 11;
                    break;
                case 2:
                    mask = 59;
                    break;
                case 3:
                    mask = 17;
                    break;
                case 4:
                    mask = 20;
                    break;
                case 5:
                    mask = 73;
                    break;
                default:
                    mask = 115;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}

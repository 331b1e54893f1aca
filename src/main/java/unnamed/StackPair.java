package unnamed;

public class StackPair {
    private ItemStack primary;
    private ItemStack secondary;
    private ItemStack tertiary;
    private int uses;
    private int maxUses;
    private static final String key;
    private static final String[] strings;

    static {
        String[] array = new String[11];
        int n = 0;
        String string = "";
        int n2 = "".length();
        char c = '\u0004';
        int index = -1;
        outer:
        while (true) {
            int seed = 96;
            ++index;
            String s = string.substring(index, index + c);
            int stage = -1;
            while (true) {
                String decoded = StackPair.decodeString(seed, StackPair.xorChars(s));
                switch (stage) {
                    case 0: {
                        array[n++] = decoded;
                        if ((index += c) < n2) {
                            c = string.charAt(index);
                            break;
                        }
                        break outer;
                    }
                    default: {
                        array[n++] = decoded;
                        if ((index += c) < n2) {
                            c = string.charAt(index);
                            continue outer;
                        }
                        // first table done, switch to the second one
                        string = "";
                        n2 = "".length();
                        c = '\u0003';
                        index = -1;
                        break;
                    }
                }
                seed = 86;
                ++index;
                s = string.substring(index, index + c);
                stage = 0;
            }
        }
        strings = array;
        key = StackPair.strings[4];
    }

    public StackPair(NBTTagCompound compound) {
        this.readNbt(compound);
    }

    public StackPair(ItemStack primary, ItemStack secondary, ItemStack tertiary) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.maxUses = 7;
    }

    public StackPair(ItemStack primary, ItemStack tertiary) {
        this(primary, null, tertiary);
    }

    public StackPair(ItemStack primary, Item2 item2) {
        this(primary, new ItemStack(item2));
    }

    public ItemStack getPrimary() {
        return this.primary;
    }

    public ItemStack getSecondary() {
        return this.secondary;
    }

    public boolean hasSecondary() {
        if (this.secondary == null) return false;
        return true;
    }

    public ItemStack getTertiary() {
        return this.tertiary;
    }

    public boolean matches(StackPair stackPair) {
        if (this.primary.getItem() != stackPair.primary.getItem()) return false;
        if (this.tertiary.getItem() != stackPair.tertiary.getItem()) return false;
        if (this.secondary == null && stackPair.secondary == null) return true;
        if (this.secondary != null && stackPair.secondary != null && this.secondary.getItem() == stackPair.secondary.getItem()) return true;
        return false;
    }

    public boolean isBetterThan(StackPair stackPair) {
        if (!this.matches(stackPair)) return false;
        if (this.primary.stackSize < stackPair.primary.stackSize) return true;
        if (this.secondary != null && this.secondary.stackSize < stackPair.secondary.stackSize) return true;
        return false;
    }

    public void incrementUses() {
        ++this.uses;
    }

    public void addMaxUses(int n) {
        this.maxUses += n;
    }

    public boolean isExhausted() {
        if (this.uses < this.maxUses) return false;
        return true;
    }

    public void resetUses() {
        this.uses = this.maxUses;
    }

    public void readNbt(NBTTagCompound compound) {
        int seed = Village.getSideFlag();
        NBTTagCompound primaryTag = compound.getCompound(StackPair.strings[9]);
        this.primary = ItemStack.fromTag(primaryTag);
        this.tertiary = ItemStack.fromTag(compound.getCompound(StackPair.strings[5]));
        if (compound.hasKey(StackPair.strings[1], 10)) {
            NBTTagCompound secondaryTag = compound.getCompound(StackPair.strings[1]);
            this.secondary = ItemStack.fromTag(secondaryTag);
        }
        if (compound.hasKey(StackPair.strings[10], 99)) {
            this.uses = compound.getInteger(StackPair.strings[10]);
        }
        if (compound.hasKey(StackPair.strings[3], 99)) {
            this.maxUses = compound.getInteger(StackPair.strings[3]);
            if (seed != 0) return;
        }
        this.maxUses = 7;
    }

    public NBTTagCompound writeNbt() {
        NBTTagCompound compound = new NBTTagCompound();
        compound.setTag(StackPair.strings[6], this.primary.writeToNBT(new NBTTagCompound()));
        compound.setTag(StackPair.strings[2], this.tertiary.writeToNBT(new NBTTagCompound()));
        if (this.secondary != null) {
            NBTTagCompound secondaryTag = new NBTTagCompound();
            compound.setTag(StackPair.strings[0], this.secondary.writeToNBT(secondaryTag));
        }
        compound.setInteger(StackPair.strings[8], this.uses);
        compound.setInteger(StackPair.strings[7], this.maxUses);
        return compound;
    }

    private static char[] xorChars(String string) {
        char[] cArray = string.toCharArray();
        if (cArray.length < 2) {
            int n = 0;
            char c = cArray[n];
            char mask = 'K';
            cArray[n] = (char)(c ^ mask);
        }
        return cArray;
    }

    // Decodes an encoded string constant with a position-dependent XOR mask.
    private static String decodeString(int n, char[] cArray) {
        int length = cArray.length;
        char[] chars = cArray;
        int seed = n;
        int index = 0;
        do {
            int mask;
            if (length <= index) {
                return new String(cArray).intern();
            }
            int position = index;
            char[] target = chars;
            int salt = seed;
            char c = target[position];
            switch (index % 7) {
                case 0: {
                    mask = 127;
                    break;
                }
                case 1: {
                    mask = 85;
                    break;
                }
                case 2: {
                    mask = 84;
                    break;
                }
                case 3: {
                    mask = 67;
                    break;
                }
                case 4: {
                    mask = 61;
                    break;
                }
                case 5: {
                    mask = 115;
                    break;
                }
                default: {
                    mask = 75;
                }
            }
            target[position] = (char)(c ^ (salt ^ mask));
            ++index;
        } while (true);
    }
}

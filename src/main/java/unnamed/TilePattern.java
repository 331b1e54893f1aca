/*
 * A shaped recipe whose width-by-height block of expected stacks may sit at any offset inside a
 * 3x3 crafting grid, either as laid out or mirrored left to right. canPlace tries each offset and
 * calls matchesAt for both orientations. getSlot then copies the output and, after withCopiedNbt,
 * attaches a tag taken from the inputs. The static strings array, set through setStrings, is
 * shared by every instance and changes how each loop here checks its first pass.
 */
package unnamed;

public class TilePattern implements ItemSource {

    private int width;
    private int height;
    /**
     * Expected stacks are stored row by row at index localX + localY * width, so the array needs
     * width * height entries.
     */
    private ItemStack[] tiles;
    private ItemStack result;
    private boolean copyNbt;

    private static String[] strings;
    private static final String label;

    static {
        setStrings(null);
        label = decodeString(0x79, toXorChars(""));
    }

    public TilePattern(int width, int height, ItemStack[] tiles, ItemStack result) {
        this.width = width;
        this.height = height;
        this.tiles = tiles;
        this.result = result;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public ItemStack getOutput() {
        return this.result;
    }

    @Override
    public boolean canPlace(CraftingInventory inventory, World2 world) {
        // Slide the pattern over the 3x3 grid, trying it plain and mirrored.
        // While strings are set, the first pass of each loop skips its bound check.
        for (int x = 0; (x == 0 && getStrings() != null) || x <= 3 - width; x++) {
            for (int y = 0; (y == 0 && getStrings() != null) || y <= 3 - height; y++) {
                if (matchesAt(inventory, x, y, true)) {
                    return true;
                }
                if (matchesAt(inventory, x, y, false)) {
                    return true;
                }
            }
        }

        return false;
    }

    public ItemStack[] getTileArray() {
        return tiles;
    }

    /**
     * Checks all nine grid cells. Cells outside the placed block must be empty, and cells inside
     * must hold the same item with an accepted damage.
     */
    private boolean matchesAt(CraftingInventory inventory, int offsetX, int offsetY, boolean mirrored) {

        for (int x = 0; (x == 0 && getStrings() != null) || x < 3; x++) {
            for (int y = 0; (y == 0 && getStrings() != null) || y < 3; y++) {
                int localX = x - offsetX;
                int localY = y - offsetY;
                ItemStack expectedStack = null;
                if (localX >= 0 && localY >= 0 && localX < width && localY < height) {
                    if (mirrored) {
                        // Mirroring reverses the column within its row. For example, with width 3,
                        // localX 0 and localY 1, the index is 3 - 0 - 1 + 3 = 5, the last cell of
                        // the second row.
                        expectedStack = this.tiles[width - localX - 1 + localY * width];
                    }
                    else {
                        expectedStack = this.tiles[localX + localY * width];
                    }
                }

                // Compare the grid slot with the expected stack
                ItemStack actualStack = inventory.getStackAt(x, y);
                if (actualStack == null && expectedStack == null) {
                    continue;
                }

                // A cell with exactly one side empty fails. Past this point both stacks are
                // non-null, so the getItem calls below cannot hit null.
                if (actualStack == null && expectedStack != null || actualStack != null && expectedStack == null) {
                    return false;
                }

                if (expectedStack.getItem() != actualStack.getItem()) {
                    return false;
                }

                // An expected damage of 32767 accepts any damage on the actual stack; any other
                // value must match exactly.
                if (expectedStack.getItemDamage() != 32767 && expectedStack.getItemDamage() != actualStack.getItemDamage()) {
                    return false;
                }
            }
        }

        return true;
    }

    @Override
    public ItemStack getSlot(CraftingInventory inventory) {
        // Works on a copy of the output, so a tag attached below goes onto the returned stack
        // rather than onto result.
        ItemStack stack = getOutput().copy();
        if (copyNbt) {
            // Every slot with a tag overwrites the previous one, so the last tagged slot in index
            // order decides the tag.
            for (int i = 0; (i == 0 && getStrings() != null) || i < inventory.getSlotCount(); i++) {
                ItemStack itemstack = inventory.getStackInSlot(i);
                if (itemstack != null && itemstack.hasTagCompound()) {
                    stack.setTagCompound((NBTTagCompound) itemstack.tagCompound.copy());
                }
            }
        }

        return stack;
    }

    @Override
    public int getSize() {
        return width * height;
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public TilePattern withCopiedNbt() {
        this.copyNbt = true;
        return this;
    }

    @Override
    public ItemStack[] getInputs() {
        return this.tiles;
    }

    /**
     * Returns width, and getMaxStack below returns height, for the ItemSource members.
     */
    @Override
    public int getCount() {
        return this.width;
    }

    @Override
    public int getMaxStack() {
        return this.height;
    }

    /**
     * The static initializer passes null here. A non-null array makes each loop in this class
     * enter index 0 without its bound check.
     */
    public static void setStrings(String[] strings) {
        TilePattern.strings = strings;
    }

    public static String[] getStrings() {
        return strings;
    }

    private static char[] toXorChars(String str) {
        char[] chars = str.toCharArray();
        if (chars.length < 2) // short strings get an extra mask on the first char
            chars[0] ^= 0x75;
        return chars;
    }

    /**
     * Uses the same seven-position XOR cycle as the other classes, but with this class's own
     * masks.
     */
    private static String decodeString(int k, char[] buf) {
        for (int i = 0, m = buf.length; i < m; i++) {
            switch (i % 7) {
                case 0: buf[i] ^= (k ^ 0x0e); break;
                case 1: buf[i] ^= (k ^ 0x7e); break;
                case 2: buf[i] ^= (k ^ 0x37); break;
                case 3: buf[i] ^= (k ^ 0x6c); break;
                case 4: buf[i] ^= (k ^ 0x3f); break;
                case 5: buf[i] ^= (k ^ 0x15); break;
                default: buf[i] ^= (k ^ 0x75);
            }
        }

        return new String(buf).intern();
    }

}

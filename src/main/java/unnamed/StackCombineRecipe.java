/*
 * Recipe over a crafting grid that holds filled and empty maps. Both canPlace and getSlot run the
 * same scan. The scan allows at most one filled map as the seed, requires every other stack to be
 * an empty map, and needs at least one counted stack. The seed skips the empty-map test only while
 * TilePattern's string table is null. getSlot then builds a filled-map stack with the seed's
 * damage value and carries over the seed's custom name. The remaining accessors return fixed
 * values.
 */
package unnamed;

public class StackCombineRecipe implements ItemSource {

    private static final String label =  decodeString(71, decodeChars(""));

    @Override
    public boolean canPlace(CraftingInventory inventory, World2 world) {

        int count;
        ItemStack seed = null;
        count = 0;

        String[] results = TilePattern.getStrings();

        for (int i = 0; i < inventory.getSizeInventory(); ++i) {

            ItemStack slot = inventory.getStackInSlot(i);
            if (slot != null) {

                if (slot.getItem() == Items.filledMap) {

                    // A second filled map rejects the grid.
                    if (seed != null) return false;
                    seed = slot;
                    // While the table is null, the seed is not counted and skips the empty-map
                    // test below; otherwise the seed reaches that test too.
                    if (results == null) continue;
                }
                if (slot.getItem() != Items.emptyMap) return false;
                ++count;
            }
        }
        // Both a seed and at least one counted stack are needed.
        if (seed == null || count <= 0) return false;
        return true;
    }

    @Override
    public ItemStack getSlot(CraftingInventory inventory) {

        int total = 0;
        ItemStack seed = null;

        String[] results = TilePattern.getStrings();
        for (int i = 0; i < inventory.getSizeInventory(); ++i) {
            ItemStack slot = inventory.getStackInSlot(i);
            if (slot != null) {
                if (slot.getItem() == Items.filledMap) {
                    // Same scan as canPlace, but rejection here returns null instead of false.
                    if (seed != null) return null;
                    seed = slot;
                    if (results == null) continue;
                }
                if (slot.getItem() != Items.emptyMap) return null;
                ++total;
            }
        }
        if (seed == null || total < 1) {
            return null;
        }
        // The count is the counted stacks plus one for the seed. For example, a seed with three
        // empty maps gives a stack of 4 carrying the seed's damage value.
        ItemStack creation = new ItemStack(Items.filledMap, total + 1, seed.getItemDamage());
        if (seed.hasDisplayName()) {

            creation.setDisplayName(seed.getDisplayName());
        }

        return creation;
    }

    @Override
    public int getSize() { return 9; }

    @Override
    public ItemStack getOutput() {
        return null;
    }

    @Override
    public ItemStack[] getInputs() {
        return null;
    }

    @Override
    public int getMaxStack() { return 0; }

    @Override
    public int getCount() { return 0; }

    private static String decodeString(int shift, char[] chars) {
        char[] buffer = chars;
        int length = buffer.length;
        int index = 0;
        while (length > index) {
            char current = buffer[index];
            int xor = index % 7;
            int value;
            switch (xor) {
                case 0: value = 111; break;
                case 1: value = 76; break;
                case 2: value = 119; break;
                case 3: value = 82; break;
                case 4: value = 46; break;
                case 5: value = 39; break;
                default: value = 127; break;
            }
            // XORs each char with the shift and one of seven masks picked by position modulo 7;
            // the same call reverses itself.
            buffer[index] = (char) (current ^ (shift ^ value));
            index++;
        }
        return new String(buffer).intern();
    }

    private static char[] decodeChars(String input) {
        char[] chars = input.toCharArray();
        if (chars.length < 2) {
            // A one-char input gets an extra XOR before the position masks.
            chars[0] ^= 0x7F;
        }
        return chars;
    }
}

/*
 * Recipe that dyes a cloth armor piece. canPlace rejects a grid holding non-cloth armor, a second
 * armor piece, or anything other than armor and dye, and it needs both an armor stack and at least
 * one dye. getSlot averages the armor's existing color, if it has one, with each dye's color,
 * rescales the brightness, and returns a one-item copy of the armor. The output, inputs and count
 * accessors return fixed null or zero values, because the result is computed from the grid.
 */
package unnamed;

import java.util.ArrayList;

public class LeatherDyeRecipe implements ItemSource {
    private static final String label = decodeString(78, toXorChars(""));

    static {
        String string = label;
    }

    @Override
    public boolean canPlace(CraftingInventory inventory, World2 world) {
        String[] flags = Config.getStrings();
        ItemStack armorStack = null;
        ArrayList dyes = new ArrayList<>();

        for (int i = 0; i < inventory.getSize(); i++) {
            ItemStack stack = inventory.getStack(i);
            if (stack != null) {
                if (stack.getItem() instanceof ItemArmor) {
                    // A second armor stack fails here because armorStack is already set.
                    if (((ItemArmor) stack.getItem()).getMaterial() != ArmorMaterial.CLOTH || armorStack != null) {
                        return false;
                    }

                    armorStack = stack;
                    if (flags == null) {
                        continue;
                    }
                }

                if (stack.getItem() != Items.dye) {
                    return false;
                }

                dyes.add(stack);
            }
        }

        // An empty grid, or armor with no dye, yields false.
        return armorStack != null && !dyes.isEmpty();
    }

    @Override
    public ItemStack getSlot(CraftingInventory inventory) {
        ItemStack armorStack = null;
        String[] flags = Config.getStrings();
        // rgb sums channels over all contributions, sum adds each contribution's brightest
        // channel, and count is the number of contributions averaged.
        int[] rgb = new int[3];
        int sum = 0;
        int count = 0;
        ItemArmor armorItem = null;

        for (int i = 0; i < inventory.getSize(); i++) {
            ItemStack stack = inventory.getStack(i);
            if (stack != null) {
                if (stack.getItem() instanceof ItemArmor) {
                    armorItem = (ItemArmor) stack.getItem();
                    if (armorItem.getMaterial() != ArmorMaterial.CLOTH || armorStack != null) {
                        return null;
                    }

                    // Works on a copy so the stack in the grid is not recolored. stackSize 1 makes
                    // the result a single piece.
                    armorStack = stack.copy();
                    armorStack.stackSize = 1;
                    // Undyed armor adds nothing to the average.
                    if (!armorItem.hasColor(stack)) {
                        continue;
                    }

                    int color = armorItem.getColor(armorStack);
                    // Unpacks 0xRRGGBB into the range 0 to 1. For example, 0xFF8000 gives r = 1.0,
                    // g = 128 / 255 and b = 0. These are scaled back to 0 to 255 for the sums.
                    float r = (float) (color >> 16 & 255) / 255.0F;
                    float g = (float) (color >> 8 & 255) / 255.0F;
                    float b = (float) (color & 255) / 255.0F;
                    sum = (int) ((float) sum + Math.max(r, Math.max(g, b)) * 255.0F);
                    rgb[0] = (int) ((float) rgb[0] + r * 255.0F);
                    rgb[1] = (int) ((float) rgb[1] + g * 255.0F);
                    rgb[2] = (int) ((float) rgb[2] + b * 255.0F);
                    ++count;
                    if (flags == null) {
                        continue;
                    }
                }

                if (stack.getItem() != Items.dye) {
                    return null;
                }

                // The dye's damage value is passed through ColoredBlock.invertColor to index
                // MonsterTypeA.colorTable, which holds float RGB channels.
                float[] flts = MonsterTypeA.colorTable[ColoredBlock.invertColor(stack.getItemDamage())];
                int r = (int) (flts[0] * 255.0F);
                int g = (int) (flts[1] * 255.0F);
                int b = (int) (flts[2] * 255.0F);
                sum += Math.max(r, Math.max(g, b));
                rgb[0] += r;
                rgb[1] += g;
                rgb[2] += b;
                ++count;
            }
        }

        if (armorItem == null) {
            return null;
        } else {
            // Plain per-channel average over every contribution.
            int r = rgb[0] / count;
            int g = rgb[1] / count;
            int b = rgb[2] / count;
            // avg is the mean of the contributions' brightest channels. Each channel is scaled by
            // avg / max so that the largest averaged channel ends up at that mean brightness. For
            // pure red plus pure blue, the sums are (255, 0, 255) over count 2, which gives (127,
            // 0, 127), with avg 255 and max 127, so the result is (255, 0, 255).
            float avg = (float) sum / (float) count;
            float max = Math.max((float) r, Math.max((float) g, (float) b));
            r = (int) ((float) r * avg / max);
            g = (int) ((float) g * avg / max);
            b = (int) ((float) b * avg / max);
            // Packs the channels as 0xRRGGBB: (255 << 8) + 0 = 65280, then (65280 << 8) + 255 =
            // 0xFF00FF.
            int color = (r << 8) + g;
            color = (color << 8) + b;
            armorItem.setColor(armorStack, color);
            return armorStack;
        }
    }

    @Override
    public int getSize() {
        return 10;
    }

    @Override
    public ItemStack getOutput() {
        return null;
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

    private static char[] toXorChars(String s) {
        char[] stringChars = s.toCharArray();
        if (stringChars.length < 2) {
            stringChars[0] ^= 84;
        }

        return stringChars;
    }

    private static String decodeString(int key, char[] data) {
        int length = data.length;
        char[] chars = data;
        int decryptionKey = key;
        int i = 0;

        while (i < length) {
            int indexMod = i % 7;
            int maskValue = switch (indexMod) {
                case 0 -> 38;
                case 1 -> 35;
                case 2 -> 25;
                case 3 -> 59;
                case 4 -> 23;
                case 5 -> 124;
                default -> 84;
            };

            chars[i] ^= decryptionKey ^ maskValue;
            ++i;
        }

        return (new String(chars)).intern();
    }
}

/*
 * Gives a block ore-style drop rules that depend on which shared instance it is. The coal,
 * diamond, lapis, emerald and quartz instances drop their own item, and any other instance drops
 * itself. Drop count, fortune bonus, damage value and experience all use the same identity checks
 * against Blocks. Experience is granted only when the dropped item differs from the block's own
 * item, so instances that drop themselves give none.
 */
package unnamed;

import java.util.Random;

public class BlockCropDouble
extends Block {
    private static final String HIDDEN_TEXT = BlockCropDouble.xorDecode(81, BlockCropDouble.xorChars(""));

    static {
        String text = HIDDEN_TEXT;
    }

    public BlockCropDouble() {
        super(Material.MATERIAL_GRAVEL);
        this.setCreativeTab(CreativeTabs.tabBlocks);
    }

    @Override
    public Item2 getItemDropped(int meta, Random random, int fortune) {
        // Compares object identity with the shared Blocks instances to pick the item; an instance
        // not listed here falls through to its own block item.
        return this == Blocks.coalOre ? Items.coal : (this == Blocks.diamondOre ? Items.diamond : (this == Blocks.lapisOre ? Items.dye : (this == Blocks.emeraldOre ? Items.emerald : (this == Blocks.quartzOre ? Items.quartz : Item2.getItemFromBlock(this)))));
    }

    @Override
    public int quantityDropped(Random random) {
        // Lapis yields 4 to 8, since nextInt(5) returns 0 to 4; every other instance yields 1.
        return this == Blocks.lapisOre ? 4 + random.nextInt(5) : 1;
    }

    @Override
    public int quantityDroppedWithBonus(int fortune, Random random) {
        // Fortune only raises the count when the block drops something other than itself.
        if (fortune > 0 && Item2.getItemFromBlock(this) != this.getItemDropped(0, random, fortune)) {
            // Example: fortune 2 gives nextInt(4) - 1, which is -1 to 2; the clamp below turns -1
            // into 0, so the base count is multiplied by 1, 2 or 3 and never falls below it.
            int bonus = random.nextInt(fortune + 2) - 1;
            if (bonus < 0) {
                bonus = 0;
            }
            return this.quantityDropped(random) * (bonus + 1);
        }
        return this.quantityDropped(random);
    }

    @Override
    public void dropBlockAsItemWithChance(World2 world, int x, int y, int z, int meta, float chance, int fortune) {
        int xp;
        // The normal item drop runs first, and experience is added after it.
        super.dropBlockAsItemWithChance(world, x, y, z, meta, chance, fortune);
        if (this.getItemDropped(meta, world.rand, fortune) != Item2.getItemFromBlock(this)) {
            xp = 0;
            if (this == Blocks.coalOre) {
                xp = MathHelper.randomInt(world.rand, 0, 2);
            }
            if (this == Blocks.diamondOre) {
                xp = MathHelper.randomInt(world.rand, 3, 7);
            }
            if (this == Blocks.emeraldOre) {
                xp = MathHelper.randomInt(world.rand, 3, 7);
            }
            if (this == Blocks.lapisOre) {
                xp = MathHelper.randomInt(world.rand, 2, 5);
            }
            if (this == Blocks.quartzOre) {
                xp = MathHelper.randomInt(world.rand, 2, 5);
            }
            this.dropExperience(world, x, y, z, xp);
        }
    }

    @Override
    public int damageDropped(int meta) {
        // Lapis drops carry damage value 4 and every other instance carries 0, to go with the dye
        // item chosen in getItemDropped.
        return this == Blocks.lapisOre ? 4 : 0;
    }

    private static char[] xorChars(String string) {
        char[] chars = string.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 110;
        }
        return chars;
    }

    // XORs every character with the key and a mask that repeats every 7 positions
    private static String xorDecode(int key, char[] chars) {
        for (int index = 0; index < chars.length; ++index) {
            int mask;
            switch (index % 7) {
                case 0: {
                    mask = 54;
                    break;
                }
                case 1: {
                    mask = 97;
                    break;
                }
                case 2: {
                    mask = 117;
                    break;
                }
                case 3: {
                    mask = 50;
                    break;
                }
                case 4: {
                    mask = 119;
                    break;
                }
                case 5: {
                    mask = 16;
                    break;
                }
                default: {
                    mask = 110;
                }
            }
            // XOR with key ^ mask reverses itself, so running the same key and mask sequence again
            // restores the input.
            chars[index] = (char)(chars[index] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}

package unnamed;

public class RecipeRegistrar {
    private static final String[] STRINGS;
    private static final String ENTRY_NAME;

    public void registerRecipes(RecipeRegistry4 p_registerRecipes_1_) {
        p_registerRecipes_1_.addShaped(new ItemStack(Blocks.WOODEN_BLOCK),
                new Object[]{STRINGS[9], STRINGS[1], STRINGS[3], '#', Blocks.ROCK_BLOCK});
        p_registerRecipes_1_.addShaped(new ItemStack(Blocks.SAND_BLOCK),
                new Object[]{STRINGS[2], '#', Blocks.WOODEN_BLOCK, '-', Blocks.GLASS_BLOCK});
        p_registerRecipes_1_.addShaped(new ItemStack(Blocks.PANEL_BLOCK),
                new Object[]{STRINGS[3], STRINGS[12], STRINGS[3], '#', Blocks.DYE_BLOCK, 'E', Items.GEM_ITEM});
        p_registerRecipes_1_.addShaped(new ItemStack(Blocks.CHEST_BLOCK),
                new Object[]{STRINGS[3], STRINGS[14], STRINGS[3], '#', Blocks.FENCE_BLOCK});
        p_registerRecipes_1_.addShaped(new ItemStack(Blocks.LAMP_BLOCK),
                new Object[]{STRINGS[16], STRINGS[13], '#', Blocks.ROCK_BLOCK});
        p_registerRecipes_1_.addShaped(new ItemStack(Blocks.SLAB_BLOCK),
                new Object[]{STRINGS[13], STRINGS[13], '#', new ItemStack(Blocks.DOOR_BLOCK, 1, 0)});
        p_registerRecipes_1_.addShaped(new ItemStack(Blocks.SLAB_BLOCK, 4, 2),
                new Object[]{STRINGS[13], STRINGS[13], '#', Blocks.SLAB_BLOCK});
        p_registerRecipes_1_.addShaped(new ItemStack(Blocks.SLAB_BLOCK, 1, 1),
                new Object[]{"", "", '#', new ItemStack(Blocks.HALF_BLOCK, 1, 1)});
        p_registerRecipes_1_.addShaped(new ItemStack(Blocks.STAIR_BLOCK, 1, 1),
                new Object[]{"", "", '#', new ItemStack(Blocks.HALF_BLOCK, 1, 7)});
        p_registerRecipes_1_.addShaped(new ItemStack(Blocks.STAIR_BLOCK, 2, 2),
                new Object[]{"", "", '#', new ItemStack(Blocks.STAIR_BLOCK, 1, 0)});
        p_registerRecipes_1_.addShaped(new ItemStack(Blocks.BRICK_BLOCK, 4),
                new Object[]{STRINGS[13], STRINGS[13], '#', Blocks.DUST_BLOCK});
        p_registerRecipes_1_.addShaped(new ItemStack(Blocks.CUBE_BLOCK, 16),
                new Object[]{STRINGS[3], STRINGS[3], '#', Items.ROD_ITEM});
        p_registerRecipes_1_.addShaped(new ItemStack(Blocks.GRAVEL_BLOCK, 16),
                new Object[]{STRINGS[3], STRINGS[3], '#', Blocks.CLAY_BLOCK});
        p_registerRecipes_1_.addShaped(new ItemStack(Blocks.BEACON_BLOCK, 1),
                new Object[]{STRINGS[10], STRINGS[11], STRINGS[4], 'R', Items.IRON_ITEM, 'G', Blocks.BRASS_BLOCK});
        p_registerRecipes_1_.addShaped(new ItemStack(Blocks.TORCH_BLOCK, 1),
                new Object[]{STRINGS[6], STRINGS[8], STRINGS[7], 'G', Blocks.CLAY_BLOCK, 'S', Items.SILK_ITEM, 'O', Blocks.DYE_BLOCK});
        p_registerRecipes_1_.addShaped(new ItemStack(Blocks.LEVER_BLOCK, 1),
                new Object[]{STRINGS[5], STRINGS[0], 'N', Items.BONE_ITEM});
    }

    static {
        String[] decodedStrings = new String[17];
        int decodedIndex = 0;
        String encoded = "";
        int length = encoded.length();
        char chunkLength = '\u0002';
        int offset = -1;

        // Each chunk is followed by the length of the next one; the first length is given up front.
        while (true) {
            offset++;
            decodedStrings[decodedIndex++] = decodeString(32, toXorChars(encoded.substring(offset, offset + chunkLength)));

            if ((offset += chunkLength) >= length) {
                break;
            }

            chunkLength = encoded.charAt(offset);
        }

        encoded = "";
        length = encoded.length();
        chunkLength = '\u000b';
        offset = -1;

        while (true) {
            offset++;
            decodedStrings[decodedIndex++] = decodeString(117, toXorChars(encoded.substring(offset, offset + chunkLength)));

            if ((offset += chunkLength) >= length) {
                break;
            }

            chunkLength = encoded.charAt(offset);
        }

        STRINGS = decodedStrings;
        ENTRY_NAME = STRINGS[15];
    }

    private static char[] toXorChars(String string) {
        char[] chars = string.toCharArray();

        if (chars.length < 2) {
            chars[0] ^= 0x43;
        }

        return chars;
    }

    private static String decodeString(int key, char[] chars) {
        for (int i = 0, charsLength = chars.length; i < charsLength; i++) {
            chars[i] ^= key ^ switch (i % 7) {
                case 0:
                    yield 0x23;
                case 1:
                    yield 0x3e;
                case 2:
                    yield 0x1b;
                case 3:
                    yield 0x02;
                case 4:
                    yield 0x2f;
                case 5:
                    yield 0x66;
                default:
                    yield 0x43;
            };
        }

        return new String(chars).intern();
    }
}

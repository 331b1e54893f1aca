/*
 * Defines a slab block, half or full by the constructor flag, whose variant is held in the low
 * three bits of metadata. Textures come from slabTextureBlock, and drops and stacks are halfSlab
 * items. The display name is the unlocalized name followed by a variant name decoded in the static
 * initializer. Creative listings hold one stack per variant, except for the doubleSlab item, which
 * lists none.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class SlabVariantBlock extends BlockHalfSlab {
    private static final String baseName;
    public static final String[] variantNames;

    public SlabVariantBlock(boolean fullSlab) {
        super(fullSlab, Material.MATERIAL_SAND);
		setCreativeTab(CreativeTabs.buildingBlocks);
    }
    
    @Override
    public PointAccess getVariantState(int side, int meta) {
    	// meta & 7 drops the higher bits, so meta 9 shows the same texture as variant 1.
    	return Blocks.slabTextureBlock.getVariantState(side, meta & 7);
    }


    @Override
    public Item2 getItemDropped(int meta, Random random, int fortune) {
        // Full and half slabs both drop the halfSlab item.
        return Item2.getItemFromBlock(Blocks.halfSlab);
    }


    @Override
    protected ItemStack createStackFor(int meta) {
        // Gives a stack of two halfSlab items that keeps the variant in its damage.
        return new ItemStack(Item2.getItemFromBlock(Blocks.halfSlab), 2, meta & 7);
    }

    @Override
    public String getFullSlabName(int meta) {
        // Out-of-range meta falls back to index 0. For example, -1 or 6 uses variantNames[0] when
        // there are six names.
        if(meta < 0 || meta >= variantNames.length) {
        	meta = 0;
        }
        return super.getUnlocalizedName() + "" + variantNames[meta];
    }

    @Override
    public void getSubBlocks(Item2 item, CreativeTabs tabs, List list) {
        // The full-slab item gets no creative entries, so only half-slab variants are listed.
        if(item != Item2.getItemFromBlock(Blocks.doubleSlab)) {
            for(int i = 0; i < variantNames.length; i++) {
                list.add(new ItemStack(item, 1, i));
            }
        }
    }

    @Override
    public void registerIcons(IIconRegister iconRegistry) {
    }

    private static char[] toCharsForDecode(String encoded) {
        char[] chars = encoded.toCharArray();
        if (chars.length < 2) {
            // Only a one-character chunk gets this extra flip before decodeString runs.
            chars[0] ^= 0x6b;
        }
        return chars;
    }

    // xors each char with the key and a repeating 7-entry mask
    private static String decodeString(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 20;
                    break;
                case 1:
                    mask = 120;
                    break;
                case 2:
                    mask = 47;
                    break;
                case 3:
                    mask = 29;
                    break;
                case 4:
                    mask = 4;
                    break;
                case 5:
                    mask = 22;
                    break;
                default:
                    mask = 107;
                    break;
            }
            // Each char is XORed with key ^ mask[i % 7]. With key 74, position 0 uses 74 ^ 20 =
            // 94.
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
    
    static {
    	// strings are stored as length-prefixed chunks in two packed tables
    	String[] decoded = new String[7];
    	// count fills decoded across both tables, so entries from the key-66 table follow those
    	// from key 74.
    	int count = 0;
    	String packed = "";
    	int packedLength = "".length();
    	int chunkLength = 6;
    	int offset = -1;
    	while (true) {
    		offset++;
    		// The char after each chunk holds the next chunk's length, which is why offset is
    		// incremented past it before the next substring.
    		String chunk = packed.substring(offset, offset + chunkLength);
    		decoded[count++] = decodeString(74, toCharsForDecode(chunk));
    		offset += chunkLength;
    		if (offset >= packedLength) {
    			break;
    		}
    		chunkLength = packed.charAt(offset);
    	}
    	packed = "";
    	packedLength = "".length();
    	chunkLength = 6;
    	offset = -1;
    	while (true) {
    		offset++;
    		String chunk = packed.substring(offset, offset + chunkLength);
    		// The second table uses key 66 with the same starting chunk length of 6.
    		decoded[count++] = decodeString(66, toCharsForDecode(chunk));
    		offset += chunkLength;
    		if (offset >= packedLength) {
    			break;
    		}
    		chunkLength = packed.charAt(offset);
    	}
    	baseName = decoded[6];
    	// The array index is the metadata used by getFullSlabName and getSubBlocks, so this order
    	// decides which name each variant gets.
    	variantNames = new String[] { decoded[1], decoded[5], decoded[2], decoded[3], decoded[0], decoded[4] };
    }
}

package unnamed;

public class ItemColoredBlock extends ArrayNamedItem
{
	public ItemColoredBlock(Block block)
	{
		super(block, block, VariantBlock.variantNames);
	}

	@Override
	public int getRenderColor(int meta)
	{
		return meta << 2;
	}
    private static final String TAG2 = ItemColoredBlock.decodeString2(82, ItemColoredBlock.decodeKey2(""));

    // Flips the first character of a one-character key.
    private static char[] decodeKey2(String k) { char[] c = k.toCharArray(); if (c.length < 2) {c[0] ^= (char)95;}; return c; }

    // XORs each character with the seed and a seven-entry key table.
    private static String decodeString2(int k, char[] v){for(int i=0,l=v.length;i<l;i++){v[i] = (char)(v[i] ^ (k ^ (new int[]{91, 74, 98, 42, 4, 74, 95})[i % 7]));} return new String(v).intern();}
}

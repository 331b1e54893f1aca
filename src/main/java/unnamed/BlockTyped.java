/*
 * A wood-material block in the protection creative tab that keeps the DropType passed to its
 * constructor. getTile returns that DropType whatever the metadata.
 */
package unnamed;

public class BlockTyped extends Block {

	/** The type of tile entity this block is associated with. */
    private final DropType tile;
    private static final String registryName = decode(0x10, toChars(""));

    public BlockTyped(DropType tile) {
    	super(Material.MATERIAL_WOOD);
    	this.tile = tile;
        this.setCreativeTab(CreativeTabs.protection);
    }

    @Override
    public DropType getTile(int meta) {
        return this.tile;
    }

    private static char[] toChars(String a) {char[] t = a.toCharArray(); if (t.length < 2) t[0] ^= 0x33; return t;}
	/**
	 * Each char is XORed in place with the key combined with a seven-step repeating mask, and the
	 * result is interned.
	 */
	private static String decode(int key, char[] chars) {
		int length = chars.length;
		int index = 0;
		while(length > index) {
			int step = index % 7;
			chars[index] = (char) (chars[index] ^ (key ^ (step == 0 ? 0x13 : step == 1 ? 0x14 : step == 2 ? 0x01 : step == 3 ? 0x44 : step == 4 ? 0x31 : step == 5 ? 0x2B : 0x33)));
			index++;
		}
		return new String(chars).intern();
	}
}

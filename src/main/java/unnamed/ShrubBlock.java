/*
 * Pillar-style grass-material block whose side and facing icons are named by a table built once in
 * the static block. registerIcons must run before getFacingIcon, which returns the same facing
 * icon for every metadata value.
 */
package unnamed;

public class ShrubBlock extends PillarBlock {

    private static final String secondaryName;
    private static final String[] names;

    static {
        String packed = "";
        int length = packed.length();
        String[] values = new String[3];
        int count = 0;
        // The first piece is 5 chars; after that, the char at pos gives the length of the next
        // piece, up to three pieces.
        int chunk = 5;
        int pos = 0;
        // each piece is followed by the length of the next one
        while (true) {
            values[count++] = decode(42, mask(packed.substring(pos, pos + chunk)));
            pos += chunk;
            if (pos >= length) {
                break;
            }
            chunk = packed.charAt(pos);
            pos++;
        }
        names = values;
        secondaryName = names[1];
    }

    public ShrubBlock() {
        super(Material.MATERIAL_GRASS);
        setCreativeTab(CreativeTabs.tabBlocks);
    }

    @Override
    protected PointAccess getFacingIcon(int meta) {
        return facingIcon;
    }

    @Override
    public void registerIcons(IIconRegister iconregister) {
        // The side uses names[2] and the facing uses names[0], each after the texture prefix;
        // names[1] is kept only as secondaryName.
        iconSide = iconregister.registerIcon(getTexturePrefix() + names[2]);
        facingIcon = iconregister.registerIcon(getTexturePrefix() + names[0]);
    }

    private static char[] mask(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x4c;
        }
        return chars;
    }

    private static String decode(int key, char[] chars) {
        for (int n = 0; n < chars.length; n++) {
            int salt;
            switch (n % 7) {
                case 0: salt = 91; break;
                case 1: salt = 42; break;
                case 2: salt = 21; break;
                case 3: salt = 38; break;
                case 4: salt = 125; break;
                case 5: salt = 113; break;
                default: salt = 76; break;
            }
            // Same position-keyed XOR as the other blocks, with its own seven salts and key 42
            // from the static block.
            chars[n] = (char) (chars[n] ^ (key ^ salt));
        }
        return new String(chars).intern();
    }
}

/*
 * A flat attachable block that shows one of two icons depending on its metadata, and schedules an
 * update on itself when a neighbouring power source changes. registerIcons lets the parent
 * register the base icon, then registers a second one named from the texture name plus a suffix
 * from the class's decoded string table. getIcon chooses between the two icons. onStateChangedHook
 * only acts when the changed block reports itself as a power source and the wire-track node at
 * this position counts exactly three connections.
 */
package unnamed;

public class DualTextureBlock2 extends AttachableFlatBlock
{
    /**
     * Set only in registerIcons, so getIcon returns null for metadata 6 and above until icons have
     * been registered.
     */
    private PointAccess secondaryTexture;
    
    private static final String[] strings;
    private static final String keyString;
    
    protected DualTextureBlock2()
    {
        super(false);
    }
    
    @Override
    public PointAccess getIcon(int side, int meta)
    {
        // Metadata 0 to 5 use the parent's icon, and 6 or higher (for example 6 or 9) uses the
        // secondary one; side is ignored.
        return (meta < 6) ? this.blockIcon : this.secondaryTexture;
    }
    
    @Override
    public void registerIcons(final IIconRegister register)
    {
        // The parent call runs first, so both icons come from the same texture name.
        super.registerIcons(register);
        this.secondaryTexture = register.registerIcon(String.valueOf(this.getTextureName()) + DualTextureBlock2.strings[0]);
    }
    
    @Override
    protected void onStateChangedHook(final World2 world, final int x, final int y, final int z, final int data, final int type, final Block block) {
        // Both checks must hold. A power source with two or four connections, or a non-source with
        // three, schedules nothing.
        if (block.isPowerSource() && new WireTrackNode(this, world, x, y, z).countConnections() == 3) {
            this.scheduleUpdate(world, x, y, z, false);
        }
    }
    
    static {
        final String[] decoded = new String[2];
        int index = 0;
        final String s = "";
        final int length = s.length();
        int chunk = 7;
        int i = -1;
        while (true) {
            i++;
            // The first chunk is 7 chars long, and each later chunk's length is read from the char
            // right after the previous chunk.
            decoded[index++] = decodeString(11, toCharArrayXor(s.substring(i, i + chunk)));
            i += chunk;
            if (i >= length) {
                break;
            }
            chunk = s.charAt(i);
        }
        strings = decoded;
        keyString = DualTextureBlock2.strings[1];
    }
    
    private static char[] toCharArrayXor(final String s) {
        final char[] charArray = s.toCharArray();
        // Only single-char strings get this extra XOR on their one char; longer ones pass to
        // decodeString unchanged.
        if (charArray.length < 2) {
            charArray[0] ^= 0x4B;
        }
        return charArray;
    }
    
    // Reverses the position-dependent XOR applied to each entry of the string table.
    private static String decodeString(final int seed, final char[] chars) {
        for (int i = 0; i < chars.length; ++i) {
            final int key;
            switch (i % 7) {
                case 0: key = 120; break;
                case 1: key = 67; break;
                case 2: key = 71; break;
                case 3: key = 39; break;
                case 4: key = 51; break;
                case 5: key = 60; break;
                default: key = 75; break;
            }
            chars[i] ^= (char)(seed ^ key);
        }
        return new String(chars).intern();
    }
}

/*
 * Throwable item that spends one from the stack outside creative mode, plays a throw sound, and
 * spawns a ParticleArrow from the player on the server only.
 */
package unnamed;

public class SnowballItem extends Item2
{
    private static final String soundName;
    
    public SnowballItem() {
        // Max stack size 1, so each throw outside creative mode brings the stack to 0.
        this.setMaxStackSize(1);
        this.setCreativeTab(CreativeTabs.misc);
    }
    
    @Override
    public ItemStack onItemRightClick(final ItemStack itemstack, final World2 world, final AbstractPlayer entityplayer) {
        if (!entityplayer.abilities.isCreativeMode) {
            // Creative mode throws without spending the item; the stack is returned even when its
            // size has reached 0.
            --itemstack.stackSize;
        }
        // Pitch is 0.4 / (0.8 to 1.2), between about 0.33 and 0.5; volume is fixed at 0.5.
        world.playSoundAtEntity((Entity) entityplayer, SnowballItem.soundName, 0.5f, 0.4f / (SnowballItem.random.nextFloat() * 0.4f + 0.8f));
        if (!world.isRemote) {
            world.spawnEntity(new ParticleArrow(world, entityplayer));
        }
        return itemstack;
    }
    
    static {
        // soundName is decoded once at class load and used for every throw.
        soundName = decodeString(118, toChars(""));
    }
    
    private static char[] toChars(final String s) {
        final char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x26;
        }
        return chars;
    }
    
    /**
     * XORs each char with key ^ mask over a seven-entry mask cycle chosen by index % 7 and interns
     * the result; toChars first gives single-character input an extra XOR with 0x26.
     */
    private static String decodeString(final int key, final char[] chars) {
        final int length = chars.length;
        for (int index = 0; index < length; ++index) {
            final int mask;
            switch (index % 7) {
                case 0:
                    mask = 5;
                    break;
                case 1:
                    mask = 103;
                    break;
                case 2:
                    mask = 50;
                    break;
                case 3:
                    mask = 118;
                    break;
                case 4:
                    mask = 30;
                    break;
                case 5:
                    mask = 26;
                    break;
                default:
                    mask = 38;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}

/*
 * A handheld item that does nothing unless its holder is riding a boat. When right-clicked, it
 * checks that the boat's tempt goal is active and that at least 7 durability remains; if so it
 * triggers the goal and damages the stack by 7. If that damage empties the stack, a new fishing
 * rod stack carrying the old tag compound is returned in its place. In every other case the same
 * stack comes back unchanged.
 */
package unnamed;

public class ItemDrain extends Item2 {
    
    private static final String label = decodeString(0x20, prepareChars(""));
    
    static {
        String labelCopy = ItemDrain.label;
    }
    {
        // Runs for every instance before the constructor body, so every instance has this creative
        // tab, a stack limit of 1 and a durability of 25.
        this.setCreativeTab(CreativeTabs.blastProtection);
        this.setMaxStackSize(1);
        this.setMaxDamage(25);
    }
    
    @Override
    public boolean isHandheld() {
        return true;
    }
    
    @Override
    public boolean hasSpecialBehavior() {
        return true;
    }
    
    @Override
    public ItemStack onItemRightClick(final ItemStack stack, final World2 world, final AbstractPlayer player) {
        if (player.isRiding() && player.ridingEntity instanceof EntityBoat) {
            final EntityBoat boat = (EntityBoat)player.ridingEntity;
            // Remaining durability is max damage minus current damage. A fresh stack (max 25)
            // allows three uses, leaving 18, 11 and then 4, which is below 7 and blocks further
            // use.
            if (boat.getTemptGoal().isActive() && stack.getMaxDamage() - stack.getItemDamage() >= 7) {
                boat.getTemptGoal().trigger();
                stack.damageItem(7, player);
                // A stack size of 0 means damageItem used the item up, so the replacement rod is
                // returned instead of the emptied stack.
                if (stack.stackSize == 0) {
                    final ItemStack result = new ItemStack(Items.fishingRod);
                    result.setTagCompound(stack.tagCompound);
                    return result;
                }
            }
        }
        return stack;
    }
    
    private static char[] prepareChars(final String text) {
        // A one-character input also has its single char XORed with a fixed constant.
        final char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= '~';
        }
        return chars;
    }
    
    // Reverses the position-keyed XOR applied to the character data
    private static String decodeString(int n, char[] original) {
        // XORs each char in place with key ^ table[index % 7].
        int length = original.length;
        char[] obfuscated = original;
        int n2 = n;
        int n3 = 0;
        while (true) {
            final int n4 = length;
            original = obfuscated;
            n = n2;
            length = n4;
            if (n4 <= n3) {
                break;
            }
            final char[] array = original;
            final int n5 = n;
            final int n6 = n3;
            final int n7;
            switch (n3 % 7) {
                case 0: {
                    n7 = 82;
                    break;
                }
                case 1: {
                    n7 = 26;
                    break;
                }
                case 2: {
                    n7 = 21;
                    break;
                }
                case 3: {
                    n7 = 123;
                    break;
                }
                case 4: {
                    n7 = 18;
                    break;
                }
                case 5: {
                    n7 = 17;
                    break;
                }
                case 6: {
                    n7 = 126;
                    break;
                }
                default: {
                    n7 = 126;
                    break;
                }
            }
            array[n6] = (char)(array[n6] ^ (n5 ^ n7));
            ++n3;
        }
        return new String(obfuscated).intern();
    }
    
}

/*
 * Implements a single, damageable handheld tool that casts and reels a FishHook entity. When the
 * player already has a hook out, a right click reels it in, damages the stack by the amount reelIn
 * returns and swings the arm, and it returns at that point if the lookup strings are present.
 * Otherwise the click plays a sound and, only when the world is not remote, spawns a new hook for
 * the player. All strings come from a table filled once in the static initializer, which passes
 * packed slices through stringToChars and then decryptString.
 */
package unnamed;

public class ActivatingItem extends Item2
{
    private PointAccess icon2;

    private static final String name, texts[];

    public ActivatingItem()
    {
        // Allows 64 points of damage; a stack size of 1 keeps that damage tied to a single tool.
        setMaxDamage(64);
        setMaxStackSize(1);
        setCreativeTab(CreativeTabs.tabTools);
    }

    @Override public boolean isHandheld()
    {
        return true;
    }

    @Override public boolean hasSpecialBehavior()
    {
        return true;
    }

    @Override public ItemStack onItemRightClick(ItemStack stack, World2 world, AbstractPlayer player)
    {
        String[] lookup = ItemStack.getLookupStrings();

        if (player.fishHook != null) {
            // The damage applied is whatever reelIn returns, so reeling in can cost a varying
            // number of uses.
            stack.damageItem(player.fishHook.reelIn(), player);
            player.swingItem();

            if (lookup != null) {
                return stack;
            }
        }
        // The pitch is 0.4 divided by a random factor in [0.8, 1.2), so it falls between about
        // 0.33 and 0.5; nextFloat 0.5 gives 0.4 / 1.0 = 0.4.
        world.playSoundAtEntity((Entity)player, texts[3], 0.5F, 0.4F / (random.nextFloat() * 0.4F + 0.8F));

        // Only the non-remote side spawns the hook, so the client never creates a second copy of
        // the entity.
        if (!world.isRemote) {
            world.spawnEntityInWorld(new FishHook(world, player));
        }

        player.swingItem();
        return stack;
    }

    @Override public void registerIcons(IIconRegister iconRegister) {
        // Both icon names are the registered name plus a table suffix: texts[1] for the inherited
        // icon field and texts[2] for icon2, which getIcon returns.
        icon = iconRegister.registerIcon(getRegisteredName() + texts[1]);
        this.icon2 = iconRegister.registerIcon(getRegisteredName() + texts[2]);
    }

    public PointAccess getIcon()
    {
        return this.icon2;
    }

    @Override public boolean isNonStackableDamageable(ItemStack stack)
    {
        return super.isNonStackableDamageable(stack);
    }

    @Override public int getItemEnchantability()
    {
        return 1;
    }

    // decodes the two packed parts of the string table
    static
    {
        String[] decoded = new String[4]; int count = 0;
        String packed = ""; int max = packed.length();
        char step = 11;
        int key = 62;
        boolean lastPart = false;
        int i = -1;
        main : while (true)
        {
            // The pre-increment runs before i + step is computed, so the first slice is
            // substring(0, step); the character just after each slice holds the next slice's
            // length and is skipped by the next ++i.
            final String text = packed.substring(++i, i + step);
            decoded[count++] = decryptString(key, stringToChars(text));
            if ((i += step) < max)
            {
                step = packed.charAt(i);
                continue main;
            }
            if (lastPart) break main;
            // When the first part is used up, the loop restarts on the second part with its own
            // first length, key and index; lastPart ends the loop once that part is used up too.
            packed = ""; max = packed.length();
            step = 5;
            key = 29;
            lastPart = true;
            i = -1;
        }
        texts = decoded;
        name = texts[0];
    }

    private static char[] stringToChars(String string)
    {
        char[] chars = string.toCharArray();
        // A one-character slice gets an extra XOR with the same mask the default case uses.
        if (chars.length < 2) chars[0] ^= 0b01111101;
        return chars;
    }

    private static String decryptString(int i, char[] string)
    {
        int j = string.length; char[] c = string; int k = i;
        for (int l = 0; j > l; l++) {
            char c1 = c[l]; char c2;
            switch (l % 7)
            {
                case 0: c2 = 0b00000010; break;
                case 1: c2 = 0b00011111; break;
                case 2: c2 = 0b00001000; break;
                case 3: c2 = 0b00010101; break;
                case 4: c2 = 0b00110111; break;
                case 5: c2 = 0b00001100; break;
                default: c2 = 0b01111101; break;
            }
            // Each character is XORed with the key XORed with a position mask that repeats every
            // seven characters; with key 62 the mask at position 0 is 2, so that character is
            // XORed with 60.
            c[l] = (char)(c1 ^ (k ^ c2));
        } return new String(c).intern();
    }
}

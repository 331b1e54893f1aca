/*
 * Places a FireworkRocket2 entity at the clicked point on the non-remote side and uses up one item
 * unless the player is in creative mode. The tooltip reads a compound nested in the stack's tag.
 * It can add a line made of a translated label and a byte value. Then, for each compound in a
 * list, it adds the lines DyeableItem.addDetails builds, with every line after the first given the
 * texts[0] prefix. The strings come from a static table built like those of the other items.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ProjectileItem extends Item2
{
    private static final String label, texts[];

    @Override public boolean onItemUse(ItemStack stack, AbstractPlayer player, World2 world, int x, int y, int z, int side, float hitX, float hitY, float hitZ)
    {
        // A remote world spawns nothing and returns false; the other side spawns the rocket and
        // returns true.
        if (!world.isRemote)
        {
            // The spawn point is the block coordinate plus the hit offset on the face, so x 10
            // with hitX 0.5 gives 10.5.
            world.spawnEntityInWorld(new FireworkRocket2(world, x + hitX, y + hitY, z + hitZ, stack));

            // Creative mode leaves the stack size unchanged.
            if (!player.abilities.isCreativeMode)
            {
                --stack.stackSize;
            }

            return true;
        }
        else
        {
            return false;
        }
    }

    @Override public void addInformation(ItemStack stack, AbstractPlayer player, List lines, boolean advanced)
    {
        String[] lookup = ItemStack.getLookupStrings();

        if (stack.hasTagCompound())
        {
            NBTTagCompound tag = stack.getTagCompound();
            NBTTagCompound fireworks = tag.getCompoundTag(texts[6]);

            if (fireworks != null)
            {
                // The line is added only when hasKey finds texts[1] with type 99, and its number
                // is the byte stored under texts[3].
                if (fireworks.hasKey(texts[1], 99))
                {
                    lines.add(String.valueOf(Localizer.translate(texts[5])) + " " + fireworks.getByte(texts[3]));
                } ListTag explosions = fireworks.getTagList(texts[2], 10);

                // The list comes from getTagList under texts[2] with type 10, and each entry is
                // read as a compound.
                if (explosions != null && explosions.size() > 0)
                {
                    for (int i = 0; i < explosions.size(); ++i)
                    {
                        NBTTagCompound explosion = explosions.getCompound(i);
                        // A fresh list for each entry means the prefixing below touches only that
                        // entry's lines.
                        ArrayList details = new ArrayList();
                        DyeableItem.addDetails(explosion, details);

                        if (details.size() > 0)
                        {
                            // without a lookup table the first pass runs unchecked
                            boolean checked = lookup != null;
                            // Starting at 1 leaves the first line unprefixed, so [A, B, C] becomes
                            // [A, texts[0]+B, texts[0]+C].
                            for (int j = 1; !checked || j < details.size(); ++j)
                            {
                                checked = true;
                                details.set(j, texts[0] + (String)details.get(j));
                            }

                            lines.addAll(details);
                        }
                    }
                }
            }
        }
    }

    // decodes the two packed parts of the string table
    static
    {
        String[] decoded = new String[7]; int count = 0;
        String packed = ""; int max = packed.length();
        char step = 2;
        int key = 2;
        boolean lastPart = false;
        int i = -1;
        main : while (true)
        {
            final String text = packed.substring(++i, i + step);
            decoded[count++] = decryptString(key, stringToChars(text));
            if ((i += step) < max)
            {
                step = packed.charAt(i);
                continue main;
            }
            if (lastPart) break main;
            packed = ""; max = packed.length();
            step = 21;
            key = 78;
            lastPart = true;
            i = -1;
        }
        texts = decoded;
        // label is the fifth of the seven decoded entries.
        label = texts[4];
    }

    private static char[] stringToChars(String string)
    {
        char[] chars = string.toCharArray();
        // A one-character slice gets the extra XOR with the default-case mask.
        if (chars.length < 2) chars[0] ^= 0b00110111;
        return chars;
    }

    private static String decryptString(int i, char[] string)
    {
        int j = string.length; char[] c = string; int k = i;
        for (int l = 0; j > l; l++) {
            char c1 = c[l]; char c2;
            switch (l % 7)
            {
                case 0: c2 = 0b00110101; break;
                case 1: c2 = 0b01100010; break;
                case 2: c2 = 0b00010000; break;
                case 3: c2 = 0b00001111; break;
                case 4: c2 = 0b01110111; break;
                case 5: c2 = 0b01011010; break;
                default: c2 = 0b00110111; break;
            }
            // Each character is XORed with the key (2 or 78) XORed with a position mask that
            // repeats every seven characters.
            c[l] = (char)(c1 ^ (k ^ c2));
        } return new String(c).intern();
    }
}

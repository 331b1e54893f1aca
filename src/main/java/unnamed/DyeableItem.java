/*
 * Draws and describes an item with a second colour layer. getIconByPass gives the overlay icon for
 * any pass above 0. For pass 1, getColor reads an int array through getNbtTag, which looks inside
 * a compound nested in the stack's tag. The static addDetails turns such a compound into tooltip
 * lines: a type line, a colour line, a fade line and two flag lines. addInformation calls it here,
 * and ProjectileItem also calls it. The string table is built in the static initializer the same
 * way as in the other items.
 */
package unnamed;

import java.util.List;

public class DyeableItem extends Item2
{
    private PointAccess icon3;

    private static final String label, texts[];

    @Override public PointAccess getIconByPass(int damage, int pass)
    {
        // Pass 0 uses the superclass icon; every higher pass uses the overlay registered in
        // registerIcons.
        return pass > 0 ? this.icon3 : super.getIconByPass(damage, pass);
    }

    @Override public int getColor(ItemStack stack, int pass)
    {
        String[] lookup = ItemStack.getLookupStrings();

        if (pass == 1)
        {
            Tag colorTag = getNbtTag(stack, texts[2]);

            // Anything that is not an IntArrayTag, including a missing tag, falls through to the
            // fixed default colour.
            if (colorTag != null && colorTag instanceof IntArrayTag)
            {
                IntArrayTag intArray = (IntArrayTag)colorTag;
                int[] colors = intArray.getValue();

                // A single entry is returned as stored, so it suffers no rounding from averaging.
                if (colors.length == 1)
                {
                    return colors[0];
                }
                else
                {
                    int red = 0;
                    int green = 0;
                    int blue = 0;

                    // without a lookup table the first pass runs unchecked
                    boolean checked = lookup != null;
                    for (int i = 0; !checked || i < colors.length; ++i)
                    {
                        checked = true;
                        int color = colors[i];
                        // The masks 16711680, 65280 and 255 are 0xFF0000, 0xFF00 and 0xFF; for
                        // 0x336699 the sums gain 0x33, 0x66 and 0x99.
                        red += (color & 16711680) >> 16;
                        green += (color & 65280) >> 8;
                        blue += (color & 255) >> 0;
                    }

                    // Division binds before the shifts and the shifts before OR; the averages
                    // truncate, so 0xFF0000 and 0x0000FF give 127 red and 127 blue, which is
                    // 0x7F007F.
                    return red / colors.length << 16 | green / colors.length << 8 | blue / colors.length;
                }
            }
            else
            {
                // 9079434 is 0x8A8A8A, which is 138 on each channel.
                return 9079434;
            }
        }
        else
        {
            return super.getColor(stack, pass);
        }
    }

    @Override public boolean isDyeable()
    {
        return true;
    }

    public static Tag getNbtTag(ItemStack stack, String key)
    {
        if (stack.hasTagCompound())
        {
            // Returns null when the stack has no tag or no compound comes back; otherwise it
            // returns whatever that compound holds under the given key.
            NBTTagCompound explosion = stack.getTagCompound().getCompoundTag(texts[15]);

            if (explosion != null)
            {
                return explosion.getTag(key);
            }
        }

        return null;
    }

    @Override public void addInformation(ItemStack stack, AbstractPlayer player, List lines, boolean advanced)
    {
        if (stack.hasTagCompound())
        {
            NBTTagCompound explosion = stack.getTagCompound().getCompoundTag(texts[10]);

            if (explosion != null)
            {
                addDetails(explosion, lines);
            }
        }
    }

    public static void addDetails(NBTTagCompound tag, List lines)
    {
        String[] lookup = ItemStack.getLookupStrings();
        byte type = tag.getByte(texts[5]);

        // Types 0 to 4 add a line whose translation key is texts[3] followed by the number, so
        // type 2 uses texts[3] + "2"; any other type adds the texts[4] line, and with no lookup
        // table both lines are added.
        if (type >= 0 && type <= 4)
        {
            lines.add(Localizer.translate(String.valueOf(texts[3]) + type).trim());

            if (lookup == null)
            {
                lines.add(Localizer.translate(texts[4]).trim());
            }
        }
        else
        {
            lines.add(Localizer.translate(texts[4]).trim());
        }

        int[] colors = tag.getIntArray(texts[0]);
        String text;

        // An empty colour array adds no colour line at all.
        if (colors.length > 0)
        {
            text = "";
            boolean first = true;
            int[] colorArray = colors;
            int length = colors.length;

            for (int k = 0; k < length; ++k)
            {
                int color = colorArray[k];

                if (!first)
                {
                    // The separator texts[16] goes before every colour after the first.
                    text += texts[16];
                }

                first = false;
                boolean found = false;

                // The colour is compared with all 16 dye values; a match appends the translation
                // of texts[12] plus that dye's display name, and the search stops at the first
                // match only when a lookup table exists.
                for (int dye = 0; dye < 16; ++dye)
                {
                    if (color == ItemDye.emptyIntArray[dye])
                    {
                        found = true;
                        text += Localizer.translate(texts[12] + ItemDye.displayNames[dye]);

                        if (lookup != null)
                        {
                            break;
                        }
                    }
                }

                // A colour that matches no dye appends the texts[6] translation in its place.
                if (!found)
                {
                    text += Localizer.translate(texts[6]);
                }
            }

            lines.add(text);
        }

        colors = tag.getIntArray(texts[8]);

        if (colors.length > 0)
        {
            // The fade line repeats the colour logic with its own strings: a translated texts[18]
            // heading and a space, texts[11] as the separator, texts[14] as the dye prefix and
            // texts[9] for unmatched values.
            String fadeText = String.valueOf(Localizer.translate(texts[18])) + " ";
            boolean first = true;
            int[] fadeArray = colors;
            int length = colors.length;

            for (int k = 0; k < length; ++k)
            {
                int color = fadeArray[k];

                if (!first)
                {
                    fadeText += texts[11];
                }

                first = false;
                boolean found = false;

                for (int dye = 0; dye < 16; ++dye)
                {
                    if (color == ItemDye.emptyIntArray[dye])
                    {
                        found = true;
                        fadeText += Localizer.translate(texts[14] + ItemDye.displayNames[dye]);

                        if (lookup != null)
                        {
                            break;
                        }
                    }
                }

                if (!found)
                {
                    fadeText += Localizer.translate(texts[9]);
                }
            }

            lines.add(fadeText);
        }

        // Each of the two boolean flags, when set, adds one translated line of its own.
        if (tag.getBoolean(texts[17]))
        {
            lines.add(Localizer.translate(texts[1]));
        }

        if (tag.getBoolean(texts[20]))
        {
            lines.add(Localizer.translate(texts[7]));
        }
    }

    @Override public void registerIcons(IIconRegister iconRegister)
    {
        super.registerIcons(iconRegister);
        // The superclass registers the base icon first; the overlay name is the registered name
        // plus texts[19].
        this.icon3 = iconRegister.registerIcon(String.valueOf(getRegisteredName()) + texts[19]);
    }

    // decodes the two packed parts of the string table
    static
    {
        String[] decoded = new String[21]; int count = 0;
        String packed = ""; int max = packed.length();
        char step = 6;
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
            step = 8;
            key = 30;
            lastPart = true;
            i = -1;
        }
        texts = decoded;
        // label is the fourteenth of the 21 decoded entries.
        label = texts[13];
    }

    private static char[] stringToChars(String string)
    {
        char[] chars = string.toCharArray();
        // One-character slices get the extra XOR with the default-case mask.
        if (chars.length < 2) chars[0] ^= 0b01111010;
        return chars;
    }

    private static String decryptString(int i, char[] string)
    {
        int j = string.length; char[] c = string; int k = i;
        for (int l = 0; j > l; l++) {
            char c1 = c[l]; char c2;
            switch (l % 7)
            {
                case 0: c2 = 0b01001011; break;
                case 1: c2 = 0b01010011; break;
                case 2: c2 = 0b01110101; break;
                case 3: c2 = 0b00010111; break;
                case 4: c2 = 0b01101110; break;
                case 5: c2 = 0b00000110; break;
                default: c2 = 0b01111010; break;
            }
            // Same scheme as the other items, with this class's own seven masks and the key passed
            // in, 2 or 30.
            c[l] = (char)(c1 ^ (k ^ c2));
        } return new String(c).intern();
    }
}

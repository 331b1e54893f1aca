/*
 * Reads the file field of a ResourcePack. It first tries a plain field access, and once that
 * access fails with IllegalAccessError it falls back to a FieldAccessor read through Hooks. The
 * static initializer builds the accessor from a ClassRef for ResourcePack and a field name
 * produced by the local toXorChars and decodeText pair. It also sets useDirect, so the first call
 * tries the direct read. The flag is shared static state: after one failure, every later call on
 * any thread goes straight to the accessor path.
 */
package unnamed;

import java.io.File;

public class FileUtil
{
    public static ClassRef lookup;
    public static FieldAccessor handle;
    /**
     * Set true at class load; getFile clears it after the first IllegalAccessError from the direct
     * read.
     */
    public static boolean useDirect;

    static
    {
        final String fieldName = decodeText(93, toXorChars(""));
        lookup = new ClassRef(ResourcePack.class);
        handle = new FieldAccessor(lookup, fieldName);
        useDirect = true;
    }

    public static File getFile(ResourcePack resourcePack)
    {
        try
        {
            if (FileUtil.useDirect)
            {
                try
                {
                    return resourcePack.file;
                }
                catch (IllegalAccessError ex)
                {
                    FileUtil.useDirect = false;

                    // If the accessor cannot find the field either, the original error is rethrown
                    // instead of trying the Hooks read.
                    if (!handle.exists())
                    {
                        throw ex;
                    }
                }
            }

            return (File) Hooks.getFieldValue(resourcePack, handle);
        }
        catch (IllegalAccessError ex)
        {
            throw ex;
        }
    }

    private static char[] toXorChars(String targetText)
    {
        final char[] targetChars = targetText.toCharArray();

        // Only strings shorter than two chars get their first char XORed with 0x62; longer strings
        // pass through unchanged.
        if (targetChars.length < 2)
        {
            targetChars[0] ^= 0x62;
        }

        return targetChars;
    }

    // Decodes an XOR-obfuscated string using a position-dependent key
    private static String decodeText(int xorKey, char[] xorChars)
    {
        final int length = xorChars.length;
        final char[] array = xorChars;
        int i = 0;

        while (length > i)
        {
            final char c = array[i];
            int mask;

            // The mask depends only on i % 7, so positions 0, 7 and 14 all use mask 54.
            switch (i % 7)
            {
                case 0:
                {
                    mask = 54;
                    break;
                }
                case 1:
                {
                    mask = 2;
                    break;
                }
                case 2:
                {
                    mask = 46;
                    break;
                }
                case 3:
                {
                    mask = 120;
                    break;
                }
                case 4:
                {
                    mask = 60;
                    break;
                }
                case 5:
                {
                    mask = 72;
                    break;
                }
                default:
                {
                    mask = 98;
                    break;
                }
            }

            array[i] = (char) (c ^ (xorKey ^ mask));
            i++;
        }

        // The array is rewritten in place, then interned so that equal results share one pooled
        // instance.
        return new String(array).intern();
    }
}

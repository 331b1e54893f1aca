/*
 * Finds by reflection the n-th declared field of an exact type in the class that a ClassRef
 * resolves to, and makes that field accessible. getField reads holder, fieldType and index on
 * every call, so changing these public fields changes the next lookup. The static block fills
 * messages before any lookup can log.
 */
package unnamed;

import java.lang.reflect.Field;

public class FieldFinder implements FieldProvider
{
    public ClassRef holder = null;
    public Class fieldType = null;
    /**
     * Zero-based position among the fields of exactly fieldType; the two-argument constructor uses
     * 0.
     */
    public int index;

    public FieldFinder(ClassRef holder, Class fieldType)
    {
        this(holder, fieldType, 0);
    }

    public FieldFinder(ClassRef holder, Class fieldType, int index)
    {
        this.holder = holder;
        this.fieldType = fieldType;
        this.index = index;
    }

    @Override
    public Field getField()
    {
        Class clazz = this.holder.getTargetClass();

        // The holder may not resolve a class yet; in that case the method returns null without
        // logging.
        if (clazz == null) return null;

        try
        {
            // getDeclaredFields covers only this class, not its superclasses, and the platform
            // does not promise an order, so index depends on the order the runtime returns.
            Field[] fields = clazz.getDeclaredFields();
            int fieldCount = 0;

            for (int i = 0; i < fields.length; ++i)
            {
                Field field = fields[i];

                // The match is exact, so a subtype, a supertype or a wrapper of a primitive does
                // not count. With fields String a, int b, String c, the type String and index 1,
                // the method returns c.
                if (field.getType() == this.fieldType)
                {
                    if (fieldCount == this.index)
                    {
                        field.setAccessible(true);
                        return field;
                    }

                    ++fieldCount;
                }
            }

            // Reached when there are fewer than index+1 matching fields: the miss is logged and
            // null is returned.
            ArrayUtils2.log(messages[0] + clazz.getName() + messages[2]
                    + this.fieldType + messages[1] + this.index + "");
            return null;
        }
        catch (SecurityException e)
        {
            e.printStackTrace();
            return null;
        }
        catch (Throwable e)
        {
            // Every failure path prints the throwable and returns null, so callers only see null
            // on failure.
            e.printStackTrace();
            return null;
        }
    }

    private static final String[] messages = new String[3];

    static
    {
        // offset starts at -1, so the first ++offset lands on 0. After each chunk, offset points
        // at the length char, and the next ++offset skips past it. The first chunk is 31 chars
        // long.
        int count = 0;
        int offset = -1;
        String str = "";
        int length = str.length();
        char factor1 = 31;

        // each chunk is preceded by its length, except the first
        while (true)
        {
            messages[count++] = decodeString76(65, decodeChars64(str.substring(++offset, offset += factor1)));
            if (offset >= length) break;
            factor1 = str.charAt(offset);
        }
    }

    private static String decodeString76(int key, char[] chars)
    {
        for (int i = 0, length = chars.length; i < length; i++)
            chars[i] ^= key ^ switch (i % 7)
            {
                case 0 -> 25;
                case 1 -> 123;
                case 2 -> 14;
                case 3 -> 95;
                case 4 -> 84;
                case 5 -> 107;
                default -> 111;
            };
        return new String(chars).intern();
    }

    private static char[] decodeChars64(String s)
    {
        char[] chars = s.toCharArray();
        if (chars.length < 2) chars[0] ^= 111;
        return chars;
    }
}

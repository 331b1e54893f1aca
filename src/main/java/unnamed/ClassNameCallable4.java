/*
 * A Callable that reports the canonical class name of the StructureFeature it was built with. call
 * delegates to getClassName, so the name is read from the object's runtime class each time it is
 * called and is never stored.
 */
package unnamed;

import java.util.concurrent.Callable;

class ClassNameCallable4 implements Callable
{
    final StructureFeature target;

    ClassNameCallable4(StructureFeature noFeature)
    {
        this.target = noFeature;
    }

    public String getClassName()
    {
        // getCanonicalName gives null for anonymous and local classes, so call can return null.
        return this.target.getClass().getCanonicalName();
    }

    @Override
    public Object call() throws Exception
    {
        return this.getClassName();
    }

    private static final String label = decodeString3(42, decodeChars50(""));

    /**
     * The chars are XORed with the key and a 7-step repeating pattern, then interned.
     */
    private static String decodeString3(int key, char[] chars)
    {
        for (int i = 0, length = chars.length; i < length; i++)
            chars[i] ^= key ^ switch (i % 7)
            {
                case 0 -> 85;
                case 1 -> 121;
                case 2 -> 80;
                case 3 -> 106;
                case 4 -> 28;
                case 5 -> 113;
                default -> 91;
            };
        return new String(chars).intern();
    }

    private static char[] decodeChars50(String s)
    {
        char[] chars = s.toCharArray();
        if (chars.length < 2) chars[0] ^= 91;
        return chars;
    }
}

/*
 * Calls invoke on a Block directly while that works, and after the first IllegalAccessError
 * switches to a reflective call through a MethodLookup built once when the class loads. The static
 * block makes the method name with decodeString, wraps Block.class in a ClassRef and turns the
 * direct path on. The flag is static, so one failure turns off direct calls for every caller.
 */
package unnamed;

public class CompatDispatch {
    public static ClassRef classRef;
    public static MethodLookup methodHandle;
    public static boolean directCallEnabled;

    public static void invokeGuarded(Block target, int value) {
        if (directCallEnabled) {
            try {
                target.invoke(value);
                return;
            } catch (IllegalAccessError e) {
                // If the lookup reports it is unavailable, the original error is rethrown here.
                // The inner handler catches it and passThrough hands back the same object, so the
                // caller gets that error unchanged.
                try {
                    // fall back to the reflective path from now on
                    directCallEnabled = false;
                    if (!methodHandle.isAvailable()) {
                        throw e;
                    }
                } catch (IllegalAccessError e1) {
                    throw passThrough(e1);
                }
            }
        }

        Hooks.invokeReflective(target, methodHandle, new Object[]{});
    }

    private static IllegalAccessError passThrough(IllegalAccessError e) {
        return e;
    }

    static {
        String methodName = decodeString(31, toXorKeyChars(""));
        classRef = new ClassRef(Block.class);
        methodHandle = new MethodLookup(classRef, methodName);
        directCallEnabled = true;
    }

    private static char[] toXorKeyChars(String source) {
        char[] arr = source.toCharArray();
        // Only a one-char array is changed, with its char XORed with 123; longer arrays come back
        // as they were.
        if (arr.length < 2) {
            arr[0] = (char) (arr[0] ^ 123);
        }
        return arr;
    }

    // XORs each char with the key and a mask cycling over seven values
    private static String decodeString(int key, char[] arr) {
        int len = arr.length;
        for (int i = 0; len > i; ++i) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 45;
                    break;
                case 1:
                    mask = 63;
                    break;
                case 2:
                    mask = 12;
                    break;
                case 3:
                    mask = 41;
                    break;
                case 4:
                    mask = 99;
                    break;
                case 5:
                    mask = 71;
                    break;
                default:
                    mask = 123;
                    break;
            }
            // XOR is its own inverse, so running the same key and masks over the result gives back
            // the input. At i = 8 the mask is 63, so the value applied is 31 ^ 63 = 32.
            arr[i] = (char) (arr[i] ^ (key ^ mask));
        }
        return new String(arr).intern();
    }
}

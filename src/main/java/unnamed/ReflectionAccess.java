/*
 * Reads and writes CreatureEntity.entityAge and calls Monster.checkDespawnTasks directly at first.
 * After the JVM throws IllegalAccessError it switches to Reflector, using lookups prepared in the
 * static block. Each use flag starts true and becomes false on the first failure, after which
 * calls go through reflection. If the reflective handle does not exist, the original error is
 * rethrown.
 */
package unnamed;

public class ReflectionAccess {

    public static ClassRef intFieldKey;
    public static FieldAccessor intFieldAccessor;
    /**
     * Becomes false on the first IllegalAccessError; nothing shown sets it back.
     */
    public static boolean useFastIntField;
    public static ClassRef methodKey;
    public static MethodLookup methodAccessor;
    public static boolean useFastMethod;

    static {
        // Length-prefixed pieces decoded with key 109, the first piece 9 chars long; strings[0]
        // names the field and strings[1] names the method for the reflective lookups.
        String[] strings = new String[2];
        int index = 0;
        String encoded = "";
        int offset = "".length();
        char hex = '\t';
        int i = -1;
        while (true) {
            i++;
            strings[index++] = xorDecode(109, toCharsFromString(encoded.substring(i, i + hex)));
            if ((i += hex) >= offset) {
                break;
            }
            hex = encoded.charAt(i);
        }
        // The lookups are built up front so that the catch blocks only need exists or isAvailable.
        intFieldKey = new ClassRef(CreatureEntity.class);
        intFieldAccessor = new FieldAccessor(intFieldKey, strings[0]);
        useFastIntField = true;
        methodKey = new ClassRef(Monster.class);
        methodAccessor = new MethodLookup(methodKey, strings[1]);
        useFastMethod = true;
    }

    public static int getIntField(CreatureEntity entity) {
        if (useFastIntField) {
            try {
                // IllegalAccessError is thrown at link time when the running class does not let
                // this code access the field.
                return entity.entityAge;
            } catch (IllegalAccessError e) {
                // Cleared before the existence check, so later calls skip the direct path even
                // when this call rethrows.
                useFastIntField = false;
                // Reflective fallback.
                if (!intFieldAccessor.exists()) throw e;
            }
        }

        // Reflective access.
        return (Integer) Reflector.getField(entity, intFieldAccessor);
    }

    public static void setIntField(CreatureEntity entity, int value) {
        if (useFastIntField) {
            try {
                entity.entityAge = value;
                return;
            } catch (IllegalAccessError e) {
                useFastIntField = false;
                if (!intFieldAccessor.exists()) throw e;
            }
        }

        // The int is boxed to Integer for the reflective write.
        Reflector.setField(entity, intFieldAccessor, value);
    }

    public static void invokeMethod(Monster monster) {
        if (useFastMethod) {
            try {
                monster.checkDespawnTasks();
                return;
            } catch (IllegalAccessError e) {
                useFastMethod = false;
                // Rethrowing the original error gives the caller the same failure the direct call
                // produced.
                if (!methodAccessor.isAvailable()) {
                    throw e;
                }
            }
        }
        // An empty argument array, because checkDespawnTasks takes no parameters.
        Reflector.invoke(monster, methodAccessor, new Object[0]);
    }

    private static char[] toCharsFromString(final String decode) {
        final char[] fromString = decode.toCharArray();
        if (fromString.length < 2) {
            fromString[0] ^= 0x51;
        }
        return fromString;
    }

    /**
     * Each char is XORed with key ^ mask, where mask cycles by index mod 7; with key 109, index 0
     * uses 109 ^ 80 = 61.
     */
    private static String xorDecode(final int key, final char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 80;
                    break;
                case 1:
                    mask = 17;
                    break;
                case 2:
                    mask = 115;
                    break;
                case 3:
                    mask = 93;
                    break;
                case 4:
                    mask = 96;
                    break;
                case 5:
                    mask = 2;
                    break;
                default:
                    mask = 81;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}

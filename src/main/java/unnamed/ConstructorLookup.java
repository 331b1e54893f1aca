/*
 * Finds a declared constructor of the class a ClassRef resolves to, whose parameter types match a
 * given array, and caches it after making it accessible. The constructor runs the search at once
 * through getConstructor. getConstructor marks the lookup as resolved before trying, so a failed
 * lookup is never retried. isAvailable reports whether a constructor was found. reset leaves the
 * lookup resolved with no constructor. Warning text for a failed match comes from a string table
 * built by the static initializer.
 */
package unnamed;

import java.lang.reflect.Constructor;

public class ConstructorLookup {
    
    public boolean resolved = false;
    public Constructor constructor = null;
    public Class[] paramTypes = null;
    public ClassRef factory = null;

    public ConstructorLookup(ClassRef clazz, Class[] params) {
        this.factory = clazz;
        this.paramTypes = params;
        this.getConstructor();
    }

    public Constructor getConstructor() {
        if(this.resolved) {
            return this.constructor;
        } else {
            // Set before resolving, so a null class or a thrown error still leaves the lookup
            // settled, and later calls return the cached field without searching again.
            this.resolved = true;
            Class clazz = this.factory.resolve();
            if(clazz == null) {
                return null;
            } else {
                try {
                    this.constructor = findConstructor(clazz, this.paramTypes);
                    if(this.constructor == null) {
                        // The warning is table entry 0, then the class name, then entry 1, then
                        // the described parameter types.
                        ArrayUtils2.warn(strings[0] + clazz.getName() + strings[1] + ArrayUtils2.describeTypes(this.paramTypes));
                    }

                    if(this.constructor != null) {
                        // Lets non-public constructors be invoked; if this throws, the catch
                        // prints it and the field keeps the constructor already found.
                        this.constructor.setAccessible(true);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                return this.constructor;
            }
        }
    }

    /**
     * Returns the first constructor, in the order getDeclaredConstructors gives, that
     * Hooks.matchesParameterTypes accepts, or null when none matches or the array is empty.
     */
    public static Constructor findConstructor(Class clazz, Class[] params) {

        Constructor[] cl = clazz.getDeclaredConstructors();
        int i = 0;
        while (true) {
            if (i < cl.length) {
                Constructor c = cl[i];
                if (Hooks.matchesParameterTypes(params, c.getParameterTypes())) {
                    return c;
                }
            } else {
                break;
            }
            i++;
        }
        return null;

    }

    public boolean isAvailable() {

        if(this.resolved) {
            return this.constructor != null;
        } else {
            return this.getConstructor() != null;
        }
    }

    public void reset() {
        // resolved stays true, so later getConstructor and isAvailable calls report no constructor
        // instead of searching again.
        this.resolved = true;
        this.constructor = null;
    }

    static {
        // Reads chunks from the literal: the first is 37 chars long, each goes through splitKey
        // and decrypt with key 34, and the char right after a chunk gives the next chunk's length.
        String[] decoded = new String[2];
        int count = 0;
        String value = "";
        int length = value.length();
        int chunk = 37;
        int pos = -1;
        while (true) {
            pos++;
            decoded[count++] = decrypt(34, splitKey(value.substring(pos, pos + chunk)));
            if ((pos += chunk) >= length) {
                break;
            }
            chunk = value.charAt(pos);
        }
        strings = decoded;
    }

    private static char[] splitKey(String str){
        char[] c = str.toCharArray();
        // Only one-char inputs get this extra XOR with 73 before decrypt.
        if (c.length < 2) c[0] = (char) (c[0] ^ 73);
        return c;
    }
    /**
     * Each char is XORed with key ^ mask, where the mask cycles over seven values by index; for
     * example at i = 8 the mask is 116 and key 34 gives 34 ^ 116 = 86.
     */
    private static String decrypt(int key, char[] b){
        for(int i=0, l=b.length; i<l; ++i) {
            final int c;
            switch (i % 7) {
                case 0: c=104;break;
                case 1: c=116;break;
                case 2: c=110;break;
                case 3: c=101;break;
                case 4: c=12;break;
                case 5: c=81;break;
                default: c=73;break;
            }
            b[i] = (char) (b[i]^(key^c));
        }
        return new String(b).intern();
    }

    private static final String[] strings;

}

/*
 * A container tied to a MonsterTypeA owner that refuses interaction with every player. A static
 * string is built when the class loads, by passing a char array through an XOR step and then a
 * position-keyed XOR pass.
 */
package unnamed;

class NonInteractiveContainer extends Container {
    private static final String decodedText;

    static {
        String decoded = decodeString(92, toXorChars(""));
        decodedText = decoded;

    }

    /**
     * Set once in the constructor and never reassigned.
     */
    final MonsterTypeA owner;

    NonInteractiveContainer(MonsterTypeA owner) {
        this.owner = owner;
    }

    @Override
    public boolean canInteractWith(AbstractPlayer player) {
        // Always false, whoever the player is or wherever they stand.
        return false;
    }

    /**
     * XORs the first char with 0x7e only when the string has fewer than two chars; longer strings
     * come back unchanged.
     */
    private static char[] toXorChars(String string) {
        char[] chars = string.toCharArray();
        if (chars.length < 2) {
            char value = chars[0];
            chars[0] = (char) (value ^ 0x7e);
        }
        return chars;
    }


    /**
     * Each char is XORed with key and then with a mask picked by its index mod 7, so the masks
     * repeat every seven chars. The result is interned.
     */
    private static String decodeString(int key, char[] chars) {
        for(int index = 0, length = chars.length; length > index; ++index) {
            int x = chars[index] ^ key;
            switch(index % 7) {
                case 0: {
                    chars[index] = (char)(x ^ 0x74);
                    break;
                }
                case 1: {
                    chars[index] = (char)(x ^ 0x47);
                    break;
                }
                case 2: {
                    chars[index] = (char)(x ^ 0x7d);
                    break;
                }
                case 3: {
                    chars[index] = (char)(x ^ 0x58);
                    break;
                }
                case 4: {
                    chars[index] = (char)(x ^ 0x4e);
                    break;
                }
                case 5: {
                    chars[index] = (char)(x ^ 0x6c);
                    break;
                }
                default: {
                    chars[index] = (char)(x ^ 0x7e);
                }
            }
        }
        return new String(chars).intern();
    }

}

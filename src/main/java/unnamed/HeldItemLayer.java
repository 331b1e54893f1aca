/*
 * Draws the parent armor pass for a minecart, then, only when the passed block is Blocks.tnt, has
 * HeldItemRenderer draw the cart's container at the cart's position. The renderArmor override
 * casts its entity to Minecart and delegates here.
 */
package unnamed;

public class HeldItemLayer extends LivingEntityRenderer {
    private static final String resourceKey = decodeString284(33, decodeChars75(""));

    static {
        String key = resourceKey;
    }


    protected void renderHeldItem(Minecart minecart, float partialTicks, Block block, int packedLight) {
        // The parent pass runs before the extra container draw, whatever the block is.
        super.renderArmor(minecart, partialTicks, block, packedLight);
        if (block == Blocks.tnt) {
            HeldItemRenderer.renderHeldItem(((Minecart) minecart).getContainer(), minecart.posX, minecart.posY, minecart.posZ, partialTicks);
        }
    }

    @Override
    protected void renderArmor(EntityMinecart minecart, float partialTicks, Block block, int packedLight) {
        // Any entity that isn't a Minecart makes this cast throw ClassCastException.
        renderHeldItem((Minecart) minecart, partialTicks, block, packedLight);
    }

    // Builds the first char array of an encoded string constant.
    private static char[] decodeChars75(String text) {
        char[] chars = text.toCharArray();
        // Only single-character input has its first char XORed with 0x44; longer text is returned
        // unchanged.
        if (chars.length < 2) {
            chars[0] ^= 0x44;
        }
        return chars;
    }

    // XOR-decodes the chars with the key and a rotating seven-value mask.
    private static String decodeString284(int key, char[] chars) {
        int len = chars.length;
        char[] working = chars;
        int keyValue = key;
        int index = 0;
        while (true) {
            int size = len;
            char[] snapshot = working;
            int keySnapshot = keyValue;
            len = size;
            // The loop stops once each char is done, and the array edited in place is returned as
            // an interned String.
            if (size <= index) {
                return new String(working).intern();
            }
            char[] chars3 = working;
            int key3 = keyValue;
            int pos = index;
            char ch = chars3[pos];
            int mask;
            // The mask repeats every seven chars: index 3 uses mask 93, so with key 33 the char is
            // XORed with 33 ^ 93 = 124.
            switch (index % 7) {
                case 0: {
                    mask = 12;
                    break;
                }
                case 1: {
                    mask = 117;
                    break;
                }
                case 2: {
                    mask = 56;
                    break;
                }
                case 3: {
                    mask = 93;
                    break;
                }
                case 4: {
                    mask = 70;
                    break;
                }
                case 5: {
                    mask = 35;
                    break;
                }
                default: {
                    mask = 68;
                    break;
                }
            }
            chars3[pos] = (char) (ch ^ (key3 ^ mask));
            index++;
        }
    }
}

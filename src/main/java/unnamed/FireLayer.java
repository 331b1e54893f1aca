/*
 * Draws a fuse effect over the parent armor pass. The renderArmor override casts its entity to
 * Creeper and delegates to renderFireOverlay. That method enlarges the model as the fuse runs out,
 * lets the parent draw, and then on alternating five-tick spans draws the fire block over it with
 * blending.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class FireLayer extends LivingEntityRenderer {

    private static final String resourceKey = decodeString285(99, decodeChars76(""));

    static {
        String key = resourceKey;
    }


    protected void renderFireOverlay(Creeper creeper, float partialTicks, Block sheared, int woolColor) {
        int fuseTime = creeper.getFuseTime();
        // remaining = fuseTime - partialTicks + 1, and swelling begins only below ten. For
        // example, fuseTime 4 at partialTicks 0 gives remaining 5, flash 0.5 and scale 1 + 0.0625
        // * 0.3 = 1.01875.
        if (fuseTime > -1 && (fuseTime - partialTicks + 1.0F) < 10.0F) {
            float flash = 1.0F - (fuseTime - partialTicks + 1.0F) / 10.0F;

            if (flash < 0.0F) {
                flash = 0.0F;
            }

            if (flash > 1.0F) {
                flash = 1.0F;
            }

            float flash2 = flash * flash;
            float scale = 1.0F + flash2 * flash2 * 0.3F;
            GL11.glScalef(scale, scale, scale);
        }

        super.renderArmor(creeper, partialTicks, sheared, woolColor);

        // fuseTime / 5 % 2 == 0 holds for 0-4, 10-14 and so on, so the overlay blinks every five
        // ticks.
        if (fuseTime > -1 && fuseTime / 5 % 2 == 0) {
            GL11.glDisable(3553);
            GL11.glDisable(2896);
            GL11.glEnable(3042);
            GL11.glBlendFunc(770, 772);
            // Alpha fades with the time left: remaining 5 gives (1 - 0.05) * 0.8 = 0.76.
            GL11.glColor4f(1.0F, 1.0F, 1.0F, (1.0F - (fuseTime - partialTicks + 1.0F) / 100.0F) * 0.8F);
            GL11.glPushMatrix();
            this.blockRenderer.renderBlockAsItem(Blocks.fire, 0, 1.0F);
            GL11.glPopMatrix();
            // The GL state changed above is restored in reverse order, so the tint and blending
            // don't carry into later draws.
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            GL11.glDisable(3042);
            GL11.glEnable(2896);
            GL11.glEnable(3553);
        }
    }

    @Override
    protected void renderArmor(EntityMinecart minecart, float partialTicks, Block sheared, int woolColor) {
        // Any entity that isn't a Creeper makes this cast throw ClassCastException.
        renderFireOverlay((Creeper) minecart, partialTicks, sheared, woolColor);
    }

    // Builds the first char array of an encoded string constant.
    private static char[] decodeChars76(String text) {
        char[] chars = text.toCharArray();
        // Only single-character input has its first char XORed with 0x28; longer text passes
        // through unchanged.
        if (chars.length < 2) {
            chars[0] ^= 0x28;
        }
        return chars;
    }

    // XOR-decodes the chars with the key and a rotating seven-value mask.
    private static String decodeString285(int key, char[] chars) {
        int len = chars.length;
        char[] working = chars;
        int keyValue = key;
        int index = 0;
        while (true) {
            int size = len;
            char[] snapshot = working;
            int keySnapshot = keyValue;
            len = size;
            if (size <= index) {
                return new String(working).intern();
            }
            char[] chars3 = working;
            int key3 = keyValue;
            int pos = index;
            char ch = chars3[pos];
            int mask;
            // The mask cycles every seven chars: index 8 uses mask 21, so with key 99 the char is
            // XORed with 99 ^ 21 = 118.
            switch (index % 7) {
                case 0: {
                    mask = 53;
                    break;
                }
                case 1: {
                    mask = 21;
                    break;
                }
                case 2: {
                    mask = 32;
                    break;
                }
                case 3: {
                    mask = 83;
                    break;
                }
                case 4: {
                    mask = 102;
                    break;
                }
                case 5: {
                    mask = 15;
                    break;
                }
                default: {
                    mask = 40;
                    break;
                }
            }
            chars3[pos] = (char) (ch ^ (key3 ^ mask));
            index++;
        }
    }
}

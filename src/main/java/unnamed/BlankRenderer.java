/*
 * Renders an entity as nothing but its bounding box, drawn inside its own pushed GL matrix at the
 * render position less the entity's last-tick position, and supplies no texture.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class BlankRenderer extends RenderEntity {

    private static final String label = decodeString(63, xorChars(""));

    static {
        String temp = label;
    }

    @Override
    public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        GL11.glPushMatrix();
        // Each offset is the render coordinate minus the last-tick coordinate, e.g. x = 2.5 with
        // lastTickPosX = 102.5 gives -100.0, the shift handed to renderBoundingBoxAt.
        double offsetX = x - entity.lastTickPosX;
        double offsetY = y - entity.lastTickPosY;
        double offsetZ = z - entity.lastTickPosZ;
        this.renderBoundingBoxAt(entity.boundingBox, offsetX, offsetY, offsetZ);
        // The pop pairs with the push at the start, so the matrix stack is left as it was found.
        GL11.glPopMatrix();
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        return null;
    }

    /**
     * A one-char array has its first char XORed with ','; longer arrays come back unchanged.
     */
    private static char[] xorChars(String s) {
        final char[] chars = s.toCharArray();

        if(chars.length < 2) {
            chars[0] ^= ',';
            return chars;
        }
        return chars;
    }

    /**
     * Each char is XORed in place with key ^ k, where k cycles through seven fixed chars by index
     * mod 7, and the result is interned.
     */
    private static String decodeString(int key, char[] s) {
        int length = s.length;

        for(int index = 0; index < length; index++) {

            char k = 0;

            switch(index % 7) {
                case 0: {
                    k = 'h';
                } break;
                case 1: {
                    k = '3';
                } break;
                case 2: {
                    k = 'G';
                } break;
                case 3: {
                    k = 's';
                } break;
                case 4: {
                    k = 'O';
                } break;
                case 5: {
                    k = 'l';
                } break;
                default: {
                    k = ',';
                } break;
            }

            s[index] = (char) (s[index] ^ (key ^ k));
        }

        return new String(s).intern();
    }
}

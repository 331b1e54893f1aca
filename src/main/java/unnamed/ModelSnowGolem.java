/*
 * Builds a stacked-cube model from a body cube, a head and an optional flat hat, and draws it with
 * direct GL matrix calls instead of per-part angles. The part names come from BOX_NAMES, which the
 * static block fills before any constructor runs. render doubles the scale, draws the body cube
 * twice and then the head. Before each piece it shrinks the scale by 0.875, tilts 60 degrees about
 * a diagonal axis and turns by n2 about Y.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class ModelSnowGolem extends ModelBase
{
    private ModelPart body;
    private ModelPart head;
    private ModelPart hat;

    public ModelSnowGolem(final float n, final boolean b) {
        this.body = new ModelPart(this, ModelSnowGolem.BOX_NAMES[0]);
        this.body.setTextureOffset(0, 0).addCube(-4.0f, -4.0f, -4.0f, 8, 8, 8);
        (this.head = new ModelPart(this, ModelSnowGolem.BOX_NAMES[1])).setTextureOffset(32, 0).addCube(-4.0f, -4.0f, -4.0f, 8, 8, 8);
        // The hat is created only when b is true. Otherwise it stays null and render skips it.
        if (b) {
            (this.hat = new ModelPart(this, ModelSnowGolem.BOX_NAMES[2])).setTextureOffset(0, 16).addCube(-6.0f, 0.0f, -6.0f, 12, 4, 12);
        }
    }

    @Override
    public void render(final Entity entity, final float n, final float n2, final float n3, final float n4, final float n5, final float n6) {
        // The push and pop keep every scale, translate and rotate in this method from affecting
        // later drawing.
        GL11.glPushMatrix();
        GL11.glScalef(2.0f, 2.0f, 2.0f);
        GL11.glTranslatef(0.0f, -0.5f, 0.0f);
        // The hat is drawn before the turn and lift below, so it neither turns with n2 nor rises
        // with n3.
        if (this.hat != null) {
            this.hat.render(n6);
        }
        GL11.glRotatef(n2, 0.0f, 1.0f, 0.0f);
        // n3 raises the whole stack above the base lift of 0.8.
        GL11.glTranslatef(0.0f, 0.8f + n3, 0.0f);
        GL11.glRotatef(60.0f, 0.7071f, 0.0f, 0.7071f);
        this.body.render(n6);
        // The scales multiply, so the second body cube is drawn at 0.875 and the head at 0.875 *
        // 0.875, about 0.766, of the first cube's size.
        GL11.glScalef(0.875f, 0.875f, 0.875f);
        GL11.glRotatef(60.0f, 0.7071f, 0.0f, 0.7071f);
        // Each later piece adds another n2 degrees of turn on top of the ones applied before it.
        GL11.glRotatef(n2, 0.0f, 1.0f, 0.0f);
        this.body.render(n6);
        GL11.glScalef(0.875f, 0.875f, 0.875f);
        GL11.glRotatef(60.0f, 0.7071f, 0.0f, 0.7071f);
        GL11.glRotatef(n2, 0.0f, 1.0f, 0.0f);
        this.head.render(n6);
        GL11.glPopMatrix();
    }

    private static final String SPARE_NAME;
    private static final String[] BOX_NAMES;

    static {
        final String[] names = new String[4];
        int count = 0;
        String data = "";
        int length = "".length();
        int chunk = 5;
        int key = 72;
        boolean secondPart = false;
        int index = -1;
        // two length-prefixed blocks, decoded with different keys
        while (true) {
            ++index;
            names[count++] = decrypt(key, prepare(data.substring(index, index + chunk)));
            if ((index += chunk) < length) {
                chunk = data.charAt(index);
                continue;
            }
            if (secondPart) {
                break;
            }
            // For the second block the loop resets index to -1 and uses key 104 with a first chunk
            // length of 4. The secondPart flag ends the loop when that block runs out.
            data = "";
            length = "".length();
            chunk = 4;
            index = -1;
            key = 104;
            secondPart = true;
        }
        BOX_NAMES = names;
        SPARE_NAME = BOX_NAMES[3];
    }

    private static char[] prepare(final String s) {
        final char[] toCharArray = s.toCharArray();
        if (toCharArray.length < 2) {
            final char[] array = toCharArray;
            final int n = 0;
            array[n] ^= 'C';
        }
        return toCharArray;
    }

    // XOR-decodes the characters in place with the key and a seven-step mask cycle
    private static String decrypt(final int key, final char[] array) {
        final int length = array.length;
        for (int n = 0; n < length; ++n) {
            final int mask = ((n % 7 != 0) ? ((n % 7 != 1) ? ((n % 7 != 2) ? ((n % 7 != 3) ? ((n % 7 != 4) ? ((n % 7 != 5) ? 67 : 58) : 87) : 94) : 106) : 90) : 52);
            array[n] ^= (char)(key ^ mask);
        }
        return new String(array).intern();
    }
}

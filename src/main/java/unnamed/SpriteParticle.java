/*
 * A four-tick particle drawn as one camera-facing textured quad. Its half-size follows a sine of
 * its age, and its alpha falls on each tick. renderParticle interpolates the position between the
 * previous and current tick, emits four vertices from a fixed texture cell, and bumps Entity's id
 * counter when Particle.getSharedName() returned non-null.
 */
package unnamed;

public class SpriteParticle extends Particle {
    private static final String TEXTURE = decodeString(6, toXorChars(""));

    protected SpriteParticle(World2 world2, double d, double d2, double d3) {
        super(world2, d, d2, d3);
        // The lifetime set by the superclass is replaced with a fixed 4 ticks.
        this.lifetime = 4;
    }

    @Override
    public void renderParticle(VertexBatch vertexBatch, float f, float f2, float f3, float f4, float f5, float f6) {
        // The texture cell spans u from 0.25 to 0.5 and v from 0.125 to 0.375.
        float f7 = 0.25f;
        String s = Particle.getSharedName();
        float f8 = f7 + 0.25f;
        float f9 = 0.125f;
        float f10 = f9 + 0.25f;
        // The half-size is 7.1 times the sine of (age + partial - 1) times π/4; age 3 with partial
        // 0 gives 7.1 × sin(π/2) = 7.1, and age 1 gives 0.
        float f11 = 7.1f * MathHelper2.sinFast(((float) this.age + f - 1.0f) * 0.25f * 3.1415927f);
        // Alpha starts at 0.6 at age 1 and drops by 0.125 per tick, so age 3 gives 0.35.
        this.alpha = 0.6f - ((float) this.age + f - 1.0f) * 0.25f * 0.5f;
        // The position is interpolated by the partial tick and then has the camera offset
        // subtracted, giving coordinates relative to the camera.
        float f12 = (float) (this.prevPosX + (this.posX - this.prevPosX) * (double) f - this.cameraOffsetX);
        float f13 = (float) (this.prevPosY + (this.posY - this.prevPosY) * (double) f - this.cameraOffsetY);
        float f14 = (float) (this.prevPosZ + (this.posZ - this.prevPosZ) * (double) f - this.cameraOffsetZ);
        vertexBatch.setColor(this.red, this.green, this.blue, this.alpha);
        String string = s;
        // Each corner is the centre plus or minus the two view-axis vectors scaled by the
        // half-size, emitted in winding order with the matching texture corner.
        vertexBatch.addVertexUV(f12 - f2 * f11 - f5 * f11, f13 - f3 * f11, f14 - f4 * f11 - f6 * f11, f8, f10);
        vertexBatch.addVertexUV(f12 - f2 * f11 + f5 * f11, f13 + f3 * f11, f14 - f4 * f11 + f6 * f11, f8, f9);
        vertexBatch.addVertexUV(f12 + f2 * f11 + f5 * f11, f13 + f3 * f11, f14 + f4 * f11 + f6 * f11, f7, f9);
        vertexBatch.addVertexUV(f12 + f2 * f11 - f5 * f11, f13 - f3 * f11, f14 + f4 * f11 - f6 * f11, f7, f10);
        // string holds the name fetched before drawing, so the counter rises once per rendered
        // frame whenever that name is non-null.
        if (string != null) {
            Entity.setNextId(Entity.getNextId() + 1);
        }
    }

    private static char[] toXorChars(String string) {
        char[] array = string.toCharArray();
        if (array.length < 2) {
            array[0] = (char) (array[0] ^ 93);
        }
        return array;
    }

    /**
     * XORs each char with the key and with a constant chosen by the char's position, repeating
     * every seven positions, then interns the result.
     */
    private static String decodeString(int n, char[] c) {
        char[] array;
        int length = (array = c).length;
        int n2 = n;
        int n4 = 0;
        while (length > n4) {
            int n5 = array[n4];
            int n7;
            switch (n4 % 7) {
            case 0: {
                n7 = 23;
                break;
            }
            case 1: {
                n7 = 40;
                break;
            }
            case 2: {
                n7 = 47;
                break;
            }
            case 3: {
                n7 = 69;
                break;
            }
            case 4: {
                n7 = 32;
                break;
            }
            case 5: {
                n7 = 67;
                break;
            }
            default: {
                n7 = 93;
                break;
            }
            }
            array[n4] = (char) (n5 ^ (n2 ^ n7));
            ++n4;
        }
        return new String(array).intern();
    }
}

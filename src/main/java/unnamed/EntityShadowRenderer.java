/*
 * Draws an animated beam from a beacon entity as two textured vertical columns. The inner column
 * is a narrow square that rotates with world time. The outer one is a fixed, wider square drawn
 * translucent without depth writes. Both are 256 blocks tall at full animation progress, and their
 * texture V coordinate scrolls over time. The static initializer builds the beam texture location
 * from the packed table before any render call, and render casts and delegates to renderShadow.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class EntityShadowRenderer extends TileEntityRenderer {
    private static final ResourceLocation shadowTexture;
    private static final String extraText;

    // Unpacks the length-prefixed string table.
    static {
        String[] decoded = new String[2];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u001f';
        int pos = -1;
        while (true) {
            pos++;
            // Each chunk is decoded with key 118. Then pos moves past the chunk, and the char
            // found there gives the next chunk's length. The pos++ at the top skips that length
            // char. Example: a first length of 31 reads substring(0, 31), leaves pos at 31, reads
            // the next length from index 31, and starts the next chunk at 32.
            decoded[count++] = decode(118, toChars(packed.substring(pos, pos + chunkLength)));
            if ((pos += chunkLength) >= packedLength) {
                break;
            }
            chunkLength = packed.charAt(pos);
        }
        // Slot 0 becomes the texture location and slot 1 the extra text.
        extraText = decoded[1];
        shadowTexture = new ResourceLocation(decoded[0]);
    }

    public void renderShadow(BeaconTileEntity beacon, double x, double y, double z, float partialTicks) {
        float shadowStrength = beacon.getAnimationProgress();
        // The alpha function is set before the early return, so it changes even when nothing is
        // drawn.
        GL11.glAlphaFunc(516, 0.1F);
        // The negated comparison also returns when progress is NaN, not only when it is zero or
        // negative.
        if (!(shadowStrength > 0.0F)) {
            return;
        }

        VertexBatch instance = VertexBatch.instance;
        bindTexture(shadowTexture);
        GL11.glTexParameterf(3553, 10242, 10497.0F);
        GL11.glTexParameterf(3553, 10243, 10497.0F);
        GL11.glDisable(2896);
        GL11.glDisable(2884);
        GL11.glDisable(3042);
        GL11.glDepthMask(true);
        GlCompat.blendFunc(770, 1, 1, 0);
        float totalTime = beacon.getWorld().getTicks() + partialTicks;
        // Scroll offset from world time t: -0.2t - floor(-0.1t). For t = 10 this gives -2 + 1 =
        // -1, and for t = 12 it gives -2.4 + 2 = -0.4.
        float texAnimTime = -totalTime * 0.2F - MathHelper2.floorInt(-totalTime * 0.1F);
        byte b0 = 1;
        // b0 is 1, so the factor is 1 - 2.5 = -1.5, and the value is an angle of -0.0375 radians
        // per tick. At t = 100 that is -3.75 radians.
        double shadowRadius = totalTime * 0.025D * (1.0D - (double) (b0 & 1) * 2.5D);
        instance.beginQuads();
        instance.setColor(255, 255, 255, 32);
        double radiusA = 0.2D;
        // The four corners lie on a circle of radius 0.2 around the block centre (0.5, 0.5), at
        // 45, 135, 225 and 315 degrees plus the time angle. Together they form a square that spins
        // about the vertical axis.
        double cornerXA = 0.5D + Math.cos(shadowRadius + Math.PI * 3D / 4D) * radiusA;
        double cornerZA = 0.5D + Math.sin(shadowRadius + Math.PI * 3D / 4D) * radiusA;
        double cornerXB = 0.5D + Math.cos(shadowRadius + Math.PI / 4D) * radiusA;
        double cornerZB = 0.5D + Math.sin(shadowRadius + Math.PI / 4D) * radiusA;
        double cornerXC = 0.5D + Math.cos(shadowRadius + Math.PI * 5D / 4D) * radiusA;
        double cornerZC = 0.5D + Math.sin(shadowRadius + Math.PI * 5D / 4D) * radiusA;
        double cornerXD = 0.5D + Math.cos(shadowRadius + Math.PI * 7D / 4D) * radiusA;
        double cornerZD = 0.5D + Math.sin(shadowRadius + Math.PI * 7D / 4D) * radiusA;
        // Column height is 256 times the progress, so a progress of 0.5 gives 128.
        double height = (double) (256.0F * shadowStrength);
        double texU0 = 0.0D;
        double texU1 = 1.0D;
        double texV0 = -1.0F + texAnimTime;
        // V spans height × 2.5 (0.5 / 0.2), so the texture repeats 2.5 times per block of height.
        // At height 128 that is a span of 320.
        double texV1 = (double) (256.0F * shadowStrength) * (0.5D / radiusA) + texV0;
        // Four quads of four vertices each, for edges A-B, D-C, B-D and C-A. Each quad runs top,
        // bottom, bottom, top, with U flipped between its two edges.
        instance.addVertexUV(x + cornerXA, y + height, z + cornerZA, texU1, texV1);
        instance.addVertexUV(x + cornerXA, y, z + cornerZA, texU1, texV0);
        instance.addVertexUV(x + cornerXB, y, z + cornerZB, texU0, texV0);
        instance.addVertexUV(x + cornerXB, y + height, z + cornerZB, texU0, texV1);
        instance.addVertexUV(x + cornerXD, y + height, z + cornerZD, texU1, texV1);
        instance.addVertexUV(x + cornerXD, y, z + cornerZD, texU1, texV0);
        instance.addVertexUV(x + cornerXC, y, z + cornerZC, texU0, texV0);
        instance.addVertexUV(x + cornerXC, y + height, z + cornerZC, texU0, texV1);
        instance.addVertexUV(x + cornerXB, y + height, z + cornerZB, texU1, texV1);
        instance.addVertexUV(x + cornerXB, y, z + cornerZB, texU1, texV0);
        instance.addVertexUV(x + cornerXD, y, z + cornerZD, texU0, texV0);
        instance.addVertexUV(x + cornerXD, y + height, z + cornerZD, texU0, texV1);
        instance.addVertexUV(x + cornerXC, y + height, z + cornerZC, texU1, texV1);
        instance.addVertexUV(x + cornerXC, y, z + cornerZC, texU1, texV0);
        instance.addVertexUV(x + cornerXA, y, z + cornerZA, texU0, texV0);
        instance.addVertexUV(x + cornerXA, y + height, z + cornerZA, texU0, texV1);

        // The inner column is drawn here, before the blend and depth state change for the outer
        // pass.
        instance.flush();
        GL11.glEnable(3042);
        GlCompat.blendFunc(770, 771, 1, 0);
        // With depth writes off, the translucent outer column does not occlude anything drawn
        // after it.
        GL11.glDepthMask(false);
        instance.beginQuads();
        instance.setColor(255, 255, 255, 32);
        double radiusA2 = 0.2D;
        double radiusD2 = 0.2D;
        // The outer column is a fixed square from 0.2 to 0.8 on both x and z, and it does not
        // rotate.
        double radiusB2 = 0.8D;
        double radiusZ2 = 0.2D;
        double radiusC2 = 0.2D;
        double radiusXY2 = 0.8D;
        double offsetX2 = 0.8D;
        double offsetZ2 = 0.8D;
        double shadowHeight2 = (double) (256.0F * shadowStrength);
        double texUx = 0.0D;
        double texUy = 1.0D;
        double texVx = -1.0F + texAnimTime;
        // Unlike the inner column, V advances one unit per block of height.
        double texVy = (double) (256.0F * shadowStrength) + texVx;
        // Same face order as the inner column, now using the fixed corners (0.2, 0.2), (0.8, 0.2),
        // (0.8, 0.8) and (0.2, 0.8).
        instance.addVertexUV(x + radiusA2, y + shadowHeight2, z + radiusD2, texUy, texVy);
        instance.addVertexUV(x + radiusA2, y, z + radiusD2, texUy, texVx);
        instance.addVertexUV(x + radiusB2, y, z + radiusZ2, texUx, texVx);
        instance.addVertexUV(x + radiusB2, y + shadowHeight2, z + radiusZ2, texUx, texVy);
        instance.addVertexUV(x + offsetX2, y + shadowHeight2, z + offsetZ2, texUy, texVy);
        instance.addVertexUV(x + offsetX2, y, z + offsetZ2, texUy, texVx);
        instance.addVertexUV(x + radiusC2, y, z + radiusXY2, texUx, texVx);
        instance.addVertexUV(x + radiusC2, y + shadowHeight2, z + radiusXY2, texUx, texVy);
        instance.addVertexUV(x + radiusB2, y + shadowHeight2, z + radiusZ2, texUy, texVy);
        instance.addVertexUV(x + radiusB2, y, z + radiusZ2, texUy, texVx);
        instance.addVertexUV(x + offsetX2, y, z + offsetZ2, texUx, texVx);
        instance.addVertexUV(x + offsetX2, y + shadowHeight2, z + offsetZ2, texUx, texVy);
        instance.addVertexUV(x + radiusC2, y + shadowHeight2, z + radiusXY2, texUy, texVy);
        instance.addVertexUV(x + radiusC2, y, z + radiusXY2, texUy, texVx);
        instance.addVertexUV(x + radiusA2, y, z + radiusD2, texUx, texVx);
        instance.addVertexUV(x + radiusA2, y + shadowHeight2, z + radiusD2, texUx, texVy);

        instance.flush();
        // State is restored only on the drawing path. The early return leaves it as it was, apart
        // from the alpha function.
        GL11.glEnable(2896);
        GL11.glEnable(3553);
        GL11.glDepthMask(true);
    }

    @Override
    public void render(TileEntity te, double x, double y, double z, float partialTicks) {
        renderShadow((BeaconTileEntity) te, x, y, z, partialTicks);
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x4e;
        }
        return chars;
    }

    // XOR-decodes the characters in place with a key that cycles every seven positions.
    private static String decode(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 55;
                    break;
                case 1:
                    mask = 120;
                    break;
                case 2:
                    mask = 50;
                    break;
                case 3:
                    mask = 109;
                    break;
                case 4:
                    mask = 70;
                    break;
                case 5:
                    mask = 9;
                    break;
                default:
                    mask = 78;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}

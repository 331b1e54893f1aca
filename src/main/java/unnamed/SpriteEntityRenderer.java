/*
 * Draws an experience orb as a camera-facing, half-transparent quad whose UVs come from the orb's
 * icon index and whose colour pulses over time. doRender casts the entity and calls renderSprite.
 * renderSprite pushes a matrix, sets the lightmap coordinates from the orb's brightness, turns the
 * quad toward the viewer and emits it through the shared VertexBatch. The static initializer fills
 * spriteTexture before any instance can render.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * Entity renderer that draws an experience orb's sprite
 * as a camera-facing textured quad at the entity's position.
 */
public class SpriteEntityRenderer extends RenderEntity {

    private static final ResourceLocation spriteTexture;

    public SpriteEntityRenderer() {
        // shadowSize and shadowOpacity are inherited fields, set here for this renderer.
        shadowSize = 0.15F;
        shadowOpacity = 0.75F;
    }

    public void renderSprite(ExperienceOrb orb, double x, double y, double z, float yaw, float partialTicks) {
        GL11.glPushMatrix();
        GL11.glTranslatef((float) x, (float) y, (float) z);
        renderEntityTexture(orb);

        // Calculate the sprite UV rectangle (16x16 tile) within the sprite sheet
        int iconIndex = orb.getIconIndex();
        // The sheet is a 4 by 4 grid of 16-pixel tiles across 64 pixels. For example, iconIndex 6
        // gives column 2 and row 1, so U spans 0.5 to 0.75 and V spans 0.25 to 0.5. Indexes of 16
        // or more give V past 1.
        float minU = (float) (iconIndex % 4 * 16) / 64.0F;
        float maxU = (float) (iconIndex % 4 * 16 + 16) / 64.0F;
        float minV = (float) (iconIndex / 4 * 16) / 64.0F;
        float maxV = (float) (iconIndex / 4 * 16 + 16) / 64.0F;
        float quadSize = 1.0F;
        // These offsets centre the quad horizontally from -0.5 to 0.5 and place it from -0.25 to
        // 0.75 vertically, before the 0.3 scale is applied.
        float xOffset = 0.5F;
        float yOffset = 0.25F;

        // Apply the lightmap brightness
        int brightness = orb.getBrightnessForRender(partialTicks);
        int brighterX = brightness % 65536;
        // The packed value splits into the two lightmap coordinates, low 16 bits first.
        int brighterY = brightness / 65536;
        GlCompat.multiTexCoord2f(GlCompat.texture1Unit, brighterX / 1.0F, brighterY / 1.0F);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

        // Pulsing color effect on the orb
        float time = (orb.tickCount + partialTicks) / 2.0F;
        // Halving the tick count slows the pulse. Red maps the sine term from -1..1 onto 0..255,
        // the 0.1 factor caps blue near 51, and blue's phase lags by 4.1887903 radians (4π/3).
        // Green stays 255, and the three are packed as 0xRRGGBB.
        int red = (int) ((MathHelper2.sinFast(time + 0.0F) + 1.0F) * 0.5F * 255.0F);
        int green = 255;
        int blue = (int) ((MathHelper2.sinFast(time + 4.1887903F) + 1.0F) * 0.1F * 255.0F);
        int color = red << 16 | green << 8 | blue;

        // Render the orb as a camera-facing quad
        int[] renderState = RenderEntity.getRenderStateArray();
        // Undoing the viewer's yaw and then pitch keeps the quad facing the camera.
        GL11.glRotatef(180.0F - renderManager.playerViewY, 0.0F, 1.0F, 0.0F);
        GL11.glRotatef(-renderManager.playerViewX, 1.0F, 0.0F, 0.0F);
        float scale = 0.3F;
        GL11.glScalef(scale, scale, scale);
        VertexBatch shared = VertexBatch.instance;
        shared.beginQuads();
        // An alpha of 128 makes each vertex about half transparent.
        shared.setColorAlpha(color, 128);
        shared.setNormal(0.0F, 1.0F, 0.0F);
        shared.addVertexUV(0.0F - xOffset, 0.0F - yOffset, 0.0D, minU, maxV);
        shared.addVertexUV(quadSize - xOffset, 0.0F - yOffset, 0.0D, maxU, maxV);
        shared.addVertexUV(quadSize - xOffset, 1.0F - yOffset, 0.0D, maxU, minV);
        shared.addVertexUV(0.0F - xOffset, 1.0F - yOffset, 0.0D, minU, minV);
        shared.flush();
        GL11.glDisable(3042);
        GL11.glDisable(32826);
        GL11.glPopMatrix();

        if (Entity.getRenderStateFlag() != 0) {
            RenderEntity.setRenderState(new int[1]);
        }
    }

    protected ResourceLocation getSpriteTexture(ExperienceOrb orb) {
        return spriteTexture;
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        return getSpriteTexture((ExperienceOrb) entity);
    }

    @Override
    public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        renderSprite((ExperienceOrb) entity, x, y, z, yaw, partialTicks);
    }

    // --- Obfuscated string support: decodeString(int, char[]) ---
    private static final String textureKey;

    private static char[] decodeChars(String strBuf) {
        char[] tempCharArray = strBuf.toCharArray();
        // Only a one-character chunk gets this extra XOR.
        if (tempCharArray.length < 2) {
            tempCharArray[0] ^= 0x6E;
        }
        return tempCharArray;
    }

    private static String decodeString(int key, char[] chars) {
        for (int amount = chars.length, i = 0; i < amount; i++) {
            char c = chars[i];
            // Each character is XORed with key combined with a constant chosen by its position
            // modulo 7.
            c ^= key ^ switch (i % 7) {
                case 0 -> 112;
                case 1 -> 12;
                case 2 -> 84;
                case 3 -> 109;
                case 4 -> 33;
                case 5 -> 117;
                default -> 110;
            };
            chars[i] = c;
        }
        return new String(chars).intern();
    }

    static {
        // Two chunks are read in order, using the same length-prefixed layout as the other
        // renderers. Slot 0 becomes spriteTexture and slot 1 becomes textureKey.
        String[] strChunks = new String[2];
        int strCount = 0;
        String data = "";
        int dataLen = data.length();
        char chunkLen = '"';
        int pos = -1;
        while (true) {
            pos++;
            String strBuf = decodeString(25, decodeChars(data.substring(pos, pos + chunkLen)));
            strChunks[strCount++] = strBuf;
            if ((pos += chunkLen) >= dataLen) {
                break;
            }
            chunkLen = data.charAt(pos);
        }
        String[] locals = strChunks;
        textureKey = locals[1];
        spriteTexture = new ResourceLocation(locals[0]);
    }
}

/*
 * Renders a block-carrying monster on a biped model. doRender, renderEntity and renderBase all
 * cast the entity and go through renderWithShake, which sets the model's holding and sneaking
 * flags and jitters the position while the monster is angry, then hands off to the parent
 * renderer. The renderEquippedItems and getRenderPasses overrides route to renderOverlay, which
 * draws the carried block, and renderPassFlame, which sets up an additively blended layer. The
 * model field, mainModel and the render-pass model are one object, so flags set before drawing
 * reach every pass.
 */
package unnamed;

import java.util.Random;

import org.lwjgl.opengl.GL11;

public class ProjectileRenderer extends LeashRenderer {

    /**
     * Bound in render pass 0 as the additively blended layer. It is built from slot 0 of the
     * static initializer's strings.
     */
    public static final ResourceLocation shadowTexture;
    /**
     * The main entity texture, returned by getEntityTexture for every entity. It is built from
     * slot 2.
     */
    public static final ResourceLocation flameTexture;
    public BipedModel2 model;
    public Random random;

    public ProjectileRenderer() {
        super(new BipedModel2(), 0.5F);
        random = new Random();
        // The cast reads back the BipedModel2 handed to super, so flags written through model also
        // affect the render-pass model set on the next line.
        model = (BipedModel2) mainModel;
        setRenderPassModel(model);
    }

    public void renderWithShake(CarryingTeleportingMonster entity, double x, double y, double z, float yaw, float partialTicks) {
        // Any carried block whose material is not MATERIAL_STONE counts as held, which is the same
        // test renderOverlay uses to decide whether to draw the block.
        model.isHoldingItem = entity.getCarriedBlock().getMaterial() != Material.MATERIAL_STONE;
        model.isSneaking2 = entity.isAngry();
        // Jitter the position while angry
        if (entity.isAngry()) {
            // Only x and z move, by a Gaussian with standard deviation 0.02; a draw of 1.5 shifts
            // x by 0.03. A fresh offset is drawn on every call, so the model shakes from frame to
            // frame.
            double shakeScale = 0.02D;
            x += random.nextGaussian() * shakeScale;
            z += random.nextGaussian() * shakeScale;
        }
        super.renderEntity(entity, x, y, z, yaw, partialTicks);
    }

    public ResourceLocation getFlameTexture(CarryingTeleportingMonster entity) {
        return flameTexture;
    }

    public void renderOverlay(CarryingTeleportingMonster entity, float partialTicks) {
        super.renderEquippedItems(entity, partialTicks);
        // Returns after the parent's equipped items when there is no held block to draw.
        if (entity.getCarriedBlock().getMaterial() == Material.MATERIAL_STONE) {
            return;
        }
        GL11.glEnable(32826);
        GL11.glPushMatrix();
        float halfScale = 0.5F;
        GL11.glTranslatef(0.0F, 0.6875F, -0.75F);
        float scale = 1.0F * halfScale;
        GL11.glRotatef(20.0F, 1.0F, 0.0F, 0.0F);
        GL11.glRotatef(45.0F, 0.0F, 1.0F, 0.0F);
        // The negative x and y factors flip the block into the model's frame at half size.
        GL11.glScalef(-scale, -scale, scale);
        int brightness = entity.getBrightnessForRender(partialTicks);
        // The packed brightness splits into two lightmap coordinates; 0x00F000F0 gives 240 and
        // 240.
        int brighterX = brightness % 65536;
        int brighterY = brightness / 65536;
        GlCompat.multiTexCoord2f(GlCompat.texture1Unit, (float) brighterX / 1.0F, (float) brighterY / 1.0F);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        bindTexture(TextureMap.missingTextureLocation);
        blockRenderer.renderBlockAsItem(entity.getCarriedBlock(), entity.getCarriedBlockData(), 1.0F);
        GL11.glPopMatrix();
        GL11.glDisable(32826);
    }

    public int renderPassFlame(CarryingTeleportingMonster entity, int pass, float partialTicks) {
        int[] renderStateArray = RenderEntity.getRenderStateArray();

        // Only pass 0 sets up state and returns 1; every other pass returns -1 at once.
        if (pass != 0) {
            return -1;
        }

        bindTexture(shadowTexture);
        float alpha = 1.0F;
        GL11.glEnable(3042);
        GL11.glDisable(3008);
        // GL_BLEND with GL_ONE, GL_ONE adds this layer's colour to what is already drawn, with
        // alpha test and lighting off while blending is set up.
        GL11.glBlendFunc(1, 1);
        GL11.glDisable(2896);
        // Depth writes are off for an invisible entity unless the shared render-state array is
        // non-null; a visible entity always writes depth.
        if (entity.isInvisible()) {
            GL11.glDepthMask(false);
            if (renderStateArray != null) {
                GL11.glDepthMask(true);
            }
        } else {
            GL11.glDepthMask(true);
        }

        // Draw at full lightmap brightness
        int brightness = 61680;
        // 61680 splits into 61680 % 65536 = 61680 and 61680 / 65536 = 0.
        int brighterX = brightness % 65536;
        int brighterY = brightness / 65536;
        GlCompat.multiTexCoord2f(GlCompat.texture1Unit, brighterX / 1.0F, brighterY / 1.0F);
        GL11.glEnable(2896);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, alpha);

        if (ArrayUtils2.isEnabled()) {
            GLCapabilities.endPass();
        }

        return 1;
    }

    /**
     * Each override casts to CarryingTeleportingMonster, so any other entity type throws
     * ClassCastException.
     */
    @Override
    public void renderEntity(Monster entity, double x, double y, double z, float yaw, float partialTicks) {
        renderWithShake((CarryingTeleportingMonster) entity, x, y, z, yaw, partialTicks);
    }

    @Override
    public int getRenderPasses(CreatureEntity entity, int pass, float partialTicks) {
        return renderPassFlame((CarryingTeleportingMonster) entity, pass, partialTicks);
    }

    @Override
    public void renderEquippedItems(CreatureEntity entity, float partialTicks) {
        renderOverlay((CarryingTeleportingMonster) entity, partialTicks);
    }

    @Override
    public void renderBase(CreatureEntity entity, double x, double y, double z, float yaw, float partialTicks) {
        renderWithShake((CarryingTeleportingMonster) entity, x, y, z, yaw, partialTicks);
    }

    @Override
    public ResourceLocation getEntityTexture(Entity entity) {
        return getFlameTexture((CarryingTeleportingMonster) entity);
    }

    @Override
    public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        renderWithShake((CarryingTeleportingMonster) entity, x, y, z, yaw, partialTicks);
    }

    // --- Obfuscated string support: decodeString(int, char[]) ---
    private static final String textureKey;

    private static char[] decodeChars(String strBuf) {
        char[] tempCharArray = strBuf.toCharArray();
        // Only a one-character chunk gets this extra XOR before decodeString.
        if (tempCharArray.length < 2) {
            tempCharArray[0] ^= 0x31;
        }
        return tempCharArray;
    }

    private static String decodeString(int key, char[] chars) {
        // Each character is XORed with key combined with a constant chosen by its position modulo
        // 7. The result is interned.
        for (int amount = chars.length, i = 0; i < amount; i++) {
            char c = chars[i];
            c ^= key ^ switch (i % 7) {
                case 0 -> 56;
                case 1 -> 79;
                case 2 -> 70;
                case 3 -> 74;
                case 4 -> 103;
                case 5 -> 105;
                default -> 49;
            };
            chars[i] = c;
        }
        return new String(chars).intern();
    }

    static {
        // Chunks are read in order: the first has length chunkLen, and each later one is preceded
        // by a character holding its length, which pos skips. Slot 0 becomes shadowTexture, slot 1
        // textureKey and slot 2 flameTexture.
        String[] strChunks = new String[3];
        int strCount = 0;
        String data = "";
        int dataLen = data.length();
        char chunkLen = '*';
        int pos = -1;
        while (true) {
            pos++;
            String strBuf = decodeString(108, decodeChars(data.substring(pos, pos + chunkLen)));
            strChunks[strCount++] = strBuf;
            if ((pos += chunkLen) >= dataLen) {
                break;
            }
            chunkLen = data.charAt(pos);
        }
        String[] locals = strChunks;
        textureKey = locals[1];
        shadowTexture = new ResourceLocation(locals[0]);
        flameTexture = new ResourceLocation(locals[2]);
    }
}

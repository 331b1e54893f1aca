/*
 * Adds a leash to a biped renderer: after the base model is drawn, a sagging two-strip rope is
 * built from an owner's attach point to a point beside the entity's body. The base-class hooks
 * shouldRenderBase, renderBase and renderLiving cast to Monster and route into shouldRender and
 * renderEntity, which subclasses override with their own casts. drawLeash interpolates the owner's
 * and entity's positions and angles by partialTicks. It brackets its drawing with GL state changes
 * that it restores afterwards.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public abstract class LeashRenderer extends RenderBiped
{
    /**
     * Decoded once when the class loads, with seed 43 and this class's own caesar and decrypt.
     */
    private static final String leashTextureName = decrypt(43, caesar(""));
    
    public LeashRenderer(final ModelBase modelbase, final float shadow) {
        super(modelbase, shadow);
    }
    
    /**
     * Because && binds tighter than ||, this passes when the base check holds and the entity is
     * either a child, or both has an owner name and is the current render view entity.
     */
    public boolean shouldRender(final Monster entity) {
        if (super.shouldRenderBase(entity) && (entity.isChild() || entity.hasOwnerName() && entity == this.renderManager.renderViewEntity)) {
            return true;
        }
        return false;
    }
    
    /**
     * The leash is drawn after the model and shares the same camera-relative x, y, z.
     */
    public void renderEntity(final Monster entity, final double x, final double y, final double z, final float yaw, final float partialTicks) {
        super.renderBase(entity, x, y, z, yaw, partialTicks);
        this.drawLeash(entity, x, y, z, yaw, partialTicks);
    }
    
    /**
     * Linear blend: prev 2, curr 4 and partialTicks 0.25 give 2.5.
     */
    public double interpolate(final double prev, final double curr, final double partialTicks) {
        return prev + (curr - prev) * partialTicks;
    }
    
    public void drawLeash(final Monster entity, double x, double y, double z, final float yaw, final float partialTicks) {
        final int[] renderState = RenderEntity.getRenderStateArray();
        // Nothing is drawn when ArrayUtils2 and GlStateHooks both report enabled, or when the
        // entity has no owner.
        if (!ArrayUtils2.isEnabled() || !GlStateHooks.enabled) {
            final Entity owner = entity.getOwner();
            if (owner != null) {
                // Lowers the start by half of how much shorter the entity is than 1.6; height 0.6
                // moves y down by 0.5.
                y -= (1.6 - entity.height) * 0.5;
                final VertexBatch batch = VertexBatch.instance;
                // The owner's angles are interpolated with only half of partialTicks, then
                // converted to radians by the float value of pi/180.
                final double yawRadians = this.interpolate(owner.prevRotationYaw, owner.rotationYaw, partialTicks * 0.5f) * 0.01745329238474369;
                final double pitchRadians = this.interpolate(owner.prevRotationPitch, owner.rotationPitch, partialTicks * 0.5f) * 0.01745329238474369;
                double cos = Math.cos(yawRadians);
                double sin = Math.sin(yawRadians);
                double pitchSin = Math.sin(pitchRadians);
                // A hanging owner ignores yaw and uses pitchSin -1, so its attach point sits at
                // its own x and z, 0.25 above the 0.7 eye-height point (0.5 - 0.25).
                if (owner instanceof HangingEntity) {
                    cos = 0.0;
                    sin = 0.0;
                    pitchSin = -1.0;
                }
                final double pitchCos = Math.cos(pitchRadians);
                // The owner end is offset by -0.7 times cos/sin of yaw and by 0.5 sideways scaled
                // by cos(pitch). Vertically it sits at 0.7 of eye height, lowered by 0.5
                // sin(pitch) and a further 0.25.
                final double ownerX = this.interpolate(owner.prevPosX, owner.posX, partialTicks) - cos * 0.7 - sin * 0.5 * pitchCos;
                final double ownerY = this.interpolate(owner.prevPosY + owner.getEyeHeight() * 0.7, owner.posY + owner.getEyeHeight() * 0.7, partialTicks) - pitchSin * 0.5 - 0.25;
                final double ownerZ = this.interpolate(owner.prevPosZ, owner.posZ, partialTicks) - sin * 0.7 + cos * 0.5 * pitchCos;
                // Adding pi/2 turns the body yaw sideways, so the entity end sits 0.4 of the width
                // to one side; body yaw 0 and width 1 give offsets x 0 and z 0.4.
                final double bodyYaw = this.interpolate(entity.prevRenderYawOffset, entity.renderYawOffset, partialTicks) * 0.01745329238474369 + 1.5707963267948966;
                final double offsetX = Math.cos(bodyYaw) * entity.width * 0.4;
                final double offsetZ = Math.sin(bodyYaw) * entity.width * 0.4;
                final double entityX = this.interpolate(entity.prevPosX, entity.posX, partialTicks) + offsetX;
                final double entityY = this.interpolate(entity.prevPosY, entity.posY, partialTicks);
                final double entityZ = this.interpolate(entity.prevPosZ, entity.posZ, partialTicks) + offsetZ;
                // The render origin gets the same offset, so the drawn start matches entityX and
                // entityZ.
                x += offsetX;
                z += offsetZ;
                // Deltas are rounded to float precision and give the rope's total span.
                final double deltaX = (float)(ownerX - entityX);
                final double deltaY = (float)(ownerY - entityY);
                final double deltaZ = (float)(ownerZ - entityZ);
                // Disables GL_TEXTURE_2D, GL_LIGHTING and GL_CULL_FACE, so the untextured strips
                // are unlit and visible from both sides. All three are re-enabled after the second
                // flush.
                GL11.glDisable(3553);
                GL11.glDisable(2896);
                GL11.glDisable(2884);
                // push and pop run under the same condition, so GlStateHooks stays balanced.
                if (ArrayUtils2.isEnabled()) {
                    GlStateHooks.push();
                }
                final double lineWidth = 0.025;
                // The leash is drawn as two strips of 25 segments each
                batch.begin(5);
                for (int i = 0; i <= 24; ++i) {
                    // Even vertices get the lighter brown and odd ones the darker, giving a banded
                    // rope; a non-null renderState makes every vertex the darker color.
                    if (i % 2 == 0) {
                        batch.setColor(0.5f, 0.4f, 0.3f, 1.0f);
                        if (renderState != null) {
                            batch.setColor(0.35f, 0.28f, 0.21000001f, 1.0f);
                        }
                    }
                    else {
                        batch.setColor(0.35f, 0.28f, 0.21000001f, 1.0f);
                    }
                    // Height follows deltaY*(p*p+p)/2, from 0 at p=0 to deltaY at p=1. It also
                    // adds a lift that falls from 24/18+0.125 ≈ 1.458 at i=0 to 0.125 at i=24. At
                    // i=12 the result is 0.375*deltaY + 0.792.
                    final float progress = i / 24.0f;
                    batch.addVertex(x + deltaX * progress + 0.0, y + deltaY * (progress * progress + progress) * 0.5 + ((24.0f - i) / 18.0f + 0.125f), z + deltaZ * progress);
                    batch.addVertex(x + deltaX * progress + lineWidth, y + deltaY * (progress * progress + progress) * 0.5 + ((24.0f - i) / 18.0f + 0.125f) + lineWidth, z + deltaZ * progress);
                }
                batch.flush();
                // The second strip moves the lineWidth offset: its first vertex is raised and its
                // second is shifted in x and z, so the two ribbons cross and the rope shows width
                // from more viewing angles.
                batch.begin(5);
                for (int k = 0; k <= 24; ++k) {
                    if (k % 2 == 0) {
                        batch.setColor(0.5f, 0.4f, 0.3f, 1.0f);
                        if (renderState != null) {
                            batch.setColor(0.35f, 0.28f, 0.21000001f, 1.0f);
                        }
                    }
                    else {
                        batch.setColor(0.35f, 0.28f, 0.21000001f, 1.0f);
                    }
                    final float progress = k / 24.0f;
                    batch.addVertex(x + deltaX * progress + 0.0, y + deltaY * (progress * progress + progress) * 0.5 + ((24.0f - k) / 18.0f + 0.125f) + lineWidth, z + deltaZ * progress);
                    batch.addVertex(x + deltaX * progress + lineWidth, y + deltaY * (progress * progress + progress) * 0.5 + ((24.0f - k) / 18.0f + 0.125f), z + deltaZ * progress + lineWidth);
                }
                batch.flush();
                if (ArrayUtils2.isEnabled()) {
                    GlStateHooks.pop();
                }
                GL11.glEnable(2896);
                GL11.glEnable(3553);
                GL11.glEnable(2884);
            }
        }
    }
    
    @Override
    public boolean shouldRenderBase(final CreatureEntity entity) {
        // These casts mean a non-Monster argument throws ClassCastException.
        return this.shouldRender((Monster) entity);
    }
    
    @Override
    public void renderBase(final CreatureEntity entity, final double x, final double y, final double z, final float yaw, final float partialTicks) {
        this.renderEntity((Monster) entity, x, y, z, yaw, partialTicks);
    }
    
    @Override
    public void renderLiving(final Entity entity, final double x, final double y, final double z, final float yaw, final float partialTicks) {
        this.renderEntity((Monster) entity, x, y, z, yaw, partialTicks);
    }
    
    /**
     * Keys shorter than two characters get their first character XOR-ed with 0x2c; longer keys are
     * unchanged.
     */
    private static char[] caesar(final String key) {
        final char[] arrayOfChars = key.toCharArray();
        if (arrayOfChars.length < 2) {
            arrayOfChars[0] ^= 0x2c;
        }
        return arrayOfChars;
    }
    
    // XOR-decodes the characters with the seed and a mask rotating over seven positions
    private static String decrypt(final int seed, final char[] arrayOfChars) {
        // With seed 43, position 0 uses 43 ^ 9 = 34, and every seventh position repeats that key.
        // The array is changed in place before the interned string is built.
        for (int index = 0; index < arrayOfChars.length; ++index) {
            final int mask;
            switch (index % 7) {
                case 0: {
                    mask = 9;
                    break;
                }
                case 1: {
                    mask = 15;
                    break;
                }
                case 2: {
                    mask = 93;
                    break;
                }
                case 3: {
                    mask = 21;
                    break;
                }
                case 4: {
                    mask = 25;
                    break;
                }
                case 5: {
                    mask = 100;
                    break;
                }
                default: {
                    mask = 44;
                    break;
                }
            }
            arrayOfChars[index] = (char) (arrayOfChars[index] ^ (seed ^ mask));
        }
        return new String(arrayOfChars).intern();
    }
}

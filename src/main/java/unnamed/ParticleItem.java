/*
 * Displays a particle textured with an item icon chosen by meta. The particle is tinted white,
 * uses the gravity value of Blocks.gravityBlock and has half the base scale. The velocity
 * constructor chains through the icon constructor and then adds the given velocity. renderParticle
 * draws one quad facing the camera from a quarter-by-quarter sub-cell of the sprite, with its
 * position interpolated between ticks.
 */
package unnamed;

public class ParticleItem extends Particle {
    private static final String particleName = decodeString(21, xorChars(""));

    static {
        String particleNameCopy = particleName;
    }

    public ParticleItem(final World2 world, final double x, final double y, final double z, final Item2 item) {
        this(world, x, y, z, item, 0);
    }

    public ParticleItem(final World2 world, final double x, final double y, final double z, final Item2 item, final int meta) {
        super(world, x, y, z, 0.0, 0.0, 0.0);
        setSprite(item.getIcon(meta));
        red = (blue = (green = 1.0f));
        // The gravity comes from the block's blockParticleGravity field rather than a fixed
        // constant.
        gravity = Blocks.gravityBlock.blockParticleGravity;
        scale /= 2.0f;
    }

    public ParticleItem(final World2 world, final double x, final double y, final double z, final double velocityX, final double velocityY, final double velocityZ, final Item2 item, final int meta) {
        this(world, x, y, z, item, meta);
        // Whatever motion the superclass set is reduced to 10% before the caller's velocity is
        // added. For example, 0.5 becomes 0.05 + velocityX.
        motionX = motionX * 0.1f + velocityX;
        motionY = motionY * 0.1f + velocityY;
        motionZ = motionZ * 0.1f + velocityZ;
    }

    @Override
    public int getFxLayer() {
        // Layer 2 is returned, and the texture binding for that layer is chosen by the caller.
        return 2;
    }

    @Override
    public void renderParticle(final VertexBatch tessellator, final float partialTicks, final float edgeX, final float edgeY, final float edgeZ, final float sideX, final float sideZ) {
        // Without a sprite, the UVs come from a 16-by-16 grid cell offset by a quarter-cell. For
        // example, spriteX 3 with initialAngle 2 gives (3 + 0.5) / 16 = 0.21875. The width of
        // 0.015609375 is just under 1/64.
        float minU = (this.spriteX + this.initialAngle / 4.0f) / 16.0f;
        float maxU = minU + 0.015609375f;
        final String sharedName = Particle.getSharedName();
        float minV = (this.spriteY + this.rotationSpeed / 4.0f) / 16.0f;
        float maxV = minV + 0.015609375f;
        // The quad half-extent is 0.1 times the scale, so with a scale of 1 it spans 0.2 world
        // units per axis.
        final float size = 0.1f * this.scale;
        if (this.sprite != null) {
            // With a sprite, initialAngle and rotationSpeed pick one quarter of the icon's 16-unit
            // span. For example, initialAngle 2 maps to interpolated U from 8 to 12.
            minU = this.sprite.getInterpolatedU(this.initialAngle / 4.0f * 16.0f);
            maxU = this.sprite.getInterpolatedU((this.initialAngle + 1.0f) / 4.0f * 16.0f);
            minV = this.sprite.getInterpolatedV(this.rotationSpeed / 4.0f * 16.0f);
            maxV = this.sprite.getInterpolatedV((this.rotationSpeed + 1.0f) / 4.0f * 16.0f);
        }
        // The position is blended from the previous to the current position by partialTicks, then
        // shifted by the camera offset.
        final float renderX = (float) (this.prevPosX + (this.posX - this.prevPosX) * partialTicks - cameraOffsetX);
        final float renderY = (float) (this.prevPosY + (this.posY - this.prevPosY) * partialTicks - cameraOffsetY);
        final float renderZ = (float) (this.prevPosZ + (this.posZ - this.prevPosZ) * partialTicks - cameraOffsetZ);
        tessellator.setColor(this.red, this.green, this.blue);
        // The four corners go in a fixed winding using the edge and side vectors. The V
        // coordinates are assigned so that the lower corners get maxV.
        tessellator.addVertexUV(renderX - edgeX * size - sideX * size, renderY - edgeY * size, renderZ - edgeZ * size - sideZ * size, minU, maxV);
        tessellator.addVertexUV(renderX - edgeX * size + sideX * size, renderY + edgeY * size, renderZ - edgeZ * size + sideZ * size, minU, minV);
        tessellator.addVertexUV(renderX + edgeX * size + sideX * size, renderY + edgeY * size, renderZ + edgeZ * size + sideZ * size, maxU, minV);
        tessellator.addVertexUV(renderX + edgeX * size - sideX * size, renderY - edgeY * size, renderZ + edgeZ * size - sideZ * size, maxU, maxV);
        // Particle.setSharedName is called with an empty string only when Entity.getFlagValue()
        // returns 0.
        if (Entity.getFlagValue() == 0) {
            Particle.setSharedName("");
        }
    }

    /**
     * Only input shorter than two chars gets its first char XORed with 0x62.
     */
    private static char[] xorChars(String string) {
        final char[] current = string.toCharArray();

        if (current.length < 2) {
            current[0] ^= 0x62;
        }

        return current;
    }

    /**
     * The key cycles every seven chars and is XORed with seed 21. For example, index 2 uses 21 ^
     * 80.
     */
    private static String decodeString(int seed, char[] temp) {
        int count = temp.length;

        for (int i = 0; count > i;) {
            temp[i] ^= seed ^ switch (i % 7) {
                case 0 -> 9;
                case 1 -> 9;
                case 2 -> 80;
                case 3 -> 43;
                case 4 -> 78;
                case 5 -> 124;
                default -> 98;
            };
            i++;
        }

        return new String(temp).intern();
    }
}

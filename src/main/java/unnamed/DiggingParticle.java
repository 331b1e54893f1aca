package unnamed;

/** A crumb of a block that is dug at or broken: a small piece of the block's texture, tinted like the block, that falls. */
public class DiggingParticle extends Particle {
    private final Block block;

    public DiggingParticle(final World2 world, final double x, final double y, final double z, final double velocityX, final double velocityY, final double velocityZ, final Block block, final int meta) {
        super(world, x, y, z, velocityX, velocityY, velocityZ);
        this.block = block;
        this.setSprite(block.getIcon(0, meta));
        this.gravity = block.blockParticleGravity;
        this.red = this.green = this.blue = 0.6F;
        this.scale /= 2.0F;
    }

    /** Tints the crumb with the colour the block has where it stands. */
    public DiggingParticle setBlockPos(final int x, final int y, final int z) {
        final int color = this.block.colorMultiplier(this.world, x, y, z);
        this.red *= (float)(color >> 16 & 255) / 255.0F;
        this.green *= (float)(color >> 8 & 255) / 255.0F;
        this.blue *= (float)(color & 255) / 255.0F;
        return this;
    }

    /** The block atlas's layer. */
    public int getRenderType() {
        return 1;
    }

    @Override
    public void renderParticle(final VertexBatch tessellator, final float partialTicks, final float edgeX, final float edgeY, final float edgeZ, final float sideX, final float sideZ) {
        if (this.sprite == null) {
            return;
        }
        final float minU = this.sprite.getInterpolatedU(this.initialAngle / 4.0f * 16.0f);
        final float maxU = this.sprite.getInterpolatedU((this.initialAngle + 1.0f) / 4.0f * 16.0f);
        final float minV = this.sprite.getInterpolatedV(this.rotationSpeed / 4.0f * 16.0f);
        final float maxV = this.sprite.getInterpolatedV((this.rotationSpeed + 1.0f) / 4.0f * 16.0f);
        final float size = 0.1f * this.scale;
        final float renderX = (float) (this.prevPosX + (this.posX - this.prevPosX) * partialTicks - cameraOffsetX);
        final float renderY = (float) (this.prevPosY + (this.posY - this.prevPosY) * partialTicks - cameraOffsetY);
        final float renderZ = (float) (this.prevPosZ + (this.posZ - this.prevPosZ) * partialTicks - cameraOffsetZ);
        tessellator.setColor(this.red, this.green, this.blue);
        tessellator.addVertexUV(renderX - edgeX * size - sideX * size, renderY - edgeY * size, renderZ - edgeZ * size - sideZ * size, minU, maxV);
        tessellator.addVertexUV(renderX - edgeX * size + sideX * size, renderY + edgeY * size, renderZ - edgeZ * size + sideZ * size, minU, minV);
        tessellator.addVertexUV(renderX + edgeX * size + sideX * size, renderY + edgeY * size, renderZ + edgeZ * size + sideZ * size, maxU, minV);
        tessellator.addVertexUV(renderX + edgeX * size - sideX * size, renderY - edgeY * size, renderZ + edgeZ * size - sideZ * size, maxU, maxV);
    }
}

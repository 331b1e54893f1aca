package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * Tessellates blocks: in the world each block is drawn as the box of its bounds, with faces that a neighbour hides
 * left out, lit by the world's light and tinted by the block's colour; as an item the box is drawn at the origin
 * with one draw per face. The many special block shapes of a full game renderer are not rebuilt: they draw as boxes.
 */
public class BlockRendererDispatcher {

    private static final float[] FACE_SHADE = {0.5F, 1.0F, 0.8F, 0.8F, 0.6F, 0.6F};
    private static final int FULL_BRIGHTNESS = 15728880;

    public WorldAccess blockAccess;
    public boolean colorEnabled = true;
    private boolean forceRender;
    private boolean highlight;
    private PointAccess overrideIcon;
    private boolean boundsLocked;
    private double minX;
    private double minY;
    private double minZ;
    private double maxX = 1.0D;
    private double maxY = 1.0D;
    private double maxZ = 1.0D;

    public BlockRendererDispatcher() {
    }

    public BlockRendererDispatcher(WorldAccess blockAccess) {
        this.blockAccess = blockAccess;
    }

    public void setForceRender(boolean forceRender) {
        this.forceRender = forceRender;
    }

    public void setHighlight(boolean highlight) {
        this.highlight = highlight;
    }

    public void setOverrideIcon(PointAccess icon) {
        this.overrideIcon = icon;
    }

    public void clearOverrideIcon() {
        this.overrideIcon = null;
    }

    public void setRenderBounds(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
        this.boundsLocked = true;
    }

    public void resetRenderBounds() {
        this.boundsLocked = false;
        this.setBounds(0.0D, 0.0D, 0.0D, 1.0D, 1.0D, 1.0D);
    }

    private void setBounds(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
    }

    private void setBoundsFromBlock(Block block) {
        if (!this.boundsLocked) {
            this.setBounds(block.getMinX(), block.getMinY(), block.getMinZ(), block.getMaxX(), block.getMaxY(), block.getMaxZ());
        }
    }

    /** Draws the block at its place in the world; false when it drew nothing. */
    public boolean renderBlock(int renderType, Block block, int x, int y, int z) {
        if (renderType == -1) {
            return false;
        }
        block.setBlockBoundsBasedOnState(this.blockAccess, x, y, z);
        return this.renderStandardBlock(block, x, y, z);
    }

    public void renderMetadataBlock(DirectionalBlock block, int x, int y, int z, int meta) {
        block.setBlockBoundsBasedOnState(this.blockAccess, x, y, z);
        this.renderStandardBlock(block, x, y, z);
    }

    public void renderCustomBlock(BlockCandle block, int x, int y, int z) {
        block.setBlockBoundsBasedOnState(this.blockAccess, x, y, z);
        this.renderStandardBlock(block, x, y, z);
    }

    /** True when an item of a block with this render type is drawn as the block's box rather than as a flat icon. */
    public static boolean renderItemIn3d(int renderType) {
        return renderType != -1 && renderType != 1;
    }

    /** Draws every face of the block, hidden or not (blocks pushed by a piston). */
    public boolean renderBlockFull(Block block, int x, int y, int z) {
        boolean force = this.forceRender;
        this.forceRender = true;
        boolean drawn = this.renderStandardBlock(block, x, y, z);
        this.forceRender = force;
        return drawn;
    }

    public boolean renderBlockBase(Block block, int x, int y, int z) {
        return this.renderBlockFull(block, x, y, z);
    }

    public boolean renderBlockSimple(Block block, int x, int y, int z, boolean shortArm) {
        return this.renderBlockFull(block, x, y, z);
    }

    private boolean renderStandardBlock(Block block, int x, int y, int z) {
        this.setBoundsFromBlock(block);
        int color = this.highlight ? 0xFFFF80 : block.colorMultiplier(this.blockAccess, x, y, z);
        float red = (color >> 16 & 255) / 255.0F;
        float green = (color >> 8 & 255) / 255.0F;
        float blue = (color & 255) / 255.0F;
        VertexBatch batch = VertexBatch.instance;
        boolean drawn = false;
        for (int side = 0; side < 6; side++) {
            int nx = x + (side == 4 ? -1 : side == 5 ? 1 : 0);
            int ny = y + (side == 0 ? -1 : side == 1 ? 1 : 0);
            int nz = z + (side == 2 ? -1 : side == 3 ? 1 : 0);
            if (!this.forceRender && !block.shouldSideBeRendered(this.blockAccess, nx, ny, nz, side)) {
                continue;
            }
            batch.setBrightness(block.getMixedBrightnessForBlock(this.blockAccess, nx, ny, nz));
            float shade = FACE_SHADE[side];
            batch.setColor(red * shade, green * shade, blue * shade);
            this.renderFace(batch, side, x, y, z, this.iconFor(block.getIconForWorld(this.blockAccess, x, y, z, side)));
            drawn = true;
        }
        return drawn;
    }

    /** Draws the block as an item at the origin, one draw of the batch per face. */
    public void renderBlockAsItem(Block block, int meta, float brightness) {
        block.setBlockBoundsForItemRender();
        this.setBoundsFromBlock(block);
        VertexBatch batch = VertexBatch.instance;
        if (this.colorEnabled) {
            int color = block.getRenderColor(meta);
            GL11.glColor4f((color >> 16 & 255) / 255.0F * brightness, (color >> 8 & 255) / 255.0F * brightness, (color & 255) / 255.0F * brightness, 1.0F);
        }
        GL11.glTranslatef(-0.5F, -0.5F, -0.5F);
        for (int side = 0; side < 6; side++) {
            batch.beginQuads();
            batch.setNormal(side == 4 ? -1.0F : side == 5 ? 1.0F : 0.0F, side == 0 ? -1.0F : side == 1 ? 1.0F : 0.0F, side == 2 ? -1.0F : side == 3 ? 1.0F : 0.0F);
            batch.setBrightness(FULL_BRIGHTNESS);
            this.renderFace(batch, side, 0, 0, 0, this.iconFor(block.getIcon(side, meta)));
            batch.flush();
        }
        GL11.glTranslatef(0.5F, 0.5F, 0.5F);
    }

    private PointAccess iconFor(PointAccess icon) {
        return this.overrideIcon != null ? this.overrideIcon : icon;
    }

    private void renderFace(VertexBatch batch, int side, double x, double y, double z, PointAccess icon) {
        double x0 = x + this.minX;
        double x1 = x + this.maxX;
        double y0 = y + this.minY;
        double y1 = y + this.maxY;
        double z0 = z + this.minZ;
        double z1 = z + this.maxZ;
        double[] u;
        double[] v;
        if (side < 2) {
            u = new double[]{this.minX, this.maxX};
            v = new double[]{this.minZ, this.maxZ};
        } else if (side < 4) {
            u = new double[]{this.minX, this.maxX};
            v = new double[]{1.0D - this.maxY, 1.0D - this.minY};
        } else {
            u = new double[]{this.minZ, this.maxZ};
            v = new double[]{1.0D - this.maxY, 1.0D - this.minY};
        }
        double u0 = icon.getMinV(u[0] * 16.0D);
        double u1 = icon.getMinV(u[1] * 16.0D);
        double v0 = icon.getMaxV(v[0] * 16.0D);
        double v1 = icon.getMaxV(v[1] * 16.0D);
        switch (side) {
            case 0:
                batch.addVertexUV(x0, y0, z1, u0, v1);
                batch.addVertexUV(x0, y0, z0, u0, v0);
                batch.addVertexUV(x1, y0, z0, u1, v0);
                batch.addVertexUV(x1, y0, z1, u1, v1);
                break;
            case 1:
                batch.addVertexUV(x1, y1, z1, u1, v1);
                batch.addVertexUV(x1, y1, z0, u1, v0);
                batch.addVertexUV(x0, y1, z0, u0, v0);
                batch.addVertexUV(x0, y1, z1, u0, v1);
                break;
            case 2:
                batch.addVertexUV(x0, y1, z0, u1, v0);
                batch.addVertexUV(x1, y1, z0, u0, v0);
                batch.addVertexUV(x1, y0, z0, u0, v1);
                batch.addVertexUV(x0, y0, z0, u1, v1);
                break;
            case 3:
                batch.addVertexUV(x0, y1, z1, u0, v0);
                batch.addVertexUV(x0, y0, z1, u0, v1);
                batch.addVertexUV(x1, y0, z1, u1, v1);
                batch.addVertexUV(x1, y1, z1, u1, v0);
                break;
            case 4:
                batch.addVertexUV(x0, y1, z1, u1, v0);
                batch.addVertexUV(x0, y1, z0, u0, v0);
                batch.addVertexUV(x0, y0, z0, u0, v1);
                batch.addVertexUV(x0, y0, z1, u1, v1);
                break;
            default:
                batch.addVertexUV(x1, y0, z1, u0, v1);
                batch.addVertexUV(x1, y0, z0, u1, v1);
                batch.addVertexUV(x1, y1, z0, u1, v0);
                batch.addVertexUV(x1, y1, z1, u0, v0);
                break;
        }
    }
}

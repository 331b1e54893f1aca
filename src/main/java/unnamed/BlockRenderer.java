/*
 * Draws a falling-block entity as the block it carries, at the given render position, unless the
 * world already holds that same block in the cell under the entity. Both render paths point the
 * dispatcher at the entity's world, queue quads into the shared VertexBatch with an offset that
 * moves the block's cell onto the translated origin, and then flush, all with lighting off. The
 * doRender and getEntityTexture overrides cast to FallingBlockEntity and hand off to the methods
 * that take that type.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class BlockRenderer extends RenderEntity {

    private final BlockRendererDispatcher blockRenderer = new BlockRendererDispatcher();

    private static final String label = decodeString(75, xorChars(""));

    static {
        String temp = label;
    }

    public void renderTileEntity(FallingBlockEntity entity, double x, double y, double z, float yaw, float partialTicks) {
        World2 world = entity.getWorldObj();
        final int[] renderState = RenderEntity.getRenderStateArray();
        Block block = entity.getBlock();
        // The entity's position is floored to the block cell that is compared with the world and
        // passed to the dispatcher.
        int blockX = MathHelper.floorDouble(entity.posX);
        int blockY = MathHelper.floorDouble(entity.posY);
        int blockZ = MathHelper.floorDouble(entity.posZ);

        // Nothing is drawn for a null block or when the world's block at that cell is the same
        // instance.
        if(block != null && block != world.getBlock(blockX, blockY, blockZ)) {
            GL11.glPushMatrix();
            GL11.glTranslatef((float) x, (float) y, (float) z);
            this.renderEntityTexture(entity);
            // 2896 is GL_LIGHTING; it is switched back on just before the matrix is popped.
            GL11.glDisable(2896);

            render:
            {
                if(block instanceof DirectionalBlock) {
                    this.blockRenderer.blockAccess = world;
                    VertexBatch tessellator = VertexBatch.instance;
                    tessellator.beginQuads();
                    // The offset cancels the cell position: blockX = 10 gives -10.5, so a block
                    // spanning 10 to 11 is drawn from -0.5 to 0.5 around the translated origin.
                    tessellator.setOffset((double) (-blockX - 0.5F), (double) (-blockY - 0.5F), (double) (-blockZ - 0.5F));
                    this.blockRenderer.renderMetadataBlock((DirectionalBlock) block, blockX, blockY, blockZ, entity.blockMetadata);
                    // VertexBatch.instance is static and shared, so the offset is put back to zero
                    // rather than left for later users.
                    tessellator.setOffset(0.0D, 0.0D, 0.0D);
                    tessellator.flush();
                    // With a non-null render-state array the DirectionalBlock case does not leave
                    // the block here and goes on to the BlockCandle check.
                    if(renderState == null) {
                        break render;
                    }
                }

                if(block instanceof BlockCandle) {
                    this.blockRenderer.blockAccess = world;
                    VertexBatch tessellator = VertexBatch.instance;
                    tessellator.beginQuads();
                    tessellator.setOffset((double) (-blockX - 0.5F), (double) (-blockY - 0.5F), (double) (-blockZ - 0.5F));
                    this.blockRenderer.renderCustomBlock((BlockCandle) block, blockX, blockY, blockZ);
                    tessellator.setOffset(0.0D, 0.0D, 0.0D);
                    tessellator.flush();
                }
            }

            GL11.glEnable(2896);
            GL11.glPopMatrix();
        }
    }

    protected ResourceLocation getTileEntityTexture(FallingBlockEntity entity) {
        return TextureMap.missingTextureLocation;
    }

    @Override
    public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        // The cast throws ClassCastException for any entity that is not a FallingBlockEntity; the
        // same holds for getEntityTexture.
        this.renderTileEntity((FallingBlockEntity) entity, x, y, z, yaw, partialTicks);
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        return this.getTileEntityTexture((FallingBlockEntity) entity);
    }

    /**
     * A one-char array has its first char XORed with '\\'; longer arrays come back unchanged.
     */
    private static char[] xorChars(String s) {
        final char[] chars = s.toCharArray();

        if(chars.length < 2) {
            chars[0] ^= '\\';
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
                    k = 'b';
                } break;
                case 1: {
                    k = '\u001e';
                } break;
                case 2: {
                    k = 'D';
                } break;
                case 3: {
                    k = ']';
                } break;
                case 4: {
                    k = 'X';
                } break;
                case 5: {
                    k = 't';
                } break;
                default: {
                    k = '\\';
                } break;
            }

            s[index] = (char) (s[index] ^ (key ^ k));
        }

        return new String(s).intern();
    }
}

/*
 * Draws an animated block entity by feeding its block through a shared vertex batch, shifted by
 * the entity's interpolated movement so it slides between positions. render casts the tile entity
 * and hands off to renderOnFire. setWorld must run first, because it creates the block renderer
 * that renderOnFire draws with. GL state changes are bracketed by GlState2.begin and end, and the
 * batch offset is put back to zero before the flush.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class EntityFireRenderer extends TileEntityRenderer {
    private BlockRendererDispatcher blockRenderer;
    private static final String extraText = decode(4, toChars(""));

    public void renderOnFire(AnimatedBlockEntity piston, double pos2, double y, double z, float partialTicks) {
        int[] byteArray = TileEntityRenderer.getRenderState();

        Block state = piston.getFacing();
        // Nothing is drawn and no GL state is touched when the block's material is stone or the
        // animation has reached its end. For example, interpolate returning 1.0F skips everything
        // below.
        if (state.getMaterial() == Material.MATERIAL_STONE || piston.interpolate(partialTicks) >= 1.0F) {
            return;
        }
        VertexBatch instance = VertexBatch.instance;
        this.bindTexture(TextureMap.missingTextureLocation);

        GlState2.begin();
        GL11.glBlendFunc(770, 771);
        GL11.glEnable(3042);
        GL11.glDisable(2884);

        if (Minecraft.isFancyGraphics()) {
            GL11.glShadeModel(7425);
            if (byteArray == null) {
                GL11.glShadeModel(7424);
            }
        } else {
            GL11.glShadeModel(7424);
        }

        instance.beginQuads();

        // Offset = camera-relative position minus block coordinates plus the animated offset, so
        // block-space vertices land on screen. Example: pos2 = 3.0, piston.x = 10, offset 0.25
        // gives an offset of -6.75, so a vertex at x = 10 ends up at 3.25.
        instance.setOffset((float) pos2 - (float) piston.x + piston.getOffsetX(partialTicks), (float) y - (float) piston.y + piston.getOffsetY(partialTicks), (float) z - (float) piston.z + piston.getOffsetZ(partialTicks));
        instance.setColor(1f, 1f, 1f);
        drawBlocks:
        {
            // While less than half of the animation has passed, block83 itself is rendered at the
            // moving offset.
            if (state == Blocks.block83 && piston.interpolate(partialTicks) < 0.5F) {
                blockRenderer.renderBlockSimple(state, piston.x, piston.y, piston.z, false);
                if (byteArray != null) {
                    break drawBlocks;
                }
            }
            if (piston.isExtended() && !piston.isReversed()) {
                // The icon override is set just for this one draw and cleared right after, so
                // other draws of block83 are unaffected.
                Blocks.block83.setIconOverride(((BlockPiston) state).getDefaultState());
                blockRenderer.renderBlockSimple(Blocks.block83, piston.x, piston.y, piston.z, piston.interpolate(partialTicks) < 0.5F);
                Blocks.block83.clearIconOverride();

                // The animated offset is dropped here, so the base of the block is drawn at its
                // resting position while the earlier part moves.
                instance.setOffset((float) pos2 - (float) piston.x, (float) y - (float) piston.y, (float) z - (float) piston.z);

                blockRenderer.renderBlockBase(state, piston.x, piston.y, piston.z);
                if (byteArray == null) {
                    blockRenderer.renderBlockFull(state, piston.x, piston.y, piston.z);
                }
            } else {
                blockRenderer.renderBlockFull(state, piston.x, piston.y, piston.z);
            }
        }

        // Resetting before the flush leaves the shared batch with no offset for whoever uses it
        // next.
        instance.setOffset(0, 0, 0);
        instance.flush();
        GlState2.end();
    }

    @Override
    public void setWorld(World2 worldIn) {
        // A new dispatcher replaces the old one on each call, bound to the given world.
        this.blockRenderer = new BlockRendererDispatcher(worldIn);
    }

    @Override
    public void render(TileEntity te, double x, double y, double z, float partialTicks) {
        // Throws ClassCastException for any tile entity that is not an AnimatedBlockEntity.
        renderOnFire((AnimatedBlockEntity) te, x, y, z, partialTicks);
    }

    /**
     * Single-character input has its one character XORed with a fixed value before decoding.
     * Longer input is returned unchanged.
     */
    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x2a;
        }
        return chars;
    }

    // XOR-decodes the characters in place with a key that cycles every seven positions.
    private static String decode(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 24;
                    break;
                case 1:
                    mask = 116;
                    break;
                case 2:
                    mask = 79;
                    break;
                case 3:
                    mask = 6;
                    break;
                case 4:
                    mask = 114;
                    break;
                case 5:
                    mask = 31;
                    break;
                default:
                    mask = 42;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        // Interning returns the canonical String instance for equal contents.
        return new String(chars).intern();
    }
}

/*
 * Draws a block entity as a model whose brim part swings open like a lid. render casts the entity
 * and hands it to renderArrow. renderArrow reads the facing from block metadata and returns early
 * for entities with a north or west neighbour. It then builds a mirrored, rotated GL matrix, eases
 * the interpolated lid angle and renders the model parts. The texture location is built once at
 * class load from a string passed through toCharKeys and decodeString.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class ArrowRenderer extends TileEntityRenderer
{

    private static final ResourceLocation texture;
    private HatModel model;

    /**
     * Runs once at class load, so every renderer instance binds the same texture location.
     */
    static 
    {
        String s = decodeString(91, toCharKeys(""));
        texture = new ResourceLocation(s);
    }

    public void renderArrow(DoubleChestEntity tileentitychest, double x, double y, double z, float partialTicks)
    {
        // facing stays 0 only when the entity has no world and the render state is 0; in every
        // other case the block info is refreshed before the metadata is read.
        int renderState = ChestRenderer2.getRenderState2();
        int facing = 0;
        if(!tileentitychest.hasWorld())
        {
            if(renderState != 0)
            {
                tileentitychest.refreshBlockInfo();
                facing = tileentitychest.getBlockMetadata();
            }
        } else
        {
            tileentitychest.refreshBlockInfo();
            facing = tileentitychest.getBlockMetadata();
        }
        // Only an entity with neither a north nor a west neighbour draws; the others return before
        // any GL state is touched.
        if(tileentitychest.northChest != null || tileentitychest.westChest != null)
            return;
        HatModel hatmodel = model;
        bindTexture(ArrowRenderer.texture);
        GL11.glPushMatrix();
        GL11.glEnable(32826 /*GL_RESCALE_NORMAL*/);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        // The -1 scale on Y and Z mirrors those axes, so the +1 offsets on Y and Z put the
        // mirrored unit cube back over the block's own space.
        GL11.glTranslatef((float)x, (float)y + 1.0F, (float)z + 1.0F);
        GL11.glScalef(1.0F, -1F, -1F);
        // Moving to the block centre first, and back by -0.5 after glRotatef, makes the rotation
        // turn about the centre rather than a corner.
        GL11.glTranslatef(0.5F, 0.5F, 0.5F);
        // Metadata 2, 3, 4 and 5 map to 180, 0, 90 and -90 degrees about Y; any other value leaves
        // the angle at 0.
        int angle = 0;
        if(facing == 2)
            angle = 180;
        if(facing == 3)
            angle = 0;
        if(facing == 4)
            angle = 90;
        if(facing == 5)
            angle = -90;
        // These shifts happen before the rotation, so they move the model one block along the
        // unrotated X or -Z axis.
        if(facing == 2 && tileentitychest.eastChest != null)
            GL11.glTranslatef(1.0F, 0.0F, 0.0F);
        if(facing == 5 && tileentitychest.southChest != null)
            GL11.glTranslatef(0.0F, 0.0F, -1F);
        GL11.glRotatef(angle, 0.0F, 1.0F, 0.0F);
        GL11.glTranslatef(-0.5F, -0.5F, -0.5F);
        // Linear interpolation between ticks, e.g. prevLidAngle 0.2, lidAngle 0.6 and partialTicks
        // 0.5 give 0.4.
        float lid = tileentitychest.prevLidAngle + (tileentitychest.lidAngle - tileentitychest.prevLidAngle) * partialTicks;
        if(tileentitychest.northChest != null)
        {
            float northLid = tileentitychest.northChest.prevLidAngle + (tileentitychest.northChest.lidAngle - tileentitychest.northChest.prevLidAngle) * partialTicks;
            if(northLid > lid)
                lid = northLid;
        }
        if(tileentitychest.westChest != null)
        {
            float westLid = tileentitychest.westChest.prevLidAngle + (tileentitychest.westChest.lidAngle - tileentitychest.westChest.prevLidAngle) * partialTicks;
            if(westLid > lid)
                lid = westLid;
        }
        // Eases as 1 - (1 - t)^3: t = 0.4 gives 1 - 0.6^3 = 0.784, so the brim turns to -0.784 *
        // PI / 2, about -1.23 radians, and it opens fast at first.
        lid = 1.0F - lid;
        lid = 1.0F - lid * lid * lid;
        hatmodel.brim.rotateAngleX = -(lid * (float)Math.PI / 2.0F);
        hatmodel.renderParts();
        // The disable and pop undo the enable and push at the top, leaving the GL matrix and
        // rescale state as they were found.
        GL11.glDisable(32826 /*GL_RESCALE_NORMAL*/);
        GL11.glPopMatrix();
        // The colour is reset after the pop because the current colour is not saved on the matrix
        // stack.
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    }

    @Override
    public void render(TileEntity tileentity, double x, double y, double z, float partialTicks)
    {
        renderArrow((DoubleChestEntity)tileentity, x, y, z, partialTicks);
    }

    /**
     * Each renderer owns one model, which renderArrow reuses every frame and changes only through
     * the brim angle.
     */
    public ArrowRenderer()
    {
        model = new HatModel();
    }


    /**
     * Input shorter than two chars has its first char XORed with 0x5d, the same mask decodeString
     * applies at positions 6, 13, 20 and so on.
     */
    private static char[] toCharKeys(String s)
    {
        char ac[] = s.toCharArray();
        if(ac.length < 2)
            ac[0] = (char)(ac[0] ^ 0x5d);
        return ac;
    }

    /**
     * Each char is XORed in place with key XOR a mask picked by index mod 7, so index 0 uses 91 ^
     * 0x47 when key is 91. The result is interned, so equal decoded strings share one instance.
     */
    private static String decodeString(int key, char ac[])
    {
        for(int k = 0; k < ac.length; k++)
        {
            int mask;
            switch(k % 7)
            {
            case 0:
                mask = 0x47;
                break;

            case 1:
                mask = 0x28;
                break;

            case 2:
                mask = 0x28;
                break;

            case 3:
                mask = 0x7a;
                break;

            case 4:
                mask = 1;
                break;

            case 5:
                mask = 0x69;
                break;

            default:
                mask = 0x5d;
                break;
            }
            ac[k] = (char)(ac[k] ^ (key ^ mask));
        }
        return (new String(ac)).intern();
    }
}

package unnamed;

import org.lwjgl.opengl.GL11;

public class ChestRenderer extends TileEntityRenderer
{
	private static final String name;
	private static final ResourceLocation texture;
	private HatModel model = new HatModel();
	
    public void renderChest(LidTileEntity chest, double x, double y, double z, float partialTicks)
    {
        int meta = 0;

        if (chest.hasWorld())
        {
            meta = chest.getBlockMetadata();
        }
        
        bindTexture(texture);
        GL11.glPushMatrix();
        GL11.glEnable(32826);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        GL11.glTranslatef((float)x, (float)y + 1.0F, (float)z + 1.0F);
        GL11.glScalef(1.0F, -1.0F, -1.0F);
        GL11.glTranslatef(0.5F, 0.5F, 0.5F);
        short direction = 0;

        if (meta == 2)
        {
            direction = 180;
        }

        if (meta == 3)
        {
            direction = 0;
        }

        if (meta == 4)
        {
            direction = 90;
        }

        if (meta == 5)
        {
            direction = -90;
        }

        GL11.glRotatef((float)direction, 0.0F, 1.0F, 0.0F);
        GL11.glTranslatef(-0.5F, -0.5F, -0.5F);
        float lid = 1.0F - (chest.prevViewerCount + (chest.viewerCount - chest.prevViewerCount) * partialTicks);
        lid = 1.0F - lid * lid * lid;
        model.brim.rotateAngleX = -(lid * (float)Math.PI / 2.0F);
        model.renderParts();
        GL11.glDisable(32826);
        GL11.glPopMatrix();
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    }

    @Override
    public void render(TileEntity tileentity, double x, double y, double z, float partialTicks)
    {
        this.renderChest((LidTileEntity)tileentity, x, y, z, partialTicks);
    }
    
    private static String decodeString(int b, char[] scrambled) {
        int i = scrambled.length;
        char[] decoded = scrambled;
        int offset = b;
        for (int j = 0; j < i; ++j) {
            char ch;
            switch (j % 7) {
                case 0: {
                    ch = '0';
                    break;
                }
                case 1: {
                    ch = '\\';
                    break;
                }
                case 2: {
                    ch = 'w';
                    break;
                }
                case 3: {
                    ch = '\n';
                    break;
                }
                case 4: {
                    ch = '3';
                    break;
                }
                case 5: {
                    ch = 'A';
                    break;
                }
                default: {
                    ch = '\u0002';
                    break;
                }
            }
            decoded[j] = (char)((char)(decoded[j] ^ offset) ^ ch);
        }
        return new String(decoded).intern();
    }
    
    private static char[] xorChars(final String input) {
        final char[] chars = input.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= '\u0002';
        }
        return chars;
    }
    
    static {
        final String[] str = new String[2];
        String encoded = "";
        int pos = 0;
        final String key = "";
        final int len = key.length();
        int keyChar = 11;
        int count = -1;
        while (true) {
            ++count;
            final int offset = 74;
            final String[] array = str;
            final char[] xorc = xorChars(encoded.substring(count, count + keyChar));
            final int offset2 = offset;
            String decoded = decodeString(offset2, xorc);
            array[pos++] = decoded;
            count += keyChar;
            if (count >= len) {
                break;
            }
            keyChar = encoded.charAt(count);
        }
        name = str[0];
        texture = new ResourceLocation(str[1]);
    }
}

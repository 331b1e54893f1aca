package unnamed;

import org.lwjgl.opengl.GL11;

public class HeldItemRenderer extends TileEntityRenderer
{
    private static final String name;
	
    public void renderItemFrame(LockableTile frame, double x, double y, double z, float partialTicks)
    {
        GL11.glPushMatrix();
        GL11.glTranslatef((float)x + 0.5F, (float)y, (float)z + 0.5F);
        renderHeldItem(frame.getLock(), x, y, z, partialTicks);
        GL11.glPopMatrix();
    }

    public static void renderHeldItem(MobSpawnerLogic logic, double x, double y, double z, float partialTicks)
    {
        Entity res = logic.getCachedEntity();

        if (res != null)
        {
            res.setWorld(logic.getWorld());
            float scale = 0.4375F;
            GL11.glTranslatef(0.0F, 0.4F, 0.0F);
            GL11.glRotatef((float)(logic.prevRotation + (logic.rotation - logic.prevRotation) * partialTicks) * 10.0F, 0.0F, 1.0F, 0.0F);
            GL11.glRotatef(-30.0F, 1.0F, 0.0F, 0.0F);
            GL11.glTranslatef(0.0F, -0.4F, 0.0F);
            GL11.glScalef(scale, scale, scale);
            res.setPositionAndRotation(x, y, z, 0.0F, 0.0F);
            RenderManager.instance.renderEntity(res, 0.0D, 0.0D, 0.0D, 0.0F, partialTicks);
        }
    }

    @Override
    public void render(TileEntity tileentity, double x, double y, double z, float partialTicks)
    {
        this.renderItemFrame((LockableTile)tileentity, x, y, z, partialTicks);
    }
    
    private static String decodeString(int b, char[] scrambled) {
        int i = scrambled.length;
        char[] decoded = scrambled;
        int offset = b;
        for (int j = 0; j < i; ++j) {
            char ch;
            switch (j % 7) {
                case 0: {
                    ch = '\u000e';
                    break;
                }
                case 1: {
                    ch = 'D';
                    break;
                }
                case 2: {
                    ch = 'r';
                    break;
                }
                case 3: {
                    ch = 'e';
                    break;
                }
                case 4: {
                    ch = 'f';
                    break;
                }
                case 5: {
                    ch = 'c';
                    break;
                }
                default: {
                    ch = '2';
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
            chars[0] ^= '2';
        }
        return chars;
    }
    
    static {
        name = decodeString(33, xorChars(""));
    }
}

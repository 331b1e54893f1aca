package unnamed;

import org.lwjgl.opengl.GL11;

public class SignRenderer extends TileEntityRenderer {
    private static final ResourceLocation signTexture;
    private final ModelSignpost signModel = new ModelSignpost();
    private static final String extraText;
    private static final String[] strings;

    // Unpacks the two length-prefixed string tables.
    static {
        String[] decoded = new String[4];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0018';
        int pos = -1;
        while (true) {
            pos++;
            decoded[count++] = decode(1, toChars(packed.substring(pos, pos + chunkLength)));
            if ((pos += chunkLength) >= packedLength) {
                break;
            }
            chunkLength = packed.charAt(pos);
        }
        packed = "";
        packedLength = "".length();
        chunkLength = '\u000b';
        pos = -1;
        while (true) {
            pos++;
            decoded[count++] = decode(15, toChars(packed.substring(pos, pos + chunkLength)));
            if ((pos += chunkLength) >= packedLength) {
                break;
            }
            chunkLength = packed.charAt(pos);
        }
        strings = decoded;
        extraText = strings[2];
        signTexture = new ResourceLocation(strings[0]);
    }

    public void renderSign(SignBlockEntity sign, double x, double y, double z, float partialTicks) {
        Block block = sign.getBlockType();
        int[] byteArray = TileEntityRenderer.getRenderState();
        GL11.glPushMatrix();
        float scale = 0.6666667F;
        transform:
        {
            if (block == Blocks.standingSign) {
                GL11.glTranslatef((float) x + 0.5F, (float) y + 0.75F * scale, (float) z + 0.5F);

                GL11.glRotatef(-(sign.getBlockMetadata() * 360 / 16.0F), 0.0F, 1.0F, 0.0F);
                this.signModel.signStick.visible = true;
                if (byteArray != null) {
                    break transform;
                }
            }
            int angle = sign.getBlockMetadata();
            float rotation = 0.0F;
            if (angle == 2) {
                rotation = 180.0F;
            }
            if (angle == 4) {
                rotation = 90.0F;
            }
            if (angle == 5) {
                rotation = -90.0F;
            }

            GL11.glTranslatef((float) x + 0.5F, (float) y + 0.75F * scale, (float) z + 0.5F);
            GL11.glRotatef(-rotation, 0.0F, 1.0F, 0.0F);
            GL11.glTranslatef(0.0F, -0.3125F, -0.4375F);
            this.signModel.signStick.visible = false;
        }

        this.bindTexture(signTexture);
        GL11.glPushMatrix();
        GL11.glScalef(scale, -scale, -scale);
        this.signModel.renderParts();
        GL11.glPopMatrix();
        GlyphTextRenderer fontRenderer = this.getFontRenderer();
        float size = 1.0F / 60.0F * scale;
        GL11.glTranslatef(0.0F, 0.5F * scale, 0.07F * scale);
        GL11.glScalef(size, -size, size);
        GL11.glNormal3f(0.0F, 0.0F, -1.0F * size);
        GL11.glDepthMask(false);
        int color = 0;

        // Without a render state the first line is drawn before the length is checked.
        for (int i = 0; i < sign.lines.length || (i == 0 && byteArray == null); i++) {
            String text = sign.lines[i];
            if (i == sign.selectedLine) {
                text = strings[1] + text + strings[3];
                fontRenderer.drawStringIfEnabled(text, -fontRenderer.getStringWidth(text) / 2, i * 10 - sign.lines.length * 5, color);
                if (byteArray != null) {
                    continue;
                }
            }
            fontRenderer.drawStringIfEnabled(text, -fontRenderer.getStringWidth(text) / 2, i * 10 - sign.lines.length * 5, color);
        }

        GL11.glDepthMask(true);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        GL11.glPopMatrix();
    }

    @Override
    public void render(TileEntity te, double x, double y, double z, float partialTicks) {
        renderSign((SignBlockEntity) te, x, y, z, partialTicks);
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x64;
        }
        return chars;
    }

    // XOR-decodes the characters in place with a key that cycles every seven positions.
    private static String decode(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 76;
                    break;
                case 1:
                    mask = 88;
                    break;
                case 2:
                    mask = 59;
                    break;
                case 3:
                    mask = 78;
                    break;
                case 4:
                    mask = 54;
                    break;
                case 5:
                    mask = 34;
                    break;
                default:
                    mask = 100;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}

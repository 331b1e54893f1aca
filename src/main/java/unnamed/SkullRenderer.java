/*
 * Draws skull heads. It picks a texture and a head model from the skull type, translates to a spot
 * in the block chosen by the facing value, and renders the model with a rotation in degrees.
 * renderSkull unpacks facing, rotation, type and profile from the block entity. renderHead can
 * also be reached through the static instance that setDispatcher publishes. The static initializer
 * builds four texture locations from two packed tables before any render.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

import org.lwjgl.opengl.GL11;

public class SkullRenderer extends TileEntityRenderer {
    private static final ResourceLocation defaultSkinTexture;
    private static final ResourceLocation secondSkinTexture;
    private static final ResourceLocation thirdSkinTexture;
    private static final ResourceLocation fourthSkinTexture;
    public static SkullRenderer instance;
    private HeadModel headModel = new HeadModel(0, 0, 64, 32);
    private HeadModel secondHeadModel = new HeadModel(0, 0, 64, 64);
    private static final String extraText;

    // Unpacks the two length-prefixed string tables.
    static {
        // Five slots are filled: the first table is decoded with key 65 and the second continues
        // at the next free slot with key 1.
        String[] decoded = new String[5];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '!';
        int pos = -1;
        while (true) {
            pos++;
            decoded[count++] = decode(65, toChars(packed.substring(pos, pos + chunkLength)));
            if ((pos += chunkLength) >= packedLength) {
                break;
            }
            chunkLength = packed.charAt(pos);
        }
        packed = "";
        packedLength = "".length();
        chunkLength = '%';
        pos = -1;
        while (true) {
            pos++;
            decoded[count++] = decode(1, toChars(packed.substring(pos, pos + chunkLength)));
            if ((pos += chunkLength) >= packedLength) {
                break;
            }
            chunkLength = packed.charAt(pos);
        }
        // The slots map out of order: 3 is the default skin, 2 the second, 0 the third, 1 the
        // fourth and 4 the extra text.
        extraText = decoded[4];
        defaultSkinTexture = new ResourceLocation(decoded[3]);
        secondSkinTexture = new ResourceLocation(decoded[2]);
        thirdSkinTexture = new ResourceLocation(decoded[0]);
        fourthSkinTexture = new ResourceLocation(decoded[1]);
    }

    public void renderSkull(SkullBlockEntity skull, double x, double y, double z, float partialTicks) {
        // Masking with 7 keeps the low three metadata bits (0–7) as facing. Rotation in 16 steps
        // becomes degrees, so 4 becomes 90.
        this.renderHead((float) x, (float) y, (float) z, skull.getBlockMetadata() & 7, skull.getSkullRotation() * 360 / 16.0F, skull.getSkullType(), skull.getPlayerProfile());
    }

    @Override
    public void setDispatcher(RenderDispatcher dispatcher) {
        super.setDispatcher(dispatcher);
        // Each call overwrites the static instance, so the renderer set up last is the one
        // reachable through it.
        instance = this;
    }

    public void renderHead(float x, float y, float z, int facing, float rotation, int skullHead, GameProfile player) {
        int[] byteArray = TileEntityRenderer.getRenderState();

        // Only type 2 switches to the 64×64 model, and every other type keeps the 64×32 one.
        HeadModel model = this.headModel;
        // Types outside 0–4 take the default branch. Each case breaks only when the render state
        // is non-null. With a null state, execution falls through to the following cases, each
        // binding its texture in turn, ending on the fourth skin.
        switch (skullHead) {
            case 0:
            default:
                this.bindTexture(defaultSkinTexture);
                if (byteArray != null) {
                    break;
                }
            case 1:
                this.bindTexture(secondSkinTexture);
                if (byteArray != null) {
                    break;
                }
            case 2:
                this.bindTexture(thirdSkinTexture);
                model = this.secondHeadModel;
                if (byteArray != null) {
                    break;
                }
            case 3:
                this.bindTexture(AbstractClientPlayer.defaultSkin);
                if (byteArray != null) {
                    break;
                }
            case 4:
                this.bindTexture(fourthSkinTexture);
        }

        GL11.glPushMatrix();
        GL11.glDisable(2884);

        // Facing 1 centres the head on the floor and keeps the given rotation. Facing 2 sits at z
        // 0.74 and keeps it, 3 sits at z 0.26 with 180 degrees, and 4 sits at x 0.74 with 270. Any
        // other value sits at x 0.26 with 90. The wall cases are raised 0.25.
        switch (facing) {
            case 1:
                GL11.glTranslatef(x + 0.5F, y, z + 0.5F);
                break;
            case 2:
                GL11.glTranslatef(x + 0.5F, y + 0.25F, z + 0.74F);
                if (byteArray != null) {
                    break;
                }
            case 3:
                GL11.glTranslatef(x + 0.5F, y + 0.25F, z + 0.26F);
                rotation = 180;
                if (byteArray != null) {
                    break;
                }
            case 4:
                GL11.glTranslatef(x + 0.74F, y + 0.25F, z + 0.5F);
                rotation = 270.0F;
                if (byteArray != null) {
                    break;
                }
            default:
                GL11.glTranslatef(x + 0.26F, y + 0.25F, z + 0.5F);
                rotation = 90.0F;
                if (byteArray == null) {
                    GL11.glTranslatef(x + 0.5F, y, z + 0.5F);
                }
        }
        // One model unit is drawn as 1/16 of a block.
        float scale = 0.0625F;
        GL11.glEnable(32826);
        // Negative scale on X and Y flips the model about those axes before it is drawn.
        GL11.glScalef(-1.0F, -1.0F, 1.0F);
        GL11.glEnable(3008);
        model.render(null, 0.0F, 0.0F, 0.0F, rotation, 0.0F, scale);
        GL11.glPopMatrix();
    }

    @Override
    public void render(TileEntity te, double x, double y, double z, float partialTicks) {
        // Throws ClassCastException for any tile entity that is not a SkullBlockEntity.
        renderSkull((SkullBlockEntity) te, x, y, z, partialTicks);
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x3c;
        }
        return chars;
    }

    // XOR-decodes the characters in place with a key that cycles every seven positions.
    private static String decode(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 26;
                    break;
                case 1:
                    mask = 86;
                    break;
                case 2:
                    mask = 15;
                    break;
                case 3:
                    mask = 4;
                    break;
                case 4:
                    mask = 14;
                    break;
                case 5:
                    mask = 101;
                    break;
                default:
                    mask = 60;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}

package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * Renders a camera-facing sprite and the line from it to its angler.
 */
public class ItemSpriteRenderer extends RenderEntity {

    // decoded string constants
    private static final String decodedText;
    private static final ResourceLocation texture;

    static {
        String[] decoded = new String[2];
        int count = 0;
        String encoded = "";
        int length = "".length();
        char chunkLength = '\u000b';
        int pos = -1;
        while (true) {
            pos++;
            decoded[count++] = decodeString(63, decodeChars(encoded.substring(pos, pos + chunkLength)));
            if ((pos += chunkLength) >= length) {
                break;
            }
            chunkLength = encoded.charAt(pos);
        }
        decodedText = decoded[0];
        texture = new ResourceLocation(decoded[1]);
    }

    public void renderModel(FishHook motionguide, double x, double y, double z, float yaw, float partialTicks) {
        GL11.glPushMatrix();
        GL11.glTranslatef((float) x, (float) y, (float) z);
        GL11.glEnable(32826); // GL_RESCALE_NORMAL
        GL11.glScalef(0.5F, 0.5F, 0.5F);

        renderEntityTexture((Entity) motionguide);

        VertexBatch tessellator = VertexBatch.instance;

        int spriteIndex = 1;
        int spriteRow = 2;

        float uMin = (float) (spriteIndex * 8 + 0) / 128.0F;
        float uMax = (float) (spriteIndex * 8 + 8) / 128.0F;
        float vMin = (float) (spriteRow * 8 + 0) / 128.0F;
        float vMax = (float) (spriteRow * 8 + 8) / 128.0F;

        float size = 1.0F;
        float halfW = 0.5F;
        float halfH = 0.5F;

        GL11.glRotatef(180.0F - this.renderManager.playerViewY, 0.0F, 1.0F, 0.0F);
        GL11.glRotatef(-this.renderManager.playerViewX, 1.0F, 0.0F, 0.0F);

        tessellator.beginQuads();

        int[] type = RenderState.getRenderStateArray();
        tessellator.setNormal(0.0F, 1.0F, 0.0F);
        tessellator.addVertexUV(0.0F - halfW, 0.0F - halfH, 0.0, uMin, vMax);
        tessellator.addVertexUV(size - halfW, 0.0F - halfH, 0.0, uMax, vMax);
        tessellator.addVertexUV(size - halfW, 1.0F - halfH, 0.0, uMax, vMin);
        tessellator.addVertexUV(0.0F - halfW, 1.0F - halfH, 0.0, uMin, vMin);
        tessellator.flush();

        GL11.glDisable(32826); // GL_RESCALE_NORMAL off
        GL11.glPopMatrix();

        // fishing line rendering
        if (motionguide.angler != null) {
            float swing = MathHelper.sinFast(MathHelper.sqrtFloat(motionguide.angler.getSwingProgress(partialTicks)) * 3.1415927F);
            Vec3 offset = Vec3.create(-0.5, 0.03, 0.8);
            offset.rotateX(-(motionguide.angler.prevRotationPitch + (motionguide.angler.rotationPitch - motionguide.angler.prevRotationPitch) * partialTicks) * 3.1415927F / 180.0F);
            offset.rotateY(-(motionguide.angler.prevRotationYaw + (motionguide.angler.rotationYaw - motionguide.angler.prevRotationYaw) * partialTicks) * 3.1415927F / 180.0F);
            offset.rotateY(swing * 0.5F);
            offset.rotateX(-swing * 0.7F);

            double lineTargetX = motionguide.angler.prevPosX + (motionguide.angler.posX - motionguide.angler.prevPosX) * partialTicks + offset.x;
            double lineTargetY = motionguide.angler.prevPosY + (motionguide.angler.posY - motionguide.angler.prevPosY) * partialTicks + offset.y;
            double lineTargetZ = motionguide.angler.prevPosZ + (motionguide.angler.posZ - motionguide.angler.prevPosZ) * partialTicks + offset.z;

            double eyeOffset = (motionguide.angler == Minecraft.getInstance().player) ? 0.0 : motionguide.angler.getEyeHeight();

            if (this.renderManager.gameSettings.perspectiveMode > 0 || motionguide.angler != Minecraft.getInstance().player) {
                float bodyYawRad = (motionguide.angler.prevRenderYawOffset + (motionguide.angler.renderYawOffset - motionguide.angler.prevRenderYawOffset) * partialTicks) * 3.1415927F / 180.0F;
                double sin = (double) MathHelper.sinFast(bodyYawRad);
                double cos = (double) MathHelper.cosFast(bodyYawRad);
                lineTargetX = motionguide.angler.prevPosX + (motionguide.angler.posX - motionguide.angler.prevPosX) * partialTicks - cos * 0.35 - sin * 0.85;
                lineTargetY = motionguide.angler.prevPosY + eyeOffset + (motionguide.angler.posY - motionguide.angler.prevPosY) * partialTicks - 0.45;
                lineTargetZ = motionguide.angler.prevPosZ + (motionguide.angler.posZ - motionguide.angler.prevPosZ) * partialTicks - sin * 0.35 + cos * 0.85;
            }

            double mountX = motionguide.prevPosX + (motionguide.posX - motionguide.prevPosX) * partialTicks;
            double mountY = motionguide.prevPosY + (motionguide.posY - motionguide.prevPosY) * partialTicks + 0.25;
            double mountZ = motionguide.prevPosZ + (motionguide.posZ - motionguide.prevPosZ) * partialTicks;

            double deltaX = (double) ((float) (lineTargetX - mountX));
            double deltaY = (double) ((float) (lineTargetY - mountY));
            double deltaZ = (double) ((float) (lineTargetZ - mountZ));

            GL11.glDisable(3553); // GL_TEXTURE_2D off
            GL11.glDisable(2896); // GL_LIGHTING off

            tessellator.begin(3);
            tessellator.setColorRgb(0);

            int segments = 16;
            int seg = 0;
            if (type != null || true) {
                for (; ; ) {
                    if (type != null || true) {
                        if (seg > segments) {
                            break;
                        }
                        float t = (float) seg / (float) segments;
                        double posX = x + deltaX * (double) t;
                        double posY = y + deltaY * (double) (t * t + t) * 0.5 + 0.25;
                        double posZ = z + deltaZ * (double) t;
                        tessellator.addVertex(posX, posY, posZ);
                        ++seg;
                        continue;
                    }
                    break;
                }
            }

            tessellator.flush();
            GL11.glEnable(2896); // GL_LIGHTING on
            GL11.glEnable(3553); // GL_TEXTURE_2D on
        }
    }

    protected ResourceLocation getTexture(FishHook entity) {
        return texture;
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        return this.getTexture((FishHook) entity);
    }

    @Override
    public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        this.renderModel((FishHook) entity, x, y, z, yaw, partialTicks);
    }



    private static char[] decodeChars(String input) {
        char[] chars = input.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ 17);
        }

        return chars;
    }

    private static String decodeString(int key, char[] charArray) {
        int i = charArray.length;

        while (i > 0) {
            --i;
            int offset;
            switch (i % 7) {
                case 0:
                    offset = 30;
                    break;
                case 1:
                    offset = 107;
                    break;
                case 2:
                    offset = 72;
                    break;
                case 3:
                    offset = 88;
                    break;
                case 4:
                    offset = 119;
                    break;
                case 5:
                    offset = 82;
                    break;
                default:
                    offset = 17;
            }

            charArray[i] = (char) (charArray[i] ^ (offset ^ key));
        }

        String result = (new String(charArray)).intern();
        return result;
    }
}

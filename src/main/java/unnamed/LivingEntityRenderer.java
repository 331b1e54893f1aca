package unnamed;

import org.lwjgl.opengl.GL11;

public class LivingEntityRenderer extends RenderEntity {

    // Decoded string constants
    private static final ResourceLocation texture;
    private static final String decodedText;

    static {
        String[] decoded = new String[2];
        int count = 0;
        String encoded = "";
        int length = "".length();
        char chunkLength = '\u000b';
        int pos = -1;
        while (true) {
            pos++;
            decoded[count++] = decodeString(115, decodeChars(encoded.substring(pos, pos + chunkLength)));
            if ((pos += chunkLength) >= length) {
                break;
            }
            chunkLength = encoded.charAt(pos);
        }
        decodedText = decoded[0];
        texture = new ResourceLocation(decoded[1]);
    }

    protected ModelBase modelRenderer;
    protected final BlockRendererDispatcher armorRenderer;

    public LivingEntityRenderer() {
        this.modelRenderer = new ChestModel2();
        this.shadowSize = 0.5F;
        this.armorRenderer = new BlockRendererDispatcher();
    }

    public void renderModel(EntityMinecart entityminecart, double x, double y, double z, float yaw, float partialTicks) {
        GL11.glPushMatrix();

        this.renderEntityTexture((Entity) entityminecart);

        // small offset derived from the entity id
        long seed = entityminecart.getEntityId() * 493286711L;
        seed = seed * seed * 4392167121L + seed * 98761L;
        float offsetX = (((float) (seed >> 16 & 7L) + 0.5F) / 8.0F - 0.5F) * 0.004F;
        float offsetY = (((float) (seed >> 20 & 7L) + 0.5F) / 8.0F - 0.5F) * 0.004F;
        float offsetZ = (((float) (seed >> 24 & 7L) + 0.5F) / 8.0F - 0.5F) * 0.004F;
        GL11.glTranslatef(offsetX, offsetY, offsetZ);

        // interpolated positions
        double interpX = entityminecart.lastTickPosX + (entityminecart.posX - entityminecart.lastTickPosX) * (double) partialTicks;
        double interpY = entityminecart.lastTickPosY + (entityminecart.posY - entityminecart.lastTickPosY) * (double) partialTicks;
        double interpZ = entityminecart.lastTickPosZ + (entityminecart.posZ - entityminecart.lastTickPosZ) * (double) partialTicks;
        double lookAhead = (double) 0.30000001192092896F;

        Vec3 railPos = entityminecart.getRailPosition(interpX, interpY, interpZ);
        float renderPitch = entityminecart.prevRotationPitch + (entityminecart.rotationPitch - entityminecart.prevRotationPitch) * partialTicks;

        if (railPos != null) {
            Vec3 ahead = entityminecart.getPointAhead(interpX, interpY, interpZ, lookAhead);
            Vec3 behind = entityminecart.getPointAhead(interpX, interpY, interpZ, -lookAhead);

            if (ahead == null) {
                ahead = railPos;
            }

            if (behind == null) {
                behind = railPos;
            }

            x += railPos.x - interpX;
            y += (ahead.y + behind.y) / 2.0D - interpY;
            z += railPos.z - interpZ;
            Vec3 direction = behind.add(-ahead.x, -ahead.y, -ahead.z);

            if (direction.length() != 0.0D) {
                direction = direction.normalize();
                yaw = (float) (Math.atan2(direction.z, direction.x) * 180.0D / Math.PI);
                renderPitch = (float) (Math.atan(direction.y) * 73.0D);
            }
        }

        GL11.glTranslatef((float) x, (float) y, (float) z);
        GL11.glRotatef(180.0F - yaw, 0.0F, 1.0F, 0.0F);
        GL11.glRotatef(-renderPitch, 0.0F, 0.0F, 1.0F);

        float timeSinceHit = entityminecart.getTimeSinceHit() - partialTicks;
        float damage = entityminecart.getDamage() - partialTicks;
        if (damage < 0.0F) {
            damage = 0.0F;
        }

        if (timeSinceHit > 0.0F) {
            GL11.glRotatef(MathHelper.sinFast(timeSinceHit) * timeSinceHit * damage / 10.0F * entityminecart.getRollingDirection(), 1.0F, 0.0F, 0.0F);
        }

        int tileOffset = entityminecart.getDisplayTileOffset();
        Block displayTile = entityminecart.getDisplayTile();
        int tileData = entityminecart.getDisplayTileData();

        if (displayTile.getRenderType() != -1) {
            GL11.glPushMatrix();
            this.bindTexture(TextureMap.missingTextureLocation);
            float scale = 0.75F;
            GL11.glScalef(scale, scale, scale);

            GL11.glTranslatef(0.0F, tileOffset / 16.0F, 0.0F);
            this.renderArmor(entityminecart, partialTicks, displayTile, tileData);
            GL11.glPopMatrix();

            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            this.renderEntityTexture((Entity) entityminecart);
        }

        GL11.glScalef(-1.0F, -1.0F, 1.0F);

        this.modelRenderer.render(entityminecart, 0.0F, 0.0F, -0.1F, 0.0F, 0.0F, 0.0625F);
        GL11.glPopMatrix();
    }

    protected ResourceLocation getTexture(EntityMinecart entity) {
        return texture;
    }

    protected void renderArmor(EntityMinecart cart, float partialTicks, Block block, int data) {
        float brightness = cart.getBrightness(partialTicks);
        GL11.glPushMatrix();
        this.armorRenderer.renderBlockAsItem(block, data, brightness);
        GL11.glPopMatrix();
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        return this.getTexture((EntityMinecart) entity);
    }

    @Override
    public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        this.renderModel((EntityMinecart) entity, x, y, z, yaw, partialTicks);
    }

    private static char[] decodeChars(String input) {
        char[] temp = input.toCharArray();
        if (temp.length < 2) {
            temp[0] ^= 60;
        }
        return temp;
    }

    private static String decodeString(int seed, char[] chars) {
        int i = chars.length;
        while (i > 0) {
            i--;
            int offset;
            switch (i % 7) {
                case 0: offset = 21; break;
                case 1: offset = 43; break;
                case 2: offset = 62; break;
                case 3: offset = 34; break;
                case 4: offset = 103; break;
                case 5: offset = 48; break;
                default: offset = 60; break;
            }
            chars[i] = (char) (chars[i] ^ offset ^ seed);
        }
        return new String(chars).intern();
    }
}

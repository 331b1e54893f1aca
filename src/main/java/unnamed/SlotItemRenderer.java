package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * Entity renderer that draws an item's icon
 * as a camera-facing textured quad at the entity's position.
 */
public class SlotItemRenderer extends RenderEntity {

    /** The item whose icon is drawn. */
    private Item2 slots;

    /** Value passed to the item when looking up its icon. */
    private int slotIndex;

    public SlotItemRenderer(Item2 slots, int slotIndex) {
        this.slots = slots;
        this.slotIndex = slotIndex;
    }

    public SlotItemRenderer(Item2 slots) {
        this(slots, 0);
    }

    @Override
    public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        PointAccess sprite = slots.getIcon(slotIndex);

        if (sprite == null) {
            return;
        }

        GL11.glPushMatrix();
        GL11.glTranslatef((float) x, (float) y, (float) z);
        GL11.glEnable(32826);
        float scale = 0.5F;
        GL11.glScalef(scale, scale, scale);
        renderEntityTexture(entity);
        VertexBatch shared = VertexBatch.instance;
        // This icon gets a tinted quad drawn beneath it
        if (sprite == PotionItem.getIconByName(strings[1])) {
            int tintColor = LevelUtil.getCachedValue(((EffectCloudArrow) entity).getItemDamage(), false);
            float tintR = (tintColor >> 16 & 0xFF) / 255.0F;
            float tintG = (tintColor >> 8 & 0xFF) / 255.0F;
            float tintB = (tintColor & 0xFF) / 255.0F;
            GL11.glColor3f(tintR, tintG, tintB);
            GL11.glPushMatrix();
            PointAccess tintedIcon = PotionItem.getIconByName(strings[2]);
            drawItemQuad(shared, tintedIcon);
            GL11.glPopMatrix();
            GL11.glColor3f(1.0F, 1.0F, 1.0F);
        }

        drawItemQuad(shared, sprite);
        GL11.glDisable(32826);
        GL11.glPopMatrix();
    }

    /** Renders one billboard quad using the sprite UV bounds. */
    private void drawItemQuad(VertexBatch batch, PointAccess sprite) {
        float minU = sprite.getMinU();
        float maxU = sprite.getMaxU();
        float minV = sprite.getMinX();
        float maxV = sprite.getMaxX();
        float halfWidth = 1.0F;
        float xOffset = 0.5F;
        float yOffset = 0.25F;
        GL11.glRotatef(180.0F - renderManager.playerViewY, 0.0F, 1.0F, 0.0F);
        GL11.glRotatef(-renderManager.playerViewX, 1.0F, 0.0F, 0.0F);
        batch.beginQuads();
        batch.setNormal(0.0F, 1.0F, 0.0F);
        batch.addVertexUV(0.0F - xOffset, 0.0F - yOffset, 0.0D, minU, maxV);
        batch.addVertexUV(halfWidth - xOffset, 0.0F - yOffset, 0.0D, maxU, maxV);
        batch.addVertexUV(halfWidth - xOffset, 1.0F - yOffset, 0.0D, maxU, minV);
        batch.addVertexUV(0.0F - xOffset, 1.0F - yOffset, 0.0D, minU, minV);
        batch.flush();
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        return TextureMap.defaultLocation;
    }

    // --- Obfuscated string support: decodeString(int, char[]) ---
    private static final String lookupKey;
    private static final String[] strings;

    static {
        String[] strChunks = new String[3];
        int strCount = 0;
        String data = "";
        int dataLen = data.length();
        char chunkLen = '\u000b';
        int pos = -1;
        while (true) {
            pos++;
            String strBuf = decodeString(56, decodeChars(data.substring(pos, pos + chunkLen)));
            strChunks[strCount++] = strBuf;
            if ((pos += chunkLen) >= dataLen) {
                break;
            }
            chunkLen = data.charAt(pos);
        }
        strings = strChunks;
        lookupKey = strings[0];
    }

    private static char[] decodeChars(String strBuf) {
        char[] tempCharArray = strBuf.toCharArray();
        if (tempCharArray.length < 2) {
            tempCharArray[0] ^= 0x7A;
        }
        return tempCharArray;
    }

    private static String decodeString(int key, char[] chars) {
        for (int amount = chars.length, i = 0; i < amount; i++) {
            char c = chars[i];
            c ^= key ^ switch (i % 7) {
                case 0 -> 89;
                case 1 -> 100;
                case 2 -> 78;
                case 3 -> 34;
                case 4 -> 105;
                case 5 -> 6;
                default -> 122;
            };
            chars[i] = c;
        }
        return new String(chars).intern();
    }
}

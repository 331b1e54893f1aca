package unnamed;

import org.lwjgl.opengl.GL11;

public class RainbowLayerRenderer extends LeashRenderer {

    private static final ResourceLocation rainbowTexture;
    private static final ResourceLocation baseTexture;

    public RainbowLayerRenderer(ModelBase model, ModelBase layerModel, float shadowSize) {
        super(model, shadowSize);
        setRenderPassModel(layerModel);
    }

    protected int renderPass(MonsterTypeA entity, int pass, float partialTicks) {
        int[] renderState = RenderEntity.getRenderStateArray();
        if (pass == 0 && !entity.isSheared()) {
            bindTexture(rainbowTexture);

            if (entity.hasOwnerName() && strings[1].equals(entity.getOwnerName())) {
                int cycleFlag = 1;
                // Blend between two consecutive table colors, one step every 25 ticks
                int cycle = entity.ticksExisted / 25 + entity.getEntityId();
                int fromIndex = cycle % MonsterTypeA.colorTable.length;
                int toIndex = (cycle + 1) % MonsterTypeA.colorTable.length;
                float blend = (entity.ticksExisted % 25 + partialTicks) / 25.0F;
                GL11.glColor3f(
                        MonsterTypeA.colorTable[fromIndex][0] * (1.0F - blend) + MonsterTypeA.colorTable[toIndex][0] * blend,
                        MonsterTypeA.colorTable[fromIndex][1] * (1.0F - blend) + MonsterTypeA.colorTable[toIndex][1] * blend,
                        MonsterTypeA.colorTable[fromIndex][2] * (1.0F - blend) + MonsterTypeA.colorTable[toIndex][2] * blend);

                if (renderState == null) {
                    return 1;
                }
            }

            int colorIndex = entity.getFleeceColor();
            GL11.glColor3f(MonsterTypeA.colorTable[colorIndex][0], MonsterTypeA.colorTable[colorIndex][1], MonsterTypeA.colorTable[colorIndex][2]);
            return 1;
        } else {
            return -1;
        }
    }

    protected ResourceLocation getLayerTexture(MonsterTypeA entity) {
        return baseTexture;
    }

    @Override
    protected int getRenderPasses(CreatureEntity entity, int pass, float partialTicks) {
        return renderPass((MonsterTypeA) entity, pass, partialTicks);
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        return getLayerTexture((MonsterTypeA) entity);
    }

    // --- Obfuscated string support: decodeString(int, char[]) ---
    private static final String colorKey;
    private static final String[] strings;

    static {
        String[] strChunks = new String[4];
        int strCount = 0;
        String data = "";
        int dataLen = data.length();
        char chunkLen = '\u001f';
        int pos = -1;
        while (true) {
            pos++;
            String strBuf = decodeString(122, decodeChars(data.substring(pos, pos + chunkLen)));
            strChunks[strCount++] = strBuf;
            if ((pos += chunkLen) >= dataLen) {
                break;
            }
            chunkLen = data.charAt(pos);
        }
        data = "";
        dataLen = data.length();
        chunkLen = '\u000b';
        pos = -1;
        while (true) {
            pos++;
            String strBuf = decodeString(119, decodeChars(data.substring(pos, pos + chunkLen)));
            strChunks[strCount++] = strBuf;
            if ((pos += chunkLen) >= dataLen) {
                break;
            }
            chunkLen = data.charAt(pos);
        }
        strings = strChunks;
        colorKey = strings[2];
        rainbowTexture = new ResourceLocation(strings[3]);
        baseTexture = new ResourceLocation(strings[0]);
    }

    private static char[] decodeChars(String strBuf) {
        char[] tempCharArray = strBuf.toCharArray();
        if (tempCharArray.length < 2) {
            tempCharArray[0] ^= 5;
        }
        return tempCharArray;
    }

    private static String decodeString(int key, char[] chars) {
        for (int amount = chars.length, i = 0; i < amount; i++) {
            char c = chars[i];
            c ^= key ^ switch (i % 7) {
                case 0 -> 2;
                case 1 -> 60;
                case 2 -> 47;
                case 3 -> 9;
                case 4 -> 93;
                case 5 -> 22;
                default -> 5;
            };
            chars[i] = c;
        }
        return new String(chars).intern();
    }
}

/*
 * Renders EntityRabbit instances with an extra render-pass model. The base texture is picked by a
 * fixed precedence: isScaled first, then isRabbitCarrot, then the default. Pass 0 adds a tinted
 * overlay while a hop is pending, and pass 1 adds a layer colored from MonsterTypeA.colorTable by
 * rabbit type. The overridden base-class hooks cast their CreatureEntity or Entity to EntityRabbit
 * and forward to the typed methods. A static initializer decodes five strings from two packed
 * strings and builds the four textures from them.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class WolfCollarLayer extends LeashRenderer
{
    private static final ResourceLocation normalTexture;
    private static final ResourceLocation chargedTexture;
    private static final ResourceLocation angryTexture;
    private static final ResourceLocation collarTexture;
    private static final String layerName;

    public WolfCollarLayer(final ModelBase model, final ModelBase layerModel, final float shadowSize) {
        super(model, shadowSize);
        // Sets the second model that the base class uses for the extra layer passes.
        this.setRenderPassModel(layerModel);
    }

    protected float getScale(final EntityRabbit entity, final float partialTicks) {
        return entity.getRenderScale();
    }

    protected int shouldRenderLayer(final EntityRabbit entity, final int pass, final float partialTicks) {
        if (pass == 0 && entity.isPendingHop()) {
            // The gray tint is brightness times hop offset: for example, brightness 0.8 and offset
            // 0.5 give (0.4, 0.4, 0.4).
            final float brightness = entity.getBrightness(partialTicks) * entity.getHopOffset(partialTicks);
            this.bindTexture(WolfCollarLayer.normalTexture);
            GL11.glColor3f(brightness, brightness, brightness);
            return 1;
        }
        if (pass == 1 && entity.isScaled()) {
            this.bindTexture(WolfCollarLayer.collarTexture);
            final int color = entity.getRabbitType();
            // The rabbit type selects a row of colorTable, whose first three entries become the
            // RGB color. A type outside the table's range throws ArrayIndexOutOfBoundsException.
            GL11.glColor3f(MonsterTypeA.colorTable[color][0], MonsterTypeA.colorTable[color][1], MonsterTypeA.colorTable[color][2]);
            return 1;
        }
        // Any other pass, or a pass whose condition is false, returns -1.
        return -1;
    }

    protected ResourceLocation getLayerTexture(final EntityRabbit entity) {
        ResourceLocation resourceLocation;
        // isScaled is checked first, so a scaled rabbit that is also a carrot rabbit gets
        // chargedTexture.
        if (entity.isScaled()) {
            resourceLocation = WolfCollarLayer.chargedTexture;
        }
        else if (entity.isRabbitCarrot()) {
            resourceLocation = WolfCollarLayer.angryTexture;
        }
        else {
            resourceLocation = WolfCollarLayer.normalTexture;
        }
        return resourceLocation;
    }

    @Override
    protected int getRenderPasses(final CreatureEntity creatureEntity, final int pass, final float partialTicks) {
        // Each cast throws ClassCastException for an entity that is not an EntityRabbit.
        return this.shouldRenderLayer((EntityRabbit)creatureEntity, pass, partialTicks);
    }

    @Override
    protected float getAnimationValue(final CreatureEntity creatureEntity, final float partialTicks) {
        return this.getScale((EntityRabbit)creatureEntity, partialTicks);
    }

    @Override
    protected ResourceLocation getEntityTexture(final Entity entity) {
        return this.getLayerTexture((EntityRabbit)entity);
    }

    /**
     * A single-character string has its character XORed with 0x1e. Longer strings are returned as
     * their plain characters.
     */
    private static char[] decodeChars(String chars) {
        final char[] array = chars.toCharArray();
        if (array.length < 2) {
            array[0] ^= 0x1e;
        }
        return array;
    }

    /**
     * Each char is XORed in place with seed ^ k, k coming from a seven-entry table by index mod 7,
     * and the result is interned.
     */
    private static String decodeString(final int seed, final char[] chars) {
        final int length = chars.length;
        for (int i = 0; i < length; ++i) {
            int key;
            switch (i % 7) {
                case 0: {
                    key = 64;
                    break;
                }
                case 1: {
                    key = 12;
                    break;
                }
                case 2: {
                    key = 23;
                    break;
                }
                case 3: {
                    key = 113;
                    break;
                }
                case 4: {
                    key = 101;
                    break;
                }
                case 5: {
                    key = 100;
                    break;
                }
                default: {
                    key = 30;
                    break;
                }
            }
            chars[i] = (char)(chars[i] ^ (seed ^ key));
        }
        return new String(chars).intern();
    }

    static {
        final String[] parts = new String[5];
        int partIndex = 0;
        String data = "";
        int length = "".length();
        char chunkLength = '"';
        int pos = -1;
        outer:
        while (true) {
            int seed = 109;
            ++pos;
            String chunk = data.substring(pos, pos + chunkLength);
            int stage = -1;
            // the first data string is decoded with seed 109, the second with seed 117
            while (true) {
                final String decoded = decodeString(seed, decodeChars(chunk));
                // Stage -1 handles the first string: when that string runs out, the default case
                // swaps in the second string and resets pos to -1. Stage 0 handles the second
                // string and assigns the fields once it is used up.
                switch (stage) {
                    case 0: {
                        parts[partIndex++] = decoded;
                        if ((pos += chunkLength) < length) {
                            chunkLength = data.charAt(pos);
                            break;
                        }
                        // The parts are filled in decode order, with the first string's chunks
                        // first, so slot 0 becomes chargedTexture, 1 normalTexture, 2
                        // collarTexture, 3 angryTexture and 4 layerName.
                        layerName = parts[4];
                        normalTexture = new ResourceLocation(parts[1]);
                        chargedTexture = new ResourceLocation(parts[0]);
                        angryTexture = new ResourceLocation(parts[3]);
                        collarTexture = new ResourceLocation(parts[2]);
                        break outer;
                    }
                    default: {
                        parts[partIndex++] = decoded;
                        if ((pos += chunkLength) < length) {
                            chunkLength = data.charAt(pos);
                            continue outer;
                        }
                        data = "";
                        length = "".length();
                        chunkLength = '#';
                        pos = -1;
                        break;
                    }
                }
                seed = 117;
                ++pos;
                chunk = data.substring(pos, pos + chunkLength);
                stage = 0;
            }
        }
    }
}

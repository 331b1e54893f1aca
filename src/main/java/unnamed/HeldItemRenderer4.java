/*
 * Renders a SnowGolemEntity with a CreatureHeadModel and one fixed texture, then draws an
 * ItemStack of Blocks.headBlock placed on the model's head part. The generic CreatureEntity and
 * Entity overrides cast their argument and forward to the typed methods. The constructor keeps the
 * main model in model and also uses it as the render-pass model, so renderHeldItem places the
 * block relative to the same head part that was drawn.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class HeldItemRenderer4 extends LeashRenderer {
    private static final ResourceLocation texture;
    private CreatureHeadModel model;
    private static final String textureName;

    // Decodes the packed string table.
    static {
        String[] decoded = new String[2];
        int index = 0;
        String packed = "";
        int length = "".length();
        char chunkLength = '\u001b';
        int offset = -1;
        while (true) {
            offset++;
            String value = decode(1, toChars(packed.substring(offset, offset + chunkLength)));
            decoded[index++] = value;
            if ((offset += chunkLength) >= length) {
                break;
            }
            chunkLength = packed.charAt(offset);
        }
        textureName = decoded[1];
        texture = new ResourceLocation(decoded[0]);
    }

    public HeldItemRenderer4() {
        super(new CreatureHeadModel(), 0.5F);
        // Casts mainModel to CreatureHeadModel and stores it, so one instance serves as main
        // model, render-pass model and head anchor.
        setRenderPassModel(this.model = (CreatureHeadModel) mainModel);
    }

    protected void renderHeldItem(SnowGolemEntity var1, float var2) {
        // The parent's equipped items are drawn first, and the block goes on top of them.
        super.renderEquippedItems(var1, var2);
        // A new one-block stack is built on every call, so what is drawn never depends on what the
        // entity holds.
        final ItemStack stack = new ItemStack(Blocks.headBlock, 1);
        if (stack
            .getItem() instanceof BlockItem) {
            GL11.glPushMatrix();
            // Applies the head part's transform at a one-sixteenth scale so the block follows that
            // part.
            this.model.head.postRender(0.0625F);
            // Only block types whose render type renderItemIn3d accepts are moved down 0.34375,
            // turned 90 degrees about Y and scaled by 0.625 with Y flipped.
            if (BlockRendererDispatcher.renderItemIn3d(Block.fromItem(stack.getItem()).getRenderType())) {
                final float param = 0.625F;
                GL11.glTranslatef(0.0F, -0.34375F, 0.0F);
                GL11.glRotatef(90.0F, 0.0F, 1.0F, 0.0F);
                GL11.glScalef(param, -param, param);
            }
            this.renderManager.itemRenderer.renderHeldItem(var1, stack, 0);
            // The pop matches the push inside the same BlockItem check, so the two always stay
            // paired.
            GL11.glPopMatrix();
        }
    }

    protected ResourceLocation getTexture(SnowGolemEntity var1) {
        return texture;
    }

    @Override
    protected void renderEquippedItems(CreatureEntity var1, float var2) {
        this.renderHeldItem((SnowGolemEntity) var1, var2);
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity var1) {
        return this.getTexture((SnowGolemEntity) var1);
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x28;
        }
        return chars;
    }

    /**
     * XOR with key ^ mask undoes itself, so the same key and mask cycle applied twice returns the
     * input.
     */
    private static String decode(int key, char[] chars) {
        for (int y = 0; y < chars.length; y++) {
            int mask;
            switch (y % 7) {
                case 0:
                    mask = 112;
                    break;
                case 1:
                    mask = 104;
                    break;
                case 2:
                    mask = 40;
                    break;
                case 3:
                    mask = 86;
                    break;
                case 4:
                    mask = 28;
                    break;
                case 5:
                    mask = 16;
                    break;
                default:
                    mask = 40;
                    break;
            }
            chars[y] = (char) (chars[y] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}

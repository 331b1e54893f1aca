/*
 * Draws entities with a ModelCreature model, a 0.5 shadow and a single texture. The texture path
 * is decoded once, when the class loads. The same ResourceLocation is then returned for every
 * entity, whatever its state.
 */
package unnamed;

public class SimpleMobRenderer extends RenderLiving
{
    private static final ResourceLocation texture;

    static {
        String path = decode(35, unmaskChars(""));
        texture = new ResourceLocation(path);
    }

    public SimpleMobRenderer()
    {
        super(new ModelCreature(), 0.5f);
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        return texture;
    }

    private static char[] unmaskChars(String str) {
        char[] data = str.toCharArray();
        if (data.length < 2) {
            // Only a one-char input gets this extra XOR; longer inputs reach decode unchanged.
            data[0] ^= 9;
        }
        return data;
    }

    // Decodes an encoded constant string
    private static String decode(int seed, char[] data) {
        for (int i = 0; i < data.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 123;
                    break;
                case 1:
                    key = 26;
                    break;
                case 2:
                    key = 124;
                    break;
                case 3:
                    key = 8;
                    break;
                case 4:
                    key = 117;
                    break;
                case 5:
                    key = 1;
                    break;
                default:
                    key = 9;
                    break;
            }
            // Each char is XORed with the seed combined with a key chosen by i % 7, so the keys
            // repeat every seven chars.
            data[i] = (char) (data[i] ^ (seed ^ key));
        }
        return new String(data).intern();
    }
}

/*
 * Renders a living entity with a ModelQuadruped and a shadow size of 0.5. Every entity gets one
 * texture, built once in the static initializer by decoding a literal with key 46.
 */
package unnamed;

public class MobModelRenderer extends RenderLiving
{
    private static final ResourceLocation texture;

    public MobModelRenderer()
    {
        super(new ModelQuadruped(), 0.5F);
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity)
    {
        // The entity is not consulted; all instances share the static texture.
        return texture;
    }

    static
    {
        texture = new ResourceLocation(decodeString(46, decodeChars("")));
    }

  /**
   * Only a one-char input gets an extra XOR with 3.
   */
  private static char[] decodeChars(String packed) {
    char[] chars = packed.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 3;
    }
    return chars;
  }

  /**
   * Each char is XORed with key ^ mask, with mask chosen by position modulo 7; the string is
   * interned.
   */
  private static String decodeString(int key, char[] chars) {
    for (int i = 0; i < chars.length; ++i) {
      int mask;
      switch (i % 7) {
        case 0:
          mask = 5;
          break;
        case 1:
          mask = 19;
          break;
        case 2:
          mask = 6;
          break;
        case 3:
          mask = 44;
          break;
        case 4:
          mask = 14;
          break;
        case 5:
          mask = 59;
          break;
        default:
          mask = 3;
          break;
      }
      chars[i] = (char)(chars[i] ^ (key ^ mask));
    }

    return new String(chars).intern();
  }

}

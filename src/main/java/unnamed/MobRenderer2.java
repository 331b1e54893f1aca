/*
 * Renders a living entity with a caller-supplied model and shadow size, giving every entity one
 * texture. The static initializer splits a packed literal into chunks, decodes each with key 109,
 * and keeps the first as texturePath and the second as the texture location. getEntityTexture
 * casts to EntityLiving and forwards to getTexture.
 */
package unnamed;

public class MobRenderer2 extends RenderLivingBase
{
    private static final ResourceLocation texture;
    private static final String texturePath;

    public MobRenderer2(ModelBase model, float shadowSize)
    {
        // Model and shadow size are passed unchanged to RenderLivingBase.
        super(model, shadowSize);
    }

    protected ResourceLocation getTexture(EntityLiving entity)
    {
        return texture;
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity)
    {
        // The cast requires an EntityLiving; anything else throws ClassCastException.
        return this.getTexture((EntityLiving)entity);
    }

    static
    {
        // The packed literal holds length-prefixed chunks, each decoded separately.
        String[] strings = new String[2];
        int count = 0;
        String packed = "";
        int length = packed.length();
        // The first chunk is 11 chars long. Later lengths are read from the char after each chunk,
        // and the loop stops once offset reaches the literal's end.
        char chunkLength = 11;
        int offset = -1;

        while (true)
        {
            ++offset;
            String decoded = decodeString(109, decodeChars(packed.substring(offset, offset + chunkLength)));
            // strings holds two entries, so a third chunk would throw
            // ArrayIndexOutOfBoundsException.
            strings[count++] = decoded;

            if ((offset += chunkLength) >= length)
            {
                break;
            }

            chunkLength = packed.charAt(offset);
        }

        texturePath = strings[0];
        texture = new ResourceLocation(strings[1]);
    }

  /**
   * Only a one-char input gets an extra XOR with 0x67.
   */
  private static char[] decodeChars(String packed) {
    char[] chars = packed.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x67;
    }
    return chars;
  }

  /**
   * Each char is XORed with key ^ mask, with mask cycling over seven positions; the result is
   * interned.
   */
  private static String decodeString(int key, char[] chars) {
    for (int i = 0; i < chars.length; ++i) {
      int mask;
      switch (i % 7) {
        case 0:
          mask = 60;
          break;
        case 1:
          mask = 87;
          break;
        case 2:
          mask = 76;
          break;
        case 3:
          mask = 106;
          break;
        case 4:
          mask = 61;
          break;
        case 5:
          mask = 4;
          break;
        default:
          mask = 103;
          break;
      }
      chars[i] = (char)(chars[i] ^ (key ^ mask));
    }

    return new String(chars).intern();
  }

}

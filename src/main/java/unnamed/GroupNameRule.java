/*
 * A named choice setting whose display name and description come from I18n. The lookup keys are
 * the setting name combined with three strings decoded once in the static initializer.
 * getDisplayName falls back to the bare name when no translation is found, while describe passes a
 * null fallback.
 */
package unnamed;

public class GroupNameRule extends ChoiceSetting
{
    private static final String[] labels;

    static
    {
        // The packed literal holds length-prefixed chunks, each decoded separately.
        String[] strings = new String[3];
        int count = 0;
        String packed = "";
        int length = packed.length();
        // The first chunk is 7 chars long. All three decoded chunks fill strings, which then
        // becomes labels as a whole.
        char chunkLength = 7;
        int offset = -1;

        while (true)
        {
            ++offset;
            String decoded = decodeString(3, decodeChars(packed.substring(offset, offset + chunkLength)));
            strings[count++] = decoded;

            if ((offset += chunkLength) >= length)
            {
                break;
            }

            chunkLength = packed.charAt(offset);
        }

        labels = strings;
    }

    public GroupNameRule(String name)
    {
        // The choices array has one element and that element is null.
        super(name, null, null, new String[1], null, null);
    }

    @Override
    public String getDisplayName()
    {
        String prefix = labels[0];
        // The key is labels[0] followed by the name; the plain name is the fallback.
        return I18n.translateOr(prefix + this.getName(), this.getName());
    }

    @Override
    public String describe()
    {
        String prefix = labels[2];
        String suffix = labels[1];
        // The key is labels[2], then the name, then labels[1], which is not the order they are
        // stored in.
        return I18n.translateOr(prefix + this.getName() + suffix, (String)null);
    }

  /**
   * Only a one-char input gets an extra XOR with 0x39.
   */
  private static char[] decodeChars(String packed) {
    char[] chars = packed.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x39;
    }
    return chars;
  }

  /**
   * Position-cycled XOR like the other decoders, with key 3 and this class's seven masks; the
   * result is interned.
   */
  private static String decodeString(int key, char[] chars) {
    for (int i = 0; i < chars.length; ++i) {
      int mask;
      switch (i % 7) {
        case 0:
          mask = 23;
          break;
        case 1:
          mask = 31;
          break;
        case 2:
          mask = 48;
          break;
        case 3:
          mask = 4;
          break;
        case 4:
          mask = 119;
          break;
        case 5:
          mask = 88;
          break;
        default:
          mask = 57;
          break;
      }
      chars[i] = (char)(chars[i] ^ (key ^ mask));
    }

    return new String(chars).intern();
  }

}

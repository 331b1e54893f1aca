package unnamed;

public class StatsLabel extends GuiButton
{
  private ResourceSpec stats;
  
  public StatsLabel(ResourceSpec stats, int x, int y)
  {
    super("", x, y, 364, 25, null);
    this.stats = stats;
  }
  
  @Override
  public void render()
  {
    if (!this.enabled) {
      return;
    }
    GuiDrawUtils.drawRectColor(this.x, this.y, this.x + this.width, this.y + this.height, isHovered() ? Integer.MAX_VALUE : Integer.MIN_VALUE);
    String s = STRINGS[1] + this.stats.getType().getName() + STRINGS[0] + (this.stats.getLevel() < 10 ? "" + this.stats.getLevel() : Integer.valueOf(this.stats.getLevel())) + "" + (this.stats.getCount() < 10 ? "" + this.stats.getCount() : Integer.valueOf(this.stats.getCount()));
    mc.screen.drawScaledShadowString(mc.font, s, this.x + 5, this.y + this.height / 2 - mc.font.lineHeight / 2 + 1, -1, 1.25D);
  }
  
  private static final String[] STRINGS;
  
  // Decodes the packed string table: each chunk is prefixed by its length.
  static
  {
    String[] decoded = new String[2];
    int count = 0;
    String packed = "";
    int length = "".length();
    char chunkLength = '\u0007';
    int pos = -1;
    while (true)
    {
      pos++;
      String value = decode(51, prepare(packed.substring(pos, pos + chunkLength)));
      decoded[count++] = value;
      if ((pos += chunkLength) >= length) {
        break;
      }
      chunkLength = packed.charAt(pos);
    }
    STRINGS = decoded;
  }
  
  private static char[] prepare(String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x52;
    }
    return chars;
  }
  
  private static String decode(int key, char[] chars)
  {
    for (int index = 0; index < chars.length; index++)
    {
      int mask;
      switch (index % 7)
      {
      case 0:
        mask = 107;
        break;
      case 1:
        mask = 123;
        break;
      case 2:
        mask = 105;
        break;
      case 3:
        mask = 15;
        break;
      case 4:
        mask = 86;
        break;
      case 5:
        mask = 53;
        break;
      default:
        mask = 82;
        break;
      }
      chars[index] = ((char)(chars[index] ^ (key ^ mask)));
    }
    return new String(chars).intern();
  }
}

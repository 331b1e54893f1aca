/*
 * CountdownButton is a fixed 110x20 button that shows one ResourceEntry: a line with its name and
 * a smaller line with its priority and the time left until it expires. Its label prefixes come
 * from a string table built once in the static block through prepare and decode.
 */
package unnamed;

import org.lwjgl.input.Mouse;

public class CountdownButton extends GuiButton
{
  /**
   * Read again on every frame, so the name, priority and expiry shown always follow the entry's
   * current values.
   */
  private ResourceEntry holder;
  
  public CountdownButton(ResourceEntry holder, int x, int y)
  {
    super("", x, y, 110, 20, null);
    this.holder = holder;
  }
  
  @Override
  public void render()
  {
    boolean hovered = isHovered();
    // Hovered with the left mouse button held gives gray, hovered alone gives white, not hovered
    // but selected gives the highlight colour, and anything else gives the default fill.
    GuiDrawUtils.drawRectColor(this.x, this.y, this.x + this.width, this.y + this.height, hovered ? (hovered) && (Mouse.isButtonDown(0)) ? ChatColor.GRAY_BLUR.toColor().getRGB() : ChatColor.WHITE.toColor().getRGB() : this.selected ? this.highlightColor.getRGB() : Integer.MIN_VALUE);
    mc.screen.drawScaledString(mc.font, STRINGS[1] + this.holder.getName(), this.x + 20, this.y + 4, -1, 0.85D);
    // Time left is expiry minus the current clock, worked out again each frame; e.g. an expiry
    // 90000 ms ahead is passed to formatShort as 90000.
    mc.screen.drawScaledString(mc.font, STRINGS[2] + this.holder.getPriority() + STRINGS[0] + TimeFormat.formatShort(this.holder.getExpiryMillis() - System.currentTimeMillis(), false), this.x + 25, this.y + 13, -1, 0.75D);
  }
  
  public ResourceEntry getHolder()
  {
    return this.holder;
  }
  
  private static final String[] STRINGS;
  
  // Decodes the packed string table: each chunk is prefixed by its length.
  static
  {
    String[] decoded = new String[3];
    int count = 0;
    String packed = "";
    int length = "".length();
    char chunkLength = '\b';
    int pos = -1;
    while (true)
    {
      pos++;
      String value = decode(81, prepare(packed.substring(pos, pos + chunkLength)));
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
      chars[0] ^= 8;
    }
    return chars;
  }
  
  /**
   * Each char is XORed with key ^ mask, where the mask cycles through seven fixed values by index
   * modulo 7; the resulting string is interned.
   */
  private static String decode(int key, char[] chars)
  {
    for (int index = 0; index < chars.length; index++)
    {
      int mask;
      switch (index % 7)
      {
      case 0:
        mask = 83;
        break;
      case 1:
        mask = 78;
        break;
      case 2:
        mask = 102;
        break;
      case 3:
        mask = 112;
        break;
      case 4:
        mask = 20;
        break;
      case 5:
        mask = 95;
        break;
      default:
        mask = 8;
        break;
      }
      chars[index] = ((char)(chars[index] ^ (key ^ mask)));
    }
    return new String(chars).intern();
  }
}

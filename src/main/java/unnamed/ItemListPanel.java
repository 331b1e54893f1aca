/*
 * A scrolling list inside the owner screen that shows one row per entry of
 * RegistryHolder.deferredEntries. Each row has the stat's display text on the left and its
 * formatted value right-aligned. Rows are 10 pixels high, and the list runs from y 32 down to 64
 * pixels above the owner's height. Clicks do nothing and no row is ever selected. The owner
 * supplies the font renderer, the settings that read each stat's value, and the background drawn
 * before the rows.
 */
package unnamed;

class ItemListPanel extends ScrollableList {
  private static final String label = decode(35, prepare(""));

  final OptionsScreen3 owner;

  public ItemListPanel(final OptionsScreen3 owner) {
    super(OptionsScreen3.getMinecraft(owner), owner.width, owner.height, 32, owner.height - 64, 10);
    this.owner = owner;

    setHighlight(false);
  }

  @Override
  protected int getCount() {
    return RegistryHolder.deferredEntries.size();
  }

  @Override
  protected void elementClicked(final int index, final boolean doubleClick, final int mouseX, final int mouseY) {
  }

  @Override
  protected boolean isSelected(final int index) {
    return false;
  }

  @Override
  protected int getContentHeight() {
    // Uses the same 10-pixel slot height passed to super; 25 entries give 250 pixels of content.
    return getCount() * 10;
  }

  @Override
  protected void preDraw() {
    this.owner.drawBackground();
  }

  @Override
  protected void drawSlot(final int index, final int x, final int y, final int slotHeight,
      final VertexBatch batch, final int mouseX, final int mouseY) {
    // Every entry is cast to StatBase, so an entry of another type throws ClassCastException here.
    final StatBase stat = (StatBase) RegistryHolder.deferredEntries.get(index);

    // Even rows are drawn white and odd rows grey, and the value below uses the same colour as its
    // label.
    this.owner.drawString(OptionsScreen3.getFontRenderer(this.owner), stat.getDisplayText().getFormattedText(), x + 2, y + 1,
        index % 2 == 0 ? 0xffffff : 0x909090);

    // The raw value comes from the owner's settings and the stat formats it for display.
    final String text = stat.formatValue(OptionsScreen3.getSettings(this.owner).readStat(stat));

    this.owner.drawString(
        OptionsScreen3.getFontRenderer(this.owner),
        text,
        x + 2 + 213 - OptionsScreen3.getFontRenderer(this.owner).getStringWidth(text),
        y + 1,
        index % 2 == 0 ? 0xffffff : 0x909090);
  }

  /**
   * A one-char array gets an extra XOR on its only char; longer arrays pass through.
   */
  private static char[] prepare(final String text) {
    final char[] chars = text.toCharArray();

    if (chars.length < 2) {
      chars[0] ^= 0x17;
    }

    return chars;
  }

  // XORs every char with the key and a mask that depends on its position
  private static String decode(final int key, final char[] chars) {
    for (int i = 0; i < chars.length; i++) {
      final int mask;

      switch (i % 7) {
        case 0:
          mask = 42;
          break;
        case 1:
          mask = 57;
          break;
        case 2:
          mask = 43;
          break;
        case 3:
          mask = 44;
          break;
        case 4:
          mask = 120;
          break;
        case 5:
          mask = 106;
          break;
        default:
          mask = 23;
          break;
      }

      // Each char is XORed with key combined with a mask chosen by position modulo 7, writing into
      // the given array.
      chars[i] = (char) (chars[i] ^ (key ^ mask));
    }

    return new String(chars).intern();
  }
}

/*
 * Builds a list that does not scroll, with one row for each pair of consecutive GameOption
 * entries. The left button sits 155 pixels left of center and the right one 160 pixels further on.
 * Slider options become SliderButton, and the others become ActionButton labelled through the font
 * renderer's getLabel. The pairs list is filled once in the constructor, and getCount, getPair and
 * getSlot all read from it. An odd-length array leaves the last row's right button null.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class PairedButtonBar extends SlotListBase {
  /**
   * Row i holds the buttons for actions 2i and 2i + 1, in array order.
   */
  private final List pairs;

  private static final String title = decode(81, prepare(""));

  public PairedButtonBar(final Minecraft minecraft, final int width, final int height, final int top, final int bottom, final int slotHeight,
      final GameOption[] actions) {
    super(minecraft, width, height, top, bottom, slotHeight);

    final int renderMode = GuiDrawUtils.getRenderMode();

    this.pairs = Lists.newArrayList();

    this.scrollable = false;

    int i = 0;
    // outside render mode 0 the first pair is built before the bounds are checked
    boolean checkBounds = renderMode == 0;

    // Five actions give passes at i = 0, 2 and 4, making three rows. Outside render mode 0 the
    // first pass runs before any length check, but non-empty arrays get the same rows in both
    // modes.
    while (!checkBounds || i < actions.length) {
      final GameOption leftAction = actions[i];
      // Null only when i is the last index, which happens for odd lengths.
      final GameOption rightAction = i < actions.length - 1 ? actions[i + 1] : null;

      final ButtonWidget2 leftButton = createButton(minecraft, width / 2 - 155, 0, leftAction);
      final ButtonWidget2 rightButton = createButton(minecraft, width / 2 - 155 + 160, 0, rightAction);

      this.pairs.add(new DualHandlerListener(leftButton, rightButton));

      i += 2;
      checkBounds = true;
    }
  }

  private ButtonWidget2 createButton(final Minecraft minecraft, final int x, final int y, final GameOption action) {
    // A null action yields a null button, which is how the odd last row lacks a right button.
    if (action == null) {
      return null;
    }

    final int id = action.getId();

    if (action.isSlider()) {
      return new SliderButton(id, x, y, action);
    }

    // The button id is taken from the option, so the same option always maps to the same id.
    return new ActionButton(id, x, y, action, minecraft.fontRenderer.getLabel(action));
  }

  public DualHandlerListener getPair(final int index) {
    return (DualHandlerListener) this.pairs.get(index);
  }

  @Override
  protected int getCount() {
    return this.pairs.size();
  }

  @Override
  public int getListWidth() {
    // Fixed at 400 pixels whatever the screen width.
    return 400;
  }

  @Override
  protected int getScrollbarX() {
    // Moves the scrollbar 32 pixels right of the base position.
    return super.getScrollbarX() + 32;
  }

  @Override
  public IGuiListEntry getSlot(final int index) {
    return getPair(index);
  }

  /**
   * Only a one-char input is changed here, by one extra XOR.
   */
  private static char[] prepare(final String text) {
    final char[] chars = text.toCharArray();

    if (chars.length < 2) {
      chars[0] ^= 0x31;
    }

    return chars;
  }

  // XORs every char with the key and a mask that depends on its position
  private static String decode(final int key, final char[] chars) {
    for (int i = 0; i < chars.length; i++) {
      final int mask;

      switch (i % 7) {
        case 0:
          mask = 58;
          break;
        case 1:
          mask = 70;
          break;
        case 2:
          mask = 107;
          break;
        case 3:
          mask = 65;
          break;
        case 4:
          mask = 119;
          break;
        case 5:
          mask = 60;
          break;
        default:
          mask = 49;
          break;
      }

      // The position mask and the key are combined before XORing each char in place.
      chars[i] = (char) (chars[i] ^ (key ^ mask));
    }

    return new String(chars).intern();
  }
}

/*
 * Lets the player edit the four text lines of a sign block entity while drawing the sign in 3D
 * with the selected line blinking. init adds a Done button and sets the sign not editable, and
 * onClose sends the lines to the server when a network handler exists and sets it editable again.
 * Key presses change sign.lines in place. Both Escape and Done go through onFocusChanged, which
 * marks the sign dirty and clears the open screen.
 */
package unnamed;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public class TextEntryScreen extends WidgetScreen {
  private SignBlockEntity sign;
  /**
   * Counted up in tick and read in drawScreen to time the blinking line marker.
   */
  private int ticks;
  /**
   * Index of the line being edited, kept within 0 to 3.
   */
  private int selectedField;
  private ButtonWidget2 doneButton;
  private static final String extraKey;
  private static final String[] strings;

  // Decodes the class's encrypted string table.
  static {
    String[] decoded = new String[3];
    int count = 0;
    String data = "";
    int length = "".length();
    char chunk = '\b';
    int pos = -1;
    while (true) {
      pos++;
      // Each pass reads chunk characters after the length character at pos, decodes them with key
      // 91, then reads the next length character from where the chunk ended.
      String value = decrypt(91, toChars(data.substring(pos, pos + chunk)));
      decoded[count++] = value;
      if ((pos += chunk) >= length) {
        break;
      }
      chunk = data.charAt(pos);
    }
    strings = decoded;
    extraKey = strings[2];
  }

  public TextEntryScreen(SignBlockEntity sign) {
    this.sign = sign;
  }

  @Override
  public void init() {
    buttons.clear();
    Keyboard.enableRepeatEvents(true);
    buttons.add(doneButton = new ButtonWidget2(0, width / 2 - 100, height / 4 + 120, Translations.translate(strings[0], new Object[0])));
    sign.setEditable(false);
  }

  @Override
  public void onClose() {
    Keyboard.enableRepeatEvents(false);
    Flags2 netHandler = game.getNetHandler();
    if (netHandler != null) {
      netHandler.send(new UpdateSignPacket(sign.x, sign.y, sign.z, sign.lines));
    }
    sign.setEditable(true);
  }

  @Override
  public void tick() {
    ticks++;
  }

  @Override
  protected void onFocusChanged(ButtonWidget2 btn) {
    if (!btn.enabled) {
      return;
    }
    if (btn.id == 0) {
      sign.markDirty();
      game.openScreen((WidgetScreen) null);
    }
  }


  @Override
  protected void handleKeyTyped(char c, int i) {
    if (i == Keyboard.KEY_UP) {
      selectedField = selectedField - 1 & 3;
    }
    if (i == Keyboard.KEY_DOWN || i == Keyboard.KEY_RETURN || i == Keyboard.KEY_NUMPADENTER) {
      selectedField = selectedField + 1 & 3;
    }
    // The length check stops substring from being called with an end of -1 on an empty line.
    if (i == Keyboard.KEY_BACK && sign.lines[selectedField].length() > 0) {
      sign.lines[selectedField] = sign.lines[selectedField].substring(0, sign.lines[selectedField].length() - 1);
    }
    // Printable characters are appended only below 15 characters, which caps each line at 15.
    if (FileNameSanitizer.isPrintable(c) && sign.lines[selectedField].length() < 15) {
      sign.lines[selectedField] = (new StringBuilder(String.valueOf(sign.lines[selectedField]))).append(c).toString();
    }
    // Escape reuses the Done button's handler, so closing by key also marks the sign dirty.
    if (i == Keyboard.KEY_ESCAPE) {
      onFocusChanged(doneButton);
    }
  }

  @Override
  public void drawScreen(int i, int j, float f) {
    drawDefaultBackground();
    drawCenteredString(fontRenderer, Translations.translate(strings[1], new Object[0]), width / 2, 40, 0xffffff);
    GL11.glPushMatrix();

    int[] viewState = ViewUtil.getViewState();
    GL11.glTranslatef(width / 2, 0.0F, 50F);
    float f1 = 93.75F;
    GL11.glScalef(-f1, -f1, -f1);
    GL11.glRotatef(180F, 0.0F, 1.0F, 0.0F);
    
    int[] viewStateCopy = viewState;
    
    rotation: {
      if (sign.getBlockType() == Blocks.standingSign) {
        // Standing-sign metadata 0 to 15 becomes an angle in 22.5-degree steps; metadata 4 gives 4
        // * 360 / 16 = 90 degrees.
        float f2 = (sign.getBlockMetadata() * 360) / 16F;
        GL11.glRotatef(f2, 0.0F, 1.0F, 0.0F);
        GL11.glTranslatef(0.0F, -1.0625F, 0.0F);
        
        // When the view state is null, the wall-sign rotation below is applied on top of this one.
        if (viewStateCopy != null)
          break rotation;
        
      }
      int k = sign.getBlockMetadata();
      float f3 = 0.0F;
      // Wall-sign metadata 2, 4 and 5 map to 180, 90 and -90 degrees; any other value leaves 0.
      if (k == 2) {
        f3 = 180F;
      }
      if (k == 4) {
        f3 = 90F;
      }
      if (k == 5) {
        f3 = -90F;
      }
      GL11.glRotatef(f3, 0.0F, 1.0F, 0.0F);
      GL11.glTranslatef(0.0F, -1.0625F, 0.0F);
    }
    // The marker shows for six ticks and hides for six: ticks 0 to 5 show it, 6 to 11 do not.
    if (ticks / 6 % 2 == 0) {
      sign.selectedLine = selectedField;
    }
    RenderDispatcher.instance.render(sign, -0.5D, -0.75D, -0.5D, 0.0F);
    // Reset after rendering so the marker set for this draw does not stay on the sign.
    sign.selectedLine = -1;
    GL11.glPopMatrix();
    super.drawScreen(i, j, f);
  }

  /**
   * Only single-character strings are changed here, by XOR of their one character with 0x68.
   */
  private static char[] toChars(String s) {
    char[] chars = s.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x68;
    }
    return chars;
  }

  /**
   * Each character is XORed with the key combined with a mask picked by its position modulo 7, and
   * the result is interned.
   */
  private static String decrypt(int key, char[] chars) {
    for (int i = 0; i < chars.length; i++) {
      int mask;
      switch (i % 7) {
      case 0:
        mask = 84;
        break;
      case 1:
        mask = 102;
        break;
      case 2:
        mask = 71;
        break;
      case 3:
        mask = 97;
        break;
      case 4:
        mask = 57;
        break;
      case 5:
        mask = 77;
        break;
      default:
        mask = 104;
        break;
      }
      chars[i] = (char) (chars[i] ^ (key ^ mask));
    }
    return new String(chars).intern();
  }
}

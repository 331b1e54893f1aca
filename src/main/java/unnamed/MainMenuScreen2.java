package unnamed;

import java.awt.Color;

import org.lwjgl.opengl.GL11;

public class MainMenuScreen2 extends AbstractStatusGui {

  private static final String titleKey;
  private static final String strings[];

  // Decodes the class's encrypted string table.
  static {
    String[] decoded = new String[9];
    int count = 0;
    String data = "";
    int length = "".length();
    char chunk = '\r';
    int pos = -1;
    outer:
    while (true) {
      int key = 49;
      pos++;
      String part = data.substring(pos, pos + chunk);
      int stage = -1;
      while (true) {
        String value = decrypt(key, toChars(part));
        switch (stage) {
        case 0:
          decoded[count++] = value;
          if ((pos += chunk) < length) {
            chunk = data.charAt(pos);
            break;
          }
          break outer;
        default:
          decoded[count++] = value;
          if ((pos += chunk) < length) {
            chunk = data.charAt(pos);
            continue outer;
          }
          data = "";
          length = "".length();
          chunk = '\u0005';
          pos = -1;
          break;
        }
        key = 14;
        pos++;
        part = data.substring(pos, pos + chunk);
        stage = 0;
      }
    }
    strings = decoded;
    titleKey = strings[8];
  }

  private String optionButton0;
  private String optionButton1;
  private String optionButton2;
  private String optionButton3;
  private String optionButton4;
  private String optionButton5;
  private String optionButton6;

  private float mouseX;
  private float mouseY;

  public MainMenuScreen2(AbstractPlayer player) {
    super(player.defaultMover);
    allowUserInput = true;
    pendingOpen = false;
  }

  @Override
  public void tick() {
    if (game.playerController.isCreative())
      game.openScreen(new CreativeInventoryScreen(game.player));
  }

  @Override
  public void init() {
    int[] viewState = ViewUtil.getViewState();
    buttons.clear();
    
    int[] viewStateCopy = viewState;
    
    if (game.playerController.isCreative()) {
      game.openScreen(new CreativeInventoryScreen(game.player));
      if (viewStateCopy != null) {
        return;
      }
    }
    optionButton0 = addButton(new GuiButton(strings[5], guiLeft + 87, height / 2 - 17, 90, 12, null)
        .setHoverColor(ChatColor.RED.getColor())
        .setNoLabel(true)
        .setListener(new ForwardingPacketListener(this)));
    optionButton1 = addButton(new GuiButton(strings[6], guiLeft + 87, height / 2 - 17, 90, 12, null)
        .setHoverColor(ChatColor.RED.getColor())
        .setNoLabel(true)
        .setListener(new PlayerInfoHandler(this)));
    optionButton2 = addButton(new GuiButton(strings[2], guiLeft + 87, height / 2 - 17, 90, 12, null)
        .setHoverColor(ChatColor.RED.getColor())
        .setNoLabel(true)
        .setListener(new MenuOpenListener(this)));
    optionButton3 = addButton(new GuiButton(strings[7], guiLeft + 87, height / 2 - 17, 90, 12, null)
        .setNoLabel(true)
        .setHoverColor(ChatColor.RED.getColor())
        .setListener(new PlayerInfoButtonHandler(this)));
    optionButton4 = addButton(new GuiButton(strings[0], guiLeft + 87, height / 2 - 17, 90, 12, null)
        .setHoverColor(ChatColor.RED.getColor())
        .setNoLabel(true)
        .setListener(new PlayerInfoHandler2(this)));
    optionButton5 = addButton(new GuiButton(strings[3], guiLeft + 87, height / 2 - 17, 90, 12, null)
        .setHoverColor(ChatColor.RED.getColor())
        .setNoLabel(true)
        .setListener(new ChunkUpdateTask(this)));
    optionButton6 = addButton(new GuiButton(strings[1], guiLeft + 87, height / 2 - 17, 90, 12, null)
        .setHoverColor(ChatColor.RED.getColor())
        .setNoLabel(true)
        .setListener(new PlayerInfoSender(this)));
    super.init();
    
  }

  @Override
  protected void drawForeground(int i, int j) {
    fontRenderer.drawString(Translations.translate(strings[4], new Object[0]), 86, 16, 4210752);
  }

  @Override
  public void drawScreen(int i, int ii, float ticksSinceLastTick) {
    mouseX = i;
    mouseY = ii;

    drawDefaultBackground();
    GuiButton button0 = (GuiButton) getCustomButtons().get(optionButton0);

    int[] viewState = ViewUtil.getViewState();
    button0.setX(guiLeft + 185);
    button0.setY(height / 2 - 75);
    
    GuiButton button1 = (GuiButton) getCustomButtons().get(optionButton1);
    button1.setX(guiLeft + 185);
    button1.setY(height / 2 - 62);

    GuiButton button2 = (GuiButton) getCustomButtons().get(optionButton2);
    button2.setX(guiLeft + 185);
    button2.setY(height / 2 - 49);

    GuiButton button3 = (GuiButton) getCustomButtons().get(optionButton3);
    button3.setX(guiLeft + 185);
    button3.setY(height / 2 - 36);

    GuiButton button4 = (GuiButton) getCustomButtons().get(optionButton4);
    button4.setX(guiLeft + 185);
    button4.setY(height / 2 - 23);
    
    int[] viewStateCopy = viewState;
    
    GuiButton button5 = (GuiButton) getCustomButtons().get(optionButton5);
    button5.setX(guiLeft + 185);
    button5.setY(height / 2 - 10);
    
    GuiButton button6 = (GuiButton) getCustomButtons().get(optionButton6);
    button6.setX(guiLeft + 185);
    button6.setY(height / 2 + 3);
    

    drawRectColor(guiLeft + 180, height / 2 - 82, guiLeft + 280, height / 2 + 20, Integer.MIN_VALUE);
    drawRectColor(guiLeft + 180, height / 2 - 80, guiLeft + 280, height / 2 - 82, new Color(192, 57, 43).getRGB());

    drawOverlay(i, ii);
    super.drawScreen(i, ii, ticksSinceLastTick);
    GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    GL11.glDisable(GL11.GL_LIGHTING);
    if (viewStateCopy == null) {
      int j = Entity.getCounter();
      j++;
      Entity.setCounter(j);
    }
  }

  @Override
  protected void drawBackground(float f, int i, int j) {
    GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    game.getTextureManager().bindTexture(texture);

    int left = guiLeft;
    int top = guiTop;

    drawTexturedRect(left, top, 0, 0, xSize, ySize);

    drawEntity(left + 51, top + 75, 30, left + 51 - mouseX, top + 75 - 50 - mouseY, game.player);
  }

  public static void drawEntity(int i, int j, int k, float f, float f1, CreatureEntity entity) {
    GL11.glEnable(GL11.GL_COLOR_MATERIAL);
    GL11.glPushMatrix();

    ViewUtil.getViewState();
    GL11.glTranslatef(i, j, 50F);
    GL11.glScalef(-k, k, k);
    GL11.glRotatef(180F, 0.0F, 0.0F, 1.0F);
    float f2 = entity.renderYawOffset;
    float f3 = entity.rotationYaw;
    float f4 = entity.rotationPitch;
    float f5 = entity.prevRotationYawHead;
    float f6 = entity.rotationYawHead;
    GL11.glRotatef(135F, 0.0F, 1.0F, 0.0F);
    GlState.enableLighting();
    GL11.glRotatef(-135F, 0.0F, 1.0F, 0.0F);
    GL11.glRotatef((-(float) Math.atan(f1 / 40F) * 20F), 1.0F, 0.0F, 0.0F);
    entity.renderYawOffset = (float) Math.atan(f / 40F) * 20F;
    entity.rotationYaw = (float) Math.atan(f / 40F) * 40F;
    entity.rotationPitch = (-(float) Math.atan(f1 / 40F) * 20F);
    entity.rotationYawHead = entity.rotationYaw;
    entity.prevRotationYawHead = entity.rotationYaw;
    GL11.glTranslatef(0.0F, entity.yOffset, 0.0F);
    RenderManager.instance.playerViewY = 180F;
    RenderManager.instance.renderEntity(entity, 0.0D, 0.0D, 0.0D, 0.0F, 1F);
    entity.renderYawOffset = f2;
    entity.rotationYaw = f3;
    entity.rotationPitch = f4;
    entity.prevRotationYawHead = f5;
    entity.rotationYawHead = f6;
    GL11.glPopMatrix();
    GlState.disableLighting();
    GL11.glDisable(org.lwjgl.opengl.GL12.GL_RESCALE_NORMAL);
    GlCompat.activeTexture(GlCompat.texture1Unit);
    GL11.glDisable(GL11.GL_TEXTURE_2D);
    GlCompat.activeTexture(GlCompat.texture0Unit);
    if (Entity.getState() == 0)
      ViewUtil.setViewState(new int[1]);
  }

  @Override
  protected void onFocusChanged(ButtonWidget2 guibutton) {
    if (guibutton.id == 0)
      game.openScreen(new MapScreen(this, game.player.getProfile()));
    if (guibutton.id == 1)
      game.openScreen(new OptionsScreen3(this, game.player.getProfile()));
  }

  static Minecraft getServer(MainMenuScreen2 ch) {
    return ch.game;
  }

  private static char[] toChars(String s) {
    char[] chars = s.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x41;
    }
    return chars;
  }

  private static String decrypt(int key, char[] chars) {
    for (int i = 0; i < chars.length; i++) {
      int mask;
      switch (i % 7) {
      case 0:
        mask = 19;
        break;
      case 1:
        mask = 14;
        break;
      case 2:
        mask = 10;
        break;
      case 3:
        mask = 79;
        break;
      case 4:
        mask = 1;
        break;
      case 5:
        mask = 69;
        break;
      default:
        mask = 65;
        break;
      }
      chars[i] = (char) (chars[i] ^ (key ^ mask));
    }
    return new String(chars).intern();
  }
}

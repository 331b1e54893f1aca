package unnamed;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

class ItemSlotList extends ScrollableList {
  public int selectedIndex5 = -1;
  private static final String[] labels;
  private static final String titleLabel;
  final ProfileListScreen owner;

  static {
    final String[] decoded = new String[5];
    int count = 0;
    String packed = "";
    int length = "".length();
    char chunkLength = '$';
    int key = 23;
    int offset = -1;

    // two packed blocks of length-prefixed chunks, each decoded with its own key
    while (true) {
      offset++;
      decoded[count++] = decode(key, prepare(packed.substring(offset, offset + chunkLength)));

      if ((offset += chunkLength) < length) {
        chunkLength = packed.charAt(offset);
        continue;
      }

      if (key == 58) {
        break;
      }

      packed = "";
      length = "".length();
      chunkLength = '\u000b';
      key = 58;
      offset = -1;
    }

    labels = decoded;
    titleLabel = labels[3];
  }

  public ItemSlotList(final ProfileListScreen owner) {
    super(owner.mc, owner.width, owner.height, 43, owner.height - 60, 24);
    this.owner = owner;
  }

  private void drawItemIcon(final int x, final int y, final ItemStack itemIn) {
    drawSlotFrame(x + 1, y + 1);

    GL11.glEnable(GL12.GL_RESCALE_NORMAL);

    if (itemIn != null) {
      GlState2.begin();

      ProfileListScreen.getSharedState().renderItemInInventory(owner.fontRenderer, this.owner.mc.getTextureManager(), itemIn, x + 2, y + 2);

      GlState2.end();
    }

    GL11.glDisable(GL12.GL_RESCALE_NORMAL);
  }

  private void drawSlotFrame(final int slotWidth, final int slotHeight) {
    drawTexturedQuad(slotWidth, slotHeight, 0, 0);
  }

  private void drawTexturedQuad(final int x, final int y, final int u, final int v) {
    GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    this.owner.mc.getTextureManager().bindTexture(GuiDrawUtils.tertiaryTexture);
    final float uScale = 1.0F / 128;
    final float vScale = 1.0F / 128;
    final int spanX = 1;
    final int spanY = 1;
    final VertexBatch batch = VertexBatch.instance;
    batch.beginQuads();
    batch.addVertexUV(x + 0, y + 18, this.owner.zLevel, (u + 0) * uScale, (v + 18) * vScale);
    batch.addVertexUV(x + 18, y + 18, this.owner.zLevel, (u + 18) * uScale, (v + 18) * vScale);
    batch.addVertexUV(x + 18, y + 0, this.owner.zLevel, (u + 18) * uScale, (v + 0) * vScale);
    batch.addVertexUV(x + 0, y + 0, this.owner.zLevel, (u + 0) * uScale, (v + 0) * vScale);
    batch.flush();
  }

  @Override
  protected int getCount() {
    return ProfileListScreen.getProfiles(this.owner).getItems().size();
  }

  @Override
  protected void elementClicked(final int index, final boolean doubleClick, final int mouseX, final int mouseY) {
    this.selectedIndex5 = index;
    this.owner.updateButtons();
  }

  @Override
  protected boolean isSelected(final int index) {
    return index == this.selectedIndex5;
  }

  @Override
  protected void preDraw() {
  }

  @Override
  protected void drawSlot(final int index, final int x, final int y, final int slotHeight,
      final VertexBatch batch, final int mouseX, final int mouseY) {
    final StackEntry profile = (StackEntry) ProfileListScreen.getProfiles(this.owner).getItems()
        .get(ProfileListScreen.getProfiles(this.owner).getItems().size() - index - 1);
    final int displayMode = GuiDrawUtils.getTextOffset();
    final Item2 item2 = Item2.getItemFromBlock(profile.getItem());
    final ItemStack itemstack = profile.getItem() == Blocks.air ? null : new ItemStack(item2, 1, profile.getExtra());
    final String s = itemstack == null || item2 == null ? ItemSlotList.labels[2] : item2.getDisplayNameTrimmed(itemstack);

    drawItemIcon(x, y, itemstack);

    this.owner.fontRenderer.drawString(s, x + 18 + 5, y + 3, 0xFFFFFF);

    String s1;

    resolve: {
      if (index == 0) {
        s1 = Translations.translate(ItemSlotList.labels[0], new Object[] {});

        if (displayMode != 0) {
          break resolve;
        }
      }

      if (index == ProfileListScreen.getProfiles(this.owner).getItems().size() - 1) {
        s1 = Translations.translate(ItemSlotList.labels[1], new Object[] {});

        if (displayMode == 0) {
          s1 = Translations.translate(ItemSlotList.labels[4], new Object[] {});
        }
      } else {
        s1 = Translations.translate(ItemSlotList.labels[4], new Object[] {});
      }
    }

    this.owner.fontRenderer.drawString(s1, x + 2 + 213 - this.owner.fontRenderer.getStringWidth(s1), y + 3, 0xFFFFFF);
  }

  @Override
  protected int getScrollbarX() {
    return this.width - 70;
  }

  private static char[] prepare(final String text) {
    final char[] chars = text.toCharArray();

    if (chars.length < 2) {
      chars[0] ^= 7;
    }

    return chars;
  }

  // XORs every char with the key and a mask that depends on its position
  private static String decode(final int key, final char[] chars) {
    for (int i = 0; i < chars.length; i++) {
      final int mask;

      switch (i % 7) {
        case 0:
          mask = 35;
          break;
        case 1:
          mask = 106;
          break;
        case 2:
          mask = 77;
          break;
        case 3:
          mask = 97;
          break;
        case 4:
          mask = 38;
          break;
        case 5:
          mask = 96;
          break;
        default:
          mask = 7;
          break;
      }

      chars[i] = (char) (chars[i] ^ (key ^ mask));
    }

    return new String(chars).intern();
  }
}

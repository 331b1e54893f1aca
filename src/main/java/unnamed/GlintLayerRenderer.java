/*
 * Draws the item held in hand, replacing the parent renderer's held-item pass. The static block
 * builds a string table, sets the glint texture location from its first entry and finds the
 * parent's dispatcher field by type; the constructor then reads that field from this instance.
 * renderHeldItem tries a reflective renderer hook first, then draws qualifying block items through
 * the dispatcher, and otherwise draws the item icon as a thin box with up to two scrolling tinted
 * overlay passes. renderHand brackets the parent call with a shared rendering flag, and
 * updateEquipProgress passes the held stack on when ArrayUtils2 reports the mod active.
 */
package unnamed;

import java.lang.reflect.Field;

import org.lwjgl.opengl.GL11;

public class GlintLayerRenderer extends ItemInHandRenderer
{
  public Minecraft game = null;
  /**
   * Filled in the constructor from the parent's own dispatcher field; it draws block items and is
   * passed to the hook renderer.
   */
  public BlockRendererDispatcher glintModel = null;
  public static final ResourceLocation glintTexture;
  /**
   * Located by field type instead of by name, once, in the static block.
   */
  public static Field reflectedModelField;
  private static final String[] strings;

  static
  {
    // Unpacks the encoded string table
    String[] decoded = new String[2];
    int index = 0;
    String packed = "";
    int length = "".length();
    char partLength = '&';
    int pos = -1;
    // Each pass skips one position, takes partLength characters and decodes them; the character
    // right after a segment gives the next segment's length, and the loop stops once pos reaches
    // length.
    while (true) {
      pos++;
      decoded[index++] = decode(78, toChars(packed.substring(pos, pos + partLength)));
      if ((pos += partLength) >= length) {
        break;
      }
      partLength = packed.charAt(pos);
    }
    strings = decoded;
    glintTexture = new ResourceLocation(strings[0]);
    reflectedModelField = Hooks.findField(ItemInHandRenderer.class, BlockRendererDispatcher.class);
  }

  public GlintLayerRenderer(Minecraft par1Minecraft)
  {
    super(par1Minecraft);
    this.game = par1Minecraft;

    if (reflectedModelField == null) {
      ArrayUtils2.logError(strings[1]);
    }
    try
    {
      // Reads the dispatcher the parent constructor stored, so it must come after super; an
      // IllegalAccessException is rethrown unchecked.
      this.glintModel = ((BlockRendererDispatcher)reflectedModelField.get(this));
    } catch (IllegalAccessException e) {
      throw new RuntimeException(e); }
  }

  @Override
  public void renderHeldItem(CreatureEntity par1EntityLivingBase, ItemStack par2ItemStack, int par3)
  {
    // Popped at the end and on the early return for a missing icon, so every path leaves the
    // matrix stack balanced.
    GL11.glPushMatrix();
    ObjectCache tman = this.game.getObjectCache();

    int[] areb = ClassRef.getFlags();

    Item2 item = par2ItemStack.getItem();
    Block block = Block.fromItem(item);

    // A block whose render pass is not 0 gets blending and a blend function here, and 3042 is
    // disabled at the end under the same test.
    if ((par2ItemStack != null) && (block != null) && (block.getRenderPass() != 0)) {
      GL11.glEnable(3042);
      GL11.glEnable(2884);
      GlCompat.blendFunc(770, 771, 1, 0);
    }

    Object glintShaderObj = null;
    Object useWCS = null;
    // The hook renderer is only tried when its method exists; a non-null result from it takes over
    // the whole draw.
    if (Hooks.itemRendererMethod.exists()) {
      glintShaderObj = Hooks.getStatic(Hooks.equippedType);
      useWCS = Hooks.invoke(Hooks.itemRendererMethod, new Object[] { par2ItemStack, glintShaderObj });
    }
    if (useWCS != null) {
      tman.bindTexture(tman.getById(par2ItemStack.getMaxStackSize()));

      Hooks.invokeVoid(Hooks.renderItemMethod, new Object[] { glintShaderObj, useWCS, this.glintModel, par1EntityLivingBase, par2ItemStack });
    }
    else if ((par2ItemStack.getMaxStackSize() == 0) && ((item instanceof BlockItem)) && (BlockRendererDispatcher.renderItemIn3d(block.getRenderType())))
    {
      tman.bindTexture(tman.getById(0));

      if ((par2ItemStack != null) && (block != null) && (block.getRenderPass() != 0)) {
        // Depth writes are turned off for non-zero render passes unless the mod is active and
        // keepDepthMask is set, and always turned back on afterwards.
        if (!ArrayUtils2.isModActive() || !GLCapabilities.keepDepthMask) {
          GL11.glDepthMask(false);
        }
        this.glintModel.renderBlockAsItem(block, par2ItemStack.getItemDamage(), 1.0F);

        GL11.glDepthMask(true);
      }
      else {
        this.glintModel.renderBlockAsItem(block, par2ItemStack.getItemDamage(), 1.0F);
      }
    }
    else {
      PointAccess icon = par1EntityLivingBase.getItemIcon(par2ItemStack, par3);

      // No icon means nothing to draw, so the matrix is popped before returning.
      if (icon == null) {
        GL11.glPopMatrix();
        return;
      }

      tman.bindTexture(tman.getById(par2ItemStack.getMaxStackSize()));
      TextureUploader.saveState(false, false, 1.0F);
      VertexBatch batch = VertexBatch.instance;
      float minU = icon.getMinU();
      float maxU = icon.getMaxU();
      float minV = icon.getMinX();
      float maxV = icon.getMaxX();
      float f = 0.0F;
      float f1 = 0.3F;
      // The icon is scaled by 1.5 and turned 50 degrees about Y and 335 about Z before being drawn
      // as a box 0.0625 deep.
      GL11.glEnable(32826);
      GL11.glTranslatef(-f, -f1, 0.0F);
      float f2 = 1.5F;
      GL11.glScalef(f2, f2, f2);
      GL11.glRotatef(50.0F, 0.0F, 1.0F, 0.0F);
      GL11.glRotatef(335.0F, 0.0F, 0.0F, 1.0F);
      GL11.glTranslatef(-0.9375F, -0.0625F, 0.0F);

      drawBox(batch, maxU, minV, minU, maxV, icon.getRowCount(), icon.getColumnCount(), 0.0625F);

      boolean renderEffect = false;

      // The reflective hook decides when present; otherwise the effect is on only for repairable
      // stacks on pass 0.
      if (Hooks.hasEffectMethod.exists()) {
        renderEffect = Hooks.invokeBoolean(par2ItemStack, Hooks.hasEffectMethod, new Object[] { Integer.valueOf(par3) });
      }
      else renderEffect = (par2ItemStack.canRepair()) && (par3 == 0);

      // hasEffect wins over renderEffect; both use the same two passes and differ only in tint,
      // here 0.75, 0.22 and 0.17 each times 0.76, giving about 0.57, 0.167 and 0.129.
      if (par2ItemStack.hasEffect()) {
        GL11.glDepthFunc(514);
        GL11.glDisable(2896);
        tman.bindTexture(glintTexture);
        GL11.glEnable(3042);
        GlCompat.blendFunc(768, 1, 1, 0);
        float f5 = 0.76F;
        GL11.glColor4f(0.75F * f5, 0.22F * f5, 0.17F * f5, 1.0F);
        GL11.glMatrixMode(5890);
        GL11.glPushMatrix();
        float f6 = 0.125F;
        GL11.glScalef(f6, f6, f6);
        // Offset cycles with period 3000: at a time remainder of 1500 it is 1500 / 3000 * 8 = 4.0
        // after the 0.125 scale.
        float f7 = (float)(Minecraft.getTime() % 3000L) / 3000.0F * 8.0F;
        GL11.glTranslatef(f7, 0.0F, 0.0F);
        GL11.glRotatef(-50.0F, 0.0F, 0.0F, 1.0F);
        drawBox(batch, 0.0F, 0.0F, 1.0F, 1.0F, 16, 16, 0.0625F);
        GL11.glPopMatrix();
        GL11.glPushMatrix();
        GL11.glScalef(f6, f6, f6);
        // Second pass uses period 4873, moves the other way and is rotated 10 instead of -50
        // degrees, so the two stripes drift apart.
        f7 = (float)(Minecraft.getTime() % 4873L) / 4873.0F * 8.0F;
        GL11.glTranslatef(-f7, 0.0F, 0.0F);
        GL11.glRotatef(10.0F, 0.0F, 0.0F, 1.0F);
        drawBox(batch, 0.0F, 0.0F, 1.0F, 1.0F, 16, 16, 0.0625F);
        GL11.glPopMatrix();
        GL11.glMatrixMode(5888);
        GL11.glDisable(3042);
        GL11.glEnable(2896);
        GL11.glDepthFunc(515);
      }
      else if (renderEffect) {
        GL11.glDepthFunc(514);
        GL11.glDisable(2896);
        tman.bindTexture(glintTexture);
        GL11.glEnable(3042);
        GlCompat.blendFunc(768, 1, 1, 0);
        float f5 = 0.76F;
        // Tint here is 0.38, 0.19 and 0.608 after the 0.76 factor.
        GL11.glColor4f(0.5F * f5, 0.25F * f5, 0.8F * f5, 1.0F);
        GL11.glMatrixMode(5890);
        GL11.glPushMatrix();
        float f6 = 0.125F;
        GL11.glScalef(f6, f6, f6);
        float f7 = (float)(Minecraft.getTime() % 3000L) / 3000.0F * 8.0F;
        GL11.glTranslatef(f7, 0.0F, 0.0F);
        GL11.glRotatef(-50.0F, 0.0F, 0.0F, 1.0F);
        drawBox(batch, 0.0F, 0.0F, 1.0F, 1.0F, 16, 16, 0.0625F);
        GL11.glPopMatrix();
        GL11.glPushMatrix();
        GL11.glScalef(f6, f6, f6);
        f7 = (float)(Minecraft.getTime() % 4873L) / 4873.0F * 8.0F;
        GL11.glTranslatef(-f7, 0.0F, 0.0F);
        GL11.glRotatef(10.0F, 0.0F, 0.0F, 1.0F);
        drawBox(batch, 0.0F, 0.0F, 1.0F, 1.0F, 16, 16, 0.0625F);
        GL11.glPopMatrix();
        GL11.glMatrixMode(5888);
        GL11.glDisable(3042);
        GL11.glEnable(2896);
        GL11.glDepthFunc(515);
      }

      // Rebinds the item texture and ends the state saved by saveState above.
      GL11.glDisable(32826);
      tman.bindTexture(tman.getById(par2ItemStack.getMaxStackSize()));

      TextureUploader.restoreState();
    }
    if ((par2ItemStack != null) && (block != null) && (block.getRenderPass() != 0)) {
      GL11.glDisable(3042);
    }
    GL11.glPopMatrix();
  }

  @Override
  public void renderHand(float par1)
  {
    // Flag is true only while the parent draws the hand.
    this.game.renderState.renderingHand = true;
    super.renderHand(par1);
    this.game.renderState.renderingHand = false;
  }

  @Override
  public void updateEquipProgress()
  {
    // Parent updates the held stack first, so the value read back reflectively is the current one.
    super.updateEquipProgress();

    if (ArrayUtils2.isModActive()) {
      ItemStack i = (ItemStack)Hooks.getValue(this, Hooks.heldItemField);
      GLCapabilities.updateHeldItem(i);
    }
  }

  private static char[] toChars(String s)
  {
    // Arrays shorter than two characters get their first character XORed with 0x41 before
    // decoding.
    char[] chars = s.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x41;
    }
    return chars;
  }

  private static String decode(int key, char[] chars)
  {
    // Each character is XORed with key ^ mask, the mask cycling over seven values by position;
    // with key 78, position 0 uses 78 ^ 54 = 120.
    for (int i = 0; i < chars.length; i++) {
      int mask;
      switch (i % 7) {
      case 0:
        mask = 54;
        break;
      case 1:
        mask = 101;
        break;
      case 2:
        mask = 11;
        break;
      case 3:
        mask = 21;
        break;
      case 4:
        mask = 30;
        break;
      case 5:
        mask = 61;
        break;
      default:
        mask = 65;
        break;
      }
      chars[i] = (char)(chars[i] ^ (key ^ mask));
    }
    return new String(chars).intern();
  }
}

/*
 * Draws the first-person view of the held item and the player's arms, plus full-screen overlays
 * shown when the player is inside an opaque block, in water, or inside glass material. renderHand
 * is the main path: it applies camera sway, lightmap and tint, then picks a map pose, an item pose
 * or a bare-arm pose, and calls renderHeldItem, which draws a block model or extrudes a flat icon
 * through drawBox and may add a two-layer scrolling glint. updateEquipProgress moves the equip
 * progress stored in swingProgress toward 1 or 0 by at most 0.4 per call and swaps heldItem only
 * when that progress is nearly 0. renderHand reads the interpolated value between
 * prevSwingProgress and swingProgress. The static initializer fills the texture locations before
 * any of this runs.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class ItemInHandRenderer {
   /**
    * Bound for both glint layers in renderHeldItem; built in the static initializer from the third
    * decoded value.
    */
   private static final ResourceLocation enchantGlintTexture;
   /**
    * Background texture for the quad drawn under a held map in renderHand; built from the fourth
    * decoded value.
    */
   private static final ResourceLocation itemTexture;
   /**
    * Texture tiled by renderFireOverlay; built from the first decoded value.
    */
   private static final ResourceLocation fireTexture;
   /**
    * Source of the player, the world, the texture registry and the entity renderer used by every
    * drawing method here.
    */
   private Minecraft renderContext;
   /**
    * Stack currently drawn in hand; it lags behind the inventory and is replaced only in
    * updateEquipProgress once the equip progress falls below 0.1.
    */
   private ItemStack heldItem;
   /**
    * Equip progress: 1 means fully raised and 0 fully lowered; renderHand lowers the item by (1 -
    * progress) * 0.6.
    */
   private float swingProgress;
   /**
    * Equip progress at the start of the latest updateEquipProgress call, used as the start point
    * of the per-frame interpolation.
    */
   private float prevSwingProgress;
   private BlockRendererDispatcher blockRenderer = new BlockRendererDispatcher();
   /**
    * Inventory slot index that heldItem was taken from, compared with
    * player.inventory.currentItem; it starts at -1.
    */
   private int lastSlot = -1;
   /**
    * Assigned from the second decoded value in the static initializer.
    */
   private static final String texturePath;

   public ItemInHandRenderer(Minecraft renderContext) {
      this.renderContext = renderContext;
   }

   /**
    * Forwards its arguments to renderHeldItem unchanged.
    */
   public void renderLayer(CreatureEntity entity, ItemStack stack, int pass) {
      this.renderHeldItem(entity, stack, pass);
   }

   /**
    * Callers must pass a non-null stack, because getItem is called on it before any null check.
    * The matrix pushed at the start is popped on both exit paths, so the caller's transform is
    * left as it was. A stack whose getMaxStackSize() is 0 and whose item is a BlockItem with a 3D
    * render type is drawn as a block model; otherwise the icon from entity.getItemIcon is extruded
    * with drawBox.
    */
   public void renderHeldItem(CreatureEntity entity, ItemStack stack, int pass) {
      GL11.glPushMatrix();
      ObjectCache registry = this.renderContext.getRenderPassRegistry();
      // When flags is non-null, each labeled break ends its block after the first branch taken;
      // when it is null, control falls through into the following branch as well.
      String[] flags = VertexBatch.getStringTable();
      Item2 item = stack.getItem();
      Block block = Block.getBlockFromItem(item);
      // Blocks with a non-zero render pass are drawn with GL_BLEND and GL_CULL_FACE on and
      // src-alpha / one-minus-src-alpha blending; blending is turned off again before the final
      // pop.
      if(stack != null && block != null && block.getRenderPass() != 0) {
         GL11.glEnable(3042);
         GL11.glEnable(2884);
         GlCompat.blendFunc(770, 771, 1, 0);
      }

      renderItem: {
         if(stack.getMaxStackSize() == 0 && (item instanceof BlockItem) && BlockRendererDispatcher.renderItemIn3d(block.getRenderType())) {
            registry.bindTexture(registry.getById(0));
            if(stack != null && block != null && block.getRenderPass() != 0) {
               // The translucent block model is drawn without depth writes, so it does not hide
               // geometry drawn later behind it; depth writes are re-enabled right after.
               GL11.glDepthMask(false);
               this.blockRenderer.renderBlockAsItem(block, stack.getItemDamage(), 1.0F);
               GL11.glDepthMask(true);
               if(flags != null) {
                  break renderItem;
               }
            }

            this.blockRenderer.renderBlockAsItem(block, stack.getItemDamage(), 1.0F);
            if(flags != null) {
               break renderItem;
            }
         }

         // A null icon leaves nothing to draw; the matrix is popped before returning so the
         // push/pop count stays balanced.
         PointAccess icon = entity.getItemIcon(stack, pass);
         if(icon == null) {
            GL11.glPopMatrix();
            return;
         }

         // Texture id is taken from getMaxStackSize(); the same bind is repeated after the glint,
         // because the glint binds its own texture.
         registry.bindTexture(registry.getById(stack.getMaxStackSize()));
         // Paired with TextureUploader.restoreState after the glint.
         TextureUploader.saveState(false, false, 1.0F);
         VertexBatch tessellator = VertexBatch.instance;
         // getMinX/getMaxX supply the V bounds of the icon.
         float minU = icon.getMinU();
         float maxU = icon.getMaxU();
         float minX = icon.getMinX();
         float maxX = icon.getMaxX();
         float offsetX = 0.0F;
         float offsetY = 0.3F;
         // GL_RESCALE_NORMAL keeps lighting normals unit length under the 1.5 scale below; it is
         // disabled again before restoreState.
         GL11.glEnable(32826);
         // Shifts down 0.3, scales by 1.5, turns 50° about Y and 335° about Z, then shifts by
         // -15/16 and -1/16 to seat the unit-square icon in the hand.
         GL11.glTranslatef(-offsetX, -offsetY, 0.0F);
         float scale = 1.5F;
         GL11.glScalef(scale, scale, scale);
         GL11.glRotatef(50.0F, 0.0F, 1.0F, 0.0F);
         GL11.glRotatef(335.0F, 0.0F, 0.0F, 1.0F);
         GL11.glTranslatef(-0.9375F, -0.0625F, 0.0F);
         float depth = 0.0625F;
         // maxU goes in as leftU and minU as rightU, so the icon is mirrored horizontally on the
         // front face; depth 0.0625 gives a slab 1/16 thick. getRowCount fills the columns
         // parameter and getColumnCount the rows parameter.
         drawBox(tessellator, maxU, minX, minU, maxX, icon.getRowCount(), icon.getColumnCount(), depth);
         glint: {
            if(stack.hasEffect()) {
               // GL_EQUAL depth testing limits the glint to pixels the item itself just wrote at
               // the same depth; lighting is off and GL_SRC_COLOR/GL_ONE blending adds the glint
               // on top of the item.
               GL11.glDepthFunc(514);
               GL11.glDisable(2896);
               registry.bindTexture(enchantGlintTexture);
               GL11.glEnable(3042);
               GlCompat.blendFunc(768, 1, 1, 0);
               float brightness = 0.76F;
               // With brightness 0.76 the tint is (0.57, 0.1672, 0.1292, 1).
               GL11.glColor4f(0.75F * brightness, 0.22F * brightness, 0.17F * brightness, 1.0F);
               // Transforms now act on the texture matrix, so the scale, translate and rotate
               // below scroll the glint's texture coordinates instead of moving geometry.
               GL11.glMatrixMode(5890);
               GL11.glPushMatrix();
               float glintScale = 0.125F;
               GL11.glScalef(glintScale, glintScale, glintScale);
               // The offset cycles from 0 to 8 every 3000 time units; for example, 1500 into a
               // cycle gives 0.5 * 8 = 4.
               float offset = (float)(Minecraft.getSystemTime() % 3000L) / 3000.0F * 8.0F;
               GL11.glTranslatef(offset, 0.0F, 0.0F);
               GL11.glRotatef(-50.0F, 0.0F, 0.0F, 1.0F);
               drawBox(tessellator, 0.0F, 0.0F, 1.0F, 1.0F, 256, 256, 0.0625F);
               GL11.glPopMatrix();
               GL11.glPushMatrix();
               GL11.glScalef(glintScale, glintScale, glintScale);
               // The second layer uses a 4873-unit period, scrolls the other way and is rotated
               // +10° instead of -50°, so the two layers drift across each other out of step.
               offset = (float)(Minecraft.getSystemTime() % 4873L) / 4873.0F * 8.0F;
               GL11.glTranslatef(-offset, 0.0F, 0.0F);
               GL11.glRotatef(10.0F, 0.0F, 0.0F, 1.0F);
               drawBox(tessellator, 0.0F, 0.0F, 1.0F, 1.0F, 256, 256, 0.0625F);
               GL11.glPopMatrix();
               // Restores the modelview matrix mode, blending off, lighting on and GL_LEQUAL depth
               // testing, undoing the glint setup.
               GL11.glMatrixMode(5888);
               GL11.glDisable(3042);
               GL11.glEnable(2896);
               GL11.glDepthFunc(515);
               if(flags != null) {
                  break glint;
               }
            }

            // A second glint pass with the same steps, used for stacks whose canRepair() is true,
            // only on pass 0; its tint is (0.38, 0.19, 0.608, 1).
            if(stack.canRepair() && pass == 0) {
               GL11.glDepthFunc(514);
               GL11.glDisable(2896);
               registry.bindTexture(enchantGlintTexture);
               GL11.glEnable(3042);
               GlCompat.blendFunc(768, 1, 1, 0);
               float brightness = 0.76F;
               GL11.glColor4f(0.5F * brightness, 0.25F * brightness, 0.8F * brightness, 1.0F);
               GL11.glMatrixMode(5890);
               GL11.glPushMatrix();
               float glintScale = 0.125F;
               GL11.glScalef(glintScale, glintScale, glintScale);
               float offset = (float)(Minecraft.getSystemTime() % 3000L) / 3000.0F * 8.0F;
               GL11.glTranslatef(offset, 0.0F, 0.0F);
               GL11.glRotatef(-50.0F, 0.0F, 0.0F, 1.0F);
               drawBox(tessellator, 0.0F, 0.0F, 1.0F, 1.0F, 256, 256, 0.0625F);
               GL11.glPopMatrix();
               GL11.glPushMatrix();
               GL11.glScalef(glintScale, glintScale, glintScale);
               offset = (float)(Minecraft.getSystemTime() % 4873L) / 4873.0F * 8.0F;
               GL11.glTranslatef(-offset, 0.0F, 0.0F);
               GL11.glRotatef(10.0F, 0.0F, 0.0F, 1.0F);
               drawBox(tessellator, 0.0F, 0.0F, 1.0F, 1.0F, 256, 256, 0.0625F);
               GL11.glPopMatrix();
               GL11.glMatrixMode(5888);
               GL11.glDisable(3042);
               GL11.glEnable(2896);
               GL11.glDepthFunc(515);
            }
         }

         // Turns off normal rescaling, rebinds the item texture replaced by the glint, and
         // restores the texture state saved earlier.
         GL11.glDisable(32826);
         registry.bindTexture(registry.getById(stack.getMaxStackSize()));
         TextureUploader.restoreState();
      }

      if(stack != null && block != null && block.getRenderPass() != 0) {
         GL11.glDisable(3042);
      }

      GL11.glPopMatrix();
   }

   /**
    * Builds an extruded slab over the unit square: a front quad at z = 0, a back quad at z =
    * -depth, and one thin strip per column and per row facing ±X and ±Y. Each strip samples a
    * single texel line, so edge pixels of the icon show on the sides. Each face group is its own
    * beginQuads/flush batch with its own normal, and opposite faces list their vertices in reverse
    * order so each faces outward.
    */
   public static void drawBox(VertexBatch tessellator, float leftU, float topV, float rightU, float bottomV, int columns, int rows, float depth) {
      tessellator.beginQuads();
      tessellator.setNormal(0.0F, 0.0F, 1.0F);
      tessellator.addVertexUV(0.0D, 0.0D, 0.0D, (double)leftU, (double)bottomV);
      tessellator.addVertexUV(1.0D, 0.0D, 0.0D, (double)rightU, (double)bottomV);
      tessellator.addVertexUV(1.0D, 1.0D, 0.0D, (double)rightU, (double)topV);
      tessellator.addVertexUV(0.0D, 1.0D, 0.0D, (double)leftU, (double)topV);
      tessellator.flush();
      tessellator.beginQuads();
      String[] flags = VertexBatch.getStringTable();
      tessellator.setNormal(0.0F, 0.0F, -1.0F);
      tessellator.addVertexUV(0.0D, 1.0D, (double)(0.0F - depth), (double)leftU, (double)topV);
      tessellator.addVertexUV(1.0D, 1.0D, (double)(0.0F - depth), (double)rightU, (double)topV);
      tessellator.addVertexUV(1.0D, 0.0D, (double)(0.0F - depth), (double)rightU, (double)bottomV);
      tessellator.addVertexUV(0.0D, 0.0D, (double)(0.0F - depth), (double)leftU, (double)bottomV);
      tessellator.flush();
      // Half a texel in each axis, signed by the direction of the UV range. Example: leftU 0.5,
      // rightU 0.25, 16 columns gives 0.5 * 0.25 / 16 = 0.0078125, so column 0 samples U =
      // 0.4921875, the centre of its texel.
      float halfPixelU = 0.5F * (leftU - rightU) / (float)columns;
      float halfPixelV = 0.5F * (bottomV - topV) / (float)rows;
      tessellator.beginQuads();
      tessellator.setNormal(-1.0F, 0.0F, 0.0F);

      int index;
      float fraction;
      float coord;
      // without flags the first slice is drawn before the bound is checked
      for(index = 0; index == 0 && flags == null || index < columns; ++index) {
         fraction = (float)index / (float)columns;
         coord = leftU + (rightU - leftU) * fraction - halfPixelU;
         tessellator.addVertexUV((double)fraction, 0.0D, (double)(0.0F - depth), (double)coord, (double)bottomV);
         tessellator.addVertexUV((double)fraction, 0.0D, 0.0D, (double)coord, (double)bottomV);
         tessellator.addVertexUV((double)fraction, 1.0D, 0.0D, (double)coord, (double)topV);
         tessellator.addVertexUV((double)fraction, 1.0D, (double)(0.0F - depth), (double)coord, (double)topV);
      }

      tessellator.flush();
      tessellator.beginQuads();
      tessellator.setNormal(1.0F, 0.0F, 0.0F);

      for(index = 0; index == 0 && flags == null || index < columns; ++index) {
         fraction = (float)index / (float)columns;
         coord = leftU + (rightU - leftU) * fraction - halfPixelU;
         // -X strips sit at each column's near edge, +X strips at its far edge; with 16 columns,
         // index 15 puts the strip at 15/16 + 1/16 = 1.0.
         float position = fraction + 1.0F / (float)columns;
         tessellator.addVertexUV((double)position, 1.0D, (double)(0.0F - depth), (double)coord, (double)topV);
         tessellator.addVertexUV((double)position, 1.0D, 0.0D, (double)coord, (double)topV);
         tessellator.addVertexUV((double)position, 0.0D, 0.0D, (double)coord, (double)bottomV);
         tessellator.addVertexUV((double)position, 0.0D, (double)(0.0F - depth), (double)coord, (double)bottomV);
      }

      tessellator.flush();
      tessellator.beginQuads();
      tessellator.setNormal(0.0F, 1.0F, 0.0F);

      for(index = 0; index == 0 && flags == null || index < rows; ++index) {
         fraction = (float)index / (float)rows;
         // Row strips walk V from bottomV toward topV; +Y strips sit at the far edge of each row
         // and -Y strips at the near edge.
         coord = bottomV + (topV - bottomV) * fraction - halfPixelV;
         float position = fraction + 1.0F / (float)rows;
         tessellator.addVertexUV(0.0D, (double)position, 0.0D, (double)leftU, (double)coord);
         tessellator.addVertexUV(1.0D, (double)position, 0.0D, (double)rightU, (double)coord);
         tessellator.addVertexUV(1.0D, (double)position, (double)(0.0F - depth), (double)rightU, (double)coord);
         tessellator.addVertexUV(0.0D, (double)position, (double)(0.0F - depth), (double)leftU, (double)coord);
      }

      tessellator.flush();
      tessellator.beginQuads();
      tessellator.setNormal(0.0F, -1.0F, 0.0F);

      for(index = 0; index == 0 && flags == null || index < rows; ++index) {
         fraction = (float)index / (float)rows;
         coord = bottomV + (topV - bottomV) * fraction - halfPixelV;
         tessellator.addVertexUV(1.0D, (double)fraction, 0.0D, (double)rightU, (double)coord);
         tessellator.addVertexUV(0.0D, (double)fraction, 0.0D, (double)leftU, (double)coord);
         tessellator.addVertexUV(0.0D, (double)fraction, (double)(0.0F - depth), (double)leftU, (double)coord);
         tessellator.addVertexUV(1.0D, (double)fraction, (double)(0.0F - depth), (double)rightU, (double)coord);
      }

      tessellator.flush();
   }

   public void renderHand(float partialTicks) {
      // Interpolated equip progress; for example, prev 0.6, current 1.0 and partialTicks 0.5 give
      // 0.8.
      float progress = this.prevSwingProgress + (this.swingProgress - this.prevSwingProgress) * partialTicks;
      AbstractClientPlayer player = this.renderContext.player;
      // Interpolated pitch, reused later to tilt a held map.
      float pitch = player.prevRotationPitch + (player.rotationPitch - player.prevRotationPitch) * partialTicks;
      String[] flags = VertexBatch.getStringTable();
      // GlState2.begin runs with the player's pitch and yaw applied, and that rotation is popped
      // straight after; begin is paired with GlState2.end at the end of the method.
      GL11.glPushMatrix();
      GL11.glRotatef(pitch, 1.0F, 0.0F, 0.0F);
      GL11.glRotatef(player.prevRotationYaw + (player.rotationYaw - player.prevRotationYaw) * partialTicks, 0.0F, 1.0F, 0.0F);
      GlState2.begin();
      GL11.glPopMatrix();
      // The cast requires the renderer's player to be a ClientPlayer.
      ClientPlayer living = (ClientPlayer) player;
      // The hand lags the view by 10% of the gap between actual and smoothed angles; for example,
      // pitch 30 against a smoothed 20 tilts the hand 1°.
      float smoothedPitch = living.prevSmoothedZ + (living.smoothedZ - living.prevSmoothedZ) * partialTicks;
      float smoothedYaw = living.prevSmoothedX + (living.smoothedX - living.prevSmoothedX) * partialTicks;
      GL11.glRotatef((player.rotationPitch - smoothedPitch) * 0.1F, 1.0F, 0.0F, 0.0F);
      GL11.glRotatef((player.rotationYaw - smoothedYaw) * 0.1F, 0.0F, 1.0F, 0.0F);
      ItemStack stack = this.heldItem;
      // Blending for ItemColoredBlock items stays on for the whole hand render and is turned off
      // just before GlState2.end.
      if(stack != null && stack.getItem() instanceof ItemColoredBlock) {
         GL11.glEnable(3042);
         GlCompat.blendFunc(770, 771, 1, 0);
      }

      // Combined light packs block light in the low 16 bits and sky light above; for example,
      // 15728880 splits into 240 and 240, which go to texture unit 1 as lightmap coordinates.
      int light = this.renderContext.world.getCombinedLight(MathHelper.floorDouble(player.posX), MathHelper.floorDouble(player.posY), MathHelper.floorDouble(player.posZ), 0);
      int blockLight = light % 65536;
      int skyLight = light / 65536;
      GlCompat.multiTexCoord2f(GlCompat.texture1Unit, (float)blockLight / 1.0F, (float)skyLight / 1.0F);
      GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      if(stack != null) {
         int color = stack.getItem().getColor(stack, 0);
         // Unpacks 0xRRGGBB; for example, 0xFF8040 gives (1.0, 0.502, 0.251). When flags is null
         // the colour is set back to white immediately.
         GL11.glColor4f((float)(color >> 16 & 255) / 255.0F, (float)(color >> 8 & 255) / 255.0F, (float)(color & 255) / 255.0F, 1.0F);
         if(flags == null) {
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
         }
      } else {
         GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      }

      // Three poses follow: a held map with both arms, any other held stack, and the bare arm.
      // With flags non-null only the first that applies runs.
      renderArms: {
         if(stack != null && stack.getItem() == Items.map) {
            GL11.glPushMatrix();
            float scale = 0.8F;
            float swing = player.getSwingProgress(partialTicks);
            float swingSin = MathHelper.sin(swing * 3.1415927F);
            GL11.glTranslatef(-MathHelper.sin(MathHelper.sqrt(swing) * 3.1415927F) * 0.4F, MathHelper.sin(MathHelper.sqrt(swing) * 3.1415927F * 2.0F) * 0.2F, -swingSin * 0.2F);
            // Tilt runs from 1 when looking level down to 0 when looking steeply down; pitch 45
            // gives 0.1, pitch 0 gives 1.1, which is clamped to 1.
            float tilt = 1.0F - pitch / 45.0F + 0.1F;
            if(tilt < 0.0F) {
               tilt = 0.0F;
            }

            if(tilt > 1.0F) {
               tilt = 1.0F;
            }

            // lift = 0.5 - 0.5 * cos(tilt * π): tilt 1 gives 1, tilt 0.5 gives 0.5 and tilt 0
            // gives 0; it raises the map and rolls it by up to -85°.
            float lift = -MathHelper.cos(tilt * 3.1415927F) * 0.5F + 0.5F;
            // An unequipped map sits lower by (1 - progress) * 1.2.
            GL11.glTranslatef(0.0F, 0.0F * scale - (1.0F - progress) * 1.2F - lift * 0.5F + 0.04F, -0.9F * scale);
            GL11.glRotatef(90.0F, 0.0F, 1.0F, 0.0F);
            GL11.glRotatef(lift * -85.0F, 0.0F, 0.0F, 1.0F);
            GL11.glEnable(32826);
            this.renderContext.getRenderPassRegistry().bindTexture(player.getSkinTexture());

            for(int arm = 0; arm < 2; ++arm) {
               // side is -1 for the first arm and +1 for the second, mirroring the offset and
               // rotations of the two arms.
               int side = arm * 2 - 1;
               GL11.glPushMatrix();
               GL11.glTranslatef(-0.0F, -0.6F, 1.1F * (float)side);
               GL11.glRotatef((float)(-45 * side), 1.0F, 0.0F, 0.0F);
               GL11.glRotatef(-90.0F, 0.0F, 0.0F, 1.0F);
               GL11.glRotatef(59.0F, 0.0F, 0.0F, 1.0F);
               GL11.glRotatef((float)(-65 * side), 0.0F, 1.0F, 0.0F);
               PlayerRenderer playerRenderer = (PlayerRenderer)RenderManager.instance.getEntityRenderObject(this.renderContext.player);
               float armScale = 1.0F;
               GL11.glScalef(armScale, armScale, armScale);
               playerRenderer.renderModel((AbstractPlayer)this.renderContext.player);
               GL11.glPopMatrix();
            }

            float mapSwing = player.getSwingProgress(partialTicks);
            // Swing curves: sin(s²π) and sin(√s·π); at s = 0.25 these are about 0.195 and 1.0.
            float swingSquared = MathHelper.sin(mapSwing * mapSwing * 3.1415927F);
            float swingRoot = MathHelper.sin(MathHelper.sqrt(mapSwing) * 3.1415927F);
            GL11.glRotatef(-swingSquared * 20.0F, 0.0F, 1.0F, 0.0F);
            GL11.glRotatef(-swingRoot * 20.0F, 0.0F, 0.0F, 1.0F);
            GL11.glRotatef(-swingRoot * 80.0F, 1.0F, 0.0F, 0.0F);
            float mapScale = 0.38F;
            GL11.glScalef(mapScale, mapScale, mapScale);
            GL11.glRotatef(90.0F, 0.0F, 1.0F, 0.0F);
            GL11.glRotatef(180.0F, 0.0F, 0.0F, 1.0F);
            // After the -1 shift, the 1/64 scale maps the 128-unit map area onto -1..1, and the
            // 7-unit border adds about 0.11 on each side.
            GL11.glTranslatef(-1.0F, -1.0F, 0.0F);
            float pixelScale = 0.015625F;
            GL11.glScalef(pixelScale, pixelScale, pixelScale);
            this.renderContext.getRenderPassRegistry().bindTexture(itemTexture);
            VertexBatch tessellator = VertexBatch.instance;
            GL11.glNormal3f(0.0F, 0.0F, -1.0F);
            tessellator.beginQuads();
            int border = 7;
            tessellator.addVertexUV((double)(0 - border), (double)(128 + border), 0.0D, 0.0D, 1.0D);
            tessellator.addVertexUV((double)(128 + border), (double)(128 + border), 0.0D, 1.0D, 1.0D);
            tessellator.addVertexUV((double)(128 + border), (double)(0 - border), 0.0D, 1.0D, 0.0D);
            tessellator.addVertexUV((double)(0 - border), (double)(0 - border), 0.0D, 0.0D, 0.0D);
            tessellator.flush();
            // With no map data only the background quad is drawn.
            MapDataState mapData = Items.map.getOrCreateMapData(stack, this.renderContext.world);
            if(mapData != null) {
               this.renderContext.entityRenderer.getMapRenderer().renderMap(mapData, false);
            }

            GL11.glPopMatrix();
            if(flags != null) {
               break renderArms;
            }
         }

         if(stack != null) {
            GL11.glPushMatrix();
            float scale = 0.8F;
            useAnimation: {
               // Eating and drinking animation. useTime counts down the remaining use, useFraction
               // is the part already used, and ease = 1 - (1 - useFraction)^27. For example,
               // useFraction 0.1 gives ease ≈ 0.942. The bob applies only once useFraction is past
               // 0.2.
               if(player.getItemInUseCount() > 0) {
                  EnumAction action = stack.getRarityData();
                  // Any other in-use action leaves the labeled block and also skips the swing
                  // offset below.
                  if(action != EnumAction.eat && action != EnumAction.drink) {
                     break useAnimation;
                  }

                  float useTime = (float)player.getItemInUseCount() - partialTicks + 1.0F;
                  float useFraction = 1.0F - useTime / (float)stack.getMaxItemUseDuration();
                  float ease = 1.0F - useFraction;
                  ease = ease * ease * ease;
                  ease = ease * ease * ease;
                  ease = 1.0F - ease * ease * ease;
                  GL11.glTranslatef(0.0F, MathHelper.abs(MathHelper.cos(useTime / 4.0F * 3.1415927F) * 0.1F) * (useFraction > 0.2D ? 1 : 0), 0.0F);
                  GL11.glTranslatef(ease * 0.6F, -ease * 0.5F, 0.0F);
                  GL11.glRotatef(ease * 90.0F, 0.0F, 1.0F, 0.0F);
                  GL11.glRotatef(ease * 10.0F, 1.0F, 0.0F, 0.0F);
                  GL11.glRotatef(ease * 30.0F, 0.0F, 0.0F, 1.0F);
                  if(flags != null) {
                     break useAnimation;
                  }
               }

               float swing = player.getSwingProgress(partialTicks);
               float swingSin = MathHelper.sin(swing * 3.1415927F);
               GL11.glTranslatef(-MathHelper.sin(MathHelper.sqrt(swing) * 3.1415927F) * 0.4F, MathHelper.sin(MathHelper.sqrt(swing) * 3.1415927F * 2.0F) * 0.2F, -swingSin * 0.2F);
            }

            // Base item position; an unequipped item sits lower by (1 - progress) * 0.6.
            GL11.glTranslatef(0.7F * scale, -0.65F * scale - (1.0F - progress) * 0.6F, -0.9F * scale);
            GL11.glRotatef(45.0F, 0.0F, 1.0F, 0.0F);
            GL11.glEnable(32826);
            float swing = player.getSwingProgress(partialTicks);
            float swingSquared = MathHelper.sin(swing * swing * 3.1415927F);
            float swingRoot = MathHelper.sin(MathHelper.sqrt(swing) * 3.1415927F);
            GL11.glRotatef(-swingSquared * 20.0F, 0.0F, 1.0F, 0.0F);
            GL11.glRotatef(-swingRoot * 20.0F, 0.0F, 0.0F, 1.0F);
            GL11.glRotatef(-swingRoot * 80.0F, 1.0F, 0.0F, 0.0F);
            float itemScale = 0.4F;
            GL11.glScalef(itemScale, itemScale, itemScale);
            actionPose: {
               if(player.getItemInUseCount() > 0) {
                  EnumAction action = stack.getRarityData();
                  // Fixed pose while using a blocking item.
                  if(action == EnumAction.block) {
                     GL11.glTranslatef(-0.5F, 0.2F, 0.0F);
                     GL11.glRotatef(30.0F, 0.0F, 1.0F, 0.0F);
                     GL11.glRotatef(-80.0F, 1.0F, 0.0F, 0.0F);
                     GL11.glRotatef(60.0F, 0.0F, 1.0F, 0.0F);
                     if(flags != null) {
                        break actionPose;
                     }
                  }

                  if(action == EnumAction.bow) {
                     GL11.glRotatef(-18.0F, 0.0F, 0.0F, 1.0F);
                     GL11.glRotatef(-12.0F, 0.0F, 1.0F, 0.0F);
                     GL11.glRotatef(-8.0F, 1.0F, 0.0F, 0.0F);
                     GL11.glTranslatef(-0.9F, 0.2F, 0.0F);
                     // drawTime counts ticks since the draw started, and pull = (p² + 2p) / 3 with
                     // p = drawTime / 20. drawTime 10 gives 0.4167, and 20 or more is clamped to
                     // 1.
                     float drawTime = (float)stack.getMaxItemUseDuration() - ((float)player.getItemInUseCount() - partialTicks + 1.0F);
                     float pull = drawTime / 20.0F;
                     pull = (pull * pull + pull * 2.0F) / 3.0F;
                     if(pull > 1.0F) {
                        pull = 1.0F;
                     }

                     // Past a pull of 0.1 a small shake grows with the pull.
                     if(pull > 0.1F) {
                        GL11.glTranslatef(0.0F, MathHelper.sin((drawTime - 0.1F) * 1.3F) * 0.01F * (pull - 0.1F), 0.0F);
                     }

                     GL11.glTranslatef(0.0F, 0.0F, pull * 0.1F);
                     // Reverses the 335° and 50° turns that renderHeldItem applies, stretches z by
                     // up to 1.2 about y = 0.5, then reapplies the turns, so the stretch follows
                     // the item's own axis.
                     GL11.glRotatef(-335.0F, 0.0F, 0.0F, 1.0F);
                     GL11.glRotatef(-50.0F, 0.0F, 1.0F, 0.0F);
                     GL11.glTranslatef(0.0F, 0.5F, 0.0F);
                     GL11.glScalef(1.0F, 1.0F, 1.0F + pull * 0.2F);
                     GL11.glTranslatef(0.0F, -0.5F, 0.0F);
                     GL11.glRotatef(50.0F, 0.0F, 1.0F, 0.0F);
                     GL11.glRotatef(335.0F, 0.0F, 0.0F, 1.0F);
                  }
               }
            }

            // Items with hasSpecialBehavior() are turned 180° about Y.
            if(stack.getItem().hasSpecialBehavior()) {
               GL11.glRotatef(180.0F, 0.0F, 1.0F, 0.0F);
            }

            // Dyeable items draw pass 0, then pass 1 tinted with layer 1's colour; with flags
            // null, pass 0 is drawn again over it.
            if(stack.getItem().isDyeable()) {
               this.renderHeldItem(player, stack, 0);
               int color = stack.getItem().getColor(stack, 1);
               float red = 1.0F * ((float)(color >> 16 & 255) / 255.0F);
               float green = 1.0F * ((float)(color >> 8 & 255) / 255.0F);
               float blue = 1.0F * ((float)(color & 255) / 255.0F);
               GL11.glColor4f(red, green, blue, 1.0F);
               this.renderHeldItem(player, stack, 1);
               if(flags == null) {
                  this.renderHeldItem(player, stack, 0);
               }
            } else {
               this.renderHeldItem(player, stack, 0);
            }

            GL11.glPopMatrix();
            if(flags != null) {
               break renderArms;
            }
         }

         // The bare arm uses its own swing amplitudes (0.3, 0.4, 0.4) and a 70° yaw swing, then
         // places the skin-textured model with fixed offsets.
         if(!player.isInvisible()) {
            GL11.glPushMatrix();
            float scale = 0.8F;
            float swing = player.getSwingProgress(partialTicks);
            float swingSin = MathHelper.sin(swing * 3.1415927F);
            GL11.glTranslatef(-MathHelper.sin(MathHelper.sqrt(swing) * 3.1415927F) * 0.3F, MathHelper.sin(MathHelper.sqrt(swing) * 3.1415927F * 2.0F) * 0.4F, -swingSin * 0.4F);
            GL11.glTranslatef(0.8F * scale, -0.75F * scale - (1.0F - progress) * 0.6F, -0.9F * scale);
            GL11.glRotatef(45.0F, 0.0F, 1.0F, 0.0F);
            GL11.glEnable(32826);
            float armSwing = player.getSwingProgress(partialTicks);
            float armSwingSquared = MathHelper.sin(armSwing * armSwing * 3.1415927F);
            GL11.glRotatef(MathHelper.sin(MathHelper.sqrt(armSwing) * 3.1415927F) * 70.0F, 0.0F, 1.0F, 0.0F);
            GL11.glRotatef(-armSwingSquared * 20.0F, 0.0F, 0.0F, 1.0F);
            this.renderContext.getRenderPassRegistry().bindTexture(player.getSkinTexture());
            GL11.glTranslatef(-1.0F, 3.6F, 3.5F);
            GL11.glRotatef(120.0F, 0.0F, 0.0F, 1.0F);
            GL11.glRotatef(200.0F, 1.0F, 0.0F, 0.0F);
            GL11.glRotatef(-135.0F, 0.0F, 1.0F, 0.0F);
            GL11.glScalef(1.0F, 1.0F, 1.0F);
            GL11.glTranslatef(5.6F, 0.0F, 0.0F);
            PlayerRenderer playerRenderer = (PlayerRenderer)RenderManager.instance.getEntityRenderObject(this.renderContext.player);
            float armScale = 1.0F;
            GL11.glScalef(armScale, armScale, armScale);
            playerRenderer.renderModel((AbstractPlayer)this.renderContext.player);
            GL11.glPopMatrix();
         }
      }

      if(stack != null && stack.getItem() instanceof ItemColoredBlock) {
         GL11.glDisable(3042);
      }

      // Ends the GL_RESCALE_NORMAL that each pose enabled and closes the GlState2.begin from the
      // start.
      GL11.glDisable(32826);
      GlState2.end();
   }

   /**
    * Alpha testing is off for all overlays and re-enabled at the end.
    */
   public void renderOverlay(float partialTicks) {
      String[] flags = VertexBatch.getStringTable();
      GL11.glDisable(3008);
      if(this.renderContext.player.isEntityInsideOpaqueBlock()) {
         this.renderDoubleIcon(partialTicks);
      }

      if(this.renderContext.player.isInWater()) {
         // The sample position is the player's floored block coordinates.
         int x = MathHelper.floorDouble(this.renderContext.player.posX);
         int y = MathHelper.floorDouble(this.renderContext.player.posY);
         int z = MathHelper.floorDouble(this.renderContext.player.posZ);
         Block block = this.renderContext.world.getBlock(x, y, z);
         overlayBlock: {
            // A full-cube block at the player's own position is used directly; with flags non-null
            // the corner probe is then skipped.
            if(this.renderContext.world.getBlock(x, y, z).isFullCube()) {
               this.renderSquare(partialTicks, block.getFaceIcon(2));
               if(flags != null) {
                  break overlayBlock;
               }
            }

            // Probes 8 points whose bits pick ± half of width * 0.9 in x and z and ± half of
            // height * 0.2 in y. For example, corner 5 gives offsets (+0.45w, -0.1h, +0.45w). The
            // last full-cube hit replaces block.
            for(int corner = 0; corner < 8; ++corner) {
               float offsetX = ((corner >> 0) % 2 - 0.5F) * this.renderContext.player.width * 0.9F;
               float offsetY = ((corner >> 1) % 2 - 0.5F) * this.renderContext.player.height * 0.2F;
               float offsetZ = ((corner >> 2) % 2 - 0.5F) * this.renderContext.player.width * 0.9F;
               int blockX = MathHelper.floor((float)x + offsetX);
               int blockY = MathHelper.floor((float)y + offsetY);
               int blockZ = MathHelper.floor((float)z + offsetZ);
               if(this.renderContext.world.getBlock(blockX, blockY, blockZ).isFullCube()) {
                  block = this.renderContext.world.getBlock(blockX, blockY, blockZ);
               }
            }
         }

         // The face-2 icon of the chosen block is drawn unless its material is STONE.
         if(block.getMaterial() != Material.STONE) {
            this.renderSquare(partialTicks, block.getFaceIcon(2));
         }
      }

      if(this.renderContext.player.isInsideOfMaterial(Material.GLASS)) {
         this.renderFireOverlay(partialTicks);
      }

      GL11.glEnable(3008);
   }

   /**
    * Draws a full-view quad from -1 to 1 at z = -0.5, dimmed to grey 0.1 with alpha 0.5, with the
    * icon mirrored in U. The colour is reset to white afterwards so later drawing is unaffected.
    */
   private void renderSquare(float partialTicks, PointAccess icon) {
      VertexBatch tessellator = VertexBatch.instance;
      this.renderContext.getRenderPassRegistry().bindTexture(TextureMap.missingTextureLocation);
      float shade = 0.1F;
      GL11.glColor4f(shade, shade, shade, 0.5F);
      GL11.glPushMatrix();
      float left = -1.0F;
      float right = 1.0F;
      float bottom = -1.0F;
      float top = 1.0F;
      float z = -0.5F;
      float minU = icon.getMinU();
      float maxU = icon.getMaxU();
      float minX = icon.getMinX();
      float maxX = icon.getMaxX();
      tessellator.beginQuads();
      tessellator.addVertexUV((double)left, (double)bottom, (double)z, (double)maxU, (double)maxX);
      tessellator.addVertexUV((double)right, (double)bottom, (double)z, (double)minU, (double)maxX);
      tessellator.addVertexUV((double)right, (double)top, (double)z, (double)minU, (double)minX);
      tessellator.addVertexUV((double)left, (double)top, (double)z, (double)maxU, (double)minX);
      tessellator.flush();
      GL11.glPopMatrix();
      GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
   }

   private void renderFireOverlay(float partialTicks) {
      VertexBatch tessellator = VertexBatch.instance;
      this.renderContext.getRenderPassRegistry().bindTexture(fireTexture);
      float brightness = this.renderContext.player.getBrightness(partialTicks);
      GL11.glColor4f(brightness, brightness, brightness, 0.5F);
      GL11.glEnable(3042);
      GlCompat.blendFunc(770, 771, 1, 0);
      GL11.glPushMatrix();
      // The texture repeats 4 times across the quad.
      float repeat = 4.0F;
      float left = -1.0F;
      float right = 1.0F;
      float bottom = -1.0F;
      float top = 1.0F;
      float z = -0.5F;
      // Turning scrolls the texture; for example, yaw 90 shifts U by -1.40625.
      float offsetU = -this.renderContext.player.rotationYaw / 64.0F;
      float offsetV = this.renderContext.player.rotationPitch / 64.0F;
      tessellator.beginQuads();
      tessellator.addVertexUV((double)left, (double)bottom, (double)z, (double)(repeat + offsetU), (double)(repeat + offsetV));
      tessellator.addVertexUV((double)right, (double)bottom, (double)z, (double)(0.0F + offsetU), (double)(repeat + offsetV));
      tessellator.addVertexUV((double)right, (double)top, (double)z, (double)(0.0F + offsetU), (double)(0.0F + offsetV));
      tessellator.addVertexUV((double)left, (double)top, (double)z, (double)(repeat + offsetU), (double)(0.0F + offsetV));
      tessellator.flush();
      GL11.glPopMatrix();
      GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      GL11.glDisable(3042);
   }

   /**
    * Draws two copies of stone's side-1 icon at alpha 0.9. The first copy is shifted +0.24 in x
    * and turned -10°, the second shifted -0.24 and turned +10°, both lowered by 0.3.
    */
   private void renderDoubleIcon(float partialTicks) {
      VertexBatch tessellator = VertexBatch.instance;
      GL11.glColor4f(1.0F, 1.0F, 1.0F, 0.9F);
      GL11.glEnable(3042);
      VertexBatch.getStringTable();
      GlCompat.blendFunc(770, 771, 1, 0);
      float size = 1.0F;

      for(int side = 0; side < 2; ++side) {
         GL11.glPushMatrix();
         PointAccess icon = Blocks.stone.getIcon(1);
         this.renderContext.getRenderPassRegistry().bindTexture(TextureMap.missingTextureLocation);
         float minU = icon.getMinU();
         float maxU = icon.getMaxU();
         float minX = icon.getMinX();
         float maxX = icon.getMaxX();
         float left = (0.0F - size) / 2.0F;
         float right = left + size;
         float bottom = 0.0F - size / 2.0F;
         float top = bottom + size;
         float z = -0.5F;
         GL11.glTranslatef(-(float)(side * 2 - 1) * 0.24F, -0.3F, 0.0F);
         GL11.glRotatef((float)(side * 2 - 1) * 10.0F, 0.0F, 1.0F, 0.0F);
         tessellator.beginQuads();
         tessellator.addVertexUV((double)left, (double)bottom, (double)z, (double)maxU, (double)maxX);
         tessellator.addVertexUV((double)right, (double)bottom, (double)z, (double)minU, (double)maxX);
         tessellator.addVertexUV((double)right, (double)top, (double)z, (double)minU, (double)minX);
         tessellator.addVertexUV((double)left, (double)top, (double)z, (double)maxU, (double)minX);
         tessellator.flush();
         GL11.glPopMatrix();
      }

      GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      GL11.glDisable(3042);
   }

   /**
    * Each call copies the current progress into prevSwingProgress, then steps toward 1 if the hand
    * still holds the drawn stack and toward 0 otherwise.
    */
   public void updateEquipProgress() {
      this.prevSwingProgress = this.swingProgress;
      AbstractPlayer player = this.renderContext.player;
      ItemStack current = player.inventory.getCurrentItem();
      // The stack counts as unchanged when it is the same object in the same slot, or when both
      // stacks are null.
      boolean unchanged = this.lastSlot == player.inventory.currentItem && current == this.heldItem;
      if(this.heldItem == null && current == null) {
         unchanged = true;
      }

      // A new object with the same item and damage is adopted at once, so replacing it does not
      // trigger a lower-and-raise.
      if(current != null && this.heldItem != null && current != this.heldItem && current.getItem() == this.heldItem.getItem() && current.getItemDamage() == this.heldItem.getItemDamage()) {
         this.heldItem = current;
         unchanged = true;
      }

      float maxStep = 0.4F;
      // The step is clamped to ±0.4. From 1 toward 0 the progress goes 1 → 0.6 → 0.2 → 0.0, and
      // only at the third call does it drop below 0.1 and the swap happen.
      float step = (unchanged?1.0F:0.0F) - this.swingProgress;
      if(step < -maxStep) {
         step = -maxStep;
      }

      if(step > maxStep) {
         step = maxStep;
      }

      this.swingProgress += step;
      // The swap waits until the item is nearly lowered, so the old stack is seen going down and
      // the new one comes up in the following calls.
      if(this.swingProgress < 0.1F) {
         this.heldItem = current;
         this.lastSlot = player.inventory.currentItem;
      }

   }

   /**
    * Drops progress to 0 so later updates raise the item from the bottom; prevSwingProgress is
    * untouched, so frames before the next update interpolate from it toward 0.
    */
   public void resetSwingProgress() {
      this.swingProgress = 0.0F;
   }

   /**
    * Same effect as resetSwingProgress.
    */
   public void resetSwing() {
      this.swingProgress = 0.0F;
   }

   // Decodes the obfuscated string constants and builds the texture locations from them.
   static {
      // Four values are decoded in order; they land in fireTexture, texturePath,
      // enchantGlintTexture and itemTexture, in that order.
      String[] decoded = new String[4];
      int count = 0;
      String data = "";
      int dataLength = "".length();
      // Each chunk's length comes from the data character that follows the previous chunk.
      char chunkLength = '\u001c';
      int pos = -1;
      outer:
      while(true) {
         // The first data string is decoded with key 127 and the second with key 124.
         int key = 127;
         ++pos;
         String chunk = data.substring(pos, pos + chunkLength);
         int stage = -1;
         while(true) {
            String value = decode(key, toKeyChars(chunk));
            switch(stage) {
            case 0:
               decoded[count++] = value;
               if((pos += chunkLength) < dataLength) {
                  chunkLength = data.charAt(pos);
                  break;
               }

               texturePath = decoded[1];
               enchantGlintTexture = new ResourceLocation(decoded[2]);
               itemTexture = new ResourceLocation(decoded[3]);
               fireTexture = new ResourceLocation(decoded[0]);
               break outer;
            default:
               decoded[count++] = value;
               if((pos += chunkLength) < dataLength) {
                  chunkLength = data.charAt(pos);
                  continue outer;
               }

               // Once the first data string runs out, decoding moves to the second one and
               // switches to stage 0; when that one runs out, the fields are assigned.
               data = "";
               dataLength = "".length();
               chunkLength = '&';
               pos = -1;
               break;
            }

            key = 124;
            ++pos;
            chunk = data.substring(pos, pos + chunkLength);
            stage = 0;
         }
      }
   }

   /**
    * A one-character input has that character XORed with 0x61 before decoding; longer input passes
    * through unchanged.
    */
   private static char[] toKeyChars(String text) {
      char[] chars = text.toCharArray();
      if(chars.length < 2) {
         chars[0] ^= 0x61;
      }

      return chars;
   }

   /**
    * XORs each character with key ^ mask, where the mask cycles with period 7 by index. For
    * example, at index 8 (8 % 7 = 1) with key 127 the character is XORed with 127 ^ 104 = 23. The
    * result is interned.
    */
   private static String decode(int key, char[] chars) {
      for(int index = 0; index < chars.length; ++index) {
         int mask;
         switch(index % 7) {
         case 0:
            mask = 36;
            break;
         case 1:
            mask = 104;
            break;
         case 2:
            mask = 58;
            break;
         case 3:
            mask = 118;
            break;
         case 4:
            mask = 79;
            break;
         case 5:
            mask = 30;
            break;
         default:
            mask = 97;
            break;
         }

         chars[index] = (char)(chars[index] ^ (key ^ mask));
      }

      return new String(chars).intern();
   }
}

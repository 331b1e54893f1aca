package unnamed;

import java.util.Random;

import org.lwjgl.opengl.GL11;

public class RenderItemEntity extends RenderEntity {
   private static final ResourceLocation glintTexture;
   private static final ResourceLocation fallbackTexture;
   private BlockRendererDispatcher blockRenderer = new BlockRendererDispatcher();
   private Random random = new Random();
   public boolean colorEnabled = true;
   public float zLevel;
   public static boolean renderIn3D = false;
   private static final String textureKey;
   private static final String[] strings;

   // Decodes the string table in chunks, then sets up the texture locations.
   static {
      String[] decoded = new String[17];
      int index = 0;
      String packed = "";
      int packedLength = "".length();
      char chunkLength = '\u000e';
      int pos = -1;
      outer:
      while(true) {
         int key = 87;
         pos++;
         String chunk = packed.substring(pos, pos + chunkLength);
         int stage = -1;

         while(true) {
            String value = decode(key, unmask(chunk));
            switch(stage) {
            case 0:
               decoded[index++] = value;
               if((pos += chunkLength) < packedLength) {
                  chunkLength = packed.charAt(pos);
                  break;
               }

               strings = decoded;
               textureKey = strings[3];
               glintTexture = new ResourceLocation(strings[12]);
               fallbackTexture = new ResourceLocation(strings[9]);
               break outer;
            default:
               decoded[index++] = value;
               if((pos += chunkLength) < packedLength) {
                  chunkLength = packed.charAt(pos);
                  continue outer;
               }

               packed = "";
               packedLength = "".length();
               chunkLength = '\u0013';
               pos = -1;
               break;
            }

            key = 25;
            pos++;
            chunk = packed.substring(pos, pos + chunkLength);
            stage = 0;
         }
      }
   }

   public RenderItemEntity() {
      this.shadowSize = 0.15F;
      this.shadowOpacity = 0.75F;
   }

   public void renderDroppedItem(ItemDrop entity, double x, double y, double z, float yaw, float partialTicks) {
      ItemStack stack = entity.getItemStack();
      if(stack.getItem() != null) {
         this.renderEntityTexture(entity);
         TextureUploader.saveState(false, false, 1.0F);
         this.random.setSeed(187L);
         GL11.glPushMatrix();
         float bob = MathHelper.sinFast((entity.age + partialTicks) / 10.0F + entity.hoverOffset) * 0.1F + 0.1F;
         float spin = ((entity.age + partialTicks) / 20.0F + entity.hoverOffset) * 57.295776F;
         int copies = 1;
         if(entity.getItemStack().stackSize > 1) {
            copies = 2;
         }

         if(entity.getItemStack().stackSize > 5) {
            copies = 3;
         }

         if(entity.getItemStack().stackSize > 20) {
            copies = 4;
         }

         if(entity.getItemStack().stackSize > 40) {
            copies = 5;
         }

         GL11.glTranslatef((float)x, (float)y + bob, (float)z);
         GL11.glEnable(32826);
         if(stack.getMaxStackSize() == 0 && stack.getItem() instanceof BlockItem && BlockRendererDispatcher.renderItemIn3d(Block.fromItem(stack.getItem()).getRenderType())) {
            Block block = Block.fromItem(stack.getItem());
            GL11.glRotatef(spin, 0.0F, 1.0F, 0.0F);
            if(renderIn3D) {
               GL11.glScalef(1.25F, 1.25F, 1.25F);
               GL11.glTranslatef(0.0F, 0.05F, 0.0F);
               GL11.glRotatef(-90.0F, 0.0F, 1.0F, 0.0F);
            }

            float scale = 0.25F;
            int renderType = block.getRenderType();
            if(renderType == 1 || renderType == 19 || renderType == 12 || renderType == 2) {
               scale = 0.5F;
            }

            if(block.getLightOpacity() > 0) {
               GL11.glAlphaFunc(516, 0.1F);
               GL11.glEnable(3042);
               GlCompat.blendFunc(770, 771, 1, 0);
            }

            GL11.glScalef(scale, scale, scale);

            for(int copy = 0; copy < copies; ++copy) {
               GL11.glPushMatrix();
               if(copy > 0) {
                  GL11.glTranslatef((this.random.nextFloat() * 2.0F - 1.0F) * 0.2F / scale, (this.random.nextFloat() * 2.0F - 1.0F) * 0.2F / scale, (this.random.nextFloat() * 2.0F - 1.0F) * 0.2F / scale);
               }

               this.blockRenderer.renderBlockAsItem(block, stack.getItemDamage(), 1.0F);
               GL11.glPopMatrix();
            }

            if(block.getLightOpacity() > 0) {
               GL11.glDisable(3042);
            }
         } else if(stack.getMaxStackSize() == 1 && stack.getItem().isDyeable()) {
            if(renderIn3D) {
               GL11.glScalef(0.5128205F, 0.5128205F, 0.5128205F);
               GL11.glTranslatef(0.0F, -0.05F, 0.0F);
            } else {
               GL11.glScalef(0.5F, 0.5F, 0.5F);
            }

            for(int pass = 0; pass <= 1; ++pass) {
               this.random.setSeed(187L);
               PointAccess icon = stack.getItem().getIconByPass(stack.getItemDamage(), pass);
               if(this.colorEnabled) {
                  int color = stack.getItem().getColor(stack, pass);
                  float red = (float)(color >> 16 & 255) / 255.0F;
                  float green = (float)(color >> 8 & 255) / 255.0F;
                  float blue = (float)(color & 255) / 255.0F;
                  GL11.glColor4f(red, green, blue, 1.0F);
                  this.renderItemIcon(entity, icon, copies, partialTicks, red, green, blue);
               } else {
                  this.renderItemIcon(entity, icon, copies, partialTicks, 1.0F, 1.0F, 1.0F);
               }
            }
         } else {
            if(stack != null && stack.getItem() instanceof ItemDyeColor) {
               GL11.glAlphaFunc(516, 0.1F);
               GL11.glEnable(3042);
               GlCompat.blendFunc(770, 771, 1, 0);
            }

            if(renderIn3D) {
               GL11.glScalef(0.5128205F, 0.5128205F, 0.5128205F);
               GL11.glTranslatef(0.0F, -0.05F, 0.0F);
            } else {
               GL11.glScalef(0.5F, 0.5F, 0.5F);
            }

            PointAccess icon = stack.getItemProperties();
            if(this.colorEnabled) {
               int color = stack.getItem().getColor(stack, 0);
               float red = (float)(color >> 16 & 255) / 255.0F;
               float green = (float)(color >> 8 & 255) / 255.0F;
               float blue = (float)(color & 255) / 255.0F;
               this.renderItemIcon(entity, icon, copies, partialTicks, red, green, blue);
            } else {
               this.renderItemIcon(entity, icon, copies, partialTicks, 1.0F, 1.0F, 1.0F);
            }

            if(stack != null && stack.getItem() instanceof ItemDyeColor) {
               GL11.glDisable(3042);
            }
         }

         GL11.glDisable(32826);
         GL11.glPopMatrix();
         this.renderEntityTexture(entity);
         TextureUploader.restoreState();
      }
   }

   protected ResourceLocation getItemTexture(ItemDrop entity) {
      return this.renderManager.textureManager.getById(entity.getItemStack().getMaxStackSize());
   }

   public void renderItemIcon(ItemDrop entity, PointAccess icon, int copies, float partialTicks, float red, float green, float blue) {
      VertexBatch batch = VertexBatch.instance;
      if(icon == null) {
         ObjectCache registry = Minecraft.getRenderer().getObjectCache();
         icon = ((TextureMap)registry.getTexture(registry.getById(entity.getItemStack().getMaxStackSize()))).getSprite(strings[4]);
      }

      float minU = icon.getMinU();
      float maxU = icon.getMaxU();
      float minV = icon.getMinX();
      float maxV = icon.getMaxX();
      float quadSize = 1.0F;
      float offsetX = 0.5F;
      float offsetY = 0.25F;
      // Fancy graphics draw stacked 3D layers; otherwise flat quads facing the viewer.
      if(Minecraft.isFancyGraphics()) {
         GL11.glPushMatrix();
         if(renderIn3D) {
            GL11.glRotatef(180.0F, 0.0F, 1.0F, 0.0F);
         } else {
            GL11.glRotatef(((entity.age + partialTicks) / 20.0F + entity.hoverOffset) * 57.295776F, 0.0F, 1.0F, 0.0F);
         }

         float thickness = 0.0625F;
         float gap = 0.021875F;
         ItemStack stack = entity.getItemStack();
         int count = stack.stackSize;
         int layers;
         if(count < 2) {
            layers = 1;
         } else if(count < 16) {
            layers = 2;
         } else if(count < 32) {
            layers = 3;
         } else {
            layers = 4;
         }

         GL11.glTranslatef(-offsetX, -offsetY, -((thickness + gap) * (float)layers / 2.0F));

         for(int layer = 0; layer < layers; ++layer) {
            GL11.glTranslatef(0.0F, 0.0F, thickness + gap);
            if(stack.getMaxStackSize() == 0) {
               this.bindTexture(TextureMap.missingTextureLocation);
            } else {
               this.bindTexture(TextureMap.defaultLocation);
            }

            GL11.glColor4f(red, green, blue, 1.0F);
            ItemInHandRenderer.drawBox(batch, maxU, minV, minU, maxV, icon.getColumnCount(), icon.getRowCount(), thickness);
            if(stack.hasEffect()) {
               GL11.glDepthFunc(514);
               GL11.glDisable(2896);
               this.renderManager.textureManager.bindTexture(glintTexture);
               GL11.glEnable(3042);
               GL11.glBlendFunc(768, 1);
               float glintShade = 0.76F;
               GL11.glColor4f(0.75F * glintShade, 0.22F * glintShade, 0.17F * glintShade, 1.0F);
               GL11.glMatrixMode(5890);
               GL11.glPushMatrix();
               float glintScale = 0.125F;
               GL11.glScalef(glintScale, glintScale, glintScale);
               GL11.glTranslatef((float)(Minecraft.getTotalTime() % 3000L) / 3000.0F * 8.0F, 0.0F, 0.0F);
               GL11.glRotatef(-50.0F, 0.0F, 0.0F, 1.0F);
               ItemInHandRenderer.drawBox(batch, 0.0F, 0.0F, 1.0F, 1.0F, 255, 255, thickness);
               GL11.glPopMatrix();
               GL11.glPushMatrix();
               GL11.glScalef(glintScale, glintScale, glintScale);
               float glintShift = (float)(Minecraft.getTotalTime() % 4873L) / 4873.0F * 8.0F;
               GL11.glTranslatef(-glintShift, 0.0F, 0.0F);
               GL11.glRotatef(10.0F, 0.0F, 0.0F, 1.0F);
               ItemInHandRenderer.drawBox(batch, 0.0F, 0.0F, 1.0F, 1.0F, 255, 255, thickness);
               GL11.glPopMatrix();
               GL11.glMatrixMode(5888);
               GL11.glDisable(3042);
               GL11.glEnable(2896);
               GL11.glDepthFunc(515);
            } else if(stack.canRepair()) {
               GL11.glDepthFunc(514);
               GL11.glDisable(2896);
               this.renderManager.textureManager.bindTexture(glintTexture);
               GL11.glEnable(3042);
               GL11.glBlendFunc(768, 1);
               float glintShade = 0.76F;
               GL11.glColor4f(0.5F * glintShade, 0.25F * glintShade, 0.8F * glintShade, 1.0F);
               GL11.glMatrixMode(5890);
               GL11.glPushMatrix();
               float glintScale = 0.125F;
               GL11.glScalef(glintScale, glintScale, glintScale);
               GL11.glTranslatef((float)(Minecraft.getTotalTime() % 3000L) / 3000.0F * 8.0F, 0.0F, 0.0F);
               GL11.glRotatef(-50.0F, 0.0F, 0.0F, 1.0F);
               ItemInHandRenderer.drawBox(batch, 0.0F, 0.0F, 1.0F, 1.0F, 255, 255, thickness);
               GL11.glPopMatrix();
               GL11.glPushMatrix();
               GL11.glScalef(glintScale, glintScale, glintScale);
               GL11.glTranslatef(-((float)(Minecraft.getTotalTime() % 4873L) / 4873.0F * 8.0F), 0.0F, 0.0F);
               GL11.glRotatef(10.0F, 0.0F, 0.0F, 1.0F);
               ItemInHandRenderer.drawBox(batch, 0.0F, 0.0F, 1.0F, 1.0F, 255, 255, thickness);
               GL11.glPopMatrix();
               GL11.glMatrixMode(5888);
               GL11.glDisable(3042);
               GL11.glEnable(2896);
               GL11.glDepthFunc(515);
            }
         }

         GL11.glPopMatrix();
      } else {
         for(int copy = 0; copy < copies; ++copy) {
            GL11.glPushMatrix();
            if(copy > 0) {
               GL11.glTranslatef((this.random.nextFloat() * 2.0F - 1.0F) * 0.3F, (this.random.nextFloat() * 2.0F - 1.0F) * 0.3F, (this.random.nextFloat() * 2.0F - 1.0F) * 0.3F);
            }

            if(!renderIn3D) {
               GL11.glRotatef(180.0F - this.renderManager.playerViewY, 0.0F, 1.0F, 0.0F);
            }

            GL11.glColor4f(red, green, blue, 1.0F);
            batch.beginQuads();
            batch.setNormal(0.0F, 1.0F, 0.0F);
            batch.addVertexUV(0.0F - offsetX, 0.0F - offsetY, 0.0D, minU, maxV);
            batch.addVertexUV(quadSize - offsetX, 0.0F - offsetY, 0.0D, maxU, maxV);
            batch.addVertexUV(quadSize - offsetX, 1.0F - offsetY, 0.0D, maxU, minV);
            batch.addVertexUV(0.0F - offsetX, 1.0F - offsetY, 0.0D, minU, minV);
            batch.flush();
            GL11.glPopMatrix();
         }
      }
   }

   public void renderItemInInventory(GlyphTextRenderer font, ObjectCache registry, ItemStack stack, int x, int y) {
      int damage = stack.getItemDamage();
      PointAccess icon = stack.getItemProperties();
      if(stack.getMaxStackSize() == 0 && BlockRendererDispatcher.renderItemIn3d(Block.fromItem(stack.getItem()).getRenderType())) {
         registry.bindTexture(TextureMap.missingTextureLocation);
         Block block = Block.fromItem(stack.getItem());
         GL11.glEnable(3008);
         if(block.getLightOpacity() != 0) {
            GL11.glAlphaFunc(516, 0.1F);
            GL11.glEnable(3042);
            GlCompat.blendFunc(770, 771, 1, 0);
         } else {
            GL11.glAlphaFunc(516, 0.5F);
            GL11.glDisable(3042);
         }

         GL11.glPushMatrix();
         GL11.glTranslatef((float)(x - 2), (float)(y + 3), -3.0F + this.zLevel);
         GL11.glScalef(10.0F, 10.0F, 10.0F);
         GL11.glTranslatef(1.0F, 0.5F, 1.0F);
         GL11.glScalef(1.0F, 1.0F, -1.0F);
         GL11.glRotatef(210.0F, 1.0F, 0.0F, 0.0F);
         GL11.glRotatef(45.0F, 0.0F, 1.0F, 0.0F);
         int color = stack.getItem().getColor(stack, 0);
         float red = (float)(color >> 16 & 255) / 255.0F;
         float green = (float)(color >> 8 & 255) / 255.0F;
         float blue = (float)(color & 255) / 255.0F;
         if(this.colorEnabled) {
            GL11.glColor4f(red, green, blue, 1.0F);
         }

         GL11.glRotatef(-90.0F, 0.0F, 1.0F, 0.0F);
         this.blockRenderer.colorEnabled = this.colorEnabled;
         this.blockRenderer.renderBlockAsItem(block, damage, 1.0F);
         this.blockRenderer.colorEnabled = true;
         if(block.getLightOpacity() == 0) {
            GL11.glAlphaFunc(516, 0.1F);
         }

         GL11.glPopMatrix();
      } else if(stack.getItem().isDyeable()) {
         GL11.glDisable(2896);
         GL11.glEnable(3008);
         registry.bindTexture(TextureMap.defaultLocation);
         GL11.glDisable(3008);
         GL11.glDisable(3553);
         GL11.glEnable(3042);
         GlCompat.blendFunc(0, 0, 0, 0);
         GL11.glColorMask(false, false, false, true);
         GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
         VertexBatch batch = VertexBatch.instance;
         batch.beginQuads();
         batch.setColorRgb(-1);
         batch.addVertex((double)(x - 2), (double)(y + 18), (double)this.zLevel);
         batch.addVertex((double)(x + 18), (double)(y + 18), (double)this.zLevel);
         batch.addVertex((double)(x + 18), (double)(y - 2), (double)this.zLevel);
         batch.addVertex((double)(x - 2), (double)(y - 2), (double)this.zLevel);
         batch.flush();
         GL11.glColorMask(true, true, true, true);
         GL11.glEnable(3553);
         GL11.glEnable(3008);
         GlCompat.blendFunc(770, 771, 1, 0);

         for(int pass = 0; pass <= 1; ++pass) {
            PointAccess passIcon = stack.getItem().getIconByPass(damage, pass);
            int color = stack.getItem().getColor(stack, pass);
            float red = (float)(color >> 16 & 255) / 255.0F;
            float green = (float)(color >> 8 & 255) / 255.0F;
            float blue = (float)(color & 255) / 255.0F;
            if(this.colorEnabled) {
               GL11.glColor4f(red, green, blue, 1.0F);
            }

            this.drawIcon(x, y, passIcon, 16, 16);
         }

         GL11.glEnable(2896);
      } else {
         GL11.glDisable(2896);
         GL11.glEnable(3042);
         GlCompat.blendFunc(770, 771, 1, 0);
         ResourceLocation texture = registry.getById(stack.getMaxStackSize());
         registry.bindTexture(texture);
         if(icon == null) {
            icon = ((TextureMap)Minecraft.getRenderer().getObjectCache().getTexture(texture)).getSprite(strings[14]);
         }

         int color = stack.getItem().getColor(stack, 0);
         float red = (float)(color >> 16 & 255) / 255.0F;
         float green = (float)(color >> 8 & 255) / 255.0F;
         float blue = (float)(color & 255) / 255.0F;
         if(this.colorEnabled) {
            GL11.glColor4f(red, green, blue, 1.0F);
         }

         this.drawIcon(x, y, icon, 16, 16);
         GL11.glEnable(2896);
         GL11.glDisable(3042);
      }

      GL11.glEnable(2884);
   }

   public void renderInInventoryGlint(GlyphTextRenderer font, ObjectCache registry, ItemStack stack, int x, int y) {
      if(stack != null) {
         this.zLevel += 50.0F;

         try {
            this.renderItemInInventory(font, registry, stack, x, y);
         } catch (Throwable e) {
            CrashReport report = CrashReport.wrap(e, strings[0]);
            CrashReportSection section = report.addSection(strings[11]);
            section.addCallable(strings[2], new ProviderStringCallable(this, stack));
            section.addCallable(strings[13], new StringSupplierTask(this, stack));
            section.addCallable(strings[7], new ValueSupplier(this, stack));
            section.addCallable(strings[8], new ValueCallable(this, stack));
            throw new ReportedException(report);
         }

         if(stack.hasEffect()) {
            GL11.glDepthFunc(514);
            GL11.glDisable(2896);
            GL11.glDepthMask(false);
            registry.bindTexture(glintTexture);
            GL11.glEnable(3008);
            GL11.glEnable(3042);
            GL11.glColor4f(0.75F, 0.22F, 0.17F, 1.0F);
            this.renderGlintLayers(x * 431278612 + y * 32178161, x - 2, y - 2, 20, 20);
            GlCompat.blendFunc(770, 771, 1, 0);
            GL11.glDepthMask(true);
            GL11.glEnable(2896);
            GL11.glDepthFunc(515);
         } else if(stack.canRepair()) {
            GL11.glDepthFunc(514);
            GL11.glDisable(2896);
            GL11.glDepthMask(false);
            registry.bindTexture(glintTexture);
            GL11.glEnable(3008);
            GL11.glEnable(3042);
            GL11.glColor4f(0.5F, 0.25F, 0.8F, 1.0F);
            this.renderGlintLayers(x * 431278612 + y * 32178161, x - 2, y - 2, 20, 20);
            GlCompat.blendFunc(770, 771, 1, 0);
            GL11.glDepthMask(true);
            GL11.glEnable(2896);
            GL11.glDepthFunc(515);
         }

         this.zLevel -= 50.0F;
      }
   }

   public void renderInInventoryChecked(GlyphTextRenderer font, ObjectCache registry, ItemStack stack, int x, int y) {
      if(stack != null) {
         this.zLevel += 50.0F;

         try {
            this.renderItemInInventory(font, registry, stack, x, y);
         } catch (Throwable e) {
            CrashReport report = CrashReport.wrap(e, strings[16]);
            CrashReportSection section = report.addSection(strings[15]);
            section.addCallable(strings[5], new ItemDetailSupplier(this, stack));
            section.addCallable(strings[6], new ValueStringCallable(this, stack));
            section.addCallable(strings[10], new ItemStateSupplier(this, stack));
            section.addCallable(strings[1], new ValueCallable2(this, stack));
            throw new ReportedException(report);
         }

         this.zLevel -= 50.0F;
      }
   }

   private void renderGlintLayers(int seed, int x, int y, int width, int height) {
      for(int layer = 0; layer < 2; ++layer) {
         GlCompat.blendFunc(772, 1, 0, 0);
         float uScale = 0.00390625F;
         float vScale = 0.00390625F;
         float uOffset = (float)(Minecraft.getTotalTime() % (long)(3000 + layer * 1873)) / (3000.0F + (float)(layer * 1873)) * 256.0F;
         float vOffset = 0.0F;
         VertexBatch batch = VertexBatch.instance;
         float slant = 4.0F;
         if(layer == 1) {
            slant = -1.0F;
         }

         batch.beginQuads();
         batch.addVertexUV((double)(x + 0), (double)(y + height), (double)this.zLevel, (double)((uOffset + (float)height * slant) * uScale), (double)((vOffset + (float)height) * vScale));
         batch.addVertexUV((double)(x + width), (double)(y + height), (double)this.zLevel, (double)((uOffset + (float)width + (float)height * slant) * uScale), (double)((vOffset + (float)height) * vScale));
         batch.addVertexUV((double)(x + width), (double)(y + 0), (double)this.zLevel, (double)((uOffset + (float)width) * uScale), (double)((vOffset + 0.0F) * vScale));
         batch.addVertexUV((double)(x + 0), (double)(y + 0), (double)this.zLevel, (double)((uOffset + 0.0F) * uScale), (double)((vOffset + 0.0F) * vScale));
         batch.flush();
      }
   }

   public void renderItemOverlay(GlyphTextRenderer font, ObjectCache registry, ItemStack stack, int x, int y) {
      this.renderItemOverlayText(font, registry, stack, x, y, (String)null);
   }

   public void renderItemOverlayText(GlyphTextRenderer font, ObjectCache registry, ItemStack stack, int x, int y, String text) {
      if(stack == null) {
         return;
      }

      if(stack.stackSize > 1 || text != null) {
         String label = text == null ? String.valueOf(stack.stackSize) : text;
         GL11.glDisable(2896);
         GL11.glDisable(2929);
         GL11.glDisable(3042);
         font.drawString(label, x + 19 - 2 - font.getStringWidth(label), y + 6 + 3, 16777215);
         GL11.glEnable(2896);
         GL11.glEnable(2929);
      }

      if(stack.isBroken()) {
         int barWidth = (int)Math.round(13.0D - (double)stack.getDamageValue() * 13.0D / (double)stack.getMaxDamage());
         int shade = (int)Math.round(255.0D - (double)stack.getDamageValue() * 255.0D / (double)stack.getMaxDamage());
         GL11.glDisable(2896);
         GL11.glDisable(2929);
         GL11.glDisable(3553);
         GL11.glDisable(3008);
         GL11.glDisable(3042);
         VertexBatch batch = VertexBatch.instance;
         int barColor = 255 - shade << 16 | shade << 8;
         int backColor = (255 - shade) / 4 << 16 | 16128;
         this.drawColoredRect(batch, x + 2, y + 13, 13, 2, 0);
         this.drawColoredRect(batch, x + 2, y + 13, 12, 1, backColor);
         this.drawColoredRect(batch, x + 2, y + 13, barWidth, 1, barColor);
         GL11.glEnable(3042);
         GL11.glEnable(3008);
         GL11.glEnable(3553);
         GL11.glEnable(2896);
         GL11.glEnable(2929);
         GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      }
   }

   private void drawColoredRect(VertexBatch batch, int x, int y, int width, int height, int color) {
      batch.beginQuads();
      batch.setColorRgb(color);
      batch.addVertex((double)(x + 0), (double)(y + 0), 0.0D);
      batch.addVertex((double)(x + 0), (double)(y + height), 0.0D);
      batch.addVertex((double)(x + width), (double)(y + height), 0.0D);
      batch.addVertex((double)(x + width), (double)(y + 0), 0.0D);
      batch.flush();
   }

   public void drawIcon(int i, int i1, PointAccess pointAccess, int i2, int i3) {
      VertexBatch vertexBatch = VertexBatch.instance;
      vertexBatch.beginQuads();
      vertexBatch.addVertexUV((double)(i + 0), (double)(i1 + i3), (double)this.zLevel, (double)pointAccess.getMinU(), (double)pointAccess.getMaxX());
      vertexBatch.addVertexUV((double)(i + i2), (double)(i1 + i3), (double)this.zLevel, (double)pointAccess.getMaxU(), (double)pointAccess.getMaxX());
      vertexBatch.addVertexUV((double)(i + i2), (double)(i1 + 0), (double)this.zLevel, (double)pointAccess.getMaxU(), (double)pointAccess.getMinX());
      vertexBatch.addVertexUV((double)(i + 0), (double)(i1 + 0), (double)this.zLevel, (double)pointAccess.getMinU(), (double)pointAccess.getMinX());
      vertexBatch.flush();
   }

   @Override
   protected ResourceLocation getEntityTexture(Entity entity) {
      return this.getItemTexture((ItemDrop)entity);
   }

   @Override
   public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
      this.renderDroppedItem((ItemDrop)entity, x, y, z, yaw, partialTicks);
   }

   private static char[] unmask(String value) {
      char[] chars = value.toCharArray();
      if(chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 53);
      }

      return chars;
   }

   private static String decode(int key, char[] chars) {
      for(int i = 0; i < chars.length; ++i) {
         int mask;
         switch(i % 7) {
         case 0:
            mask = 41;
            break;
         case 1:
            mask = 86;
            break;
         case 2:
            mask = 86;
            break;
         case 3:
            mask = 104;
            break;
         case 4:
            mask = 22;
            break;
         case 5:
            mask = 15;
            break;
         default:
            mask = 53;
         }

         chars[i] = (char)(chars[i] ^ (key ^ mask));
      }

      return new String(chars).intern();
   }
}

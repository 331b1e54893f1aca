package unnamed;

import org.lwjgl.opengl.GL11;

public abstract class RenderEntity {
   public RenderManager renderManager;
   private static int[] renderState;
   private static final String[] DECODED_STRINGS;
   private final ResourceLocation textureLocation;
   public static final ResourceLocation SHADOW_TEXTURE;
   public BlockRendererDispatcher blockRenderer = new BlockRendererDispatcher();
   public float shadowSize;
   public float shadowOpacity = 1.0F;
   public boolean enabled = false;
   private static final String CHECK_STRING;

   public RenderEntity() {
      this.textureLocation = new ResourceLocation(DECODED_STRINGS[1]);
   }

   public abstract void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks);

   protected abstract ResourceLocation getEntityTexture(Entity entity);

   public boolean isEnabled() {
      return this.enabled;
   }

   public void renderEntityTexture(Entity entity) {
      this.bindTexture(this.getEntityTexture(entity));
   }

   public void bindEntityTexture(Entity entity) {
      this.renderEntityTexture(entity);
   }

   public void bindTexture(ResourceLocation location) {
      this.renderManager.textureManager.bindTexture(location);
   }

   public void renderFire(Entity entity, double x, double y, double z, float partialTicks) {
      int[] state = getRenderStateArray();
      GL11.glDisable('\u0b50');
      PointAccess firstIcon = Blocks.SHADOW_SOURCE.getIcon(0);
      PointAccess secondIcon = Blocks.SHADOW_SOURCE.getIcon(1);
      int[] stateCopy = state;
      GL11.glPushMatrix();
      GL11.glTranslatef((float)x, (float)y, (float)z);
      float scale = entity.width * 1.4F;
      GL11.glScalef(scale, scale, scale);
      VertexBatch batch = VertexBatch.instance;
      float halfWidth = 0.5F;
      float offsetX = 0.0F;
      float remainingHeight = entity.height / scale;
      float offsetY = (float)(entity.posY - entity.boundingBox.minY);
      GL11.glRotatef(-this.renderManager.playerViewY, 0.0F, 1.0F, 0.0F);
      GL11.glTranslatef(0.0F, 0.0F, -0.3F + (float)((int)remainingHeight) * 0.02F);
      GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      float depth = 0.0F;
      int layer = 0;
      batch.beginQuads();
      // without a render state the height is tested before each layer, otherwise the first layer is drawn unchecked
      boolean checkHeight = stateCopy == null;

      while (true) {
         if (checkHeight) {
            if (!(remainingHeight > 0.0F)) {
               batch.flush();
               GL11.glPopMatrix();
               GL11.glEnable('\u0b50');
               return;
            }

            checkHeight = false;
            continue;
         }

         PointAccess icon = layer % 2 == 0 ? firstIcon : secondIcon;
         this.bindTexture(TextureMap.missingTextureLocation);
         float minU = icon.getMinU();
         float minV = icon.getMinX();
         float maxU = icon.getMaxU();
         float maxV = icon.getMaxX();
         if (layer / 2 % 2 == 0) {
            float swap = maxU;
            maxU = minU;
            minU = swap;
         }

         batch.addVertexUV((double)(halfWidth - offsetX), (double)(0.0F - offsetY), (double)depth, (double)maxU, (double)maxV);
         batch.addVertexUV((double)(-halfWidth - offsetX), (double)(0.0F - offsetY), (double)depth, (double)minU, (double)maxV);
         batch.addVertexUV((double)(-halfWidth - offsetX), (double)(1.4F - offsetY), (double)depth, (double)minU, (double)minV);
         batch.addVertexUV((double)(halfWidth - offsetX), (double)(1.4F - offsetY), (double)depth, (double)maxU, (double)minV);
         remainingHeight -= 0.45F;
         offsetY -= 0.45F;
         halfWidth *= 0.9F;
         depth += 0.03F;
         ++layer;
         checkHeight = true;
      }
   }

   public void renderShadow(Entity entity, double x, double y, double z, float opacity, float partialTicks) {
      int[] state = getRenderStateArray();
      if (!ArrayUtils2.isReducedDetail() || !GLCapabilities.fancyGraphics) {
         GL11.glEnable('\u0be2');
         GL11.glBlendFunc('\u0302', '\u0303');
         this.renderManager.textureManager.bindTexture(SHADOW_TEXTURE);
         World2 world = this.getWorld();
         GL11.glDepthMask(false);
         float size = this.shadowSize;
         if (entity instanceof Monster) {
            Monster monster = (Monster)entity;
            size *= monster.getEyeHeightFactor();
            if (monster.isChild()) {
               size *= 0.5F;
            }
         }

         double entityX = entity.prevPosX + (entity.posX - entity.prevPosX) * (double)partialTicks;
         double entityY = entity.prevPosY + (entity.posY - entity.prevPosY) * (double)partialTicks + (double)entity.getYOffset();
         double entityZ = entity.prevPosZ + (entity.posZ - entity.prevPosZ) * (double)partialTicks;
         int minX = MathHelper2.floorDoubleInt(entityX - (double)size);
         int maxX = MathHelper2.floorDoubleInt(entityX + (double)size);
         int minY = MathHelper2.floorDoubleInt(entityY - (double)size);
         int maxY = MathHelper2.floorDoubleInt(entityY);
         int minZ = MathHelper2.floorDoubleInt(entityZ - (double)size);
         int maxZ = MathHelper2.floorDoubleInt(entityZ + (double)size);
         double offsetX = x - entityX;
         double offsetY = y - entityY;
         double offsetZ = z - entityZ;
         VertexBatch batch = VertexBatch.instance;
         batch.beginQuads();
         int blockX = minX;
         // without a render state every loop tests its bound first, otherwise its first pass runs unchecked
         boolean skipX = state == null;

         while (true) {
            if (!skipX) {
               int blockY = minY;
               boolean checkY = state == null;

               while (true) {
                  if (checkY) {
                     if (blockY > maxY) {
                        break;
                     }

                     checkY = false;
                     continue;
                  }

                  int blockZ = minZ;
                  boolean checkZ = state == null;

                  while (true) {
                     if (checkZ) {
                        if (blockZ > maxZ) {
                           break;
                        }

                        checkZ = false;
                        continue;
                     }

                     Block block = world.getBlock(blockX, blockY - 1, blockZ);
                     if (block.getMaterial() != Material.MATERIAL_STONE && world.getLightLevel(blockX, blockY, blockZ) > 3) {
                        this.renderBlockShadow(block, x, y + entity.getYOffset(), z, blockX, blockY, blockZ, opacity, size, offsetX, offsetY + entity.getYOffset(), offsetZ);
                     }

                     ++blockZ;
                     checkZ = true;
                  }

                  ++blockY;
                  checkY = true;
               }

               ++blockX;
            }

            if (blockX > maxX) {
               batch.flush();
               GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
               GL11.glDisable('\u0be2');
               GL11.glDepthMask(true);
               return;
            }

            skipX = false;
         }
      }
   }

   public World2 getWorld() {
      return this.renderManager.world;
   }

   public void renderBlockShadow(Block block, double x, double y, double z, int blockX, int blockY, int blockZ, float opacity, float size, double offsetX, double offsetY, double offsetZ) {
      VertexBatch batch = VertexBatch.instance;
      if (block.isNormalCube()) {
         double alpha = ((double)opacity - (y - ((double)blockY + offsetY)) / 2.0) * 0.5 * this.getWorld().getBrightness(blockX, blockY, blockZ);
         if (alpha >= 0.0) {
            if (alpha > 1.0) {
               alpha = 1.0;
            }

            batch.setColor(1.0F, 1.0F, 1.0F, (float)alpha);
            double minX = (double)blockX + block.getMinX() + offsetX;
            double maxX = (double)blockX + block.getMaxX() + offsetX;
            double minY = (double)blockY + block.getMinY() + offsetY + 0.015625;
            double minZ = (double)blockZ + block.getMinZ() + offsetZ;
            double maxZ = (double)blockZ + block.getMaxZ() + offsetZ;
            float minU = (float)((x - minX) / 2.0 / (double)size + 0.5);
            float maxU = (float)((x - maxX) / 2.0 / (double)size + 0.5);
            float minV = (float)((z - minZ) / 2.0 / (double)size + 0.5);
            float maxV = (float)((z - maxZ) / 2.0 / (double)size + 0.5);
            batch.addVertexUV(minX, minY, minZ, (double)minU, (double)minV);
            batch.addVertexUV(minX, minY, maxZ, (double)minU, (double)maxV);
            batch.addVertexUV(maxX, minY, maxZ, (double)maxU, (double)maxV);
            batch.addVertexUV(maxX, minY, minZ, (double)maxU, (double)minV);
         }
      }
   }

   public static void renderBoundingBoxAt(AxisAlignedBB box, double x, double y, double z) {
      GL11.glDisable('\u0de1');
      VertexBatch batch = VertexBatch.instance;
      GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      batch.beginQuads();
      batch.setOffset(x, y, z);
      int[] state = getRenderStateArray();
      batch.setNormal(0.0F, 0.0F, -1.0F);
      batch.addVertex((double)box.minX, (double)box.maxY, (double)box.minZ);
      batch.addVertex((double)box.maxX, (double)box.maxY, (double)box.minZ);
      batch.addVertex((double)box.maxX, (double)box.minY, (double)box.minZ);
      batch.addVertex((double)box.minX, (double)box.minY, (double)box.minZ);

      batch.setNormal(0.0F, 0.0F, 1.0F);
      batch.addVertex((double)box.minX, (double)box.minY, (double)box.maxZ);
      batch.addVertex((double)box.maxX, (double)box.minY, (double)box.maxZ);
      batch.addVertex((double)box.maxX, (double)box.maxY, (double)box.maxZ);
      batch.addVertex((double)box.minX, (double)box.maxY, (double)box.maxZ);

      batch.setNormal(0.0F, -1.0F, 0.0F);
      batch.addVertex((double)box.minX, (double)box.minY, (double)box.minZ);
      batch.addVertex((double)box.maxX, (double)box.minY, (double)box.minZ);
      batch.addVertex((double)box.maxX, (double)box.minY, (double)box.maxZ);
      batch.addVertex((double)box.minX, (double)box.minY, (double)box.maxZ);

      batch.setNormal(0.0F, 1.0F, 0.0F);
      batch.addVertex((double)box.minX, (double)box.maxY, (double)box.maxZ);
      batch.addVertex((double)box.maxX, (double)box.maxY, (double)box.maxZ);
      batch.addVertex((double)box.maxX, (double)box.maxY, (double)box.minZ);
      batch.addVertex((double)box.minX, (double)box.maxY, (double)box.minZ);

      batch.setNormal(-1.0F, 0.0F, 0.0F);
      batch.addVertex((double)box.minX, (double)box.minY, (double)box.maxZ);
      batch.addVertex((double)box.minX, (double)box.maxY, (double)box.maxZ);
      batch.addVertex((double)box.minX, (double)box.maxY, (double)box.minZ);
      batch.addVertex((double)box.minX, (double)box.minY, (double)box.minZ);

      batch.setNormal(1.0F, 0.0F, 0.0F);
      batch.addVertex((double)box.maxX, (double)box.minY, (double)box.minZ);
      batch.addVertex((double)box.maxX, (double)box.maxY, (double)box.minZ);
      batch.addVertex((double)box.maxX, (double)box.maxY, (double)box.maxZ);
      batch.addVertex((double)box.maxX, (double)box.minY, (double)box.maxZ);

      batch.setOffset(0.0, 0.0, 0.0);
      batch.flush();
      GL11.glEnable('\u0de1');
      if (state != null) {
         Entity.setDebugCounter(Entity.getDebugCounter() + 1);
      }

   }

   public static void renderBoundingBox(AxisAlignedBB box) {
      VertexBatch batch = VertexBatch.instance;
      batch.beginQuads();
      batch.addVertex((double)box.minX, (double)box.maxY, (double)box.minZ);
      batch.addVertex((double)box.maxX, (double)box.maxY, (double)box.minZ);
      batch.addVertex((double)box.maxX, (double)box.minY, (double)box.minZ);
      batch.addVertex((double)box.minX, (double)box.minY, (double)box.minZ);
      batch.addVertex((double)box.minX, (double)box.minY, (double)box.maxZ);
      batch.addVertex((double)box.maxX, (double)box.minY, (double)box.maxZ);
      batch.addVertex((double)box.maxX, (double)box.maxY, (double)box.maxZ);
      batch.addVertex((double)box.minX, (double)box.maxY, (double)box.maxZ);
      batch.addVertex((double)box.minX, (double)box.minY, (double)box.minZ);
      batch.addVertex((double)box.maxX, (double)box.minY, (double)box.minZ);
      batch.addVertex((double)box.maxX, (double)box.minY, (double)box.maxZ);
      batch.addVertex((double)box.minX, (double)box.minY, (double)box.maxZ);
      batch.addVertex((double)box.minX, (double)box.maxY, (double)box.maxZ);
      batch.addVertex((double)box.maxX, (double)box.maxY, (double)box.maxZ);
      batch.addVertex((double)box.maxX, (double)box.maxY, (double)box.minZ);
      batch.addVertex((double)box.minX, (double)box.maxY, (double)box.minZ);
      batch.addVertex((double)box.minX, (double)box.minY, (double)box.maxZ);
      batch.addVertex((double)box.minX, (double)box.maxY, (double)box.maxZ);
      batch.addVertex((double)box.minX, (double)box.maxY, (double)box.minZ);
      batch.addVertex((double)box.minX, (double)box.minY, (double)box.minZ);
      batch.addVertex((double)box.maxX, (double)box.minY, (double)box.minZ);
      batch.addVertex((double)box.maxX, (double)box.maxY, (double)box.minZ);
      batch.addVertex((double)box.maxX, (double)box.maxY, (double)box.maxZ);
      batch.addVertex((double)box.maxX, (double)box.minY, (double)box.maxZ);
      batch.flush();
   }

   public void setRenderManager(RenderManager renderManager) {
      this.renderManager = renderManager;
   }

   public boolean isStatic() {
      return false;
   }

   public void renderShadowAndFire(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
      if (this.renderManager.gameSettings.entityShadows && this.shadowSize > 0.0F && !entity.isInvisible()) {
         double light = this.renderManager.getLightLevel(entity.posX, entity.posY, entity.posZ);
         light = (1.0 - light / 256.0) * (double)this.shadowOpacity;
         float opacity = (float)light;
         if (opacity > 0.0F) {
            this.renderShadow(entity, x, y, z, opacity, partialTicks);
         }
      }

      if (entity.isBurning()) {
         this.renderFire(entity, x, y, z, partialTicks);
      }

   }

   public GlyphTextRenderer getFontRenderer() {
      return this.renderManager.getFontRenderer();
   }

   public void handlePacket(IIconRegister register) {
   }

   public void renderLivingLabel(Entity entity, String text, double x, double y, double z, int maxDistance) {
      int[] state = getRenderStateArray();
      double distanceSq = entity.getDistanceSqToEntity(this.renderManager.renderViewEntity);
      if (distanceSq <= (double)(maxDistance * maxDistance)) {
         boolean hasEntry = ResourceManager.getInstance().contains(EnumChatFormatting.stripFormatting(text));
         NamedEntry2 entry = !hasEntry ? null : ResourceManager.getInstance().get(EnumChatFormatting.stripFormatting(text));
         boolean hasSession = Game.getSessionData().getLabels().get(EnumChatFormatting.stripFormatting(text)) != null;
         SessionEntry session = !hasSession ? null : (SessionEntry)Game.getSessionData().getLabels().get(EnumChatFormatting.stripFormatting(text));
         boolean isNamed = Game.getSessionData().getNames().contains(EnumChatFormatting.stripFormatting(text));
         // without a render state the first matching replacement wins
         replaceText: {
            if (hasEntry) {
               text = entry.getValue();
               if (state == null) {
                  break replaceText;
               }
            }

            if (hasSession) {
               if (isNamed) {
                  text = DECODED_STRINGS[2];
                  if (state == null) {
                     break replaceText;
                  }
               }

               text = String.valueOf(session.getAddress()) + session.getName();
            }
         }

         GlyphTextRenderer fontRenderer = this.getFontRenderer();
         float scale = 0.016666668F * 1.6F;
         GL11.glPushMatrix();
         GL11.glTranslatef((float)x + 0.0F, (float)y + entity.height + 0.5F + (hasEntry ? (float)(entry.getAliases().length - 1) * 0.1F : (hasSession ? 0.12F : 0.0F)), (float)z);
         GL11.glNormal3f(0.0F, 1.0F, 0.0F);
         GL11.glRotatef(-this.renderManager.playerViewY, 0.0F, 1.0F, 0.0F);
         GL11.glRotatef(this.renderManager.playerViewX, 1.0F, 0.0F, 0.0F);
         GL11.glScalef(-scale, -scale, scale);
         GL11.glDisable('\u0b50');
         GL11.glDepthMask(false);
         GL11.glDisable('\u0b71');
         GL11.glEnable('\u0be2');
         GlCompat.blendFunc('\u0302', '\u0303', 1, 0);
         VertexBatch batch = VertexBatch.instance;
         double textY = 0.0;
         GL11.glDisable('\u0de1');
         batch.beginQuads();
         int halfWidth = fontRenderer.getStringWidth(text) / 2;
         batch.setColor(0.0F, 0.0F, 0.0F, 0.25F);
         batch.addVertex((double)(-halfWidth - 1), (double)(-1.0 + textY), 0.0);
         batch.addVertex((double)(-halfWidth - 1), (double)(8.0 + textY), 0.0);
         batch.addVertex((double)(halfWidth + 1), (double)(8.0 + textY), 0.0);
         batch.addVertex((double)(halfWidth + 1), (double)(-1.0 + textY), 0.0);
         batch.flush();
         if (hasSession && entity instanceof AbstractPlayer) {
            this.renderHealthBar((AbstractPlayer)entity, text);
         }

         GL11.glEnable('\u0de1');
         fontRenderer.drawStringIfEnabled(text, -fontRenderer.getStringWidth(text) / 2, (int)textY, 553648127);
         GL11.glEnable('\u0b71');
         GL11.glDepthMask(true);
         fontRenderer.drawStringIfEnabled(text, -fontRenderer.getStringWidth(text) / 2, (int)textY, -1);
         if (hasEntry) {
            GL11.glScaled(0.35, 0.35, 0.35);
            int line = 0;
            // with a render state the first line is drawn before the bound is tested
            boolean skipCheck = state != null;

            while(skipCheck || line < entry.getAliases().length) {
               skipCheck = false;
               String alias = entry.getAliases()[line];
               fontRenderer.drawString(alias, -fontRenderer.getStringWidth(alias) / 2, 25 + line * 12, -1);
               ++line;
            }
         }

         if (hasSession) {
            GL11.glScaled(0.65, 0.65, 0.65);
            fontRenderer.drawString(session.getHost(), -fontRenderer.getStringWidth(session.getHost()) / 2, 15, -1);
            GL11.glScaled(1.0, 1.0, 1.0);
            drawBadge: {
               if (session.getLevel() > 0) {
                  GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
                  Minecraft.getRenderEngine().getTextureManager().bindTexture(this.textureLocation);
                  this.drawTexturedRect(-16, -52, 0, 0, 32, 36, 32, 36);
                  GL11.glScaled(1.5, 1.5, 1.5);
                  fontRenderer.drawStringIfEnabled(session.getLevel() + "", -fontRenderer.getStringWidth(" " + session.getLevel()) / 2, -26, -1);
                  if (state == null) {
                     break drawBadge;
                  }
               }

               if (session.isRecent()) {
                  ResourceLocation skin = Game.getSessionData().getSkinLocation(session.getRetries());
                  if (skin != null) {
                     GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
                     Minecraft.getRenderEngine().getTextureManager().bindTexture(skin);
                     this.drawTexturedRect(-20, -52, 0, 0, 40, 40, 40, 40);
                  }
               }
            }
         }

         GL11.glEnable('\u0b50');
         GL11.glDisable('\u0be2');
         GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
         GL11.glPopMatrix();
      }

   }

   public void renderHealthBar(AbstractPlayer player, String text) {
      VertexBatch batch = VertexBatch.instance;
      float health = player.getHealth();
      float absorption = player.getAbsorptionAmount();
      float halfWidth = (float)(this.getFontRenderer().getStringWidth(text) / 2);
      float healthOffset = halfWidth - health / player.getMaxHealth() * halfWidth;
      if (healthOffset > halfWidth) {
         healthOffset = halfWidth;
      }

      float absorptionOffset = halfWidth - absorption / 40.0F * halfWidth;
      if (absorptionOffset > halfWidth) {
         absorptionOffset = halfWidth;
      }

      int red = health >= 15.0F ? 46 : (health >= 10.0F ? 243 : (health >= 5.0F ? 231 : 192));
      int green = health >= 15.0F ? 204 : (health >= 10.0F ? 156 : (health >= 5.0F ? 76 : 57));
      int blue = health >= 15.0F ? 113 : (health >= 10.0F ? 18 : (health >= 5.0F ? 60 : 43));
      batch.beginQuads();
      batch.setColor(0.0F, 0.0F, 0.0F, 1.0F);
      batch.addVertex((double)(-halfWidth - 1.0F), -2.5, 0.0);
      batch.addVertex((double)(-halfWidth - 1.0F), -1.5, 0.0);
      batch.addVertex((double)(halfWidth + 1.0F), -1.5, 0.0);
      batch.addVertex((double)(halfWidth + 1.0F), -2.5, 0.0);
      batch.flush();
      if (health > 0.0F) {
         batch.beginQuads();
         batch.setColor(red, green, blue, 255);
         batch.addVertex((double)(-halfWidth - 1.0F), -2.5, 0.0);
         batch.addVertex((double)(-halfWidth - 1.0F), -1.5, 0.0);
         batch.addVertex((double)(halfWidth - healthOffset * 2.0F + 1.0F), -1.5, 0.0);
         batch.addVertex((double)(halfWidth - healthOffset * 2.0F + 1.0F), -2.5, 0.0);
         batch.flush();
      }

      if (absorption > 0.0F) {
         batch.beginQuads();
         batch.setColor(243, 196, 15, 255);
         batch.addVertex((double)(-halfWidth - 1.0F), -2.5, 0.0);
         batch.addVertex((double)(-halfWidth - 1.0F), -1.5, 0.0);
         batch.addVertex((double)(halfWidth - absorptionOffset * 2.0F + 1.0F), -1.5, 0.0);
         batch.addVertex((double)(halfWidth - absorptionOffset * 2.0F + 1.0F), -2.5, 0.0);
         batch.flush();
      }

   }

   public void drawTexturedRect(int x, int y, int u, int v, int width, int height, int textureWidth, int textureHeight) {
      float scaleU = 1.0F / (float)textureWidth;
      float scaleV = 1.0F / (float)textureHeight;
      VertexBatch batch = VertexBatch.instance;
      batch.beginQuads();
      batch.addVertexUV((double)(x + 0), (double)(y + height), 0.0, (double)((float)(u + 0) * scaleU), (double)((float)(v + height) * scaleV));
      batch.addVertexUV((double)(x + width), (double)(y + height), 0.0, (double)((float)(u + width) * scaleU), (double)((float)(v + height) * scaleV));
      batch.addVertexUV((double)(x + width), (double)(y + 0), 0.0, (double)((float)(u + width) * scaleU), (double)((float)(v + 0) * scaleV));
      batch.addVertexUV((double)(x + 0), (double)(y + 0), 0.0, (double)((float)(u + 0) * scaleU), (double)((float)(v + 0) * scaleV));
      batch.flush();
   }

   public static void setRenderState(int[] renderState) {
      RenderEntity.renderState = renderState;
   }

   public static int[] getRenderStateArray() {
      return renderState;
   }

   private static char[] toXorChars(String str) {
      char[] result = str.toCharArray();
      if (result.length < 2) {
         result[0] ^= 110;
      }
      return result;
   }

   private static String decodeXorString(int key, char[] data) {
      int length = data.length;
      int i = 0;
      while (true) {
         if (length <= i) {
            return new String(data).intern();
         }
         int ch = i % 7;
         int k;
         switch (ch) {
            case 0: k = 94; break;
            case 1: k = 115; break;
            case 2: k = 36; break;
            case 3: k = 9; break;
            case 4: k = 99; break;
            case 5: k = 51; break;
            default: k = 110; break;
         }
         data[i] ^= (char)(key ^ k);
         i++;
      }
   }

   static {
      String[] strings = new String[4];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char partLength = '\u0018';
      int index = -1;
      setRenderState(null);
      // unpacks two length-prefixed blocks, the first with key 109 and the second with key 89
      int key = 109;
      boolean lastBlock = false;

      while (true) {
         index++;
         strings[count++] = decodeXorString(key, toXorChars(packed.substring(index, index + partLength)));
         if ((index += partLength) < packedLength) {
            partLength = packed.charAt(index);
            continue;
         }

         if (lastBlock) {
            break;
         }

         packed = "";
         packedLength = "".length();
         partLength = '\u000e';
         index = -1;
         key = 89;
         lastBlock = true;
      }

      DECODED_STRINGS = strings;
      CHECK_STRING = DECODED_STRINGS[3];
      SHADOW_TEXTURE = new ResourceLocation(DECODED_STRINGS[0]);
   }
}

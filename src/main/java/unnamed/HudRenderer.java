/*
 * Draws the in-game overlay each frame on top of the world: screen-wide tints, the hotbar and
 * crosshair, health, armour, food, air and mount icons, the experience or jump bar, the held-item
 * name, debug text, a timed centre message, the sidebar scoreboard, chat, and either a player list
 * or a profile panel while the player-list key is held. render runs once per frame and reads
 * fields that tick advances once per game tick (ticks, overlayMessageTime, heldItemNameTime,
 * lastHeldItem, xpPopupTicks, idleTimer), so fades count whole ticks while motion is smoothed with
 * partialTicks. Many loops and labelled blocks test GuiDrawUtils.getRenderMode() or
 * getTextOffset(); with a zero render mode they behave as plain bounded loops and early-exit
 * branches. Texts, profiler section names and texture paths are looked up by index in the strings
 * table, which the static initializer fills once.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.awt.Color;
import java.text.DecimalFormat;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.lwjgl.opengl.GL11;

public class HudRenderer extends GuiDrawUtils {
   /**
    * Filled only by the static initializer and then read by index for profiler sections, text
    * prefixes, a number pattern and texture paths.
    */
   private static final String[] strings;
   private static final ResourceLocation vignetteTexture;
   private static final ResourceLocation widgetsTexture;
   private static final ResourceLocation portalTexture;
   /**
    * Re-seeded from ticks in renderStatusBars, so the shaking of hearts and food icons is the same
    * for every frame within one tick.
    */
   private final Random random;
   private final Minecraft minecraft;
   /**
    * Created in the constructor, drawn from render with the tick count, and handed out unchanged
    * by getChatGui.
    */
   private final ChatGui overlayRenderer;
   /**
    * Advanced once per call to tick; it drives the regeneration heart wave, the random seed, the
    * food shake rhythm and chat drawing.
    */
   private int ticks;
   private String overlayMessage;
   /**
    * Set to 60 by setOverlayMessage and lowered by one per tick; render fades the message out over
    * its last 20 ticks.
    */
   private int overlayMessageTime;
   private boolean overlayRainbow;
   /**
    * Smoothed vignette strength that renderVignette moves one percent of the way toward its target
    * on each call.
    */
   public float vignetteBrightness;
   /**
    * Ticks left to show the held item's name; tick sets it to 40 when the held stack changes and
    * render fades it over the last 10.
    */
   private int heldItemNameTime;
   /**
    * Stack held on the previous tick, compared with the current stack in tick to detect a change.
    */
   private ItemStack lastHeldItem;
   public static final RenderItemEntity itemRenderer;
   private static final String label;
   /**
    * Counts down only in the CROSSPLAY_MINAGE mode; at zero, with no screen open, tick resets it
    * to 36000 and opens a RedirectCountdownScreen.
    */
   private int idleTimer;
   /**
    * Lowered by one per tick while positive; reaching 1 triggers a single presence update, after
    * which it stops at 0.
    */
   public int xpPopupTicks;
   /**
    * Formats the kills-to-deaths ratio on the profile panel with the pattern from strings[36].
    */
   private DecimalFormat percentFormat;
   /**
    * Time in milliseconds of the last release of the player-list key while the list was not
    * showing; a new press within 150 ms of it switches to the player list.
    */
   private long lastToggleTime;
   /**
    * Key state from the previous frame, used to see the moment of release.
    */
   private boolean wasPlayerListKeyDown;
   /**
    * True from a quick second press until that press is released; while true the player list
    * replaces the profile panel.
    */
   private boolean showingPlayerList;
   /**
    * Colours of the profile panel's top bar and the short line under the player model.
    */
   private int titleBarColor;
   private int titleLineColor;
   /**
    * Smoothed yaw and pitch for the overlay sway; -1 marks them as not yet set so
    * renderOverlayMessages seeds them from the player's rotation on first use.
    */
   public float animX;
   public float animY;

   /**
    * Only stores the client and sets starting values; no drawing state is touched until render is
    * called.
    */
   public HudRenderer(Minecraft minecraft) {
      this.random = new Random();
      this.overlayMessage = "";
      this.vignetteBrightness = 1.0F;
      // Starts the idle countdown at its full length of 36000 ticks.
      this.idleTimer = 36000;
      // Starts the popup countdown at 160 ticks, so the single update in tick happens 159 ticks
      // after construction.
      this.xpPopupTicks = 160;
      this.percentFormat = new DecimalFormat(strings[36]);
      this.lastToggleTime = 0L;
      this.showingPlayerList = false;
      this.titleBarColor = (new Color(192, 57, 43)).getRGB();
      this.titleLineColor = (new Color(255, 255, 255)).getRGB();
      this.animX = -1.0F;
      this.animY = -1.0F;
      this.minecraft = minecraft;
      this.overlayRenderer = new ChatGui(minecraft);
   }

   /**
    * Draws the whole overlay for one frame; the screen size used everywhere comes from a
    * ScaledResolution of the display, and every GL state change inside a section is undone before
    * the next section starts.
    */
   public void render(float partialTicks, boolean hasScreen, int width, int height) {
      int renderMode = GuiDrawUtils.getRenderMode();
      ScaledResolution resolution = new ScaledResolution(this.minecraft, this.minecraft.displayWidth, this.minecraft.displayHeight);
      int scaledWidth = resolution.getWidth();
      int scaledHeight = resolution.getHeight();
      GlyphTextRenderer font = this.minecraft.fontRenderer;
      // Switches to the 2D overlay projection before anything is drawn.
      this.minecraft.entityRenderer.setupOverlayRendering();
      // 3042 is GL_BLEND; it is enabled before the early return, so a hidden HUD still leaves
      // blending on.
      GL11.glEnable(3042);
      if (Game.getInstance().isHudHidden()) {
         return;
      }

      // The vignette is drawn only with fancy graphics; renderVignette restores the usual
      // source-alpha blend itself when it ends.
      if (Minecraft.isFancyGraphicsEnabled()) {
         this.renderVignette(this.minecraft.player.getBrightness(partialTicks), scaledWidth, scaledHeight);
         if (renderMode != 0) {
            GlCompat.blendFunc(770, 771, 1, 0);
         }
      } else {
         GlCompat.blendFunc(770, 771, 1, 0);
      }

      ItemStack helmet = this.minecraft.player.inventory.armorItemInSlot(3);
      // Only in first person with the pumpkin block worn in armour slot 3 is the full-screen
      // texture in portalTexture laid over the view.
      if (this.minecraft.gameSettings.thirdPersonView == 0 && helmet != null && helmet.getItem() == Item2.getItemFromBlock(Blocks.pumpkin)) {
         this.renderPortalOverlay(scaledWidth, scaledHeight);
      }

      if (!this.minecraft.player.isPotionActive(Potion.NAUSEA)) {
         // Interpolates between the last two tick values; for example prevUseProgress 0.2,
         // useProgress 0.4 and partialTicks 0.5 give 0.3, and only a positive value draws the
         // overlay.
         float portalTime = this.minecraft.player.prevUseProgress + (this.minecraft.player.useProgress - this.minecraft.player.prevUseProgress) * partialTicks;
         if (portalTime > 0.0F) {
            this.renderFireOverlay(portalTime, scaledWidth, scaledHeight);
         }
      }

      // Overlay messages and HUD elements are drawn before the hotbar, so the hotbar lies on top
      // of them.
      this.renderOverlayMessages(scaledWidth, scaledHeight);
      if (!this.minecraft.playerController.isHotbarHidden() && !Game.getInstance().isHudHidden()) {
         GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
         this.minecraft.getTextureManager().bindTexture(widgetsTexture);
         PlayerInventory inventory = this.minecraft.player.inventory;
         // A depth of -90 keeps the hotbar strip behind the item models drawn into it later.
         this.zLevel = -90.0F;
         // The 182-by-22 hotbar strip is centred horizontally and sits on the bottom edge.
         this.drawTexturedRect(scaledWidth / 2 - 91, scaledHeight - 22, 0, 0, 182, 22);
         // The 24-by-22 selection frame moves 20 pixels per slot and is shifted one pixel left and
         // up so it overlaps the strip's edges; slot 3 lands at width/2 - 92 + 60.
         this.drawTexturedRect(scaledWidth / 2 - 91 - 1 + inventory.currentItem * 20, scaledHeight - 22 - 1, 0, 22, 24, 22);
         this.minecraft.getTextureManager().bindTexture(quaternaryTexture);
         GL11.glEnable(3042);
         // GL_ONE_MINUS_DST_COLOR with GL_ONE_MINUS_SRC_COLOR inverts what is behind the 16-pixel
         // crosshair so it stays visible on any background.
         GlCompat.blendFunc(775, 769, 1, 0);
         this.drawTexturedRect(scaledWidth / 2 - 7, scaledHeight / 2 - 7, 0, 0, 16, 16);
         GlCompat.blendFunc(770, 771, 1, 0);
         this.minecraft.profiler.startSection(strings[34]);
         // Also rebinds quaternaryTexture when it draws, which the status icons drawn next rely
         // on.
         this.renderProgressBar();
         this.minecraft.profiler.endSection();
         if (this.minecraft.playerController.shouldDrawHud()) {
            this.renderStatusBars(scaledWidth, scaledHeight);
         }

         this.minecraft.profiler.startSection(strings[10]);
         // 32826 is GL_RESCALE_NORMAL, kept on with item lighting while the nine hotbar item
         // models are drawn.
         GL11.glEnable(32826);
         GlState2.enableItemLighting();
         int slot = 0;
         // with the render mode flag set, the first pass runs before the bound is checked
         for (boolean skipCheck = renderMode != 0; skipCheck || slot < 9; skipCheck = false) {
            // Items sit 20 pixels apart starting at width/2 - 88, three pixels above the strip's
            // inner bottom edge.
            this.renderHotbarSlot(slot, scaledWidth / 2 - 90 + slot * 20 + 2, scaledHeight - 16 - 3, partialTicks);
            ++slot;
         }

         GlState2.disableItemLighting();
         GL11.glDisable(32826);
         this.minecraft.profiler.endSection();
         GL11.glDisable(3042);
      }

      if (this.minecraft.player.getSleepTimer() > 0) {
         this.minecraft.profiler.startSection(strings[8]);
         // Depth test (2929) and alpha test (3008) are turned off so the dark full-screen sleep
         // tint covers everything.
         GL11.glDisable(2929);
         GL11.glDisable(3008);
         int sleepTimer = this.minecraft.player.getSleepTimer();
         // The fade rises from 0 to 1 over the first 100 ticks of sleep and then falls by 0.1 per
         // tick; a timer of 105 gives 0.5.
         float sleepFade = sleepTimer / 100.0F;
         if (sleepFade > 1.0F) {
            sleepFade = 1.0F - (sleepTimer - 100) / 10.0F;
         }

         // 220 times the fade goes into the top byte as alpha, and the constant supplies the
         // tint's colour.
         drawRectColor(0, 0, scaledWidth, scaledHeight, (int)(220.0F * sleepFade) << 24 | 1052704);
         GL11.glEnable(3008);
         GL11.glEnable(2929);
         this.minecraft.profiler.endSection();
      }

      GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      int barLeft = scaledWidth / 2 - 91;
      // While riding, the jump-charge bar takes the place of the experience bar; with a zero
      // render mode the block is left so the experience bar and level are not drawn as well.
      bars: {
         if (this.minecraft.player.isInVehicle()) {
            this.minecraft.profiler.startSection(strings[35]);
            this.minecraft.getTextureManager().bindTexture(quaternaryTexture);
            float jumpPower = this.minecraft.player.getChargeProgress();
            int barWidth = 182;
            // Fill width is the charge times 183, so a charge of 0.5 fills 91 pixels; nothing is
            // drawn over the empty bar at 0.
            int filled = (int)(jumpPower * (barWidth + 1));
            int barTop = scaledHeight - 32 + 3;
            this.drawTexturedRect(barLeft, barTop, 0, 84, barWidth, 5);
            if (filled > 0) {
               this.drawTexturedRect(barLeft, barTop, 0, 89, filled, 5);
            }

            this.minecraft.profiler.endSection();
            if (renderMode == 0) {
               break bars;
            }
         }

         if (this.minecraft.playerController.isSurvivalOrAdventure()) {
            this.minecraft.profiler.startSection(strings[44]);
            this.minecraft.getTextureManager().bindTexture(quaternaryTexture);
            // The bar is drawn only when the level has a positive cap; the level number is drawn
            // whenever the level is above zero.
            if (this.minecraft.player.xpBarCap() > 0) {
               int barWidth = 182;
               int filled = (int)(this.minecraft.player.experienceProgress * (barWidth + 1));
               int barTop = scaledHeight - 32 + 3;
               this.drawTexturedRect(barLeft, barTop, 0, 64, barWidth, 5);
               if (filled > 0) {
                  this.drawTexturedRect(barLeft, barTop, 0, 69, filled, 5);
               }
            }

            this.minecraft.profiler.endSection();
            if (this.minecraft.player.experienceLevel > 0) {
               this.minecraft.profiler.startSection(strings[48]);
               boolean highlighted = false;
               int levelColor = highlighted ? 16777215 : 8453920;
               String level = "" + this.minecraft.player.experienceLevel;
               // Centred horizontally, just above the bar, at scaledHeight - 35.
               int levelX = (scaledWidth - font.getStringWidth(level)) / 2;
               int levelY = scaledHeight - 31 - 4;
               // Four black copies one pixel off in each direction form an outline before the
               // coloured number is drawn over them.
               font.drawStringIfEnabled(level, levelX + 1, levelY, 0);
               font.drawStringIfEnabled(level, levelX - 1, levelY, 0);
               font.drawStringIfEnabled(level, levelX, levelY + 1, 0);
               font.drawStringIfEnabled(level, levelX, levelY - 1, 0);
               font.drawStringIfEnabled(level, levelX, levelY, levelColor);
               this.minecraft.profiler.endSection();
            }
         }
      }

      if (this.minecraft.gameSettings.heldItemTooltips) {
         this.minecraft.profiler.startSection(strings[32]);
         // Needs both a positive countdown and a remembered stack, which tick maintains.
         if (this.heldItemNameTime > 0 && this.lastHeldItem != null) {
            String itemName = this.lastHeldItem.getDisplayName();
            int nameX = (scaledWidth - font.getStringWidth(itemName)) / 2;
            int nameY = scaledHeight - 59;
            // Moves the name 14 pixels lower when the status icons are not drawn, filling their
            // empty space.
            if (!this.minecraft.playerController.shouldDrawHud()) {
               nameY += 14;
            }

            // The name stays opaque until the last 10 ticks: a countdown of 40 gives 1024, clamped
            // to 255, while 5 gives 128.
            int alpha = (int)(this.heldItemNameTime * 256.0F / 10.0F);
            if (alpha > 255) {
               alpha = 255;
            }

            if (alpha > 0) {
               GL11.glPushMatrix();
               GL11.glEnable(3042);
               GlCompat.blendFunc(770, 771, 1, 0);
               // White text with the fade placed in the alpha byte.
               font.drawString(itemName, nameX, nameY, 16777215 + (alpha << 24));
               GL11.glDisable(3042);
               GL11.glPopMatrix();
            }
         }

         this.minecraft.profiler.endSection();
      }

      if (this.minecraft.gameSettings.showDebugInfo) {
         this.minecraft.profiler.startSection(strings[0]);
         GL11.glPushMatrix();
         font.drawString(strings[57] + this.minecraft.debug, 2, 2, 16777215);
         // The three runtime figures are read separately, so they can describe slightly different
         // moments.
         long maxMemory = Runtime.getRuntime().maxMemory();
         long totalMemory = Runtime.getRuntime().totalMemory();
         long usedMemory = totalMemory - Runtime.getRuntime().freeMemory();
         // Used heap is shown as a percentage of the maximum and in MiB; 512 MiB used of 2048
         // reads 25 percent.
         String memoryLine = strings[62] + usedMemory * 100L / maxMemory + strings[29] + usedMemory / 1024L / 1024L + strings[33] + maxMemory / 1024L / 1024L + strings[19];
         int debugColor = 14737632;
         // Both memory lines are right-aligned two pixels from the edge.
         drawString(font, memoryLine, scaledWidth - font.getStringWidth(memoryLine) - 2, 2, debugColor);
         String allocatedLine = strings[38] + totalMemory * 100L / maxMemory + strings[31] + totalMemory / 1024L / 1024L + strings[50];
         drawString(font, allocatedLine, scaledWidth - font.getStringWidth(allocatedLine) - 2, 12, debugColor);
         int blockX = MathHelper2.floorDoubleInt(this.minecraft.player.posX);
         int blockY = MathHelper2.floorDoubleInt(this.minecraft.player.posY);
         int blockZ = MathHelper2.floorDoubleInt(this.minecraft.player.posZ);
         // The X and Z lines are left out in the CROSSPLAY_MINAGE mode, the Y line is always
         // shown, and hidesCoordinates swaps each number for a fixed text.
         if (Client.getInstance().getMode() != ProfileLookup.CROSSPLAY_MINAGE) {
            drawString(font, strings[49] + (Client.getInstance().hidesCoordinates() ? strings[42] : blockX), 2, 22, debugColor);
         }

         drawString(font, strings[6] + (Client.getInstance().hidesCoordinates() ? strings[64] : blockY), 2, 32, debugColor);
         if (Client.getInstance().getMode() != ProfileLookup.CROSSPLAY_MINAGE) {
            drawString(font, strings[15] + (Client.getInstance().hidesCoordinates() ? strings[64] : blockZ), 2, 42, debugColor);
         }

         // The biome line appears only when the block under the player is loaded.
         if (this.minecraft.world != null && this.minecraft.world.blockExists(blockX, blockY, blockZ)) {
            Chunk chunk = this.minecraft.world.getChunkFromBlockCoords(blockX, blockZ);
            // Masking with 15 gives the position inside the 16-wide chunk; -1 becomes 15.
            drawString(font, strings[39] + chunk.getBiome(blockX & 15, blockZ & 15, this.minecraft.world.getBiomeProvider()).name, 2, 62, debugColor);
         }

         // Turns yaw into a quarter-turn index by rounding yaw/90 and keeping two bits; yaw 100
         // gives 1 and yaw -90 gives 3.
         int facing = MathHelper2.floorDoubleInt(this.minecraft.player.rotationYaw * 4.0F / 360.0F + 0.5D) & 3;
         drawString(font, strings[40] + OrientationTables.NAMES[facing].replaceAll(strings[28], strings[51]).replaceAll(strings[17], strings[47]).replaceAll(strings[25], strings[43]).replaceAll(strings[52], strings[3]), 2, 72, debugColor);
         drawString(font, strings[21] + Client.getInstance().getMode().getName(), 2, 82, debugColor);
         GL11.glPopMatrix();
         this.minecraft.profiler.endSection();
      }

      if (this.overlayMessageTime > 0) {
         this.minecraft.profiler.startSection(strings[37]);
         // Alpha is remaining times 12.75, so the 60-tick message is opaque for its first 40 ticks
         // and fades over the last 20; at alpha 8 or less it is skipped.
         float remaining = this.overlayMessageTime - partialTicks;
         int alpha = (int)(remaining * 255.0F / 20.0F);
         if (alpha > 255) {
            alpha = 255;
         }

         if (alpha > 8) {
            GL11.glPushMatrix();
            // Moves the origin to the centre line at scaledHeight - 68, so the text is drawn
            // centred around 0.
            GL11.glTranslatef(scaledWidth / 2, scaledHeight - 68, 0.0F);
            GL11.glEnable(3042);
            GlCompat.blendFunc(770, 771, 1, 0);
            int messageColor = 16777215;
            if (this.overlayRainbow) {
               // The hue shifts as the remaining time falls, and masking to 24 bits leaves the
               // alpha byte free.
               messageColor = Color.HSBtoRGB(remaining / 50.0F, 0.7F, 0.6F) & 16777215;
            }

            // The shift and mask keep only the top byte for alpha, added to the plain RGB colour.
            font.drawStringIfEnabled(this.overlayMessage, -font.getStringWidth(this.overlayMessage) / 2, -4, messageColor + (alpha << 24 & -16777216));
            GL11.glDisable(3042);
            GL11.glPopMatrix();
         }

         this.minecraft.profiler.endSection();
      }

      // Slot 1 is the sidebar objective; this line expects a world to exist.
      ContainerEntry sidebar = this.minecraft.world.getScoreboard().getSlot(1);
      if (sidebar != null) {
         this.renderScoreboard(sidebar, scaledHeight, scaledWidth, font);
      }

      GL11.glEnable(3042);
      GlCompat.blendFunc(770, 771, 1, 0);
      // Alpha test is off and the origin is moved to 48 pixels above the bottom while chat is
      // drawn.
      GL11.glDisable(3008);
      GL11.glPushMatrix();
      GL11.glTranslatef(0.0F, scaledHeight - 48, 0.0F);
      this.minecraft.profiler.startSection(strings[11]);
      this.overlayRenderer.drawChat(this.ticks);
      this.minecraft.profiler.endSection();
      GL11.glPopMatrix();
      // Slot 0 is the objective whose scores are shown beside names in the player list.
      ContainerEntry listObjective = this.minecraft.world.getScoreboard().getSlot(0);
      boolean playerListDown = this.minecraft.gameSettings.keyBindPlayerList.isKeyDown();
      if (playerListDown) {
         // A press counts as a double tap only when it starts more than 0 and under 150 ms after
         // the last recorded release; the flag then stays set for as long as the key is held.
         if (System.currentTimeMillis() - this.lastToggleTime > 0L && System.currentTimeMillis() - this.lastToggleTime < 150L) {
            this.showingPlayerList = true;
         }
      }

      // On release the time is recorded only if the list was not showing, so releasing the player
      // list cannot start another double tap.
      if (this.wasPlayerListKeyDown && !playerListDown) {
         if (!this.showingPlayerList) {
            this.lastToggleTime = System.currentTimeMillis();
         }

         this.showingPlayerList = false;
         this.wasPlayerListKeyDown = false;
      }

      this.wasPlayerListKeyDown = playerListDown;
      // In single player the overlay appears only with a second player or a list objective.
      if (playerListDown && (!this.minecraft.isSingleplayer() || this.minecraft.player.sendQueue.playerInfoList.size() > 1 || listObjective != null)) {
         this.minecraft.profiler.startSection(strings[14]);
         List lines = Lists.newArrayList();
         if (this.showingPlayerList) {
            Flags2 netHandler = this.minecraft.player.sendQueue;
            List playerInfos = netHandler.playerInfoList;
            int maxPlayers = netHandler.currentServerMaxPlayers;
            // Adds columns until no more than 20 rows are needed; 50 slots gives 2 columns of 25
            // and then 3 columns of 17.
            int rows = maxPlayers;
            int columns = 1;
            for (boolean skipCheck = renderMode != 0; skipCheck || rows > 20; skipCheck = false) {
               ++columns;
               rows = (maxPlayers + columns - 1) / columns;
            }

            // Columns share 300 pixels but none is wider than 150, so one column is 150 and three
            // are 100.
            int columnWidth = 300 / columns;
            if (columnWidth > 150) {
               columnWidth = 150;
            }

            int listLeft = (scaledWidth - columns * columnWidth) / 2;
            int listTop = 10;
            // Integer.MIN_VALUE as an ARGB colour is half-transparent black, drawn one pixel
            // beyond the grid on the left and top.
            drawRectColor(listLeft - 1, listTop - 1, listLeft + columnWidth * columns, listTop + 9 * rows, Integer.MIN_VALUE);
            int entryIndex = 0;
            for (boolean skipCheck = renderMode != 0; skipCheck || entryIndex < maxPlayers; skipCheck = false) {
               // Entries fill the grid row by row; with 3 columns, index 4 is column 1 of row 1.
               int entryX = listLeft + entryIndex % columns * columnWidth;
               int entryY = listTop + entryIndex / columns * 9;
               // Every slot up to the server's maximum gets a background, but only connected
               // players get a name.
               drawRectColor(entryX, entryY, entryX + columnWidth - 1, entryY + 8, 553648127);
               GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
               GL11.glEnable(3008);
               if (entryIndex < playerInfos.size()) {
                  ScoreEntry info = (ScoreEntry)playerInfos.get(entryIndex);
                  String playerName = ProfileSource.formatName(this.minecraft.world.getScoreboard().getAliasHandler(info.name), info.name);
                  font.drawString(playerName, entryX, entryY, 16777215);
                  if (listObjective != null) {
                     int scoreLeft = entryX + font.getStringWidth(playerName) + 5;
                     // The score's right edge leaves 12 pixels for the ping icon plus a 5-pixel
                     // gap, and the score is drawn only if more than 5 pixels remain after the
                     // name.
                     int scoreRight = entryX + columnWidth - 12 - 5;
                     if (scoreRight - scoreLeft > 5) {
                        Counter score = listObjective.getContainer().getOrCreateState(info.name, listObjective);
                        String scoreText = "" + EnumChatFormatting.YELLOW + score.getCount();
                        font.drawString(scoreText, scoreRight - font.getStringWidth(scoreText), entryY, 16777215);
                     }
                  }

                  GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
                  this.minecraft.getTextureManager().bindTexture(quaternaryTexture);
                  int pingColumn = 0;
                  int pingRow;
                  // Ping rows: negative time is row 5, under 150 ms row 0, under 300 row 1, under
                  // 600 row 2, under 1000 row 3, else row 4; 450 ms picks the icon at v = 192.
                  pingIcon: {
                     if (info.responseTime < 0) {
                        pingRow = 5;
                        if (renderMode == 0) {
                           break pingIcon;
                        }
                     }

                     if (info.responseTime < 150) {
                        pingRow = 0;
                        if (renderMode == 0) {
                           break pingIcon;
                        }
                     }

                     if (info.responseTime < 300) {
                        pingRow = 1;
                        if (renderMode == 0) {
                           break pingIcon;
                        }
                     }

                     if (info.responseTime < 600) {
                        pingRow = 2;
                        if (renderMode == 0) {
                           break pingIcon;
                        }
                     }

                     if (info.responseTime < 1000) {
                        pingRow = 3;
                        if (renderMode != 0) {
                           pingRow = 4;
                        }
                     } else {
                        pingRow = 4;
                     }
                  }

                  // The icon is raised 100 units in depth while drawn and then lowered back,
                  // leaving zLevel as it was.
                  this.zLevel += 100.0F;
                  this.drawTexturedRect(entryX + columnWidth - 12, entryY, 0 + pingColumn * 10, 176 + pingRow * 8, 10, 8);
                  this.zLevel -= 100.0F;
               }

               ++entryIndex;
            }
         }

         GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
         // 2896 is GL_LIGHTING, turned off before the panel's text and model.
         GL11.glDisable(2896);
         GL11.glEnable(3008);
         // A single hold shows the profile panel, whose lines depend on the client mode; AUCUN
         // adds none with a zero render mode.
         if (!this.showingPlayerList) {
            // with the render mode flag set, each case runs on into the next
            switch (Client.getInstance().getMode()) {
            case AUCUN:
               if (renderMode == 0) {
                  break;
               }
            case FACTION:
            case FACTION_CHEAT:
               lines.add(strings[24] + Client.getInstance().getGroupName());
               lines.add(strings[45] + (int)Client.getInstance().getBalance() + "");
               // Kills and deaths are divided as doubles, so zero deaths gives infinity or NaN,
               // which DecimalFormat prints with its own symbols instead of throwing.
               lines.add(strings[27] + (Client.getInstance().getKills() > 1 ? "" : "") + strings[60] + (Client.getInstance().getDeaths() > 1 ? "" : "") + strings[59] + Client.getInstance().getKills() + "" + Client.getInstance().getDeaths() + "" + this.percentFormat.format((double)Client.getInstance().getKills() / Client.getInstance().getDeaths()));
               lines.add(strings[23] + Client.getInstance().getMode().getName() + strings[4] + this.minecraft.player.sendQueue.playerInfoList.size() + "");
               lines.add(strings[1] + this.minecraft.debug);
               if (renderMode == 0) {
                  break;
               }
            case CROSSPLAY_MINAGE:
               lines.add(strings[55] + Client.getInstance().getMode().getName() + strings[18] + this.minecraft.player.sendQueue.playerInfoList.size() + "");
               lines.add(strings[63] + Client.getInstance().getPoints());
               lines.add(strings[46] + this.minecraft.debug);
               if (renderMode == 0) {
                  break;
               }
            case CROSSPLAY_PVP:
               lines.add(strings[55] + Client.getInstance().getMode().getName() + strings[18] + this.minecraft.player.sendQueue.playerInfoList.size() + "");
               lines.add(strings[46] + this.minecraft.debug);
               if (renderMode == 0) {
                  break;
               }
            case HCF:
               lines.add(strings[61] + Client.getInstance().getPoints() + "");
               lines.add(strings[16] + (Client.getInstance().getKills() > 1 ? "" : "") + strings[7] + (Client.getInstance().getDeaths() > 1 ? "" : "") + strings[9] + Client.getInstance().getKills() + "" + Client.getInstance().getDeaths() + "" + this.percentFormat.format((double)Client.getInstance().getKills() / Client.getInstance().getDeaths()));
               lines.add(strings[13] + Client.getInstance().getGroupName());
               lines.add(strings[46] + this.minecraft.debug);
               break;
            default:
               break;
            }

            // The background grows with the line count: five lines make it reach y = 191.
            drawRectColor(scaledWidth / 2 - 125, 20, scaledWidth / 2 + 125, 126 + lines.size() * 10 + 15, Integer.MIN_VALUE);
            // A 2-pixel coloured bar sits on top of the background, and a 100-pixel line is drawn
            // under the player model.
            drawRectColor(scaledWidth / 2 - 125, 18, scaledWidth / 2 + 125, 20, this.titleBarColor);
            drawRectColor(scaledWidth / 2 - 50, 125, scaledWidth / 2 + 50, 126, this.titleLineColor);
            // Draws the player's model centred at y = 120 with size 45, facing straight ahead.
            DrawUtils.drawEntity(scaledWidth / 2, 120, 45, 0.0F, 0.0F, this.minecraft.player);
            int lineIndex = 0;
            for (boolean skipCheck = renderMode != 0; skipCheck || lineIndex < lines.size(); skipCheck = false) {
               // Lines start at y = 135, 10 pixels apart, matching the background height.
               drawCenteredString(font, (String)lines.get(lineIndex), scaledWidth / 2, 135 + lineIndex * 10, -1);
               ++lineIndex;
            }
         }
      }
   }

   /**
    * Draws a textured rectangle whose u, v, width and height are in pixels of a texture of the
    * given size; with a 256-pixel texture, u = 16 becomes 0.0625.
    */
   public void drawTexturedQuad(int x, int y, int u, int v, int width, int height, int textureWidth, int textureHeight) {
      float uScale = 1.0F / textureWidth;
      float vScale = 1.0F / textureHeight;
      VertexBatch batch = VertexBatch.instance;
      batch.beginQuads();
      // Corners go bottom-left, bottom-right, top-right, top-left, all at the current zLevel.
      batch.addVertexUV(x + 0, y + height, this.zLevel, (u + 0) * uScale, (v + height) * vScale);
      batch.addVertexUV(x + width, y + height, this.zLevel, (u + width) * uScale, (v + height) * vScale);
      batch.addVertexUV(x + width, y + 0, this.zLevel, (u + width) * uScale, (v + 0) * vScale);
      batch.addVertexUV(x + 0, y + 0, this.zLevel, (u + 0) * uScale, (v + 0) * vScale);
      batch.flush();
   }

   /**
    * Draws a stack with item lighting turned on just for this call.
    */
   public void drawItemStack(int x, int y, ItemStack stack) {
      GlState2.enableItemLighting();
      itemRenderer.renderInInventoryGlint(this.minecraft.fontRenderer, this.minecraft.getTextureManager(), stack, x, y);
      GlState2.disableItemLighting();
   }

   /**
    * Draws the sidebar only when it holds 15 scores or fewer; with more, nothing is drawn.
    */
   private void renderScoreboard(ContainerEntry objective, int height, int width, GlyphTextRenderer font) {
      int renderMode = GuiDrawUtils.getRenderMode();
      ComponentRegistry scoreboard = objective.getContainer();
      Collection scores = scoreboard.getStatesFor(objective);
      if (scores.size() <= 15) {
         // The first pass finds the widest of the title and every name-plus-score text, so all
         // rows share one width.
         int maxWidth = font.getStringWidth(objective.getDisplayName());
         Iterator iterator = scores.iterator();
         for (boolean skipCheck = renderMode != 0; skipCheck || iterator.hasNext(); skipCheck = false) {
            Counter score = (Counter)iterator.next();
            ProfileSource team = scoreboard.getAliasHandler(score.getPlayerName());
            maxWidth = Math.max(maxWidth, font.getStringWidth(ProfileSource.formatName(team, score.getPlayerName()) + strings[54] + EnumChatFormatting.RED + score.getCount()));
         }

         int totalHeight = scores.size() * font.lineHeight;
         // Rows are stacked upward from height/2 plus a third of their total height; 9 rows with a
         // line height of 9 start at height/2 + 27.
         int bottom = height / 2 + totalHeight / 3;
         int margin = 3;
         // The block is right-aligned with a 3-pixel margin, and its right edge sits 2 pixels
         // outside that margin.
         int left = width - maxWidth - margin;
         int line = 0;
         Iterator lineIterator = scores.iterator();
         for (boolean skipCheck = renderMode != 0; skipCheck || lineIterator.hasNext(); skipCheck = false) {
            Counter score = (Counter)lineIterator.next();
            ++line;
            String playerName = ProfileSource.formatName(scoreboard.getAliasHandler(score.getPlayerName()), score.getPlayerName());
            String points = "" + EnumChatFormatting.RED + score.getCount();
            // Each score takes the next row up, so the first score in the collection is at the
            // bottom.
            int lineY = bottom - line * font.lineHeight;
            int right = width - margin + 2;
            drawRectColor(left - 2, lineY, right, lineY + font.lineHeight, 1342177280);
            font.drawStringIfEnabled(playerName, left, lineY, 553648127);
            font.drawStringIfEnabled(points, right - font.getStringWidth(points), lineY, 553648127);
            // After the topmost row, the title strip is drawn above it and centred on the block's
            // width.
            if (line == scores.size()) {
               String title = objective.getDisplayName();
               drawRectColor(left - 2, lineY - font.lineHeight - 1, right, lineY - 1, 1610612736);
               drawRectColor(left - 2, lineY - 1, right, lineY, 1342177280);
               font.drawStringIfEnabled(title, left + maxWidth / 2 - font.getStringWidth(title) / 2, lineY - font.lineHeight, 553648127);
            }
         }
      }
   }

   /**
    * Draws the mode item grid, the timed formatter texts, the swaying HUD elements and the
    * connection overlay inside one profiler section and one matrix push that is popped at the end.
    */
   public void renderOverlayMessages(int width, int height) {
      this.minecraft.profiler.startSection(strings[12]);
      GL11.glPushMatrix();
      GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      int renderMode = GuiDrawUtils.getRenderMode();
      // Only in the CROSSPLAY_MINAGE mode are the game's items shown as a grid in the top-right
      // corner.
      if (Client.getInstance().getMode() == ProfileLookup.CROSSPLAY_MINAGE) {
         List items = Game.getInstance().getItems();
         if (items != null && !items.isEmpty()) {
            int itemIndex = 0;
            for (boolean skipCheck = renderMode != 0; skipCheck || itemIndex < items.size(); skipCheck = false) {
               PlayerSummary2 entry = (PlayerSummary2)items.get(itemIndex);
               if (entry != null) {
                  // Five items per row, filled right to left 20 pixels apart; index 7 is row 1,
                  // second from the right, at width - 40 and y = 23.
                  int row = itemIndex / 5;
                  int itemX = width - (itemIndex - row * 5 + 1) * 20;
                  int itemY = 3 + row * 20;
                  drawRectColor(itemX - 1, itemY - 1, itemX + 18, itemY + 18, Integer.MIN_VALUE);
                  RenderUtil.drawEntry(itemX, itemY, new ItemStack(entry.getItem(), entry.getAmount()));
               }

               ++itemIndex;
            }
         }
      }

      // Goes through every PacketType constant; each visible one that is not bottom-aligned is
      // drawn scaled at its own height.
      PacketType[] formatters = PacketType.values();
      int count = formatters.length;
      int index = 0;
      for (boolean skipCheck = renderMode != 0; skipCheck || index < count; skipCheck = false) {
         PacketType formatter = formatters[index];
         drawn: {
            if (formatter.isVisible() && !formatter.isBottomAligned()) {
               GL11.glPushMatrix();
               GL11.glScaled(formatter.scale, formatter.scale, formatter.scale);
               // Alpha is 25.6 per remaining unit plus 25, capped at 255, so a message stays
               // faintly visible at zero time left.
               int alpha = (int)(formatter.getRemainingTime() * 256.0D / 10.0D) + 25;
               if (alpha > 255) {
                  alpha = 255;
               }

               if (alpha > 0) {
                  // Positions are divided by the scale so they land at the intended screen point
                  // after glScaled; at scale 2 the centre of a 400-wide screen becomes 100.
                  this.minecraft.fontRenderer.drawString(formatter.message, (int)(width / 2 / formatter.scale) - this.minecraft.fontRenderer.getStringWidth(formatter.message) / 2, (int)(formatter.height / formatter.scale), 16777215 + (alpha << 24));
               }

               GL11.glPopMatrix();
               // With a zero render mode a formatter drawn here is not looked at again for the tip
               // line.
               if (renderMode == 0) {
                  break drawn;
               }
            }

            // The ASTUCES text is drawn unscaled at 60 pixels above the bottom, and only when tips
            // are enabled.
            if (formatter.isVisible() && formatter.equals(PacketType.ASTUCES) && Client.getInstance().areTipsEnabled()) {
               int alpha = (int)(formatter.getRemainingTime() * 256.0D / 10.0D) + 25;
               if (alpha > 255) {
                  alpha = 255;
               }

               if (alpha > 0) {
                  this.minecraft.fontRenderer.drawString(formatter.message, width / 2 - this.minecraft.fontRenderer.getStringWidth(formatter.message) / 2, height - 60, 16777215 + (alpha << 24));
               }
            }
         }

         ++index;
      }

      // The first call, or any call that finds a -1, seeds the smoothed angles from the current
      // rotation.
      if (this.animX == -1.0F || this.animY == -1.0F) {
         this.animX = this.minecraft.player.rotationYaw;
         this.animY = this.minecraft.player.rotationPitch;
      }

      float yawDelta = this.minecraft.player.rotationYaw - this.animX;
      float pitchDelta = this.minecraft.player.rotationPitch - this.animY;
      // Each call closes a sixth of the gap; after a 36-degree turn the gap left is 30, giving a
      // sway of about -5.5 pixels.
      this.animX += yawDelta / 6.0F;
      this.animY += pitchDelta / 6.0F;
      float offsetX = -signedSqrt(this.minecraft.player.rotationYaw - this.animX);
      float offsetY = -signedSqrt(this.minecraft.player.rotationPitch - this.animY);
      GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      Iterator iterator = Game.getInstance().getHudElements().iterator();
      for (boolean skipCheck = renderMode != 0; skipCheck || iterator.hasNext(); skipCheck = false) {
         HudElement element = (HudElement)iterator.next();
         // Only OverlayBase elements are drawn; other HUD elements are passed over.
         if (element instanceof OverlayBase) {
            OverlayBase overlay = (OverlayBase)element;
            // When sway is enabled, elements that report isHidden are shifted by the sway, and the
            // shift is undone right after so later elements are not moved.
            if (overlay.isHidden() && Client.getInstance().isHudSwayEnabled()) {
               GL11.glTranslatef(offsetX, offsetY, 0.0F);
            }

            // With debug info off every overlay is drawn; with it on, only interactive ones.
            if (overlay.isInteractive() && this.minecraft.gameSettings.showDebugInfo || !this.minecraft.gameSettings.showDebugInfo) {
               overlay.render(this);
            }

            if (overlay.isHidden() && Client.getInstance().isHudSwayEnabled()) {
               GL11.glTranslatef(-offsetX, -offsetY, 0.0F);
            }
         }
      }

      GL11.glEnable(3042);
      GL11.glBlendFunc(770, 771);
      GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      // The connection overlay appears only with the server online and no screen open, at the top
      // left in the CROSSPLAY_MINAGE mode and 140 pixels from the right edge otherwise.
      if (ConnectionManager.getInstance().isServerOnline() && this.minecraft.currentScreen == null) {
         if (Client.getInstance().getMode() == ProfileLookup.CROSSPLAY_MINAGE) {
            ConnectionManager.getInstance().renderOverlay(5, 5);
            if (renderMode != 0) {
               ConnectionManager.getInstance().renderOverlay(width - 140, 5);
            }
         } else {
            ConnectionManager.getInstance().renderOverlay(width - 140, 5);
         }
      }

      GL11.glPopMatrix();
      this.minecraft.profiler.endSection();
   }

   /**
    * Keeps the sign but takes the square root of the size, so -9 becomes -3 and large turns give a
    * gently growing sway.
    */
   private static float signedSqrt(float value) {
      float root = (float)Math.sqrt((double)Math.abs(value));
      return value < 0.0F ? -root : root;
   }

   /**
    * Draws armour, hearts, food or mount hearts, and air bubbles from the currently bound icon
    * texture, which render binds beforehand; each icon stands for two points.
    */
   private void renderStatusBars(int width, int height) {
      int renderMode = GuiDrawUtils.getRenderMode();
      // Hearts flash only while hurtResistantTime is 10 or more and its value divided by 3 is odd:
      // 15 flashes, 12 does not.
      int flashing = this.minecraft.player.hurtResistantTime / 3 % 2 == 1 ? 1 : 0;
      if (this.minecraft.player.hurtResistantTime < 10) {
         flashing = 0;
      }

      // Health is rounded up, so 7.2 counts as 8 points.
      int health = MathHelper2.ceilInt(this.minecraft.player.getHealth());
      int lastHealth = MathHelper2.ceilInt(this.minecraft.player.prevHealth);
      // The int product wraps on overflow before widening, which still yields one fixed seed per
      // tick.
      this.random.setSeed((long)(this.ticks * 312871));
      int highlight = 0;
      FoodData foodStats = this.minecraft.player.getFoodStats();
      int foodLevel = foodStats.getFoodLevel();
      int lastFoodLevel = foodStats.getLastFoodLevel();
      WorldAccess3 maxHealthAttribute = this.minecraft.player.getEntityAttribute(AttributeNbt.HEALTH);
      int left = width / 2 - 91;
      int right = width / 2 + 91;
      int top = height - 39;
      float maxHealth = (float)maxHealthAttribute.getAttributeValue();
      float absorption = this.minecraft.player.getAbsorptionAmount();
      // Ten hearts per row; 20 health plus 8 absorption is 14 hearts in 2 rows.
      int healthRows = MathHelper2.ceilInt((maxHealth + absorption) / 2.0F / 10.0F);
      // Rows close up as they multiply: 2 rows are 10 pixels apart, 4 rows 8, and never less than
      // 3.
      int rowHeight = Math.max(10 - (healthRows - 2), 3);
      // The armour row sits 10 pixels above the highest heart row; air bubbles use the same
      // height.
      int armorTop = top - (healthRows - 1) * rowHeight - 10;
      float absorptionLeft = absorption;
      int armor = this.minecraft.player.getTotalArmorValue();
      int regenHeart = -1;
      if (this.minecraft.player.isPotionActive(Potion.REGENERATION)) {
         // With regeneration one heart index is raised per tick, cycling with a period of
         // ceil(maxHealth + 5); with 20 health, 15 of every 25 ticks raise a heart.
         regenHeart = this.ticks % MathHelper2.ceilInt(maxHealth + 5.0F);
      }

      this.minecraft.profiler.startSection(strings[53]);
      int armorIndex = 0;
      for (boolean skipCheck = renderMode != 0; skipCheck || armorIndex < 10; skipCheck = false) {
         if (armor > 0) {
            int armorX = left + armorIndex * 8;
            // Armour 7 draws three full icons (2i+1 of 1, 3 and 5 are below 7), a half icon at
            // index 3 and empty ones after; armour 0 draws none.
            if (armorIndex * 2 + 1 < armor) {
               this.drawTexturedRect(armorX, armorTop, 34, 9, 9, 9);
            }

            if (armorIndex * 2 + 1 == armor) {
               this.drawTexturedRect(armorX, armorTop, 25, 9, 9, 9);
            }

            if (armorIndex * 2 + 1 > armor) {
               this.drawTexturedRect(armorX, armorTop, 16, 9, 9, 9);
            }
         }

         ++armorIndex;
      }

      this.minecraft.profiler.endAndStartSection(strings[22]);
      // Hearts, absorption included, are drawn from the highest index down to 0.
      int heart = MathHelper2.ceilInt((maxHealth + absorption) / 2.0F) - 1;
      for (boolean skipCheck = renderMode != 0; skipCheck || heart >= 0; skipCheck = false) {
         int textureX = 16;
         heartType: {
            // Potion effects shift the icon column; with a zero render mode the first matching
            // effect wins.
            if (this.minecraft.player.isPotionActive(Potion.RESERVED_8)) {
               textureX += 36;
               if (renderMode == 0) {
                  break heartType;
               }
            }

            if (this.minecraft.player.isPotionActive(Potion.LEVITATION)) {
               textureX += 72;
            }
         }

         int flash = 0;
         if (flashing != 0) {
            flash = 1;
         }

         // Heart 9 is the last of row 0 and heart 10 the first of row 1, ten hearts per row, 8
         // pixels apart.
         int row = MathHelper2.ceilInt((heart + 1) / 10.0F) - 1;
         int heartX = left + heart % 10 * 8;
         int heartY = top - row * rowHeight;
         // At 4 health or less each heart is shifted down 0 or 1 pixel by the seeded random,
         // giving a steady shake within a tick.
         if (health <= 4) {
            heartY += this.random.nextInt(2);
         }

         if (heart == regenHeart) {
            heartY -= 2;
         }

         // Hardcore worlds take the icons from the row starting at v = 45.
         int hardcore = 0;
         if (this.minecraft.world.getWorldInfo().isHardcoreModeEnabled()) {
            hardcore = 5;
         }

         // The heart container is drawn first, in its flashing variant when flashing.
         this.drawTexturedRect(heartX, heartY, 16 + flash * 9, 9 * hardcore, 9, 9);
         // While flashing, the previous health is drawn under the current health so the lost part
         // shows.
         if (flashing != 0) {
            if (heart * 2 + 1 < lastHealth) {
               this.drawTexturedRect(heartX, heartY, textureX + 54, 9 * hardcore, 9, 9);
            }

            if (heart * 2 + 1 == lastHealth) {
               this.drawTexturedRect(heartX, heartY, textureX + 63, 9 * hardcore, 9, 9);
            }
         }

         absorptionHeart: {
            // Highest indices take absorption first, so absorption hearts sit above the health
            // hearts; with absorption 3 the first is a half heart and the next full.
            if (absorptionLeft > 0.0F) {
               if (absorptionLeft == absorption && absorption % 2.0F == 1.0F) {
                  this.drawTexturedRect(heartX, heartY, textureX + 153, 9 * hardcore, 9, 9);
                  if (renderMode != 0) {
                     this.drawTexturedRect(heartX, heartY, textureX + 144, 9 * hardcore, 9, 9);
                  }
               } else {
                  this.drawTexturedRect(heartX, heartY, textureX + 144, 9 * hardcore, 9, 9);
               }

               absorptionLeft -= 2.0F;
               // With a zero render mode an absorption heart is not also drawn as a health heart.
               if (renderMode == 0) {
                  break absorptionHeart;
               }
            }

            // Health 7 draws full hearts at indices 0 to 2 and a half heart at index 3.
            if (heart * 2 + 1 < health) {
               this.drawTexturedRect(heartX, heartY, textureX + 36, 9 * hardcore, 9, 9);
            }

            if (heart * 2 + 1 == health) {
               this.drawTexturedRect(heartX, heartY, textureX + 45, 9 * hardcore, 9, 9);
            }
         }

         --heart;
      }

      Entity riding = this.minecraft.player.ridingEntity;
      // The food row is drawn only when not riding anything.
      if (riding == null) {
         this.minecraft.profiler.endAndStartSection(strings[20]);
         int food = 0;
         for (boolean skipCheck = renderMode != 0; skipCheck || food < 10; skipCheck = false) {
            int foodY = top;
            int textureX = 16;
            int background = 0;
            if (this.minecraft.player.isPotionActive(Potion.HUNGER)) {
               textureX += 36;
               background = 13;
            }

            // With no saturation, all icons shake on ticks that are a multiple of foodLevel * 3 +
            // 1: every 19 ticks at food 6, every tick at food 0; each icon gets its own offset of
            // -1 to 1.
            if (this.minecraft.player.getFoodStats().getSaturationLevel() <= 0.0F && this.ticks % (foodLevel * 3 + 1) == 0) {
               foodY = top + (this.random.nextInt(3) - 1);
            }

            if (highlight != 0) {
               background = 1;
            }

            // Food icons run right to left from the right edge of the bar area.
            int foodX = right - food * 8 - 9;
            this.drawTexturedRect(foodX, foodY, 16 + background * 9, 27, 9, 9);
            if (highlight != 0) {
               if (food * 2 + 1 < lastFoodLevel) {
                  this.drawTexturedRect(foodX, foodY, textureX + 54, 27, 9, 9);
               }

               if (food * 2 + 1 == lastFoodLevel) {
                  this.drawTexturedRect(foodX, foodY, textureX + 63, 27, 9, 9);
               }
            }

            if (food * 2 + 1 < foodLevel) {
               this.drawTexturedRect(foodX, foodY, textureX + 36, 27, 9, 9);
            }

            if (food * 2 + 1 == foodLevel) {
               this.drawTexturedRect(foodX, foodY, textureX + 45, 27, 9, 9);
            }

            ++food;
         }
      }

      // A CreatureEntity mount replaces the food row with its hearts; any other mount shows
      // neither.
      if (riding instanceof CreatureEntity) {
         this.minecraft.profiler.endAndStartSection(strings[56]);
         CreatureEntity mount = (CreatureEntity)riding;
         int mountHealth = (int)Math.ceil(mount.getHealth());
         // Hearts are half the rounded maximum health, capped at 30; 53 health gives 26 hearts in
         // rows of 10, 10 and 6.
         int hearts = (int)(mount.getMaxHealth() + 0.5F) / 2;
         if (hearts > 30) {
            hearts = 30;
         }

         int mountY = top;
         int offset = 0;
         for (boolean skipCheck = renderMode != 0; skipCheck || hearts > 0; skipCheck = false) {
            int rowCount = Math.min(hearts, 10);
            hearts -= rowCount;
            int mountHeart = 0;
            for (boolean skipInner = renderMode != 0; skipInner || mountHeart < rowCount; skipInner = false) {
               int textureX = 52;
               int background = 0;
               if (highlight != 0) {
                  background = 1;
               }

               int mountX = right - mountHeart * 8 - 9;
               this.drawTexturedRect(mountX, mountY, textureX + background * 9, 9, 9, 9);
               // offset adds 20 points per row: heart 3 of the third row stands for 2*3+1+20 = 27.
               if (mountHeart * 2 + 1 + offset < mountHealth) {
                  this.drawTexturedRect(mountX, mountY, textureX + 36, 9, 9, 9);
               }

               if (mountHeart * 2 + 1 + offset == mountHealth) {
                  this.drawTexturedRect(mountX, mountY, textureX + 45, 9, 9, 9);
               }

               ++mountHeart;
            }

            // Each further row of mount hearts is drawn 10 pixels higher.
            mountY -= 10;
            offset += 20;
         }
      }

      this.minecraft.profiler.endAndStartSection(strings[58]);
      // Bubbles appear only inside MATERIAL_GLASS and show air on a scale of 10.
      if (this.minecraft.player.isInsideOfMaterial(Material.MATERIAL_GLASS)) {
         int air = this.minecraft.player.getAir();
         // Full bubbles round up from air - 2 and popping ones fill the gap to the rounded-up air:
         // air 300 gives 10 and 0, air 31 gives 1 full and 1 popping.
         int bubbles = MathHelper2.ceilDoubleInt((double)(air - 2) * 10.0D / 300.0D);
         int popping = MathHelper2.ceilDoubleInt((double)air * 10.0D / 300.0D) - bubbles;
         int bubble = 0;
         for (boolean skipCheck = renderMode != 0; skipCheck || bubble < bubbles + popping; skipCheck = false) {
            if (bubble < bubbles) {
               this.drawTexturedRect(right - bubble * 8 - 9, armorTop, 16, 18, 9, 9);
               if (renderMode != 0) {
                  this.drawTexturedRect(right - bubble * 8 - 9, armorTop, 25, 18, 9, 9);
               }
            } else {
               this.drawTexturedRect(right - bubble * 8 - 9, armorTop, 25, 18, 9, 9);
            }

            ++bubble;
         }
      }

      // Closes the last section of the chain opened by the endAndStartSection calls above.
      this.minecraft.profiler.endSection();
   }

   /**
    * Shows while a label is set and the limit is positive; each frame spends one unit, so the bar
    * vanishes after that many frames.
    */
   private void renderProgressBar() {
      if (RenderStats.label != null && RenderStats.limit > 0) {
         --RenderStats.limit;
         GlyphTextRenderer font = this.minecraft.fontRenderer;
         int scaledWidth = (new ScaledResolution(this.minecraft, this.minecraft.displayWidth, this.minecraft.displayHeight)).getWidth();
         int barWidth = 182;
         int barLeft = scaledWidth / 2 - barWidth / 2;
         // Fill width is scale times 183, so a scale of 0.5 fills 91 pixels.
         int filled = (int)(RenderStats.scale * (barWidth + 1));
         int barTop = 12;
         this.drawTexturedRect(barLeft, barTop, 0, 74, barWidth, 5);
         this.drawTexturedRect(barLeft, barTop, 0, 74, barWidth, 5);
         if (filled > 0) {
            this.drawTexturedRect(barLeft, barTop, 0, 79, filled, 5);
         }

         String title = RenderStats.label;
         font.drawString(title, scaledWidth / 2 - font.getStringWidth(title) / 2, barTop - 10, 16777215);
         GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
         // Rebinds the icon texture so the status icons drawn after this use it.
         this.minecraft.getTextureManager().bindTexture(quaternaryTexture);
      }
   }

   /**
    * Covers the screen with portalTexture at depth -90; depth test, depth writes and alpha test
    * are off while drawing and turned back on afterwards.
    */
   private void renderPortalOverlay(int width, int height) {
      GL11.glDisable(2929);
      GL11.glDepthMask(false);
      GlCompat.blendFunc(770, 771, 1, 0);
      GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      GL11.glDisable(3008);
      this.minecraft.getTextureManager().bindTexture(portalTexture);
      VertexBatch batch = VertexBatch.instance;
      batch.beginQuads();
      batch.addVertexUV(0.0D, (double)height, -90.0D, 0.0D, 1.0D);
      batch.addVertexUV((double)width, (double)height, -90.0D, 1.0D, 1.0D);
      batch.addVertexUV((double)width, 0.0D, -90.0D, 1.0D, 0.0D);
      batch.addVertexUV(0.0D, 0.0D, -90.0D, 0.0D, 0.0D);
      batch.flush();
      GL11.glDepthMask(true);
      GL11.glEnable(2929);
      GL11.glEnable(3008);
      GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
   }

   private void renderVignette(float brightness, int width, int height) {
      // The target darkness is one minus brightness, kept within 0 to 1.
      brightness = 1.0F - brightness;
      if (brightness < 0.0F) {
         brightness = 0.0F;
      }

      if (brightness > 1.0F) {
         brightness = 1.0F;
      }

      // Moves the stored level one percent toward the target per call; from 1.0 toward 0 it
      // becomes 0.99.
      this.vignetteBrightness = (float)((double)this.vignetteBrightness + (double)(brightness - this.vignetteBrightness) * 0.01D);
      GL11.glDisable(2929);
      GL11.glDepthMask(false);
      // GL_ZERO with GL_ONE_MINUS_SRC_COLOR darkens the scene by the texture colour scaled by the
      // level, without adding light.
      GlCompat.blendFunc(0, 769, 1, 0);
      GL11.glColor4f(this.vignetteBrightness, this.vignetteBrightness, this.vignetteBrightness, 1.0F);
      this.minecraft.getTextureManager().bindTexture(vignetteTexture);
      VertexBatch batch = VertexBatch.instance;
      batch.beginQuads();
      batch.addVertexUV(0.0D, (double)height, -90.0D, 0.0D, 1.0D);
      batch.addVertexUV((double)width, (double)height, -90.0D, 1.0D, 1.0D);
      batch.addVertexUV((double)width, 0.0D, -90.0D, 1.0D, 0.0D);
      batch.addVertexUV(0.0D, 0.0D, -90.0D, 0.0D, 0.0D);
      batch.flush();
      GL11.glDepthMask(true);
      GL11.glEnable(2929);
      GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      // Puts back the usual source-alpha blend for later drawing.
      GlCompat.blendFunc(770, 771, 1, 0);
   }

   /**
    * Lays the portal block's icon over the screen with the given opacity.
    */
   private void renderFireOverlay(float alpha, int width, int height) {
      // Values below 1 are raised to the fourth power and mapped into 0.2 to 1; 0.5 becomes 0.0625
      // and then 0.25.
      if (alpha < 1.0F) {
         alpha *= alpha;
         alpha *= alpha;
         alpha = alpha * 0.8F + 0.2F;
      }

      GL11.glDisable(3008);
      GL11.glDisable(2929);
      GL11.glDepthMask(false);
      GlCompat.blendFunc(770, 771, 1, 0);
      GL11.glColor4f(1.0F, 1.0F, 1.0F, alpha);
      PointAccess icon = Blocks.portal.getIcon(1);
      this.minecraft.getTextureManager().bindTexture(TextureMap.missingTextureLocation);
      // The bounds from the icon's getters map its region of the bound texture onto the whole
      // screen.
      float minU = icon.getMinU();
      float minV = icon.getMinX();
      float maxU = icon.getMaxU();
      float maxV = icon.getMaxX();
      VertexBatch batch = VertexBatch.instance;
      batch.beginQuads();
      batch.addVertexUV(0.0D, (double)height, -90.0D, (double)minU, (double)maxV);
      batch.addVertexUV((double)width, (double)height, -90.0D, (double)maxU, (double)maxV);
      batch.addVertexUV((double)width, 0.0D, -90.0D, (double)maxU, (double)minV);
      batch.addVertexUV(0.0D, 0.0D, -90.0D, (double)minU, (double)minV);
      batch.flush();
      GL11.glDepthMask(true);
      GL11.glEnable(2929);
      GL11.glEnable(3008);
      GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
   }

   /**
    * Empty slots draw nothing.
    */
   private void renderHotbarSlot(int slot, int x, int y, float partialTicks) {
      ItemStack stack = this.minecraft.player.inventory.mainInventory[slot];
      if (stack != null) {
         // While a pickup delay remains, the item is squeezed around the point (x + 8, y + 12): a
         // bounce of 5 gives scale 2, half width and 1.5 times height.
         float bounce = (float)stack.pickupDelay - partialTicks;
         if (bounce > 0.0F) {
            GL11.glPushMatrix();
            float scale = 1.0F + bounce / 5.0F;
            GL11.glTranslatef((float)(x + 8), (float)(y + 12), 0.0F);
            GL11.glScalef(1.0F / scale, (scale + 1.0F) / 2.0F, 1.0F);
            GL11.glTranslatef((float)(-(x + 8)), (float)(-(y + 12)), 0.0F);
         }

         itemRenderer.renderInInventoryGlint(this.minecraft.fontRenderer, this.minecraft.getTextureManager(), stack, x, y);
         if (bounce > 0.0F) {
            GL11.glPopMatrix();
         }

         // The count and damage overlay is drawn after the pop, so it is never scaled.
         itemRenderer.renderItemOverlay(this.minecraft.fontRenderer, this.minecraft.getTextureManager(), stack, x, y);
      }
   }

   /**
    * Advances all tick-based state; it is meant to run once per game tick, separate from render.
    */
   public void tick() {
      int textOffset = GuiDrawUtils.getTextOffset();
      Iterator iterator = Game.getInstance().getTimedEntries().iterator();
      // with a zero offset flag, the first pass runs before hasNext is checked
      for (boolean skipCheck = textOffset == 0; skipCheck || iterator.hasNext(); skipCheck = false) {
         ParsedEntry entry = (ParsedEntry)iterator.next();
         --entry.priority;
         if (entry.getPriority() < 0) {
            iterator.remove();
         }
      }

      if (this.xpPopupTicks > 0) {
         // Reaching 1 schedules exactly one presence update; the counter then stops at 0.
         --this.xpPopupTicks;
         if (this.xpPopupTicks == 1) {
            DiscordPresenceManager.getInstance().scheduleUpdate();
         }
      }

      if (Client.getInstance().getMode() == ProfileLookup.CROSSPLAY_MINAGE) {
         --this.idleTimer;
         // At zero the countdown waits until no screen is open before opening the countdown screen
         // and restarting.
         if (this.idleTimer <= 0 && this.minecraft.currentScreen == null) {
            this.idleTimer = 36000;
            this.minecraft.displayGuiScreen(new RedirectCountdownScreen());
         }
      }

      if (this.overlayMessageTime > 0) {
         --this.overlayMessageTime;
      }

      ++this.ticks;
      if (this.minecraft.player != null) {
         ItemStack current = this.minecraft.player.inventory.getCurrentItem();
         heldItem: {
            // Holding nothing clears the name timer.
            if (current == null) {
               this.heldItemNameTime = 0;
               if (textOffset != 0) {
                  break heldItem;
               }
            }

            // The same item with equal tags counts as unchanged, and damage must also match unless
            // the item is damageable, so a tool wearing down keeps its name fading.
            if (this.lastHeldItem != null && current.getItem() == this.lastHeldItem.getItem() && ItemStack.areItemTagsEqual(current, this.lastHeldItem) && (current.isDamageable() || current.getItemDamage() == this.lastHeldItem.getItemDamage())) {
               if (this.heldItemNameTime > 0) {
                  --this.heldItemNameTime;
                  if (textOffset == 0) {
                     this.heldItemNameTime = 40;
                  }
               }
            } else {
               // Any other change shows the name again for 40 ticks.
               this.heldItemNameTime = 40;
            }
         }

         // Stored for the next tick's comparison, including null.
         this.lastHeldItem = current;
      }
   }

   public void showTranslatedMessage(String message) {
      // The text shown comes from strings[30] through Translations.translate, drawn with the
      // rainbow colour.
      this.setOverlayMessage(Translations.translate(strings[30], new Object[0]), true);
   }

   /**
    * Shows a message for 60 ticks; animate picks the shifting colour in render.
    */
   public void setOverlayMessage(String msg, boolean animate) {
      this.overlayMessage = msg;
      this.overlayMessageTime = 60;
      this.overlayRainbow = animate;
   }

   public ChatGui getChatGui() {
      // The same instance that render draws each frame.
      return this.overlayRenderer;
   }

   public int getTicks() {
      return this.ticks;
   }

   /**
    * Turns a chunk into its characters; when it has fewer than two, the first character is also
    * XORed with 16.
    */
   private static char[] keyChars(String chunk) {
      char[] chars = chunk.toCharArray();
      if (chars.length < 2) {
         chars[0] ^= 16;
      }

      return chars;
   }

   /**
    * XORs each character in place with the key combined with a mask that repeats every seven
    * positions, then returns the interned result.
    */
   private static String decode(int key, char[] chars) {
      int length = chars.length;
      int index = 0;

      while (true) {
         if (length <= index) {
            return (new String(chars)).intern();
         }

         int mask;
         switch (index % 7) {
         case 0:
            mask = 80;
            break;
         case 1:
            mask = 115;
            break;
         case 2:
            mask = 63;
            break;
         case 3:
            mask = 4;
            break;
         case 4:
            mask = 13;
            break;
         case 5:
            mask = 67;
            break;
         default:
            mask = 16;
            break;
         }

         chars[index] = (char)(chars[index] ^ (key ^ mask));
         ++index;
      }
   }

   static {
      // Builds the 65-entry text table from length-prefixed chunks: the character after each chunk
      // gives the next chunk's length.
      String[] decoded = new String[65];
      int count = 0;
      String encoded = "";
      int length = "".length();
      char chunkLength = 5;
      int position = -1;

      outer:
      while (true) {
         // The first segment is decoded with key 88; when it ends, its position, length and chunk
         // size are reset for a second segment decoded with key 105, after which the loop ends.
         int key = 88;
         ++position;
         String chunk = encoded.substring(position, position + chunkLength);
         int stage = -1;

         while (true) {
            String value = decode(key, keyChars(chunk));
            switch (stage) {
            case 0:
               decoded[count++] = value;
               if ((position += chunkLength) < length) {
                  chunkLength = encoded.charAt(position);
                  break;
               }

               break outer;
            default:
               decoded[count++] = value;
               if ((position += chunkLength) < length) {
                  chunkLength = encoded.charAt(position);
                  continue outer;
               }

               encoded = "";
               length = "".length();
               chunkLength = 20;
               position = -1;
               break;
            }

            key = 105;
            ++position;
            chunk = encoded.substring(position, position + chunkLength);
            stage = 0;
         }
      }

      // Statics that depend on the table are set only after it is complete.
      strings = decoded;
      label = strings[5];
      vignetteTexture = new ResourceLocation(strings[26]);
      widgetsTexture = new ResourceLocation(strings[41]);
      portalTexture = new ResourceLocation(strings[2]);
      itemRenderer = new RenderItemEntity();
   }
}

/*
 * Provides a base screen that holds widgets in a map under short random ids, plus lists of buttons
 * and bordered text panels, and routes LWJGL mouse and keyboard events to them. handleInput drains
 * the queued mouse events and then the keyboard events. Mouse positions are scaled to screen units
 * and turned into click, release or drag calls, and key presses are filtered for focused integer
 * text fields. drawScreen draws buttons and panels and records the mouse position,
 * setWidgetPosition renders widgets and then runs their behaviours, and updateScreen updates every
 * widget before the tick hooks run. initScreen must run first, because it stores the game, font
 * renderer and screen size that the other methods read.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.awt.Color;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class WidgetScreen extends GuiDrawUtils {

   /**
    * Holds every registered widget under an id from generateWidgetId. Being a ConcurrentHashMap,
    * it lets widgets be added or removed while another loop is iterating its values, without
    * throwing.
    */
   protected Map widgets = new ConcurrentHashMap();
   /**
    * Its zLevel is raised together with this screen's while a tooltip box is drawn, and both are
    * reset afterwards.
    */
   public static RenderItemEntity sharedState;
   protected Minecraft game;
   public int width;
   public int height;
   protected List buttons = new ArrayList();
   /**
    * Refers to the same list object as buttons, so adding to either one shows in both.
    */
   protected List buttonList = this.buttons;
   protected Minecraft mc;
   protected Minecraft client;
   protected GlyphTextRenderer textRenderer;
   /**
    * Holds BorderedTextPanel entries, which drawScreen draws after the buttons.
    */
   protected List handlers = new ArrayList();
   public boolean enabled;
   protected GlyphTextRenderer fontRenderer;
   /**
    * Set when a left click hits a button, and handed the next left-button release before being
    * cleared.
    */
   private ButtonWidget2 focusedButton;
   /**
    * Set to -1 on a release. While it is not -1, a move event with no button is reported as a
    * drag.
    */
   private int mouseButton;
   private long lastClickTime;
   /**
    * Used only when the sticky keys setting is on. It counts presses that have not yet been
    * matched by releases.
    */
   private int clickCount;
   private static final String tag;
   /**
    * Updated by drawScreen with the last mouse position, and read by drawCursor to shift the
    * background.
    */
   public int offsetX;
   public int offsetY = 0;
   String text = "";
   private static int[] keyTable;
   private static final String[] strings;


   // Decodes the string table from length-prefixed chunks.
   static {
      // Holds one slot per chunk. Slot 0 becomes tag, slot 1 is the tooltip count label, and slot
      // 2 is the resource played on a widget click.
      String[] decoded = new String[3];
      int index = 0;
      String encoded = "";
      int length = encoded.length();
      // The first chunk has a fixed length. Each later chunk's length is read from the character
      // just before it.
      char chunkLength = 11;
      int position = -1;
      int[] table = new int[3];


      setKeyTable(table);

      while(true) {
         // Steps past the length character. On the first pass this moves position from -1 to 0.
         ++position;
         String value = decodeString(62, toXoredChars(encoded.substring(position, position + chunkLength)));
         decoded[index++] = value;
         // Leaves position on the next length character, or at or past the end, which stops the
         // loop.
         position += chunkLength;
         if(position >= length) {
            break;
         }

         chunkLength = encoded.charAt(position);
      }

      strings = decoded;
      tag = strings[0];
      sharedState = new RenderItemEntity();
   }

   /**
    * Returns the live map itself, so changes made by callers act directly on this screen's
    * widgets.
    */
   public Map getWidgets() {
      return this.widgets;
   }

   public Map getCustomButtons() {
      return this.widgets;
   }

   /**
    * Buttons are drawn before panels, so panels appear on top. The stored coordinates feed the
    * background shift in drawCursor.
    */
   public void drawScreen(int x, int y, float partialTicks) {
      for(int i = 0; i < this.buttons.size(); ++i) {
         ((ButtonWidget2)this.buttons.get(i)).drawButton(this.game, x, y);
      }

      for(int i = 0; i < this.handlers.size(); ++i) {
         ((BorderedTextPanel)this.handlers.get(i)).renderLines(this.game, x, y);
      }

      this.offsetX = x;
      this.offsetY = y;
   }

   /**
    * Builds a fresh list, so callers may change the widget map while they walk the result.
    */
   public List getTextWidgets() {
      ArrayList result = Lists.newArrayList();

      for(Iterator iterator = this.widgets.values().iterator(); iterator.hasNext(); ) {
         Stateful stateful = (Stateful)iterator.next();
         if(stateful instanceof AbstractWidget) {
            result.add((AbstractWidget)stateful);
         }
      }

      return result;
   }

   /**
    * Uses two passes so that every widget has rendered, with its mouse position and hover flag up
    * to date, before any widget's tick behaviours run. The hover flag set here is what
    * handleMouseClicked later reads.
    */
   public void setWidgetPosition(int mouseX, int mouseY) {
      List textWidgets = this.getTextWidgets();

      for(Iterator iterator = textWidgets.iterator(); iterator.hasNext(); ) {
         AbstractWidget widget = (AbstractWidget)iterator.next();
         widget.setMouseX(mouseX);
         widget.setMouseY(mouseY);
         widget.setHovered(widget.isVisible() && widget.isMouseOver()); // also for the kinds whose render() skips super's
         widget.render();
      }

      for(Iterator iterator = textWidgets.iterator(); iterator.hasNext(); ) {
         AbstractWidget widget = (AbstractWidget)iterator.next();
         widget.dispatchTickBehaviors();
      }

   }

   /**
    * Only IntTextField entries are rendered here. Other widget kinds are skipped.
    */
   public void tickWidgets() {
      for(Iterator iterator = this.widgets.values().iterator(); iterator.hasNext(); ) {
         Stateful stateful = (Stateful)iterator.next();
         if(stateful instanceof IntTextField) {
            ((IntTextField)stateful).render();
         }
      }

   }

   /** A key press; a screen that takes no keys, not even escape, overrides this. */
   protected void keyTyped(char typedChar, int keyCode) {
      this.handleKeyTyped(typedChar, keyCode);
   }

   /** Whether the game stands still while the screen is open in single player. */
   public boolean doesGuiPauseGame() {
      return false;
   }

   /**
    * Escape closes the screen and gives focus back to the game. It does not return, though, so the
    * key still reaches any focused field below.
    */
   protected void handleKeyTyped(char typedChar, int keyCode) {
      if(keyCode == 1) {
         this.game.displayGuiScreen((WidgetScreen)null);
         this.game.setIngameFocus();
      }

      for(Iterator iterator = this.widgets.values().iterator(); iterator.hasNext(); ) {
         Stateful stateful = (Stateful)iterator.next();
         if(stateful instanceof IntTextField) {
            IntTextField field = (IntTextField)stateful;
            if(field.getTextField().isFocused()) {
               // A disabled field gets every key unfiltered.
               if(!field.isEnabled()) {
                  field.getTextField().textboxKeyTyped(typedChar, keyCode);
                  continue;
               }

               // Holding control (command on Mac), escape or backspace lets the key through
               // unchecked, so shortcuts and deletion still work.
               if(isSuperKeyDown() || Keyboard.isKeyDown(1) || Keyboard.isKeyDown(14)) {
                  field.getTextField().textboxKeyTyped(typedChar, keyCode);
                  continue;
               }

               // Only digits get through to the field.
               try {
                  Integer.parseInt(typedChar + "");
                  field.getTextField().textboxKeyTyped(typedChar, keyCode);
               } catch (NumberFormatException e) {
                  // The first non-digit key ends the whole loop, so later focused fields never see
                  // that key.
                  return;
               }
            }
         }
      }

   }

   /**
    * Returns an empty string when the clipboard holds no text, or when reading it throws.
    */
   public static String getClipboardText() {
      try {
         Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
         Transferable contents = clipboard.getContents(null);
         return contents != null && contents.isDataFlavorSupported(DataFlavor.stringFlavor)?(String)contents.getTransferData(DataFlavor.stringFlavor):"";
      } catch (Exception e) {
         return "";
      }
   }

   /**
    * Any failure to reach the system clipboard is swallowed, and the text is simply not copied.
    */
   public static void setClipboardText(String text) {
      try {
         StringSelection selection = new StringSelection(text);
         Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection, null);
      } catch (Exception e) {
         ;
      }

   }

   /**
    * The first tooltip line gets the item's rarity colour prefix and every other line gets a gray
    * prefix, before the box is drawn.
    */
   public void addTooltipLines(ItemStack stack, int x, int y) {
      List lines = stack.getTooltip(this.game.player, this.game.settings.advancedTooltips);

      for(int i = 0; i < lines.size(); ++i) {
         if(i == 0) {
            lines.set(i, stack.getRarity().rarityColor + (String)lines.get(i));
         } else {
            lines.set(i, EnumChatFormatting.GRAY + (String)lines.get(i));
         }
      }

      this.drawTooltipBox(lines, x, y);
   }

   public void renderTooltip(ItemStack stack, int x, int y) {
      this.addTooltipLines(stack, x, y);
   }

   public void addTooltipWithDetails(ItemStack stack, ResourceEntry entry, int x, int y) {
      List lines = stack.getTooltip(this.game.player, this.game.settings.advancedTooltips);

      for(int i = 0; i < lines.size(); ++i) {
         if(i == 0) {
            lines.set(i, stack.getRarity().rarityColor + (String)lines.get(i));
         } else {
            lines.set(i, EnumChatFormatting.GRAY + (String)lines.get(i));
         }
      }

      // Adds a blank spacer line and then a label followed by the count, only when the entry has a
      // count.
      if(entry.hasCount()) {
         lines.add(" ");
         lines.add(strings[1] + entry.getCount() + "");
      }

      this.drawTooltipBox(lines, x, y);
   }

   protected void drawTooltipText(String line, int x, int y) {
      this.drawTooltipBox(Arrays.asList(new String[]{line}), x, y);
   }

   public void drawHoveringText(String line, int x, int y) {
      this.drawTooltipText(line, x, y);
   }

   public void drawHoveringText(List lines, int x, int y) {
      this.drawTooltipBox(lines, x, y);
   }

   /**
    * Does nothing for an empty list. Otherwise it turns off lighting and three GL capabilities,
    * and at the end turns back on only the capability it disabled last.
    */
   public void drawTooltipBox(List lines, int x, int y) {
      if(!lines.isEmpty()) {
         GL11.glDisable(32826);
         LightingHelper.disableStandardLighting();
         GL11.glDisable(2896);
         GL11.glDisable(2929);
         int maxWidth = 0;

         for(Iterator iterator = lines.iterator(); iterator.hasNext(); ) {
            String line = (String)iterator.next();
            int lineWidth = this.fontRenderer.getStringWidth(line);
            if(lineWidth > maxWidth) {
               maxWidth = lineWidth;
            }
         }

         // Places the box 12 pixels right of and 12 pixels above the cursor.
         int left = x + 12;
         int top = y - 12;
         int boxHeight = 8;
         if(lines.size() > 1) {
            // Fits the first line's 8 pixels plus a 2-pixel gap, then 10 pixels per extra line.
            // For example, 3 lines give 8 + 2 + 20 = 30.
            boxHeight += 2 + (lines.size() - 1) * 10;
         }

         if(left + maxWidth > this.width) {
            // Moves the box to the cursor's left when it would run past the right edge. With x =
            // 400 and maxWidth = 100, left goes from 412 to 284.
            left -= 28 + maxWidth;
         }

         if(top + boxHeight + 6 > this.height) {
            // Pins the box 6 pixels above the bottom edge when it would overflow there.
            top = this.height - boxHeight - 6;
         }

         // Raises the depth for both this screen and the shared renderer, so the tooltip draws
         // over items. Both are set back to 0 after the lines are drawn.
         this.zLevel = 300.0F;
         sharedState.zLevel = 300.0F;
         int backgroundColor = -267386864;
         // Draws a one-pixel red strip along the top edge, then a mostly opaque black body under
         // the text.
         this.drawRectColor(left - 4, top - 6, left + maxWidth + 4, top - 5, (new Color(231, 76, 60)).getRGB());
         this.drawRectColor(left - 4, top - 5, left + maxWidth + 4, top + boxHeight + 5, (new Color(0, 0, 0, 240)).getRGB());
         int borderColorStart = 1347420415;
         int borderColorEnd = (borderColorStart & 16711422) >> 1 | borderColorStart & -16777216;

         for(int i = 0; i < lines.size(); ++i) {
            String line = (String)lines.get(i);
            // Draws each line in white. The first line gets 2 extra pixels below it to match the
            // gap counted in boxHeight.
            this.fontRenderer.drawString(line, left, top, -1);
            if(i == 0) {
               top += 2;
            }

            top += 10;
         }

         this.zLevel = 0.0F;
         sharedState.zLevel = 0.0F;
         GL11.glEnable(2929);
      }

   }

   /**
    * Only a left click reaches the buttons. If several buttons report a press, each one fires and
    * the last becomes focusedButton.
    */
   protected void handleMouseClicked(int mouseX, int mouseY, int button) {
      if(button == 0) {
         for(int i = 0; i < this.buttons.size(); ++i) {
            ButtonWidget2 widgetButton = (ButtonWidget2)this.buttons.get(i);
            if(widgetButton.mousePressed(this.game, mouseX, mouseY)) {
               this.focusedButton = widgetButton;
               widgetButton.applyIcon(this.game.getSoundHandler());
               this.onFocusChanged(widgetButton);
            }
         }
      }

      // Every IntTextField gets the click whatever the button, so each field can gain or lose
      // focus.
      for(Iterator iterator = this.widgets.values().iterator(); iterator.hasNext(); ) {
         Stateful stateful = (Stateful)iterator.next();
         if(stateful instanceof IntTextField) {
            ((IntTextField)stateful).getTextField().mouseClicked(mouseX, mouseY, button);
         }
      }

      for(Iterator iterator = this.getTextWidgets().iterator(); iterator.hasNext(); ) {
         AbstractWidget widget = (AbstractWidget)iterator.next();
         // Uses the hover flag from the last setWidgetPosition pass. Each hovered widget runs its
         // click behaviours and plays the resource named by strings[2].
         if(widget.isHovered()) {
            widget.dispatchRenderBehaviors();
            PlacementHelper.place(new ResourceLocation(strings[2]), false);
         }
      }

   }

   protected void handleMouseReleased(int mouseX, int mouseY, int button) {
      // Only a left-button release is passed on, and the focus is cleared so the release is
      // delivered once.
      if(this.focusedButton != null && button == 0) {
         this.focusedButton.mouseReleased(mouseX, mouseY);
         this.focusedButton = null;
      }

   }

   protected void handleMouseDrag(int i, int j, int button, long time) {
   }

   /**
    * Default hook that forwards a button press to actionPerformed.
    */
   protected void onFocusChanged(ButtonWidget2 button) {
      this.actionPerformed(button);
   }

   protected void actionPerformed(ButtonWidget2 button) {
   }

   /**
    * Clears the widget map and button list before the init chain runs. Without this,
    * re-initialising the screen, for example on a resize, would register every control a second
    * time.
    */
   public void initScreen(Minecraft game, int width, int height) {
      this.widgets.clear();
      this.game = game;
      this.mc = game;
      this.client = game;
      this.fontRenderer = game.fontRenderer;
      this.textRenderer = game.fontRenderer;
      this.width = width;
      this.height = height;
      this.buttons.clear();
      this.initComponents();
   }

   public void setWorldAndResolution(Minecraft game, int width, int height) {
      this.initScreen(game, width, height);
   }

   /**
    * Passes through initGui, initScreen(), init and initControls in turn, so a subclass can
    * override any one of these hooks to build its controls.
    */
   public void initComponents() {
      this.initGui();
   }

   public void initGui() {
      this.initScreen();
   }

   public void initScreen() {
      this.init();
   }

   public void init() {
      this.initControls();
   }

   public void initControls() {
   }

   /**
    * Every widget is updated before the tick hooks, so tickScreen sees widget state that is
    * already current.
    */
   public void updateScreen() {
      this.updateWidgets();
      this.tick();
   }

   public void tick() {
      this.tickScreen();
   }

   public void tickScreen() {
   }

   public void handleInput() {
      if(Mouse.isCreated()) {
         while(Mouse.next()) {
            this.handleMouseInput();
         }
      }

      if(Keyboard.isCreated()) {
         while(Keyboard.next()) {
            this.handleKeyboardInput();
         }
      }
   }

   /**
    * Scales display pixels to screen units and flips Y so that 0 is the top row. With displayWidth
    * 1920 and width 480, an event at x 960 gives 240. With height 270 and displayHeight 1080, an
    * event at y 0 gives 269.
    */
   public void handleMouseInput() {
      int mouseX = Mouse.getEventX() * this.width / this.game.displayWidth;
      int mouseY = this.height - Mouse.getEventY() * this.height / this.game.displayHeight - 1;
      int eventButton = Mouse.getEventButton();

      if(Mouse.getEventButtonState()) {
         // With sticky keys on, the count is checked before it is raised, so only the first of
         // overlapping presses acts.
         if(this.game.settings.stickyKeys && this.clickCount++ > 0) {
            return;
         }

         this.mouseButton = eventButton;
         this.lastClickTime = Minecraft.getSystemTime();
         this.handleMouseClicked(mouseX, mouseY, this.mouseButton);
      } else if(eventButton != -1) {
         // With sticky keys on, the count is lowered before it is checked, so only the release
         // that brings it to zero acts.
         if(this.game.settings.stickyKeys && --this.clickCount > 0) {
            return;
         }

         this.mouseButton = -1;
         this.handleMouseReleased(mouseX, mouseY, eventButton);
      } else if(this.mouseButton != -1 && this.lastClickTime > 0L) {
         long heldTime = Minecraft.getSystemTime() - this.lastClickTime;
         this.handleMouseDrag(mouseX, mouseY, this.mouseButton, heldTime);
      }

   }

   public void handleKeyboardInput() {
      // Only key-down events reach keyTyped. The game's key dispatch runs for every event,
      // including releases.
      if(Keyboard.getEventKeyState()) {
         this.keyTyped(Keyboard.getEventCharacter(), Keyboard.getEventKey());
      }

      this.game.dispatchKeyEvents();
   }

   public void updateWidgets() {
      for(Iterator iterator = this.widgets.values().iterator(); iterator.hasNext(); ) {
         Stateful stateful = (Stateful)iterator.next();
         stateful.update();
      }

   }

   public void onClose() {
      this.onGuiClosed();
   }

   public void onGuiClosed() {
   }

   public void render() {
      this.renderBackground(0);
   }

   public void renderBackground() {
      this.renderBackground(0);
   }

   public void drawDefaultBackground() {
      this.renderBackground(0);
   }

   /**
    * Draws a translucent gradient over the world when one is loaded. Otherwise it draws the full
    * textured background through drawCursor.
    */
   public void renderBackground(int type) {
      if(this.game != null && this.game.world != null) {
         this.drawGradientRect(0, 0, this.width, this.height, -1072689136, -804253680);
      } else {
         this.drawCursor();
      }

   }

   public void drawBackground() {
      this.renderBackground(0);
   }

   public void drawWidgets(int mouseX, int mouseY) {
      this.setWidgetPosition(mouseX, mouseY);
   }

   public void drawForeground() {
   }

   /**
    * Tiles the texture every 32 screen pixels. A width of 320 gives u up to 10, so the texture
    * repeats ten times across, and offset scrolls the tiles vertically.
    */
   public void drawBackground(int offset) {
      GL11.glDisable(2896);
      GL11.glDisable(2912);
      VertexBatch batch = VertexBatch.instance;
      this.game.getTextureManager().bindTexture(primaryTexture);
      GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      float scale = 32.0F;
      batch.beginQuads();
      batch.setColorRgb(4210752);
      batch.addVertexUV(0.0D, (double)this.height, 0.0D, 0.0D, (double)((float)this.height / scale + (float)offset));
      batch.addVertexUV((double)this.width, (double)this.height, 0.0D, (double)((float)this.width / scale), (double)((float)this.height / scale + (float)offset));
      batch.addVertexUV((double)this.width, 0.0D, 0.0D, (double)((float)this.width / scale), (double)offset);
      batch.addVertexUV(0.0D, 0.0D, 0.0D, 0.0D, (double)offset);
      batch.flush();
   }

   /** Draws a part of a 256 x 256 texture. */
   public void drawTexturedModalRect(int x, int y, int u, int v, int rectWidth, int rectHeight) {
      this.drawTexturedModalRect(x, y, u, v, rectWidth, rectHeight, 256, 256);
   }

   /**
    * Converts pixel texture coordinates to the 0 to 1 range by dividing by the texture size. With
    * u = 16, rectWidth = 32 and a 256-wide texture, u runs from 0.0625 to 0.1875.
    */
   public void drawTexturedModalRect(int x, int y, int u, int v, int rectWidth, int rectHeight, int textureWidth, int textureHeight) {
      float scaleU = 1.0F / (float)textureWidth;
      float scaleV = 1.0F / (float)textureHeight;
      VertexBatch batch = VertexBatch.instance;
      batch.beginQuads();
      batch.addVertexUV((double)(x + 0), (double)(y + rectHeight), (double)this.zLevel, (double)((float)(u + 0) * scaleU), (double)((float)(v + rectHeight) * scaleV));
      batch.addVertexUV((double)(x + rectWidth), (double)(y + rectHeight), (double)this.zLevel, (double)((float)(u + rectWidth) * scaleU), (double)((float)(v + rectHeight) * scaleV));
      batch.addVertexUV((double)(x + rectWidth), (double)(y + 0), (double)this.zLevel, (double)((float)(u + rectWidth) * scaleU), (double)((float)(v + 0) * scaleV));
      batch.addVertexUV((double)(x + 0), (double)(y + 0), (double)this.zLevel, (double)((float)(u + 0) * scaleU), (double)((float)(v + 0) * scaleV));
      batch.flush();
   }

   // Draws the background texture shifted slightly with the last mouse position.
   public void drawCursor() {
      GL11.glPushMatrix();
      // Turns the mouse position into a fraction of the screen, so the shift grows from 0 up to 3
      // pixels. For example, a mouse at mid-width shifts the image 1.5 pixels.
      double relativeX = (double)this.offsetX / (double)this.width;
      double relativeY = (double)this.offsetY / (double)this.height;
      byte shift = 3;
      GL11.glTranslated(relativeX * (double)shift, relativeY * (double)shift, 0.0D);
      GL11.glDisable(2896);
      GL11.glDisable(2912);
      VertexBatch batch = VertexBatch.instance;
      this.game.getTextureManager().bindTexture(secondaryTexture);
      GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      batch.beginQuads();
      // Makes the quad reach 2 pixels past the right and bottom edges, so the shifted image still
      // covers the whole screen.
      batch.addVertexUV(0.0D, (double)(this.height + 2), 0.0D, 0.0D, 1.0D);
      batch.addVertexUV((double)(this.width + 2), (double)(this.height + 2), 0.0D, 1.0D, 1.0D);
      batch.addVertexUV((double)(this.width + 2), 0.0D, 0.0D, 1.0D, 0.0D);
      batch.addVertexUV(-50.0D, 0.0D, 0.0D, 0.0D, 0.0D);
      batch.flush();
      GL11.glPopMatrix();
   }

   public boolean isInteractive() {
      return true;
   }

   public void onStateChanged(boolean b, int state) {
   }

   /**
    * Checks the command keys on Mac and either control key elsewhere.
    */
   public static boolean isSuperKeyDown() {
      if(Minecraft.isMac) {
         return Keyboard.isKeyDown(219) || Keyboard.isKeyDown(220);
      }

      return Keyboard.isKeyDown(29) || Keyboard.isKeyDown(157);
   }

   /**
    * True for the platform's modifier key, as in isSuperKeyDown, or for backspace or escape.
    */
   public static boolean isEditKeyDown() {
      if(Minecraft.isMac) {
         if(Keyboard.isKeyDown(219) || Keyboard.isKeyDown(220)) {
            return true;
         }
      } else if(Keyboard.isKeyDown(29) || Keyboard.isKeyDown(157)) {
         return true;
      }

      return Keyboard.isKeyDown(14) || Keyboard.isKeyDown(1);
   }

   public static boolean isShiftKeyDown() {
      return Keyboard.isKeyDown(42) || Keyboard.isKeyDown(54);
   }

   /**
    * Unknown ids are ignored.
    */
   public void removeWidget(String id) {
      if(this.widgets.containsKey(id)) {
         this.widgets.remove(id);
      }

   }

   /**
    * Returns the new id, which the caller needs in order to remove the widget later.
    */
   public String addTextWidget(AbstractWidget widget) {
      String id = this.generateWidgetId();
      this.widgets.put(id, widget);
      return id;
   }

   /**
    * Takes the first 10 characters of a random UUID's text form, which includes the hyphen after
    * its eighth character. It retries until the id is not already a key, so ids are unique within
    * this screen.
    */
   private String generateWidgetId() {
      String id = UUID.randomUUID().toString();
      id = id.replace("", "");
      id = id.substring(0, 10);

      while(this.widgets.containsKey(id)) {
         id = UUID.randomUUID().toString();
         id = id.replace("", "");
         id = id.substring(0, 10);
      }

      return id;
   }

   public String addWidget(Stateful widget) {
      String id = this.generateWidgetId();
      this.widgets.put(id, widget);
      return id;
   }

   public String addButton(Stateful widget) {
      return this.addWidget(widget);
   }

   public String addComponent(Stateful widget) {
      return this.addWidget(widget);
   }

   public void drawComponents(int mouseX, int mouseY) {
      this.setWidgetPosition(mouseX, mouseY);
   }

   public static void setKeyTable(int[] table) {
      keyTable = table;
   }

   public static int[] getKeyTable() {
      return keyTable;
   }

   private static Exception wrapException(Exception exception) {
      return exception;
   }

   /**
    * Strings shorter than two characters have their first character XOR-ed with a fixed value
    * before decoding.
    */
   private static char[] toXoredChars(String value) {
      char[] chars = value.toCharArray();
      if(chars.length < 2) {
         chars[0] ^= 112;
      }

      return chars;
   }

   /**
    * XORs each character with both the seed and a key chosen by its index modulo 7, so the key
    * pattern repeats every seven characters. The result is interned.
    */
   private static String decodeString(int seed, char[] chars) {
      int length = chars.length;
      int index = 0;

      while(length > index) {
         char current = chars[index];
         byte key;
         switch(index % 7) {
         case 0:
            key = 11;
            break;
         case 1:
            key = 66;
            break;
         case 2:
            key = 24;
            break;
         case 3:
            key = 24;
            break;
         case 4:
            key = 57;
            break;
         case 5:
            key = 102;
            break;
         default:
            key = 112;
         }

         chars[index] = (char)(current ^ key ^ seed);
         ++index;
      }

      return (new String(chars)).intern();
   }

}

/*
 * Draws a scrolling list of the SessionState's entries inside an OverlayScreen, with a header
 * band, a centred title and a red line under it, and hands mouse input to a Slider that picks
 * which entries are shown. The owning screen calls addButtons to place two buttons under the list,
 * each given this entry through its listener. It calls update each tick to lay out the slider
 * against the entry count and to request a player-list update now and then, and render to draw.
 * The slider and model are created or passed in once and kept for the entry's life.
 */
package unnamed;

public class ServerListEntry {
   private int width;
   private int height;
   private Slider list;
   private SessionState model;
   /**
    * Counts down once per update call; a player-list request goes out when it reaches zero.
    */
   private int refreshTicks;
   private static final String[] strings;

   // Decodes two packed string tables with different keys; each chunk after the first is preceded by its length.
   static {
      String[] decoded = new String[8];
      int count = 0;
      String packed = "";
      int length = "".length();
      char chunkLength = '\u0010';
      int offset = -1;

      outer:
      while(true) {
         int key = 13;
         ++offset;
         String chunk = packed.substring(offset, offset + chunkLength);
         int table = -1;

         while(true) {
            String value = decode(key, toChars(chunk));
            switch(table) {
            case 0:
               decoded[count++] = value;
               if((offset += chunkLength) < length) {
                  chunkLength = packed.charAt(offset);
                  break;
               }

               break outer;
            default:
               decoded[count++] = value;
               if((offset += chunkLength) < length) {
                  chunkLength = packed.charAt(offset);
                  continue outer;
               }

               packed = "";
               length = "".length();
               chunkLength = '\f';
               offset = -1;
            }

            key = 76;
            ++offset;
            chunk = packed.substring(offset, offset + chunkLength);
            table = 0;
         }
      }

      strings = decoded;
   }

   public ServerListEntry(SessionState model) {
      // width and height are the list area's pixel size; they also size the header, the red line
      // and the buttons.
      this.width = 100;
      // Starting at 20 makes the first request go out after 20 updates instead of the 200 used
      // later.
      this.refreshTicks = 20;
      this.height = 195;
      this.model = model;
      this.list = new Slider(0, 0, 0, 2.0F, 0, 0, 17);
      this.list.setVisible(true);
   }

   public void addButtons(OverlayScreen menu, int listX, int listY) {
      // Both buttons are width+2 wide to line up with the header and red line; the first sits one
      // pixel below the list, the second ten below that, e.g. listY 40 puts them at y 236 and 246.
      menu.addWidget((new GuiButton(strings[3], listX, listY + this.height + 1, this.width + 2, 10, null, menu)).setNoLabel(true).setTextScale(0.65D).setListener(new ItemAddListener(this, menu)));
      menu.addWidget((new GuiButton(strings[0], listX, listY + this.height + 11, this.width + 2, 10, null, menu)).setNoLabel(true).setTextScale(0.65D).setListener(new RemoveEntryAction(this, menu)));
   }

   public void close() {
      this.list.handleMouseWheel();
   }

   public void mouseClicked(int mouseX, int mouseY) {
      this.list.mouseReleased(mouseX, mouseY);
   }

   public void mouseMoved(int mouseX, int mouseY) {
      if(this.list != null) {
         this.list.mousePressed(mouseX, mouseY);
      }

   }

   public void render(OverlayScreen menu, int mouseX, int mouseY, int listX, int listY) {
      this.list.render(menu, mouseX, mouseY);
      // The header band spans the 15 pixels above listY; the title is drawn inside it at listY-11.
      OverlayScreen.drawRectColor(listX, listY - 15, listX + 2 + this.width, listY, Integer.MIN_VALUE);
      OverlayScreen.drawRectColor(listX + 2, listY, listX + 2 + this.width, listY + this.height, Integer.MIN_VALUE);
      // A one-pixel red line marks the list's bottom edge, just above the first button.
      OverlayScreen.drawRectColor(listX, listY + this.height, listX + this.width + 2, listY + this.height + 1, ChatColor.RED.getColor().getRGB());
      menu.drawCenteredScaledShadowString(Minecraft.getInstance().fontRenderer, strings[2], listX + this.width / 2, listY - 11, -1, 1.0D);
      String id = SessionState.getSharedValue();
      // This background covers only y listY to listY+height, so it does not cover the title in the
      // header above.
      OverlayScreen.drawRectColor(listX, listY, listX + this.width + 2, listY + this.height, Integer.MIN_VALUE);

      int x = 0;
      // Without a shared value the first entry is drawn before the size is checked.
      boolean checkBounds = id != null;

      while(true) {
         if(checkBounds) {
            if(x >= this.model.getEntries().size()) {
               return;
            }

            checkBounds = false;
            continue;
         }

         OwnedTimestamp entry = (OwnedTimestamp)this.model.getEntries().get(x);
         // Only entries whose index falls in the slider's window are drawn, e.g. snapped position
         // 2 and value 5 show indexes 2 to 6.
         if(entry != null && x >= this.list.getSnappedPosition() && x < this.list.getSnappedPosition() + this.list.getValue()) {
            GlyphTextRenderer font = Minecraft.getInstance().fontRenderer;
            // Rows are 15 pixels apart from the window start: index 4 with snapped position 2 puts
            // the label at listY+33 and its status line six pixels lower at listY+39.
            menu.drawScaledString(font, strings[7] + entry.getLabel(), listX + 5, listY + (x - this.list.getSnappedPosition()) * 15 + 3, -1, 0.6D);
            String status = strings[1];
            // With a shared value present, a null source gives the plain strings[6] text, AUCUN
            // gives strings[5] plus elapsed time, and any other source gives its display name,
            // strings[4] and elapsed time.
            resolve: {
               if(entry.getSource() == null) {
                  status = strings[6];
                  if(id != null) {
                     break resolve;
                  }
               }

               if(entry.getSource() == ProfileLookup.AUCUN) {
                  // Elapsed time is the current clock minus the entry's timestamp, both in
                  // milliseconds, shortened by TimeFormat.
                  status = strings[5] + TimeFormat.formatShort(System.currentTimeMillis() - entry.getTimestamp(), false);
                  if(id != null) {
                     break resolve;
                  }
               }

               status = entry.getSource().getDisplayName() + strings[4] + TimeFormat.formatShort(System.currentTimeMillis() - entry.getTimestamp(), false);
            }

            menu.drawScaledString(Minecraft.getInstance().fontRenderer, status, listX + 5, listY + (x - this.list.getSnappedPosition()) * 15 + 9, -1, 0.5D);
         }

         ++x;
         checkBounds = true;
      }
   }

   public void update(int mouseX, int mouseY) {
      // The entry count is passed each tick so the slider's range follows entries added or removed
      // since the last update.
      this.list.updateLayout(mouseX, mouseY, mouseY + this.height, this.model.getEntries().size(), 1);
      --this.refreshTicks;
      // After the first request the counter resets to 200, so later requests go out once every 200
      // update calls.
      if(this.refreshTicks <= 0) {
         ConnectionManager.getInstance().sendPacket(new PlayerListPacket(ActionType.UPDATE));
         this.refreshTicks = 200;
      }

   }

   public int getWidth() {
      return this.width;
   }

   public int getHeight() {
      return this.height;
   }

   public Slider getList() {
      return this.list;
   }

   public SessionState getModel() {
      return this.model;
   }

   public int getRefreshTicks() {
      return this.refreshTicks;
   }

   private static char[] toChars(String string) {
      char[] chars = string.toCharArray();
      if(chars.length < 2) {
         // A chunk of a single character gets one extra XOR before the main pass.
         chars[0] = (char)(chars[0] ^ 0x61);
      }

      return chars;
   }

   private static String decode(int key, char[] chars) {
      int length = chars.length;

      // Each character is XORed with the key and a mask picked by its position modulo 7; the
      // result is interned.
      for(int index = 0; length > index; ++index) {
         char current = chars[index];
         short mask;
         switch(index % 7) {
         case 0:
            mask = 84;
            break;
         case 1:
            mask = 109;
            break;
         case 2:
            mask = 89;
            break;
         case 3:
            mask = 99;
            break;
         case 4:
            mask = 1;
            break;
         case 5:
            mask = 34;
            break;
         default:
            mask = 97;
         }

         chars[index] = (char)(current ^ key ^ mask);
      }

      return (new String(chars)).intern();
   }
}

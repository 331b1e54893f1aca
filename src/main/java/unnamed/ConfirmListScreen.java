/*
 * Shows a confirmation panel with a title bar, one centered text line per list entry and two
 * 200-pixel-wide buttons below the list: confirm runs a ClickHandler and cancel runs an
 * OwnerCloseAction. initGui and drawScreen both shift the layout up by five pixels per entry, so
 * the panel grows evenly up and down as the list gets longer.
 */
package unnamed;

import java.util.List;

public class ConfirmListScreen extends OverlayScreen {
   private String title;
   /**
    * Each entry is cast to String when it is drawn, so an entry of any other type fails at draw
    * time.
    */
   private List items;
   private String confirmText;
   private String cancelText;

   public ConfirmListScreen(String title, List items, String confirmText, String cancelText) {
      this.title = title;
      this.items = items;
      this.confirmText = confirmText;
      this.cancelText = cancelText;
   }

   @Override
   public void initGui() {
      // With 4 items, offset is 20 and the list panel ends at height/2 - 1 - 20 + 40 = height/2 +
      // 19. Confirm then starts at height/2 + 20, and cancel at height/2 + 41, one pixel below
      // confirm's 20-pixel height.
      this.addComponent(new GuiButton(this.confirmText, this.width / 2 - 100, this.height / 2 - 1 - this.items.size() * 5 + this.items.size() * 10 + 1, 200, 20, null).setNoLabel(true).setAction(new ClickHandler(this)));
      int state = AppEventHandler.getState();
      this.addComponent(new GuiButton(this.cancelText, this.width / 2 - 100, this.height / 2 - 1 - this.items.size() * 5 + this.items.size() * 10 + 22, 200, 20, null).setNoLabel(true).setAction(new OwnerCloseAction(this)));
      super.initGui();
      if(Entity.getCounter() != 0) {
         ++state;
         AppEventHandler.setState(state);
      }

   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      this.drawBackground();
      int offset = this.items.size() * 5;
      this.drawRect(this.width / 2 - 100, this.height / 2 - 32 - offset, this.width / 2 + 100, this.height / 2 - 31 - offset, ChatColor.RED.getColor().getRGB());
      this.drawRect(this.width / 2 - 100, this.height / 2 - 31 - offset, this.width / 2 + 100, this.height / 2 - 11 - offset, Integer.MIN_VALUE);
      // The bottom edge moves down 10 pixels per item, which matches the 10-pixel text rows drawn
      // below.
      this.drawRect(this.width / 2 - 100, this.height / 2 - 10 - offset, this.width / 2 + 100, this.height / 2 - 1 - offset + this.items.size() * 10, Integer.MIN_VALUE);
      int state = AppEventHandler.getState();
      this.drawScaledCenteredString(this.fontRenderer, this.title, this.width / 2, this.height / 2 - 26 - offset, -1, 1.25D);
      int line = 0;
      boolean checkEnd;
      if(state == 0) {
         int counter = Entity.getCounter();
         ++counter;
         Entity.setCounter(counter);
         checkEnd = false;
      } else {
         checkEnd = true;
      }

      // The loop alternates between checking the bound and drawing one item, so it visits every
      // entry in order. An empty list draws no rows and goes straight to the components.
      while(true) {
         if(checkEnd) {
            if(line >= this.items.size()) {
               this.drawComponents(mouseX, mouseY);
               super.drawScreen(mouseX, mouseY, partialTicks);
               return;
            }

            checkEnd = false;
            continue;
         }

         this.drawCenteredString(this.fontRenderer, (String)this.items.get(line), this.width / 2, this.height / 2 - 5 - offset + line * 10, -1);
         ++line;
         checkEnd = true;
      }
   }

   /**
    * Lets other code in the package read this screen's mc field.
    */
   static Minecraft getMinecraft(ConfirmListScreen screen) {
      return screen.mc;
   }
}

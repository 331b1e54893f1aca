/*
 * Asks the client's open screen to draw a tooltip for the bound entry's target at that screen's
 * own offsets whenever handle runs. Without an open screen, a binding or a target it does nothing.
 */
package unnamed;

class ForwardingListener implements ExtendedUpdateListener {
   final GridEntryButton slot;
   
   private final ItemEntry binding;
   
   ForwardingListener(GridEntryButton inventory, ItemEntry thread) {
      this.slot = inventory;
      this.binding = thread;
   }
   
   @Override
   public void handle(Stateful pack) {
      if(this.slot.client.currentScreen != null && this.binding != null && this.binding.getTarget() != null) {
         this.slot.client.currentScreen.renderTooltip(this.binding.getTarget(), this.slot.client.currentScreen.offsetX, this.slot.client.currentScreen.offsetY);
      }
   }
}

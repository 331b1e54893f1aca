/*
 * Reacts to any event by switching the given screen to the market tab and rebuilding its items,
 * unless that tab is already selected.
 */
package unnamed;

class MarketStateListener implements Listener
{
   final MarketScreen screen;

   MarketStateListener(MarketScreen screen) {
      this.screen = screen;
   }

   @Override
   public void handle(Stateful event) {
      if(MarketScreen.getTab(this.screen) == MarketTab.MARKET) {
      } else {
         MarketScreen.setTab(this.screen, MarketTab.MARKET);
         this.screen.rebuildItems();
      }
   }
}

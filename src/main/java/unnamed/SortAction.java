package unnamed;

/** The market screen's button for the player's own items: switches to that tab. */
class SortAction implements Listener {
    final MarketScreen screen;

    SortAction(MarketScreen screen) {
        this.screen = screen;
    }

    @Override
    public void handle(Stateful event) {
        if (MarketScreen.getTab(this.screen) != MarketTab.MY_ITEMS) {
            MarketScreen.setTab(this.screen, MarketTab.MY_ITEMS);
            this.screen.rebuildItems();
        }
    }
}

/*
 * On each event, advances the owner's sort order to its next value, relabels the event's button
 * with that order's label, then rebuilds the owner's items.
 */
package unnamed;

class ScreenCallback implements Listener {
    final MarketScreen owner;

    ScreenCallback(MarketScreen owner) {
        this.owner = owner;
    }

    @Override
    public void handle(Stateful event) {
        MarketScreen.setSortOrder(this.owner, MarketScreen.getSortOrder(this.owner).next());
        ((GuiButton)event).setLabel(MarketScreen.getSortOrder(this.owner).getLabel());
        this.owner.rebuildItems();
    }
}

package unnamed;

/** A market slot clicked: asks the server to buy the entry, or to get back one of the player's own. */
class SlotClickAction implements Listener {
    final MarketScreen owner;

    SlotClickAction(MarketScreen owner) {
        this.owner = owner;
    }

    @Override
    public void handle(Stateful event) {
        ResourceEntry entry = ((CountdownButton) event).getHolder();
        MarketAction action = MarketScreen.getTab(this.owner) == MarketTab.MY_ITEMS ? MarketAction.GET : MarketAction.BUY;
        MarketScreen.getNode(this.owner).getNetHandler().sendPacket(new MarketRequestPacket(entry.getUrl(), action));
    }
}

package unnamed;

/** The button beside an item of the lobby's item list: sends the item's command through the chat. */
class CommandListener implements Listener {
    final ItemListGui owner;
    private final Item item;

    CommandListener(ItemListGui owner, Item item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void handle(Stateful event) {
        ItemListGui.getContext(this.owner).player.sendChatMessage(this.item.getDescription());
    }
}

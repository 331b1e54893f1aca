package unnamed;

/**
 * Whatever the event, sends a RelayPacket through the owning screen's client accessor, built from
 * the screen's title, the stored session entry and the screen itself.
 */
class PacketRelayListener implements Listener {
    private final ServerEntry4 session;
    final EntryListScreen owner;

    PacketRelayListener(EntryListScreen owner, ServerEntry4 session) {
        this.owner = owner;
        this.session = session;
    }

    @Override
    public void handle(Stateful event) {
        EntryListScreen.getMinecraft(this.owner).sendPacket(new RelayPacket(EntryListScreen.getTitle(this.owner), this.session, this.owner));
    }
}

package unnamed;

/** The button beside another member's entry in the lobby's group list: asks to join that member's group. */
class EntryButtonListener implements Listener {
    final EntryListScreen2 owner;
    private final NamedEntry6 entry;

    EntryButtonListener(EntryListScreen2 owner, NamedEntry6 entry) {
        this.owner = owner;
        this.entry = entry;
    }

    @Override
    public void handle(Stateful event) {
        EntryListScreen2.getGame(this.owner).sendPacket(new GroupMembersPacket(this.entry.getName()));
    }
}

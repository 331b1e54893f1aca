package unnamed;

/** The button beside another player's open game in the lobby's list: asks to join that game. */
class ButtonAction implements Listener {
    final PlayerListGui owner;
    private final LabeledPair game;

    ButtonAction(PlayerListGui owner, LabeledPair game) {
        this.owner = owner;
        this.game = game;
    }

    @Override
    public void handle(Stateful event) {
        PlayerListGui.getContext(this.owner).sendPacket(new LobbyStatePacket(this.game.getLabel()));
    }
}

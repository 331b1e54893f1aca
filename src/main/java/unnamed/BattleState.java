package unnamed;

/**
 * The phases of a lobby battle round; the battle screen shows each phase's message, the seconds left
 * standing in for the placeholder of the play message.
 */
public enum BattleState {
    WAITING_PLAY("Waiting for the other player..."),
    PLAY("Choose your move: %time% s left"),
    SHOW_WINNER("");

    private final String message;

    BattleState(String message) {
        this.message = message;
    }

    public String getMessage() {
        return this.message;
    }
}

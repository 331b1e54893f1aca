package unnamed;

public enum BattleState {
    WAITING_PLAY,
    PLAY,
    SHOW_WINNER;
}

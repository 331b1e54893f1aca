package unnamed;

/** Whose move a lobby board game waits for, or that it shows its winner. */
public enum TurnType {
    YOUR_TURN,
    HIS_TURN,
    SHOW_WINNER;
}

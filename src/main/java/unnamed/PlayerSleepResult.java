package unnamed;

/** The outcome of a player trying to sleep in a bed. */
public enum PlayerSleepResult {
   OK,
   NOT_POSSIBLE_HERE,
   NOT_POSSIBLE_NOW,
   TOO_FAR_AWAY,
   OTHER_PROBLEM,
   NOT_SAFE
}

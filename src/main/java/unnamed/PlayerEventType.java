package unnamed;

/** What a player did in the lobby, or what the lobby tells of the connection. */
public enum PlayerEventType {
   JOIN,
   QUIT,
   UPDATE,
   FORCE_DISCONNECT,
   QUIT_CALLBACK
}

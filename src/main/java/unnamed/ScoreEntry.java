package unnamed;

/** One line of the client's list of the players on the server: a player's name and its latest ping in ms. */
public class ScoreEntry {
   public final String name;
   public int responseTime;

   public ScoreEntry(String name) {
      this.name = name;
   }
}

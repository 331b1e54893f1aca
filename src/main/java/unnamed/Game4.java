package unnamed;

/** The achievements that the entity classes award, under the names that they read them: entries of {@link ItemRegistry2}. */
public final class Game4 {
   public static final StatBase HEAVY_HIT = ItemRegistry2.entryCc;
   public static final StatBase LONG_RIDE = ItemRegistry2.entryJ;
   public static final StatBase PLAYER2_KILL = ItemRegistry2.entryE;
   public static final StatBase entryQ = ItemRegistry2.entryQ;
   public static final StatBase FULL_BEACON = ItemRegistry2.entryA;
   public static final StatBase breedLivingStat = ItemRegistry2.entryQ;
   public static final StatBase fireballKill = ItemRegistry2.entryB;
   public static final StatBase entryHh = ItemRegistry2.entryHh;

   private Game4() {
   }
}

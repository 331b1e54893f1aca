package unnamed;

/** The achievements that the entity classes award. */
public final class Game4 {
   public static final StatBase HEAVY_HIT = achievement("overkill");
   public static final StatBase LONG_RIDE = achievement("onARail");
   public static final StatBase PLAYER2_KILL = achievement("killPlayer");
   public static final StatBase entryQ = achievement("breedCow");
   public static final StatBase FULL_BEACON = achievement("fullBeacon");
   public static final StatBase breedLivingStat = achievement("breedVillager");
   public static final StatBase fireballKill = achievement("ghast");
   public static final StatBase entryHh = achievement("flyPig");

   private Game4() {
   }

   private static StatBase achievement(String name) {
      String id = "achievement." + name;
      return new StatBase(id, new BootstrapCall(id, new Object[0]));
   }
}

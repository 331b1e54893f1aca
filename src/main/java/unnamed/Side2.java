package unnamed;

import java.util.Random;

/**
 * The spawn data that a climbing spider gets: the potion effect it spawns with. The static
 * flag is one shared flag that the monster classes test under several names; it is never set, and
 * the names whose callers jump on it being set read its negation.
 */
public final class Side2 implements Lockable {
   private static boolean flag;
   /** The id of the potion the spider spawns with, or 0 for none. */
   public int effectId;

   public Side2() {
   }

   /** Picks speed (most often), strength, regeneration or invisibility. */
   public void randomizeEffect(Random random) {
      int roll = random.nextInt(5);
      if (roll <= 1) {
         this.effectId = Potion.SPEED.id;
      } else if (roll == 2) {
         this.effectId = Potion.STRENGTH.id;
      } else if (roll == 3) {
         this.effectId = Potion.REGENERATION.id;
      } else {
         this.effectId = Potion.INVISIBILITY.id;
      }
   }

   public static boolean getFlag() { return !flag; }
   public static boolean getAltFlag() { return flag; }
   public static boolean controlFlag() { return flag; }
   public static boolean guardFlag() { return !flag; }
   public static boolean isActive() { return flag; }
   public static boolean isClient() { return flag; }
   public static boolean isServer() { return !flag; }
   public static boolean isEnabled() { return !flag; }
   public static boolean isPrimary() { return flag; }
   public static boolean isSecondary() { return !flag; }
}

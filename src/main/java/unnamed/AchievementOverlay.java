package unnamed;

/** The achievement pop-up's shared counter: the login handler counts it up and the crash report reads it. */
public class AchievementOverlay {
   private static int flag;

   public static int getFlag() {
      return flag;
   }

   public static void setFlag(int value) {
      flag = value;
   }

   public static int getMode() {
      return flag;
   }
}

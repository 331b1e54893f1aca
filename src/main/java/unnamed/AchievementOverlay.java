package unnamed;

/** The achievement pop-up's shared counter: the login handler counts it up and the crash report reads it. */
public class AchievementOverlay {
   private static int flag = 1; // non-zero: the login handler leaves its own switch alone
   private static int mode; // zero: the memory task leaves the crash report's array unset

   public static int getFlag() {
      return flag;
   }

   public static void setFlag(int value) {
      flag = value;
   }

   public static int getMode() {
      return mode;
   }
}

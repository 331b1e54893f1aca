package unnamed;

/** One shared flag that the monster classes test under several names; it is never set. */
public final class Side2 {
   private static boolean flag;

   private Side2() {
   }

   public static boolean getFlag() { return flag; }
   public static boolean getAltFlag() { return flag; }
   public static boolean controlFlag() { return flag; }
   public static boolean guardFlag() { return flag; }
   public static boolean isActive() { return flag; }
   public static boolean isClient() { return flag; }
   public static boolean isServer() { return flag; }
   public static boolean isEnabled() { return flag; }
   public static boolean isPrimary() { return flag; }
   public static boolean isSecondary() { return flag; }
}

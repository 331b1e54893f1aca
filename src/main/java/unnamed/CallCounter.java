package unnamed;

/** A shared counter that one placement check bumps. */
public final class CallCounter {
   private static int value;

   private CallCounter() {
   }

   public static int getValue() {
      return value;
   }

   public static void setValue(int newValue) {
      value = newValue;
   }
}

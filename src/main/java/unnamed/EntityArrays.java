package unnamed;

/** A shared entity array that some entity classes test before a branch; empty until set. */
public final class EntityArrays {
   private static Entity[] entities;

   private EntityArrays() {
   }

   public static Entity[] current() {
      return entities;
   }

   public static Entity[] get() {
      return entities;
   }
}

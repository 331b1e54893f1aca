package unnamed;

/**
 * Shared entity arrays that some entity classes test before a branch. Their callers test them in opposite senses:
 * the item drop and smoke cloud do their job while current() is set, the lid and wanderer while get() is null.
 */
public final class EntityArrays {
   private static Entity[] entities;
   private static Entity[] current = new Entity[0];

   private EntityArrays() {
   }

   public static Entity[] current() {
      return current;
   }

   public static Entity[] get() {
      return entities;
   }
}

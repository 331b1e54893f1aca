package unnamed;

/** A shared entity array that some block entities test before a branch; empty until set. */
public final class EffectsRegistry {
   private static Entity[] cachedEntities;

   private EffectsRegistry() {
   }

   public static Entity[] getCachedEntities() {
      return cachedEntities;
   }
}

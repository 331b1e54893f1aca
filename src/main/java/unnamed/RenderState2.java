package unnamed;

/**
 * The entity that the registry names under id 68; nothing else in the tree shows what kind
 * it is, so it has the plain entity behaviour. Its static array is one shared array that the
 * overlay renderer tests before a branch; it is empty until set.
 */
public class RenderState2 extends Entity {
   private static Entity[] cache;

   public RenderState2(World2 world) {
      super(world);
   }

   public static Entity[] getCache() {
      return cache;
   }

   public static void setCache(Entity[] value) {
      cache = value;
   }
}

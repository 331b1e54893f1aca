package unnamed;

/** The pictures a painting can show: its saved title and its size in pixels. */
public enum PaintingType {
   Kebab("Kebab", 16, 16),
   Wide("Wide", 32, 16),
   Tall("Tall", 16, 32),
   Square("Square", 32, 32);

   public final String title;
   public final int sizeX;
   public final int sizeY;

   /** The longest title, as the painting packet reads it. */
   public static final int maxArtTitleLength;

   static {
      int longest = 0;
      for (PaintingType type : values()) {
         longest = Math.max(longest, type.title.length());
      }
      maxArtTitleLength = longest;
   }

   PaintingType(String title, int sizeX, int sizeY) {
      this.title = title;
      this.sizeX = sizeX;
      this.sizeY = sizeY;
   }
}

package unnamed;

/** The pictures a painting can show: its saved title, its size and its place on the paintings texture, in pixels. */
public enum PaintingType {
   Kebab("Kebab", 16, 16, 0, 0),
   Wide("Wide", 32, 16, 0, 32),
   Tall("Tall", 16, 32, 0, 64),
   Square("Square", 32, 32, 0, 128);

   public final String title;
   public final int sizeX;
   public final int sizeY;
   public final int offsetX;
   public final int offsetY;

   /** The longest title, as the painting packet reads it. */
   public static final int maxArtTitleLength;

   static {
      int longest = 0;
      for (PaintingType type : values()) {
         longest = Math.max(longest, type.title.length());
      }
      maxArtTitleLength = longest;
   }

   PaintingType(String title, int sizeX, int sizeY, int offsetX, int offsetY) {
      this.title = title;
      this.sizeX = sizeX;
      this.sizeY = sizeY;
      this.offsetX = offsetX;
      this.offsetY = offsetY;
   }
}

/*
 * Pairs a new texture state toggle with a usage count that starts at zero.
 */
package unnamed;

class TextureSlot {
   public GlStateToggle texture;
   public int count;

   private TextureSlot() {
      this.texture = new GlStateToggle(3553);
      this.count = 0;
   }

   /** synthetic accessor */
   TextureSlot(TextureSlot tex) {
      this();
   }
}

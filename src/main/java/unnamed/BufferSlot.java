/*
 * Pairs an index with a newly allocated GlStateToggle buffer, starting its version at -1.
 */
package unnamed;

class BufferSlot {
   public GlStateToggle buffer;
   public int version = -1;
   public int index;

   public BufferSlot(int index, int bufferLength) {
      this.index = index;
      this.buffer = new GlStateToggle(bufferLength);
   }
}

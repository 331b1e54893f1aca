/*
 * Sorts with one of two orderings, picked in compare by whether quadData is set. The BlockPos
 * constructor sorts entities by squared distance to a block position, nearest first. The array
 * constructor sorts Integer quad start offsets by the squared distance from each quad's centroid
 * to a point, farthest first. In quad mode center stays null, so the entity path works only after
 * the BlockPos constructor.
 */
package unnamed;

import java.util.Comparator;

public class DistanceComparator implements Comparator
{
   private final BlockPos center;
   private static final String label = decodeString(9, toXorChars(""));

   public DistanceComparator(BlockPos center) {
      this.center = center;
   }

   /**
    * Vertex data whose floats are stored as int bits; every compared Integer is the index of a
    * quad's first vertex in this array.
    */
   private int[] quadData;
   private float quadX;
   private float quadY;
   private float quadZ;

   /** Orders quads, by their start index in the vertex data, farthest from the point first (translucent sorting). */
   public DistanceComparator(int[] data, float x, float y, float z) {
      this.center = null;
      this.quadData = data;
      this.quadX = x;
      this.quadY = y;
      this.quadZ = z;
   }

   /**
    * Averages x, y and z over the quad's four vertices, which are the first three ints of each
    * vertex, one stride apart. With stride 8 and start 16, x is read at 16, 24, 32 and 40. The
    * squared distance is returned because only order matters.
    */
   private float quadDistanceSq(int start) {
      int stride = ArrayUtils2.useVertexBatchRenderer() ? 18 : 8;
      float dx = 0.0F;
      float dy = 0.0F;
      float dz = 0.0F;
      for(int v = 0; v < 4; ++v) {
         dx += Float.intBitsToFloat(this.quadData[start + v * stride]);
         dy += Float.intBitsToFloat(this.quadData[start + v * stride + 1]);
         dz += Float.intBitsToFloat(this.quadData[start + v * stride + 2]);
      }
      dx = dx / 4.0F - this.quadX;
      dy = dy / 4.0F - this.quadY;
      dz = dz / 4.0F - this.quadZ;
      return dx * dx + dy * dy + dz * dz;
   }

   /**
    * Returns -1 when one is closer, so entities sort nearest first; equal distances give 0.
    */
   public int compareDistance(Entity one, Entity two) {
      double distanceOne = one.getDistanceSq(center.x, center.y, center.z);
      double distanceTwo = two.getDistanceSq(center.x, center.y, center.z);
      return distanceOne < distanceTwo ? -1 : (distanceOne > distanceTwo ? 1 : 0);
   }

   @Override
   public int compare(Object one, Object two) {
      // The arguments are swapped so that the larger distance sorts first.
      if(this.quadData != null) return Float.compare(this.quadDistanceSq((Integer)two), this.quadDistanceSq((Integer)one));
      return compareDistance((Entity)one, (Entity)two);
   }

   private static char[] toXorChars(final String input) {
      char[] chars = input.toCharArray();
      if(chars.length < 2) {
         chars[0] ^= 0x40;
      }
      return chars;
   }

   /**
    * XORs each char in place with keyStart ^ flag, where flag cycles with i % 7; key never changes
    * during the loop, and the result is interned.
    */
   private static String decodeString(final int keyStart, final char[] input) {
      char[] result = input;
      final int resultSize = result.length;
      for(int i = 0, key = keyStart; resultSize > i; i++) {
         int flag = 0;
         switch(i % 7) {
            case 0:
               flag = 0x51; // 81
               break;
            case 1:
               flag = 0x3A; // 58
               break;
            case 2:
               flag = 0x28; // 40
               break;
            case 3:
               flag = 0x07; // 7
               break;
            case 4:
               flag = 0x7B; // 123
               break;
            case 5:
               flag = 0x61; // 97
               break;
            default:
               flag =  0x40; // 64
               break;
         }
         result[i] = (char)(result[i] ^ (key ^ flag));
      }
      return new String(result).intern();
   }
}

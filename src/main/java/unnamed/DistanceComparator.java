package unnamed;

import java.util.Comparator;

public class DistanceComparator implements Comparator
{
   private final BlockPos center;
   private static final String label = decodeString(9, toXorChars(""));

   public DistanceComparator(BlockPos center) {
      this.center = center;
   }

   public int compareDistance(Entity one, Entity two) {
      double distanceOne = one.getDistanceSq(center.x, center.y, center.z);
      double distanceTwo = two.getDistanceSq(center.x, center.y, center.z);
      return distanceOne < distanceTwo ? -1 : (distanceOne > distanceTwo ? 1 : 0);
   }

   @Override
   public int compare(Object one, Object two) {
      return compareDistance((Entity)one, (Entity)two);
   }

   private static char[] toXorChars(final String input) {
      char[] chars = input.toCharArray();
      if(chars.length < 2) {
         chars[0] ^= 0x40;
      }
      return chars;
   }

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

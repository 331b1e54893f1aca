/*
 * Holds an immutable block position as three int coordinates, built directly or from a Vec3 whose
 * components go through MathHelper2.floorDoubleInt. Two positions are equal when all three fields
 * match, and hashCode uses the same three fields, so equal positions always hash alike. A private
 * label string is decoded once at class load by XORing each char with a seed combined with a key
 * that cycles every seven positions.
 */
package unnamed;

public class BlockCoord {
   public final int blockX;
   public final int blockY;
   public final int blockZ;
   private static final String LABEL = xorDecode(53, toXorChars(""));

   static {
      String labelCopy = LABEL;
   }

   public BlockCoord(int blockX, int blockY, int blockZ) {
      this.blockX = blockX;
      this.blockY = blockY;
      this.blockZ = blockZ;
   }

   public BlockCoord(Vec3 pos) {
      this(MathHelper2.floorDoubleInt(pos.x), MathHelper2.floorDoubleInt(pos.y), MathHelper2.floorDoubleInt(pos.z));
   }

   @Override
   public boolean equals(Object obj) {
      // A null argument fails instanceof, so equals returns false instead of throwing.
      if(!(obj instanceof BlockCoord)) {
         return false;
      } else {
         BlockCoord blockPos = (BlockCoord)obj;
         return blockPos.blockX == this.blockX && blockPos.blockY == this.blockY && blockPos.blockZ == this.blockZ;
      }
   }

   @Override
   public int hashCode() {
      // Int overflow simply wraps, which hashing tolerates; for example (1, 2, 3) gives 8976890 +
      // 1962262 + 3 = 10939155.
      return this.blockX * 8976890 + this.blockY * 981131 + this.blockZ;
   }

   // Prepares the encoded string for decoding.
   private static char[] toXorChars(String string) {
      char[] result = string.toCharArray();
      if(result.length < 2) {
         // Arrays shorter than two chars get an extra XOR on their first char before the cycling
         // key is applied.
         result[0] ^= 60;
      }

      return result;
   }

   // Decodes the encoded string with a rotating key.
   private static String xorDecode(int seed, char[] strTableChunk) {
      for(int logTagInputPosition = 0; logTagInputPosition < strTableChunk.length; logTagInputPosition++) {
         int stringByteValue;
         switch(logTagInputPosition % 7) {
         case 0:
            stringByteValue = 47;
            break;
         case 1:
            stringByteValue = 73;
            break;
         case 2:
            stringByteValue = 4;
            break;
         case 3:
            stringByteValue = 127;
            break;
         case 4:
            stringByteValue = 39;
            break;
         case 5:
            stringByteValue = 66;
            break;
         default:
            stringByteValue = 60;
         }

         // XOR with the same seed and key is its own inverse, and the key repeats every seven
         // chars, so position 8 uses the same key as position 1.
         strTableChunk[logTagInputPosition] = (char)(strTableChunk[logTagInputPosition] ^ (seed ^ stringByteValue));
      }

      return (new String(strTableChunk)).intern();
   }
}

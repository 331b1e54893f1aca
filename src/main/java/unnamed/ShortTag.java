/*
 * Holds one 16-bit signed value as a tag with type id 2, written and read as two big-endian bytes
 * through DataOutput and DataInput. Numeric accessors widen the value, except byteValue, which
 * keeps only the low 8 bits.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class ShortTag extends NumberTag {
   private short value;
   private static final String tag = decodeString(100, decodeChars(""));

   static {
      String tagCopy = tag;
   }


   public ShortTag() {
   }

   public ShortTag(short value) {
      this.value = value;
   }

   @Override
   void write(DataOutput output) throws IOException {
      output.writeShort(this.value);
   }

   @Override
   void read(DataInput input, int depth, NbtAccounter accounter) throws IOException {
      // 16 is charged to the accounter before the value is read.
      accounter.consume(16L);
      this.value = input.readShort();
   }

   @Override
   public byte getTypeId() {
      return (byte)2;
   }

   @Override
   public String toString() {
      // Plain decimal text with no suffix.
      return this.value + "";
   }

   @Override
   public Tag copy() {
      return new ShortTag(this.value);
   }

   @Override
   public boolean equals(Object o) {
      // The cast comes after super.equals, so values are compared only when that returns true.
      if(super.equals(o)) {
         ShortTag shorttag = (ShortTag)o;
         return this.value == shorttag.value;
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      // The short is sign-extended before the XOR, so a value of -1 flips all 32 bits of the
      // parent hash.
      return super.hashCode() ^ this.value;
   }

   @Override
   public long longValue() {
      return (long)this.value;
   }

   @Override
   public int intValue() {
      return this.value;
   }

   @Override
   public short shortValue() {
      return this.value;
   }

   @Override
   public byte byteValue() {
      // Keeps the low 8 bits: 300 gives 44, and -1 stays -1.
      return (byte)(this.value & 255);
   }

   @Override
   public double doubleValue() {
      return (double)this.value;
   }

   @Override
   public float floatValue() {
      return (float)this.value;
   }

   /**
    * Arrays shorter than two chars have their first char XORed with 115.
    */
   private static char[] decodeChars(String s) {
      char[] chars = s.toCharArray();
      if(chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 115);
      }

      return chars;
   }

   /**
    * Per-char XOR with key and a mask picked by index modulo 7, then interned.
    */
   private static String decodeString(int key, char[] chars) {
      int i = 0;

      for(; chars.length > i; ++i) {
         int value = chars[i];
         byte mask;
         switch(i % 7) {
         case 0:
            mask = 91;
            break;
         case 1:
            mask = 3;
            break;
         case 2:
            mask = 54;
            break;
         case 3:
            mask = 11;
            break;
         case 4:
            mask = 112;
            break;
         case 5:
            mask = 38;
            break;
         default:
            mask = 115;
         }

         value ^= key ^ mask;
         chars[i] = (char)value;
      }

      String result = (new String(chars)).intern();
      return result;
   }
}

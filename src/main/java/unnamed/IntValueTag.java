/*
 * Keeps one int value for a tile entity and stores it in, or reads it from, an NBT compound after
 * the parent class's own data. The tag keys come from the static initializer, which splits an
 * encoded string into length-prefixed chunks and XOR-decodes each one into a three-entry table.
 */
package unnamed;

public class IntValueTag extends TileEntity {
   private int value;
   private static final String lookupKey;
   private static final String[] lookupKeys;

   @Override
   public void writeData(NBTTagCompound tag) {
      // The parent writes its fields first, so they share this compound with the value.
      super.writeData(tag);
      tag.setInteger(lookupKeys[0], this.value);
   }

   @Override
   public void readData(NBTTagCompound tag) {
      super.readData(tag);
      this.value = tag.getInteger(lookupKeys[2]);
   }

   public int getValue() {
      return this.value;
   }

   public void setValue(int value) {
      this.value = value;
   }

   /**
    * Only a one-character chunk gets the extra XOR with 16; longer chunks pass through unchanged.
    */
   private static char[] toXorChars(String text) {
      char[] chars = text.toCharArray();
      if (chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 16);
      }

      return chars;
   }

   private static String decodeString(int key, char[] chars) {
      for(int index = 0; index < chars.length; ++index) {
         int mask;
         switch(index % 7) {
         case 0:
            mask = 87;
            break;
         case 1:
            mask = 59;
            break;
         case 2:
            mask = 42;
            break;
         case 3:
            mask = 32;
            break;
         case 4:
            mask = 40;
            break;
         case 5:
            mask = 29;
            break;
         default:
            mask = 16;
         }

         // The mask repeats every seven positions: index 9 uses 9 % 7 = 2, mask 42, so with key
         // 120 the char is XORed with 120 ^ 42 = 82.
         chars[index] = (char)(chars[index] ^ (key ^ mask));
      }

      return (new String(chars)).intern();
   }

   static {
      String[] keys = new String[3];
      int count = 0;
      String encoded = "";
      int length = "".length();
      char chunkLength = '\f';
      int offset = -1;

      while(true) {
         ++offset;
         String decoded = decodeString(120, toXorChars(encoded.substring(offset, offset + chunkLength)));
         keys[count++] = decoded;
         if ((offset += chunkLength) >= length) {
            break;
         }

         // Each chunk's length comes from the char just after the previous chunk, which then
         // becomes the next skipped position.
         chunkLength = encoded.charAt(offset);
      }

      lookupKeys = keys;
      lookupKey = lookupKeys[1];
   }
}

/*
 * Holds a creature entity and an int index, tied to the village that owns the entry.
 */
package unnamed;

class QueueEntry {
   public CreatureEntity node;
   public int index;
   /**
    * Fixed at construction, while node and index are public and can be reassigned.
    */
   final Village owner;
   private static final String decodedKey = decodeString(44, toXorChars(""));

   QueueEntry(Village owner, CreatureEntity node, int index) {
      this.owner = owner;
      this.node = node;
      this.index = index;
   }

   private static char[] toXorChars(String value) {
      char[] chars = value.toCharArray();
      if(chars.length < 2) {
         // A one-char input is also XORed with 33.
         chars[0] = (char)(chars[0] ^ 33);
      }

      return chars;
   }

   private static String decodeString(int key, char[] chars) {
      char[] result = chars;
      int baseKey = key;

      // XORs every char with the base key and a key picked by position modulo 7
      for(int position = 0; position < chars.length; ++position) {
         result[position] = (char)(result[position] ^ baseKey ^ (position % 7 == 0?85:(position % 7 == 1?123:(position % 7 == 2?59:(position % 7 == 3?79:(position % 7 == 4?110:(position % 7 == 5?92:33)))))));
      }

      return new String(result).intern();
   }
}

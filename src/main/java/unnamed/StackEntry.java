/*
 * Pairs a Block with an amount, an optional extra value and a settable mark; toString builds a
 * label from the block id, adding the amount in front when it is above one and the extra value
 * after when it is positive.
 */
package unnamed;

public class StackEntry {
   private int count;
   private Block item;
   private int extra;
   private int mark;
   private static final String decodedLabel = xorDecode(120, toXorChars(""));

   public StackEntry(int amount, Block item) {
      // The 1 is overwritten at once by amount, so a zero or negative amount is stored as given.
      this.count = 1;
      this.count = amount;
      this.item = item;
   }

   /**
    * Calls the two-argument constructor first, so amount and block are set the same way before
    * extra is stored.
    */
   public StackEntry(int amount, Block itemId, int data) {
      this(amount, itemId);
      this.extra = data;
   }

   public int getCount() {
      return this.count;
   }

   public Block getItem() {
      return this.item;
   }

   public int getExtra() {
      return this.extra;
   }

   public int getMark() {
      return this.mark;
   }

   public void setMark(int mark) {
      this.mark = mark;
   }

   @Override
   public String toString() {
      String label = Integer.toString(Block.getId(this.item));
      // An amount of 1 or less leaves only the block id here, and an extra of 0 or below adds
      // nothing below.
      if (this.count > 1) {
         label = new StringBuilder(String.valueOf(this.count)).append("").append(label).toString();
      }

      if (this.extra > 0) {
         label = new StringBuilder(String.valueOf(label)).append("").append(this.extra).toString();
      }

      return label;
   }

   // Single-char strings get one extra XOR before decoding
   private static char[] toXorChars(String raw) {
      char[] chars = raw.toCharArray();
      if (chars.length < 2) {
         chars[0] ^= 'r';
      }

      return chars;
   }

   // XORs each char with the seed and a key that repeats every seven chars
   private static String xorDecode(int seed, char[] chars) {
      int len = chars.length;
      int i = 0;

      for (char[] arr = chars; len > i; i++) {
         int localSeed = seed;
         char c = arr[i];
         int xor;
         switch (i % 7) {
            case 0: xor = 126; break;
            case 1: xor = 91; break;
            case 2: xor = 7; break;
            case 3: xor = 71; break;
            case 4: xor = 22; break;
            case 5: xor = 16; break;
            default: xor = 114;
         }

         arr[i] = (char)(c ^ (localSeed ^ xor));
      }

      return new String(chars).intern();
   }
}

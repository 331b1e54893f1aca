/*
 * Adds a fixed set of crafting recipes to a RecipeRegistry4 builder, mixing shapeless ingredient
 * lists with shaped ones whose pattern rows come from the decoded strings table. The static block
 * must finish decoding that table before register runs, and it also sets group from one of the
 * table's entries.
 */
package unnamed;

public class RecipeRegistry2 {
   private static final String group;
   private static final String[] strings;

   /**
    * Shaped arrays list pattern rows first, then pairs of a key character and the ingredient that
    * character marks; shapeless arrays hold only ingredients. The call order here is the order in
    * which recipes reach the builder.
    */
   public void register(RecipeRegistry4 builder) {
      builder.addShapeless(new ItemStack(Items.bu), new Object[]{Blocks.v, Blocks.cV, Items.dF});
      builder.addShaped(new ItemStack(Items.cQ, 8), new Object[]{strings[3], 'X', new ItemStack(Items.aw, 1, 3), '#', Items.bj});
      // This recipe has three pattern rows, two of them the same string strings[0], all keyed to
      // the single character 'M'.
      builder.addShaped(new ItemStack(Blocks.ac), new Object[]{strings[1], strings[0], strings[0], 'M', Items.a4});
      builder.addShaped(new ItemStack(Items.bL), new Object[]{"", 'M', Items.a4});
      builder.addShaped(new ItemStack(Items.bE, 4), new Object[]{"", 'M', Blocks.l});
      builder.addShapeless(new ItemStack(Items.dx), new Object[]{Blocks.l, Items.dC, Items.h});
      builder.addShapeless(new ItemStack(Items.aF), new Object[]{Items.c5, Blocks.v, Items.dC});
      builder.addShapeless(new ItemStack(Items.aB, 2), new Object[]{Items.n});
      builder.addShapeless(new ItemStack(Items.ba), new Object[]{Items.aB, Items.m});
   }

   // Decodes the string table in two phases with different shifts.
   static {
      // The first phase uses shift 43 and starts with a 3-character chunk, while the second uses
      // shift 23 and starts with an 11-character chunk. Both fill the same four-slot array through
      // the shared count.
      String[] decoded = new String[4];
      int count = 0;
      String encoded = "";
      int length = encoded.length();
      char chunkLength = 3;
      int position = -1;

      outer: while (true) {
         int shift = 43;
         position++;
         String chunk = encoded.substring(position, position + chunkLength);
         int phase = -1;
         while (true) {
            String value = decodeString(shift, toXorChars(chunk));
            switch (phase) {
               case 0:
                  decoded[count++] = value;
                  if ((position += chunkLength) < length) {
                     chunkLength = encoded.charAt(position);
                     break;
                  }
                  // group is read from strings only after strings is assigned, so these two lines
                  // must stay in this order.
                  strings = decoded;
                  group = RecipeRegistry2.strings[2];
                  break outer;
               default:
                  decoded[count++] = value;
                  if ((position += chunkLength) < length) {
                     chunkLength = encoded.charAt(position);
                     continue outer;
                  }
                  encoded = "";
                  length = encoded.length();
                  chunkLength = 11;
                  position = -1;
                  break;
            }
            shift = 23;
            position++;
            chunk = encoded.substring(position, position + chunkLength);
            phase = 0;
         }
      }
   }

   /**
    * Only a one-character input is XORed first, with 0x52, which equals the index-6 key of 82.
    */
   private static char[] toXorChars(String text) {
        char[] chars = text.toCharArray();
        if (chars.length < 2) chars[0] ^= 0x52;
        return chars;
    }

   // XOR-decodes an obfuscated string constant with the given shift and a 7-value key cycle.
   private static String decodeString(int shift, char[] stringChars) {
    for (int index = 0; index < stringChars.length; index++) {
        if ((index % 7) == 0) stringChars[index] ^= shift ^ (75);
        else if ((index % 7) == 1) stringChars[index] ^= shift ^ (66);
        else if ((index % 7) == 2) stringChars[index] ^= shift ^ (1);
        else if ((index % 7) == 3) stringChars[index] ^= shift ^ (73);
        else if ((index % 7) == 4) stringChars[index] ^= shift ^ (104);
        else if ((index % 7) == 5) stringChars[index] ^= shift ^ (53);
        else if ((index % 7) == 6) stringChars[index] ^= shift ^ (82);
    }
    return new String(stringChars).intern();
}   
}

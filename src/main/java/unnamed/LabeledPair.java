/*
 * Holds a label, two ConfigEntry values and a weight, with Lombok @Data supplying the accessors,
 * equals and hashCode. firstValid and firstInvalid choose between the two entries by their enabled
 * state, always checking left first. toString joins the fields using separators from a four-entry
 * string table filled in the static initializer.
 */
package unnamed;

import lombok.Data;

@Data
public class LabeledPair {

   private String label;
   private ConfigEntry left;
   private ConfigEntry right;
   private double weight;

   /**
    * Returns left if enabled, else right if enabled, else null. left must be non-null; right is
    * only read when left is disabled.
    */
   public ConfigEntry firstValid() {
      if (this.left.isEnabled()) {
         return this.left;
      } else {
         return this.right.isEnabled()?this.right:null;
      }
   }

   /**
    * Mirrors firstValid and returns null when both entries are enabled.
    */
   public ConfigEntry firstInvalid() {
      if (!this.left.isEnabled()) {
         return this.left;
      } else {
         return !this.right.isEnabled()?this.right:null;
      }
   }

   @Override
   public String toString() {
      // The separators are taken in table order 0, 2, 3, 1, so the weight follows entry 1 and the
      // label follows entry 0.
      return strings[0] + this.getLabel() + strings[2] + this.getLeft() + strings[3] + this.getRight() + strings[1] + this.getWeight() + "";
   }

   /**
    * The mask cycles over seven values by index; for example at i = 3 the mask is 80, and key 27
    * gives 27 ^ 80 = 75.
    */
   private static String decrypt(int key, char[] data) {
      int length = data.length;

      for (int i = 0; length > i; ++i) {
         int mask;
         switch (i % 7) {
            case 0:
               mask = 33;
               break;
            case 1:
               mask = 35;
               break;
            case 2:
               mask = 80;
               break;
            case 3:
               mask = 80;
               break;
            case 4:
               mask = 28;
               break;
            case 5:
               mask = 91;
               break;
            default:
               mask = 27;
               break;
         }

         data[i] = (char) (data[i] ^ (key ^ mask));
      }

      return (new String(data)).intern();
   }

   private static char[] splitKey(String input) {
      char[] chars = input.toCharArray();
      if (2 > chars.length) {
         // Only one-char inputs get this XOR with 27.
         chars[0] = (char) (chars[0] ^ 27);
      }

      return chars;
   }

   static {
      // two encoded tables, each decoded with its own key
      String[] decoded = new String[4];
      // count is shared by both loops, so the first literal's entries (key 27, first chunk 12
      // chars) fill the lower slots and the second literal's entries (key 78, first chunk 9)
      // follow in the same array.
      int count = 0;
      String value = "";
      int length = value.length();
      int chunk = 12;
      int pos = -1;
      while (true) {
         pos++;
         decoded[count++] = decrypt(27, splitKey(value.substring(pos, pos + chunk)));
         if ((pos += chunk) >= length) {
            break;
         }
         chunk = value.charAt(pos);
      }
      value = "";
      length = value.length();
      chunk = 9;
      pos = -1;
      while (true) {
         pos++;
         decoded[count++] = decrypt(78, splitKey(value.substring(pos, pos + chunk)));
         if ((pos += chunk) >= length) {
            break;
         }
         chunk = value.charAt(pos);
      }

      strings = decoded;
   }

   private static final String[] strings;
}

/*
 * Extends SimpleOperation with a second entity so that a message can name two parties. getSource
 * returns the inherited operand and getOperand returns the second entity, which swaps the roles
 * SimpleOperation reports. emit builds a BootstrapCall from a table prefix, the operation key and
 * both controllers. It switches to an item-specific key when the second entity holds a named item.
 */
package unnamed;

public class ComposedOperation extends SimpleOperation {
   private Entity secondary;
   private static final String name;

   public ComposedOperation(String key, Entity operand, Entity secondary) {
      super(key, operand);
      this.secondary = secondary;
   }

   @Override
   public Entity getSource() {
      return this.operand;
   }

   @Override
   public Entity getOperand() {
      return this.secondary;
   }

   @Override
   public TextComponent emit(CreatureEntity target) {
      // With no second entity, the primary operand's controller fills the other-party slot, so the
      // message still gets two arguments.
      TextComponent otherName = this.secondary == null?this.operand.getController():this.secondary.getController();
      // Only a CreatureEntity is asked for a main-hand item. Any other second entity, null
      // included, leaves heldItem null and forces the base key.
      ItemStack heldItem = this.secondary instanceof CreatureEntity?((CreatureEntity)this.secondary).getHeldItemMainhand():null;
      String baseKey = strings[1] + this.key;
      String itemKey = baseKey + strings[2];
      // The three-argument item variant is used only when the item has a custom display name and
      // the localizer knows the extended key. Otherwise the two-argument base key is used, so an
      // unknown variant key is never emitted.
      return heldItem != null && heldItem.hasDisplayName() && Localizer.isKnown(itemKey)?new BootstrapCall(itemKey, new Object[]{target.getController(), otherName, heldItem.getDisplayText()}):new BootstrapCall(baseKey, new Object[]{target.getController(), otherName});
   }

   private static final String[] strings;

   static {
      String[] decoded = new String[3];
      int count = 0;

      String encoded = "";
      int length = "".length();
      char chunkLength = 11;
      int position = -1;
      while (true) {
         ++position;
         int key = 87;

         // Each chunk is decoded with key 87 and stored in order. The character at the new
         // position then gives the next chunk's length.
         String value = xorDecode(key, toXorChars(encoded.substring(position, position + chunkLength)));
         decoded[count++] = value;
         if ((position += chunkLength) >= length) {
            strings = decoded;
            name = strings[0];
            break;
         }

         chunkLength = encoded.charAt(position);
      }
   }

   private static char[] toXorChars(String text) {
      char[] chars = text.toCharArray();
      if (chars.length < 2) {
         chars[0] ^= 29;
      }
      return chars;
   }

   /**
    * XORs each character with the key and then with one of seven constants chosen by index modulo
    * 7. The result is interned, so equal decoded entries share one String.
    */
   private static String xorDecode(int key, char[] chars) {
      int length = chars.length;
      int seed = key;

      for (int index = 0; length > index; ++index) {
         chars[index] ^= seed;
         switch (index % 7) {
         case 0:
            chars[index] ^= 119;
            break;
         case 1:
            chars[index] ^= 86;
            break;
         case 2:
            chars[index] ^= 12;
            break;
         case 3:
            chars[index] ^= 87;
            break;
         case 4:
            chars[index] ^= 86;
            break;
         case 5:
            chars[index] ^= 105;
            break;
         default:
            chars[index] ^= 29;
         }

      }

      return new String(chars).intern();
   }
}

/*
 * Binds an operation key to one entity, which is returned as the operand and, through
 * Operation.getSource, also as the source. emit names the target and that entity's controller. It
 * adds the item's display text as a third argument when the entity is a creature holding a
 * custom-named item and the item variant of the key is localized. isWrapped is derived from the
 * entity's type instead of the wrapped flag.
 */
package unnamed;

public class SimpleOperation extends Operation {
   protected Entity operand;
   private static final String name;

   public SimpleOperation(String key, Entity operand) {
      super(key);
      this.operand = operand;
   }

   @Override
   public Entity getOperand() {
      return this.operand;
   }

   @Override
   public TextComponent emit(CreatureEntity target) {
      ItemStack heldItem = this.operand instanceof CreatureEntity?((CreatureEntity)this.operand).getHeldItemMainhand():null;
      String baseKey = strings[0] + this.key;
      String itemKey = baseKey + strings[2];
      // Arguments are ordered target, operand, then item text, matching the three-argument key.
      // The fallback drops the item argument.
      return heldItem != null && heldItem.hasDisplayName() && Localizer.isKnown(itemKey)?new BootstrapCall(itemKey, new Object[]{target.getController(), this.operand.getController(), heldItem.getDisplayText()}):new BootstrapCall(baseKey, new Object[]{target.getController(), this.operand.getController()});
   }

   @Override
   public boolean isWrapped() {
      // True only for a CreatureEntity that is not an AbstractPlayer. Players, other entities and
      // null all give false, regardless of any earlier wrap() call.
      return this.operand != null && this.operand instanceof CreatureEntity && !(this.operand instanceof AbstractPlayer);
   }

   private static final String[] strings;

   static {
      String[] decoded = new String[3];
      int count = 0;

      String encoded = "";
      int length = "".length();
      char chunkLength = 13;
      int position = -1;
      while (true) {
         ++position;
         int key = 125;

         // Each chunk is decoded with key 125, and the character after it gives the next chunk's
         // length.
         String value = xorDecode(key, toXorChars(encoded.substring(position, position + chunkLength)));
         decoded[count++] = value;
         if ((position += chunkLength) >= length) {
            strings = decoded;
            name = strings[1];
            break;
         }

         chunkLength = encoded.charAt(position);
      }
   }

   private static char[] toXorChars(String text) {
      char[] chars = text.toCharArray();
      if (chars.length < 2) {
         chars[0] ^= 16;
      }
      return chars;
   }

   /**
    * XORs each character with the key and then with one of seven constants chosen by index modulo
    * 7, and interns the result.
    */
   private static String xorDecode(int key, char[] chars) {
      int length = chars.length;
      int seed = key;

      for (int index = 0; length > index; ++index) {
         chars[index] ^= seed;
         switch (index % 7) {
         case 0:
            chars[index] ^= 19;
            break;
         case 1:
            chars[index] ^= 64;
            break;
         case 2:
            chars[index] ^= 113;
            break;
         case 3:
            chars[index] ^= 26;
            break;
         case 4:
            chars[index] ^= 10;
            break;
         case 5:
            chars[index] ^= 90;
            break;
         default:
            chars[index] ^= 16;
         }

      }

      return new String(chars).intern();
   }
}

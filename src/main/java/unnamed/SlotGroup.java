/*
 * Provides a block with a selectable set of named slots. The variant passed to the constructor
 * picks one row of slotNames. initSlots registers one icon per name in that row, so the slots
 * array has 1 entry for variant 0 and 9 for variant 1. getSlot and addSlotItems read that array,
 * so they need initSlots to have run first. The static lookups map a name to one of two shared
 * instances in Blocks through primaryKeys or secondaryKeys, or to a position within secondaryKeys.
 */
package unnamed;

import java.util.List;

public class SlotGroup extends BlockBush {
   private PointAccess[] slots;
   private int variant;
   private static final String[][] slotNames;
   public static final String[] secondaryKeys;
   public static final String[] primaryKeys;
   private static final String label;

   protected SlotGroup(int variant) {
      super(Material.MATERIAL_ICE);
      this.variant = variant;
   }

   @Override
   public PointAccess getSlot(int side, int index) {
      // Only an index at or past the length falls back to 0. With 9 slots, index 12 returns
      // slots[0]. side is ignored.
      if(index >= this.slots.length) {
         index = 0;
      }

      return this.slots[index];
   }

   @Override
   public void initSlots(IIconRegister register) {
      // The array length follows the chosen row, which is 1 name for variant 0 and 9 for variant
      // 1.
      this.slots = new PointAccess[slotNames[this.variant].length];

      for(int index = 0; index < this.slots.length; ++index) {
         this.slots[index] = register.registerIcon(slotNames[this.variant][index]);
      }

   }

   @Override
   public int toSlotIndex(int damage) {
      // Damage values map straight to slot indexes, which matches the damage each stack from
      // addSlotItems carries.
      return damage;
   }

   @Override
   public void addSlotItems(Item2 item, CreativeTabs group, List items) {
      // Adds one stack per slot, each of count 1 and with damage equal to the slot index, so 9
      // slots give damages 0 through 8.
      for(int index = 0; index < this.slots.length; ++index) {
         items.add(new ItemStack(item, 1, index));
      }

   }

   public static SlotGroup fromName(String name) {
      String[] keys;
      int count = (keys = primaryKeys).length;

      int index;
      for(index = 0; index < count; ++index) {
         String key = keys[index];
         if(key.equals(name)) {
            // Primary keys are checked first, so a name present in both arrays resolves to the
            // primary instance.
            return (SlotGroup) Blocks.primarySlotGroup;
         }
      }

      count = (keys = secondaryKeys).length;

      for(index = 0; index < count; ++index) {
         if(keys[index].equals(name)) {
            return (SlotGroup) Blocks.secondarySlotGroup;
         }
      }

      // A name in neither array yields null, so callers must check before use.
      return null;
   }

   public static int indexOfName(String name) {
      String[] keys;
      int count = (keys = primaryKeys).length;

      int index;
      for(index = 0; index < count; ++index) {
         String key = keys[index];
         if(key.equals(name)) {
            // A primary match returns 0, which is also the result for secondaryKeys[0] and for no
            // match at all. The return value alone cannot tell these cases apart.
            return 0;
         }
      }

      count = (keys = secondaryKeys).length;

      for(index = 0; index < count; ++index) {
         if(keys[index].equals(name)) {
            // Returns the position within secondaryKeys. secondaryKeys and the second slotNames
            // row both hold nine entries, so this position fits as an index into that variant's
            // slots.
            return index;
         }
      }

      return 0;
   }

   static {
      String[] decoded = new String[21];
      int count = 0;
      String encoded = "";
      int limit = "".length();
      char chunkLength = '\u0012';
      int pos = -1;
      // The two blocks use different XOR keys, 78 for the first and 127 for the second, and
      // different starting chunk lengths, 18 and 10.
      int key = 78;
      boolean secondBlock = false;
      // Each chunk is prefixed by its length; the constants are stored in two encoded blocks.
      while(true) {
         ++pos;
         decoded[count++] = decrypt(key, toKeyChars(encoded.substring(pos, pos + chunkLength)));
         // After each chunk the next char is read as the following chunk's length, and pos skips
         // past it through the ++pos at the top of the loop.
         if((pos += chunkLength) < limit) {
            chunkLength = encoded.charAt(pos);
            continue;
         }
         // Reaching the end of the first block resets the state to the second block, and reaching
         // the end of the second block ends the loop.
         if(secondBlock) {
            break;
         }
         encoded = "";
         limit = "".length();
         chunkLength = '\n';
         pos = -1;
         key = 127;
         secondBlock = true;
      }

      // All 21 decoded entries are assigned below, each used exactly once, and are spread across
      // slotNames, secondaryKeys, primaryKeys and label.
      label = decoded[7];
      slotNames = new String[][]{{decoded[6]}, {decoded[2], decoded[13], decoded[4], decoded[9], decoded[20], decoded[11], decoded[0], decoded[18], decoded[16]}};
      secondaryKeys = new String[]{decoded[14], decoded[10], decoded[12], decoded[3], decoded[5], decoded[8], decoded[19], decoded[1], decoded[17]};
      primaryKeys = new String[]{decoded[15]};
   }

   private static char[] toKeyChars(String encoded) {
      char[] chars = encoded.toCharArray();
      if(chars.length < 2) {
         chars[0] ^= 0x4a;
      }
      return chars;
   }

   // Reverses the XOR encoding of the class's string constants.
   private static String decrypt(int key, char[] chars) {
      for(int pos = 0; pos < chars.length; ++pos) {
         int mask;
         // Position modulo 7 chooses the mask, for example position 10 uses the case-3 mask 28,
         // combined with key by XOR.
         switch(pos % 7) {
         case 0:
            mask = 62;
            break;
         case 1:
            mask = 63;
            break;
         case 2:
            mask = 83;
            break;
         case 3:
            mask = 28;
            break;
         case 4:
            mask = 38;
            break;
         case 5:
            mask = 6;
            break;
         default:
            mask = 74;
            break;
         }
         chars[pos] = (char)(chars[pos] ^ (key ^ mask));
      }
      return new String(chars).intern();
   }
}

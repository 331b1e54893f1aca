/*
 * Hopper-like dispenser block that moves one item per trigger from its own inventory into the
 * inventory it faces, and falls back to a shared dispense behaviour when there is no such
 * inventory. dispenseItem picks a random filled slot, tries an insertion through ItemStorageTile,
 * then writes whatever is left back into that same slot. Icon and name strings come from a table
 * that the static initializer fills once through unmask and decode, so registerIcons depends on
 * class initialization having finished.
 */
package unnamed;

public class HopperBlock extends ItemDispenserBlock {
   /**
    * One behaviour instance, created in the constructor, serves every stack, since
    * getDispenseBehavior ignores its argument.
    */
   private final LayerTransformer itemBehavior;
   private static final String unlocalizedName;
   private static final String[] stringTable;

   public HopperBlock() {
      this.itemBehavior = new DispenseBehavior();
   }

   @Override
   public void registerIcons(IIconRegister register) {
      this.blockIcon = register.resolve(stringTable[3]);
      this.sideIcon = register.resolve(stringTable[4]);
      // The front and top icons append table suffixes to the texture name, while the block and
      // side icons use table entries directly.
      this.frontIcon = register.resolve(new StringBuilder(String.valueOf(this.getTextureName())).append(stringTable[0]).toString());
      this.topIcon = register.resolve(new StringBuilder(String.valueOf(this.getTextureName())).append(stringTable[1]).toString());
   }

   @Override
   protected LayerTransformer getDispenseBehavior(ItemStack stack) {
      return this.itemBehavior;
   }

   @Override
   public TileEntity createTileEntity(World2 world, int meta) {
      return new NamedTile();
   }

   @Override
   protected void dispenseItem(World2 world, int x, int y, int z) {
      int state = ControlFlags2.getState();
      WorldPosition position = new WorldPosition(world, x, y, z);
      ChestInventory inventory = (ChestInventory)position.getOrigin();
      if(inventory != null) {
         int slot = inventory.getRandomFilledSlot();
         // A negative slot means no filled slot was found; the event plays and, when state is 0,
         // nothing is moved.
         if(slot < 0) {
            world.playEvent(1001, x, y, z, 0);
            if(state == 0) {
               return;
            }
         }

         ItemStack stack = inventory.getStack(slot);
         // The low three metadata bits hold the facing, used as an index into the Facing offset
         // and opposite tables.
         int facing = world.getMetadata(x, y, z) & 7;
         Inventory2 target = ItemStorageTile.getInventoryAt(world, x + Facing.offsetX[facing], y + Facing.offsetY[facing], z + Facing.offsetZ[facing]);
         ItemStack remaining;
         // Move one item into the faced inventory; without one, fall back to the dispense behaviour.
         insert: {
            if(target != null) {
               // Only one item is offered, entering from the side opposite the facing; a null
               // return counts as fully accepted.
               if(ItemStorageTile.insertStack(target, stack.copy().split(1), Facing.opposites[facing]) == null) {
                  remaining = stack.copy();
                  // An accepted insertion takes one item off the slot: a stack of 5 is written
                  // back as 4, and a stack of 1 as null, which empties the slot.
                  if(--remaining.stackSize == 0) {
                     remaining = null;
                  }

                  break insert;
               }

               // A rejected insertion leaves the count unchanged; only a nonzero state lets it
               // fall through to the dispense behaviour.
               remaining = stack.copy();
               if(state == 0) {
                  break insert;
               }
            }

            remaining = this.itemBehavior.transform(position, stack);
            // A zero-count stack from the behaviour becomes null, so the slot is cleared rather
            // than left holding an empty stack.
            if(remaining != null && remaining.stackSize == 0) {
               remaining = null;
            }
         }

         inventory.setStack(slot, remaining);
      }

   }

   private static char[] unmask(String value) {
      char[] chars = value.toCharArray();
      // Only a one-character value gets this extra XOR; longer values pass through unchanged.
      if(chars.length < 2) {
         chars[0] ^= 0x21;
      }

      return chars;
   }

   private static String decode(int key, char[] chars) {
      for(int index = 0; index < chars.length; index++) {
         int mask;
         // The mask repeats every seven characters, so position 7 uses the same mask as position
         // 0.
         switch(index % 7) {
         case 0:
            mask = 43;
            break;
         case 1:
            mask = 36;
            break;
         case 2:
            mask = 69;
            break;
         case 3:
            mask = 25;
            break;
         case 4:
            mask = 60;
            break;
         case 5:
            mask = 60;
            break;
         default:
            mask = 33;
         }

         chars[index] = (char)(chars[index] ^ (key ^ mask));
      }

      return new String(chars).intern();
   }

   // Decodes the string table once when the class loads.
   static {
      String[] decoded = new String[5];
      int index = 0;
      String encoded = "";
      int length = "".length();
      char chunkLength = '\u0011';
      int position = -1;

      // Each chunk is preceded by a character giving its length; the first pass decodes with key
      // 26, then the source, length and position reset for a second pass with key 16.
      outer:
      while(true) {
         int key = 26;
         position++;
         String chunk = encoded.substring(position, position + chunkLength);
         int stage = -1;

         while(true) {
            String value = decode(key, unmask(chunk));
            switch(stage) {
            case 0:
               decoded[index++] = value;
               if((position += chunkLength) < length) {
                  chunkLength = encoded.charAt(position);
                  break;
               }

               // The table is published only after both passes finish, and entry 2 becomes the
               // name.
               stringTable = decoded;
               unlocalizedName = HopperBlock.stringTable[2];
               break outer;
            default:
               decoded[index++] = value;
               if((position += chunkLength) < length) {
                  chunkLength = encoded.charAt(position);
                  continue outer;
               }

               encoded = "";
               length = "".length();
               chunkLength = '\f';
               position = -1;
               break;
            }

            key = 16;
            position++;
            chunk = encoded.substring(position, position + chunkLength);
            stage = 0;
         }
      }
   }
}

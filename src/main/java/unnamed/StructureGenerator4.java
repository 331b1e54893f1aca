/*
 * Builds a tree of structure pieces by random choice, and holds the loot table and the alias
 * registration for its piece classes. addPiece is the entry point that the piece classes call. It
 * draws a piece type with createPiece, stops past a depth limit or a set distance from the source
 * piece, adds the new piece to the shared list, and then lets that piece add its own children.
 * Growth stops when every branch has hit the depth limit, the distance bound or a null bounding
 * box. The static block fills strings before label and pieceWeights are set.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class StructureGenerator4 {
   /**
    * Each LootEntry pairs an item with four integers; the array is built once and shared.
    */
   private static final LootEntry[] pieceWeights;
   private static final String label;
   private static final String[] strings;

   // Decodes two packed string tables with different keys; each chunk after the first is preceded by its length.
   static {
      String[] decoded = new String[5];
      int count = 0;
      String packed = "";
      int length = "".length();
      char chunkLength = '\n';
      int offset = -1;

      outer:
      while(true) {
         int key = 42;
         ++offset;
         String chunk = packed.substring(offset, offset + chunkLength);
         int table = -1;

         while(true) {
            String value = decode(key, toChars(chunk));
            switch(table) {
            case 0:
               decoded[count++] = value;
               if((offset += chunkLength) < length) {
                  chunkLength = packed.charAt(offset);
                  break;
               }

               break outer;
            default:
               decoded[count++] = value;
               if((offset += chunkLength) < length) {
                  chunkLength = packed.charAt(offset);
                  continue outer;
               }

               packed = "";
               length = "".length();
               chunkLength = '\b';
               offset = -1;
            }

            key = 124;
            ++offset;
            chunk = packed.substring(offset, offset + chunkLength);
            table = 0;
         }
      }

      strings = decoded;
      label = strings[2];
      pieceWeights = new LootEntry[]{new LootEntry(Items.ironIngot, 0, 1, 5, 10), new LootEntry(Items.goldIngot, 0, 1, 3, 5), new LootEntry(Items.redstone, 0, 4, 9, 5), new LootEntry(Items.dye, 4, 4, 9, 5), new LootEntry(Items.diamond, 0, 1, 2, 3), new LootEntry(Items.coal, 0, 3, 8, 10), new LootEntry(Items.bread, 0, 1, 3, 15), new LootEntry(Items.ironPickaxe, 0, 1, 1, 1), new LootEntry(Item2.getItemFromBlock(Blocks.rail), 0, 4, 8, 1), new LootEntry(Items.melonSeeds, 0, 2, 4, 10), new LootEntry(Items.pumpkinSeeds, 0, 2, 4, 10), new LootEntry(Items.saddle, 0, 1, 1, 3), new LootEntry(Items.ironHorseArmor, 0, 1, 1, 1)};
   }

   public static void registerTypes() {
      // Registers the four piece classes under aliases from the decoded table; index 2 is kept as
      // label instead.
      PacketRegistry.registerAlias(ChestRoomComponent.class, strings[0]);
      PacketRegistry.registerAlias(BranchingPiece.class, strings[1]);
      PacketRegistry.registerAlias(CrossroadsPiece.class, strings[4]);
      PacketRegistry.registerAlias(VillagePiece.class, strings[3]);
   }

   private static StructurePiece createPiece(List list, Random rand, int x, int y, int z, int direction, int depth) {
      // A roll of 0 to 99 picks the type: 80 to 99 (20%) a BranchingPiece, 70 to 79 (10%) a
      // VillagePiece, 0 to 69 (70%) a ChestRoomComponent.
      int weight = rand.nextInt(100);
      BlockBox box;
      if(weight >= 80) {
         box = BranchingPiece.create(list, rand, x, y, z, direction);
         if(box != null) {
            return new BranchingPiece(depth, rand, box, direction);
         }
      } else if(weight >= 70) {
         box = VillagePiece.findBoundingBox(list, rand, x, y, z, direction);
         if(box != null) {
            return new VillagePiece(depth, rand, box, direction);
         }
      } else {
         box = ChestRoomComponent.createBoundingBox(list, rand, x, y, z, direction);
         if(box != null) {
            return new ChestRoomComponent(depth, rand, box, direction);
         }
      }

      // When the chosen type finds no bounding box, no other type is tried, so the branch ends
      // here.
      return null;
   }

   private static StructurePiece tryAddPiece(StructurePiece source, List list, Random rand, int x, int y, int z, int direction, int depth) {
      // A depth of 8 still passes and creates a piece at depth 9; only a depth of 9 or more is
      // refused.
      if(depth > 8) {
         return null;
      } else if(Math.abs(x - source.getBoundingBox().minX) <= 80 && Math.abs(z - source.getBoundingBox().minZ) <= 80) {
         StructurePiece next = createPiece(list, rand, x, y, z, direction, depth + 1);
         if(next != null) {
            // The piece joins the list before addChildren runs, so the list holds it while its
            // children are placed.
            list.add(next);
            next.addChildren(source, list, rand);
         }

         // Returns null when the roll found no box, so callers can tell that no piece was added.
         return next;
      } else {
         return null;
      }
   }

   static StructurePiece addPiece(StructurePiece source, List list, Random rand, int x, int y, int z, int direction, int depth) {
      return tryAddPiece(source, list, rand, x, y, z, direction, depth);
   }

   static LootEntry[] getPieceWeights() {
      // The field itself is returned, so a change made through it is seen by every later caller.
      return pieceWeights;
   }

   private static char[] toChars(String string) {
      char[] chars = string.toCharArray();
      if(chars.length < 2) {
         // A chunk of a single character gets one extra XOR before the main pass.
         chars[0] = (char)(chars[0] ^ 0x13);
      }

      return chars;
   }

   private static String decode(int key, char[] chars) {
      int length = chars.length;

      // Each character is XORed with the key and a mask picked by its position modulo 7; the
      // result is interned.
      for(int index = 0; length > index; ++index) {
         char current = chars[index];
         short mask;
         switch(index % 7) {
         case 0:
            mask = 13;
            break;
         case 1:
            mask = 68;
            break;
         case 2:
            mask = 8;
            break;
         case 3:
            mask = 58;
            break;
         case 4:
            mask = 107;
            break;
         case 5:
            mask = 114;
            break;
         default:
            mask = 19;
         }

         chars[index] = (char)(current ^ key ^ mask);
      }

      return (new String(chars)).intern();
   }
}

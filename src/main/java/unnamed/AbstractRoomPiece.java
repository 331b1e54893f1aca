/*
 * Base class for room pieces that grow a structure by attaching randomly chosen child pieces
 * beyond their front, left or right faces. The generate methods turn this piece's orientation into
 * a neighbouring start point and child orientation, then createChild checks that the point lies
 * within 112 blocks of the start hall in X and Z and picks from the hall's primary or secondary
 * weight list through pickRandomPiece. The start hall holds the shared state: both weight lists,
 * the last chosen entry in rootPiece, and extraPieces. When the point is out of range, the depth
 * is too great or no pick succeeds, a ChamberStructurePiece is returned instead.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

abstract class AbstractRoomPiece extends StructurePiece {

   protected static final LootEntry[] lootTables = new LootEntry[]{new LootEntry(Items.firstRoomLoot, 0, 1, 3, 5), new LootEntry(Items.secondRoomLoot, 0, 1, 5, 5), new LootEntry(Items.thirdRoomLoot, 0, 1, 3, 15), new LootEntry(Items.fourthRoomLoot, 0, 1, 1, 5), new LootEntry(Items.fifthRoomLoot, 0, 1, 1, 5), new LootEntry(Items.sixthRoomLoot, 0, 1, 1, 5), new LootEntry(Items.seventhRoomLoot, 0, 3, 7, 5), new LootEntry(Items.eighthRoomLoot, 0, 1, 1, 10), new LootEntry(Items.ninthRoomLoot, 0, 1, 1, 8), new LootEntry(Items.tenthRoomLoot, 0, 1, 1, 5), new LootEntry(Items.eleventhRoomLoot, 0, 1, 1, 3)};


   public AbstractRoomPiece() {
   }

   protected AbstractRoomPiece(int depth) {
      super(depth);
   }

   @Override
   protected void readAdditional(NBTTagCompound tag) {
   }

   @Override
   protected void writeAdditional(NBTTagCompound tag) {
   }

   /**
    * Adds up every entry's weight, but returns -1 unless at least one entry has a positive limit
    * with count still below it, so the caller's totalWeight > 0 test blocks picking. Example:
    * weights 10 and 20, the first with limit 2 and count 2, the second with limit 0, gives -1
    * rather than 30.
    */
   private int sumWeights(List weights) {
      String[] strings = StructurePiece.getStrings();
      boolean hasOpenSlot = false;
      int totalWeight = 0;
      Iterator iterator = weights.iterator();
      // without strings the first pass runs before the check
      boolean checkFirst = strings != null;

      while(!checkFirst || iterator.hasNext()) {
         WeightedPiece weighted = (WeightedPiece)iterator.next();
         if(weighted.limit > 0 && weighted.count < weighted.limit) {
            hasOpenSlot = true;
         }

         totalWeight += weighted.weight;
         checkFirst = true;
      }

      return hasOpenSlot ? totalWeight : -1;
   }

   /**
    * Makes up to five attempts, each rolling a number in [0, totalWeight) and subtracting weights
    * in list order until it goes negative. Example: weights 10 and 20 with roll 15 give 15-10=5,
    * then 5-20=-15, so the second entry is chosen.
    */
   private AbstractRoomPiece pickRandomPiece(StartPiece hall, List weights, List pieces, Random random, int x, int y, int z, int orientation, int depth) {
      int totalWeight = this.sumWeights(weights);
      String[] strings = StructurePiece.getStrings();
      // Children deeper than 30 are never picked from the list and fall through to the chamber
      // fallback.
      boolean canPick = totalWeight > 0 && depth <= 30;
      int attempts = 0;
      // without strings the first pass runs before the check
      boolean checkFirst = strings != null;

      while(!checkFirst || attempts < 5 && canPick) {
         ++attempts;
         int roll = random.nextInt(totalWeight);
         Iterator iterator = weights.iterator();
         boolean checkNext = strings != null;

         while(!checkNext || iterator.hasNext()) {
            checkNext = true;
            WeightedPiece weighted = (WeightedPiece)iterator.next();
            roll -= weighted.weight;
            if(roll < 0) {
               // An entry is rejected if it has no room at this depth or if it is the entry placed
               // last and is not required; the break ends only this attempt, which still counts
               // toward the five.
               if(!weighted.hasRoom(depth) || weighted == hall.rootPiece && !weighted.required && strings != null) {
                  break;
               }

               AbstractRoomPiece piece = StructureRegistry.createPiece(weighted, pieces, random, x, y, z, orientation, depth);
               if(piece != null) {
                  // A successful pick raises the entry's count, records it as the hall's last
                  // entry, and drops it from the list once it can take no more, which also removes
                  // its weight from later sums.
                  ++weighted.count;
                  hall.rootPiece = weighted;
                  if(!weighted.canAddMore()) {
                     weights.remove(weighted);
                  }

                  return piece;
               }
            }
         }

         checkFirst = true;
      }

      return ChamberStructurePiece.createPiece(pieces, random, x, y, z, orientation, depth);
   }

   /**
    * The child's depth is one more than the parent's; only the chamber fallback outside the range
    * keeps the parent's depth.
    */
   private StructurePiece createChild(StartPiece hall, List pieces, Random random, int x, int y, int z, int orientation, int depth, boolean secondary) {
      if(Math.abs(x - hall.getBoundingBox().minX) <= 112 && Math.abs(z - hall.getBoundingBox().minZ) <= 112) {
         List weights = hall.primaryPieces;
         if(secondary) {
            weights = hall.secondaryPieces;
         }

         AbstractRoomPiece piece = this.pickRandomPiece(hall, weights, pieces, random, x, y, z, orientation, depth + 1);
         if(piece != null) {
            // The child goes into both the overall piece list and the hall's extraPieces list.
            pieces.add(piece);
            hall.extraPieces.add(piece);
         }

         return piece;
      }

      return ChamberStructurePiece.createPiece(pieces, random, x, y, z, orientation, depth);
   }

   /**
    * Places the child one block past the face this piece points toward, with the same orientation;
    * offset runs along that face and yOffset is added to minY. Example: mode 0 starts the child at
    * (minX+offset, minY+yOffset, maxZ+1). Modes outside 0 to 3 give null.
    */
   protected StructurePiece generateFront(StartPiece hall, List pieces, Random random, int offset, int yOffset, boolean secondary) {
      switch(this.coordBaseMode) {
      case 0:
         return this.createChild(hall, pieces, random, this.boundingBox.minX + offset, this.boundingBox.minY + yOffset, this.boundingBox.maxZ + 1, this.coordBaseMode, this.getDepth(), secondary);
      case 1:
         return this.createChild(hall, pieces, random, this.boundingBox.minX - 1, this.boundingBox.minY + yOffset, this.boundingBox.minZ + offset, this.coordBaseMode, this.getDepth(), secondary);
      case 2:
         return this.createChild(hall, pieces, random, this.boundingBox.minX + offset, this.boundingBox.minY + yOffset, this.boundingBox.minZ - 1, this.coordBaseMode, this.getDepth(), secondary);
      case 3:
         return this.createChild(hall, pieces, random, this.boundingBox.maxX + 1, this.boundingBox.minY + yOffset, this.boundingBox.minZ + offset, this.coordBaseMode, this.getDepth(), secondary);
      default:
         return null;
      }
   }

   /**
    * Unlike generateFront, the vertical offset comes before the horizontal one. Modes 0 and 2 both
    * start the child at minX-1 with orientation 1, and modes 1 and 3 both use minZ-1 with
    * orientation 2.
    */
   protected StructurePiece generateLeft(StartPiece hall, List pieces, Random random, int yOffset, int offset, boolean secondary) {
      switch(this.coordBaseMode) {
      case 0:
         return this.createChild(hall, pieces, random, this.boundingBox.minX - 1, this.boundingBox.minY + yOffset, this.boundingBox.minZ + offset, 1, this.getDepth(), secondary);
      case 1:
         return this.createChild(hall, pieces, random, this.boundingBox.minX + offset, this.boundingBox.minY + yOffset, this.boundingBox.minZ - 1, 2, this.getDepth(), secondary);
      case 2:
         return this.createChild(hall, pieces, random, this.boundingBox.minX - 1, this.boundingBox.minY + yOffset, this.boundingBox.minZ + offset, 1, this.getDepth(), secondary);
      case 3:
         return this.createChild(hall, pieces, random, this.boundingBox.minX + offset, this.boundingBox.minY + yOffset, this.boundingBox.minZ - 1, 2, this.getDepth(), secondary);
      default:
         return null;
      }
   }

   /**
    * Mirror of generateLeft: modes 0 and 2 start the child at maxX+1 with orientation 3, and modes
    * 1 and 3 at maxZ+1 with orientation 0.
    */
   protected StructurePiece generateRight(StartPiece hall, List pieces, Random random, int yOffset, int offset, boolean secondary) {
      switch(this.coordBaseMode) {
      case 0:
         return this.createChild(hall, pieces, random, this.boundingBox.maxX + 1, this.boundingBox.minY + yOffset, this.boundingBox.minZ + offset, 3, this.getDepth(), secondary);
      case 1:
         return this.createChild(hall, pieces, random, this.boundingBox.minX + offset, this.boundingBox.minY + yOffset, this.boundingBox.maxZ + 1, 0, this.getDepth(), secondary);
      case 2:
         return this.createChild(hall, pieces, random, this.boundingBox.maxX + 1, this.boundingBox.minY + yOffset, this.boundingBox.minZ + offset, 3, this.getDepth(), secondary);
      case 3:
         return this.createChild(hall, pieces, random, this.boundingBox.minX + offset, this.boundingBox.minY + yOffset, this.boundingBox.maxZ + 1, 0, this.getDepth(), secondary);
      default:
         return null;
      }
   }

   /**
    * Rejects a null box and any box whose minY is 10 or lower.
    */
   protected static boolean isValidBox(BlockBox box) {
      return box != null && box.minY > 10;
   }
   
   private static String label = "";
   private static String decodeLabel(){
      return decodeString(109,toXorChars(label));
   }
   static {
      decodeLabel();
   }
   
   /**
    * A one-character input gets an extra XOR on its single character before decodeString is
    * applied.
    */
   private static char[] toXorChars(String input){
      char[] chars = input.toCharArray();
      
      if(chars.length < 2){
         chars[0] ^= 0x28;
      }
      
      return chars;
   }
   
   /**
    * Each character is XORed with rand and with one of seven fixed values chosen by its index
    * modulo 7; the result is interned.
    */
   private static String decodeString(final int rand, char[] chars){
      for(int i = 0, l = chars.length;i < l;i++){
         chars[i] ^= rand ^ ((i%7)==0?98:(i%7)==1?49:(i%7)==2?75:(i%7)==3?118:(i%7)==4?118:(i%7)==5?75:40);
      }
      return new String(chars).intern();
   }
}

package unnamed;

import java.util.List;
import java.util.Random;

public class StorageRoomPiece extends DoorwayPiece {

   private int count;
   private static final String label;
   private static final String[] strings;

   static {
      // splits the packed text into length-prefixed parts and decodes each
      String[] decoded = new String[3];
      int index = 0;
      String packed = "";
      int length = "".length();
      char partLength = '\u0005';
      int offset = -1;

      while(true) {
         ++offset;
         String part = decodeString(87, toXorChars(packed.substring(offset, offset + partLength)));
         decoded[index++] = part;
         if((offset += partLength) >= length) {
            break;
         }

         partLength = packed.charAt(offset);
      }

      strings = decoded;
      label = strings[2];
   }

   public StorageRoomPiece() {
   }

   public StorageRoomPiece(int depth, Random random, BlockBox box, int orientation) {
      super(depth);

      this.coordBaseMode = orientation;
      this.boundingBox = box;
      if(orientation == 2 || orientation == 0) {
         this.count = box.getZSize();
      } else {
         this.count = box.getXSize();
      }

   }

   @Override
   protected void writeAdditional(NBTTagCompound tag) {
      super.writeAdditional(tag);
      tag.putInt(strings[0], this.count);
   }

   @Override
   protected void readAdditional(NBTTagCompound tag) {
      super.readAdditional(tag);
      this.count = tag.getInt(strings[1]);
   }

   public static BlockBox createBox(List pieces, Random random, int x, int y, int z, int orientation) {
      BlockBox box = BlockBox.oriented(x, y, z, -1, -1, 0, 5, 5, 4, orientation);
      StructurePiece intersecting = StructurePiece.findIntersecting(pieces, box);
      if(intersecting == null) {
         return null;
      }

      if(intersecting.getBoundingBox().minY == box.minY) {
         for(int length = 3; length >= 1; --length) {
            BlockBox shorter = BlockBox.oriented(x, y, z, -1, -1, 0, 5, 5, length - 1, orientation);
            if(!intersecting.getBoundingBox().intersects(shorter)) {
               return BlockBox.oriented(x, y, z, -1, -1, 0, 5, 5, length, orientation);
            }
         }
      }

      return null;
   }

   @Override
   public boolean generate(World2 world, Random random, BlockBox box) {
      String[] strings = StructurePiece.getStrings();
      if(this.isEdgeExposed(world, box)) {
         return false;
      }

      int z = 0;
      // without strings the first pass runs before the check
      boolean checkFirst = strings != null;

      while(!checkFirst || z < this.count) {
         placeBlock(world, Blocks.frameBlock, 0, 0, 0, z, box);
         placeBlock(world, Blocks.frameBlock, 0, 1, 0, z, box);
         placeBlock(world, Blocks.frameBlock, 0, 2, 0, z, box);
         placeBlock(world, Blocks.frameBlock, 0, 3, 0, z, box);
         placeBlock(world, Blocks.frameBlock, 0, 4, 0, z, box);

         for(int y = 1; y <= 3; ++y) {
            placeBlock(world, Blocks.frameBlock, 0, 0, y, z, box);
            placeBlock(world, Blocks.air, 0, 1, y, z, box);
            placeBlock(world, Blocks.air, 0, 2, y, z, box);
            placeBlock(world, Blocks.air, 0, 3, y, z, box);
            placeBlock(world, Blocks.frameBlock, 0, 4, y, z, box);
         }

         placeBlock(world, Blocks.frameBlock, 0, 0, 4, z, box);
         placeBlock(world, Blocks.frameBlock, 0, 1, 4, z, box);
         placeBlock(world, Blocks.frameBlock, 0, 2, 4, z, box);
         placeBlock(world, Blocks.frameBlock, 0, 3, 4, z, box);
         placeBlock(world, Blocks.frameBlock, 0, 4, 4, z, box);
         ++z;
         checkFirst = true;
      }

      return true;
   }
   
  private static char[] toXorChars(String input){
      char[] chars = input.toCharArray();
      
      if(chars.length < 2){
         chars[0] ^= 0x5d;
      }
      
      return chars;
    }
  
  private static String decodeString(final int rand, char[] chars){
      for(int i = 0, l = chars.length;i < l;i++){
         chars[i] ^= rand ^ ((i%7)==0?54:(i%7)==1?104:(i%7)==2?54:(i%7)==3?110:(i%7)==4?17:(i%7)==5?114:93);
      }
      return new String(chars).intern();
    }
}

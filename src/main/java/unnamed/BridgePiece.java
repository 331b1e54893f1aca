package unnamed;

import java.util.List;
import java.util.Random;

/** The fortress's bridge: a straight span of nether brick with fences along both sides, on supports at its ends. */
public class BridgePiece extends AbstractRoomPiece {

   public BridgePiece() {
   }

   public BridgePiece(int depth, Random random, BlockBox box, int orientation) {
      super(depth);
      this.coordBaseMode = orientation;
      this.boundingBox = box;
   }

   @Override
   public void addChildren(StructurePiece start, List pieces, Random random) {
      this.generateFront((StartPiece)start, pieces, random, 1, 3, false);
   }

   public static BridgePiece create(List pieces, Random random, int x, int y, int z, int orientation, int depth) {
      BlockBox box = BlockBox.oriented(x, y, z, -1, -3, 0, 5, 10, 19, orientation);
      return isValidBox(box) && StructurePiece.findIntersecting(pieces, box) == null?new BridgePiece(depth, random, box, orientation):null;
   }
   
   @Override
   public boolean generate(World2 world, Random random, BlockBox box) {
      fillWithOutline(world, box, 0, 3, 0, 4, 4, 18, Blocks.netherBrick, Blocks.netherBrick, false);
      fillWithOutline(world, box, 1, 5, 0, 3, 7, 18, Blocks.air, Blocks.air, false);
      fillWithOutline(world, box, 0, 5, 0, 0, 5, 18, Blocks.netherBrick, Blocks.netherBrick, false);
      fillWithOutline(world, box, 4, 5, 0, 4, 5, 18, Blocks.netherBrick, Blocks.netherBrick, false);
      fillWithOutline(world, box, 0, 2, 0, 4, 2, 5, Blocks.netherBrick, Blocks.netherBrick, false);
      fillWithOutline(world, box, 0, 2, 13, 4, 2, 18, Blocks.netherBrick, Blocks.netherBrick, false);
      fillWithOutline(world, box, 0, 0, 0, 4, 1, 3, Blocks.netherBrick, Blocks.netherBrick, false);
      fillWithOutline(world, box, 0, 0, 15, 4, 1, 18, Blocks.netherBrick, Blocks.netherBrick, false);

      // supports below both ends of the piece
      for(int x = 0; x <= 4; ++x) {
         for(int z = 0; z <= 2; ++z) {
            fillColumnDown(world, Blocks.netherBrick, 0, x, -1, z, box);
            fillColumnDown(world, Blocks.netherBrick, 0, x, -1, 18 - z, box);
         }
      }

      fillWithOutline(world, box, 0, 1, 1, 0, 4, 1, Blocks.netherBrickFence, Blocks.netherBrickFence, false);
      fillWithOutline(world, box, 0, 3, 4, 0, 4, 4, Blocks.netherBrickFence, Blocks.netherBrickFence, false);
      fillWithOutline(world, box, 0, 3, 14, 0, 4, 14, Blocks.netherBrickFence, Blocks.netherBrickFence, false);
      fillWithOutline(world, box, 0, 1, 17, 0, 4, 17, Blocks.netherBrickFence, Blocks.netherBrickFence, false);
      fillWithOutline(world, box, 4, 1, 1, 4, 4, 1, Blocks.netherBrickFence, Blocks.netherBrickFence, false);
      fillWithOutline(world, box, 4, 3, 4, 4, 4, 4, Blocks.netherBrickFence, Blocks.netherBrickFence, false);
      fillWithOutline(world, box, 4, 3, 14, 4, 4, 14, Blocks.netherBrickFence, Blocks.netherBrickFence, false);
      fillWithOutline(world, box, 4, 1, 17, 4, 4, 17, Blocks.netherBrickFence, Blocks.netherBrickFence, false);
      return true;
   }
   private static String label = "";
   private static String decodeLabel(){
      return decodeString(14,toXorChars(label));
   }
   static {
      decodeLabel();
   }
   
   private static char[] toXorChars(String input){
      char[] chars = input.toCharArray();
      
      if(chars.length < 2){
         chars[0] ^= 0x57;
      }
      
      return chars;
   }
   
   private static String decodeString(final int rand, char[] chars){
      for(int i = 0, l = chars.length;i < l;i++){
         chars[i] ^= rand ^ ((i%7)==0?90:(i%7)==1?55:(i%7)==2?114:(i%7)==3?60:(i%7)==4?49:(i%7)==5?4:87);
      }
      return new String(chars).intern();
   }
}

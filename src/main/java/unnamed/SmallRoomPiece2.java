package unnamed;

import java.util.List;
import java.util.Random;

public class SmallRoomPiece2 extends DoorwayPiece {
    private static final String lookupKey3 = xorDecode5(46, toXorChars22(""));

    public SmallRoomPiece2() {
    }

    public SmallRoomPiece2(int componentType, Random rand, BlockBox boundingBox, int coordBaseMode) {
        super(componentType);
        this.coordBaseMode = coordBaseMode;
        doorType = randomDoorType(rand);
        this.boundingBox = boundingBox;
    }

    /**
     * Initiates construction of the Structure Component picked, at the current Location of StructGen
     */
    @Override
    public void addChildren(StructurePiece component, List componentParts, Random rand) {
        if (coordBaseMode != 2 && coordBaseMode != 3) {
            generateRight((StructureStartPiece) component, componentParts, rand, 1, 1);
        } else {
            generateLeft((StructureStartPiece) component, componentParts, rand, 1, 1);
        }
    }

    /**
     * Creates and returns a new component piece. Or null if it could not find enough room to place it.
     */
    public static SmallRoomPiece2 createPiece(List components, Random rand, int x, int y, int z, int coordBaseMode, int componentType) {
        BlockBox bounds = BlockBox.oriented(x, y, z, -1, -1, 0, 5, 5, 5, coordBaseMode);
        return isValidBox(bounds) && StructurePiece.findIntersecting(components, bounds) == null ? new SmallRoomPiece2(componentType, rand, bounds, coordBaseMode) : null;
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

    // Prepares a string chunk for decoding; single-character chunks get an extra XOR.
    private static char[] toXorChars22(String text) {
        char[] chars = text.toCharArray();

        if (chars.length < 2) {
            chars[0] ^= 43;
        }

        return chars;
    }

    private static String xorDecode5(int min, char[] chars) {
        int j = chars.length;
        char[] ac = chars;
        int l = min;

        for (int i1 = 0; j > i1; ++i1) {
            char c = ac[i1];
            // XOR decrypting based on index: uses the index mod 7 to select XOR mask
            char mask = switch (i1 % 7) {
                case 0 -> (char) (113 ^ l);
                case 1 -> (char) (11 ^ l);
                case 2 -> (char) (23 ^ l);
                case 3 -> (char) (32 ^ l);
                case 4 -> (char) (32 ^ l);
                case 5 -> (char) (74 ^ l);
                default -> (char) (43 ^ l);
            };
            ac[i1] = (char) (c ^ mask);
        }

        return new String(chars).intern();
    }

   public static SmallRoomPiece2 create(List pieces, Random random, int x, int y, int z, int orientation, int depth) {
      BlockBox box = BlockBox.oriented(x, y, z, -1, -3, 0, 5, 10, 19, orientation);
      return isValidBox(box) && StructurePiece.findIntersecting(pieces, box) == null?new SmallRoomPiece2(depth, random, box, orientation):null;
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

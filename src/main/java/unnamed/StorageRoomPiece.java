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

	private static final String decodedKey;
	static {
		char[] data = decodeChars("");
		decodedKey = decodeString132(74, data);
	}
	/**
	 * Attaches the piece in front of this one.
	 */
	@Override
	public void addChildren(StructurePiece start, List pieces, Random random) {
		this.generateFront((StructureStartPiece) start, pieces, random, 1, 1);
	}
	public static StorageRoomPiece createPiece(List pieces, Random random, int x, int y, int z, int orientation, int componentType) {
		BlockBox box = BlockBox.oriented(x, y, z, -1, -1, 0, 9, 5, 11, orientation);
		return isValidBox(box) && StructurePiece.findIntersecting(pieces, box) == null ? new StorageRoomPiece(componentType, random, box, orientation) : null;
	}
	/**
	 * Places the blocks of this piece; returns false when an edge is exposed.
	 */
	public boolean generate(World world, Random random, BlockBox box) {
		if (this.isEdgeExposed(world, box))
			return false;
		// main room
		this.fillWithRandomizedOutline(world, box, 0, 0, 0, 8, 4, 10, true, random, StructureGenerator3.getRegistry());
		// entrance
		this.placeDoor(world, random, box, this.doorType, 1, 1, 0);
		this.fillWithOutline(world, box, 1, 1, 10, 3, 3, 10, Blocks.air, Blocks.air, false);
		this.fillWithRandomizedOutline(world, box, 4, 1, 1, 4, 3, 1, false, random, StructureGenerator3.getRegistry());
		this.fillWithRandomizedOutline(world, box, 4, 1, 3, 4, 3, 3, false, random, StructureGenerator3.getRegistry());
		this.fillWithRandomizedOutline(world, box, 4, 1, 7, 4, 3, 7, false, random, StructureGenerator3.getRegistry());
		this.fillWithRandomizedOutline(world, box, 4, 1, 9, 4, 3, 9, false, random, StructureGenerator3.getRegistry());
		this.fillWithOutline(world, box, 4, 1, 4, 4, 3, 6, Blocks.ironBars, Blocks.ironBars, false);
		this.fillWithOutline(world, box, 5, 1, 5, 7, 3, 5, Blocks.ironBars, Blocks.ironBars, false);
		this.placeBlock(world, Blocks.ironBars, 0, 4, 3, 2, box);
		this.placeBlock(world, Blocks.ironBars, 0, 4, 3, 8, box);
		// lower door half, then upper half (+8)
		int doorMeta = rotateBlockMeta(Blocks.ironDoor, 3);
		int upperDoorMeta = doorMeta;
		upperDoorMeta += 8;
		this.placeBlock(world, Blocks.ironDoor, doorMeta, 4, 1, 2, box);
		this.placeBlock(world, Blocks.ironDoor, upperDoorMeta, 4, 2, 2, box);
		this.placeBlock(world, Blocks.ironDoor, doorMeta, 4, 1, 8, box);
		this.placeBlock(world, Blocks.ironDoor, upperDoorMeta, 4, 2, 8, box);
		return true;
	}
	private static char[] decodeChars(String s) {
		char[] cipher = s.toCharArray();
		if (cipher.length < 2)
			cipher[0] ^= 56;
		return cipher;
	}
	private static String decodeString132(int keybase, char[] data) {
		int keyIter = keybase;
		for (int dataIter = 0; dataIter < data.length; ++dataIter) {
			int mask;
			switch (dataIter % 7) {
				case 0:
					mask = 5;
					break;
				case 1:
					mask = 53;
					break;
				case 2:
					mask = 82;
					break;
				case 3:
					mask = 110;
					break;
				case 4:
					mask = 19;
					break;
				case 5:
					mask = 7;
					break;
				default:
					mask = 56;
			}
			data[dataIter] ^= keyIter ^ mask;
		}
		return new String(data).intern();
	}
}

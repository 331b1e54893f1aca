/*
 * Places one of three fixed block arrangements around a given point using the three blocks passed
 * to the constructor, with a random roll choosing the pattern. A class-wide state value decides
 * the flow: when it is nonzero, each pattern branch returns right after placing, so only one
 * pattern appears. When it is zero, the code falls through and also places later patterns over
 * earlier ones. Later calls at the same position replace earlier ones.
 */
package unnamed;

import java.util.Random;

public class StructureGenerator {
   private Block edgeBlockA;
   private Block edgeBlockC;
   private Block edgeBlockB;
   /**
    * Shared by every instance; it is read at the start of each generate call and can be changed by
    * any constructor.
    */
   private static int state;

   static {
      // A static int starts at 0, so this sets the state to 126 when the class loads.
      if (getState() == 0) {
         setState(126);
      }

   }

   public StructureGenerator(Block edgeBlockA, Block edgeBlockC, Block edgeBlockB) {
      int current = getState();
      this.edgeBlockA = edgeBlockA;
      this.edgeBlockC = edgeBlockC;
      this.edgeBlockB = edgeBlockB;
      // Each instance built while Entity.getFlag() is nonzero raises the shared state by one.
      if (Entity.getFlag() != 0) {
         ++current;
         setState(current);
      }

   }

   public void generate(World2 world, Random random, int x, int y, int z) {
      int current = getState();
      // Values 0 to 50 pass, a chance of 51 in 100.
      if (random.nextInt(100) <= 50) {
         world.setBlock(x, y, z, this.edgeBlockA);
         world.setBlock(x, y + 1, z, this.edgeBlockA);
         world.setBlock(x, y + 1, z - 1, this.edgeBlockA);
         world.setBlock(x, y + 2, z - 1, this.edgeBlockA);
         world.setBlock(x, y + 3, z - 1, this.edgeBlockC);
         world.setBlock(x - 1, y + 1, z + 1, this.edgeBlockA);
         world.setBlock(x - 1, y + 2, z + 1, this.edgeBlockA);
         world.setBlock(x - 1, y + 3, z + 1, this.edgeBlockA);
         // Overwrites the block placed at the same position a few lines above, so (x - 1, y + 1, z
         // + 1) ends up as edgeBlockC.
         world.setBlock(x - 1, y + 1, z + 1, this.edgeBlockC);
         world.setBlock(x + 1, y, z, this.edgeBlockB);
         world.setBlock(x, y, z + 1, this.edgeBlockB);
         if (current != 0) {
            return;
         }

         int counter = Entity.getCounter();
         ++counter;
         Entity.setCounter(counter);
      }

      // With a nonzero state, this branch is reached 49 times in 100, and values 0 to 25 pass, so
      // this pattern comes out about 0.49 * 0.26 = 12.7% of the time.
      if (random.nextInt(100) <= 25) {
         world.setBlock(x, y, z, this.edgeBlockA);
         world.setBlock(x, y + 1, z - 1, this.edgeBlockA);
         world.setBlock(x, y + 2, z - 1, this.edgeBlockA);
         world.setBlock(x, y + 3, z - 1, this.edgeBlockC);
         world.setBlock(x + 1, y, z + 1, this.edgeBlockA);
         world.setBlock(x + 1, y + 1, z + 1, this.edgeBlockA);
         world.setBlock(x + 1, y + 2, z + 1, this.edgeBlockC);
         world.setBlock(x + 1, y + 1, z + 2, this.edgeBlockA);
         world.setBlock(x + 1, y + 2, z + 2, this.edgeBlockA);
         world.setBlock(x + 1, y + 3, z + 2, this.edgeBlockC);
         world.setBlock(x - 1, y, z + 1, this.edgeBlockA);
         world.setBlock(x - 1, y + 1, z + 1, this.edgeBlockA);
         world.setBlock(x - 2, y + 2, z + 2, this.edgeBlockA);
         world.setBlock(x - 2, y + 3, z + 2, this.edgeBlockA);
         world.setBlock(x - 2, y + 4, z + 2, this.edgeBlockC);
         world.setBlock(x + 1, y, z, this.edgeBlockB);
         world.setBlock(x, y, z + 1, this.edgeBlockB);
         if (current != 0) {
            return;
         }
      }

      // The fallback pattern, reached with a nonzero state about 36.3% of the time, when both
      // rolls fail.
      world.setBlock(x, y, z, this.edgeBlockA);
      world.setBlock(x, y + 1, z, this.edgeBlockA);
      world.setBlock(x, y + 2, z, this.edgeBlockA);
      world.setBlock(x, y + 3, z, this.edgeBlockA);
      world.setBlock(x, y + 2, z - 1, this.edgeBlockA);
      world.setBlock(x, y + 3, z - 1, this.edgeBlockC);
      world.setBlock(x - 1, y + 1, z + 1, this.edgeBlockA);
      world.setBlock(x - 1, y + 2, z + 2, this.edgeBlockA);
      world.setBlock(x - 1, y + 3, z + 2, this.edgeBlockC);
      world.setBlock(x + 1, y, z, this.edgeBlockB);
      world.setBlock(x - 1, y, z, this.edgeBlockB);
      world.setBlock(x, y, z + 1, this.edgeBlockB);
   }

   public static void setState(int value) {
      state = value;
   }

   public static int getState() {
      return state;
   }

   public static int stateCode() {
      // Returns 0 while the state is nonzero and 121 only when it is zero.
      return !(getState() == 0) ? 0 : 121;
   }
}

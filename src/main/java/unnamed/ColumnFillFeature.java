/*
 * Turns short columns under an air block that sits on host block into fill block, and always
 * reports success.
 */
package unnamed;

import java.util.Random;

public class ColumnFillFeature extends FeatureGenerator2 {
   @Override
   public boolean generate(World2 world, Random random, int x, int y, int z) {
      int state = FlowState.get();
      if (world.isAirBlock(x, y, z) && world.getBlock(x, y - 1, z) == Blocks.HOST_BLOCK) {
         // Looks 6 to 40 blocks down for a host block resting on a base block
         for(int depth = 6; depth < 41; depth++) {
            if (world.getBlock(x, y - (depth - 1), z) == Blocks.HOST_BLOCK && world.getBlock(x, y - depth, z) == Blocks.BASE_BLOCK) {
               // Fills the matched host block and the three above it: depth 6 gives y-5 through
               // y-2. The scan keeps going after a match.
               world.setBlock(x, y - (depth - 1), z, Blocks.FILL_BLOCK);
               world.setBlock(x, y - (depth - 2), z, Blocks.FILL_BLOCK);
               world.setBlock(x, y - (depth - 3), z, Blocks.FILL_BLOCK);
               world.setBlock(x, y - (depth - 4), z, Blocks.FILL_BLOCK);
            }
         }
      }

      // The shared counter read earlier is stored back, incremented, only when this check reads
      // zero.
      if (FlowCheck.value() == 0) {
         state++;
         FlowState.set(state);
      }

      return true;
   }
}

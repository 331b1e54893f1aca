package unnamed;

import java.util.Random;

public class BranchingTreeFeature extends TreeFeature {
   private static final String SPARE_STRING = decrypt(53, toChars(""));

   static {
      String value = SPARE_STRING;
   }

   public BranchingTreeFeature(boolean notify) {
      super(notify);
   }

   @Override
   public boolean generate(World world, Random random, int x, int y, int z) {
      Feature.flags();
      int height = random.nextInt(3) + random.nextInt(3) + 5;
      boolean clear = true;
      if (y >= 1 && y + height + 1 <= 256) {
         for(int layer = y; layer <= y + 1 + height; layer++) {
            int radius = 1;
            if (layer == y) {
               radius = 0;
            }

            if (layer >= y + 1 + height - 2) {
               radius = 2;
            }

            for(int blockX = x - radius; blockX <= x + radius && clear; blockX++) {
               for(int blockZ = z - radius; blockZ <= z + radius && clear; blockZ++) {
                  if (layer < 0 || layer >= 256) {
                     clear = false;
                  } else if (!this.isReplaceable(world.getBlock(blockX, layer, blockZ))) {
                     clear = false;
                  }
               }
            }
         }

         if (!clear) {
            return false;
         } else {
            Block below = world.getBlock(x, y - 1, z);
            if ((below == Blocks.GRASS || below == Blocks.DIRT) && y < 256 - height - 1) {
               this.setBlock(world, x, y - 1, z, Blocks.DIRT);
               int direction = random.nextInt(4);
               int bendStart = height - random.nextInt(4) - 1;
               int bendLength = 3 - random.nextInt(3);
               int trunkX = x;
               int trunkZ = z;
               int trunkTop = 0;

               // Trunk, leaning sideways near the top
               for(int step = 0; step < height; step++) {
                  int blockY = y + step;
                  if (step >= bendStart && bendLength > 0) {
                     trunkX += OrientationTables.ROTATE_LEFT[direction];
                     trunkZ += OrientationTables.ROTATE_RIGHT[direction];
                     bendLength--;
                  }

                  Block block = world.getBlock(trunkX, blockY, trunkZ);
                  if (block.getMaterial() == Material.AIR || block.getMaterial() == Material.LEAVES) {
                     this.setBlockAndMeta(world, trunkX, blockY, trunkZ, Blocks.LOG, 0);
                     trunkTop = blockY;
                  }
               }

               for(int offsetX = -1; offsetX <= 1; offsetX++) {
                  for(int offsetZ = -1; offsetZ <= 1; offsetZ++) {
                     this.placeLeaves(world, trunkX + offsetX, trunkTop + 1, trunkZ + offsetZ);
                  }
               }

               this.placeLeaves(world, trunkX + 2, trunkTop + 1, trunkZ);
               this.placeLeaves(world, trunkX - 2, trunkTop + 1, trunkZ);
               this.placeLeaves(world, trunkX, trunkTop + 1, trunkZ + 2);
               this.placeLeaves(world, trunkX, trunkTop + 1, trunkZ - 2);

               for(int offsetX = -3; offsetX <= 3; offsetX++) {
                  for(int offsetZ = -3; offsetZ <= 3; offsetZ++) {
                     if (Math.abs(offsetX) != 3 || Math.abs(offsetZ) != 3) {
                        this.placeLeaves(world, trunkX + offsetX, trunkTop, trunkZ + offsetZ);
                     }
                  }
               }

               // A second branch grows in another direction with its own smaller canopy
               int branchX = x;
               int branchZ = z;
               int branchDirection = random.nextInt(4);
               if (branchDirection != direction) {
                  int branchStart = bendStart - random.nextInt(2) - 1;
                  int branchLength = 1 + random.nextInt(3);
                  int branchTop = 0;

                  for(int step = branchStart; step < height && branchLength > 0; branchLength--) {
                     if (step >= 1) {
                        int blockY = y + step;
                        branchX += OrientationTables.ROTATE_LEFT[branchDirection];
                        branchZ += OrientationTables.ROTATE_RIGHT[branchDirection];
                        Block block = world.getBlock(branchX, blockY, branchZ);
                        if (block.getMaterial() == Material.AIR || block.getMaterial() == Material.LEAVES) {
                           this.setBlockAndMeta(world, branchX, blockY, branchZ, Blocks.LOG, 0);
                           branchTop = blockY;
                        }
                     }

                     step++;
                  }

                  if (branchTop > 0) {
                     for(int offsetX = -1; offsetX <= 1; offsetX++) {
                        for(int offsetZ = -1; offsetZ <= 1; offsetZ++) {
                           this.placeLeaves(world, branchX + offsetX, branchTop + 1, branchZ + offsetZ);
                        }
                     }

                     for(int offsetX = -2; offsetX <= 2; offsetX++) {
                        for(int offsetZ = -2; offsetZ <= 2; offsetZ++) {
                           if (Math.abs(offsetX) != 2 || Math.abs(offsetZ) != 2) {
                              this.placeLeaves(world, branchX + offsetX, branchTop, branchZ + offsetZ);
                           }
                        }
                     }
                  }
               }

               return true;
            } else {
               return false;
            }
         }
      } else {
         return false;
      }
   }

   private void placeLeaves(World world, int x, int y, int z) {
      Block block = world.getBlock(x, y, z);
      if (block.getMaterial() == Material.AIR || block.getMaterial() == Material.LEAVES) {
         this.setBlockAndMeta(world, x, y, z, Blocks.LEAVES, 0);
      }
   }

   private static char[] toChars(String value) {
      char[] chars = value.toCharArray();
      if (chars.length < 2) {
         chars[0] ^= 0x20;
      }

      return chars;
   }

   private static String decrypt(int key, char[] chars) {
      for(int index = 0; index < chars.length; index++) {
         int mask;
         switch(index % 7) {
         case 0:
            mask = 39;
            break;
         case 1:
            mask = 107;
            break;
         case 2:
            mask = 17;
            break;
         case 3:
            mask = 83;
            break;
         case 4:
            mask = 76;
            break;
         case 5:
            mask = 99;
            break;
         default:
            mask = 32;
         }

         chars[index] = (char)(chars[index] ^ (key ^ mask));
      }

      return new String(chars).intern();
   }
}

/*
 * Spreads a level stored in block metadata across neighbouring cells on each scheduled tick, in
 * the manner of a flowing fluid. The level is recomputed from the four horizontal neighbours and
 * the cell above. The block is then removed, updated or swapped for the block with the next id,
 * and the value is pushed down or sideways into cells that canReceiveFrom accepts. Levels 0..7
 * count steps from a source, and 8 or more marks a cell fed from above. sourceCount, connections
 * and powerDistances are scratch fields shared by every position this block object updates.
 */
package unnamed;

import java.util.Random;

public class RedstoneWire3 extends PowerWireBlock {

	/**
	 * Counts neighbours at level 0 seen by getPowerFromNeighbor; updateTick resets it before the
	 * four lookups.
	 */
	int sourceCount;
	/**
	 * Reused result of getSidesToPower, overwritten on every call.
	 */
	boolean connections[] = new boolean[4];
	/**
	 * Per-direction search distances (0 = -x, 1 = +x, 2 = -z, 3 = +z); 1000 means that side is
	 * blocked.
	 */
	int powerDistances[] = new int[4];
    private static final String label = decodeString(110, xorChars(""));

	protected RedstoneWire3(Material material) {
		super(material);
	}

	// Replaces this block with the block of the next id, keeping the metadata
	private void updatePower(World2 world, int i, int j, int k) {
		int meta = world.getBlockMetadata(i, j, k);
		// The replacement is found as this block's id plus one, so the swap depends on the id
		// order of the registered blocks.
		world.setBlockAndMetadata(i, j, k, Block.getBlockById(Block.getIdFromBlock(this) + 1), meta, 2);
	}

	@Override
	public void updateTick(World2 world, int i, int j, int k, Random random) {
		int l = getPowerFromBlock(world, i, j, k);
		// byte0 is the level step per horizontal cell: 1, or 2 for water material when the
		// provider is not ultraWarm.
		byte byte0 = 1;
		// Several exits below happen only when flag is non-zero; with flag zero, execution falls
		// through to the following steps.
		int flag = ControlFlags2.getDefaultSlot();
		if (blockMaterial == Material.MATERIAL_WATER && !world.provider.ultraWarm)
			byte0 = 2;
		boolean flag1 = true;
		int i1 = tickDelay(world);
      flow: {
            // Only a positive level is recomputed; a level of 0 or below just swaps the block
            // through updatePower.
            if (l > 0) {
               // j1 starts at -100, so the first neighbour with a level replaces it; after that
               // the smallest level is kept, e.g. neighbours at 3, 5 and none give 3.
               int j1 = -100;
               sourceCount = 0;
               j1 = getPowerFromNeighbor(world, i - 1, j, k, j1);
               j1 = getPowerFromNeighbor(world, i + 1, j, k, j1);
               j1 = getPowerFromNeighbor(world, i, j, k - 1, j1);
               j1 = getPowerFromNeighbor(world, i, j, k + 1, j1);
               // The new level is one step past the nearest neighbour: 3 with step 1 gives 4. A
               // result of 8 or more, or no neighbour at all, gives -1, which removes the cell.
               int k1 = j1 + byte0;
               if (k1 >= 8 || j1 < 0)
                  k1 = -1;
               // A level in the cell above overrides this: below 8 it becomes l1 + 8, while 8 or
               // more is kept (plus 8 more when flag is zero).
               if (getPowerFromBlock(world, i, j + 1, k) >= 0) {
                  int l1 = getPowerFromBlock(world, i, j + 1, k);
                  if (l1 >= 8) {
                     k1 = l1;
                     if(flag == 0)
                    	 k1 = l1 + 8;
                  } else {
                     k1 = l1 + 8;
                  }
               }
               do {
            	   // With two or more level-0 neighbours and glass material, the cell becomes a
            	   // source (0) when the cell below is opaque, or is the same material at level 0.
            	   if (sourceCount >= 2 && blockMaterial == Material.MATERIAL_GLASS) {
            		   if (world.getBlock(i, j - 1, k).getMaterial().isOpaque()) {
            			   k1 = 0;
            			   if(flag != 0)
            				   break;
            			   }
            		   
            		if (world.getBlock(i, j - 1, k).getMaterial() == blockMaterial && world.getBlockMetadata(i, j - 1, k) == 0)
            			k1 = 0;
            	   }
          } while(false);

               // For water material whose level rises while both values stay below 8, three ticks
               // in four get a delay four times longer.
               if (blockMaterial == Material.MATERIAL_WATER && l < 8 && k1 < 8 && k1 > l && random.nextInt(4) != 0)
                  i1 *= 4;
               // An unchanged level swaps the block for the next id and, when flag is non-zero,
               // skips the metadata update.
               if (k1 == l) {
                  if (!flag1)
                    break flow;
                  updatePower(world, i, j, k);
                  if(flag != 0)
                	  break flow;
               }
               l = k1;
               if (k1 < 0) {
                  world.setBlockToAir(i, j, k);
                  if(flag != 0)
                	  break flow;
               }
               // The new level is stored, the next tick is scheduled after i1, and neighbours are
               // notified, so the change keeps propagating.
               world.setBlockMetadata(i, j, k, k1, 2);
               world.scheduleBlockUpdate(i, j, k, this, i1);
               world.notifyBlocksOfNeighborChange(i, j, k, this);
               if(flag == 0)
                  updatePower(world, i, j, k);
         } else {
            updatePower(world, i, j, k);
         }
      }
      // Flowing down fills the cell below with l if it is already 8 or more, otherwise with l + 8,
      // marking it as fed from above.
      if (canReceiveFrom(world, i, j - 1, k)) {
         // Water material meeting glass material below turns that cell to stone with particles and
         // ends the tick.
         if (blockMaterial == Material.MATERIAL_WATER && world.getBlock(i, j - 1, k).getMaterial() == Material.MATERIAL_GLASS) {
            world.setBlock(i, j - 1, k, Blocks.stone);
            spawnParticles(world, i, j - 1, k);
            return;
         }
         if (l >= 8) {
            notifyWire(world, i, j - 1, k, l);
            if(flag != 0)
            	return;
         }
         notifyWire(world, i, j - 1, k, l + 8);
         if(flag != 0)
        	 return;
      }
      if (l < 0)
         return;
      // Sideways spread needs a level of 0 or below-cell that canConnectTo accepts; a falling cell
      // with open space under it does not spread.
      if (l != 0 && !canConnectTo(world, i, j - 1, k)) {
         return;
      } else {
         boolean aflag[] = getSidesToPower(world, i, j, k);
         // Neighbours receive l + byte0, but a cell fed from above restarts at 1; e.g. level 6
         // with step 2 gives 8, which stops the spread.
         int nextLevel = l + byte0;
         if (l >= 8)
            nextLevel = 1;
         if (nextLevel >= 8)
            return;
         if (aflag[0])
            notifyWire(world, i - 1, j, k, nextLevel);
         if (aflag[1])
            notifyWire(world, i + 1, j, k, nextLevel);
         if (aflag[2])
            notifyWire(world, i, j, k - 1, nextLevel);
         if (aflag[3])
            notifyWire(world, i, j, k + 1, nextLevel);
      }
   }

/**
 * Fills an accepting cell with this block at the given level after dropping the old block as an
 * item. For water material, particles are spawned instead, and the drop happens only when flag is
 * zero.
 */
private void notifyWire(World2 world, int x, int y, int z, int level) {
   int flag = ControlFlags2.getDefaultSlot();
   if(canReceiveFrom(world, x, y, z)) {
      Block block = world.getBlock(x, y, z);
      if(blockMaterial == Material.MATERIAL_WATER) {
         spawnParticles(world, x, y, z);
         if(flag == 0) {
            block.dropBlockAsItem(world, x, y, z, world.getBlockMetadata(x, y, z), 0);
         }
      } else {
         block.dropBlockAsItem(world, x, y, z, world.getBlockMetadata(x, y, z), 0);
      }

      world.setBlockAndMetadata(x, y, z, this, level, 3);
   }
}

   /**
    * Searches depth-first, up to depth 4, for the nearest open cell with a non-connectable cell
    * below, returning that depth, or 1000 if none is found. i1 is the direction arrived from, and
    * its opposite is skipped so the search does not step back.
    */
   private int getMinPowerDistance(World2 world, int i, int j, int k, int l, int i1) {
      int j1 = 1000;
      ControlFlags2.getDefaultSlot();
      for(int k1 = 0; k1 < 4; ++k1) {
         if(k1 == 0 && i1 == 1 || k1 == 1 && i1 == 0 || k1 == 2 && i1 == 3 || k1 == 3 && i1 == 2) {
            continue;
         }

         int l1 = i;
         int i2 = k;
         if(k1 == 0) {
            l1 = i - 1;
         }

         if(k1 == 1) {
            ++l1;
         }

         if(k1 == 2) {
            i2 = k - 1;
         }

         if(k1 == 3) {
            ++i2;
         }

         if(!canConnectTo(world, l1, j, i2) && (world.getBlock(l1, j, i2).getMaterial() != blockMaterial || world.getBlockMetadata(l1, j, i2) != 0)) {
            if(!canConnectTo(world, l1, j - 1, i2)) {
               return l;
            }

            if(l < 4) {
               int j2 = getMinPowerDistance(world, l1, j, i2, l + 1, k1);
               if(j2 < j1) {
                  j1 = j2;
               }
            }
         }
      }

      return j1;
   }

   /**
    * Stores in powerDistances a value for each side: 0 for an open neighbour with a drop right
    * under it, the search depth for one over connectable ground, and 1000 for a blocked one. It
    * then marks every side sharing the minimum; e.g. 0, 1000, 2, 0 marks sides 0 and 3, and all
    * 1000 marks all four.
    */
   private boolean[] getSidesToPower(World2 world, int i, int j, int k) {
      int flag = ControlFlags2.getState();

      for(int l = 0; l < 4; ++l) {
         powerDistances[l] = 1000;
         int j1 = i;
         int j2 = k;
         if(l == 0) {
            j1 = i - 1;
         }

         if(l == 1) {
            ++j1;
         }

         if(l == 2) {
            j2 = k - 1;
         }

         if(l == 3) {
            ++j2;
         }

         if(!canConnectTo(world, j1, j, j2) && (world.getBlock(j1, j, j2).getMaterial() != blockMaterial || world.getBlockMetadata(j1, j, j2) != 0)) {
            if(canConnectTo(world, j1, j - 1, j2)) {
               powerDistances[l] = getMinPowerDistance(world, j1, j, j2, 1, l);
               if(flag != 0) {
                  powerDistances[l] = 0;
               }
            } else {
               powerDistances[l] = 0;
            }
         }
      }

      int i1 = powerDistances[0];

      for(int k1 = 1; k1 < 4; ++k1) {
         if(powerDistances[k1] < i1) {
            i1 = powerDistances[k1];
         }
      }

      for(int i2 = 0; i2 < 4; ++i2) {
         connections[i2] = powerDistances[i2] == i1;
      }

      return this.connections;
   }

	/**
	 * Returns true for wooden and iron doors, standing signs, ladders and reeds; otherwise true
	 * for piston material or when the material reports isSolidTop.
	 */
	private boolean canConnectTo(World2 world, int x, int y, int z) {
		Block block = world.getBlock(x, y, z);
		if (Blocks.woodenDoor != block && Blocks.ironDoor != block && Blocks.standingSign != block) {
			if (Blocks.ladder != block && Blocks.reeds != block) {
				return block.blockMaterial == Material.MATERIAL_PISTON ? true
						: block.blockMaterial.isSolidTop();
			} else {
				return true;
			}
		} else {
			return true;
		}
	}

   /**
    * Folds one neighbour's level into the running minimum l. A negative level is ignored, level 0
    * also increments sourceCount, and 8 or more counts as 0.
    */
   protected int getPowerFromNeighbor(World2 world, int i, int j, int k, int l) {
      int i1 = getPowerFromBlock(world, i, j, k);
      if(i1 < 0) {
         return l;
      } else {
         if(i1 == 0) {
            ++sourceCount;
         }

         if(i1 >= 8) {
            i1 = 0;
         }

         return l >= 0 && i1 >= l?l:i1;
      }
   }

/**
 * A cell accepts flow only if it is neither this material nor water material and canConnectTo
 * returns false for it.
 */
private boolean canReceiveFrom(World2 world, int x, int y, int z) {
   Material material = world.getBlock(x, y, z).getMaterial();
   boolean result;
   if(material == blockMaterial) {
      result = false;
   } else if(material == Material.MATERIAL_WATER) {
      result = false;
   } else {
      result = !canConnectTo(world, x, y, z);
   }

   return result;
}

@Override
	public void onBlockAdded(World2 world, int x, int y, int z) {
		super.onBlockAdded(world, x, y, z);
		// The first update is scheduled only while the position still holds this block after the
		// superclass hook.
		if (world.getBlock(x, y, z) == this) {
			world.scheduleBlockUpdate(x, y, z, this, tickDelay(world));
		}

	}
   @Override
   public boolean isSignalSource() {
      return true;
   }
	private static char[] xorChars(String text) {
		char[] chars = text.toCharArray();
		if (chars.length < 2) {
			chars[0] = (char) (chars[0] ^ 120);
		}

		return chars;
	}

	private static String decodeString(int key, char[] chars) {
		int length = chars.length;
		char[] buffer = chars;

		int index;
		for (index = 0; length > index; ++index) {
			char[] target = buffer;
			int position = index;
			char current = buffer[index];
			byte mask;
			switch (index % 7) {
			case 0:
				mask = 39;
				break;
			case 1:
				mask = '8';
				break;
			case 2:
				mask = 31;
				break;
			case 3:
				mask = 118;
				break;
			case 4:
				mask = 93;
				break;
			case 5:
				mask = 47;
				break;
			default:
				mask = 120;
			}

			target[position] = (char) (current ^ key ^ mask);
		}

		return (new String(buffer)).intern();
	}
}

/*
 * Carves a small pool of the configured block into the world. It finds the ground below a starting
 * point, builds a 16×16×8 mask from random ellipsoids and checks the mask's outer shell against
 * nearby blocks before it writes anything. The lower four layers take the configured block and the
 * upper four become air. Exposed dirt then turns to grass or mycelium, lava pools gain a partial
 * stone rim, and water pools may freeze at layer 4.
 */
package unnamed;

import java.util.Random;

public class SphereFeature extends FeatureGenerator2 {
	  private Block config;
	  private static final String label = decodeString(107, decodeChars(""));

	  public SphereFeature(Block config) {
	    this.config = config;
	  }

	  @Override
	  public boolean generate(World2 world, Random random, int x, int y, int z)
	  {
	    // Shifting x and z by 8 centres the 16-wide box on the given point. The scan steps down
	    // through air while y is above 5, and a result of y<=4 means no ground was found high
	    // enough.
	    for (x -= 8, z -= 8; (y > 5) && (world.isAirBlock(x, y, z)); y--);
	      if (y <= 4) {
	        return false;
	      }
	      // After lowering by 4, layers 0-3 lie below the first non-air block found and layer 4
	      // sits on that block.
	      y -= 4;

	    // The mask is indexed (x*16+z)*8+y, with x and z in 0-15 and y in 0-7, giving 2048 cells.
	    boolean[] aboolean = new boolean[2048];

	    // carve the pool shape out of several random ellipsoids
	    for (int l = random.nextInt(4) + 4; l > 0; l--) {
	      // d6 and d8 are widths in [3, 9) and d7 is a height in [2, 6). The centres keep each
	      // ellipsoid inside the box: for example, d6=6 gives d9 in [4, 12).
	      double d6 = random.nextDouble() * 6.0D + 3.0D;
	      double d7 = random.nextDouble() * 4.0D + 2.0D;
	      double d8 = random.nextDouble() * 6.0D + 3.0D;
	      double d9 = random.nextDouble() * (16.0D - d6 - 2.0D) + 1.0D + d6 / 2.0D;
	      double d10 = random.nextDouble() * (8.0D - d7 - 4.0D) + 2.0D + d7 / 2.0D;
	      double d11 = random.nextDouble() * (16.0D - d8 - 2.0D) + 1.0D + d8 / 2.0D;

	      // Cells 0 and 15, and 0 and 7 vertically, are never set, so every lake cell has all six
	      // neighbours inside the mask for the shell tests.
	      for (int i = 1; i < 15; i++) {
	        for (int j = 1; j < 15; j++) {
	          for (int k = 1; k < 7; k++) {
	            double d12 = (i - d9) / (d6 / 2.0D);
	            double d13 = (k - d10) / (d7 / 2.0D);
	            double d14 = (j - d11) / (d8 / 2.0D);

	            if (d12 * d12 + d13 * d13 + d14 * d14 < 1.0D) {
	              aboolean[((i * 16 + j) * 8 + k)] = true;
	            }
	          }
	        }
	      }

	    }

	    // give up when the shell meets liquid above the surface or open space below it
	    for (int k1 = 0; k1 < 16; k1++) {
	      for (int l1 = 0; l1 < 16; l1++) {
	        for (int i2 = 0; i2 < 8; i2++) {
	          // A shell cell lies outside the lake but shares a face with a lake cell.
	          boolean flag = (!aboolean[((k1 * 16 + l1) * 8 + i2)]) && (
	            ((k1 < 15) && (aboolean[(((k1 + 1) * 16 + l1) * 8 + i2)])) || (
	            (k1 > 0) && (aboolean[(((k1 - 1) * 16 + l1) * 8 + i2)])) || (
	            (l1 < 15) && (aboolean[((k1 * 16 + l1 + 1) * 8 + i2)])) || (
	            (l1 > 0) && (aboolean[((k1 * 16 + (l1 - 1)) * 8 + i2)])) || (
	            (i2 < 7) && (aboolean[((k1 * 16 + l1) * 8 + i2 + 1)])) || (
	            (i2 > 0) && (aboolean[((k1 * 16 + l1) * 8 + (i2 - 1))])));

	          if (flag) {
	            Material material = world.getBlock(x + k1, y + i2, z + l1).getMaterial();

	            if ((i2 >= 4) && (material.isLiquid())) {
	              return false;
	            }

	            // Below layer 4, each shell cell must be opaque or be the configured block itself.
	            if ((i2 < 4) && (!material.isOpaque()) && (world.getBlock(x + k1, y + i2, z + l1) != this.config)) {
	              return false;
	            }
	          }
	        }
	      }
	    }

	    for (int k1 = 0; k1 < 16; k1++) {
	      for (int l1 = 0; l1 < 16; l1++)
	      {
	        for (int i2 = 0; i2 < 8; i2++)
	          if (aboolean[((k1 * 16 + l1) * 8 + i2)]) {
	            world.setBlock(x + k1, y + i2, z + l1, (i2 >= 4) ? Blocks.AIR : this.config, 0, 2);
	          }
	      }
	    }
	    for (int k1 = 0; k1 < 16; k1++) {
	      for (int l1 = 0; l1 < 16; l1++) {
	        for (int i2 = 4; i2 < 8; i2++) {
	          // Dirt directly under an upper lake cell that receives sky light becomes mycelium or
	          // grass, following the biome's top block.
	          if ((aboolean[((k1 * 16 + l1) * 8 + i2)]) && (world.getBlock(x + k1, y + i2 - 1, z + l1) == Blocks.DIRT) && (world.getLightValue(LightType.Sky, x + k1, y + i2, z + l1) > 0)) {
	            if (world.getBiome(x + k1, z + l1).topBlock == Blocks.MYCELIUM) {
	              world.setBlock(x + k1, y + i2 - 1, z + l1, Blocks.MYCELIUM, 0, 2);
	            } else {
	              world.setBlock(x + k1, y + i2 - 1, z + l1, Blocks.GRASS, 0, 2);
	            }
	          }
	        }
	      }
	    }
	    if (this.config.getMaterial() == Material.MATERIAL_LAVA)
	    {
	      for (int k1 = 0; k1 < 16; k1++) {
	        for (int l1 = 0; l1 < 16; l1++) {
	          for (int i2 = 0; i2 < 8; i2++) {
	            boolean flag = (!aboolean[((k1 * 16 + l1) * 8 + i2)]) && (
	              ((k1 < 15) && (aboolean[(((k1 + 1) * 16 + l1) * 8 + i2)])) || (
	              (k1 > 0) && (aboolean[(((k1 - 1) * 16 + l1) * 8 + i2)])) || (
	              (l1 < 15) && (aboolean[((k1 * 16 + l1 + 1) * 8 + i2)])) || (
	              (l1 > 0) && (aboolean[((k1 * 16 + (l1 - 1)) * 8 + i2)])) || (
	              (i2 < 7) && (aboolean[((k1 * 16 + l1) * 8 + i2 + 1)])) || (
	              (i2 > 0) && (aboolean[((k1 * 16 + l1) * 8 + (i2 - 1))])));

	            // Opaque shell cells become stone, always in layers 0-3 and with chance 1/2 in
	            // layers 4-7.
	            if (flag && ((i2 < 4) || (random.nextInt(2) != 0)) && (world.getBlock(x + k1, y + i2, z + l1).getMaterial().isOpaque())) {
	              world.setBlock(x + k1, y + i2, z + l1, Blocks.STONE, 0, 2);
	            }
	          }
	        }
	      }
	    }
	    if (this.config.getMaterial() == Material.MATERIAL_WATER)
	    {
	      for (int k1 = 0; k1 < 16; k1++) {
	        for (int l1 = 0; l1 < 16; l1++) {
	          // Layer 4 is checked in all 256 columns, not only the ones above the pool.
	          int i2 = 4;
	          if (world.canFreeze(x + k1, y + i2, z + l1))
	            world.setBlock(x + k1, y + i2, z + l1, Blocks.ICE, 0, 2);
	        }
	      }
	    }

	    return true;
	  }

	  private static char[] decodeChars(String encoded) {
	    char[] chars = encoded.toCharArray();
	    if (chars.length < 2) {
	      chars[0] ^= 0x16;
	    }
	    return chars;
	  }

	  // XOR decoder for the packed label
	  private static String decodeString(int key, char[] chars) {
	    for (int i = 0; i < chars.length; i++) {
	      int mask;
	      switch (i % 7) {
	        case 0:
	          mask = 45;
	          break;
	        case 1:
	          mask = 49;
	          break;
	        case 2:
	          mask = 38;
	          break;
	        case 3:
	          mask = 111;
	          break;
	        case 4:
	          mask = 124;
	          break;
	        case 5:
	          mask = 105;
	          break;
	        default:
	          mask = 22;
	          break;
	      }
	      chars[i] = (char) (chars[i] ^ (key ^ mask));
	    }
	    return new String(chars).intern();
	  }

}

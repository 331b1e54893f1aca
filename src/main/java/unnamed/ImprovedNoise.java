/*
 * Generates Perlin-style gradient noise on a regular grid of sample points and adds it, scaled,
 * into an array the caller passes in. The constructor uses the given Random to draw three
 * coordinate offsets and to shuffle a 256-entry permutation table. It then copies the table into a
 * second half of a 512-entry array, so hash lookups of cell + 1 never need wrapping. fillOctaves
 * maps each sample position to a lattice cell and a fractional part, hashes the cell corners
 * through the table, and takes gradient dot products via grad2/grad3. It blends those with lerp
 * along a quintic fade curve, and uses a flat path that ignores y when sizeY is 1.
 */
package unnamed;

import java.util.Random;

public class ImprovedNoise extends StringDecryptor {
   /**
    * Indices 0..255 hold a shuffle of 0..255 and indices 256..511 repeat them, so chained index
    * sums up to 511 stay in range.
    */
   private int[] permutation;
   /**
    * Each offset is drawn in [0, 256) and added to every sample coordinate, so instances built
    * from different Random states sample different parts of the lattice.
    */
   public double offsetX;
   public double offsetY;
   public double offsetZ;
   /**
    * Sixteen gradient rows picked by the low four bits of a hash; each row has two nonzero unit
    * components, and rows 12 to 15 repeat rows 0, 9, 1 and 11.
    */
   private static final double[] gradX3;
   private static final double[] gradY3;
   private static final double[] gradZ3;
   /**
    * Same values as gradX3 and gradZ3, so grad2(h, x, z) equals grad3(h, x, 0, z).
    */
   private static final double[] gradX2;
   private static final double[] gradZ2;
   private static final String label;

   static {
      label = buildString(56, toChars(""));
      gradX3 = new double[]{1.0D, -1.0D, 1.0D, -1.0D, 1.0D, -1.0D, 1.0D, -1.0D, 0.0D, 0.0D, 0.0D, 0.0D, 1.0D, 0.0D, -1.0D, 0.0D};
      gradY3 = new double[]{1.0D, 1.0D, -1.0D, -1.0D, 0.0D, 0.0D, 0.0D, 0.0D, 1.0D, -1.0D, 1.0D, -1.0D, 1.0D, -1.0D, 1.0D, -1.0D};
      gradZ3 = new double[]{0.0D, 0.0D, 0.0D, 0.0D, 1.0D, 1.0D, -1.0D, -1.0D, 1.0D, 1.0D, -1.0D, -1.0D, 0.0D, 1.0D, 0.0D, -1.0D};
      gradX2 = new double[]{1.0D, -1.0D, 1.0D, -1.0D, 1.0D, -1.0D, 1.0D, -1.0D, 0.0D, 0.0D, 0.0D, 0.0D, 1.0D, 0.0D, -1.0D, 0.0D};
      gradZ2 = new double[]{0.0D, 0.0D, 0.0D, 0.0D, 1.0D, 1.0D, -1.0D, -1.0D, 1.0D, 1.0D, -1.0D, -1.0D, 0.0D, 1.0D, 0.0D, -1.0D};
   }

   public ImprovedNoise() {
      // Uses an unseeded Random, so each instance gets its own table and offsets.
      this(new Random());
   }

   public ImprovedNoise(Random random) {
      WorldGenerator.computeCode();
      this.permutation = new int[512];
      this.offsetX = random.nextDouble() * 256.0D;
      this.offsetY = random.nextDouble() * 256.0D;
      this.offsetZ = random.nextDouble() * 256.0D;
      int index = 0;

      // Fills slots 0..255 with the identity before shuffling.
      while(index < 256) {
         this.permutation[index] = index++;
      }

      for(int shuffleIndex = 0; shuffleIndex < 256; ++shuffleIndex) {
         // Fisher-Yates step that picks from the not-yet-fixed range [shuffleIndex, 255]; at
         // shuffleIndex 250, nextInt(6) gives 0..5, so swapIndex is 250..255.
         int swapIndex = random.nextInt(256 - shuffleIndex) + shuffleIndex;
         int swapped = this.permutation[shuffleIndex];
         this.permutation[shuffleIndex] = this.permutation[swapIndex];
         this.permutation[swapIndex] = swapped;
         // Slot shuffleIndex is final once swapped, because later swaps only touch higher indices,
         // so it can be copied to the upper half right away.
         this.permutation[shuffleIndex + 256] = this.permutation[shuffleIndex];
      }

   }

   /**
    * Linear blend: t 0.25 from 2 to 6 gives 2 + 0.25 * 4 = 3; a t outside [0, 1] extrapolates.
    */
   public final double lerp(double t, double from, double to) {
      return from + t * (to - from);
   }

   public final double grad2(int hash, double x, double z) {
      // The low four bits select one of the 16 rows; hash 37 gives row 5.
      int gradIndex = hash & 15;
      return gradX2[gradIndex] * x + gradZ2[gradIndex] * z;
   }

   public final double grad3(int hash, double x, double y, double z) {
      int gradIndex = hash & 15;
      return gradX3[gradIndex] * x + gradY3[gradIndex] * y + gradZ3[gradIndex] * z;
   }

   /**
    * Adds noise for a sizeX by sizeZ by sizeY grid starting at (x, y, z), with a step of
    * scaleX/Y/Z per axis. index runs y fastest, then z, then x, so sample (xi, zi, yi) lands at
    * (xi * sizeZ + zi) * sizeY + yi, and noiseArray needs at least sizeX * sizeY * sizeZ entries.
    * Values are added rather than stored, so the caller clears the array or sums several calls
    * into it.
    */
   public void fillOctaves(double[] noiseArray, double x, double y, double z, int sizeX, int sizeY, int sizeZ, double scaleX, double scaleY, double scaleZ, double noiseScale) {
      // With the flag set, every loop runs its body once before checking its bound,
      // and the flat path carries on into the full one.
      boolean flagged = 0 != WorldGenerator.computeCode();
      if(sizeY == 1) {
         int index = 0;
         // Each contribution is divided by noiseScale: noiseScale 4 quarters it, and 0 gives
         // infinities.
         double amplitude = 1.0D / noiseScale;
         boolean skipXCheck = flagged;

         for(int xi = 0; skipXCheck || xi < sizeX; ++xi) {
            skipXCheck = false;
            double px = x + (double)xi * scaleX + this.offsetX;
            // The cast truncates toward zero, so negative positions are stepped down; px -1.3
            // casts to -1, steps down to -2, and leaves a fractional part of 0.7.
            int floorX = (int)px;
            if(px < (double)floorX) {
               --floorX;
            }

            // Masking wraps the cell into 0..255 (floorX -2 becomes 254), which keeps table
            // lookups in range.
            int cellX = floorX & 255;
            px -= (double)floorX;
            // Fade curve 6t^5 - 15t^4 + 10t^3, which is flat at 0 and at 1; t 0.5 gives 0.125 * 4
            // = 0.5.
            double fadeX = px * px * px * (px * (px * 6.0D - 15.0D) + 10.0D);
            boolean skipZCheck = flagged;

            for(int zi = 0; skipZCheck || zi < sizeZ; ++zi) {
               skipZCheck = false;
               double pz = z + (double)zi * scaleZ + this.offsetZ;
               int floorZ = (int)pz;
               if(pz < (double)floorZ) {
                  --floorZ;
               }

               int cellZ = floorZ & 255;
               pz -= (double)floorZ;
               double fadeZ = pz * pz * pz * (pz * (pz * 6.0D - 15.0D) + 10.0D);
               // With y fixed, the hash adds 0 in place of a y cell, and only the two z corners on
               // each x side are needed.
               int hashA = this.permutation[cellX] + 0;
               int hashAA = this.permutation[hashA] + cellZ;
               int hashB = this.permutation[cellX + 1] + 0;
               int hashBA = this.permutation[hashB] + cellZ;
               // Blends the four corners of the x-z cell, first along x, then along z.
               double value = this.lerp(fadeZ, this.lerp(fadeX, this.grad2(this.permutation[hashAA], px, pz), this.grad3(this.permutation[hashBA], px - 1.0D, 0.0D, pz)), this.lerp(fadeX, this.grad3(this.permutation[hashAA + 1], px, 0.0D, pz - 1.0D), this.grad3(this.permutation[hashBA + 1], px - 1.0D, 0.0D, pz - 1.0D)));
               noiseArray[index++] += value * amplitude;
            }
         }

         // Without the flag, the flat path is the whole result.
         if(!flagged) {
            return;
         }
      }

      int index = 0;
      double amplitude = 1.0D / noiseScale;
      // Starts at -1, which no masked cell can equal; this value and the four corner values below
      // persist across y samples.
      int lastCellY = -1;
      double lowYLowZ = 0.0D;
      double highYLowZ = 0.0D;
      double lowYHighZ = 0.0D;
      double highYHighZ = 0.0D;
      boolean skipXCheck = flagged;

      for(int xi = 0; skipXCheck || xi < sizeX; ++xi) {
         skipXCheck = false;
         double px = x + (double)xi * scaleX + this.offsetX;
         int floorX = (int)px;
         if(px < (double)floorX) {
            --floorX;
         }

         int cellX = floorX & 255;
         px -= (double)floorX;
         double fadeX = px * px * px * (px * (px * 6.0D - 15.0D) + 10.0D);
         boolean skipZCheck = flagged;

         for(int zi = 0; skipZCheck || zi < sizeZ; ++zi) {
            skipZCheck = false;
            double pz = z + (double)zi * scaleZ + this.offsetZ;
            int floorZ = (int)pz;
            if(pz < (double)floorZ) {
               --floorZ;
            }

            int cellZ = floorZ & 255;
            pz -= (double)floorZ;
            double fadeZ = pz * pz * pz * (pz * (pz * 6.0D - 15.0D) + 10.0D);
            boolean skipYCheck = flagged;

            for(int yi = 0; skipYCheck || yi < sizeY; ++yi) {
               skipYCheck = false;
               double py = y + (double)yi * scaleY + this.offsetY;
               int floorY = (int)py;
               if(py < (double)floorY) {
                  --floorY;
               }

               int cellY = floorY & 255;
               py -= (double)floorY;
               double fadeY = py * py * py * (py * (py * 6.0D - 15.0D) + 10.0D);
               // the x-interpolated corners are only recomputed when the y cell changes
               if(yi == 0 || cellY != lastCellY) {
                  lastCellY = cellY;
                  // Corner hashes chain x, then y, then z through the table; the largest index
                  // reached is 255 + 255 + 1 = 511.
                  int hashA = this.permutation[cellX] + cellY;
                  int hashAA = this.permutation[hashA] + cellZ;
                  int hashAB = this.permutation[hashA + 1] + cellZ;
                  int hashB = this.permutation[cellX + 1] + cellY;
                  int hashBA = this.permutation[hashB] + cellZ;
                  int hashBB = this.permutation[hashB + 1] + cellZ;
                  lowYLowZ = this.lerp(fadeX, this.grad3(this.permutation[hashAA], px, py, pz), this.grad3(this.permutation[hashBA], px - 1.0D, py, pz));
                  highYLowZ = this.lerp(fadeX, this.grad3(this.permutation[hashAB], px, py - 1.0D, pz), this.grad3(this.permutation[hashBB], px - 1.0D, py - 1.0D, pz));
                  lowYHighZ = this.lerp(fadeX, this.grad3(this.permutation[hashAA + 1], px, py, pz - 1.0D), this.grad3(this.permutation[hashBA + 1], px - 1.0D, py, pz - 1.0D));
                  highYHighZ = this.lerp(fadeX, this.grad3(this.permutation[hashAB + 1], px, py - 1.0D, pz - 1.0D), this.grad3(this.permutation[hashBB + 1], px - 1.0D, py - 1.0D, pz - 1.0D));
               }

               // Finishes the trilinear blend: along y within each z layer, then along z.
               double value = this.lerp(fadeZ, this.lerp(fadeY, lowYLowZ, highYLowZ), this.lerp(fadeY, lowYHighZ, highYHighZ));
               noiseArray[index++] += value * amplitude;
            }
         }
      }
   }

   private static char[] toChars(String text) {
      char[] chars = text.toCharArray();
      if(chars.length < 2) {
         char first = chars[0];
         chars[0] = (char)(first ^ 70);
      }

      return chars;
   }

   private static String buildString(int seed, char[] chars) {
      int index = 0;

      for(int length = chars.length; index < length; ++index) {
         int key;
         switch(index % 7) {
         case 0:
            key = 127;
            break;
         case 1:
            key = 93;
            break;
         case 2:
            key = 99;
            break;
         case 3:
            key = 3;
            break;
         case 4:
            key = 41;
            break;
         case 5:
            key = 125;
            break;
         default:
            key = 70;
         }

         chars[index] = (char)(chars[index] ^ (seed ^ key));
      }

      return (new String(chars)).intern();
   }
}

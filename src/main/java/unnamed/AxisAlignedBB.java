/*
 * Represents a box between min and max corners on each axis. The box-returning methods build new
 * boxes through create: expand, grow, union, offset, contract and copy. The set, move and
 * setBounds methods instead overwrite this box's six public fields in place. calculateXOffset,
 * calculateYOffset and calculateZOffset clip a proposed movement so that one box stops at another
 * box's face. rayTrace finds the nearest face a segment crosses and reports it as a side code. A
 * static initializer fills the labels used by toString and sets a shared enabled flag.
 */
package unnamed;

public class AxisAlignedBB {
   /**
    * The bounds are public and mutable, and nothing here keeps min at or below max. Callers of
    * set, setBounds, move and contract must keep that order themselves, or the overlap tests below
    * will quietly report no contact.
    */
   public double minX;
   public double minY;
   public double minZ;
   public double maxX;
   public double maxY;
   public double maxZ;

   /**
    * Every method here that returns a new box goes through this factory, so it is the single place
    * that decides which object is built.
    */
   public static AxisAlignedBB create(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
      return new AxisAlignedBB(minX, minY, minZ, maxX, maxY, maxZ);
   }

   protected AxisAlignedBB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
      this.minX = minX;
      this.minY = minY;
      this.minZ = minZ;
      this.maxX = maxX;
      this.maxY = maxY;
      this.maxZ = maxZ;
   }

   /**
    * Identical to create; it adds no checks or reordering of the corners.
    */
   public static AxisAlignedBB getBoundingBox(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
      return create(minX, minY, minZ, maxX, maxY, maxZ);
   }

   /**
    * Mutates this box and returns it for chaining, unlike the methods that build fresh boxes.
    */
   public AxisAlignedBB set(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
      this.minX = minX;
      this.minY = minY;
      this.minZ = minZ;
      this.maxX = maxX;
      this.maxY = maxY;
      this.maxZ = maxZ;
      return this;
   }

   /**
    * Stretches only the side the sign points to, for example to cover a swept movement. For
    * example, x = -2 lowers minX by 2 and leaves maxX alone. A zero component changes neither
    * side.
    */
   public AxisAlignedBB expand(double x, double y, double z) {
      double newMinX = this.minX;
      double newMinY = this.minY;
      double newMinZ = this.minZ;
      double newMaxX = this.maxX;
      double newMaxY = this.maxY;
      double newMaxZ = this.maxZ;
      if(x < 0.0) {
         newMinX += x;
      }

      if(x > 0.0) {
         newMaxX += x;
      }

      if(y < 0.0) {
         newMinY += y;
      }

      if(y > 0.0) {
         newMaxY += y;
      }

      if(z < 0.0) {
         newMinZ += z;
      }

      if(z > 0.0) {
         newMaxZ += z;
      }

      return create(newMinX, newMinY, newMinZ, newMaxX, newMaxY, newMaxZ);
   }

   /**
    * Pads both sides of each axis by the same amount. For example, grow(1,0,0) on a box spanning
    * 0..2 gives -1..3; negative values shrink the box instead.
    */
   public AxisAlignedBB grow(double x, double y, double z) {
      return create(this.minX - x, this.minY - y, this.minZ - z, this.maxX + x, this.maxY + y, this.maxZ + z);
   }

   /**
    * Builds the smallest box enclosing both boxes by taking the per-axis minimum of the mins and
    * the maximum of the maxes.
    */
   public AxisAlignedBB union(AxisAlignedBB other) {
      return create(Math.min(this.minX, other.minX), Math.min(this.minY, other.minY), Math.min(this.minZ, other.minZ), Math.max(this.maxX, other.maxX), Math.max(this.maxY, other.maxY), Math.max(this.maxZ, other.maxZ));
   }

   /**
    * Returns a translated copy and leaves this box untouched, whereas move shifts this box itself.
    */
   public AxisAlignedBB offset(double x, double y, double z) {
      return create(this.minX + x, this.minY + y, this.minZ + z, this.maxX + x, this.maxY + y, this.maxZ + z);
   }

   /**
    * Clips a proposed X movement of other so that it stops at this box's face. Clipping applies
    * only when the two boxes overlap strictly on Y and Z; otherwise the offset comes back
    * unchanged. For example, with this.minX = 5, other.maxX = 3 and offset 4, the gap is 2, so the
    * result is 2. With an offset of 1 the gap is larger, so the result stays 1.
    */
   public double calculateXOffset(AxisAlignedBB other, double offset) {
      if(other.maxY > this.minY && other.minY < this.maxY) {
         if(other.maxZ > this.minZ && other.minZ < this.maxZ) {
            if(offset > 0.0 && other.maxX <= this.minX) {
               double gap = this.minX - other.maxX;
               if(gap < offset) {
                  offset = gap;
               }
            }

            // Mirror case for movement toward negative X. The gap is negative here, so taking the
            // larger value picks the smaller move. For example, with a gap of -1 and an offset of
            // -3, the result is -1.
            if(offset < 0.0 && other.minX >= this.maxX) {
               double gap = this.maxX - other.minX;
               if(gap > offset) {
                  offset = gap;
               }
            }

            return offset;
         } else {
            return offset;
         }
      } else {
         return offset;
      }
   }

   /**
    * Same clipping as calculateXOffset, but along Y, with overlap required on X and Z.
    */
   public double calculateYOffset(AxisAlignedBB other, double offset) {
      if(other.maxX > this.minX && other.minX < this.maxX) {
         if(other.maxZ > this.minZ && other.minZ < this.maxZ) {
            if(offset > 0.0 && other.maxY <= this.minY) {
               double gap = this.minY - other.maxY;
               if(gap < offset) {
                  offset = gap;
               }
            }

            if(offset < 0.0 && other.minY >= this.maxY) {
               double gap = this.maxY - other.minY;
               if(gap > offset) {
                  offset = gap;
               }
            }

            return offset;
         } else {
            return offset;
         }
      } else {
         return offset;
      }
   }

   /**
    * Same clipping as calculateXOffset, but along Z, with overlap required on X and Y.
    */
   public double calculateZOffset(AxisAlignedBB other, double offset) {
      if(other.maxX > this.minX && other.minX < this.maxX) {
         if(other.maxY > this.minY && other.minY < this.maxY) {
            if(offset > 0.0 && other.maxZ <= this.minZ) {
               double gap = this.minZ - other.maxZ;
               if(gap < offset) {
                  offset = gap;
               }
            }

            if(offset < 0.0 && other.minZ >= this.maxZ) {
               double gap = this.maxZ - other.minZ;
               if(gap > offset) {
                  offset = gap;
               }
            }

            return offset;
         } else {
            return offset;
         }
      } else {
         return offset;
      }
   }

   /**
    * Uses strict inequalities, so boxes that only share a face or an edge do not count as
    * intersecting.
    */
   public boolean intersects(AxisAlignedBB other) {
      return other.maxX > this.minX && other.minX < this.maxX?(other.maxY > this.minY && other.minY < this.maxY?other.maxZ > this.minZ && other.minZ < this.maxZ:false):false;
   }

   /**
    * Shifts this box in place and returns it, so any other holder of the reference sees the move.
    */
   public AxisAlignedBB move(double x, double y, double z) {
      this.minX += x;
      this.minY += y;
      this.minZ += z;
      this.maxX += x;
      this.maxY += y;
      this.maxZ += z;
      return this;
   }

   /**
    * Strict bounds, so a point lying exactly on a face is outside.
    */
   public boolean contains(Vec3 vec) {
      return vec.x > this.minX && vec.x < this.maxX?(vec.y > this.minY && vec.y < this.maxY?vec.z > this.minZ && vec.z < this.maxZ:false):false;
   }

   /**
    * Averages the three side lengths. For example, a 1 by 2 by 3 box gives (1+2+3)/3 = 2.0.
    */
   public double getAverageEdgeLength() {
      double sizeX = this.maxX - this.minX;
      double sizeY = this.maxY - this.minY;
      double sizeZ = this.maxZ - this.minZ;
      return (sizeX + sizeY + sizeZ) / 3.0;
   }

   /**
    * Moves each min up and each max down by the given amount. Values larger than half a side leave
    * min above max, and nothing here catches that.
    */
   public AxisAlignedBB contract(double x, double y, double z) {
      return create(this.minX + x, this.minY + y, this.minZ + z, this.maxX - x, this.maxY - y, this.maxZ - z);
   }

   public AxisAlignedBB copy() {
      return create(this.minX, this.minY, this.minZ, this.maxX, this.maxY, this.maxZ);
   }

   /**
    * Intersects the segment with all six face planes, drops the hits outside the face's rectangle,
    * and returns the hit nearest to start, or null if no face is crossed.
    */
   public MovingObjectPosition rayTrace(Vec3 start, Vec3 end) {
      Vec3 minXHit = start.intersectXPlane(end, this.minX);
      String[] programArgs = MathHelper2.getProgramArgs();
      Vec3 maxXHit = start.intersectXPlane(end, this.maxX);
      Vec3 minYHit = start.intersectYPlane(end, this.minY);
      Vec3 maxYHit = start.intersectYPlane(end, this.maxY);
      Vec3 minZHit = start.intersectZPlane(end, this.minZ);
      Vec3 maxZHit = start.intersectZPlane(end, this.maxZ);
      String[] programArgsCopy = programArgs;
      // A plane hit only counts if it lies on the face itself. For example, the minX plane hit
      // must fall within the box's Y and Z ranges.
      if(!this.isVecInYZ(minXHit)) {
         minXHit = null;
      }

      if(!this.isVecInYZ(maxXHit)) {
         maxXHit = null;
      }

      if(!this.isVecInXZ(minYHit)) {
         minYHit = null;
      }

      if(!this.isVecInXZ(maxYHit)) {
         maxYHit = null;
      }

      if(!this.isVecInXY(minZHit)) {
         minZHit = null;
      }

      if(!this.isVecInXY(maxZHit)) {
         maxZHit = null;
      }

      // Compares squared distances from start. Because the comparison is strict, a tie keeps the
      // face checked earlier, in the order minX, maxX, minY, maxY, minZ, maxZ.
      Vec3 closest = null;
      if(minXHit != null && (closest == null || start.distanceSquaredTo(minXHit) < start.distanceSquaredTo(closest))) {
         closest = minXHit;
      }

      if(maxXHit != null && (closest == null || start.distanceSquaredTo(maxXHit) < start.distanceSquaredTo(closest))) {
         closest = maxXHit;
      }

      if(minYHit != null && (closest == null || start.distanceSquaredTo(minYHit) < start.distanceSquaredTo(closest))) {
         closest = minYHit;
      }

      if(maxYHit != null && (closest == null || start.distanceSquaredTo(maxYHit) < start.distanceSquaredTo(closest))) {
         closest = maxYHit;
      }

      if(minZHit != null && (closest == null || start.distanceSquaredTo(minZHit) < start.distanceSquaredTo(closest))) {
         closest = minZHit;
      }

      if(maxZHit != null && (closest == null || start.distanceSquaredTo(maxZHit) < start.distanceSquaredTo(closest))) {
         closest = maxZHit;
      }

      if(closest == null) {
         return null;
      } else {
         // The side code is matched by reference identity against the surviving hits. The codes
         // are: minY 0, maxY 1, minZ 2, maxZ 3, minX 4, maxX 5.
         int side = -1;
         if(closest == minXHit) {
            side = 4;
         }

         if(closest == maxXHit) {
            side = 5;
         }

         if(closest == minYHit) {
            side = 0;
         }

         if(closest == maxYHit) {
            side = 1;
         }

         if(closest == minZHit) {
            side = 2;
         }

         if(closest == maxZHit) {
            side = 3;
         }

         // The first three constructor arguments are passed as 0 here; only the side code and the
         // hit point come from the trace.
         MovingObjectPosition result = new MovingObjectPosition(0, 0, 0, side, closest);
         if(Entity.getCheckFlag() != 0) {
            MathHelper2.setProgramArgs(new String[2]);
         }

         return result;
      }
   }

   /**
    * Inclusive bounds, unlike contains, so hits on the edges of a face are kept. A null hit,
    * meaning the plane was not reached, is rejected.
    */
   private boolean isVecInYZ(Vec3 vec) {
      return vec == null?false:vec.y >= this.minY && vec.y <= this.maxY && vec.z >= this.minZ && vec.z <= this.maxZ;
   }

   private boolean isVecInXZ(Vec3 vec) {
      return vec == null?false:vec.x >= this.minX && vec.x <= this.maxX && vec.z >= this.minZ && vec.z <= this.maxZ;
   }

   private boolean isVecInXY(Vec3 vec) {
      return vec == null?false:vec.x >= this.minX && vec.x <= this.maxX && vec.y >= this.minY && vec.y <= this.maxY;
   }

   /**
    * Same as set but returns nothing.
    */
   public void setBounds(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
      this.minX = minX;
      this.minY = minY;
      this.minZ = minZ;
      this.maxX = maxX;
      this.maxY = maxY;
      this.maxZ = maxZ;
   }

   /**
    * Copies the six values from other field by field, so the two boxes stay independent
    * afterwards.
    */
   public void setBounds(AxisAlignedBB other) {
      this.minX = other.minX;
      this.minY = other.minY;
      this.minZ = other.minZ;
      this.maxX = other.maxX;
      this.maxY = other.maxY;
      this.maxZ = other.maxZ;
   }

   @Override
   public String toString() {
      String[] parts = labels;
      return (new StringBuilder(parts[3]))
         .append(this.minX)
         .append(parts[0])
         .append(this.minY)
         .append(parts[4])
         .append(this.minZ)
         .append(parts[2])
         .append(this.maxX)
         .append(parts[4])
         .append(this.maxY)
         .append(parts[4])
         .append(this.maxZ)
         .append("")
         .toString();
   }

   /**
    * The flag is static and shared by all boxes; the static initializer sets it to false.
    */
   public static void setEnabled(boolean value) {
      enabled = value;
   }

   public static boolean isEnabled() {
      return enabled;
   }

   public static boolean isDisabled() {
      return !isEnabled();
   }

   /**
    * Only a single-character input is changed, with its one char XORed with 25; longer input
    * passes through unchanged.
    */
   private static char[] toXorChars(String raw) {
      char[] chars = raw.toCharArray();
      if (chars.length < 2) {
         chars[0] ^= 25;
      }
      return chars;
   }

   /**
    * XORs each char in place with the key combined with a mask that cycles every seven positions.
    * For example, index 8 uses 8 % 7 = 1, so the mask is 52. The result is interned.
    */
   private static String decrypt(int key, char[] chars) {
      int len = chars.length;
      char[] thisChars = chars;
      int thisKey = key;
      int i = 0;

      while (len > i) {
         char[] charsAlias = thisChars;
         key = thisKey;
         char[] target = thisChars;
         int index = i;
         char current = thisChars[i];
         short mask;
         switch (i % 7) {
            case 0:
               mask = 19;
               break;
            case 1:
               mask = 52;
               break;
            case 2:
               mask = 99;
               break;
            case 3:
               mask = 16;
               break;
            case 4:
               mask = 120;
               break;
            case 5:
               mask = 45;
               break;
            default:
               mask = 25;
         }

         target[index] = (char)(current ^ (thisKey ^ mask));
         ++i;
      }

      return (new String(thisChars)).intern();
   }

   /**
    * Filled once by the static initializer; toString reads it and text takes entry 1.
    */
   private static final String[] labels;
   private static final String text;
   private static boolean enabled;

   static {
      // Reads the source in chunks, where the char just after each chunk gives the next chunk's
      // length. Each chunk is decoded with key 30 on the first pass and key 93 on the second, and
      // the results are stored in order. After the last chunk the array becomes labels.
      String[] decoded = new String[5];
      int count = 0;
      String source = "";
      int sourceLength = "".length();
      char chunkLength = 2;
      setEnabled(false);
      int position = -1;

      outer:
      while(true) {
         int key = 30;
         position++;
         String chunk = source.substring(position, position + chunkLength);
         int stage = -1;

         while(true) {
            int previousStage = stage;
            String value = decrypt(key, toXorChars(chunk));
            switch(stage) {
            case 0:
               decoded[count++] = value;
               if((position += chunkLength) < sourceLength) {
                  chunkLength = source.charAt(position);
                  break;
               }

               labels = decoded;
               text = AxisAlignedBB.labels[1];
               break outer;
            default:
               decoded[count++] = value;
               if((position += chunkLength) < sourceLength) {
                  chunkLength = source.charAt(position);
                  continue outer;
               }

               source = "";
               sourceLength = "".length();
               chunkLength = 4;
               position = -1;
               break;
            }

            key = 93;
            position++;
            chunk = source.substring(position, position + chunkLength);
            stage = 0;
         }
      }
   }
}

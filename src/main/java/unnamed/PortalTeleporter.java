/*
 * Places an entity that arrives in this world next to a portal block, and builds an obsidian frame
 * filled with portal blocks when none is nearby. placeEntity first calls placeAtExistingPortal.
 * That method either reuses a position cached under the entity's floored X and Z or scans a wide
 * area of columns for portal blocks, then picks an open side, moves the entity there and turns its
 * yaw and horizontal motion to match. If that fails, createPortal searches a smaller area for
 * solid floor with air above and builds the frame, and placeEntity searches again so the new
 * portal is found. Cache entries live in a map mirrored by a key list, and pruneCache drops
 * entries not used recently; several branches behave differently depending on whether
 * World2.getFlags() returns null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class PortalTeleporter {
   private final World world;
   /**
    * Seeded once from the world seed, so the starting directions createPortal draws depend on that
    * seed and on how many calls came before.
    */
   private final Random random;
   /**
    * Maps a long packed from an entity's floored X and Z to the PortalPosition found from there;
    * its keys are mirrored in portalKeys so pruneCache can iterate them, and the two must be
    * changed together.
    */
   private final LongHashMap portalCache = new LongHashMap();
   /**
    * A key is added only when placeAtExistingPortal stores a new cache entry, which happens only
    * on a cache miss, so this class adds no duplicates.
    */
   private final List portalKeys = new ArrayList();
   private static final String label = decodeString(112, toXorChars(""));

   public PortalTeleporter(World world) {
      this.world = world;
      this.random = new Random(world.getSeed());
   }

   /**
    * Outside dimension 1, an existing portal is tried first, and createPortal is called only when
    * none is found; the second lookup is expected to find the frame just built. In dimension 1, or
    * when flags are null after building, the entity gets a cleared platform at its own position
    * instead. The x, y and z arguments are not read.
    */
   public void placeEntity(Entity entity, double x, double y, double z, float yaw) {
      int[] flags = World2.getFlags();
      if (this.world.provider.dimensionId != 1) {
         if (this.placeAtExistingPortal(entity, x, y, z, yaw)) {
            return;
         }

         this.createPortal(entity);
         this.placeAtExistingPortal(entity, x, y, z, yaw);
         if (flags != null) {
            return;
         }
      }

      // build a small obsidian platform with air above it around the entity
      int baseX = MathHelper2.floor(entity.posX);
      int baseY = MathHelper2.floor(entity.posY) - 1;
      int baseZ = MathHelper2.floor(entity.posZ);
      // With stepX 1 and stepZ 0, along moves on X and across moves on negative Z, so the loops
      // cover 5 by 5 columns. Example: posY 64.3 gives baseY 63, obsidian at 62 and air from 63 to
      // 65, 25 floor and 75 air blocks.
      int stepX = 1;
      int stepZ = 0;

      for (int across = -2; across <= 2; ++across) {
         for (int along = -2; along <= 2; ++along) {
            for (int up = -1; up < 3; ++up) {
               int blockX = baseX + along * stepX + across * stepZ;
               int blockY = baseY + up;
               int blockZ = baseZ + along * stepZ - across * stepX;
               boolean isFloor = up < 0;
               this.world.setBlock(blockX, blockY, blockZ, isFloor ? Blocks.obsidian : Blocks.air);
            }
         }
      }

      // The entity is set one block below its floored Y, onto the new floor, at the integer corner
      // of the block, with pitch reset to 0 and all motion cleared.
      entity.setLocationAndAngles((double)baseX, (double)baseY, (double)baseZ, entity.rotationYaw, 0.0F);
      entity.motionZ = 0.0D;
      entity.motionY = 0.0D;
      entity.motionX = 0.0D;
   }

   /**
    * Returns false only when nothing was cached or found; otherwise it always moves the entity and
    * returns true. Only yaw and the entity itself are read; x, y and z are not.
    */
   public boolean placeAtExistingPortal(Entity entity, double x, double y, double z, float yaw) {
      // Half-width of the search, so a miss scans 257 by 257 columns over the full world height; a
      // cache hit avoids that scan.
      int range = 128;
      double closest = -1.0D;
      int portalX = 0;
      int portalY = 0;
      int portalZ = 0;
      int[] flags = World2.getFlags();
      int entityX = MathHelper2.floor(entity.posX);
      int entityZ = MathHelper2.floor(entity.posZ);
      // The key is the entity's block column at arrival, not the portal's, so entities arriving at
      // the same column reuse one result.
      long key = ChunkPos.packCoords(entityX, entityZ);
      boolean isNew = true;
      if (this.portalCache.containsKey(key)) {
         PortalPosition cached = (PortalPosition)this.portalCache.getOrNull(key);
         // Distance 0 marks the cached position as chosen, and its time is refreshed so pruneCache
         // keeps it.
         closest = 0.0D;
         portalX = cached.x;
         portalY = cached.y;
         portalZ = cached.z;
         cached.lastUpdateTime = this.world.getTotalWorldTime();
         isNew = false;
      }

      // After a cache hit closest is 0, which no squared distance is below, so even when flags are
      // null and the scan runs, the cached position is kept.
      if (isNew || flags == null) {
         for (int scanX = entityX - range; scanX <= entityX + range; ++scanX) {
            double deltaX = (double)scanX + 0.5D - entity.posX;

            for (int scanZ = entityZ - range; scanZ <= entityZ + range; ++scanZ) {
               double deltaZ = (double)scanZ + 0.5D - entity.posZ;

               for (int scanY = this.world.getHeight() - 1; scanY >= 0; --scanY) {
                  if (this.world.getBlock(scanX, scanY, scanZ) == Blocks.portal) {
                     // move down to the lowest portal block of this column
                     if (flags == null) {
                        --scanY;
                     }

                     // Walks to the bottom of this contiguous run of portal blocks; the Y loop
                     // then continues below it, so lower runs in the same column are compared too.
                     while (this.world.getBlock(scanX, scanY - 1, scanZ) == Blocks.portal) {
                        --scanY;
                     }

                     double deltaY = (double)scanY + 0.5D - entity.posY;
                     // Squared distance to the block centre is enough for comparing. The strict <
                     // keeps the first of equally near blocks: smallest X, then smallest Z, then
                     // highest Y.
                     double distance = deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ;
                     if (closest < 0.0D || distance < closest) {
                        closest = distance;
                        portalX = scanX;
                        portalY = scanY;
                        portalZ = scanZ;
                     }
                  }
               }
            }
         }
      }

      if (closest >= 0.0D) {
         if (isNew) {
            // Only positions found by scanning are stored, and their key is recorded for pruning.
            this.portalCache.put(key, new PortalPosition(this, portalX, portalY, portalZ, this.world.getTotalWorldTime()));
            this.portalKeys.add(Long.valueOf(key));
         }

         double targetX = (double)portalX + 0.5D;
         double targetY = (double)portalY + 0.5D;
         double targetZ = (double)portalZ + 0.5D;
         // Each later neighbour check overwrites an earlier match, so with portal blocks at both X
         // - 1 and X + 1 the result is 0, and any Z neighbour overrides an X one. It stays -1 when
         // no horizontal neighbour is a portal block.
         int direction = -1;
         if (this.world.getBlock(portalX - 1, portalY, portalZ) == Blocks.portal) {
            direction = 2;
         }

         if (this.world.getBlock(portalX + 1, portalY, portalZ) == Blocks.portal) {
            direction = 0;
         }

         if (this.world.getBlock(portalX, portalY, portalZ - 1) == Blocks.portal) {
            direction = 3;
         }

         if (this.world.getBlock(portalX, portalY, portalZ + 1) == Blocks.portal) {
            direction = 1;
         }

         int facing = entity.getDirection();
         if (direction > -1) {
            // All four values are read from OrientationTables by direction. The near spot is the
            // portal plus the offset step, and the far spot adds the side step as well.
            int side = OrientationTables.AXIS_A[direction];
            int offsetX = OrientationTables.ROTATE_LEFT[direction];
            int offsetZ = OrientationTables.ROTATE_RIGHT[direction];
            int sideX = OrientationTables.ROTATE_LEFT[side];
            int sideZ = OrientationTables.ROTATE_RIGHT[side];
            // A spot is blocked unless both the block at portalY and the one above it are air, so
            // an exit needs two blocks of headroom.
            boolean blockedFar = !this.world.isAirBlock(portalX + offsetX + sideX, portalY, portalZ + offsetZ + sideZ) || !this.world.isAirBlock(portalX + offsetX + sideX, portalY + 1, portalZ + offsetZ + sideZ);
            boolean blockedNear = !this.world.isAirBlock(portalX + offsetX, portalY, portalZ + offsetZ) || !this.world.isAirBlock(portalX + offsetX, portalY + 1, portalZ + offsetZ);
            if (blockedFar && blockedNear) {
               // both exits are blocked: try the other side of the portal
               direction = OrientationTables.FACE_MAP[direction];
               int oppositeSide = OrientationTables.FACE_MAP[side];
               offsetX = OrientationTables.ROTATE_LEFT[direction];
               offsetZ = OrientationTables.ROTATE_RIGHT[direction];
               sideX = OrientationTables.ROTATE_LEFT[oppositeSide];
               sideZ = OrientationTables.ROTATE_RIGHT[oppositeSide];
               // The portal position, and the target with it, is shifted back by one side step
               // before both spots are tested again from the flipped direction.
               int shiftedX = portalX - sideX;
               targetX -= (double)sideX;
               int shiftedZ = portalZ - sideZ;
               targetZ -= (double)sideZ;
               blockedFar = !this.world.isAirBlock(shiftedX + offsetX + sideX, portalY, shiftedZ + offsetZ + sideZ) || !this.world.isAirBlock(shiftedX + offsetX + sideX, portalY + 1, shiftedZ + offsetZ + sideZ);
               blockedNear = !this.world.isAirBlock(shiftedX + offsetX, portalY, shiftedZ + offsetZ) || !this.world.isAirBlock(shiftedX + offsetX, portalY + 1, shiftedZ + offsetZ);
            }

            // If only the near spot is blocked, the target moves a full side step toward the far
            // spot. If only the far spot is blocked, the side shift is 0, and if both are blocked
            // the target does not step out from the portal. Example: both clear with sideX 1,
            // offsetX 0, sideZ 0, offsetZ 1 adds 0.5 to both targetX and targetZ.
            float sideFactor = 0.5F;
            float offsetFactor = 0.5F;
            if (!blockedFar && blockedNear) {
               sideFactor = 1.0F;
            } else if (blockedFar && !blockedNear) {
               sideFactor = 0.0F;
            } else if (blockedFar && blockedNear) {
               offsetFactor = 0.0F;
            }

            targetX += (double)((float)sideX * sideFactor + offsetFactor * (float)offsetX);
            targetZ += (double)((float)sideZ * sideFactor + offsetFactor * (float)offsetZ);
            // Coefficients of a 2D turn of horizontal motion: new X is motionX*xToX + motionZ*zToX
            // and new Z is motionX*xToZ + motionZ*zToZ. Example: with xToZ -1 and zToX 1, motion
            // (0.2, 0) becomes (0, -0.2).
            float xToX = 0.0F;
            float zToZ = 0.0F;
            float xToZ = 0.0F;
            float zToX = 0.0F;
            // With flags present exactly one case applies: the same direction keeps motion, the
            // FACE_MAP opposite reverses both axes, and otherwise a quarter turn is used, its sign
            // chosen by whether direction equals AXIS_B[facing].
            rotation: {
               if (direction == facing) {
                  xToX = 1.0F;
                  zToZ = 1.0F;
                  if (flags != null) {
                     break rotation;
                  }
               }

               if (direction == OrientationTables.FACE_MAP[facing]) {
                  xToX = -1.0F;
                  zToZ = -1.0F;
                  if (flags != null) {
                     break rotation;
                  }
               }

               if (direction == OrientationTables.AXIS_B[facing] && flags != null) {
                  xToZ = 1.0F;
                  zToX = -1.0F;
               } else {
                  xToZ = -1.0F;
                  zToX = 1.0F;
               }
            }

            double motionX = entity.motionX;
            double motionZ = entity.motionZ;
            entity.motionX = motionX * (double)xToX + motionZ * (double)zToX;
            entity.motionZ = motionX * (double)xToZ + motionZ * (double)zToZ;
            // Yaw turns 90 degrees per step between the entity's facing and the portal direction;
            // for example, yaw 30 with facing 1 and direction 3 gives 30 - 90 + 270 = 210.
            entity.rotationYaw = yaw - (float)(facing * 90) + (float)(direction * 90);
            if (flags == null) {
               entity.motionZ = 0.0D;
               entity.motionY = 0.0D;
               entity.motionX = 0.0D;
            }
         } else {
            // A portal block with no portal neighbour gives no direction, so the entity is just
            // stopped at the block centre.
            entity.motionZ = 0.0D;
            entity.motionY = 0.0D;
            entity.motionX = 0.0D;
         }

         entity.setLocationAndAngles(targetX, targetY, targetZ, entity.rotationYaw, entity.rotationPitch);
         return true;
      } else {
         return false;
      }
   }

   /**
    * Always returns true; if neither search finds a spot, it builds at the entity's own column
    * with the height clamped. startDirection is drawn once per call, so every candidate tries
    * directions in the same rotated order.
    */
   public boolean createPortal(Entity entity) {
      // Half-width of the search, so 33 by 33 columns are scanned over the full height.
      int range = 16;
      double closest = -1.0D;
      int entityX = MathHelper2.floor(entity.posX);
      int[] flags = World2.getFlags();
      int entityY = MathHelper2.floor(entity.posY);
      int entityZ = MathHelper2.floor(entity.posZ);
      int portalX = entityX;
      int portalY = entityY;
      int portalZ = entityZ;
      int portalDirection = 0;
      int startDirection = this.random.nextInt(4);

      // first pass: look for room for a portal with a platform in front of it
      for (int scanX = entityX - range; scanX <= entityX + range; ++scanX) {
         double deltaX = (double)scanX + 0.5D - entity.posX;

         for (int scanZ = entityZ - range; scanZ <= entityZ + range; ++scanZ) {
            double deltaZ = (double)scanZ + 0.5D - entity.posZ;

            nextY:
            for (int scanY = this.world.getHeight() - 1; scanY >= 0; --scanY) {
               if (this.world.isAirBlock(scanX, scanY, scanZ)) {
                  if (flags == null) {
                     --scanY;
                  }

                  // Descends to the lowest air block of this run, so scanY is air resting on a
                  // non-air block, or 0.
                  while (scanY > 0 && this.world.isAirBlock(scanX, scanY - 1, scanZ)) {
                     --scanY;
                  }

                  for (int direction = startDirection; direction < startDirection + 4; ++direction) {
                     // Direction 0 gives step (0, 1), 1 gives (1, 0), 2 gives (0, -1) and 3 gives
                     // (-1, 0); the depth axis is the step turned a quarter.
                     int stepX = direction % 2;
                     int stepZ = 1 - stepX;
                     if (direction % 4 >= 2) {
                        stepX = -stepX;
                        stepZ = -stepZ;
                     }

                     // Checks a box 4 wide, 3 deep and 5 tall. The bottom layer must have
                     // solid-side material and, with flags present, the layers above must be air.
                     // A single failing block jumps to the next lower Y, skipping the remaining
                     // directions at this Y.
                     for (int depth = 0; depth < 3; ++depth) {
                        for (int width = 0; width < 4; ++width) {
                           for (int up = -1; up < 4; ++up) {
                              int blockX = scanX + (width - 1) * stepX + depth * stepZ;
                              int blockY = scanY + up;
                              int blockZ = scanZ + (width - 1) * stepZ - depth * stepX;
                              if (up < 0 && !this.world.getBlock(blockX, blockY, blockZ).getMaterial().isSolidSide() || up >= 0 && !this.world.isAirBlock(blockX, blockY, blockZ) && flags != null) {
                                 continue nextY;
                              }
                           }
                        }
                     }

                     double deltaY = (double)scanY + 0.5D - entity.posY;
                     double distance = deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ;
                     if (closest < 0.0D || distance < closest) {
                        closest = distance;
                        portalX = scanX;
                        portalY = scanY;
                        portalZ = scanZ;
                        // Stored modulo 4 because the loop counter runs up to startDirection + 3.
                        portalDirection = direction % 4;
                     }
                  }
               }
            }
         }
      }

      // second pass: only look for room for the portal itself
      if (closest < 0.0D) {
         for (int scanX = entityX - range; scanX <= entityX + range; ++scanX) {
            double deltaX = (double)scanX + 0.5D - entity.posX;

            for (int scanZ = entityZ - range; scanZ <= entityZ + range; ++scanZ) {
               double deltaZ = (double)scanZ + 0.5D - entity.posZ;

               nextY:
               for (int scanY = this.world.getHeight() - 1; scanY >= 0; --scanY) {
                  if (this.world.isAirBlock(scanX, scanY, scanZ)) {
                     if (flags == null) {
                        --scanY;
                     }

                     while (scanY > 0 && this.world.isAirBlock(scanX, scanY - 1, scanZ)) {
                        --scanY;
                     }

                     // Only two directions are tried and the step is never negated, so direction %
                     // 2 gives a frame along Z for 0 and along X for 1. Only the depth-0 slab is
                     // checked, with no room in front.
                     for (int direction = startDirection; direction < startDirection + 2; ++direction) {
                        int stepX = direction % 2;
                        int stepZ = 1 - stepX;

                        for (int width = 0; width < 4; ++width) {
                           for (int up = -1; up < 4; ++up) {
                              int blockX = scanX + (width - 1) * stepX;
                              int blockY = scanY + up;
                              int blockZ = scanZ + (width - 1) * stepZ;
                              if (up < 0 && !this.world.getBlock(blockX, blockY, blockZ).getMaterial().isSolidSide() || up >= 0 && !this.world.isAirBlock(blockX, blockY, blockZ) && flags != null) {
                                 continue nextY;
                              }
                           }
                        }

                        double deltaY = (double)scanY + 0.5D - entity.posY;
                        double distance = deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ;
                        if (closest < 0.0D || distance < closest) {
                           closest = distance;
                           portalX = scanX;
                           portalY = scanY;
                           portalZ = scanZ;
                           portalDirection = direction % 2;
                        }
                     }
                  }
               }
            }
         }
      }

      // Still the entity's block when neither search found a spot.
      int baseX = portalX;
      int baseY = portalY;
      int baseZ = portalZ;
      int stepX = portalDirection % 2;
      int stepZ = 1 - stepX;
      if (portalDirection % 4 >= 2) {
         stepX = -stepX;
         stepZ = -stepZ;
      }

      if (closest < 0.0D) {
         // no suitable spot found: clamp the height and clear a platform
         if (portalY < 70) {
            portalY = 70;
         }

         // Example: Y 40 is raised to 70, and with height 256 a Y of 250 is capped at 246.
         if (portalY > this.world.getHeight() - 10) {
            portalY = this.world.getHeight() - 10;
         }

         baseY = portalY;

         // Clears 3 deep by 2 wide by 4 tall around the frame's inner columns, 24 blocks, with
         // obsidian at baseY - 1 and air from baseY to baseY + 2.
         for (int depth = -1; depth <= 1; ++depth) {
            for (int width = 1; width < 3; ++width) {
               for (int up = -1; up < 3; ++up) {
                  int blockX = baseX + (width - 1) * stepX + depth * stepZ;
                  int blockY = baseY + up;
                  int blockZ = baseZ + (width - 1) * stepZ - depth * stepX;
                  boolean isFloor = up < 0;
                  this.world.setBlock(blockX, blockY, blockZ, isFloor ? Blocks.obsidian : Blocks.air);
               }
            }
         }
      }

      // Each pass writes the whole 4 by 5 frame and then notifies neighbours of every block in it;
      // the sequence repeats four times.
      for (int pass = 0; pass < 4; ++pass) {
         for (int width = 0; width < 4; ++width) {
            for (int up = -1; up < 4; ++up) {
               int blockX = baseX + (width - 1) * stepX;
               int blockY = baseY + up;
               int blockZ = baseZ + (width - 1) * stepZ;
               // Edges become obsidian and the inner 2 by 3 area becomes portal, giving 14
               // obsidian and 6 portal blocks. Width 1 sits on the base column, so the chosen spot
               // is the first inner portal column.
               boolean isFrame = width == 0 || width == 3 || up == -1 || up == 3;
               this.world.setBlockWithMetadata(blockX, blockY, blockZ, isFrame ? Blocks.obsidian : Blocks.portal, 0, 2);
            }
         }

         for (int width = 0; width < 4; ++width) {
            for (int up = -1; up < 4; ++up) {
               int blockX = baseX + (width - 1) * stepX;
               int blockY = baseY + up;
               int blockZ = baseZ + (width - 1) * stepZ;
               this.world.notifyBlocksOfNeighborChange(blockX, blockY, blockZ, this.world.getBlock(blockX, blockY, blockZ));
            }
         }
      }

      return true;
   }

   /**
    * Acts only on times that are multiples of 100 and drops entries last used more than 600 before
    * time. Example: at time 1000 the threshold is 400, so an entry used at 399 goes and one used
    * at 400 stays.
    */
   public void pruneCache(long time) {
      int[] flags = World2.getFlags();
      if (time % 100L == 0L) {
         Iterator iterator = this.portalKeys.iterator();
         long threshold = time - 600L;
         boolean skipCheck = flags == null;

         while (skipCheck || iterator.hasNext()) {
            skipCheck = false;
            Long key = (Long)iterator.next();
            PortalPosition position = (PortalPosition)this.portalCache.getOrNull(key);
            // A key whose map entry is already gone is also removed from the list, keeping the map
            // and list in step.
            if (position == null || position.lastUpdateTime < threshold) {
               iterator.remove();
               this.portalCache.remove(key);
            }
         }
      }
   }

   private static char[] toXorChars(String text) {
      char[] chars = text.toCharArray();
      if(chars.length < 2) {
         chars[0] = (char)(chars[0] ^ '\u0053');
      }

      return chars;
   }

   /**
    * XORs each char in place with key and a mask picked by index modulo 7, then interns the
    * string; result is the same array as chars, so the argument is overwritten.
    */
   private static String decodeString(int key, char[] chars) {
      int length = chars.length;
      char[] result = chars;
      int index = 0;

      while(length > index) {
         int current = result[index];
         byte mask;
         switch(index % 7) {
         case 0:
            mask = 116;
            break;
         case 1:
            mask = 84;
            break;
         case 2:
            mask = 19;
            break;
         case 3:
            mask = 18;
            break;
         case 4:
            mask = 121;
            break;
         case 5:
            mask = 70;
            break;
         default:
            mask = 83;
         }

         result[index] = (char)(current ^ key ^ mask);
         ++index;
      }

      return (new String(result)).intern();
   }
}

/*
 * Simulates an explosion in two phases that share the affectedBlocks list and the power field.
 * computeBlocks casts rays from the centre through the blocks to collect destroyable block
 * positions, then damages and pushes nearby entities and records the push given to each player.
 * spawnEffects must run afterwards: it plays sound and particles, removes and drops the collected
 * blocks, and can set fire to some of them. The text used for sounds and particles is decoded once
 * when the class loads.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class Explosion {
   public boolean destroysBlocks;
   /**
    * Cells per axis of the ray grid; only cells on the cube's surface cast rays, so 16 gives 16³ −
    * 14³ = 1352 rays.
    */
   private int gridSize;
   private Random random;
   private World2 world;
   public double posX;
   public double posY;
   public double posZ;
   public Entity source;
   public float power;
   /**
    * Holds BlockCoord entries added by computeBlocks and read by both passes of spawnEffects, so
    * computeBlocks has to run first.
    */
   public List affectedBlocks;
   public boolean causesFire;
   /**
    * Maps each hit AbstractPlayer to the push vector computed for it, before that push is reduced
    * by EnchantmentProtection.
    */
   private Map affectedEntities;
   private static final String tag;

   public Explosion(World2 world1, Entity entity, double d, double d1, double d2, float f) {
      super();
      this.destroysBlocks = true;
      this.gridSize = 16;
      this.random = new Random();
      this.affectedBlocks = new ArrayList();
      this.affectedEntities = new HashMap();
      this.world = world1;
      this.source = entity;
      this.power = f;
      this.posX = d;
      this.posY = d1;
      this.posZ = d2;
   }

   public void computeBlocks() {
      float f = this.power;
      HashSet hashset = new HashSet();
      float f2 = 0.3F;

      for(int i = 0; i < this.gridSize; ++i) {
         for(int j = 0; j < this.gridSize; ++j) {
            for(int k = 0; k < this.gridSize; ++k) {
               // Skips interior cells so that each ray starts from a cell on the cube's surface.
               if(i == 0 || i == this.gridSize - 1 || j == 0 || j == this.gridSize - 1 || k == 0 || k == this.gridSize - 1) {
                  // Maps an index from 0..15 onto −1..1, for example i = 0 gives −1 and i = 15
                  // gives 1.
                  double d = (double)((float)i / ((float)this.gridSize - 1.0F) * 2.0F - 1.0F);
                  double d1 = (double)((float)j / ((float)this.gridSize - 1.0F) * 2.0F - 1.0F);
                  double d2 = (double)((float)k / ((float)this.gridSize - 1.0F) * 2.0F - 1.0F);
                  // At least one component is ±1 on the surface, so the length is at least 1 and
                  // the division that follows is never by zero.
                  double d3 = Math.sqrt(d * d + d1 * d1 + d2 * d2);
                  d /= d3;
                  d1 /= d3;
                  d2 /= d3;
                  // Each ray starts with a random strength between 0.7 and 1.3 times power.
                  float f1 = this.power * (0.7F + this.world.rand.nextFloat() * 0.6F);
                  double d4 = this.posX;
                  double d5 = this.posY;

                  // Each step moves 0.3 units along the ray and removes 0.225 strength, so a ray
                  // of strength 4 through empty cells lasts about 18 steps.
                  for(double d6 = this.posZ; f1 > 0.0F; f1 -= f2 * 0.75F) {
                     int l = MathHelper2.floorDoubleInt(d4);
                     int i1 = MathHelper2.floorDoubleInt(d5);
                     int j1 = MathHelper2.floorDoubleInt(d6);
                     Block iblock = this.world.getBlock(l, i1, j1);
                     if(iblock.getMaterial() != Material.MATERIAL_STONE) {
                        // A source entity, when there is one, decides the resistance; otherwise
                        // the block's own value is used, and it costs (resistance + 0.3) × 0.3
                        // strength.
                        float f3 = this.source != null?this.source.getExplosionResistance(this, this.world, l, i1, j1, iblock):iblock.getExplosionResistance(this.source);
                        f1 -= (f3 + 0.3F) * f2;
                     }

                     // A cell is recorded only while the ray still has strength left and the
                     // source, if any, allows it.
                     if(f1 > 0.0F && (this.source == null || this.source.canExplosionDestroy(this, this.world, l, i1, j1, iblock, f1))) {
                        hashset.add(new BlockCoord(l, i1, j1));
                     }

                     d4 += d * (double)f2;
                     d5 += d1 * (double)f2;
                     d6 += d2 * (double)f2;
                  }
               }
            }
         }
      }

      // The HashSet keeps a cell reached by several rays from being listed more than once.
      this.affectedBlocks.addAll(hashset);
      // Power is doubled only for the entity phase, which sets both the search box and the falloff
      // radius, and is restored from f at the end.
      this.power *= 2.0F;
      int k1 = MathHelper2.floorDoubleInt(this.posX - (double)this.power - 1.0D);
      int l1 = MathHelper2.floorDoubleInt(this.posX + (double)this.power + 1.0D);
      int i2 = MathHelper2.floorDoubleInt(this.posY - (double)this.power - 1.0D);
      int i3 = MathHelper2.floorDoubleInt(this.posY + (double)this.power + 1.0D);
      int j2 = MathHelper2.floorDoubleInt(this.posZ - (double)this.power - 1.0D);
      int j3 = MathHelper2.floorDoubleInt(this.posZ + (double)this.power + 1.0D);
      List list = this.world.getEntitiesExcluding(this.source, AxisAlignedBB.create(k1, i2, j2, l1, i3, j3));
      Vec3 vec3d = Vec3.create(this.posX, this.posY, this.posZ);

      for(int k3 = 0; k3 < list.size(); ++k3) {
         Entity entity = (Entity)list.get(k3);
         // Distance scaled to 0..1 within the doubled power; entities further out are ignored.
         double d7 = entity.getDistance(this.posX, this.posY, this.posZ) / (double)this.power;
         if(d7 <= 1.0D) {
            double d8 = entity.posX - this.posX;
            double d9 = entity.posY + entity.getEyeHeight() - this.posY;
            double d10 = entity.posZ - this.posZ;
            double d11 = (double)MathHelper2.sqrtToFloat(d8 * d8 + d9 * d9 + d10 * d10);
            // Skips an entity whose eye is exactly at the centre, since no direction can be
            // normalised.
            if(d11 != 0.0D) {
               d8 /= d11;
               d9 /= d11;
               d10 /= d11;
               double d12 = (double)this.world.getBlockDensity(vec3d, entity.boundingBox);
               // Exposure falls off linearly with distance and is scaled by how much of the
               // entity's box the blocks leave open.
               double d13 = (1.0D - d7) * d12;
               // Damage example: exposure 0.5 with doubled power 8 gives (0.25 + 0.5) / 2 × 8 × 8
               // + 1 = 25.
               entity.attackEntityFrom(Operation.fromOptional(this), (int)((d13 * d13 + d13) / 2.0D * 8.0D * (double)this.power + 1.0D));
               // Knockback strength comes from EnchantmentProtection.reduceDamage, not from the
               // raw exposure.
               double d14 = EnchantmentProtection.reduceDamage(entity, d13);

               entity.motionX += d8 * d14;
               entity.motionY += d9 * d14;
               entity.motionZ += d10 * d14;
               if(entity instanceof AbstractPlayer) {
                  this.affectedEntities.put((AbstractPlayer)entity, Vec3.create(d8 * d13, d9 * d13, d10 * d13));
               }
            }
         }
      }

      this.power = f;
   }

   /**
    * Needs computeBlocks to have filled affectedBlocks; flag only controls the per-block debris
    * particles.
    */
   public void spawnEffects(boolean flag) {
      int[] flags = World2.getFlags();
      this.world.playSound(this.posX, this.posY, this.posZ, Explosion.strings[2], 4.0F, (1.0F + (this.world.rand.nextFloat() - this.world.rand.nextFloat()) * 0.2F) * 0.7F);
      // Large explosions that destroy blocks get one particle type and add the other only when
      // World2.getFlags() returns null; all other explosions get the other type alone.
      if(this.power >= 2.0F && this.destroysBlocks) {
         this.world.spawnParticle(Explosion.strings[1], this.posX, this.posY, this.posZ, 1.0D, 0.0D, 0.0D);
         if(flags == null) {
            this.world.spawnParticle(Explosion.strings[4], this.posX, this.posY, this.posZ, 1.0D, 0.0D, 0.0D);
         }
      } else {
         this.world.spawnParticle(Explosion.strings[4], this.posX, this.posY, this.posZ, 1.0D, 0.0D, 0.0D);
      }

      if(this.destroysBlocks) {
         for(Iterator iterator = this.affectedBlocks.iterator(); iterator.hasNext(); ) {
            BlockCoord chunkposition = (BlockCoord)iterator.next();
            int i = chunkposition.blockX;
            int j = chunkposition.blockY;
            int k = chunkposition.blockZ;
            Block iblock = this.world.getBlock(i, j, k);
            if(flag) {
               double d = (double)((float)i + this.world.rand.nextFloat());
               double d1 = (double)((float)j + this.world.rand.nextFloat());
               double d2 = (double)((float)k + this.world.rand.nextFloat());
               double d3 = d - this.posX;
               double d4 = d1 - this.posY;
               double d5 = d2 - this.posZ;
               double d6 = (double)MathHelper2.sqrtToFloat(d3 * d3 + d4 * d4 + d5 * d5);
               d3 /= d6;
               d4 /= d6;
               d5 /= d6;
               // Particle speed falls with distance, for example distance 2 and power 4 give 0.5 /
               // 0.6 ≈ 0.83, then scaled by a random factor from 0.3 to 1.3.
               double d7 = 0.5D / (d6 / (double)this.power + 0.1D);
               d7 *= (double)(this.world.rand.nextFloat() * this.world.rand.nextFloat() + 0.3F);
               d3 *= d7;
               d4 *= d7;
               d5 *= d7;
               this.world.spawnParticle(Explosion.strings[0], (d + this.posX * 1.0D) / 2.0D, (d1 + this.posY * 1.0D) / 2.0D, (d2 + this.posZ * 1.0D) / 2.0D, d3, d4, d5);
               this.world.spawnParticle(Explosion.strings[3], d, d1, d2, d3, d4, d5);
            }

            if(iblock.getMaterial() != Material.MATERIAL_STONE) {
               if(iblock.canDropFromExplosion(this)) {
                  // The drop chance is 1 / power, for example 0.25 at power 4.
                  iblock.dropBlockAsItemWithChance(this.world, i, j, k, this.world.getBlockMetadata(i, j, k), 1.0F / this.power, 0);
               }

               this.world.setBlockWithFlags(i, j, k, Blocks.AIR, 0, 3);
               // The block's own hook is called after its cell has already been set to air.
               iblock.onDestroyedByExplosion(this.world, i, j, k, this);
            }
         }
      }

      // This pass reads each cell after the destruction pass, so it sees the blocks as they are
      // after removal.
      if(this.causesFire) {
         Iterator iterator1 = this.affectedBlocks.iterator();

         while(iterator1.hasNext()) {
            BlockCoord chunkposition1 = (BlockCoord)iterator1.next();
            int l = chunkposition1.blockX;
            int i1 = chunkposition1.blockY;
            int j1 = chunkposition1.blockZ;
            Block iblock1 = this.world.getBlock(l, i1, j1);
            Block iblock2 = this.world.getBlock(l, i1 - 1, j1);
            // Fire needs a MATERIAL_STONE block in the cell, an opaque block below it and a 1-in-3
            // roll on this explosion's own Random.
            if(iblock1.getMaterial() == Material.MATERIAL_STONE && iblock2.isOpaque() && this.random.nextInt(3) == 0) {
               this.world.setBlock(l, i1, j1, Blocks.FIRE);
            }
         }
      }

   }

   public Map getAffectedEntities() {
      return this.affectedEntities;
   }

   /**
    * Gives the owner of a SmokeCloudEntity source, the source itself if it is a CreatureEntity,
    * and null otherwise.
    */
   public CreatureEntity getCreatureSource() {
      return this.source == null?null:(this.source instanceof SmokeCloudEntity?((SmokeCloudEntity)this.source).getOwner():(this.source instanceof CreatureEntity?(CreatureEntity)this.source:null));
   }

   private static String[] strings;

   // The strings are stored scrambled in two blocks, each decoded with its own key.
   private static String[] decodeStrings() {
      // Reads segments that are each preceded by their length; the first length is the one preset
      // in v. When the first block ends it switches to the second block, whose first length is 12,
      // and fills all six slots in order.
      String[] strings = new String[6];
      int count = 0;
      String s = "";
      int size = s.length();
      char v = 7;
      int key = 72;
      int j = -1;
      while (true) {
         ++j;
         strings[count++] = decodeString(key, toScrambleChars(s.substring(j, j + v)));
         j += v;
         if (j < size) {
            v = s.charAt(j);
            continue;
         }
         if (key == 94)
            break;
         s = "";
         size = s.length();
         v = 12;
         key = 94;
         j = -1;
      }
      return strings;
   }

   /**
    * Only a one-character input is changed, by XOR with a fixed character; longer inputs are
    * returned as they are.
    */
   private static char[] toScrambleChars(String escaped) {
      char[] chars = escaped.toCharArray();
      if (chars.length < 2)
         chars[0] = (char) ((chars[0] ^ '#') & 0xFFFF);
      return chars;
   }

   /**
    * Decodes the array in place by XOR of each character with the prefix and a constant chosen by
    * its position mod 7, then interns the result.
    */
   private static String decodeString(int prefix, char[] escapedChars) {
      char[] chars = escapedChars;
      for (int i = prefix, j = 0, s; chars.length > j; ++j)
         chars[j] = (char) ((chars[j] ^ (i ^ ((s = j % 7) != 0
               ? s != 1
                     ? s != 2 ? s != 3 ? s != 4 ? s != 5 ? '#' : 'q' : 'G' : '\025' : 'p'
                     : '\\'
               : '\013'))) & 0xFFFF);
      return new String(chars).intern();
   }

   static {
      // Decodes the strings once at class load; tag takes slot 5.
      tag = (strings = decodeStrings())[5];
   }
}

/*
 * Runs a short-lived entity that strikes every nearby entity and may turn stone into burstBlock.
 * When it is created, on the server and only if a world rule allows it at normal or hard
 * difficulty, it converts its own stone block and up to four random neighbours. phase starts at 2
 * and drops each tick, and entities in range are struck on every tick where it is 0 or more. Once
 * phase falls below zero, the entity dies if burstsLeft is used up; otherwise, after a random
 * extra wait, it re-arms with phase 1 and a fresh randomSeed and tries to place a block again. No
 * fields are written to or read from saves.
 */
package unnamed;

import java.util.List;

public class BlockBurstSpawner extends CachedEntityBase {

   /**
    * Counts ticks through the current strike. The sounds play at 2, and entities are hit while it
    * is 0 or more.
    */
   private int phase;
   /**
    * Replaced with a new random long when the entity is created and on each re-arm.
    */
   public long randomSeed;
   /**
    * The number of further strikes after the first, from 1 to 3 (nextInt(3)+1).
    */
   private int burstsLeft;

   public BlockBurstSpawner(World2 world, double x, double y, double z) {
      super(world);
      Entity[] cache = CachedEntityBase.getCache();
      this.setPositionAndRotation(x, y, z, 0.0F, 0.0F);
      this.phase = 2;
      this.randomSeed = this.random.nextLong();
      this.burstsLeft = this.random.nextInt(3) + 1;
      if(!world.isRemote) {
         // Placement needs the named rule enabled, NORMAL or HARD difficulty, and the area around
         // the floored position loaded.
         if(world.getRules().isEnabled(strings[1]) && (world.difficulty == Difficulty.NORMAL || world.difficulty == Difficulty.HARD) && world.isAreaLoaded(MathHelper2.floorDoubleInt(x), MathHelper2.floorDoubleInt(y), MathHelper2.floorDoubleInt(z), 10)) {
            int i = MathHelper2.floorDoubleInt(x);
            int j = MathHelper2.floorDoubleInt(y);
            int k = MathHelper2.floorDoubleInt(z);
            // Replaces only stone, and only where burstBlock.canPlaceAt allows it.
            if(world.getBlock(i, j, k).getMaterial() == Material.MATERIAL_STONE && Blocks.burstBlock.canPlaceAt(world, i, j, k)) {
               world.setBlock(i, j, k, Blocks.burstBlock);
            }

            if(cache == null) {
               int counter = Entity.getFlowCounter();
               ++counter;
               Entity.setFlowCounter(counter);
            }

            // Makes four tries, each at a random offset of -1, 0 or +1 per axis (nextInt(3)-1).
            // The same cell or the centre can be picked again, and a try that lands on non-stone
            // changes nothing.
            for(int attempt = 0; attempt < 4; ++attempt) {
               int nx = MathHelper2.floorDoubleInt(x) + this.random.nextInt(3) - 1;
               int ny = MathHelper2.floorDoubleInt(y) + this.random.nextInt(3) - 1;
               int nz = MathHelper2.floorDoubleInt(z) + this.random.nextInt(3) - 1;
               if(world.getBlock(nx, ny, nz).getMaterial() == Material.MATERIAL_STONE && Blocks.burstBlock.canPlaceAt(world, nx, ny, nz)) {
                  world.setBlock(nx, ny, nz, Blocks.burstBlock);
               }
            }
         }
      }

   }

   @Override
   public void onUpdate() {
      super.onUpdate();
      Entity[] cache = CachedEntityBase.getCache();
      if(this.phase == 2) {
         // Plays only while phase is 2, which happens only on the very first tick, because
         // re-arming sets 1. This sound's volume of 10000 lets it carry far; its pitch falls
         // between 0.8 and 1.0.
         this.world.playSound(this.posX, this.posY, this.posZ, strings[0], 10000.0F, 0.8F + this.random.nextFloat() * 0.2F);
         this.world.playSound(this.posX, this.posY, this.posZ, strings[4], 2.0F, 0.5F + this.random.nextFloat() * 0.2F);
      }

      // Lowered every tick, so phase runs 2, 1, 0 and then goes negative.
      --this.phase;
      if(this.phase < 0) {
         boolean removed = false;
         if(this.burstsLeft == 0) {
            this.setDead();
            removed = cache != null;
         }

         // The wait is random because the bound -nextInt(10) is drawn fresh each tick. At phase
         // -3, for example, the re-arm fires only if the draw is 0, 1 or 2.
         if(!removed && this.phase < -this.random.nextInt(10)) {
            --this.burstsLeft;
            // Setting 1 instead of 2 skips the sounds, but the entity still strikes on this tick
            // at 1 and on the next at 0.
            this.phase = 1;
            this.randomSeed = this.random.nextLong();
            // Re-arm placement checks a different rule entry than the constructor, skips the
            // difficulty test and touches only the centre block.
            if(!this.world.isRemote && this.world.getRules().isEnabled(strings[3]) && this.world.isAreaLoaded(MathHelper2.floorDoubleInt(this.posX), MathHelper2.floorDoubleInt(this.posY), MathHelper2.floorDoubleInt(this.posZ), 10)) {
               int i = MathHelper2.floorDoubleInt(this.posX);
               int j = MathHelper2.floorDoubleInt(this.posY);
               int k = MathHelper2.floorDoubleInt(this.posZ);
               if(this.world.getBlock(i, j, k).getMaterial() == Material.MATERIAL_STONE && Blocks.burstBlock.canPlaceAt(this.world, i, j, k)) {
                  this.world.setBlock(i, j, k, Blocks.burstBlock);
               }
            }
         }
      }

      if(this.phase >= 0) {
         boolean hitEntities = true;
         if(this.world.isRemote) {
            // On the remote side, each striking tick sets the world's flashTime to 2.
            this.world.flashTime = 2;
            hitEntities = cache == null;
         }

         if(hitEntities) {
            double range = 3.0D;
            // The box reaches 3 blocks each way but 9 above posY (6 plus 3), so the reach above
            // the point is much taller than below it.
            List list = this.world.getEntitiesExcluding(this, AxisAlignedBB.create(this.posX - range, this.posY - range, this.posZ - range, this.posX + range, this.posY + 6.0D + range, this.posZ + range));
            int index = 0;
            if(cache == null && !list.isEmpty()) {
               // without a cache the first entry, if any, is hit before the loop
               ((Entity)list.get(index)).onStruckBy(this);
               ++index;
            }

            // onStruckBy runs once per entity per striking tick, so an entity that stays in range
            // is struck on both ticks of a strike.
            for(; index < list.size(); ++index) {
               Entity entity = (Entity)list.get(index);
               entity.onStruckBy(this);
            }
         }
      }

      if(Entity.getFlowCounter() != 0) {
         CachedEntityBase.setCache(new Entity[2]);
      }

   }

   @Override
   protected void entityInit() {}

   /**
    * Nothing is read or written, so phase, burstsLeft and randomSeed never reach the save.
    */
   @Override
   protected void readEntityFromNBT(NBTTagCompound nbtCompound) {}

   @Override
   protected void writeEntityToNBT(NBTTagCompound nbtCompound) {}

   private static final String decodedKey;
   private static final String[] strings;

   // Decodes the obfuscated string constants in chunks.
   static {
      String[] decoded = new String[5];
      int count = 0;
      String data = "";
      int dataLength = data.length();
      int chunkLength = 23;
      int pos = -1;

      outer:
      while(true) {
         int key = 76;
         ++pos;
         String chunk = data.substring(pos, pos + chunkLength);
         int stage = -1;

         while(true) {
            String value = decodeString(key, xorChars(chunk));
            switch(stage) {
               case 0:
                  decoded[count++] = value;
                  if((pos += chunkLength) < dataLength) {
                     chunkLength = data.charAt(pos);
                     break;
                  }

                  strings = decoded;
                  decodedKey = strings[2];
                  break outer;
               default:
                  decoded[count++] = value;
                  if((pos += chunkLength) < dataLength) {
                     chunkLength = data.charAt(pos);
                     continue outer;
                  }

                  data = "";
                  dataLength = data.length();
                  chunkLength = 10;
                  pos = -1;
                  break;
            }

            key = 4;
            ++pos;
            chunk = data.substring(pos, pos + chunkLength);
            stage = 0;
         }
      }
   }

   /**
    * XORs each char with the key and a mask chosen by index modulo 7, then interns the result.
    */
   private static String decodeString(int key, char[] chars) {
      for(int index = 0; index < chars.length; ++index) {
         char value = chars[index];
         byte mask = 73;
         switch(index % 7) {
         case 0:
            mask = 123;
            break;
         case 1:
            mask = 11;
            break;
         case 2:
            mask = 10;
            break;
         case 3:
            mask = 8;
            break;
         case 4:
            mask = 72;
            break;
         case 5:
            mask = 82;
         }

         chars[index] = (char)(value ^ key ^ mask);
      }

      String result = new String(chars);
      return result.intern();
   }

   private static char[] xorChars(String str) {
      char[] chars = str.toCharArray();
      if(chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 73);
      }

      return chars;
   }
}

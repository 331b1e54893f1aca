/*
 * Spawns a burst of child particles around its position on each update for a fixed number of
 * updates, then removes itself. The static block fills strings33 by cutting a source string into
 * chunks and passing each through toXorChars and xorDecode. onUpdate passes entry 1 to the world
 * as the particle name, and keyName holds entry 0. The counter age5 advances once per update and
 * drives both the lifetime and the first extra value handed to each spawned particle.
 */
package unnamed;

public class EntityPoofEffect extends Particle {
   private int age5;
   /**
    * Number of updates before the effect is removed, and the divisor that turns age5 into a
    * fraction below 1.
    */
   private int maxAge = 8;
   private static final String keyName;
   private static final String[] strings33;

   // Builds the decoded string table
   static {
      String[] table = new String[2];
      int index = 0;
      String source = "";
      int length = "".length();
      // Length of the first chunk. Each later chunk length is read from the char that follows the
      // previous chunk.
      char chunkLength = 11;
      int pos = -1;

      while(true) {
         ++pos;
         String decoded = xorDecode(43, toXorChars(source.substring(pos, pos + chunkLength)));
         table[index++] = decoded;
         pos += chunkLength;
         if(pos >= length) {
            break;
         }

         chunkLength = source.charAt(pos);
      }

      strings33 = table;
      keyName = strings33[0];
   }

   public EntityPoofEffect(World world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
      // The velocity arguments are dropped, so the base particle always starts with zero motion.
      super(world, x, y, z, 0.0D, 0.0D, 0.0D);
   }

   @Override
   public void renderParticle(VertexBatch tessellator, float partialTicks, float rotX, float rotZ, float rotYZ, float rotXY, float rotXZ) {
   }

   @Override
   public void onUpdate() {
      String sharedName = Particle.getSharedName();
      int spawned = 0;
      // With a shared name the first particle is spawned before the count is checked
      int checkPending;
      if(sharedName != null) {
         checkPending = 0;
      } else {
         checkPending = 1;
      }

      while(true) {
         if(checkPending != 0) {
            // Six particles are spawned per update whichever branch starts the loop, because
            // spawned begins at 0 and 0 >= 6 fails.
            if(spawned >= 6) {
               ++this.age5;
               // The test uses ==, so the effect dies on exactly the eighth update as age5 goes 1
               // through 8 across eight calls.
               if(this.age5 == this.maxAge) {
                  this.setDead();
               }

               return;
            }

            checkPending = 0;
            continue;
         }

         // The difference of two uniform values lies in (-1, 1), so each axis offset falls within
         // 4 blocks either way and clusters toward the centre.
         double x = this.posX + (this.random.nextDouble() - this.random.nextDouble()) * 4.0D;
         double y = this.posY + (this.random.nextDouble() - this.random.nextDouble()) * 4.0D;
         double z = this.posZ + (this.random.nextDouble() - this.random.nextDouble()) * 4.0D;
         // The first extra argument is age5/maxAge from before this update's increment, e.g. 4/8 =
         // 0.5 on the fifth update.
         this.world.spawnParticle(strings33[1], x, y, z, (float)this.age5 / (float)this.maxAge, 0.0D, 0.0D);
         ++spawned;
         checkPending = 1;
      }
   }

   @Override
   public int getRenderType() {
      return 1;
   }

   private static char[] toXorChars(String text) {
      char[] chars = text.toCharArray();
      if(chars.length < 2) {
         // Chunks of a single char get an extra XOR with 60 before the per-position masks are
         // applied.
         chars[0] ^= 60;
      }

      return chars;
   }

   // XORs each char with the key and a position-dependent mask
   private static String xorDecode(int key, char[] chars) {
      int length = chars.length;
      int pos = 0;

      while(length > pos) {
         char current = chars[pos];
         byte mask;
         switch(pos % 7) {
         case 0:
            mask = 37;
            break;
         case 1:
            mask = 16;
            break;
         case 2:
            mask = 63;
            break;
         case 3:
            mask = 115;
            break;
         case 4:
            mask = 21;
            break;
         case 5:
            mask = 13;
            break;
         default:
            mask = 60;
         }

         // The mask repeats every seven positions, so position 9 uses the same mask as position 2.
         chars[pos] = (char)(current ^ (key ^ mask));
         ++pos;
      }

      return (new String(chars)).intern();
   }
}

package unnamed;

public class SmokeEmitter extends ArrowBase {

   private static final String DECODED_STRING;
   private static final String[] KEYS;


   public SmokeEmitter(World2 world) {
      super(world);
   }

   public SmokeEmitter(World2 world, CreatureEntity thrower) {
      super(world, thrower);
   }

   public SmokeEmitter(World2 world, double x, double y, double z) {
      super(world, x, y, z);
   }

   @Override
   protected void onHit(MovingObjectPosition hit) {
      Entity[] check = EntityMinecart.getEntityArray();
      if(hit.entityHit != null) {
         hit.entityHit.attackEntityFrom(Operation.fromPair(this, this.getShooter()), 0.0F);
      }

      int count = 0;
      boolean spawned;
      if(check == null) {
         spawned = false;
      } else {
         spawned = true;
      }

      while(true) {
         if(spawned) {
            if(count >= 32) {
               if(!this.world.isRemote) {
                  if(this.getShooter() != null && this.getShooter() instanceof Entity4) {
                     Entity4 thrower = (Entity4)this.getShooter();
                     if(thrower.netHandler.getNetworkManager().isChannelOpen() && thrower.world == this.world) {
                        if(this.getShooter().isRiding()) {
                           this.getShooter().mountEntity((Entity)null);
                        }

                        this.getShooter().setPositionAndUpdate(this.posX, this.posY, this.posZ);
                        this.getShooter().fallDistance = 0.0F;
                        this.getShooter().attackEntityFrom(Operation.GROUP, 5.0F);
                     }
                  }

                  this.setDead();
               }

               return;
            }

            spawned = false;
         }

         this.world.spawnParticle(KEYS[1], this.posX, this.posY + this.random.nextDouble() * 2.0D, this.posZ, this.random.nextGaussian(), 0.0D, this.random.nextGaussian());
         ++count;
         spawned = true;
      }
   }

   static {
      String[] decoded = new String[2];
      int index = 0;
      String packed = "";
      int length = "".length();
      char chunkLength = '\u000b';
      int pos = -1;

      while(true) {
         ++pos;
         String value = decodeString109(125, toXorChars(packed.substring(pos, pos + chunkLength)));
         decoded[index++] = value;
         if((pos += chunkLength) >= length) {
            break;
         }

         chunkLength = packed.charAt(pos);
      }

      KEYS = decoded;
      DECODED_STRING = KEYS[0];
   }

   private static char[] toXorChars(String text) {
      char[] chars;
      int length = (chars = text.toCharArray()).length;
      if(length < 2) {
         chars[0] = (char)(chars[0] ^ 111);
      }

      return chars;
   }

   private static String decodeString109(int key, char[] chars) {
      int length = chars.length;

      for(int pos = 0; pos < length; ++pos) {
         int mask;
         switch(pos % 7) {
         case 0:
            mask = 105;
            break;
         case 1:
            mask = 117;
            break;
         case 2:
            mask = 31;
            break;
         case 3:
            mask = 70;
            break;
         case 4:
            mask = 25;
            break;
         case 5:
            mask = 102;
            break;
         default:
            mask = 111;
            break;
         }

         chars[pos] = (char)(chars[pos] ^ (key ^ mask));
      }

      return new String(chars).intern();
   }
}

package unnamed;

public class PrimedTnt extends AbstractArrow {

   public int fuse;
   private static final String DECODED_STRING;
   private static final String[] KEYS;


   public PrimedTnt(World2 world) {
      super(world);
      this.fuse = 1;
   }

   public PrimedTnt(World2 world, double x, double y, double z, double accelX, double accelY, double accelZ) {
      super(world, x, y, z, accelX, accelY, accelZ);
      this.fuse = 1;
   }

   public PrimedTnt(World2 world, CreatureEntity owner, double accelX, double accelY, double accelZ) {
      super(world, owner, accelX, accelY, accelZ);
      this.fuse = 1;
   }

   @Override
   protected void onHit(MovingObjectPosition hit) {
      if(!this.world.isRemote) {
         if(hit.entityHit != null) {
            hit.entityHit.attackFrom(Operation.fromAccess(this, this.shooter), 6.0F);
         }

         this.world.newExplosion(null, this.posX, this.posY, this.posZ, this.fuse, true, this.world.getGameRules().getBoolean(KEYS[1]));
         this.setDead();
      }

   }

   @Override
   public void writeEntityToNBT(NBTTagCompound tag) {
      super.writeEntityToNBT(tag);
      tag.setInteger(KEYS[3], this.fuse);
   }

   @Override
   public void readEntityFromNBT(NBTTagCompound tag) {
      super.readEntityFromNBT(tag);
      String[] keys = PrimedTnt.KEYS;
      if(tag.hasKey(keys[2], 99)) {
         this.fuse = tag.getInteger(keys[3]);
      }

   }

   static {
      String[] decoded = new String[4];
      int index = 0;
      String packed = "";
      int length = "".length();
      char chunkLength = '\u000b';
      int pos = -1;

      outer:
      while(true) {
         int key = 28;
         ++pos;
         String chunk = packed.substring(pos, pos + chunkLength);
         int stage = -1;

         while(true) {
            String value = decodeString108(key, toXorChars51(chunk));
            switch(stage) {
            case 0:
               decoded[index++] = value;
               if((pos += chunkLength) < length) {
                  chunkLength = packed.charAt(pos);
                  break;
               }

               break outer;
            default:
               decoded[index++] = value;
               if((pos += chunkLength) < length) {
                  chunkLength = packed.charAt(pos);
                  continue outer;
               }

               packed = "";
               length = "".length();
               chunkLength = '\u000e';
               pos = -1;
               break;
            }

            key = 46;
            ++pos;
            chunk = packed.substring(pos, pos + chunkLength);
            stage = 0;
         }
      }

      KEYS = decoded;
      DECODED_STRING = KEYS[0];
   }

   private static char[] toXorChars51(String text) {
      char[] chars;
      int length = (chars = text.toCharArray()).length;
      if(length < 2) {
         chars[0] = (char)(chars[0] ^ 12);
      }

      return chars;
   }

   private static String decodeString108(int key, char[] chars) {
      int length = chars.length;

      for(int pos = 0; pos < length; ++pos) {
         int mask;
         switch(pos % 7) {
         case 0:
            mask = 72;
            break;
         case 1:
            mask = 75;
            break;
         case 2:
            mask = 67;
            break;
         case 3:
            mask = 58;
            break;
         case 4:
            mask = 110;
            break;
         case 5:
            mask = 21;
            break;
         default:
            mask = 12;
            break;
         }

         chars[pos] = (char)(chars[pos] ^ (key ^ mask));
      }

      return new String(chars).intern();
   }
}

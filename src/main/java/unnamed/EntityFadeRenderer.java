package unnamed;

public class EntityFadeRenderer extends MovingSound {
   private final AbstractPlayer player;
   private final EntityMinecart minecart;
   private static final String stringKey;
   private static final String[] strings;

   static {
      String[] decoded = new String[2];
      int count = 0;
      String data = "";
      int dataLength = "".length();
      char chunkLength = '\u000b';
      int offset = -1;

      while(true) {
         offset++;
         String value = xorDecode(107, toXorChars(data.substring(offset, offset + chunkLength)));
         decoded[count++] = value;
         if((offset += chunkLength) >= dataLength) {
            break;
         }

         chunkLength = data.charAt(offset);
      }

      strings = decoded;
      stringKey = strings[0];
   }

   public EntityFadeRenderer(AbstractPlayer player, EntityMinecart minecart) {
      super(new ResourceLocation(strings[1]));
      this.player = player;
      this.minecart = minecart;
      this.interpolation = InterpolationMode.NONE;
      this.visible = true;
      this.frameIndex = 0;
   }

   @Override
   public void update() {
      String tag = ModelLoader.getTag();
      if(!this.minecart.isDead && this.player.isRiding() && this.player.ridingEntity == this.minecart) {
         float speed = MathHelper2.sqrtToFloat(this.minecart.motionX * this.minecart.motionX + this.minecart.motionZ * this.minecart.motionZ);
         if(speed >= 0.01D) {
            this.scaleX = 0.0F + MathHelper2.clampFloat(speed, 0.0F, 1.0F) * 0.75F;
            if(tag == null) {
               return;
            }
         }

         this.scaleX = 0.0F;
         if(tag == null) {
            return;
         }
      }

      this.donePlaying = true;
   }

   // Prepares a chunk of the encoded string table for decoding.
   private static char[] toXorChars(String string) {
      char[] result = string.toCharArray();
      if(result.length < 2) {
         result[0] ^= 0x27;
      }

      return result;
   }

   // Decodes a chunk of the encoded string table with a rotating key.
   private static String xorDecode(int seed, char[] chars) {
      for(int index = 0; index < chars.length; index++) {
         int key;
         switch(index % 7) {
         case 0:
            key = 106;
            break;
         case 1:
            key = 34;
            break;
         case 2:
            key = 64;
            break;
         case 3:
            key = 119;
            break;
         case 4:
            key = 50;
            break;
         case 5:
            key = 83;
            break;
         default:
            key = 39;
         }

         chars[index] = (char)(chars[index] ^ (seed ^ key));
      }

      return (new String(chars)).intern();
   }
}

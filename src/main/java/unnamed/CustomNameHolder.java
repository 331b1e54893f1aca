package unnamed;

import java.util.Random;

public class CustomNameHolder extends TileEntity {
   public int tickCount;
   public float offsetY;
   public float offsetZ;
   public float velocityX;
   public float velocityY;
   public float velocityZ;
   public float yaw;
   public float pitch;
   public float rotation;
   public float scale;
   private static Random random;
   private String customName;
   private static final String lookupKey;
   private static final String[] lookupKeys;

   @Override
   public void writeData(NBTTagCompound tag) {
      super.writeData(tag);
      if (this.hasCustomName()) {
         tag.setString(lookupKeys[0], this.customName);
      }

   }

   @Override
   public void readData(NBTTagCompound tag) {
      super.readData(tag);
      String[] keys = lookupKeys;
      // 8 is the string tag type
      if (tag.hasKey(keys[1], 8)) {
         this.customName = tag.getString(keys[1]);
      }

   }

   public String getCustomName() {
      return this.hasCustomName() ? this.customName : lookupKeys[2];
   }

   public boolean hasCustomName() {
      if (this.customName != null && this.customName.length() > 0) {
         return true;
      }

      return false;
   }

   public void setCustomName(String customName) {
      this.customName = customName;
   }

   private static char[] toXorChars(String text) {
      char[] chars = text.toCharArray();
      if (chars.length < 2) {
         chars[0] = (char)(chars[0] ^ '9');
      }

      return chars;
   }

   private static String decodeString(int key, char[] chars) {
      for(int index = 0; index < chars.length; ++index) {
         int mask;
         switch(index % 7) {
         case 0:
            mask = 111;
            break;
         case 1:
            mask = 81;
            break;
         case 2:
            mask = 115;
            break;
         case 3:
            mask = 10;
            break;
         case 4:
            mask = 8;
            break;
         case 5:
            mask = 12;
            break;
         default:
            mask = 57;
         }

         chars[index] = (char)(chars[index] ^ (key ^ mask));
      }

      return (new String(chars)).intern();
   }

   static {
      String[] keys = new String[4];
      int count = 0;
      String encoded = "";
      int length = "".length();
      char chunkLength = '\n';
      int offset = -1;

      outer:
      while(true) {
         int key = 115;
         ++offset;
         String chunk = encoded.substring(offset, offset + chunkLength);
         int phase = -1;

         while(true) {
            String decoded = decodeString(key, toXorChars(chunk));
            switch(phase) {
            case 0:
               keys[count++] = decoded;
               if ((offset += chunkLength) < length) {
                  chunkLength = encoded.charAt(offset);
                  break;
               }

               lookupKeys = keys;
               lookupKey = lookupKeys[3];
               random = new Random();
               break outer;
            default:
               keys[count++] = decoded;
               if ((offset += chunkLength) < length) {
                  chunkLength = encoded.charAt(offset);
                  continue outer;
               }

               encoded = "";
               length = "".length();
               chunkLength = '\u000b';
               offset = -1;
               break;
            }

            key = 75;
            ++offset;
            chunk = encoded.substring(offset, offset + chunkLength);
            phase = 0;
         }
      }
   }
}

package unnamed;

public class BooleanSettingTag extends CapacityTileEntity {
   private boolean enabled;
   private static final String[] lookupKeys;

   public void resetTimer() {
      this.addAmount(12000);
   }

   @Override
   public void writeData(NBTTagCompound tag) {
      super.writeData(tag);
      tag.setBoolean(lookupKeys[1], this.enabled);
   }

   @Override
   public void readData(NBTTagCompound tag) {
      super.readData(tag);
      this.enabled = tag.getBoolean(lookupKeys[0]);
   }

   public boolean isEnabled() {
      return this.enabled;
   }

   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   private static char[] toXorChars(String text) {
      char[] chars = text.toCharArray();
      if (chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 'S');
      }

      return chars;
   }

   private static String decodeString(int key, char[] chars) {
      for(int index = 0; index < chars.length; ++index) {
         int mask;
         switch(index % 7) {
         case 0:
            mask = 66;
            break;
         case 1:
            mask = 97;
            break;
         case 2:
            mask = 107;
            break;
         case 3:
            mask = 109;
            break;
         case 4:
            mask = 109;
            break;
         case 5:
            mask = 21;
            break;
         default:
            mask = 83;
         }

         chars[index] = (char)(chars[index] ^ (key ^ mask));
      }

      return (new String(chars)).intern();
   }

   static {
      String[] keys = new String[2];
      int count = 0;
      String encoded = "";
      int length = "".length();
      char chunkLength = '\u0006';
      int offset = -1;

      while(true) {
         ++offset;
         String decoded = decodeString(122, toXorChars(encoded.substring(offset, offset + chunkLength)));
         keys[count++] = decoded;
         if ((offset += chunkLength) >= length) {
            break;
         }

         chunkLength = encoded.charAt(offset);
      }

      lookupKeys = keys;
   }

   public BooleanSettingTag() {
      this.current = 0;
      this.capacity = 120000;
      this.enabled = true;
   }
}

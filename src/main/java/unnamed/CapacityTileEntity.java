package unnamed;

public class CapacityTileEntity extends TileEntity {
   protected int current = 0;
   protected int capacity;

   public void addAmount(int amount) {
      this.current += amount;
      if (this.current > this.capacity) {
         this.current = this.capacity;
      }

   }

   public boolean consumeAmount(int amount) {
      if (this.hasAmount()) {
         if (this.current > this.capacity) {
            this.current = this.capacity;
         }

         this.current -= amount;
         if (this.current <= 0) {
            this.current = 0;
         }

         return true;
      } else {
         return false;
      }
   }

   public boolean consumeOne() {
      if (this.hasAmount()) {
         if (this.current > this.capacity) {
            this.current = this.capacity;
         }

         --this.current;
         return true;
      } else {
         return false;
      }
   }

   public boolean isFull() {
      boolean result;
      if (this.current >= this.capacity) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public boolean hasAmount() {
      boolean result;
      if (this.current > 0) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   /** How full it is, in percent of its capacity. */
   public float getCurrentValue() {
      return this.capacity <= 0 ? 0.0F : (float)this.current * 100.0F / (float)this.capacity;
   }

   @Override
   public void writeToNBT(NBTTagCompound tag) {
      super.writeToNBT(tag);
      tag.setInteger(lookupStrings[0], this.current);
   }

   @Override
   public void readFromNBT(NBTTagCompound tag) {
      super.readFromNBT(tag);
      this.current = tag.getInteger(lookupStrings[1]);
   }

   public int getCurrent() {
      return this.current;
   }

   public void setCurrent(int current) {
      this.current = current;
   }

   public int getCapacity() {
      return this.capacity;
   }

   public void setCapacity(int capacity) {
      this.capacity = capacity;
   }

   private static final String[] lookupStrings;

   static {
      String[] strings = new String[2];
      int count = 0;
      String encoded = "";
      int length = "".length();
      char partLength = '\u0004';
      int pos = -1;

      // parts are separated by length characters
      while(true) {
         ++pos;
         strings[count++] = xorToString('a', toXorChars(encoded.substring(pos, pos + partLength)));
         if ((pos += partLength) >= length) {
            break;
         }

         partLength = encoded.charAt(pos);
      }

      lookupStrings = strings;
   }

   private static char[] toXorChars(String text) {
      char[] chars = text.toCharArray();
      if (chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 122);
      }

      return chars;
   }

   private static String xorToString(int key, char[] chars) {
      for (int index = 0; index < chars.length; ++index) {
         int mask;
         switch(index % 7) {
         case 0:
            mask = 16;
            break;
         case 1:
            mask = 11;
            break;
         case 2:
            mask = 6;
            break;
         case 3:
            mask = 39;
            break;
         case 4:
            mask = 53;
            break;
         case 5:
            mask = 51;
            break;
         default:
            mask = 122;
         }

         chars[index] = (char)(chars[index] ^ (key ^ mask));
      }

      return new String(chars).intern();
   }
}

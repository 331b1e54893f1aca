package unnamed;

import java.io.IOException;

public class PacketSetSlot extends Packet2 {
   private int slotIndex;
   private int count;
   private ItemStack item;
   private static final String label;
   private static final String[] formats;

   static {
      String[] decoded = new String[2];
      int index = 0;
      String encoded = "";
      int limit = "".length();
      char chunkLength = '\u000b';
      int pos = -1;
      // Each chunk is prefixed by its length.
      while(true) {
         ++pos;
         decoded[index++] = decrypt(66, toKeyChars(encoded.substring(pos, pos + chunkLength)));
         if((pos += chunkLength) >= limit) {
            break;
         }
         chunkLength = encoded.charAt(pos);
      }
      formats = decoded;
      label = formats[0];
   }

   public PacketSetSlot() {
   }

   public PacketSetSlot(int slotIndex, int count, ItemStack item) {
      this.slotIndex = slotIndex;
      this.count = count;
      this.item = item == null?null:item.copy();
   }

   @Override
   public void readFields(PacketBuffer buffer) throws IOException {
      this.slotIndex = buffer.readInt();
      this.count = buffer.readShort();
      this.item = buffer.readItemStack();
   }

   @Override
   public void writeFields(PacketBuffer buffer) throws IOException {
      buffer.writeInt(this.slotIndex);
      buffer.writeShort(this.count);
      buffer.writeItemStack(this.item);
   }

   public void accept(PacketHandler4 handler) {
      handler.handleSetSlot(this);
   }

   public ItemStack getItem() {
      return this.item;
   }

   @Override
   public String toString() {
      return String.format(formats[1], new Object[]{Integer.valueOf(this.slotIndex), Integer.valueOf(this.count), this.item});
   }

   public int getSlotIndex() {
      return this.slotIndex;
   }

   public int getCount() {
      return this.count;
   }

   @Override
   public void dispatch(Callback callback) {
      this.accept((PacketHandler4)callback);
   }

   private static char[] toKeyChars(String encoded) {
      char[] chars = encoded.toCharArray();
      if(chars.length < 2) {
         chars[0] ^= 0x37;
      }
      return chars;
   }

   // Reverses the XOR encoding of the class's string constants.
   private static String decrypt(int key, char[] chars) {
      for(int pos = 0; pos < chars.length; ++pos) {
         int mask;
         switch(pos % 7) {
         case 0:
            mask = 113;
            break;
         case 1:
            mask = 35;
            break;
         case 2:
            mask = 22;
            break;
         case 3:
            mask = 97;
            break;
         case 4:
            mask = 71;
            break;
         case 5:
            mask = 76;
            break;
         default:
            mask = 55;
            break;
         }
         chars[pos] = (char)(chars[pos] ^ (key ^ mask));
      }
      return new String(chars).intern();
   }
}

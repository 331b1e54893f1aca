/*
 * Carries a channel name and an optional byte payload, with the payload length sent as a short
 * ahead of the bytes. The constructors record the payload and its length, and they reject arrays
 * of 32767 bytes or more. read restores the channel with readString(20), then the length, then the
 * bytes when that length lies between 1 and 32766. processPacket casts the handler to
 * ElementVisitor and dispatches to visit.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

import java.io.IOException;

public class PluginMessage extends Packet2 {
   private String channel;
   /**
    * Payload size; stays 0 when no data is given, so write then emits a zero length.
    */
   private int length;

   private byte[] data;
   private static final String NAME;
   private static final String[] STRINGS;

   // Decodes the packed string table
   static {
      String[] decoded = new String[2];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char chunkLength = 11;
      int start = -1;

      while(true) {
         ++start;
         String value = decode(10, splitChars(packed.substring(start, start + chunkLength)));
         decoded[count++] = value;
         if((start += chunkLength) >= packedLength) {
            break;
         }

         chunkLength = packed.charAt(start);
      }

      STRINGS = decoded;
      // Index 0 serves as NAME; index 1 is the message for an oversized payload.
      NAME = STRINGS[0];
   }

   public PluginMessage() {
   }

   public PluginMessage(String channel, ByteBuf buf) {
      // Uses the ByteBuf's backing array directly, so the whole array becomes the payload, not
      // just its readable bytes; a buffer without an accessible array makes array() throw.
      this(channel, buf.array());
   }

   public PluginMessage(String channel, byte[] data) {
      this.channel = channel;
      this.data = data;
      // A null payload is accepted, and the length stays 0.
      if(data != null) {
         this.length = data.length;
         // Keeps the length below 32767, so it fits the signed short that write emits.
         if(this.length >= 32767) {
            throw new IllegalArgumentException(STRINGS[1]);
         }
      }
   }

   @Override
   public void read(PacketBuffer buffer) throws IOException {
      this.channel = buffer.readString(20);
      // With a zero or negative length, data is not filled by read, so getData can return null.
      this.length = buffer.readShort();
      if(this.length > 0 && this.length < 32767) {
         this.data = new byte[this.length];
         buffer.readBytes(this.data);
      }
   }

   @Override
   public void write(PacketBuffer buffer) throws IOException {
      buffer.writeString(this.channel);
      // The length goes out before the bytes so that read knows how many to take.
      buffer.writeShort((short) this.length);
      if(this.data != null) {
         buffer.writeBytes(this.data);
      }
   }

   public void accept(ElementVisitor handler) {
      handler.visit(this);
   }

   public String getChannel() {
      return this.channel;
   }

   public byte[] getData() {
      return this.data;
   }

   @Override
   public void processPacket(Callback handler) {
      // Throws ClassCastException if the handler is not an ElementVisitor.
      this.accept((ElementVisitor)handler);
   }

   private static char[] splitChars(String text) {
      char[] chars = text.toCharArray();
      if(chars.length < 2) {
         // A single-character chunk also gets an XOR with 74 before decode.
         chars[0] = (char)(chars[0] ^ 74);
      }

      return chars;
   }

   private static String decode(int key, char[] chars) {
      // Each character is XORed with key ^ mask, the mask cycling through seven values by index
      // mod 7.
      for(int index = 0; index < chars.length; ++index) {
         int mask;
         switch(index % 7) {
         case 0:
            mask = 63;
            break;
         case 1:
            mask = 66;
            break;
         case 2:
            mask = 99;
            break;
         case 3:
            mask = 14;
            break;
         case 4:
            mask = 55;
            break;
         case 5:
            mask = 14;
            break;
         default:
            mask = 74;
         }

         chars[index] = (char)(chars[index] ^ (key ^ mask));
      }

      return new String(chars).intern();
   }
}

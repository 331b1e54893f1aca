/*
 * Runs byte data from Netty buffers through one stateful Cipher, either into a new heap buffer
 * (encode) or into a buffer the caller supplies (decode). Both paths first drain the input into a
 * reused scratch array through readInput, then call only Cipher.update. The cipher and both
 * scratch arrays are shared by every call, so calls must come one at a time and in stream order.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;

import javax.crypto.Cipher;
import javax.crypto.ShortBufferException;

public class CipherHandler {
   /**
    * Only update is ever called on it, so its internal state carries from one encode or decode
    * call into the next.
    */
   private final Cipher cipher;
   /**
    * Grown by readInput and never shrunk, so it can be longer than the current data; callers use
    * the readable count, not its length.
    */
   private byte[] inputBuffer = new byte[0];
   private byte[] outputBuffer = new byte[0];
   private static final String scrambledText = xorDecode(75,toXorChars(""));

   protected CipherHandler(Cipher cipher) {
      this.cipher = cipher;
   }

   /**
    * Consumes every readable byte from the buffer and returns the shared array. After a 64-byte
    * call and then a 10-byte call, the array is still 64 long and only indices 0 to 9 hold the new
    * data.
    */
   private byte[] readInput(ByteBuf buffer) {
      int readable = buffer.readableBytes();
      if(this.inputBuffer.length < readable) {
         this.inputBuffer = new byte[readable];
      }

      buffer.readBytes(this.inputBuffer, 0, readable);
      return this.inputBuffer;
   }

   protected ByteBuf encode(ChannelHandlerContext context, ByteBuf input) throws ShortBufferException {
      // Read before readInput, because readInput advances the reader index and readableBytes would
      // then return 0.
      int readable = input.readableBytes();
      byte[] data = this.readInput(input);
      // getOutputSize gives an upper bound, so update cannot run out of room; a heap buffer is
      // used so that array() is available.
      ByteBuf output = context.alloc().heapBuffer(this.cipher.getOutputSize(readable));
      // Output starts at arrayOffset because the heap buffer may sit inside a larger backing
      // array; the count update returns becomes the writer index, so only bytes it produced are
      // readable.
      output.writerIndex(this.cipher.update(data, 0, readable, output.array(), output.arrayOffset()));
      return output;
   }

   protected void decode(ByteBuf input, ByteBuf output) throws ShortBufferException {
      int readable = input.readableBytes();
      byte[] data = this.readInput(input);
      int outputSize = this.cipher.getOutputSize(readable);
      if(this.outputBuffer.length < outputSize) {
         this.outputBuffer = new byte[outputSize];
      }

      // Only the byte count returned by update is copied, not the whole outputBuffer.
      output.writeBytes(this.outputBuffer, 0, this.cipher.update(data, 0, readable, this.outputBuffer));
   }

   private static char[] toXorChars(String text) {
      char[] chars = text.toCharArray();
      if(chars.length < 2) {
         chars[0] ^= 0x29;
      }

      return chars;
   }

   // Decodes an obfuscated string constant
   private static String xorDecode(int key, char[] chars) {
      // The mask repeats every 7 positions and each char is XORed with key ^ mask; at index 8, 8 %
      // 7 = 1 picks mask 103, and with key 75 the char is XORed with 44.
      for(int index = 0; index < chars.length; index++) {
         int mask;
         switch(index % 7) {
         case 0:
            mask = 57;
            break;
         case 1:
            mask = 103;
            break;
         case 2:
            mask = 109;
            break;
         case 3:
            mask = 85;
            break;
         case 4:
            mask = 16;
            break;
         case 5:
            mask = 83;
            break;
         default:
            mask = 41;
         }

         chars[index] = (char)(chars[index] ^ (key ^ mask));
      }

      return new String(chars).intern();
   }

   static {
      String text = scrambledText;
   }
}

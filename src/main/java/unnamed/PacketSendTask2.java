/*
 * Runnable that sends one packet on the handler's Netty channel, first setting the handler's
 * protocol when the two captured protocols differ. The caller's listeners are attached to the
 * write future, followed by FIRE_EXCEPTION_ON_FAILURE so a failed write is reported through the
 * channel pipeline.
 */
package unnamed;

import io.netty.channel.ChannelFutureListener;
import io.netty.util.concurrent.GenericFutureListener;

class PacketSendTask2 implements Runnable {
   private static final String label = decodeString(65, decodeChars(""));
   final ClientHandler owner;
   private final ConnectionProtocol previous;
   private final ConnectionProtocol current;
   private final Packet2 packet;
   private final GenericFutureListener[] listeners;

   PacketSendTask2(ClientHandler handler, ConnectionProtocol prev, ConnectionProtocol cur, Packet2 pkt, GenericFutureListener[] listeners) {
      this.owner = handler;
      this.previous = prev;
      this.current = cur;
      this.packet = pkt;
      this.listeners = listeners;
   }

   @Override
   public void run() {
      // Switches the handler to the previous protocol, not the current one, and only when the two
      // differ.
      if (this.previous != this.current) {
         this.owner.setProtocol(this.previous);
      }

      ClientHandler.channelOf(this.owner).writeAndFlush(this.packet).addListeners(this.listeners).addListener(ChannelFutureListener.FIRE_EXCEPTION_ON_FAILURE);
   }

   private static char[] decodeChars(String text) {
      char[] chars = text.toCharArray();
      if (chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 119);
      }

      return chars;
   }

   private static String decodeString(int key, char[] chars) {
      int count = chars.length;

      for (int i = 0; count > i; ++i) {
         chars[i] = (char)(chars[i] ^ (key ^ switch (i % 7) {
            case 0 -> 41;
            case 1 -> 55;
            case 2 -> 29;
            case 3 -> 14;
            case 4 -> 62;
            case 5 -> 93;
            default -> 119;
         }));
      }

      return new String(chars).intern();
   }
}

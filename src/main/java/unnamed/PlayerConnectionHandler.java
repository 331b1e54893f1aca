package unnamed;

import io.netty.util.concurrent.GenericFutureListener;

public class PlayerConnectionHandler implements ResourceListener {
   private static final String UNUSED_STRING;
   private final GameServer networkManager;
   private final ClientHandler listener;
   private static final String[] MESSAGES;

   public PlayerConnectionHandler(GameServer networkManager, ClientHandler listener) {
      this.networkManager = networkManager;
      this.listener = listener;
   }

   @Override
   public void onTarget(TextComponent component) {
   }

   @Override
   public void onMove(ConnectionProtocol from, ConnectionProtocol to) {
      try {
         if (to != ConnectionProtocol.STATUS) {
            throw new UnsupportedOperationException(MESSAGES[1] + to);
         }
      } catch (UnsupportedOperationException e) {
         throw wrapException(e);
      }
   }

   @Override
   public void onClear() {
   }

   @Override
   public void onApply(PingPacket packet) {
      this.listener.sendPacket(new DataPacket(this.networkManager.getPacketQueue()), new GenericFutureListener[0]);
   }

   @Override
   public void onPrepare(WorldTimePacket packet) {
      this.listener.sendPacket(new ChatEvent(packet.getTime()), new GenericFutureListener[0]);
   }

   private static UnsupportedOperationException wrapException(UnsupportedOperationException exception) {
      return exception;
   }

   private static char[] toXorChars(String str) {
      char[] result = str.toCharArray();
      if (result.length < 2) {
         result[0] ^= 96;
      }
      return result;
   }

   private static String decodeXorString(int key, char[] data) {
      int length = data.length;
      int i = 0;
      while (true) {
         if (length <= i) {
            return new String(data).intern();
         }
         int ch = i % 7;
         int k;
         switch (ch) {
            case 0: k = 112; break;
            case 1: k = 70; break;
            case 2: k = 60; break;
            case 3: k = 11; break;
            case 4: k = 109; break;
            case 5: k = 82; break;
            default: k = 96; break;
         }
         data[i] ^= (char)(key ^ k);
         i++;
      }
   }

   static {
      String[] strings = new String[2];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char partLength = '\u000b';
      int index = -1;

      // unpacks the length-prefixed string table
      while (true) {
         index++;
         String decoded = decodeXorString(112, toXorChars(packed.substring(index, index + partLength)));
         strings[count++] = decoded;
         if ((index += partLength) >= packedLength) {
            break;
         }

         partLength = packed.charAt(index);
      }

      MESSAGES = strings;
      UNUSED_STRING = MESSAGES[0];
   }
}

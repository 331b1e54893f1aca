/*
 * Netty future listener that, once its future completes, turns on encryption with the stored
 * secret key. It uses the handler reached through the owning KeyExchangeHandler.
 */
package unnamed;

import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

import javax.crypto.SecretKey;

class SecretKeyListener implements GenericFutureListener {
   /**
    * Decoded with key 11 at class load.
    */
   private static final String tag = decodeString(11, toXorChars(""));
   static {
	   String f = tag;
   }
   final KeyExchangeHandler owner;
   private final SecretKey key;

   SecretKeyListener(KeyExchangeHandler manager, SecretKey secretKey) {
      this.owner = manager;
      this.key = secretKey;
   }

   /**
    * var1 is never read, so encryption is enabled on any completion of the future.
    */
   public void operationComplete(Future var1) {
      KeyExchangeHandler.handlerOf(this.owner).enableEncryption(this.key);
   }

   private static char[] toXorChars(String text) {
       char[] chars = text.toCharArray();
       if (chars.length < 2) chars[0] ^= 4;
       return chars;
   }

   /**
    * XORs each char in place with key ^ mask; with key 11, index 0 uses 11 ^ 122 = 113.
    */
   private static String decodeString(int key, char[] chars) {
       for (int i = 0; chars.length > i; i++) {
           int mask;
           switch (i % 7) {
               case 0:
                   mask = 122;
                   break;
               case 1:
                   mask = 62;
                   break;
               case 2:
                   mask = 100;
                   break;
               case 3:
                   mask = 85;
                   break;
               case 4:
                   mask = 71;
                   break;
               case 5:
                   mask = 126;
                   break;
               default:
                   mask = 4;
                   break;
           }
           chars[i] = (char) (chars[i] ^ (key ^ mask));
       }
       return new String(chars).intern();
   }
}

/*
 * Exposes GlCompat.getLog() as a Callable: call returns the same value as getVersion. The
 * constructor only stores the given client.
 */
package unnamed;

import java.util.concurrent.Callable;

class VersionCallable implements Callable
{
   private static final String decodedText = decodeString(115, decodeChars(""));

   final Minecraft client;

   static {
      String value = decodedText;
   }

   VersionCallable(Minecraft client) {
      this.client = client;
   }

   public String getVersion() {
      return GlCompat.getLog();
   }

   @Override
   public Object call() throws Exception {
      return this.getVersion();
   }

   // XORs a single-character string with a fixed key
   private static char[] decodeChars(String val) {
      // Only a one-character input is XORed with the fixed key; longer input passes through
      // unchanged.
      char[] chars = val.toCharArray();
      if(chars.length < 2) {
         chars[0] = (char)(chars[0] ^ '*');
      }

      return chars;
   }

   // XORs each character with the given key and a position-dependent key
   private static String decodeString(int seed, char[] in) {
      int length = in.length;
      char[] chars = in;
      int key = seed;

      // Rewrites the passed array in place, combining the seed with a key that repeats every 7
      // positions, then interns the result so equal strings share one instance.
      for(int index = 0; length > index; ++index) {
         chars[index] = (char)(chars[index] ^ key ^ (switch(index % 7) {
            case 0:
                yield 'E';
             case 1:
                yield '>';
             case 2:
                yield '_';
             case 3:
                yield '\n';
             case 4:
                yield '{';
             case 5:
                yield 'E';
             default:
                yield '*';
         }));
      }

      return (new String(chars)).intern();
   }
}

/*
 * Lets a Particle's text be produced through the Callable interface: call returns describe, which
 * is the held particle's toString. A label constant is decoded once when the class initializes,
 * using the file's own XOR helpers.
 */
package unnamed;

import java.util.concurrent.Callable;

class ToStringCallable implements Callable {
   private static final String label = decodeString(91, toXorChars(""));
   final ParticleManager source;
   private final Particle value;

   static {
      String labelCopy = label;
   }

   ToStringCallable(ParticleManager source, Particle value) {
      this.source = source;
      this.value = value;
   }

   /**
    * If the held particle is null, this throws NullPointerException when call runs.
    */
   public String describe(){ return value.toString(); }

   @Override
   public Object call() throws Exception {
         return describe();
   }

   /**
    * Only a one-character input is XORed first, with 125, which matches the index-6 key.
    */
   private static char[] toXorChars(String text) {
      char[] chars = text.toCharArray();
      if(chars.length<2) {chars[0] ^= 125;}
      return chars;
   }

   // XOR-decodes an obfuscated string constant with the given shift and a 7-value key cycle.
   private static String decodeString(int shift, char[] chars) {
         int length;
         int index;
         int current;
         for(length = chars.length, index = 0; length > index; ++index) {
            current = chars[index];
            int key;
            switch(index % 7) {
            case 0:
               key = 24;
               break;
            case 1:
               key = 46;
               break;
            case 2:
               key = 8;
               break;
            case 3:
               key = 85;
               break;
            case 4:
               key = 90;
               break;
            case 5:
               key = 31;
               break;
            default:
               key = 125;
            }

            chars[index] = (char)(current ^ (shift ^ key));
         }

         return (new String(chars)).intern();
      }
}

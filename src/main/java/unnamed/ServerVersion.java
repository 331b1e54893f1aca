/*
 * Mutable value holding a name, an enabled flag, a protocol number and an online count. Equality,
 * hashing and the text form all cover these four fields. The default name and the labels used by
 * toString come from a static string table built in the static initializer. That initializer runs
 * when the class is initialized, so the table exists before any instance is made. The same
 * initializer sets the static key to 21, which getKey, getFlowState and getHashSeed read.
 */
package unnamed;

public class ServerVersion {
   /**
    * The default name is the third table entry, read again at each construction.
    */
   private String name = strings[2];
   private boolean enabled = false;
   private int protocol = 0;
   private int online = 0;

   public String getName() {
      return this.name;
   }

   public boolean isEnabled() {
      return this.enabled;
   }

   public int getProtocol() {
      return this.protocol;
   }

   public int getOnline() {
      return this.online;
   }

   public void setName(String name) {
      this.name = name;
   }

   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   public void setProtocol(int protocol) {
      this.protocol = protocol;
   }

   public void setOnline(int online) {
      this.online = online;
   }

   @Override
   public boolean equals(Object o) {
      if(o == this) {
         return true;
      } else if(!(o instanceof ServerVersion)) {
         return false;
      } else {
         ServerVersion other = (ServerVersion)o;
         // A subclass that overrides canEqual can refuse equality with a plain ServerVersion,
         // which keeps equals symmetric.
         if(!other.canEqual(this)) {
            return false;
         } else if(this.isEnabled() != other.isEnabled()) {
            return false;
         } else if(this.getProtocol() != other.getProtocol()) {
            return false;
         } else if(this.getOnline() != other.getOnline()) {
            return false;
         } else {
            Object this$name = this.getName();
            Object other$name = other.getName();
            // Names compare null-safely: two null names are equal, but a null name and a non-null
            // name are not.
            if(this$name == null) {
               if(other$name != null) {
                  return false;
               }
            } else if(!this$name.equals(other$name)) {
               return false;
            }

            return true;
         }
      }
   }

   protected boolean canEqual(Object other) {
      return other instanceof ServerVersion;
   }

   @Override
   public int hashCode() {
      int PRIME = 59;
      byte result = 1;
      // Each field is folded in with multiplier 59, using 79 for true, 97 for false and 43 for a
      // null name. For example, enabled with protocol 0, online 0 and a null name gives
      // (((1*59+79)*59+0)*59+0)*59+43 = 28342345.
      int result1 = result * 59 + (this.isEnabled()?79:97);
      result1 = result1 * 59 + this.getProtocol();
      result1 = result1 * 59 + this.getOnline();
      Object $name = this.getName();
      result1 = result1 * 59 + ($name == null?43:$name.hashCode());
      return result1;
   }

   @Override
   public String toString() {
      // The labels between the field values are table entries 1, 4, 0 and 3, in that order.
      return new StringBuilder().append(strings[1]).append(this.getName()).append(strings[4]).append(this.isEnabled()).append(strings[0]).append(this.getProtocol()).append(strings[3]).append(this.getOnline()).append("").toString();
   }

   public static void setKey(int key) {
      ServerVersion.key = key;
   }

   public static int getKey() {
      return key;
   }

   public static int getFlowState() {
      return key;
   }

   public static int getHashSeed() {
      // Returns 31 only when key is zero. The static initializer sets key to 21, so this gives 0
      // unless setKey(0) has been called.
      return getKey() == 0?31:0;
   }

   private static int key;
   private static final String[] strings;

   // builds the string table from two encoded blocks
   static {
      String[] table = new String[5];
      int index = 0;
      String data = "";
      int length = "".length();
      // Set inside the string setup, so key already holds 21 once the class has finished
      // initializing.
      setKey(21);
      char chunk = 8;
      int pos = -1;

      // Stage -1 decodes the first block chunk by chunk with one seed. When it ends, data, length,
      // chunk and pos are reset, and stage 0 decodes the second block with another seed until
      // strings is published.
      outer:
      while(true) {
         int seed = 56;
         ++pos;
         String part = data.substring(pos, pos + chunk);
         int stage = -1;

         while(true) {
            String decoded = decrypt(seed, decodeChars(part));
            switch(stage) {
            case 0:
               table[index++] = decoded;
               pos += chunk;
               if(pos < length) {
                  chunk = data.charAt(pos);
                  break;
               }

               strings = table;
               break outer;
            default:
               table[index++] = decoded;
               pos += chunk;
               if(pos < length) {
                  chunk = data.charAt(pos);
                  continue outer;
               }

               data = "";
               length = "".length();
               chunk = 7;
               pos = -1;
               break;
            }

            seed = 101;
            ++pos;
            part = data.substring(pos, pos + chunk);
            stage = 0;
         }
      }
   }

   private static char[] decodeChars(String s) {
      char[] chars = s.toCharArray();
      if(chars.length < 2) {
         chars[0] = (char)(chars[0] ^ '.');
      }

      return chars;
   }

   private static String decrypt(int seed, char[] data) {
      int length = data.length;

      for(int i = 0; length > i; ++i) {
         int slot = i % 7;
         // Each char is XORed with the seed combined with one of seven constants chosen by index
         // mod 7; because it is an XOR, applying the step twice gives back the input.
         int mask = seed ^ (slot == 0?8:(slot == 1?49:(slot == 2?5:(slot == 3?90:(slot == 4?100:(slot == 5?126:46))))));
         data[i] = (char)(data[i] ^ mask);
      }

      return (new String(data)).intern();
   }
}

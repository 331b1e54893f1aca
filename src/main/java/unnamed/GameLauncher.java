/*
 * Starts the client by calling its Main.main with a fixed list of leading arguments from the
 * strings table, followed by the command-line arguments. A static int array, read and set through
 * getState and setState, starts as null. concatArrays may replace it, and main raises Entity's
 * counter afterwards only if the array was already set before the launch.
 */
package unnamed;

import java.util.Arrays;

import net.minecraft.client.main.Main;

public class GameLauncher {
   private static int[] state;
   private static final String[] strings;

   public static void main(String[] args) {
      // Read before concatArrays runs, so a state set during this launch does not count toward the
      // check below.
      int[] flags = getState();
      // The fixed prefix has twelve entries in the order listed, one of them empty, and the
      // caller's args follow it.
      Main.main((String[]) concatArrays(new String[]{strings[7], strings[0], strings[4], "", strings[1], strings[10], strings[8], strings[3], strings[9], strings[2], strings[6], strings[5]}, args));
      if(flags != null) {
         Entity.setCounter(Entity.getCounter() + 1);
      }

   }

   public static Object[] concatArrays(Object[] a, Object[] b) {
      // Arrays.copyOf keeps the runtime type of a, so a String[] input yields a String[] that main
      // can cast back; for example, a of 12 and b of 3 give 15 slots, with b at 12 to 14.
      Object[] c = Arrays.copyOf(a, a.length + b.length);
      int[] flags = getState();
      System.arraycopy(b, 0, c, a.length, b.length);
      // When Entity.getMode() is 0, state is replaced by a new two-element array.
      if(Entity.getMode() == 0) {
         setState(new int[2]);
      }

      return c;
   }

   public static void setState(int[] newState) {
      GameLauncher.state = newState;
   }

   public static int[] getState() {
      return GameLauncher.state;
   }

   static {
      // state is reset to null before the strings table is built.
      setState((int[])null);
      String[] strings1 = new String[11];
      int strings1Index = 0;
      String name = "";
      int nameLen = "".length();
      char nameChar = 3;
      int nameIndex = -1;

      // Decodes the packed string table; each chunk is prefixed by its length, the second part uses another key
      outer:
      while(true) {
         int key = 57;
         ++nameIndex;
         String sub = name.substring(nameIndex, nameIndex + nameChar);
         int pass = -1;

         while(true) {
            String decode = decodeString(key, toXorChars(sub));
            switch(pass) {
            case 0:
               strings1[strings1Index++] = decode;
               if((nameIndex += nameChar) < nameLen) {
                  nameChar = name.charAt(nameIndex);
                  break;
               }

               strings = strings1;
               break outer;
            default:
               strings1[strings1Index++] = decode;
               if((nameIndex += nameChar) < nameLen) {
                  nameChar = name.charAt(nameIndex);
                  continue outer;
               }

               name = "";
               nameLen = "".length();
               nameChar = 16;
               nameIndex = -1;
               break;
            }

            key = 83;
            ++nameIndex;
            sub = name.substring(nameIndex, nameIndex + nameChar);
            pass = 0;
         }
      }

   }

   private static char[] toXorChars(String value) {
      char[] chars = value.toCharArray();
      if(chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 5);
      }

      return chars;
   }

   private static String decodeString(int key, char[] chars) {
      char[] result = chars;
      int baseKey = key;

      // XORs every char with the base key and a key picked by position modulo 7
      for(int index = 0; index < chars.length; ++index) {
         result[index] = (char)(result[index] ^ baseKey ^ (index % 7 == 0?14:(index % 7 == 1?102:(index % 7 == 2?96:(index % 7 == 3?23:(index % 7 == 4?50:(index % 7 == 5?23:5)))))));
      }

      return new String(result).intern();
   }
}

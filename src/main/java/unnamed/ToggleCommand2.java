/*
 * Reports server population to the sender. It sends one message formatted with the maximum player
 * count and the current player count, then the player list from the player manager. The list
 * format depends on whether the first argument equals, ignoring case, entry 1 of messages8, the
 * table the static initializer decodes at class load.
 */
package unnamed;

public class ToggleCommand2 extends CommandHelper {

   private static final String usage3;
   private static final String[] messages8;


   @Override
   public String getName() {
      return messages8[4];
   }

   @Override
   public int getRequiredPermissionLevel() {
      return 0;
   }

   @Override
   public String getUsage(Plugin icommandlistener) {
      return messages8[2];
   }

   @Override
   public void execute(Plugin icommandlistener, String[] astring) {
      String[] messages = messages8;
      // Arguments reach the template as maximum players first, then the current count; reordering
      // them would swap the two numbers in the output.
      icommandlistener.sendMessage(new BootstrapCall(messages[3], new Object[]{Integer.valueOf(GameServer.getInstance().getMaxPlayers()), Integer.valueOf(GameServer.getInstance().getPlayerCount())}));
      // With no arguments the flag is false, and the length check also keeps astring[0] from being
      // read on an empty array.
      icommandlistener.sendMessage(new NamedCopyable(GameServer.getInstance().getPlayerManager().formatPlayerList(astring.length > 0 && messages[1].equalsIgnoreCase(astring[0]))));
   }


   private static char[] xorChars(String source) {
      char[] c = source.toCharArray();
      // Only a single-character string gets an extra XOR with 33 first.
      if(c.length < 2) {
         c[0] = (char)(c[0] ^ 33);
      }

      return c;
   }

   private static String xorDecode(int key, char[] c) {
      int keyLen = c.length;

      for(int i = 0; i < keyLen; ++i) {
         int mask;

         // Positions 0 and 6 both use key ^ 33, so within each 7-character cycle those two
         // positions share one mask.
         switch(i % 7) {
         case 0:
            mask = key ^ 33;
            break;
         case 1:
            mask = key ^ 29;
            break;
         case 2:
            mask = key ^ 39;
            break;
         case 3:
            mask = key ^ 88;
            break;
         case 4:
            mask = key ^ 75;
            break;
         case 5:
            mask = key ^ 78;
            break;
         default:
            mask = key ^ 33;
         }

         c[i] = (char)(c[i] ^ mask);
      }

      return (new String(c)).intern();
   }

   // Decodes the packed message table, chunk by chunk.
   static {
      // Five slots, filled in read order across both packed sources.
      String[] decoded = new String[5];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char chunkLength = 11;
      int pos = -1;

      outer:
      while(true) {
         int key = 8;
         ++pos;
         String chunk = packed.substring(pos, pos + chunkLength);
         int stage = -1;

         while(true) {
            String value = xorDecode(key, xorChars(chunk));
            // Stage -1 decodes a chunk of the first source with key 8; stage 0 decodes a chunk of
            // the second source with key 117.
            switch(stage) {
            case 0:
               decoded[count++] = value;
               pos += chunkLength;
               if(pos < packedLength) {
                  chunkLength = packed.charAt(pos);
                  break;
               }

               // The table is published only after the second source ends, and usage3 is its entry
               // 0.
               messages8 = decoded;
               usage3 = messages8[0];
               break outer;
            default:
               decoded[count++] = value;
               pos += chunkLength;
               if(pos < packedLength) {
                  chunkLength = packed.charAt(pos);
                  continue outer;
               }

               // Moving to the second source: the chunk length becomes 21, and pos is set to -1 so
               // the next increment reads from index 0.
               packed = "";
               packedLength = "".length();
               chunkLength = 21;
               pos = -1;
            }

            key = 117;
            ++pos;
            chunk = packed.substring(pos, pos + chunkLength);
            stage = 0;
         }
      }
   }
}

/*
 * Sends a private chat line from the sender to one named player and echoes it back to the sender.
 * execute requires a target name plus at least one further argument, resolves the target, and
 * refuses a missing target or the sender itself. It then builds the text from the remaining
 * arguments and delivers two gray italic messages. Names and message templates come from
 * messages9, which the static initializer decodes once at class load.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public class MessageCommand extends CommandHelper {

   private static final String usage4;
   private static final String[] messages9;


   @Override
   public List getAliases() {
      // Returns two alias entries, the second taken from the decoded table.
      return Arrays.asList(new String[]{"", messages9[6]});
   }

   @Override
   public String getName() {
      return messages9[5];
   }

   @Override
   public int getRequiredPermissionLevel() {
      // Requires permission level 0, the lowest value used by these commands.
      return 0;
   }

   @Override
   public String getUsage(Plugin icommandlistener) {
      return messages9[3];
   }

   @Override
   public void execute(Plugin icommandlistener, String[] astring) {
      // Fewer than two arguments leaves no text after the target name, so a MessageException is
      // thrown.
      if(astring.length < 2) {
         throw new MessageException(messages9[4], new Object[0]);
      } else {
         Entity4 entityplayer = this.getPlayer(icommandlistener, astring[0]);
         if(entityplayer == null) {
            throw new ValidationException();
         } else if(entityplayer == icommandlistener) {
            throw new ValidationException(messages9[7], new Object[0]);
         } else {
            // The flag passed to buildChatComponentWithSelectors is true only for senders that are
            // not AbstractPlayer instances.
            boolean flag = !(icommandlistener instanceof AbstractPlayer);
            // Text starts at index 1, so every argument after the target name becomes part of the
            // message.
            TextComponent icchatcomponent = buildChatComponentWithSelectors(icommandlistener, astring, 1, flag);
            String[] messages = messages9;
            // The recipient's message carries the sender's controller and the text; the sender's
            // echo carries the target's display name and the text.
            BootstrapCall chatmessage = new BootstrapCall(messages[1], new Object[]{icommandlistener.getController(), icchatcomponent.copy()});
            BootstrapCall chatmessage1 = new BootstrapCall(messages[2], new Object[]{entityplayer.getDisplayName(), icchatcomponent.copy()});
            chatmessage.getStyle().setColor(EnumChatFormatting.GRAY).setItalic(Boolean.valueOf(true));
            chatmessage1.getStyle().setColor(EnumChatFormatting.GRAY).setItalic(Boolean.valueOf(true));
            entityplayer.addChatMessage(chatmessage);
            icommandlistener.sendMessage(chatmessage1);
         }
      }
   }

   @Override
   public List tabComplete(Plugin icommandlistener, String[] astring) {
      // Player names are offered at every argument position, not only the first.
      return getMatchingOptions(astring, GameServer.getInstance().getPlayerNames());
   }

   @Override
   public boolean isUsernameIndex(String[] astring, int i) {
      // Index 0 is the target name.
      return i == 0;
   }


   /**
    * A single-character string gets an extra XOR with 108 before the per-position pass.
    */
   private static char[] xorChars(String source) {
      char[] c = source.toCharArray();
      if(c.length < 2) {
         c[0] = (char)(c[0] ^ 108);
      }

      return c;
   }

   private static String xorDecode(int key, char[] c) {
      int keyLen = c.length;

      for(int i = 0; i < keyLen; ++i) {
         int mask;

         // The mask has period 7, each slot being the key XORed with a constant; at position 13,
         // 13 % 7 = 6 selects the default case.
         switch(i % 7) {
         case 0:
            mask = key ^ 67;
            break;
         case 1:
            mask = key ^ 26;
            break;
         case 2:
            mask = key ^ 97;
            break;
         case 3:
            mask = key ^ 126;
            break;
         case 4:
            mask = key ^ 3;
            break;
         case 5:
            mask = key ^ 51;
            break;
         default:
            mask = key ^ 108;
         }

         c[i] = (char)(c[i] ^ mask);
      }

      return (new String(c)).intern();
   }

   // Decodes the packed message table, chunk by chunk.
   static {
      // Eight slots hold the entries of both packed sources in read order.
      String[] decoded = new String[8];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char chunkLength = 11;
      int pos = -1;

      outer:
      while(true) {
         int key = 42;
         ++pos;
         String chunk = packed.substring(pos, pos + chunkLength);
         int stage = -1;

         while(true) {
            String value = xorDecode(key, xorChars(chunk));
            // Stage -1 decodes a chunk of the first source with key 42; stage 0 decodes a chunk of
            // the second source with key 20.
            switch(stage) {
            case 0:
               decoded[count++] = value;
               pos += chunkLength;
               if(pos < packedLength) {
                  chunkLength = packed.charAt(pos);
                  break;
               }

               // The table is assigned only after the second source runs out, and usage4 is its
               // entry 0.
               messages9 = decoded;
               usage4 = messages9[0];
               break outer;
            default:
               decoded[count++] = value;
               pos += chunkLength;
               if(pos < packedLength) {
                  chunkLength = packed.charAt(pos);
                  continue outer;
               }

               // After the first source, decoding moves to the second with chunk length 3. pos is
               // reset to -1 so the next increment starts at index 0.
               packed = "";
               packedLength = "".length();
               chunkLength = 3;
               pos = -1;
            }

            key = 20;
            ++pos;
            chunk = packed.substring(pos, pos + chunkLength);
            stage = 0;
         }
      }
   }
}

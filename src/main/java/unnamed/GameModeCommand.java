/*
 * Changes a player's game type from a command argument and reports the change. execute parses the
 * first argument through parseGameMode and picks the target: the player named by the second
 * argument, or else the sender. It applies the type, clears the target's fall distance and
 * broadcasts one of two messages, chosen by whether the target is the sender. All command text
 * comes from messages7, which the static initializer fills once at class load, so every method
 * here depends on that block having finished.
 */
package unnamed;

import java.util.List;

public class GameModeCommand extends CommandHelper {

   /**
    * Set in the static initializer from entry 9 of the decoded table.
    */
   private static final String usage2;
   private static final String[] messages7;


   @Override
   public String getName() {
      return messages7[6];
   }

   @Override
   public int getRequiredPermissionLevel() {
      // Requires permission level 2, higher than the level 0 used by the other two commands here.
      return 2;
   }

   @Override
   public String getUsage(Plugin icommandlistener) {
      return messages7[4];
   }

   @Override
   public void execute(Plugin icommandlistener, String[] astring) {
      String[] messages = messages7;
      // With no arguments the command throws MessageException with a decoded text instead of
      // acting.
      if(astring.length > 0) {
         GameType enumgamemode = this.parseGameMode(icommandlistener, astring[0]);
         // A second argument names the target player; with only one argument the sender itself is
         // used as the player.
         Entity4 entityplayer = astring.length >= 2?this.getPlayer(icommandlistener, astring[1]):asPlayer(icommandlistener);
         entityplayer.setGameType(enumgamemode);
         // Clears the fall distance built up before the type switch.
         entityplayer.fallDistance = 0.0F;
         BootstrapCall chatmessage = new BootstrapCall(messages[0] + enumgamemode.getName(), new Object[0]);
         // This is a reference comparison, so the self-change message is chosen only when the
         // resolved player is the very same object as the sender.
         if(entityplayer != icommandlistener) {
            broadcastCommandMessageWithFlag(icommandlistener, this, 1, messages[8], new Object[0]);
         } else {
            broadcastCommandMessageWithFlag(icommandlistener, this, 1, messages7[5], new Object[0]);
         }

      } else {
         throw new MessageException(messages7[7], new Object[0]);
      }
   }

   protected GameType parseGameMode(Plugin icommandlistener, String s) {
      // Tries the named types case-insensitively in the order survival, creative, adventure. Any
      // other text goes to parseIntRange with bounds 0 and values().length - 2, and the resulting
      // number is mapped through TimedEvent.typeOf.
      return s.equalsIgnoreCase(GameType.SURVIVAL.getName())?GameType.SURVIVAL:(s.equalsIgnoreCase("")?GameType.SURVIVAL:(s.equalsIgnoreCase(GameType.CREATIVE.getName())?GameType.CREATIVE:(s.equalsIgnoreCase("")?GameType.CREATIVE:(s.equalsIgnoreCase(GameType.ADVENTURE.getName())?GameType.ADVENTURE:(s.equalsIgnoreCase("")?GameType.ADVENTURE:TimedEvent.typeOf(this.parseIntRange(icommandlistener, s, 0, GameType.values().length - 2)))))));
   }

   @Override
   public List tabComplete(Plugin icommandlistener, String[] astring) {
      // The first argument gets an empty option list, the second gets online player names, and any
      // other position returns null.
      return astring.length == 1?getMatchingOptions(astring, new String[]{}):(astring.length == 2?getMatchingOptions(astring, this.getOnlinePlayerNames()):null);
   }

   protected String[] getOnlinePlayerNames() {
      return GameServer.getInstance().getPlayerNames();
   }

   @Override
   public boolean isUsernameIndex(String[] astring, int i) {
      // Only the second argument, index 1, is treated as a player name.
      return i == 1;
   }


   /**
    * A single-character string gets an extra XOR with 39 here; longer strings pass through
    * unchanged before xorDecode.
    */
   private static char[] xorChars(String source) {
      char[] c = source.toCharArray();
      if(c.length < 2) {
         c[0] = (char)(c[0] ^ 39);
      }

      return c;
   }

   private static String xorDecode(int key, char[] c) {
      int keyLen = c.length;

      for(int i = 0; i < keyLen; ++i) {
         int mask;

         // The mask cycles with period 7 over char positions, each slot being the key XORed with a
         // fixed constant; position 8, for example, takes case 1 because 8 % 7 = 1.
         switch(i % 7) {
         case 0:
            mask = key ^ 78;
            break;
         case 1:
            mask = key ^ 123;
            break;
         case 2:
            mask = key ^ 56;
            break;
         case 3:
            mask = key ^ 99;
            break;
         case 4:
            mask = key ^ 2;
            break;
         case 5:
            mask = key ^ 125;
            break;
         default:
            mask = key ^ 39;
         }

         c[i] = (char)(c[i] ^ mask);
      }

      // Interning returns the canonical String instance for equal contents.
      return (new String(c)).intern();
   }

   // Decodes the packed message table, chunk by chunk.
   static {
      // Ten slots bound the total entries read across both packed sources, and count indexes into
      // them in read order.
      String[] decoded = new String[10];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      // Only the first chunk length is set here; each later length is read from the character just
      // past the previous chunk.
      char chunkLength = 9;
      int pos = -1;

      outer:
      while(true) {
         int key = 41;
         ++pos;
         String chunk = packed.substring(pos, pos + chunkLength);
         int stage = -1;

         while(true) {
            String value = xorDecode(key, xorChars(chunk));
            // Stage -1 means a chunk of the first source, decoded with key 41; stage 0 means a
            // chunk of the second source, decoded with key 78.
            switch(stage) {
            case 0:
               decoded[count++] = value;
               pos += chunkLength;
               if(pos < packedLength) {
                  chunkLength = packed.charAt(pos);
                  break;
               }

               // The table is published, and usage2 taken from its entry 9, only once the second
               // source is exhausted.
               messages7 = decoded;
               usage2 = messages7[9];
               break outer;
            default:
               decoded[count++] = value;
               pos += chunkLength;
               if(pos < packedLength) {
                  chunkLength = packed.charAt(pos);
                  // continue outer restarts at the top, which resets the key to 41 for the next
                  // chunk of the first source.
                  continue outer;
               }

               // Once the first source is exhausted, decoding switches to the second source with
               // an initial chunk length of 31. pos restarts at -1 so the next pre-increment lands
               // on index 0.
               packed = "";
               packedLength = "".length();
               chunkLength = 31;
               pos = -1;
            }

            key = 78;
            ++pos;
            chunk = packed.substring(pos, pos + chunkLength);
            stage = 0;
         }
      }
   }
}

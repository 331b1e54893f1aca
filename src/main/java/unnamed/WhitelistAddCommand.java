/*
 * Bans a named player: it resolves the name to a game profile, records a banned-player entry with
 * the sender as source and an optional reason, disconnects that player if online and broadcasts
 * the result. Use is gated by canUse, which needs the whitelist enabled as well as the inherited
 * check at level 3. Message strings come from a table built once in the static initializer with
 * decryptString and toXorChars.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

import java.util.List;

public class WhitelistAddCommand extends CommandHelper {
   private static final String commandName;
   private static final String[] messages2;

   @Override
   public String getName() {
      return messages2[2];
   }

   @Override
   public int getRequiredPermissionLevel() {
      return 3;
   }

   @Override
   public String getUsage(Plugin source) {
      return messages2[0];
   }

   /**
    * Returns true only when the whitelist reports enabled and super.canUse also passes; a
    * BaseException from either check is rethrown unchanged.
    */
   @Override
   public boolean canUse(Plugin source) {
      label16: {
         try {
            if (GameServer.getInstance().getPlayerManager().getWhitelist().getEnabled()) {
               try {
                  if (super.canUse(source)) {
                     break label16;
                  }
               } catch (BaseException e) {
                  throw rethrowCommandException(e);
               }
            }

            return false;
         } catch (BaseException e) {
            throw rethrowCommandException(e);
         }
      }

      return true;
   }

   @Override
   public void execute(Plugin source, String[] input) {
      // Read before any work; its nullness later decides whether a completed ban returns or
      // throws.
      int[] flags = AbstractSavedData.getSharedIndices();
      if (input.length >= 1 && input[0].length() > 0) {
         GameServer minecraftserver = GameServer.getInstance();
         // An unknown name yields null, which aborts with the name as message argument before any
         // list is changed.
         GameProfile gameprofile = minecraftserver.getResourceManager().getProfileByName(input[0]);
         if (gameprofile == null) {
            throw new BaseException(messages2[6], new Object[]{input[0]});
         }

         String s = null;
         if (input.length >= 2) {
            // Arguments from index 1 onward form the reason, so "name spamming chat" gives a
            // two-word reason; with only a name it stays null.
            s = CommandHelper.buildChatComponent(source, input, 1).getUnformattedText();
         }

         BannedPlayerEntry bannedplayerentry = new BannedPlayerEntry(gameprofile, null, source.getName(), null, s);
         minecraftserver.getPlayerManager().getBannedPlayers().add(bannedplayerentry);
         // The ban is stored before this lookup, so an offline player is still banned and only a
         // player found here is disconnected.
         Entity4 entityplayermp = minecraftserver.getPlayerManager().getPlayerByName(input[0]);
         if (entityplayermp != null) {
            entityplayermp.netHandler.disconnect(messages2[5]);
         }

         CommandHelper.broadcastCommandMessage(source, this, messages2[3], new Object[0]);
         // only a missing flag table ends the command normally
         if (flags == null) {
            return;
         }
      }

      // Reached on a missing or empty first argument, and also after a completed ban whenever the
      // flag table is non-null.
      throw new MessageException(messages2[1], new Object[0]);
   }

   @Override
   public List tabComplete(Plugin sender, String[] args) {
      // Completion applies at every argument position, matching against the server's player names.
      return args.length >= 1 ? CommandHelper.getMatchingOptions(args, GameServer.getInstance().getPlayerNames()) : null;
   }

   /**
    * Returns its argument so callers can write throw with it.
    */
   private static BaseException rethrowCommandException(BaseException exception) {
      return exception;
   }

   /**
    * Only single-character strings get their char flipped with 0x1f; longer ones pass through
    * unchanged.
    */
   private static char[] toXorChars(String value) {
      char[] chars = value.toCharArray();
      if (chars.length < 2) {
         chars[0] ^= 0x1f;
      }
      return chars;
   }

   private static String decryptString(int key, char[] chars) {
      for (int i = 0; i < chars.length; i++) {
         int mask;
         switch (i % 7) {
            case 0:
               mask = 7;
               break;
            case 1:
               mask = 90;
               break;
            case 2:
               mask = 79;
               break;
            case 3:
               mask = 119;
               break;
            case 4:
               mask = 49;
               break;
            case 5:
               mask = 45;
               break;
            default:
               mask = 31;
               break;
         }
         // Each char is XORed with key ^ mask, the mask cycling by position with period seven; for
         // key 72 at i = 8, i % 7 = 1, so the XOR value is 72 ^ 90 = 18.
         chars[i] = (char) (chars[i] ^ (key ^ mask));
      }
      return new String(chars).intern();
   }

   // decodes the message table from length-prefixed chunks
   static {
      String[] strings = new String[7];
      int index = 0;
      String encoded = "";
      int length = "".length();
      char chunkLength = '\u0012';
      int position = -1;
      // Chunks are read with each length taken from the char before it; the first source is
      // decoded with key 72, then the second with key 45, after which the table and commandName
      // are published.
      outer: while (true) {
         int key = 72;
         position++;
         String chunk = encoded.substring(position, position + chunkLength);
         int stage = -1;
         while (true) {
            String decoded = decryptString(key, toXorChars(chunk));
            switch (stage) {
               case 0:
                  strings[index++] = decoded;
                  if ((position += chunkLength) < length) {
                     chunkLength = encoded.charAt(position);
                     break;
                  }
                  messages2 = strings;
                  commandName = messages2[4];
                  break outer;
               default:
                  strings[index++] = decoded;
                  if ((position += chunkLength) < length) {
                     chunkLength = encoded.charAt(position);
                     continue outer;
                  }
                  encoded = "";
                  length = "".length();
                  chunkLength = ' ';
                  position = -1;
                  break;
            }
            key = 45;
            position++;
            chunk = encoded.substring(position, position + chunkLength);
            stage = 0;
         }
      }
   }
}

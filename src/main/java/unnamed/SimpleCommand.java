/*
 * Defines a command with a fixed name, usage text and permission level 2 that takes exactly one
 * argument, treated as a username, and resolves it to a player through getPlayer. Its messages
 * come from a table decoded in two passes by the static block, which also sets permission from
 * that table.
 */
package unnamed;

public class SimpleCommand extends CommandHelper {
   private static final String permission;
   private static final String[] messages;

   @Override
   public String getName() {
      return messages[1];
   }

   @Override
   public int getRequiredPermissionLevel() {
      return 2;
   }

   @Override
   public String getUsage(Plugin sender) {
      return messages[3];
   }

   /**
    * The argument count is checked before the sender type, so a wrong count reports messages[0]
    * even for a sender that is not an AbstractSavedData. Only a one-argument call from such a
    * sender reaches getPlayer.
    */
   @Override
   public void execute(Plugin sender, String[] args) {
      if (args.length != 1) {
         throw new MessageException(messages[0], new Object[0]);
      } else if (!(sender instanceof AbstractSavedData)) {
         throw new BaseException(messages[2], new Object[0]);
      } else {
         // args[0] is passed on unchanged, with no trimming or case change here.
         getPlayer(sender, args[0]);
      }
   }

   /**
    * Only the first argument is marked as a username, which matches the single argument execute
    * accepts.
    */
   @Override
   public boolean isUsernameIndex(String[] args, int index) {
      return index == 0;
   }

   // Decodes the string table in two phases with different shifts.
   static {
      String[] decoded = new String[5];
      int count = 0;
      String encoded = "";
      int length = ""
              .length();
      char chunkLength = '\u0016';
      int position = -1;
      outer: while (true) {
         int shift = 104;
         position++;
         String chunk = encoded.substring(position, position + chunkLength);
         int phase = -1;
         while (true) {
            String value = decodeString(shift, toXorChars(chunk));
            switch (phase) {
               case 0:
                  decoded[count++] = value;
                  if ((position += chunkLength) < length) {
                     chunkLength = encoded.charAt(position);
                     break;
                  }
                  messages = decoded;
                  // permission depends on messages having been assigned on the line just before.
                  permission = SimpleCommand.messages[4];
                  break outer;
               default:
                  decoded[count++] = value;
                  if ((position += chunkLength) < length) {
                     chunkLength = encoded.charAt(position);
                     continue outer;
                  }
                  encoded = "";
                  length = ""
                          .length();
                  chunkLength = '\u0016';
                  position = -1;
                  break;
            }
            shift = 30;
            position++;
            chunk = encoded.substring(position, position + chunkLength);
            phase = 0;
         }
      }
   }

   /**
    * A single-character input gets an extra XOR with 57, the same value as the index-6 key.
    */
   private static char[] toXorChars(String text) {
      char[] chars = text.toCharArray();
      if(chars.length<2) {chars[0] ^= 57;}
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
               key = 33;
               break;
            case 1:
               key = 68;
               break;
            case 2:
               key = 8;
               break;
            case 3:
               key = 127;
               break;
            case 4:
               key = 97;
               break;
            case 5:
               key = 58;
               break;
            default:
               key = 57;
            }

            chars[index] = (char)(current ^ (shift ^ key));
         }

         return (new String(chars)).intern();
      }

}

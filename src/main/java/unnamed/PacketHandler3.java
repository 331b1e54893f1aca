/*
 * Reacts to an incoming JsonStore event by reading a numeric action code, then either drives the
 * status overlay or opens a number-input screen. The field names for every lookup come from the
 * messages table, which the static block decodes in two passes before handle can run. The overlay
 * text seen before the event is captured first, and it only decides whether handle returns early
 * after actions 0 and 1.
 */
package unnamed;

public class PacketHandler3 implements ActionHandler3 {
    private static final String[] messages;

    @Override
    public void handle(JsonStore event) {
        String currentText = StatusOverlay.getCurrentText();
        // The int cast truncates getDouble results toward zero, so 1.9 selects action 1 and -0.5
        // selects action 0.
        int action = (int) event.getDouble(messages[2]);
        if (action == 0) {
            String text = event.getString(messages[3]);
            // number and duration are truncated by their casts in the same way, so 2.7 becomes 2.
            int number = (int) event.getDouble(messages[4]);
            long duration = (long) event.getDouble(messages[1]);
            Minecraft.getGame().getStatusOverlay().set(text, number, duration);
            // This early return only skips the checks for actions 1 and 2, which cannot match
            // because action holds a single value.
            if (currentText != null) {
                return;
            }
        }
        if (action == 1) {
            Minecraft.getGame().getStatusOverlay().reset();
            if (currentText != null) {
                return;
            }
        }
        // Codes other than 0, 1 and 2 fall through every branch and change nothing. Action 2 reads
        // its text and number under different keys than action 0 uses.
        if (action == 2) {
            String text = event.getString(messages[5]);
            int number = (int) event.getDouble(messages[0]);
            Minecraft.getMinecraft().displayScreen(new NumberInputScreen(text, number));
        }
    }

    // Decodes the string table in two phases with different shifts.
    static {
        // Phase -1 decodes the first encoded text with shift 45, starting with a six-character
        // chunk and then reading length-prefixed chunks. When that text runs out, the second text
        // is loaded, the shift becomes 52, and phase 0 keeps filling the same array. count carries
        // across both phases, so the six slots are shared between them.
        String[] decoded = new String[6];
        int count = 0;
        String encoded = "";
        int length = encoded.length();
        char chunkLength = 6;
        int position = -1;
        outer: while (true) {
            int shift = 45;
            position++;
            String chunk = encoded.substring(position, position + chunkLength);
            int phase = -1;
            while (true) {
                String value = decodeString(shift, PacketHandler3.toXorChars(chunk));
                switch (phase) {
                    case 0:
                        decoded[count++] = value;
                        // Phase 0 ends the whole block once its text is exhausted and publishes
                        // the array to messages.
                        if ((position += chunkLength) < length) {
                            chunkLength = encoded.charAt(position);
                            break;
                        }
                        messages = decoded;
                        break outer;
                    default:
                        decoded[count++] = value;
                        if ((position += chunkLength) < length) {
                            chunkLength = encoded.charAt(position);
                            continue outer;
                        }
                        // Leaving phase -1 resets position and chunk length for the second text,
                        // and the lines after the switch then read its first chunk.
                        encoded = "";
                        length = encoded.length();
                        chunkLength = 6;
                        position = -1;
                        break;
                }
                shift = 52;
                position++;
                chunk = encoded.substring(position, position + chunkLength);
                phase = 0;
            }
        }
    }
   /**
    * Single characters get an extra XOR with 41, the index-6 key. Longer strings are copied
    * unchanged.
    */
   private static char[] toXorChars(String text) {
      char[] chars = text.toCharArray();
      if(chars.length<2) {chars[0] ^= 41;}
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
               key = 117;
               break;
            case 1:
               key = 89;
               break;
            case 2:
               key = 58;
               break;
            case 3:
               key = 47;
               break;
            case 4:
               key = 61;
               break;
            case 5:
               key = 42;
               break;
            default:
               key = 41;
            }

            chars[index] = (char)(current ^ (shift ^ key));
         }

         return (new String(chars)).intern();
    }
}

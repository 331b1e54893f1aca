/*
 * Sets the world spawn point, either to three coordinates given as arguments or to the sending
 * player's current position when no arguments are given, and needs permission level 2. Name, usage
 * and feedback messages come from the string table that the static initializer decodes.
 */
package unnamed;

public class SpawnCommand3 extends CommandHelper {
    private static final String selected;
    private static final String[] strings;

    @Override
    public String getName() {
        return strings[3];
    }

    @Override
    public int getRequiredPermissionLevel() {
        return 2;
    }

    @Override
    public String getUsage(Plugin sender) {
        return strings[2];
    }

    @Override
    public void execute(Plugin sender, String[] args) {
        // Used only in a null test after the three-argument branch, where a null value ends the
        // method.
        int[] sharedIndices = AbstractSavedData.getSharedIndices();
        if(args.length == 3) {
            if(sender.getWorld() == null) {
                throw new MessageException(strings[5], new Object[0]);
            }

            int argIndex = 0;
            // The post-increments make y read args[1] and z read args[2].
            int nextIndex = argIndex + 1;
            // Horizontal coordinates are bounded to plus or minus 30,000,000 and height to 0
            // through 256.
            int x = parseIntRange(sender, args[argIndex], -30000000, 30000000);
            int y = parseIntRange(sender, args[nextIndex++], 0, 256);
            int z = parseIntRange(sender, args[nextIndex++], -30000000, 30000000);
            sender.getWorld().setSpawnPoint(x, y, z);
            broadcastCommandMessage(sender, this, strings[4], new Object[0]);
            if(sharedIndices == null) {
                return;
            }
        }

        // Any argument count other than zero at this point fails with the usage text, the same
        // string getUsage returns.
        if(args.length != 0) {
            throw new MessageException(strings[2], new Object[0]);
        }

        // asPlayer supplies the position, while the world is taken from the sender.
        BlockPos position = asPlayer(sender).getPosition();
        sender.getWorld().setSpawnPoint(position.x, position.y, position.z);
        broadcastCommandMessage(sender, this, strings[0], new Object[0]);
    }

    // Decodes the class's string table.
    static {
        // The first chunk's length is the initial chunkLength; each later length is the char that
        // follows the previous chunk.
        String[] decoded = new String[6];
        int index = 0;
        String encoded = "";
        int length = "".length();
        char chunkLength = '\u001e';
        int position = -1;
        outer:
        while (true) {
            // The first encoded segment is decoded with key 60; after it runs out, a second
            // segment is read with key 61.
            int key = 60;
            position++;
            String chunk = encoded.substring(position, position + chunkLength);
            int stage = -1;
            while (true) {
                String plain = decode(key, toChars(chunk));
                switch (stage) {
                    case 0:
                        decoded[index++] = plain;
                        if ((position += chunkLength) < length) {
                            chunkLength = encoded.charAt(position);
                            break;
                        }
                        // The table is assigned only after the second segment is exhausted, and
                        // selected is its entry 1.
                        strings = decoded;
                        selected = strings[1];
                        break outer;
                    default:
                        decoded[index++] = plain;
                        if ((position += chunkLength) < length) {
                            chunkLength = encoded.charAt(position);
                            continue outer;
                        }
                        // The first segment is exhausted, so position and length are reset to
                        // start reading the second one.
                        encoded = "";
                        length = "".length();
                        chunkLength = '\u001e';
                        position = -1;
                        break;
                }
                key = 61;
                position++;
                chunk = encoded.substring(position, position + chunkLength);
                stage = 0;
            }
        }
    }

    /**
     * Only arrays shorter than two chars are altered, by XORing their first char with 0x33.
     */
    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x33;
        }
        return chars;
    }

    /**
     * XORs each char with key ^ mask, with mask cycling through seven values by i % 7, then
     * interns the result.
     */
    private static String decode(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 58;
                    break;
                case 1:
                    mask = 8;
                    break;
                case 2:
                    mask = 28;
                    break;
                case 3:
                    mask = 77;
                    break;
                case 4:
                    mask = 49;
                    break;
                case 5:
                    mask = 32;
                    break;
                default:
                    mask = 51;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }

}

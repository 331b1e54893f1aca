package unnamed;

import java.util.List;

public class TeleportCommand extends CommandHelper {
    private static final String selected;
    private static final String[] strings;

    @Override
    public String getName() {
        return strings[0];
    }

    @Override
    public int getRequiredPermissionLevel() {
        return 2;
    }

    @Override
    public String getUsage(Plugin sender) {
        return strings[6];
    }

    @Override
    public void execute(Plugin sender, String[] args) {
        int[] sharedIndices = AbstractSavedData.getSharedIndices();
        if (args.length < 1) {
            throw new MessageException(strings[2], new Object[0]);
        }

        Entity4 entity;
        resolveEntity: {
            if (args.length != 2 && args.length != 4) {
                entity = asPlayer(sender);
                if (sharedIndices == null) {
                    break resolveEntity;
                }
            }

            entity = getPlayer(sender, args[0]);
            if (entity == null) {
                throw new ValidationException();
            }
        }

        if (args.length != 3 && args.length != 4) {
            if (args.length != 1 && args.length != 2) {
                return;
            }

            Entity4 destination = getPlayer(sender, args[args.length - 1]);
            if (destination == null) {
                throw new ValidationException();
            }

            if (destination.world != entity.world) {
                broadcastCommandMessage(sender, this, strings[4], new Object[0]);
                return;
            }

            entity.mountEntity((Entity) null);
            entity.netHandler.sendPositionCorrection(destination.posX, destination.posY, destination.posZ, destination.rotationYaw, destination.rotationPitch);
            broadcastCommandMessage(sender, this, strings[1], new Object[0]);
            if (sharedIndices == null) {
                return;
            }
        }

        if (entity.world == null) {
            return;
        }

        int argIndex = args.length - 3;
        double x = parseRelativeDouble(sender, entity.posX, args[argIndex++]);
        double y = parseRelativeDoubleRange(sender, entity.posY, args[argIndex++], 0, 0);
        double z = parseRelativeDouble(sender, entity.posZ, args[argIndex++]);
        entity.mountEntity((Entity) null);
        entity.setPositionAndUpdate(x, y, z);
        broadcastCommandMessage(sender, this, strings[5], new Object[0]);
    }

    @Override
    public List tabComplete(Plugin sender, String[] args) {
        return args.length != 1 && args.length != 2 ? null : getMatchingOptions(args, GameServer.getInstance().getPlayerNames());
    }

    @Override
    public boolean isUsernameIndex(String[] args, int index) {
        return index == 0;
    }

    // Decodes the class's string table.
    static {
        String[] decoded = new String[7];
        int index = 0;
        String encoded = "";
        int length = "".length();
        char chunkLength = '\u0002';
        int position = -1;
        outer:
        while (true) {
            int key = 125;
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
                        strings = decoded;
                        selected = strings[3];
                        break outer;
                    default:
                        decoded[index++] = plain;
                        if ((position += chunkLength) < length) {
                            chunkLength = encoded.charAt(position);
                            continue outer;
                        }
                        encoded = "";
                        length = "".length();
                        chunkLength = '\u001f';
                        position = -1;
                        break;
                }
                key = 68;
                position++;
                chunk = encoded.substring(position, position + chunkLength);
                stage = 0;
            }
        }
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x6d;
        }
        return chars;
    }

    private static String decode(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 106;
                    break;
                case 1:
                    mask = 28;
                    break;
                case 2:
                    mask = 70;
                    break;
                case 3:
                    mask = 51;
                    break;
                case 4:
                    mask = 63;
                    break;
                case 5:
                    mask = 78;
                    break;
                default:
                    mask = 109;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }

}

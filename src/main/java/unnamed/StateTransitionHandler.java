package unnamed;

import org.apache.commons.lang3.Validate;

public class StateTransitionHandler implements EventHandler3 {
    private final GameServer network;
    private final ClientHandler handler;
    private static final String cachedMessage;
    private static final String[] messages;

    static {
        String[] decoded = new String[3];
        int count = 0;
        String packed = "";
        int packedLength = ""
                .length();
        char chunkLength = '\u0003';
        int pos = -1;
        while (true) {
            pos++;
            String part = decode(112, toChars(packed.substring(pos, pos + chunkLength)));
            decoded[count++] = part;
            if ((pos += chunkLength) >= packedLength) {
                break;
            }
            chunkLength = packed.charAt(pos);
        }
        messages = decoded;
        cachedMessage = messages[1];
    }

    public StateTransitionHandler(GameServer network, ClientHandler handler) {
        this.network = network;
        this.handler = handler;
    }

    @Override
    public void handle(PacketInventoryClick packet) {
        handler.handle(packet.getStack());
    }

    @Override
    public void onTarget(TextComponent component) {
    }

    @Override
    public void onMove(ConnectionProtocol from, ConnectionProtocol to) {
        boolean active = Flags2.isActive();

        Validate.validState(to == ConnectionProtocol.LOGIN || to == ConnectionProtocol.STATUS, messages[2] + to);

        switch (to) {
            case LOGIN:
                this.handler.handle(new LoginHandler(this.network, this.handler));
                if (active) {
                    return;
                }
                break;
            case STATUS:
                break;
            default:
                return;
        }
        throw new UnsupportedOperationException(messages[0]);
    }

    @Override
    public void onClear() {
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x33;
        }
        return chars;
    }

    private static String decode(int key, char[] chars) {
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 98;
                    break;
                case 1:
                    mask = 101;
                    break;
                case 2:
                    mask = 15;
                    break;
                case 3:
                    mask = 7;
                    break;
                case 4:
                    mask = 19;
                    break;
                case 5:
                    mask = 9;
                    break;
                default:
                    mask = 51;
                    break;
            }
            chars[pos] = (char) (chars[pos] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}

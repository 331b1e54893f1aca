package unnamed;

class ChunkUpdateTask implements PostProcessor {

    final MainMenuScreen2 owner;
    private static final String[] messages;

    // Decodes the packed string table.
    static {
        String[] decoded = new String[2];
        int count = 0;
        String packed = "";
        int length = ""
                .length();
        char chunkLength = 'H';
        int offset = -1;
        while (true) {
            offset++;
            String value = decode(118, prepare(packed.substring(offset, offset + chunkLength)));
            decoded[count++] = value;
            if ((offset += chunkLength) >= length) {
                break;
            }
            chunkLength = packed.charAt(offset);
        }
        messages = decoded;
    }

    ChunkUpdateTask(final MainMenuScreen2 owner) {
        this.owner = owner;
    }

    @Override
    public void handle(final Stateful event) {
        final int[] ids = CreativeListener.getIds();

        if (Client.getInstance().isActive()) {
            MainMenuScreen2.getServer(this.owner).player.sendChatMessage(messages[1]);
            if (ids == null) {
                PacketType.PLAYER_INFO.send(messages[0], 5);
            }
        } else {
            PacketType.PLAYER_INFO.send(messages[0], 5);
        }

        MainMenuScreen2.getServer(this.owner).closeScreen();
    }

    private static char[] prepare(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x30;
        }
        return chars;
    }

    private static String decode(int key, char[] chars) {
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 96;
                    break;
                case 1:
                    mask = 8;
                    break;
                case 2:
                    mask = 88;
                    break;
                case 3:
                    mask = 83;
                    break;
                case 4:
                    mask = 4;
                    break;
                case 5:
                    mask = 67;
                    break;
                default:
                    mask = 48;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}

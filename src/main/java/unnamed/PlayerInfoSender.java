package unnamed;

class PlayerInfoSender implements PostProcessor {
    final MainMenuScreen2 owner;

    private static final String[] labels;

    static {
        String[] parts = new String[2];
        int index = 0;
        String str = "";
        int end = "".length();
        char maxOffset = '\u0004';
        int i = -1;
        while (true) {
            i++;
            parts[index++] = xorDecode(67, toChars(str.substring(i, i + maxOffset)));
            if ((i += maxOffset) >= end) {
                break;
            }
            maxOffset = str.charAt(i);
        }
        labels = parts;
    }

    PlayerInfoSender(MainMenuScreen2 owner) {
        this.owner = owner;
    }

    @Override
    public void handle(Stateful data) {
        int ind = 0;
        int[] whatever = CreativeListener.getFlags();

        if (Client.getInstance().isSettingEnabled()) {
            MainMenuScreen2.getServer(owner).player.sendChatMessage(labels[ind++]);
            if (whatever == null) {

                PacketType.PLAYER_INFO.send(labels[ind++], 5);
            }
        } else {

            PacketType.PLAYER_INFO.send(labels[1], 5);
        }
        MainMenuScreen2.getServer(owner).close();
    }

    private static char[] toChars(final String arg) {
        final char[] chars = arg.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 89;
        }
        return chars;
    }

    private static String xorDecode(final int key, final char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 110;
                    break;
                case 1:
                    mask = 4;
                    break;
                case 2:
                    mask = 87;
                    break;
                case 3:
                    mask = 3;
                    break;
                case 4:
                    mask = 85;
                    break;
                case 5:
                    mask = 75;
                    break;
                default:
                    mask = 89;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }

}

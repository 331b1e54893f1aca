package unnamed;

class ResponseCountSender implements PostProcessor {

    final FilteredListScreen network;
    private final ConfigEntry2 countSource;

    private static final String[] labels;

    static {
        String[] parts = new String[2];
        int index = 0;
        String str = "";
        int end = "".length();
        char maxOffset = '\u0002';
        int i = -1;
        while (true) {
            i++;
            parts[index++] = xorDecode(65, toChars(str.substring(i, i + maxOffset)));
            if ((i += maxOffset) >= end) {
                break;
            }
            maxOffset = str.charAt(i);
        }
        labels = parts;
    }

    ResponseCountSender(FilteredListScreen network, ConfigEntry2 countSource) {
        this.network = network;
        this.countSource = countSource;
    }

    @Override
    public void handle(Stateful data) {
        network.getClient().close();

        new ListenerBuilder()
            .setName(labels[1])
            .putProperty(labels[0], this.countSource.getPriority())
            .register();
    }

    private static char[] toChars(final String arg) {
        final char[] chars = arg.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 21;
        }
        return chars;
    }

    private static String xorDecode(final int key, final char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 35;
                    break;
                case 1:
                    mask = 17;
                    break;
                case 2:
                    mask = 55;
                    break;
                case 3:
                    mask = 60;
                    break;
                case 4:
                    mask = 14;
                    break;
                case 5:
                    mask = 63;
                    break;
                default:
                    mask = 21;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}

package unnamed;

import java.util.HashMap;
import java.util.TimerTask;

class SaveTask extends TimerTask {

    final MetricsReporter owner;
    private static final String label;
    private static final String[] keys;

    // Decodes the packed key table.
    static {
        String[] decoded = new String[3];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u000b';
        int position = -1;

        while (true) {
            ++position;
            String value = decodeString(5, decodeChars(packed.substring(position, position + chunkLength)));
            decoded[count++] = value;
            if ((position += chunkLength) >= packedLength) {
                break;
            }

            chunkLength = packed.charAt(position);
        }

        keys = decoded;
        label = keys[0];
    }

    SaveTask(MetricsReporter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (MetricsReporter.getListener(this.owner).isSnooperEnabled()) {
            HashMap data;
            synchronized (MetricsReporter.getLock(this.owner)) {
                data = new HashMap(MetricsReporter.getArgumentData(this.owner));
                if (MetricsReporter.getCounter(this.owner) == 0) {
                    data.putAll(MetricsReporter.getPropertyData(this.owner));
                }

                data.put(keys[2], MetricsReporter.nextCounter(this.owner));
                data.put(keys[1], MetricsReporter.readSessionId(this.owner));
            }

            HttpHelper2.postForm(MetricsReporter.getServerUrl(this.owner), data, true);
        }

    }

    private static final char[] decodeChars(String text) {
        char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ 78);
        }

        return chars;
    }

    private static final String decodeString(int key, char[] chars) {
        for (int index = 0; index < chars.length; index++) {
            char value = chars[index];
            switch (index % 7) {
                case 0:
                    value = (char) (value ^ key ^ 81);
                    break;
                case 1:
                    value = (char) (value ^ key ^ 48);
                    break;
                case 2:
                    value = (char) (value ^ key ^ 56);
                    break;
                case 3:
                    value = (char) (value ^ key ^ 48);
                    break;
                case 4:
                    value = (char) (value ^ key ^ 56);
                    break;
                case 5:
                    value = (char) (value ^ key ^ 69);
                    break;
                default:
                    value = (char) (value ^ key ^ 78);
            }

            chars[index] = value;
        }

        return new String(chars).intern();
    }
}

package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class RecordListLoader implements ActionHandler3 {
    private static final String[] strings;

    private static char[] splitChars(final String string) {
        final char[] charArray = string.toCharArray();
        if (charArray.length < 2) {
            charArray[0] ^= 0x60;
        }
        return charArray;
    }

    private static String decodeString(final int key, final char[] array) {
        for (int length = array.length, i = 0; i < length; ++i) {
            final char c = array[i];
            int step = 0;
            switch (i % 7) {
                case 0: {
                    step = 53;
                    break;
                }
                case 1: {
                    step = 125;
                    break;
                }
                case 2: {
                    step = 2;
                    break;
                }
                case 3: {
                    step = 100;
                    break;
                }
                case 4: {
                    step = 113;
                    break;
                }
                case 5: {
                    step = 116;
                    break;
                }
                default: {
                    step = 96;
                    break;
                }
            }
            array[i] = (char)(c ^ (key ^ step));
        }
        return new String(array).intern();
    }

    static {
        final String[] decoded = new String[7];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        char chunkLength = '\n';
        int offset = -1;
        int key = 61;
        boolean lastBlock = false;
        // each chunk is prefixed by its length; two packed blocks use different keys
        while (true) {
            ++offset;
            final String chunk = packed.substring(offset, offset + chunkLength);
            decoded[count++] = decodeString(key, splitChars(chunk));
            offset += chunkLength;
            if (offset < packedLength) {
                chunkLength = packed.charAt(offset);
                continue;
            }
            if (lastBlock) {
                break;
            }
            packed = "";
            packedLength = packed.length();
            chunkLength = '\u0004';
            offset = -1;
            key = 5;
            lastBlock = true;
        }
        strings = decoded;
    }

    @Override
    public void handle(final JsonStore jsonStore) {
        final int count = (int)jsonStore.getDouble(RecordListLoader.strings[4]);
        final String token = Session2.getToken();
        final List<ConnectionProfile> records = Lists.newArrayList();
        int index = 0;
        // without a token the first record is read before the bound is checked
        boolean checkBound = token != null;
        while (true) {
            if (checkBound) {
                if (index >= count) {
                    Session2.getRecordStore().setRecords(records);
                    return;
                }
                checkBound = false;
                continue;
            }
            final String name = jsonStore.getString(RecordListLoader.strings[6] + index + RecordListLoader.strings[2]);
            final String title = jsonStore.getString(RecordListLoader.strings[0] + index + RecordListLoader.strings[3]);
            final TaskRunner2 left = TaskRunner2.parse(jsonStore.getString(RecordListLoader.strings[0] + index + RecordListLoader.strings[1]));
            final TaskRunner2 right = TaskRunner2.parse(jsonStore.getString(RecordListLoader.strings[0] + index + RecordListLoader.strings[5]));
            if (name != null && title != null && right != null && left != null) {
                final ConnectionProfile connectionProfile = new ConnectionProfile();
                connectionProfile.setFirstText(name);
                connectionProfile.setSecondText(title);
                connectionProfile.setFirstRunner(left);
                connectionProfile.setSecondRunner(right);
                records.add(connectionProfile);
            }
            ++index;
            checkBound = true;
        }
    }
}

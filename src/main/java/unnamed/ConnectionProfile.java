package unnamed;

import lombok.Getter;
import lombok.Setter;

public class ConnectionProfile {

    @Getter
    @Setter
    private String firstText;

    @Getter
    @Setter
    private String secondText;

    @Getter
    @Setter
    private TaskRunner2 firstRunner;

    @Getter
    @Setter
    private TaskRunner2 secondRunner;

    @Getter
    @Setter
    private Viewable viewable;

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ConnectionProfile)) {
            return false;
        }
        ConnectionProfile other = (ConnectionProfile) o;
        if (!other.canEqual(this)) {
            return false;
        }
        String thisFirstText = getFirstText();
        String otherFirstText = other.getFirstText();
        if (thisFirstText == null ? otherFirstText != null : !thisFirstText.equals(otherFirstText)) {
            return false;
        }
        String thisSecondText = getSecondText();
        String otherSecondText = other.getSecondText();
        if (thisSecondText == null ? otherSecondText != null : !thisSecondText.equals(otherSecondText)) {
            return false;
        }
        TaskRunner2 thisFirstRunner = getFirstRunner();
        TaskRunner2 otherFirstRunner = other.getFirstRunner();
        if (thisFirstRunner == null ? otherFirstRunner != null : !thisFirstRunner.equals(otherFirstRunner)) {
            return false;
        }
        TaskRunner2 thisSecondRunner = getSecondRunner();
        TaskRunner2 otherSecondRunner = other.getSecondRunner();
        if (thisSecondRunner == null ? otherSecondRunner != null : !thisSecondRunner.equals(otherSecondRunner)) {
            return false;
        }
        Viewable thisViewable = getViewable();
        Viewable otherViewable = other.getViewable();
        if (thisViewable == null ? otherViewable != null : !thisViewable.equals(otherViewable)) {
            return false;
        }
        return true;
    }

    protected boolean canEqual(Object o) {
        return o instanceof ConnectionProfile;
    }

    @Override
    public int hashCode() {
        String state = StateHolder.getState();
        int result = 1;
        String thisFirstText = getFirstText();
        result = result * 59 + (thisFirstText == null ? 43 : thisFirstText.hashCode());
        String thisSecondText = getSecondText();
        result = result * 59 + (thisSecondText == null ? 43 : thisSecondText.hashCode());
        TaskRunner2 thisFirstRunner = getFirstRunner();
        result = result * 59 + (thisFirstRunner == null ? 43 : thisFirstRunner.hashCode());
        TaskRunner2 thisSecondRunner = getSecondRunner();
        result = result * 59 + (thisSecondRunner == null ? 43 : thisSecondRunner.hashCode());
        Viewable thisViewable = getViewable();
        result = result * 59 + (thisViewable == null ? 43 : thisViewable.hashCode());
        // counts the calls made while no state is set
        if (state == null) {
            int count = StateCounter.getCount();
            count++;
            StateCounter.setCount(count);
        }
        return result;
    }

    @Override
    public String toString() {
        return labels[4] + getFirstText() +
                labels[0] + getSecondText() +
                labels[1] + getFirstRunner() +
                labels[2] + getSecondRunner() +
                labels[3] + getViewable() +
                "";
    }

    private static final String[] labels;

    static {
        String[] strings = new String[5];
        int idx = 0;
        String source = "";
        int srcLen = source.length();
        char segLen = '\f';
        int pos = -1;
        outer:
        while (true) {
            int key = '\u0013';
            pos++;
            String segment = source.substring(pos, pos + segLen);
            int state = -1;
            while (true) {
                String decoded = decodeString(key, toXorChars(segment));
                switch (state) {
                    case 0:
                        strings[idx++] = decoded;
                        pos += segLen;
                        if (pos < srcLen) {
                            segLen = source.charAt(pos);
                            break;
                        }
                        labels = strings;
                        break outer;
                    default:
                        strings[idx++] = decoded;
                        pos += segLen;
                        if (pos < srcLen) {
                            segLen = source.charAt(pos);
                            continue outer;
                        }
                        source = "";
                        srcLen = source.length();
                        segLen = '\u000f';
                        pos = -1;
                        break;
                }
                key = '<';
                pos++;
                segment = source.substring(pos, pos + segLen);
                state = 0;
            }
        }
    }

    private static char[] toXorChars(String s){
        char[] chars = s.toCharArray();
        if(chars.length < 2){
            chars[0] ^= 'v';
        }
        return chars;
    }

    private static String decodeString(int magicKey, char[] encoded){
        for(int i = 0, m = encoded.length;i < m;i++){
            int key;
            switch(i % 7){
                case 0 -> key = '\u0010';
                case 1 -> key = '~';
                case 2 -> key = '_';
                case 3 -> key = 'i';
                case 4 -> key = 'k';
                case 5 -> key = 0x16;
                default -> key = 'v';
            }
            encoded[i] ^= key ^ magicKey;
        }
        return new String(encoded).intern();
    }
}

package unnamed;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public abstract class Item3 {

    private String label;

    private NamedVector style;
    private int index;
    private RenderType kind;
    private static FlowMarker[] markers;
    private static final String[] STRINGS;

    static {
        String[] strings = new String[4];
        int count = 0;
        FlowMarker[] initialMarkers = new FlowMarker[2];
        String packed = "";
        int length = "".length();
        setMarkers(initialMarkers);
        char chunk = '\u000f';
        int pos = -1;
        // Each block is a run of chunks, every chunk after the first prefixed by its length
        while (true) {
            pos++;
            strings[count++] = decode(48, prepare(packed.substring(pos, pos + chunk)));
            if ((pos += chunk) >= length) {
                break;
            }
            chunk = packed.charAt(pos);
        }
        packed = "";
        length = "".length();
        chunk = '\t';
        pos = -1;
        while (true) {
            pos++;
            strings[count++] = decode(88, prepare(packed.substring(pos, pos + chunk)));
            if ((pos += chunk) >= length) {
                break;
            }
            chunk = packed.charAt(pos);
        }
        STRINGS = strings;
    }

    public Item3(String label, NamedVector style, int index, RenderType kind) {
        this.label = label;
        this.style = style;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Item3)) {
            return false;
        }
        Item3 other = (Item3) o;
        if (!other.canEqual(this)) {
            return false;
        }
        if (getIndex() != other.getIndex()) {
            return false;
        }
        String thisLabel = getLabel();
        String otherLabel = other.getLabel();
        if (thisLabel == null ? otherLabel != null : !thisLabel.equals(otherLabel)) {
            return false;
        }
        NamedVector thisStyle = getStyle();
        NamedVector otherStyle = other.getStyle();
        if (thisStyle == null ? otherStyle != null : !thisStyle.equals(otherStyle)) {
            return false;
        }
        RenderType thisKind = getKind();
        RenderType otherKind = other.getKind();
        if (thisKind == null ? otherKind != null : !thisKind.equals(otherKind)) {
            return false;
        }
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof Item3;
    }

    @Override
    public int hashCode() {
        FlowMarker[] currentMarkers = getMarkers();
        int result = 1 * 59 + getIndex();
        String thisLabel = getLabel();
        result = result * 59 + (thisLabel == null ? 43 : thisLabel.hashCode());
        NamedVector thisStyle = getStyle();
        result = result * 59 + (thisStyle == null ? 43 : thisStyle.hashCode());
        RenderType thisKind = getKind();
        result = result * 59 + (thisKind == null ? 43 : thisKind.hashCode());
        if (currentMarkers == null) {
            int counter = FlowMarker.getCounter();
            counter++;
            FlowMarker.setCounter(counter);
        }
        return result;
    }

    @Override
    public String toString() {
        String[] strings = STRINGS;
        return new StringBuilder(strings[1]).append(getLabel()).append(strings[3]).append(getStyle()).append(strings[2])
                .append(getIndex()).append(strings[0]).append(getKind()).append("").toString();
    }

    public static void setMarkers(FlowMarker[] markers) {
        Item3.markers = markers;
    }

    public static FlowMarker[] getMarkers() {
        return markers;
    }

    private static Entity[] registry;

    public static void setRegistry(Entity[] registry) {
        Item3.registry = registry;
    }

    public static Entity[] getRegistry() {
        return registry;
    }

    private static char[] prepare(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x20;
        }
        return chars;
    }

    private static String decode(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 62;
                    break;
                case 1:
                    mask = 95;
                    break;
                case 2:
                    mask = 56;
                    break;
                case 3:
                    mask = 64;
                    break;
                case 4:
                    mask = 16;
                    break;
                case 5:
                    mask = 120;
                    break;
                default:
                    mask = 32;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }

}

package unnamed;

import lombok.Getter;
import lombok.Setter;

public class LabeledBox {


    private static int[] sharedBuffer;
    private static final String[] strings;


    @Setter
    @Getter
    private int originX;
    @Setter
    @Getter
    private int originY;
    @Setter
    @Getter
    private int width;
    @Setter
    @Getter
    private String label;
    @Setter
    @Getter
    private int height;
    @Setter
    @Getter
    private int depth;
    @Setter
    @Getter
    private boolean visible;


    @Override
    public boolean equals(Object other) {

        if (other == this) {
            return true;
        } else if (!(other instanceof LabeledBox)) {
            return false;
        } else {
            LabeledBox box = (LabeledBox) other;
            if (!box.canEqual(this)) {
                return false;
            } else if (this.getOriginX() != box.getOriginX()) {
                return false;
            } else if (this.getOriginY() != box.getOriginY()) {
                return false;
            } else if (this.getWidth() != box.getWidth()) {
                return false;
            } else if (this.getHeight() != box.getHeight()) {
                return false;
            } else if (this.getDepth() != box.getDepth()) {
                return false;
            } else if (this.isVisible() != box.isVisible()) {
                return false;
            } else {
                String thisLabel = this.getLabel();
                String otherLabel = box.getLabel();
                if (thisLabel == null) {
                    if (otherLabel != null) {
                        return false;
                    }
                } else if (!thisLabel.equals(otherLabel)) {
                    return false;
                }

                return true;
            }
        }
    }

    protected boolean canEqual(Object other) {
        return other instanceof LabeledBox;
    }

    @Override
    public int hashCode() {
        final int prime = 59;
        int result = 1;
        result = result * prime + this.getOriginX();
        result = result * prime + this.getOriginY();
        result = result * prime + this.getWidth();
        result = result * prime + this.getHeight();
        result = result * prime + this.getDepth();
        result = result * prime + (this.isVisible() ? 79 : 97);
        String labelValue = this.getLabel();
        result = result * prime + (labelValue == null ? 43 : labelValue.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return (new StringBuilder(strings[5])).append(this.getOriginX()).append(strings[2]).append(this.getOriginY()).append(strings[6]).append(this.getWidth()).append(strings[1]).append(this.getLabel()).append(strings[3]).append(this.getHeight()).append(strings[0]).append(this.getDepth()).append(strings[4]).append(this.isVisible()).append("").toString();
    }

    public static void setSharedBuffer(int[] buffer) {
        sharedBuffer = buffer;
    }

    public static int[] getSharedBuffer() {
        return sharedBuffer;
    }

    private static char[] prepare(String text) {
        char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x66;
        }

        return chars;
    }

    private static String decrypt(int seed, char[] chars) {
        int length = chars.length;
        int index = 0;

        while (length > index) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 105;
                    break;
                case 1:
                    mask = 123;
                    break;
                case 2:
                    mask = 31;
                    break;
                case 3:
                    mask = 113;
                    break;
                case 4:
                    mask = 12;
                    break;
                case 5:
                    mask = 125;
                    break;
                default:
                    mask = 102;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (seed ^ mask));

            ++index;
        }

        return new String(chars).intern();
    }

    static {
        String[] decoded = new String[7];
        int decodedCount = 0;
        String packed = "";
        int packedLength = "".length();
        int[] buffer = new int[1];
        char chunk = '\u000e';
        setSharedBuffer(buffer);
        int pos = -1;
        outer: while (true) {
            int seed = 82;
            pos++;
            String part = packed.substring(pos, pos + chunk);
            int stage = -1;
            while (true) {
                String text = decrypt(seed, prepare(part));
                switch (stage) {
                    case 0:
                        decoded[decodedCount++] = text;
                        if ((pos += chunk) < packedLength) {
                            chunk = packed.charAt(pos);
                            break;
                        }
                        strings = decoded;
                        break outer;
                    default:
                        decoded[decodedCount++] = text;
                        if ((pos += chunk) < packedLength) {
                            chunk = packed.charAt(pos);
                            continue outer;
                        }
                        packed = "";
                        packedLength = "".length();
                        chunk = '\u000f';
                        pos = -1;
                        break;
                }
                seed = 83;
                pos++;
                part = packed.substring(pos, pos + chunk);
                stage = 0;
            }
        }
    }
}

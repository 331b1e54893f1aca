package unnamed;

import java.awt.Color;

import org.lwjgl.input.Mouse;

public class Slider {
    private int position;
    private boolean visible;
    private ChatColor fill;
    private int segments;
    private int value;
    private int left;
    private float minX;
    private float maxX;
    private float thumbX;
    private float thumbWidth;
    private float width;
    private boolean dragging;
    private int dragOrigin;
    private int dragAnchor;
    private int step;
    private final Color background = new Color(0, 0, 0, 65);
    private static final String[] LABELS;

    // Builds the toString labels from the packed table.
    static {
        String[] decoded = new String[16];
        int count = 0;
        String packed = "";
        int packedLength = ""
                .length();
        char chunkLength = '\u0007';
        int offset = -1;
        outer: while (true) {
            int key = 99;
            offset++;
            String chunk = packed.substring(offset, offset + chunkLength);
            int stage = -1;
            while (true) {
                String plain = decode(key, toMaskedChars(chunk));
                switch (stage) {
                    case 0:
                        decoded[count++] = plain;
                        if ((offset += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(offset);
                            break;
                        }
                        LABELS = decoded;
                        break outer;
                    default:
                        decoded[count++] = plain;
                        if ((offset += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(offset);
                            continue outer;
                        }
                        packed = "";
                        packedLength = ""
                                .length();
                        chunkLength = '\u0007';
                        offset = -1;
                        break;
                }
                key = 77;
                offset++;
                chunk = packed.substring(offset, offset + chunkLength);
                stage = 0;
            }
        }
    }

    public Slider(int left, int minX, int maxX, float width, int pos, int segments, int value) {
        this.left = left;
        this.thumbWidth = (maxX - minX) * ((float) value / segments > 1 ? 1 : (float) value / segments);
        this.minX = minX;
        this.maxX = maxX - this.thumbWidth;
        this.width = width;
        this.position = pos;
        this.segments = segments == 0 ? 1 : segments;
        this.value = value;
        this.dragging = false;
        this.thumbX = minX;
        this.step = 1;
        this.visible = false;
        this.fill = null;
    }

    public Slider(int left, int minX, int maxX, float width, int pos, int segments, int value, int step) {
        this.left = left;
        this.thumbWidth = (maxX - minX) * ((float) value / segments > 1 ? 1 : (float) value / segments);
        this.minX = minX;
        this.maxX = maxX - this.thumbWidth;
        this.width = width;
        this.position = pos;
        this.segments = segments == 0 ? 1 : segments;
        this.value = value;
        this.dragging = false;
        this.thumbX = minX;
        this.step = step;
        this.visible = false;
        this.fill = null;
    }

    public int getSnappedPosition() {
        return position / step * step;
    }

    public void updateLayout(int left, int minX, int maxX, int segments, int step) {
        this.left = left;
        this.thumbWidth = (maxX - minX) * ((float) value / segments > 1 ? 1 : (float) value / segments);
        this.minX = minX;
        this.maxX = maxX - this.thumbWidth;
        this.segments = segments == 0 ? 1 : segments;
        this.step = step;
    }

    public void mouseReleased(int x, int y) {
        if (dragging) dragging = false;
    }

    public void mousePressed(int x, int y) {
        if (x >= left && y >= thumbX && x <= left + width && y <= thumbX + thumbWidth) {
            dragging = true;
            dragOrigin = y;
            dragAnchor = (int) thumbX;
        }
    }

    public void render(GuiDrawUtils rect, int mouseX, int mouseY) {
        if (visible) GuiDrawUtils.drawRectColorF(
                left, minX,
                left + width, maxX + thumbWidth,
                fill == null ? background.getRGB() : fill.getBackgroundColor().getRGB()
        );

        GuiDrawUtils.drawRectColorF(
                left, thumbX,
                left + width, thumbX + thumbWidth,
                dragging || (mouseX >= left && mouseY >= thumbX && mouseX <= left + width && mouseY <= thumbX + thumbWidth) ?
                        Integer.MAX_VALUE : fill == null ? Integer.MIN_VALUE : fill.getForegroundColor().getRGB()
        );

        if (dragging) {
            int i1 = mouseY + (dragAnchor - dragOrigin);
            thumbX = i1 > maxX ? maxX : i1 < minX ? minX : i1;
            position = (int) ((thumbX - minX) / (maxX - minX) * segments);
        }
    }

    public void handleMouseWheel() {
        int wheel = Mouse.getEventDWheel();
        if (wheel > 0) {
            if (position > 0) {
                position--;
            }
        }
        if (wheel < 0) {
            if (position < segments - 1) {
                position++;
            }
        }
        thumbX = (float) (minX + (double) position / segments * (maxX - minX));
    }

    public boolean isVisible() {
        return visible;
    }

    public ChatColor getFill() {
        return fill;
    }

    public int getSegments() {
        return segments;
    }

    public int getValue() {
        return value;
    }

    public int getLeft() {
        return left;
    }

    public float getMinX() {
        return minX;
    }

    public float getMaxX() {
        return maxX;
    }

    public float getThumbX() {
        return thumbX;
    }

    public float getThumbWidth() {
        return thumbWidth;
    }

    public float getWidth() {
        return width;
    }

    public boolean isDragging() {
        return dragging;
    }

    public int getDragOrigin() {
        return dragOrigin;
    }

    public int getDragAnchor() {
        return dragAnchor;
    }

    public int getStep() {
        return step;
    }

    public Color getBackground() {
        return background;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setFill(ChatColor fill) {
        this.fill = fill;
    }

    public void setSegments(int segments) {
        this.segments = segments;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public void setMinX(float minX) {
        this.minX = minX;
    }

    public void setMaxX(float maxX) {
        this.maxX = maxX;
    }

    public void setThumbX(float thumbX) {
        this.thumbX = thumbX;
    }

    public void setThumbWidth(float thumbWidth) {
        this.thumbWidth = thumbWidth;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setDragging(boolean dragging) {
        this.dragging = dragging;
    }

    public void setDragOrigin(int dragOrigin) {
        this.dragOrigin = dragOrigin;
    }

    public void setDragAnchor(int dragAnchor) {
        this.dragAnchor = dragAnchor;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof Slider)) return false;
        final Slider other = (Slider) o;
        if (!other.canEqual((Object) this)) return false;
        if (this.getSnappedPosition() != other.getSnappedPosition()) return false;
        if (this.isVisible() != other.isVisible()) return false;
        if (this.getSegments() != other.getSegments()) return false;
        if (this.getValue() != other.getValue()) return false;
        if (this.getLeft() != other.getLeft()) return false;
        if (Float.compare(this.getMinX(), other.getMinX()) != 0) return false;
        if (Float.compare(this.getMaxX(), other.getMaxX()) != 0) return false;
        if (Float.compare(this.getThumbX(), other.getThumbX()) != 0) return false;
        if (Float.compare(this.getThumbWidth(), other.getThumbWidth()) != 0) return false;
        if (Float.compare(this.getWidth(), other.getWidth()) != 0) return false;
        if (this.isDragging() != other.isDragging()) return false;
        if (this.getDragOrigin() != other.getDragOrigin()) return false;
        if (this.getDragAnchor() != other.getDragAnchor()) return false;
        if (this.getStep() != other.getStep()) return false;
        final Object this$fill = this.getFill();
        final Object other$fill = other.getFill();
        if (this$fill == null ? other$fill != null : !this$fill.equals(other$fill)) return false;
        final Object this$background = this.getBackground();
        final Object other$background = other.getBackground();
        if (this$background == null ? other$background != null : !this$background.equals(other$background))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof Slider;
    }

    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getSnappedPosition();
        result = result * PRIME + (this.isVisible() ? 79 : 97);
        result = result * PRIME + this.getSegments();
        result = result * PRIME + this.getValue();
        result = result * PRIME + this.getLeft();
        result = result * PRIME + Float.floatToIntBits(this.getMinX());
        result = result * PRIME + Float.floatToIntBits(this.getMaxX());
        result = result * PRIME + Float.floatToIntBits(this.getThumbX());
        result = result * PRIME + Float.floatToIntBits(this.getThumbWidth());
        result = result * PRIME + Float.floatToIntBits(this.getWidth());
        result = result * PRIME + (this.isDragging() ? 79 : 97);
        result = result * PRIME + this.getDragOrigin();
        result = result * PRIME + this.getDragAnchor();
        result = result * PRIME + this.getStep();
        final Object $fill = this.getFill();
        result = result * PRIME + ($fill == null ? 43 : $fill.hashCode());
        final Object $background = this.getBackground();
        result = result * PRIME + ($background == null ? 43 : $background.hashCode());
        return result;
    }

    public String toString() {
        String[] labels = Slider.LABELS;
        return new StringBuilder(labels[15])
                .append(this.getSnappedPosition())
                .append(labels[6]).append(this.isVisible())
                .append(labels[8]).append(this.getFill())
                .append(labels[9]).append(this.getSegments())
                .append(labels[13]).append(this.getValue())
                .append(labels[3]).append(this.getLeft())
                .append(labels[2]).append(this.getMinX())
                .append(labels[0]).append(this.getMaxX())
                .append(labels[14]).append(this.getThumbX())
                .append(labels[4]).append(this.getThumbWidth())
                .append(labels[7]).append(this.getWidth())
                .append(labels[11]).append(this.isDragging())
                .append(labels[5]).append(this.getDragOrigin())
                .append(labels[1]).append(this.getDragAnchor())
                .append(labels[10]).append(this.getStep())
                .append(labels[12]).append(this.getBackground())
                .append("")
                .toString();
    }

    private static char[] toMaskedChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0xf;
        }
        return chars;
    }

    private static String decode(int key, char[] chars) {
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 29;
                    break;
                case 1:
                    mask = 63;
                    break;
                case 2:
                    mask = 67;
                    break;
                case 3:
                    mask = 69;
                    break;
                case 4:
                    mask = 39;
                    break;
                case 5:
                    mask = 63;
                    break;
                default:
                    mask = 15;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}

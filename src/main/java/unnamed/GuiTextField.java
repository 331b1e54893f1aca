package unnamed;

import org.apache.commons.lang3.StringUtils;
import org.lwjgl.opengl.GL11;

public class GuiTextField extends GuiDrawUtils {
    public final GlyphTextRenderer font;
    public final int x;
    public final int y;
    public final int width;
    public final int height;
    public String text = "";
    public int maxLength = 32;
    public int cursorCounter;
    public boolean enableBackground = true;
    private boolean focusable = true;
    public boolean borderless = false;
    public boolean focused;
    public boolean enabled = true;
    public int scrollOffset;
    public int cursorPosition;
    public int selectionEnd;
    public int enabledColor = 14737632;
    public int disabledColor = 7368816;
    private boolean visible = true;
    private static final String decodedString = decodeString(91, toCharArray(""));
    /**
     * When set, the cursor blink counter stops advancing.
     */
    public boolean frozen = false;
    public boolean passwordMode = false;

    public GuiTextField(GlyphTextRenderer renderer, int x, int y, int width, int height) {
        this.font = renderer;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void tick() {
        if (!this.frozen) {
            ++this.cursorCounter;
        }
    }

    public void setText(String text) {
        int bl = GuiDrawUtils.getRenderMode();
        if (text.length() > this.maxLength) {
            this.text = text.substring(0, this.maxLength);
            if (bl != 0) {
                this.text = text;
            }
        } else {
            this.text = text;
        }
        this.setCursorPositionEnd();
    }

    public String getText() {
        return this.text;
    }

    public String getSelectedText() {
        int i = this.cursorPosition < this.selectionEnd ? this.cursorPosition : this.selectionEnd;
        int j = this.cursorPosition < this.selectionEnd ? this.selectionEnd : this.cursorPosition;
        return this.text.substring(i, j);
    }

    public void writeText(String text) {
        String s = "";
        int bl = GuiDrawUtils.getRenderMode();
        text = FileNameSanitizer.stripInvalid(text);
        int i = this.cursorPosition < this.selectionEnd ? this.cursorPosition : this.selectionEnd;
        int j = this.cursorPosition < this.selectionEnd ? this.selectionEnd : this.cursorPosition;
        int k = this.maxLength - this.text.length() - (i - this.selectionEnd);
        int l = 0;
        if (this.text.length() > 0) {
            s = String.valueOf(s) + this.text.substring(0, i);
        }
        if (k < text.length()) {
            s = String.valueOf(s) + text.substring(0, k);
            l = k;
            if (bl != 0) {
                s = String.valueOf(s) + text;
                l = text.length();
            }
        } else {
            s = String.valueOf(s) + text;
            l = text.length();
        }
        if (this.text.length() > 0 && j < this.text.length()) {
            s = String.valueOf(s) + this.text.substring(j);
        }
        this.text = s;
        this.moveCursorBy(i - this.selectionEnd + l);
    }

    public void deleteWords(int num) {
        int bl = GuiDrawUtils.getTextOffset();
        if (this.text.length() != 0) {
            if (this.selectionEnd != this.cursorPosition) {
                this.writeText("");
                if (bl != 0) return;
            }
            this.deleteFromCursor(this.getNthWordFromCursor(num) - this.cursorPosition);
        }
    }

    public void deleteFromCursor(int num) {
        int bl = GuiDrawUtils.getRenderMode();
        if (this.text.length() != 0) {
            if (this.selectionEnd != this.cursorPosition) {
                this.writeText("");
                if (bl == 0) return;
            }
            boolean bl2 = num < 0;
            int i = bl2 ? this.cursorPosition + num : this.cursorPosition;
            int j = bl2 ? this.cursorPosition : this.cursorPosition + num;
            String s = "";
            if (i >= 0) {
                s = this.text.substring(0, i);
            }
            if (j < this.text.length()) {
                s = String.valueOf(s) + this.text.substring(j);
            }
            this.text = s;
            if (bl2) {
                this.moveCursorBy(num);
            }
        }
    }

    public int getNthWordFromCursor(int numWords) {
        return this.getNthWordFromPos(numWords, this.getCursorPosition());
    }

    public int getNthWordFromPos(int pWord, int pCursor) {
        return this.getWordPosition(pWord, pCursor, true);
    }

    /**
     * Moves from the given position over the given number of words; a negative count moves backwards.
     */
    public int getWordPosition(int pWord, int pCursor, boolean pSkipWs) {
        int i = GuiDrawUtils.getTextOffset();
        int j = pCursor;
        boolean flag = pWord < 0;
        int m = Math.abs(pWord);
        int n = 0;
        boolean checkCount = i != 0;
        while (true) {
            if (checkCount) {
                if (n >= m) {
                    return j;
                }
                checkCount = false;
                continue;
            }
            step: {
                if (flag) {
                    boolean atSpaces = i != 0;
                    backward: while (true) {
                        if (atSpaces) {
                            boolean scanning;
                            if (pSkipWs && j > 0) {
                                if (this.text.charAt(j - 1) == ' ') {
                                    atSpaces = false;
                                    continue;
                                }
                                scanning = i != 0;
                            } else {
                                scanning = true;
                            }
                            while (true) {
                                if (scanning) {
                                    if (j <= 0) {
                                        break;
                                    }
                                    if (this.text.charAt(j - 1) == ' ') {
                                        if (i == 0) {
                                            break backward;
                                        }
                                        break;
                                    }
                                    scanning = false;
                                } else {
                                    --j;
                                    scanning = true;
                                }
                            }
                            break step;
                        }
                        --j;
                        atSpaces = true;
                    }
                }
                int k1 = this.text.length();
                j = this.text.indexOf(32, j);
                boolean skipping;
                if (j == -1) {
                    j = k1;
                    if (i != 0) {
                        break step;
                    }
                    skipping = false;
                } else {
                    skipping = true;
                }
                while (true) {
                    if (skipping) {
                        if (pSkipWs && j < k1 && this.text.charAt(j) == ' ') {
                            skipping = false;
                            continue;
                        }
                        break;
                    }
                    ++j;
                    skipping = true;
                }
            }
            ++n;
            checkCount = true;
        }
    }

    public void moveCursorBy(int pOffset) {
        this.setCursorPosition(this.selectionEnd + pOffset);
    }

    public void setCursorPosition(int pPos) {
        this.cursorPosition = pPos;
        int j = this.text.length();
        if (this.cursorPosition < 0) {
            this.cursorPosition = 0;
        }
        if (this.cursorPosition > j) {
            this.cursorPosition = j;
        }
        this.setSelectionEnd(this.cursorPosition);
    }

    public void setCursorPositionZero() {
        this.setCursorPosition(0);
    }

    public void setCursorPositionEnd() {
        this.setCursorPosition(this.text.length());
    }

    public boolean textboxKeyTyped(char pCodePoint, int pKeyCode) {
        int bl = GuiDrawUtils.getTextOffset();
        if (!this.focused) {
            return false;
        }
        switch (pCodePoint) {
            default: {
                break;
            }
            case '\u0001': {
                this.setCursorPositionEnd();
                this.setSelectionEnd(0);
                return true;
            }
            case '\u0003': {
                WidgetScreen.setClipboardText(this.getSelectedText());
                return true;
            }
            case '\u0018': {
                WidgetScreen.setClipboardText(this.getSelectedText());
                if (this.enabled) {
                    this.writeText("");
                }
                return true;
            }
            case '\u0016': {
                if (this.enabled) {
                    this.writeText(WidgetScreen.getClipboardText());
                }
                return true;
            }
        }
        switch (pKeyCode) {
            default: {
                break;
            }
            case 14: {
                if (WidgetScreen.isSuperKeyDown()) {
                    if (!this.enabled) return true;
                    this.deleteWords(-1);
                    if (bl != 0) return true;
                }
                if (this.enabled) {
                    this.deleteFromCursor(-1);
                }
                return true;
            }
            case 211: {
                if (WidgetScreen.isSuperKeyDown()) {
                    if (!this.enabled) return true;
                    this.deleteWords(1);
                    if (bl != 0) return true;
                }
                if (this.enabled) {
                    this.deleteFromCursor(1);
                }
                return true;
            }
            case 203: {
                if (WidgetScreen.isShiftKeyDown()) {
                    if (WidgetScreen.isSuperKeyDown()) {
                        this.setSelectionEnd(this.getNthWordFromPos(-1, this.getSelectionEnd()));
                        if (bl != 0) return true;
                    }
                    this.setSelectionEnd(this.getSelectionEnd() - 1);
                    if (bl != 0) return true;
                }
                if (WidgetScreen.isSuperKeyDown()) {
                    this.setCursorPosition(this.getNthWordFromCursor(-1));
                    if (bl != 0) return true;
                }
                this.moveCursorBy(-1);
                return true;
            }
            case 205: {
                if (WidgetScreen.isShiftKeyDown()) {
                    if (WidgetScreen.isSuperKeyDown()) {
                        this.setSelectionEnd(this.getNthWordFromPos(1, this.getSelectionEnd()));
                        if (bl != 0) return true;
                    }
                    this.setSelectionEnd(this.getSelectionEnd() + 1);
                    if (bl != 0) return true;
                }
                if (WidgetScreen.isSuperKeyDown()) {
                    this.setCursorPosition(this.getNthWordFromCursor(1));
                    if (bl != 0) return true;
                }
                this.moveCursorBy(1);
                return true;
            }
            case 199: {
                if (WidgetScreen.isShiftKeyDown()) {
                    this.setSelectionEnd(0);
                    if (bl != 0) return true;
                }
                this.setCursorPositionZero();
                return true;
            }
            case 207: {
                if (WidgetScreen.isShiftKeyDown()) {
                    this.setSelectionEnd(this.text.length());
                    if (bl != 0) return true;
                }
                this.setCursorPositionEnd();
                return true;
            }
        }
        if (FileNameSanitizer.isPrintable(pCodePoint)) {
            if (this.enabled) {
                this.writeText(Character.toString(pCodePoint));
            }
            return true;
        }
        return false;
    }

    public void mouseClicked(int pMouseX, int pMouseY, int pButton) {
        boolean i = pMouseX >= this.x && pMouseX < this.x + this.width && pMouseY >= this.y && pMouseY < this.y + this.height;
        if (this.focusable) {
            this.setFocused(i);
        }
        if (this.focused && pButton == 0) {
            int j = pMouseX - this.x;
            if (this.enableBackground) {
                j -= 4;
            }
            String s = this.font.trimToWidth(this.text.substring(this.scrollOffset), this.getInnerWidth());
            this.setCursorPosition(this.font.trimToWidth(s, j).length() + this.scrollOffset);
        }
    }

    public void drawTextBox() {
        int bl = GuiDrawUtils.getTextOffset();
        if (this.getVisible()) {
            if (this.getEnableBackgroundDrawing() && !this.borderless) {
                drawRectColor(this.x - 1, this.y - 1, this.x + this.width + 1, this.y + this.height + 1, -6250336);
                drawRectColor(this.x, this.y, this.x + this.width, this.y + this.height, -16777216);
            }
            int textColor = this.enabled ? this.enabledColor : this.disabledColor;
            int i = this.cursorPosition - this.scrollOffset;
            int j = this.selectionEnd - this.scrollOffset;
            String s = this.font.trimToWidth(this.passwordMode ? StringUtils.repeat("", this.text.length()).substring(this.scrollOffset) : this.text.substring(this.scrollOffset), this.getInnerWidth());
            boolean bl2 = i >= 0 && i <= s.length();
            boolean bl3 = this.focused && this.cursorCounter / 6 % 2 == 0 && bl2;
            int k = this.enableBackground ? this.x + 4 : this.x;
            int l = this.enableBackground ? this.y + (this.height - 8) / 2 : this.y;
            int i1 = k;
            if (j > s.length()) {
                j = s.length();
            }
            if (s.length() > 0) {
                String s1 = bl2 ? s.substring(0, i) : s;
                i1 = this.font.drawString(s1, k, l, textColor);
            }
            boolean bl4 = this.cursorPosition < this.text.length() || this.text.length() >= this.getMaxStringLength();
            int j1 = i1;
            block0 : {
                if (!bl2) {
                    j1 = i > 0 ? k + this.width : k;
                    if (bl != 0) break block0;
                }
                if (bl4) {
                    j1 = i1 - 1;
                    --i1;
                }
            }
            if (s.length() > 0 && bl2 && i < s.length()) {
                this.font.drawString(s.substring(i), i1, l, textColor);
            }
            if (bl3) {
                if (bl4) {
                    GuiDrawUtils.drawRectColor(j1, l - 1, j1 + 1, l + 1 + this.font.lineHeight, -3092272);
                    if (bl == 0) {
                        this.font.drawString("", j1, l, textColor);
                    }
                } else {
                    this.font.drawString("", j1, l, textColor);
                }
            }
            if (j != i) {
                this.drawSelectionBox(j1, l - 1, k + this.font.getStringWidth(s.substring(0, j)) - 1, l + 1 + this.font.lineHeight);
            }
        }
    }

    public void drawSelectionBox(int startX, int startY, int endX, int endY) {
        int i;
        if (startX < endX) {
            i = startX;
            startX = endX;
            endX = i;
        }
        if (startY < endY) {
            i = startY;
            startY = endY;
            endY = i;
        }
        if (endX > this.x + this.width) {
            endX = this.x + this.width;
        }
        if (startX > this.x + this.width) {
            startX = this.x + this.width;
        }
        VertexBatch tessellator = VertexBatch.instance;
        GL11.glColor4f(0.0f, 0.0f, 255.0f, 255.0f);
        GL11.glDisable(3553);
        GL11.glEnable(3058);
        GL11.glLogicOp(5387);
        tessellator.beginQuads();
        tessellator.addVertex(startX, endY, 0.0);
        tessellator.addVertex(endX, endY, 0.0);
        tessellator.addVertex(endX, startY, 0.0);
        tessellator.addVertex(startX, startY, 0.0);
        tessellator.flush();
        GL11.glDisable(3058);
        GL11.glEnable(3553);
    }

    public void setMaxStringLength(int pLength) {
        this.maxLength = pLength;
        if (this.text.length() > pLength) {
            this.text = this.text.substring(0, pLength);
        }
    }

    public int getMaxStringLength() {
        return this.maxLength;
    }

    public int getCursorPosition() {
        return this.cursorPosition;
    }

    public boolean getEnableBackgroundDrawing() {
        return this.enableBackground;
    }

    public void setEnableBackgroundDrawing(boolean pEnableBackgroundDrawing) {
        this.enableBackground = pEnableBackgroundDrawing;
    }

    public void setEnabledColor(int pColor) {
        this.enabledColor = pColor;
    }

    public void setDisabledColor(int pColor) {
        this.disabledColor = pColor;
    }

    public void setFocused(boolean pIsFocusedIn) {
        if (pIsFocusedIn && !this.focused) {
            this.cursorCounter = 0;
        }
        this.focused = pIsFocusedIn;
    }

    public boolean isFocused() {
        return this.focused;
    }

    public void setEnabled(boolean pEnabled) {
        this.enabled = pEnabled;
    }

    public int getSelectionEnd() {
        return this.selectionEnd;
    }

    public int getInnerWidth() {
        return this.getEnableBackgroundDrawing() ? this.width - 8 : this.width;
    }

    public void setSelectionEnd(int pPos) {
        int bl = GuiDrawUtils.getRenderMode();
        int i = this.text.length();
        if (pPos > i) {
            pPos = i;
        }
        if (pPos < 0) {
            pPos = 0;
        }
        this.selectionEnd = pPos;
        if (this.font != null) {
            if (this.scrollOffset > i) {
                this.scrollOffset = i;
            }
            int j = this.getInnerWidth();
            String s = this.font.trimToWidth(this.text.substring(this.scrollOffset), j);
            int k = s.length() + this.scrollOffset;
            if (pPos == this.scrollOffset) {
                this.scrollOffset -= this.font.trimToWidthInternal(this.text, j, true).length();
            }
            block0 : {
                if (pPos > k) {
                    this.scrollOffset += pPos - k;
                    if (bl == 0) break block0;
                }
                if (pPos <= this.scrollOffset) {
                    this.scrollOffset -= this.scrollOffset - pPos;
                }
            }
            if (this.scrollOffset < 0) {
                this.scrollOffset = 0;
            }
            if (this.scrollOffset > i) {
                this.scrollOffset = i;
            }
        }
    }

    public void setCanLoseFocus(boolean pCanLoseFocusIn) {
        this.focusable = pCanLoseFocusIn;
    }

    public boolean getVisible() {
        return this.visible;
    }

    public void setVisible(boolean b) {
        this.visible = b;
    }

    private static char[] toCharArray(String str) {
        char[] stringChars = str.toCharArray();
        if (stringChars.length < 2) {
            stringChars[0] = (char)(stringChars[0] ^ 0x10);
        }
        return stringChars;
    }

    private static String decodeString(int keyOffset, char[] encodedStr) {
        for (int index = 0; index < encodedStr.length; index++) {
            int keyValue;
            switch (index % 7) {
                case 0:
                    keyValue = 60;
                    break;
                case 1:
                    keyValue = 23;
                    break;
                case 2:
                    keyValue = 42;
                    break;
                case 3:
                    keyValue = 118;
                    break;
                case 4:
                    keyValue = 14;
                    break;
                case 5:
                    keyValue = 5;
                    break;
                default:
                    keyValue = 16;
                    break;
            }
            encodedStr[index] = (char)(encodedStr[index] ^ (keyOffset ^ keyValue));
        }
        return new String(encodedStr).intern();
    }
}

/*
 * Holds one line of text, the pieces it splits into and an integer priority, with value-style
 * equals, hashCode and toString. The constructor splits the text on a separator from a four-entry
 * string table decoded once at class load, and starts the priority at 100. Construction and
 * hashing also touch shared state in ModuleListHud and Entity, so creating or hashing an entry can
 * change those values.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class ParsedEntry {

    private String text;
    /**
     * A Guava ArrayList filled by the constructor; setParts swaps in the given list reference
     * without copying it.
     */
    private List parts;
    /**
     * Public and mutable, and part of equals and hashCode, so changing it, or the text or parts,
     * while the entry sits in a hash-based collection leaves it under its old hash.
     */
    public int priority;
    private static final String[] strings;

    static {
        // Decodes the string table in two passes with different seeds.
        final byte bytesCount = 4;
        final String[] strArr = new String[bytesCount];
        int index = 0;
        String str = "";
        int textLength = "".length();
        final int i = -1;
        // The first source is read in chunks each preceded by a length char, the first length
        // fixed at 18 with seed 39; when it runs out the loop switches to the second source with
        // first length 13 and seed 57, and stops when that one runs out.
        char key = '\u0012';
        int length = i;
        activity:
        for (; ; ) {
            int seed = 39;
            length++;
            String subString = str.substring(length, length + key);
            int secondaryCount = i;
            for (; ; ) {
                String decoded = decodeString(decodeChars(subString), seed);
                // -1 while the first source is read and 0 for the second; case 0 leaves the outer
                // loop once its source is spent.
                switch (secondaryCount) {
                    case 0:
                        strArr[index++] = decoded;
                        length += key;
                        if (length < textLength) {
                            key = str.charAt(length);
                            break;
                        }
                        break activity;
                    default:
                        strArr[index++] = decoded;
                        length += key;
                        if (length < textLength) {
                            key = str.charAt(length);
                            continue activity;
                        }
                        str = "";
                        textLength = "".length();
                        key = '\r';
                        length = 0 - 1;
                        break;
                }
                seed = 57;
                length++;
                subString = str.substring(length, length + key);
                secondaryCount = 0;
            }
        }
        strings = strArr;
        // Strings Decoded.
    }

    public ParsedEntry(String text) {
        int mode = ModuleListHud.getMode();
        parts = Lists.newArrayList();
        this.text = text;
        // String.split treats the separator as a regular expression and drops trailing empty
        // strings.
        String[] split = text.split(strings[1]);
        int flag = mode;
        addParts:
        {
            // If the first piece is null the whole text is stored as one part, and with a nonzero
            // mode the loop below is skipped; otherwise every piece is appended in order.
            if (split[0] == null) {
                this.parts.add(text);
                if (flag != 0) {
                    break addParts;
                }
            }
            for (String s : split) {
                this.parts.add(s);
            }
        }
        this.priority = 100;
        // When Entity.getCounter() is 0, the mode read at the start is incremented and written
        // back, so each such construction raises the ModuleListHud mode by one.
        if (Entity.getCounter() == 0) {
            flag++;
            ModuleListHud.setMode(flag);
        }
    }

    public int currentPriority() {
        return this.priority;
    }

    public String getText() {
        return this.text;
    }

    public List getParts() {
        return this.parts;
    }

    public int getPriority() {
        return this.priority;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setParts(List parts) {
        this.parts = parts;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof ParsedEntry))
            return false;
        ParsedEntry other = (ParsedEntry) o;
        // canEqual lets a subclass refuse equality with a plain ParsedEntry, which keeps equals
        // symmetric.
        if (!other.canEqual(this))
            return false;
        if (getPriority() != other.getPriority())
            return false;
        String this$text = getText(), other$text = other.getText();
        if ((this$text == null) ? (other$text != null) : !this$text.equals(other$text))
            return false;
        Object this$parts = getParts(), other$parts = other.getParts();
        // Parts compare by List.equals, so two entries with the same pieces in the same order are
        // equal even when the lists are different objects.
        return (this$parts == null) ? (other$parts == null) : this$parts.equals(other$parts);
    }

    protected boolean canEqual(Object other) {
        return other instanceof ParsedEntry;
    }

    public int hashCode() {
        // Worked example: priority 100, null text and null parts give 1*59+100 = 159, then
        // 159*59+43 = 9424, then 9424*59+43 = 556059.
        int PRIME = 59;
        int result = 1;
        int flag = ModuleListHud.getDefaultFlag();
        result = result * 59 + getPriority();
        String $text = getText();
        result = result * 59 + (($text == null) ? 43 : $text.hashCode());
        Object $parts = getParts();
        result = result * 59 + (($parts == null) ? 43 : $parts.hashCode());
        // When ModuleListHud.getDefaultFlag() is nonzero each call also raises Entity's sequence
        // by one; the returned hash does not depend on it.
        if (flag != 0) {
            Entity.setSequence(Entity.getSequence() + 1);
        }
        return result;
    }

    public String toString() {
        // Joins strings[0], the text, strings[3], the parts list's own string form, strings[2] and
        // the priority, in that order.
        return new StringBuilder(strings[0]).append(getText()).append(strings[3]).append(getParts()).append(strings[2]).append(getPriority()).append("").toString();
    }

    private static char[] decodeChars(final String s) {
        final char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char) (0x54 ^ chars[0]);
        }
        return chars;
    }

    /**
     * XORs each char with the seed combined with a mask picked by index modulo 7, then interns the
     * string.
     */
    private static String decodeString(final char[] chars, final int seed) {
        final int length = chars.length;
        for (int i = 0; i < length; ++i) {
            final int mask;
            switch (i % 7) {
                case 0:
                    mask = 4;
                    break;
                case 1:
                    mask = 94;
                    break;
                case 2:
                    mask = 91;
                    break;
                case 3:
                    mask = 76;
                    break;
                case 4:
                    mask = 116;
                    break;
                case 5:
                    mask = 108;
                    break;
                default:
                    mask = 84;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (seed ^ mask));
        }
        return new String(chars).intern();
    }


}

package unnamed;

import java.util.Arrays;
import java.util.List;

public abstract class ChoiceSetting
{
    public String name;
    public String value;
    public String currentValue;
    public String[] choices;
    public String defaultValue;
    public String[] extras;
    public boolean enabled;
    public boolean persistent;
    public static final String SEPARATOR;
    public static final String PREFIX;
    public static final String SUFFIX;
    private static String[] sharedChoices;
    private static final String[] stringTable;
    
    static {
        final String[] table = new String[11];
        int count = 0;
        setSharedChoices((String[])null);
        // Two packed segments: each entry is prefixed by its length, the first segment uses key 108, the second key 119
        String packed = "";
        int packedLength = packed.length();
        int partLength = '\t';
        int pos = -1;
        int key = 108;
        boolean secondPart = false;
        while (true) {
            ++pos;
            final String part = packed.substring(pos, pos + partLength);
            table[count++] = decodeString(key, toKeyChars(part));
            pos += partLength;
            if (pos < packedLength) {
                partLength = packed.charAt(pos);
                continue;
            }
            if (secondPart) {
                break;
            }
            packed = "";
            packedLength = packed.length();
            partLength = '\u0007';
            pos = -1;
            key = 119;
            secondPart = true;
        }
        stringTable = table;
        SUFFIX = ChoiceSetting.stringTable[3];
        PREFIX = ChoiceSetting.stringTable[1];
        SEPARATOR = ChoiceSetting.stringTable[2];
    }
    
    public ChoiceSetting(final String s, final String s2, final String s3, final String[] array, final String s4, final String s5) {
        this.name = null;
        this.value = null;
        this.currentValue = null;
        this.choices = null;
        this.defaultValue = null;
        this.extras = null;
        this.enabled = true;
        this.persistent = true;
        this.name = s;
        this.value = s2;
        this.currentValue = s3;
        this.choices = array;
        this.defaultValue = s4;
        if (s5 != null) {
            final String[] extras = new String[1];
            final int n = 0;
            final String s6 = s5;
            extras[n] = s6;
            this.extras = extras;
        }
    }
    
    public String getName() {
        return this.name;
    }
    
    public String getValue() {
        return this.value;
    }
    
    public String describe() {
        return I18n.translateOr(ChoiceSetting.stringTable[9] + this.getName() + ChoiceSetting.stringTable[6], StringUtils2.combine(ArrayUtils2.normalize(this.value), ChoiceSetting.stringTable[7]));
    }
    
    public void setValue(final String value) {
        this.value = value;
    }
    
    public String getCurrentValue() {
        return this.currentValue;
    }
    
    public boolean setCurrentValue(final String currentValue) {
        if (indexOf(currentValue, this.choices) < 0) {
            return false;
        }
        this.currentValue = currentValue;
        return true;
    }
    
    public String getDefaultValue() {
        return this.defaultValue;
    }
    
    public void resetValue() {
        this.currentValue = this.defaultValue;
    }
    
    public void nextValue() {
        final int indexOf = indexOf(this.currentValue, this.choices);
        if (indexOf < 0) {
            return;
        }
        this.currentValue = this.choices[(indexOf + 1) % this.choices.length];
    }
    
    public void previousValue() {
        final int indexOf = indexOf(this.currentValue, this.choices);
        if (indexOf < 0) {
            return;
        }
        this.currentValue = this.choices[(indexOf - 1 + this.choices.length) % this.choices.length];
    }
    
    public static int indexOf(final String s, final String[] array) {
        final String[] sharedChoices = getSharedChoices();
        boolean checkBounds = sharedChoices == null;
        int n = 0;
        while (true) {
            if (checkBounds) {
                if (n >= array.length) {
                    return -1;
                }
                checkBounds = false;
                continue;
            }
            if (array[n].equals(s)) {
                return n;
            }
            ++n;
            checkBounds = true;
        }
    }
    
    public String[] getExtras() {
        return this.extras;
    }
    
    public void addExtras(final String[] array) {
        final List<String> list = Arrays.asList(this.extras);
        final String[] sharedChoices = getSharedChoices();
        boolean checkBounds = sharedChoices == null;
        int n = 0;
        while (true) {
            if (checkBounds) {
                if (n >= array.length) {
                    return;
                }
                checkBounds = false;
                continue;
            }
            final String s = array[n];
            if (!list.contains(s)) {
                this.extras = (String[])ArrayUtils2.append(this.extras, s);
            }
            ++n;
            checkBounds = true;
        }
    }
    
    public boolean isEnabled() {
        return this.enabled;
    }
    
    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }
    
    public boolean isModified() {
        return !ArrayUtils2.isEqual((Object)this.currentValue, (Object)this.defaultValue);
    }
    
    public boolean isPersistent() {
        return this.persistent;
    }
    
    public void setPersistent(final boolean persistent) {
        this.persistent = persistent;
    }
    
    public boolean hasChoice(final String s) {
        return indexOf(s, this.choices) >= 0 || false;
    }
    
    public String getDisplayName() {
        return I18n.translateOr(ChoiceSetting.stringTable[4] + this.name, this.name);
    }
    
    public String formatName(final String s) {
        final String s2 = ChoiceSetting.stringTable[5] + this.name + "" + s;
        return I18n.translateOr(s2, s);
    }
    
    public String getSuffixFor(final String s) {
        return "";
    }
    
    public boolean isSpecial(final String s) {
        return false;
    }
    
    public boolean isHidden() {
        return false;
    }

    /** Whether the options screen shows a button for the setting: all but the hidden ones. */
    public boolean isVisible() {
        return !this.isHidden();
    }
    
    public boolean isDisabled(final String s) {
        return false;
    }
    
    public String getDescription() {
        return null;
    }
    
    public String[] getChoices() {
        return this.choices.clone();
    }
    
    @Override
    public String toString() {
        return this.name + ChoiceSetting.stringTable[10] + this.currentValue + ChoiceSetting.stringTable[8] + this.defaultValue + ChoiceSetting.stringTable[0] + ArrayUtils2.arrayToString(this.extras);
    }
    
    public static void setSharedChoices(final String[] sharedChoices) {
        ChoiceSetting.sharedChoices = sharedChoices;
    }
    
    public static String[] getSharedChoices() {
        return ChoiceSetting.sharedChoices;
    }
    
    private static char[] toKeyChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            final int n = 0;
            charArray[n] ^= '>';
        }
        return charArray;
    }
    
    private static String decodeString(final int n, final char[] array) {
        for (int i = 0; i < array.length; ++i) {
            final int key;
            switch (i % 7) {
                case 0: {
                    key = 86;
                    break;
                }
                case 1: {
                    key = 10;
                    break;
                }
                case 2: {
                    key = 57;
                    break;
                }
                case 3: {
                    key = 21;
                    break;
                }
                case 4: {
                    key = 14;
                    break;
                }
                case 5: {
                    key = 82;
                    break;
                }
                default: {
                    key = 62;
                    break;
                }
            }
            array[i] = (char)(array[i] ^ (n ^ key));
        }
        return new String(array).intern();
    }
}

package unnamed;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RankingData {

    private ThemeType category;
    private int maxValue;
    private Map values;
    private List entries = Lists.newArrayList();
    private String label;
    private int sum;
    private static int[] flags;
    private static final String[] strings;

    // decodes the class's string table from two encoded chunk sequences
    static {
        String[] decrypted = new String[6];
        int index = 0;
        String encoded = "";
        int length = encoded.length();
        char chunkLength = '\u000e';

        setFlags((int[])null);
        int position = -1;

        outer:
        while (true) {
            int key = 24;
            position++;
            String chunk = encoded.substring(position, position + chunkLength);
            int stage = -1;

            while (true) {
                String decryptedString = decrypt(key, toXorChars(chunk));

                switch (stage) {
                    case 0:
                        decrypted[index++] = decryptedString;
                        if ((position += chunkLength) < length) {
                            chunkLength = encoded.charAt(position);
                            break;
                        }
                        strings = decrypted;
                        break outer;
                    default:
                        decrypted[index++] = decryptedString;
                        if ((position += chunkLength) < length) {
                            chunkLength = encoded.charAt(position);
                            continue outer;
                        }
                        encoded = "";
                        length = encoded.length();
                        chunkLength = '\r';
                        position = -1;
                        break;
                }

                key = 57;
                position++;
                chunk = encoded.substring(position, position + chunkLength);
                stage = 0;
            }
        }
    }

    public void setMaxValue(double maxValue) {
        this.maxValue = (int)maxValue;
    }

    public double getPercent(String label) {

        double value = ((Double)this.values.get(label)).doubleValue();
        double percentage = value / (double)this.sum * 100.0;
        double roundedPercentage = RenderUtil2.roundTo(percentage, 2.0);

        return roundedPercentage;
    }

    public void sortEntries() {

        int[] flags = getFlags();
        this.sum = 0;
        Iterator iterator = this.values.values().iterator();

        // with flags set the first value is summed before hasNext is checked
        int checkNext;
        if (flags != null) {
            checkNext = 0;
        } else {
            checkNext = 1;
        }

        while (true) {
            if (checkNext != 0) {
                if (!iterator.hasNext()) {
                    EntryValueComparator entryValueComparator = new EntryValueComparator(this);
                    ArrayList arrayList = Lists.newArrayList(this.values.entrySet());

                    Collections.sort(arrayList, entryValueComparator);
                    this.entries.clear();
                    this.entries.addAll(arrayList);
                    return;
                }
                checkNext = 0;
                continue;
            }

            double value = (Double)iterator.next();

            this.sum += (int)value;
            checkNext = 1;
        }
    }

    public ThemeType getCategory() {
        return this.category;
    }

    public int getMaxValue() {
        return this.maxValue;
    }

    public Map getValues() {
        return this.values;
    }

    public List getEntries() {
        return this.entries;
    }

    public String getLabel() {
        return this.label;
    }

    public int getSum() {
        return this.sum;
    }

    public void setCategory(ThemeType category) {
        this.category = category;
    }

    public void setValues(Map values) {
        this.values = values;
    }

    public void setEntries(List entries) {
        this.entries = entries;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }

        if (!(other instanceof RankingData)) {
            return false;
        }

        RankingData rankingData = (RankingData)other;

        if (!rankingData.canEqual(this)) {
            return false;
        }
        if (this.getMaxValue() != rankingData.getMaxValue()) {
            return false;
        }

        if (this.getSum() != rankingData.getSum()) {
            return false;
        }

        ThemeType category = this.getCategory();
        ThemeType category2 = rankingData.getCategory();

        if (category == null) {
            if (category2 != null) {
                return false;
            }
        } else if (!category.equals(category2)) {
            return false;
        }

        Map values1 = this.getValues();
        Map values2 = rankingData.getValues();

        if (values1 == null) {
            if (values2 != null) {
                return false;
            }
        } else if (!values1.equals(values2)) {
            return false;
        }

        List entries1 = this.getEntries();
        List entries2 = rankingData.getEntries();

        if (entries1 == null) {
            if (entries2 != null) {
                return false;
            }
        } else if (!entries1.equals(entries2)) {
            return false;
        }

        String label1 = this.getLabel();
        String label2 = rankingData.getLabel();

        if (label1 == null) {
            if (label2 != null) {
                return false;
            }
        } else if (!label1.equals(label2)) {
            return false;
        }

        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof RankingData;
    }

    @Override
    public int hashCode() {

        int result = 1;
        result = result * 59 + this.getMaxValue();
        result = result * 59 + this.getSum();
        ThemeType category = this.getCategory();
        result = result * 59 + (category == null ? 43 : category.hashCode());
        Map values = this.getValues();
        result = result * 59 + (values == null ? 43 : values.hashCode());
        List entries = this.getEntries();
        result = result * 59 + (entries == null ? 43 : entries.hashCode());
        String label = this.getLabel();
        result = result * 59 + (label == null ? 43 : label.hashCode());

        if (Entity.getCounter() != 0) {
            setFlags(new int[3]);
        }

        return result;
    }

    @Override
    public String toString() {

        return strings[3] + this.getCategory() + strings[5] + this.getMaxValue() + strings[2] + this.getValues() + strings[0] + this.getEntries() + strings[4] + this.getLabel() + strings[1] + this.getSum() + "";
    }

    public static void setFlags(int[] flags) {
        RankingData.flags = flags;
    }

    public static int[] getFlags() {
        return flags;
    }

    private static char[] toXorChars(String keyString) {

        char[] chars = keyString.toCharArray();

        if (chars.length < 2) {
            chars[0] ^= 0x5d;
        }

        return chars;
    }

    private static String decrypt(int key, char[] chars) {

        int length = chars.length;
        int loopIndex = 0;

        while (length > loopIndex) {

            char charCode = chars[loopIndex];
            int mask;

            switch (loopIndex % 7) {
                case 0:
                    mask = 92;
                    break;
                case 1:
                    mask = 37;
                    break;
                case 2:
                    mask = 121;
                    break;
                case 3:
                    mask = 49;
                    break;
                case 4:
                    mask = 31;
                    break;
                case 5:
                    mask = 105;
                    break;
                default:
                    mask = 93;
                    break;
            }

            chars[loopIndex] = (char)(charCode ^ (key ^ mask));

            ++loopIndex;
        }

        return new String(chars).intern();
    }

}

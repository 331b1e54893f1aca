package unnamed;

public class LabeledAmount {
    public double amount;
    public String label;

    private static Entity[] registry;


    public LabeledAmount(double amount, String label) {
        this.amount = amount;
        this.label = label;
    }

    // --------------------------------------------
    // Getter methods
    public String getLabel() {
        return this.label;
    }

    public double getAmount() {
        return this.amount;
    }

    // --------------------------------------------
    // Setter methods
    public void setLabel(String label) {
        this.label = label;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    private static final String[] labels;

    private static char[] toChars(final String arg) {
        final char[] chars = arg.toCharArray();if (chars.length < 2) {
            chars[0] ^= 44;
        }
        return chars;
    }

    private static String xorDecode(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 100;
                    break;
                case 1:
                    mask = 119;
                    break;
                case 2:
                    mask = 2;
                    break;
                case 3:
                    mask = 10;
                    break;
                case 4:
                    mask = 81;
                    break;
                case 5:
                    mask = 49;
                    break;
                default:
                    mask = 44;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
    public static void setRegistry(Entity[] registry) {
        LabeledAmount.registry = registry;
    }
    public static Entity[] getRegistry() {
        return registry;
    }


    static {
        String[] parts = new String[2];
        int index = 0;
        String data = "";
        int strLength = "".length();
        char chunkSize = '\u0007';
        int i = -1;
        setRegistry(null);
        while (true) {
            i++;
            parts[index++] = xorDecode(70, toChars(data.substring(i, i + chunkSize)));
            i = i + chunkSize;
            if (i < strLength) {
                chunkSize = data.charAt(i);
            } else {
                break;
            }
        }
        labels = parts;
    }


    @Override
    public boolean equals(Object to) {
        if (to == this) return true;
        if (!(to instanceof LabeledAmount)) return false;
        LabeledAmount labeledAmountTo = (LabeledAmount) to;
        if (!labeledAmountTo.canEqual(this)) return false;
        if (Double.compare(this.getAmount(), labeledAmountTo.getAmount()) != 0) return false;
        Object this$label = this.getLabel(), that$label = labeledAmountTo.getLabel();
        return !(this$label == null ? that$label != null : !this$label.equals(that$label));
    }

    protected boolean canEqual(Object to) {
        return to instanceof LabeledAmount;
    }

    @Override
    public int hashCode() {
        int result = 1;
        final int scale = 59;
        long amountBits = Double.doubleToLongBits(this.getAmount());
        result = 59 * result + (int) (amountBits ^ amountBits >>> 32);
        Object $label = this.getLabel();
        return result * 59 + ($label == null ? 43 : $label.hashCode());
    }

    @Override
    public String toString() {
        return new StringBuilder(labels[1]).append(this.getAmount()).append(labels[0]).append(this.getLabel()).append("").toString();
    }
}

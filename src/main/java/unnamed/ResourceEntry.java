package unnamed;

public class ResourceEntry {
    private String name;
    private ItemStack category;
    private EntrySource source;
    private int priority;
    /**
     * The entry counts as valid until this time
     */
    private long expiryMillis;
    private String url;
    private int count;

    public boolean isValid() {
        return System.currentTimeMillis() < expiryMillis;
    }

    public boolean hasCount() {
        return this.count > 0;
    }

    public String getName() {
        return name;
    }

    public ItemStack getCategory() {
        return category;
    }

    public EntrySource getSource() {
        return source;
    }

    public int getPriority() {
        return priority;
    }

    public long getExpiryMillis() {
        return expiryMillis;
    }

    public String getUrl() {
        return url;
    }

    public int getCount() {
        return count;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setCategory(final ItemStack category) {
        this.category = category;
    }

    public void setSource(final EntrySource source) {
        this.source = source;
    }

    public void setPriority(final int priority) {
        this.priority = priority;
    }

    public void setExpiryMillis(final long expiryMillis) {
        this.expiryMillis = expiryMillis;
    }

    public void setUrl(final String url) {
        this.url = url;
    }

    public void setCount(final int count) {
        this.count = count;
    }

    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof ResourceEntry)) return false;
        final ResourceEntry other = (ResourceEntry) o;
        if (!other.canEqual(this)) return false;
        if (this.getPriority() != other.getPriority()) return false;
        if (this.getExpiryMillis() != other.getExpiryMillis()) return false;
        if (this.getCount() != other.getCount()) return false;
        final Object this$name = this.getName();
        final Object other$name = other.getName();
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
        final Object this$category = this.getCategory();
        final Object other$category = other.getCategory();
        if (this$category == null ? other$category != null : !this$category.equals(other$category)) return false;
        final Object this$source = this.getSource();
        final Object other$source = other.getSource();
        if (this$source == null ? other$source != null : !this$source.equals(other$source)) return false;
        final Object this$url = this.getUrl();
        final Object other$url = other.getUrl();
        if (this$url == null ? other$url != null : !this$url.equals(other$url)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof ResourceEntry;
    }

    public int hashCode() {
        final Entity[] oArr = getTable();
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getPriority();
        final long $expiryMillis = this.getExpiryMillis();
        result = result * PRIME + (int) ($expiryMillis >>> 32 ^ $expiryMillis);
        result = result * PRIME + this.getCount();
        final Object $name = this.getName();
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        final Object $category = this.getCategory();
        result = result * PRIME + ($category == null ? 43 : $category.hashCode());
        final Object $source = this.getSource();
        result = result * PRIME + ($source == null ? 43 : $source.hashCode());
        final Object $url = this.getUrl();
        result = result * PRIME + ($url == null ? 43 : $url.hashCode());
        if (oArr == null) {
            final int i = Entity.getCount();
            Entity.setCount(i + 1);
        }
        return result;
    }

    public String toString() {
        getTable();
        final String text = new StringBuilder(labels[2]).append(getName()).append(labels[4]).append(getCategory()).append(labels[0]).append(getSource()).append(labels[1]).append(getPriority()).append(labels[5]).append(getExpiryMillis()).append(labels[3]).append(getUrl()).append(labels[6]).append(getCount()).append("").toString();
        if (Entity.getState() == 0) {
            setTable(new Entity[3]);
        }
        return text;
    }

    public static void setTable(final Entity[] oArr) {
        ResourceEntry.sharedTable = oArr;
    }

    public static Entity[] getTable() {
        return ResourceEntry.sharedTable;
    }

    private static char[] toCharArrayForDecode(String text) {
        char[] arr = text.toCharArray();
        if (arr.length < 2)
            arr[0] = (char) (arr[0] ^ 16);
        return arr;
    }

    private static String decodeString(int codePoint, char[] arr) {
        int length = arr.length;
        int index = 0;

        while (true) {
            if (length <= index) {
                return new String(arr).intern();
            }

            int xored = arr[index] ^ (codePoint ^ switch (index % 7) {
                case 0 -> 40;
                case 1 -> 121;
                case 2 -> 77;
                case 3 -> 99;
                case 4 -> 82;
                case 5 -> 5;
                case 6 -> 16;
                default -> 16;
            });
            arr[index] = (char) xored;
            index++;
        }
    }

    private static Entity[] sharedTable;
    private static final String[] labels;

    static {
        String[] decoded = new String[7];
        int count = 0;
        final Entity[] table = new Entity[2];
        String encoded = "";
        int encodedLength = "".length();
        setTable(table);
        char chunkLength = '\t';
        int offset = -1;
        outer:
        while (true) {
            int key = 108;
            offset++;
            String chunk = encoded.substring(offset, offset + chunkLength);
            int pass = -1;
            while (true) {
                String text = decodeString(key, toCharArrayForDecode(chunk));
                switch (pass) {
                    case 0:
                        decoded[count++] = text;
                        if ((offset += chunkLength) < encodedLength) {
                            chunkLength = encoded.charAt(offset);
                            break;
                        }
                        break outer;
                    default:
                        decoded[count++] = text;
                        if ((offset += chunkLength) < encodedLength) {
                            chunkLength = encoded.charAt(offset);
                            continue outer;
                        }
                        // second table uses its own chunk length and key
                        encoded = "";
                        encodedLength = "".length();
                        chunkLength = '\u000b';
                        offset = -1;
                        break;
                }
                key = 116;
                offset++;
                chunk = encoded.substring(offset, offset + chunkLength);
                pass = 0;
            }
        }
        labels = decoded;
    }

}

package unnamed;

/**
 * Class that pairs a name and description to an object
 */
public class NamedEntry6 {

    /**
     * The name of the entry
     */
    private String name;

    /**
     * The description associated
     */
    private String description;

    private int count;

    private MemberRole type;

    private static String[] keys;

    private static final String[] labels;

    // decodes the label constants used by toString
    static {
        String[] decoded = new String[4];
        int count = 0;
        String packed = "";
        int length = packed.length();
        char chunk = '\u0005';
        setKeys((String[]) null);
        int pos = -1;
        while (true) {
            pos++;
            decoded[count++] = decodeString(115, decodeChars(packed.substring(pos, pos + chunk)));
            if ((pos += chunk) >= length) {
                break;
            }
            chunk = packed.charAt(pos);
        }
        packed = "";
        length = packed.length();
        chunk = '\u000b';
        pos = -1;
        while (true) {
            pos++;
            decoded[count++] = decodeString(36, decodeChars(packed.substring(pos, pos + chunk)));
            if ((pos += chunk) >= length) {
                break;
            }
            chunk = packed.charAt(pos);
        }
        labels = decoded;
    }

    /**
     * Constructs a new instance of the named entry and defines the name and description
     * @param name  The name of the object being described
     * @param desc  The description of the object
     */
    public NamedEntry6(String name, String desc, MemberRole type, int count) {
        this.name = name;
        this.description = desc;
        this.type = type;
        this.count = count;
    }

    /**
     * Retrieves the name that is described with this entry
     * @return  The name being described
     */
    public String getName() {
        return name;
    }

    /**
     * Retrieves the description of the named object
     * @return  The description of the object
     */
    public String getDescription() {
        return description;
    }

    public int getCount() {
		return count;
	}
    
    public MemberRole getType() {
		return type;
	}

    
    public void setName(String name) {
		this.name = name;
	}
    
    public void setDescription(String description) {
		this.description = description;
	}
    public void setCount(int count) {
		this.count = count;
	}
    
    public void setType(MemberRole type) {
		this.type = type;
	}
    
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof NamedEntry6)) return false;
        NamedEntry6 other2 = (NamedEntry6) other;
        if (!other2.canEqual(this)) return false;
        if (this.getCount() != other2.getCount()) return false;
        Object this$name = this.getName(), other$name = other2.getName();
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
        Object this$description = this.getDescription(), other$description = other2.getDescription();
        if (this$description == null ? other$description != null : !this$description.equals(other$description)) return false;
        Object this$type = this.getType(), other$type = other2.getType();
        return this$type == null ? other$type == null : this$type.equals(other$type);
    }
    
    protected boolean canEqual(Object other) {
        return other instanceof NamedEntry6;
    }
    
    @Override
    public int hashCode() {
        final int PRIME = 59;
        String[] currentKeys = getKeys();
        int result = 1;
        result = result * PRIME + this.getCount();
        Object $name = this.getName();
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        Object $description = this.getDescription();
        result = result * PRIME + ($description == null ? 43 : $description.hashCode());
        Object $type = this.getType();
        result = result * PRIME + ($type == null ? 43 : $type.hashCode());
        if (currentKeys != null) {
            int counter = Entity.getCounter();
            counter++;
            Entity.setCounter(counter);
        }
        return result;
    }

    @Override
    public String toString() {
        getKeys();
        String result = labels[1] + this.getName() + labels[0] + this.getDescription() + labels[3] + this.getCount() + labels[2] + this.getType() + "";
        if (Entity.getMode() != 0) {
            setKeys(new String[3]);
        }
        return result;
    }

    public static void setKeys(String[] keys) {
        NamedEntry6.keys = keys;
    }

    public static String[] getKeys() {
        return keys;
    }

    private static char[] decodeChars(String s) {char[] arr = s.toCharArray(); if (arr.length < 2) arr[0] = (char) (arr[0] ^ 0x48); return arr;}
    private static String decodeString(int key, char[] value) {
    for (int i = 0, len = value.length;i < len;i++) {
        switch (i % 7) {
            case 0: value[i] = (char) (value[i] ^ (key ^ 12)); break;
            case 1: value[i] = (char) (value[i] ^ (key ^ 5)); break;
            case 2: value[i] = (char) (value[i] ^ (key ^ 5)); break;
            case 3: value[i] = (char) (value[i] ^ (key ^ 71)); break;
            case 4: value[i] = (char) (value[i] ^ (key ^ 112)); break;
            case 5: value[i] = (char) (value[i] ^ (key ^ 45)); break;
            default: value[i] = (char) (value[i] ^ (key ^ 72));
        }
    }
    return new String(value).intern();
    }

}

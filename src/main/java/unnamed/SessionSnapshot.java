package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class SessionSnapshot {
	private String name;
	private List items;
	private long timestamp;
	private static final String[] encodedStrings;

	static {
		String[] decoded = new String[3];
		int count = 0;
		String data = "";
		int length = ""
				.length();
		char block = '\u0014';
		int index = -1;
		
		while(true) {
			index++;
			String segment = decode(122, toXorChars(data.substring(index, index + block)));
			decoded[count++] = segment;
			if ((index += block) >= length) {
				break;
			}
			block = data.charAt(index);
		}
		encodedStrings = decoded;
	}

	public SessionSnapshot(String name) {
		this.name = name;
		this.items = Lists.newArrayList();
		this.timestamp = System.currentTimeMillis();
	}

	public void replaceItems(List newItems) {
		this.items.clear();
		this.items.addAll(newItems);
		this.timestamp = System.currentTimeMillis();
	}

	public boolean isRecent() {
		return System.currentTimeMillis() - this.timestamp <= 10000L;
	}

	public String getName() {
		return this.name;
	}

	public List getItems() {
		return this.items;
	}

	public long getTimestamp() {
		return this.timestamp;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setItems(List items) {
		this.items = items;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof SessionSnapshot)) {
			return false;
		}
		SessionSnapshot other = (SessionSnapshot)o;
		if (!other.canEqual(this)) {
			return false;
		}
		if (getTimestamp() != other.getTimestamp()) {
			return false;
		}
		String thisName = getName();String otherName = other.getName();
		if (thisName == null ? otherName != null : !thisName.equals(otherName)) {
			return false;
		}
		List thisItems = getItems();List otherItems = other.getItems();
		return thisItems == null ? otherItems == null : thisItems.equals(otherItems);
	}

	protected boolean canEqual(Object other) {
		return other instanceof SessionSnapshot;
	}

	@Override
	public int hashCode() {
		int PRIME = 59;
		Entity[] varr = EntryListHud.getCachedSettings();int result = 1;
		long $timestamp = getTimestamp();result = result * 59 + (int)($timestamp >>> 32 ^ $timestamp);Entity[] localEntity21 = varr;String $name = getName();result = result * 59 + ($name == null ? 43 : $name.hashCode());List $items = getItems();result = result * 59 + ($items == null ? 43 : $items.hashCode());if (localEntity21 == null)
		{
			Entity.setCounter(Entity.getCounter() + 1);
		}
		return result;
	}

	@Override
	public String toString() {
		return encodedStrings[2] + getName() + encodedStrings[0] + getItems() + encodedStrings[1] + getTimestamp() + "";
	}

	private static char[] toXorChars(String s) {
		char[] arrayOfChar = s.toCharArray();
		int i = arrayOfChar.length;
		if (i < 2) {
			arrayOfChar[0] = ((char)(arrayOfChar[0] ^ 0x48));
		}
		return arrayOfChar;
	}

	private static String decode(int mask, char[] chars) {
		int pad = chars.length;
		int i1 = 0;
		while(true) {
			if (pad <= i1) {
				return new String(chars).intern();
			}
			char c2 = chars[i1];
			int i5;
			switch (i1 % 7)
			{
				case 0:
					i5 = 78;
					break;
				case 1:
					i5 = 33;
					break;
				case 2:
					i5 = 67;
					break;
				case 3:
					i5 = 65;
					break;
				case 4:
					i5 = 15;
					break;
				case 5:
					i5 = 105;
					break;
				default:
					i5 = 72;
			}
			chars[i1] = ((char)(c2 ^ (mask ^ i5)));
			i1++;
		}
	}

}

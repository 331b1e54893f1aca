/*
 * Holds a named, slotted set of string options, each mapped to an on/off flag, plus an enabled
 * flag. initOptions replaces the map with every given name set to false, setOption changes one
 * entry, and the query methods scan the map's entries. A static debug flag, shared by all
 * instances, decides which loop step runs first in those scans. equals, hashCode and toString
 * cover slot, enabled, name and the map, and toString's labels are decoded at class load.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class OptionSet {
	private String name;
	private int slot;
	private boolean enabled;
	private Map<String, Boolean> options;
	private static boolean debug = false;
	
	private static final String[] decodedStrings;

	static {
		// Four decoded strings come from two encoded sources, each with its own first chunk length
		// and key. The loop switches to the second source once the first is used up and stops
		// after the second.
		String[] tmp = new String[4];
		int idx = 0;
		String encoded = "";
		int encodedLength = "".length();
		char chunkLength = '\u0018';
		int pos = -1;
		int key = 70;
		boolean secondPart = false;
		// each chunk is followed by the length of the next one
		while (true) {
			pos++;
			String toDecrypt = encoded.substring(pos, pos + chunkLength);
			tmp[idx++] = decryptString(key, decodeChars(toDecrypt));
			pos += chunkLength;
			if (pos < encodedLength) {
				chunkLength = encoded.charAt(pos);
				continue;
			}
			if (secondPart) {
				break;
			}
			secondPart = true;
			encoded = "";
			encodedLength = "".length();
			chunkLength = '\t';
			pos = -1;
			key = 91;
		}
		decodedStrings = tmp;
	}
	
	/**
	 * Replaces any previous map, so earlier setOption values are lost; a duplicate name in the
	 * list leaves a single false entry.
	 */
	public void initOptions(List<String> options) {
		boolean debugMode = isDebug();
		this.options = Maps.newHashMap();
		Iterator<String> iterator = options.iterator();
		int loopFlag = debugMode ? 0 : 1;
		while (true) {
			if (loopFlag != 0) {
				if (!iterator.hasNext()) {
					return;
				}
				loopFlag = 0;
				continue;
			}
			String option = iterator.next();
			this.options.put(option, false);
			loopFlag = 1;
		}
	}

	/**
	 * Overwrites or adds one entry; the name does not have to come from the list given to
	 * initOptions.
	 */
	public void setOption(String option, boolean influence) {
		this.options.put(option, influence);
	}
	
	/**
	 * The result follows the HashMap's iteration order, not the order given to initOptions.
	 */
	public List<String> getEnabledOptions() {
		boolean release = isRelease();
		List<String> test = Lists.newArrayList();
		Iterator<Map.Entry<String, Boolean>> iterator = this.options.entrySet().iterator();
		int loopFlag = release ? 1 : 0;
		while (true) {
			if (loopFlag != 0) {
				if (!iterator.hasNext()) {
					return test;
				}
				loopFlag = 0;
				continue;
			}
			Map.Entry<String, Boolean> option = iterator.next();
			if (option.getValue()) {
				test.add(option.getKey());
			}
			loopFlag = 1;
		}
	}
	
	public boolean hasThreeOptions() {
		return this.getEnabledOptions().size() == 3;
	}
	
	/**
	 * Returns true as soon as toCheck is found set to true; otherwise the answer is whether the
	 * enabled count is other than exactly three. With a and b on and c off, checking c gives true;
	 * with a, b and c all on, checking an unknown d gives false.
	 */
	public boolean isOptionEnabled(String toCheck) {
		boolean release = isRelease();
		Iterator<Map.Entry<String, Boolean>> iterator = this.options.entrySet().iterator();
		int loopFlag = release ? 1 : 0;
		while (true) {
			if (loopFlag != 0) {
				if (!iterator.hasNext()) {
					return !hasThreeOptions();
				}
				loopFlag = 0;
				continue;
			}
			Map.Entry<String, Boolean> option = iterator.next();
			boolean value = option.getValue();
			if (option.getKey().equals(toCheck) && value) {
				return true;
			}
			loopFlag = 1;
		}
	}

	public String getName() {
		return this.name;
	}

	public int getSlot() {
		return this.slot;
	}

	public boolean isEnabled() {
		return this.enabled;
	}

	public Map<String, Boolean> getOptions() {
		return this.options;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSlot(int slot) {
		this.slot = slot;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof OptionSet)) {
			return false;
		}
		OptionSet other = (OptionSet) o;
		// canEqual lets a subclass refuse equality with a plain OptionSet, which keeps equals
		// symmetric.
		if (!other.canEqual(this)) {
			return false;
		}
		if (this.getSlot() != other.getSlot()) {
			return false;
		}
		if (this.isEnabled() != other.isEnabled()) {
			return false;
		}
		String thisName = this.getName();
		String otherName = other.getName();
		if (thisName == null ? otherName != null : !thisName.equals(otherName)) {
			return false;
		}
		Map<String, Boolean> thisOptions = this.getOptions();
		Map<String, Boolean> otherOptions = other.getOptions();
		if (thisOptions == null ? otherOptions != null : !thisOptions.equals(otherOptions)) {
			return false;
		}
		return true;
	}

	protected boolean canEqual(Object other) {
		return other instanceof OptionSet;
	}

	@Override
	public int hashCode() {
		// With slot 2, enabled true, a null name and a null map: 1*59+2=61, 61*59+79=3678,
		// 3678*59+43=217045, 217045*59+43=12805698.
		final int prime = 59;
		int result = 1;
		result = result * prime + this.getSlot();
		result = result * prime + (this.isEnabled() ? 79 : 97);
		String thisName = this.getName();
		result = result * prime + (thisName == null ? 43 : thisName.hashCode());
		Map<String, Boolean> thisOptions = this.getOptions();
		result = result * prime + (thisOptions == null ? 43 : thisOptions.hashCode());
		return result;
	}

	@Override
	public String toString() {
		String[] strings = OptionSet.decodedStrings;
		return new StringBuilder(strings[0]).append(this.getName()).append(strings[1]).append(this.getSlot())
				.append(strings[2]).append(this.isEnabled()).append(strings[3]).append(this.getOptions()).append("")
				.toString();
	}

	/**
	 * The flag is static, so this changes the loop behaviour of every instance at once.
	 */
	public static void setDebug(boolean debug) {
		OptionSet.debug = debug;
	}
	
	public static boolean isDebug(){
		return OptionSet.debug;
	}
	
	public static boolean isRelease() {
		return !isDebug();
	}
	
	private static char[] decodeChars(String encoded) {
		char[] retrieved = encoded.toCharArray();
		if (retrieved.length < 2) {
			retrieved[0] = (char) ((int)retrieved[0] ^ 107);
		}
		return retrieved;
	}

	private static String decryptString(int a, char[] b) {
		for (int i = 0, len = b.length, key = a; i < len; i++) {
			b[i] = (char) ((int) b[i]
					^ (key ^ ((i % 7) <= 5 ? ((i % 7) <= 2 ? ((i % 7) == 0 ? 46 : ((i % 7) == 1 ? 55 : 108)) : ((i % 7) <= 3 ? 107 : ((i % 7) == 4 ? 109 : 122))) : 107)));
		}
		return new String(b).intern();
	}
	
}

/*
 * A choice setting whose values are the names of NameMapping presets plus one fallback entry, and
 * which holds a list of child choice settings. Stepping to a preset through nextValue pushes each
 * of the preset's key/value pairs onto the child with the same name. updateDescriptor works the
 * other way: when the children no longer hold the current preset's values, it resets the value to
 * whatever preset ElementMatcher now finds. Display names and suffixes come from a string table
 * that the static block fills in.
 */
package unnamed;

import java.util.ArrayList;

public class GroupsRule extends ChoiceSetting {
	public NameMapping[] methods = null;
	public ChoiceSetting[] children = null;
	public static final String NAME_ALPHA;
	public static final String NAME_BETA;
	private static final String[] STRINGS;

	public GroupsRule(NameMapping[] combos, ChoiceSetting[] ChildrenList) {
		// The initial value comes from resolveName with true, while later resyncs use computeName,
		// which passes false to ElementMatcher.
		super(
			STRINGS[8], "",
			GroupsRule.computeName(combos, ChildrenList),
			GroupsRule.collectNames(combos), GroupsRule.resolveName(combos, ChildrenList, true), null
		);
		this.methods = combos;
		this.children = ChildrenList;
	}

	@Override
	public void nextValue() {
		super.nextValue();
		// The fallback entry is stepped over while cycling, so the value moves on to the next
		// entry after it.
		if (this.getCurrentValue().equals(STRINGS[6])) {
			super.nextValue();
		}

		this.applyInherited();
	}

	public void updateDescriptor() {
		NameMapping combo = this.findMethod(this.getCurrentValue());
		// A missing preset, or one whose values the children no longer match, resets the value to
		// the preset ElementMatcher finds now, or to the fallback.
		if (combo == null || !ElementMatcher.matches(combo, this.children, false)) {
			this.setCurrentValue(GroupsRule.computeName(this.methods, this.children));
		}

	}

	public void applyInherited() {
		String[] choices = ChoiceSetting.getSharedChoices();
		NameMapping combo = this.findMethod(this.getCurrentValue());
		if (combo != null) {
			String[] keys = combo.keys();

			// with shared choices present the first key is read before the bound is checked
			for (int i = 0; true; i = 1 + i) {
				if ((choices == null || i != 0) && i >= keys.length) {
					return;
				}

				String key = keys[i];
				ChoiceSetting entry = this.findChild(key);
				if (entry != null) {
					// The child takes the preset's value for this key; a key with no child of that
					// name is skipped.
					entry.setCurrentValue(combo.get(key));
				}
			}
		}
	}

	/**
	 * Linear search by name that returns the first matching child, or null when none matches.
	 */
	public ChoiceSetting findChild(String key) {
		String[] choices = ChoiceSetting.getSharedChoices();
		int i = 0;

		while (true) {
			if ((choices != null && i == 0) || i < this.children.length) {
				ChoiceSetting entry = this.children[i];
				if (!entry.getName().equals(key)) {
					i = 1 + i;
					continue;
				}

				return entry;
			}

			return null;
		}
	}

	/**
	 * Same linear search over the presets; the fallback name has no preset, so it yields null.
	 */
	public NameMapping findMethod(String groupName) {
		String[] choices = ChoiceSetting.getSharedChoices();
		int i = 0;

		while (true) {
			if ((choices != null && i == 0) || i < this.methods.length) {
				NameMapping combo = this.methods[i];
				if (!combo.getName().equals(groupName)) {
					i = 1 + i;
					continue;
				}

				return combo;
			}

			return null;
		}
	}

	@Override
	public String getDisplayName() {
		return I18n.translate(STRINGS[4]);
	}

	@Override
	public String formatName(String name) {
		String[] strings = STRINGS;
		// The fallback has its own translation key; any other name is looked up under a fixed
		// prefix plus the name, and the raw name is the default.
		return name.equals(strings[6]) ? I18n.translateOr(strings[0], strings[6]) : I18n.translateOr(
			new StringBuilder(STRINGS[5]).append(name).toString(),
			name
		);
	}

	@Override
	public String getSuffixFor(String name) {
		String[] strings = STRINGS;
		// Just one name gets a distinct suffix; every other name shares the same one.
		return name.equals(strings[1]) ? strings[7] : STRINGS[3];
	}

	public static String computeName(NameMapping[] combos, ChoiceSetting[] ChildrenList) {
		return GroupsRule.resolveName(combos, ChildrenList, false);
	}

	public static String resolveName(NameMapping[] combos, ChoiceSetting[] ChildrenList, boolean State) {
		NameMapping combo = ElementMatcher.findMatching(combos, ChildrenList, State);
		return combo == null ? STRINGS[6] : combo.getName();
	}

	public static String[] collectNames(NameMapping[] combos) {
		ArrayList list = new ArrayList<>();
		String[] choices = ChoiceSetting.getSharedChoices();

		for (int i = 0; true; i = 1 + i) {
			if ((choices == null || i != 0) && i >= combos.length) {
				// The fallback name is appended after all preset names, so it is the last choice.
				list.add(STRINGS[6]);
				return (String[]) list.toArray(new String[list.size()]);
			}

			NameMapping combo = combos[i];
			list.add(combo.getName());
		}
	}

	// decodes the string table from two length-prefixed segments
	static {
		String[] strings = new String[9];
		int i = 0;

		String string = "";
		int j = "" .length();
		int k = 17;
		int l = -1;

		outer:
		while (true) {
			int index = 79;
			++l;
			String mapping = string.substring(l, l + k);
			int n = -1;

			while (true) {
				String decoded = GroupsRule.decodeString204(index, GroupsRule.toXorChars(mapping));
				switch (n) {
				case 0:
					strings[i++] = decoded;
					if ((l += k) < j) {
						k = string.charAt(l);
						break;
					}

					// Once the second segment is used up, the table is published and the two
					// public names are copied out of it.
					STRINGS = strings;
					String[] stringzz = STRINGS;
					NAME_ALPHA = stringzz[2];
					NAME_BETA = stringzz[6];
					break outer;
				default:
					strings[i++] = decoded;
					if ((l += k) < j) {
						k = string.charAt(l);
						continue outer;
					}

					// When the first segment runs out, decoding moves to the second segment, which
					// starts with length 2 and uses a different key.
					string = "";
					j = "" .length();
					k = 2;
					l = -1;
					break;
				}

				index = 69;
				++l;
				mapping = string.substring(l, l + k);
				n = 0;
			}
		}
	}

	private static char[] toXorChars(String s) {
		char[] cs = s.toCharArray();
		if (cs.length < 2) {
			cs[0] = (char) (cs[0] ^ 71);
		}

		return cs;
	}

	/**
	 * XORs each char with the key and with a value that repeats every 7 positions, then interns
	 * the result.
	 */
	private static String decodeString204(int i, char[] cs) {
		char[] cs2 = cs;
		int j = cs.length;
		int k = i;

		for (int l = 0; j > l; ++l) {
			cs2[l] = (char) (cs2[l] ^ k ^ (l % 7 == 0 ? 102 : (l % 7 == 1 ? 69 : (l % 7 == 2 ? 3 : (l % 7 == 3 ? 84 : (l % 7 == 4 ? 93 : (l % 7 == 5 ? 56 : 71)))))));
		}

		return new String(cs2).intern();
	}
}

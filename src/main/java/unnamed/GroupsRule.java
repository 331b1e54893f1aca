package unnamed;

import java.util.ArrayList;

public class GroupsRule extends ItemBase {
	public Descriptor[] methods = null;
	public ItemBase[] children = null;
	public static final String NAME_ALPHA;
	public static final String NAME_BETA;
	private static final String[] STRINGS;

	public GroupsRule(Descriptor[] combos, ItemBase[] ChildrenList) {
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
		if (this.getCurrentValue().equals(STRINGS[6])) {
			super.nextValue();
		}

		this.applyInherited();
	}

	public void updateDescriptor() {
		Descriptor combo = this.findMethod(this.getCurrentValue());
		if (combo == null || !Resolver.matches(combo, this.children, false)) {
			this.setCurrentValue(GroupsRule.computeName(this.methods, this.children));
		}

	}

	public void applyInherited() {
		String[] choices = ItemBase.getSharedChoices();
		Descriptor combo = this.findMethod(this.getCurrentValue());
		if (combo != null) {
			String[] keys = combo.keys();

			// with shared choices present the first key is read before the bound is checked
			for (int i = 0; true; i = 1 + i) {
				if ((choices == null || i != 0) && i >= keys.length) {
					return;
				}

				String key = keys[i];
				ItemBase entry = this.findChild(key);
				if (entry != null) {
					entry.setCurrentValue(combo.get(key));
				}
			}
		}
	}

	public ItemBase findChild(String key) {
		String[] choices = ItemBase.getSharedChoices();
		int i = 0;

		while (true) {
			if ((choices != null && i == 0) || i < this.children.length) {
				ItemBase entry = this.children[i];
				if (!entry.getName().equals(key)) {
					i = 1 + i;
					continue;
				}

				return entry;
			}

			return null;
		}
	}

	public Descriptor findMethod(String groupName) {
		String[] choices = ItemBase.getSharedChoices();
		int i = 0;

		while (true) {
			if ((choices != null && i == 0) || i < this.methods.length) {
				Descriptor combo = this.methods[i];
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
		return name.equals(strings[6]) ? I18n.translateOr(strings[0], strings[6]) : Config2.resolveOr(
			new StringBuilder(STRINGS[5]).append(name).toString(),
			name
		);
	}

	@Override
	public String getSuffixFor(String name) {
		String[] strings = STRINGS;
		return name.equals(strings[1]) ? strings[7] : STRINGS[3];
	}

	public static String computeName(Descriptor[] combos, ItemBase[] ChildrenList) {
		return GroupsRule.resolveName(combos, ChildrenList, false);
	}

	public static String resolveName(Descriptor[] combos, ItemBase[] ChildrenList, boolean State) {
		Descriptor combo = Resolver.findMatching(combos, ChildrenList, State);
		return combo == null ? STRINGS[6] : combo.getName();
	}

	public static String[] collectNames(Descriptor[] combos) {
		ArrayList list = new ArrayList<>();
		String[] choices = ItemBase.getSharedChoices();

		for (int i = 0; true; i = 1 + i) {
			if ((choices == null || i != 0) && i >= combos.length) {
				list.add(STRINGS[6]);
				return (String[]) list.toArray(new String[list.size()]);
			}

			Descriptor combo = combos[i];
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

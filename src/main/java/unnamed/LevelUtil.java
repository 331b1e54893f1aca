/*
 * Turns an integer brew data value into potion effects, a blended color and a display name by
 * evaluating small text rules against its bits. The static initializer fills a string table, then
 * maps potion ids to effect rules in keyNames and amplifier rules in keyFlags. buildList runs
 * those rules through parseRange, which scores each term with applyModifier and countBits, and
 * builds PotionEffect objects whose colors average blends. getCachedValue memoizes that color per
 * data value, lookupName picks one of 32 names from five bits, and parseFlags edits data with a
 * second rule language through modifyBit. Many branches stop after their first match only while
 * PotionEffect.getCacheArray() is null; parseFlags can replace that array and packBits bumps
 * Entity's count while it is set.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class LevelUtil {
	/**
	 * Assigned once from the decoded table in the static block; unusedKey is set to null.
	 */
	public static final String unusedKey, labelR, labelH, labelO, labelJ, labelD, labelG,
			labelI, labelN, labelE, labelM, labelC, labelF;

	/**
	 * keyNames maps a potion id to the rule parseRange scores for its strength, keyFlags maps an
	 * id to the rule for its amplifier, and levelCache maps a data value to the color
	 * getCachedValue computed without instant effects.
	 */
	private static final HashMap keyNames, keyFlags, levelCache;
	/**
	 * Thirty-two names, one for each value getNameIndex can return.
	 */
	private static final String[] levelNames;
	private static final String labelP;
	// The brewing effect strings that items are registered with. Which of the labels above each one is
	// was kept in the packed string table, so they are declared here and not assigned.
	public static String gunpowderEffect, redstoneEffect, glowstoneEffect, sugarEffect, spiderEyeEffect,
			fermentedSpiderEyeEffect, blazePowderEffect, magmaCreamEffect, speckledMelonEffect, goldenCarrotEffect;

	// Decodes the string table in two chunks, each with its own key.
	static {
		// 57 slots, indexes 0 to 56, filled in order across both chunks; the assignments below
		// pick from them by index.
		String[] decoded = new String[57];
		int count = 0;
		String data = "";
		int length = ""
				.length();
		// Length of the first chunk; each later chunk's length is the char stored just before it
		// in data.
		char chunkLength = '\u0016';
		int position = -1;
		// Stage -1 reads chunks of the first table with key 122; when it runs out, the inner loop
		// reads the second table with key 107 as stage 0 until that ends too.
		outer: while (true) {
			int key = 122;
			position++;
			String chunk = data.substring(position, position + chunkLength);
			int stage = -1;
			while (true) {
				String value = decode(key, toChars(chunk));
				switch (stage) {
				case 0:
					decoded[count++] = value;
					// Skips past the chunk; if data remains, the char there is the next chunk's
					// length, and the increment before the next substring steps over it.
					if ((position += chunkLength) < length) {
						chunkLength = data.charAt(position);
						break;
					}
					break outer;
				default:
					decoded[count++] = value;
					if ((position += chunkLength) < length) {
						chunkLength = data.charAt(position);
						continue outer;
					}
					// First table done: position is reset to -1 so the increment below lands on
					// index 0 of the second table.
					data = "";
					length = ""
							.length();
					chunkLength = '\u0015';
					position = -1;
					break;
				}
				key = 107;
				position++;
				chunk = data.substring(position, position + chunkLength);
				stage = 0;
			}
		}

		String[] strings = decoded;
		// Each label and each keyNames rule takes a fixed index into the decoded table.
		labelP = strings[12];
		labelN = strings[14];

		unusedKey = null;
		keyNames = new HashMap();
		keyFlags = new HashMap();

		// Only potions given a rule here can appear in buildList; a potion with no entry is
		// skipped there.
		keyNames.put(Potion.REGENERATION.getId(), strings[23]);
		labelF = strings[36];
		keyNames.put(Potion.SPEED.getId(), strings[53]);
		labelH = strings[41];
		keyNames.put(Potion.FIRE_RESISTANCE.getId(), strings[29]);
		labelI = strings[44];
		keyNames.put(Potion.INSTANT_HEALTH.getId(), strings[43]);
		labelC = strings[51];
		keyNames.put(Potion.POISON.getId(), strings[0]);

		labelO = strings[54];
		keyNames.put(Potion.WEAKNESS.getId(), strings[17]);
		keyNames.put(Potion.INSTANT_DAMAGE.getId(), strings[34]);
		keyNames.put(Potion.SLOWNESS.getId(), strings[47]);
		labelM = strings[10];
		keyNames.put(Potion.STRENGTH.getId(), strings[28]);
		labelG = strings[31];
		keyNames.put(Potion.NIGHT_VISION.getId(), strings[42]);
		keyNames.put(Potion.INVISIBILITY.getId(), strings[21]);
		labelR = strings[35];
		keyNames.put(Potion.WATER_BREATHING.getId(), strings[52]);
		labelJ = strings[13];

		// Amplifier rules, read by buildList only after the id's keyNames rule scores above zero;
		// a negative amplifier is raised to 0 there.
		keyFlags.put(Potion.SPEED.getId(), "");
		keyFlags.put(Potion.HASTE.getId(), "");
		keyFlags.put(Potion.STRENGTH.getId(), "");
		keyFlags.put(Potion.REGENERATION.getId(), "");
		keyFlags.put(Potion.INSTANT_DAMAGE.getId(), "");
		keyFlags.put(Potion.INSTANT_HEALTH.getId(), "");
		keyFlags.put(Potion.RESISTANCE.getId(), "");
		keyFlags.put(Potion.POISON.getId(), "");
		labelD = strings[38];
		labelE = strings[39];

		// Grows by one entry per distinct data value passed to getCachedValue with includeAll
		// false.
		levelCache = new HashMap();

		levelNames = new String[] { strings[8], strings[5], strings[50], strings[6], strings[11], strings[20],
				strings[15], strings[32], strings[55], strings[4], strings[22], strings[48], strings[45],
				strings[46], strings[49], strings[9], strings[7], strings[25], strings[30], strings[2],
				strings[24], strings[1], strings[33], strings[40], strings[56], strings[26], strings[18],
				strings[37], strings[19], strings[16], strings[3], strings[27] };
	}

	/**
	 * For example bitfield 6 (binary 110) gives true for bit 1 and false for bit 0.
	 */
	public static boolean isBitSet(int bitfield, int bit) {
		if ((bitfield & (1 << bit)) != 0)
			return true;
		return false;
	}

	private static int bitToInt(int bitfield, int bit) {
		return isBitSet(bitfield, bit) ? 1 : 0;
	}

	private static int invertedBitToInt(int bitfield, int bit) {
		return isBitSet(bitfield, bit) ? 0 : 1;
	}

	/**
	 * Reads bits 5 down to 1 as a 0 to 31 index, ignoring bit 0 and bits above 5: data 62 (binary
	 * 111110) gives 31, data 1 gives 0.
	 */
	public static int getNameIndex(int bitfield) {
		return packBits(bitfield, 5, 4, 3, 2, 1);
	}

	/**
	 * Each effect adds its RGB channels, scaled to 0..1, getLevel()+1 times, and the sums divided
	 * by that count are packed back as 0xRRGGBB. A red level-0 effect and a blue level-0 effect
	 * give 0.5 per channel, so 127 red and 127 blue. Null or empty input returns the default
	 * 3694022.
	 */
	public static int average(Collection collection) {
		Entity[] variables = PotionEffect.getCacheArray();
		int color = 3694022;

		if (collection != null && !collection.isEmpty()) {
			float red = 0.0F;
			float green = 0.0F;
			float blue = 0.0F;
			float total = 0.0F;
			Iterator iterator = collection.iterator();
			boolean checkNext = variables == null;
			while (true) {
				if (checkNext) {
					if (!iterator.hasNext()) {
						return (int) (red / total * 255.0F) << 16 | (int) (green / total * 255.0F) << 8
								| (int) (blue / total * 255.0F);
					}
					checkNext = false;
					continue;
				}
				PotionEffect effect = (PotionEffect) iterator.next();
				int potionColor = Potion.BY_ID[effect.getId()].getColor();
				// Counts from 0 through getLevel() inclusive, so higher levels weigh more in the
				// blend.
				int level = 0;
				boolean checkLevel = variables == null;
				while (true) {
					if (checkLevel) {
						if (level > effect.getLevel()) {
							checkNext = true;
							break;
						}
						checkLevel = false;
						continue;
					}
					red += ((potionColor >> 16) & 0xFF) / 255.0f;
					green += ((potionColor >> 8) & 0xFF) / 255.0f;
					blue += ((potionColor >> 0) & 0xFF) / 255.0f;
					total += 1.0f;

					level++;
					checkLevel = true;
				}
			}
		}

		return color;
	}

	/**
	 * Returns false at the first effect whose isForced() is false, otherwise true, including for
	 * an empty collection; a null collection throws.
	 */
	public static boolean allSatisfy(Collection collection) {
		Iterator iterator = collection.iterator();
		do {
			if (!iterator.hasNext()) {
				return true;
			}
		} while (((PotionEffect) iterator.next()).isForced());

		return false;
	}

	/**
	 * With includeAll false the color is memoized per data value, so later calls skip buildList;
	 * includeAll true recomputes every time and never touches the cache. When buildList returns
	 * null, average gives the default color and that is cached too.
	 */
	public static int getCachedValue(int data, boolean includeAll) {
		if (!includeAll) {
			if (levelCache.containsKey(data)) {
				return ((Integer) levelCache.get(data)).intValue();
			}

			int value = average(buildList(data, false));
			levelCache.put(data, value);
			return value;
		}

		return average(buildList(data, includeAll));
	}

	public static String lookupName(int data) {
		return levelNames[getNameIndex(data)];
	}

	/**
	 * Scores one term as 0 or 1, then scales it. A negated term scores 1 when the bit is clear; a
	 * comparison term treats bit as a count and scores 1 when data's set-bit count is equal (0),
	 * greater (1) or less (2); otherwise it is the bit's value. With multiply, multiplier 3,
	 * subtract and bit 2 set, the result is -3.
	 */
	private static int applyModifier(boolean negate, boolean multiply, boolean subtract, int comparison, int bit,
			int multiplier, int data) {
		Entity[] variables = PotionEffect.getCacheArray();
		int result = 0;

		block: {
			if (negate) {
				result = invertedBitToInt(data, bit);
				if (variables == null) {
					break block;
				}
			}
			if (comparison != -1) {
				if (comparison == 0 && countBits(data) == bit) {
					result = 1;
					if (variables == null) {
						break block;
					}
				}
				if (comparison == 1 && countBits(data) > bit) {
					result = 1;
					if (variables == null) {
						break block;
					}
				}
				if (comparison == 2 && countBits(data) < bit) {
					result = 1;
					if (variables != null) {
						result = bitToInt(data, bit);
					}
				}
			} else {
				result = bitToInt(data, bit);
			}
		}

		if (multiply) {
			result *= multiplier;
		}
		if (subtract) {
			result *= -1;
		}

		return result;
	}

	/**
	 * The loop ends once value is zero or below; 13 (binary 1101) takes three passes and returns
	 * 3.
	 */
	private static int countBits(int value) {
		Entity[] variables = PotionEffect.getCacheArray();
		int count = 0;

		boolean check = variables == null;
		while (true) {
			if (check) {
				if (value <= 0) {
					return count;
				}
				check = false;
				continue;
			}
			// clears the lowest set bit
			value &= value - 1;
			count++;
			check = true;
		}
	}

	/**
	 * Scores rule characters from start up to, not including, end. '|' is checked before '&', so
	 * it binds loosest: OR returns the first positive side, AND returns 0 unless both sides are
	 * positive, else the larger. Each left side ends at the operator index minus one, so the
	 * character just before the operator is not read. An empty or out-of-range span scores 0.
	 */
	private static int parseRange(String rule, int start, int end, int data) {
		Entity[] variables = PotionEffect.getCacheArray();

		if (start < rule.length() && end >= 0 && start < end) {
			int orIndex = rule.indexOf('|', start);
			if (orIndex >= 0 && orIndex < end) {
				int left = parseRange(rule, start, orIndex - 1, data);
				if (left > 0) {
					return left;
				}
				int right = parseRange(rule, orIndex + 1, end, data);
				return right > 0 ? right : 0;
			}

			int andIndex = rule.indexOf('&', start);
			if (andIndex >= 0 && andIndex < end) {
				int left = parseRange(rule, start, andIndex - 1, data);
				if (left <= 0) {
					return 0;
				}
				int right = parseRange(rule, andIndex + 1, end, data);
				return right <= 0 ? 0 : left > right ? left : right;
			}

			// A term is an optional '!' or '-', or a preceding '=', '<' or '>', then a number and
			// an optional '*' digit; its score joins total when the next operator or the span's
			// end closes it.
			boolean starSeen = false;
			boolean multiply = false;
			boolean hasNumber = false;
			boolean negate = false;
			boolean subtract = false;
			int comparison = -1;
			int bit = 0;
			int multiplier = 0;
			int total = 0;
			int index = start;

			boolean check = variables == null;
			while (true) {
				if (check) {
					if (index >= end) {
						// A pending term at the end is scored here, so '3' alone adds bit 3's
						// value.
						if (hasNumber) {
							total += applyModifier(negate, multiply, subtract, comparison, bit, multiplier, data);
						}
						return total;
					}
					check = false;
					continue;
				}
				char ch = rule.charAt(index);
				block: {
					// Digits build a multi-digit number, so '12' names bit 12; after '*' a digit
					// sets the one-digit multiplier.
					if (ch >= '0' && ch <= '9') {
						if (starSeen) {
							multiplier = ch - 48;
							multiply = true;
							if (variables == null) {
								break block;
							}
						}
						bit = bit * 10 + (ch - 48);
						hasNumber = true;
						if (variables == null) {
							break block;
						}
					}
					if (ch == '*') {
						starSeen = true;
						if (variables == null) {
							break block;
						}
					}
					// '!' and '-' first close any pending term, then mark the next one as negated
					// or subtracted.
					if (ch == '!') {
						if (hasNumber) {
							total += applyModifier(negate, multiply, subtract, comparison, bit, multiplier, data);
							subtract = false;
							starSeen = false;
							multiply = false;
							hasNumber = false;
							multiplier = 0;
							bit = 0;
							comparison = -1;
						}
						negate = true;
						if (variables == null) {
							break block;
						}
					}
					if (ch == '-') {
						if (hasNumber) {
							total += applyModifier(negate, multiply, subtract, comparison, bit, multiplier, data);
							negate = false;
							starSeen = false;
							multiply = false;
							hasNumber = false;
							multiplier = 0;
							bit = 0;
							comparison = -1;
						}
						subtract = true;
						if (variables == null) {
							break block;
						}
					}
					// Other characters such as spaces are skipped; '+' only closes a pending term.
					if (ch != '=' && ch != '<' && ch != '>') {
						if (ch != '+' || !hasNumber) {
							break block;
						}
						total += applyModifier(negate, multiply, subtract, comparison, bit, multiplier, data);
						negate = false;
						subtract = false;
						starSeen = false;
						multiply = false;
						hasNumber = false;
						multiplier = 0;
						bit = 0;
						comparison = -1;
						if (variables == null) {
							break block;
						}
					}
					// A comparison sign closes the pending term and starts one whose number is a
					// bit count, so '=2' scores 1 for data 5 (binary 101).
					if (hasNumber) {
						total += applyModifier(negate, multiply, subtract, comparison, bit, multiplier, data);
						negate = false;
						subtract = false;
						starSeen = false;
						multiply = false;
						hasNumber = false;
						multiplier = 0;
						bit = 0;
						comparison = -1;
					}
					if (ch == '=') {
						comparison = 0;
						if (variables == null) {
							break block;
						}
					}
					if (ch == '<') {
						comparison = 2;
						if (variables == null) {
							break block;
						}
					}
					if (ch == '>') {
						comparison = 1;
					}
				}
				index++;
				check = true;
			}
		}

		return 0;
	}

	/**
	 * Each potion whose keyNames rule scores above zero becomes one PotionEffect, instant potions
	 * only with includeAll. Returns null, not an empty list, when nothing matches.
	 */
	public static List buildList(int data, boolean includeAll) {
		ArrayList list = null;

		Entity[] variables = PotionEffect.getCacheArray();
		Potion[] potions = Potion.BY_ID;
		int length = potions.length;

		for (int index = 0; index < length; index++) {
			Potion potion = potions[index];
			if (potion != null && (!potion.isInstant() || includeAll)) {
				String rule = (String) keyNames.get(potion.getId());
				if (rule != null) {
					int duration = parseRange(rule, 0, rule.length(), data);
					if (duration > 0) {
						int amplifier = 0;
						String flagRule = (String) keyFlags.get(potion.getId());
						if (flagRule != null) {
							amplifier = parseRange(flagRule, 0, flagRule.length(), data);
							if (amplifier < 0) {
								amplifier = 0;
							}
						}
						block: {
							// Ongoing potions get duration 1; others get ticks from the score.
							if (potion.isOngoing()) {
								duration = 1;
								if (variables == null) {
									break block;
								}
							}
							// The shift binds looser than the multiplication: score 1, amplifier
							// 0, scale 1.0 gives 1200*3 = 3600; score 2 gives 1200*8 = 9600;
							// amplifier 1 halves 3600 to 1800.
							duration = (int) Math.round(
									(1200 * (duration * 3 + (duration - 1) * 2) >> amplifier) * potion.getDurationScale());
							// Bit 14 cuts duration to three quarters, 3600 becoming round(2700.5)
							// = 2701, and also marks the effect partial below.
							if ((data & 0x4000) != 0) {
								duration = (int) Math.round(duration * 0.75 + 0.5);
							}
						}
						if (list == null) {
							list = new ArrayList();
						}
						PotionEffect effect = new PotionEffect(potion.getId(), duration, amplifier);
						if ((data & 0x4000) != 0) {
							effect.setPartial(true);
						}
						list.add(effect);
					}
				}
			}
		}

		return list;
	}

	/**
	 * require returns 0 unless the bit is set and otherwise leaves value alone; clear turns the
	 * bit off, toggle flips it, and with no mode the bit is set. For value 5 (binary 101) and bit
	 * 1, toggle gives 7 and clear leaves 5.
	 */
	private static int modifyBit(int value, int bit, boolean clear, boolean toggle, boolean require) {
		Entity[] variables = PotionEffect.getCacheArray();

		if (require) {
			if (!isBitSet(value, bit)) {
				return 0;
			}
		} else {
			if (clear) {
				value &= ~(1 << bit);
				if (variables == null) {
					return value;
				}
			}
			if (toggle) {
				if ((value & 1 << bit) == 0) {
					value |= 1 << bit;
					if (variables == null) {
						return value;
					}
				}
				value &= ~(1 << bit);
				if (variables == null) {
					return value;
				}
			}
			value |= 1 << bit;
		}

		return value;
	}

	/**
	 * A number names a bit; '!' marks it for toggling, '-' for clearing, '&' as required, and '+'
	 * just closes the term. For value 0, "!0" gives 1; a failed requirement zeroes value and later
	 * terms work on 0.
	 */
	public static int parseFlags(int value, String flags) {
		Entity[] variables = PotionEffect.getCacheArray();
		int length = flags.length();
		boolean hasNumber = false;
		boolean toggle = false;
		boolean clear = false;
		boolean require = false;
		int bit = 0;
		int index = 0;

		boolean check = variables == null;
		while (true) {
			if (check) {
				if (index >= length) {
					if (hasNumber) {
						value = modifyBit(value, bit, clear, toggle, require);
					}
					// Only bits 0 to 14 survive: 0x18001 becomes 1.
					int result = value & 0x7fff;
					// When Entity.getFlagValue() is 0 the shared cache array is replaced with a
					// two-element array, which changes the branches the other methods take.
					if (Entity.getFlagValue() == 0) {
						PotionEffect.setCacheArray(new Entity[2]);
					}
					return result;
				}
				check = false;
				continue;
			}
			char ch = flags.charAt(index);
			block: {
				if (ch >= '0' && ch <= '9') {
					bit = bit * 10 + (ch - 48);
					hasNumber = true;
					if (variables == null) {
						break block;
					}
				}
				if (ch == '!') {
					if (hasNumber) {
						value = modifyBit(value, bit, clear, toggle, require);
						require = false;
						clear = false;
						hasNumber = false;
						bit = 0;
					}
					toggle = true;
					if (variables == null) {
						break block;
					}
				}
				if (ch == '-') {
					if (hasNumber) {
						value = modifyBit(value, bit, clear, toggle, require);
						require = false;
						toggle = false;
						hasNumber = false;
						bit = 0;
					}
					clear = true;
					if (variables == null) {
						break block;
					}
				}
				if (ch == '+') {
					if (!hasNumber) {
						break block;
					}
					value = modifyBit(value, bit, clear, toggle, require);
					require = false;
					toggle = false;
					clear = false;
					hasNumber = false;
					bit = 0;
					if (variables == null) {
						break block;
					}
				}
				if (ch == '&') {
					if (hasNumber) {
						value = modifyBit(value, bit, clear, toggle, require);
						toggle = false;
						clear = false;
						hasNumber = false;
						bit = 0;
					}
					require = true;
				}
			}
			index++;
			check = true;
		}
	}

	/**
	 * The first bit argument gives the 16s place and the last the 1s: value 34 (binary 100010)
	 * with bits 5,4,3,2,1 gives 16+1 = 17.
	 */
	public static int packBits(int value, int bit4, int bit3, int bit2, int bit1, int bit0) {
		Entity[] variables = PotionEffect.getCacheArray();
		int result = (isBitSet(value, bit4) ? 16 : 0) | (isBitSet(value, bit3) ? 8 : 0)
				| (isBitSet(value, bit2) ? 4 : 0) | (isBitSet(value, bit1) ? 2 : 0) | (isBitSet(value, bit0) ? 1 : 0);
		if (variables != null) {
			int count = Entity.getCount();
			count++;
			Entity.setCount(count);
		}
		return result;
	}

	/**
	 * A one-character chunk gets its char XORed with 0x2d before decode; longer chunks pass
	 * through unchanged.
	 */
	private static char[] toChars(String text) {
		char[] chars = text.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x2d;
		}
		return chars;
	}

	/**
	 * XORs each char in place with key XOR a mask picked by index mod 7, so the mask pattern
	 * repeats every seven chars; the result is interned.
	 */
	private static String decode(int key, char[] chars) {
		for (int index = 0; index < chars.length; index++) {
			int mask;
			switch (index % 7) {
			case 0:
				mask = 47;
				break;
			case 1:
				mask = 118;
				break;
			case 2:
				mask = 10;
				break;
			case 3:
				mask = 25;
				break;
			case 4:
				mask = 52;
				break;
			case 5:
				mask = 105;
				break;
			default:
				mask = 45;
				break;
			}
			chars[index] = (char) (chars[index] ^ (key ^ mask));
		}
		return new String(chars).intern();
	}
}

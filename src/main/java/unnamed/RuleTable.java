/*
 * Loads hitbox rules from a properties resource and uses them to map a value x to a rule id, given
 * a point (x, y). loadRules takes each key with the expected prefix, parses its numeric id and
 * turns its value into box specs, builds a HitboxGroup, and files it in the bucket for every box
 * value it carries. toRuleArray then turns those buckets into the static rules array that remap
 * scans. The rules are shared static state, cleared at the start of each load, so a failed or
 * empty load leaves no rules in place.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RuleTable
{
	/**
	 * Indexed by box value; each entry lists the groups carrying that value, or is null when none
	 * do. A null array means no rules are loaded.
	 */
	public static HitboxGroup[][] rules;

	private static final String[] strings;

	static {
		// Decodes the string table from two length-prefixed blocks
		String[] decoded = new String[8];
		int count = 0;
		String temp = "";
		int chunkEnd = temp.length();
		char chunkSize = 28;
		int cryptKey = 75;
		int pos = -1;
		boolean secondBlock = false;
		while (true)
		{
			pos++;
			decoded[count++] = xorDecode(cryptKey, xorChars(temp.substring(pos, pos + chunkSize)));
			if ((pos += chunkSize) < chunkEnd)
			{
				chunkSize = temp.charAt(pos);
				continue;
			}
			if (secondBlock) break;
			temp = "";
			chunkEnd = temp.length();
			chunkSize = 6;
			pos = -1;
			cryptKey = 7;
			secondBlock = true;
		}
		strings = decoded;
		rules = null;
	}

	/**
	 * Returns x unchanged when no rules are loaded, x is outside the table, its bucket is null, or
	 * no group in bucket x contains (x, y); otherwise the id of the first matching group wins.
	 */
	public static int remap(int x, int y)
	{
		String[] strings = ChoiceSetting.getSharedChoices();
		if (rules == null) return x;
		if (x < 0 || x >= rules.length) return x;
		HitboxGroup[] lidBoxes = rules[x];
		if (lidBoxes == null) return x;

		// The first entry is read without a bounds check when shared choices are set
		boolean checkBounds = (strings == null);
		for (int i = 0; ; i++)
		{
			if (checkBounds && i >= lidBoxes.length) return x;
			checkBounds = true;
			HitboxGroup hBox = lidBoxes[i];
			// Groups sit in the order addToBuckets appended them, which follows the key iteration
			// order of the Properties object, not the file's line order.
			if (hBox.containsPoint(x, y)) return hBox.getId();
		}
	}

	public static void loadRules(ResourceSource2 source)
	{
		String[] strings = ChoiceSetting.getSharedChoices();
		// Clearing first means any early return below, including a null stream or an IOException,
		// leaves remap returning its input.
		clearRules();

		String filePath = RuleTable.strings[2];
		try
		{
			InputStream in = source.openStream(filePath);
			// A null stream is treated as having no rules file, and no warning is logged.
			if (in == null) return;

			java.util.Properties propertyFile = new java.util.Properties();
			propertyFile.load(in);
			in.close();

			ArrayUtils2.log(new StringBuilder(RuleTable.strings[5]).append(filePath).toString());
			List ruleMap = new ArrayList();
			PropertyReader propertyReader = new PropertyReader(RuleTable.strings[1]);
			Iterator kIt = propertyFile.keySet().iterator();

			// Without shared choices, invalid entries are skipped; otherwise processing falls through
			boolean checkNext = (strings == null);
			while (true)
			{
				if (checkNext && !kIt.hasNext()) break;
				checkNext = true;

				String key = (String)kIt.next();
				String value = propertyFile.getProperty(key);
				String prefix = RuleTable.strings[6];

				if (!key.startsWith(prefix)) { ArrayUtils2.warn(RuleTable.strings[0] + key); if (strings == null) continue; }
				// The id is the key text after the prefix; a result below zero is rejected by the
				// next check.
				int ruleID = ArrayUtils2.parseInt(org.apache.commons.lang3.StringUtils.removeStart(key, prefix), -1);

				if (ruleID < 0) { ArrayUtils2.warn(RuleTable.strings[7] + key); if (strings == null) continue; }

				BlockMatch[] boxSpecs = propertyReader.parseSpecs(value);
				// A value that yields no specs gets a warning showing the key and value, and no
				// rule is added.
				if ((boxSpecs != null) && (boxSpecs.length >= 1))
				{
					HitboxGroup rule = new HitboxGroup(ruleID, boxSpecs);
					addToBuckets(ruleMap, rule);
					if (strings == null) continue;
				}
				ArrayUtils2.warn(RuleTable.strings[3] + key + "" + value);
			}

			// An empty result keeps rules null rather than installing an empty table.
			if (ruleMap.size() <= 0) return;
			rules = toRuleArray(ruleMap);
		}
		catch (IOException exc) { ArrayUtils2.warn(RuleTable.strings[4] + filePath); }
	}

	/**
	 * Adds the rule to the bucket for each of its box values, so one group can appear in several
	 * buckets, and a repeated value adds it twice to the same bucket.
	 */
	public static void addToBuckets(List bMap, HitboxGroup rule)
	{
		int[] bRefs = rule.getBoxValues();
		String[] strings = ChoiceSetting.getSharedChoices();

		boolean checkBounds = (strings == null);
		for (int i = 0; ; i++)
		{
			if (checkBounds && i >= bRefs.length) return;
			checkBounds = true;
			int bVal = bRefs[i];

			// Pad the bucket list with nulls until the index exists
			boolean checkSize = (strings == null);
			// For example, bVal 3 on an empty list adds four nulls, so index 3 exists before get
			// and set use it.
			while (!checkSize || bVal >= bMap.size())
			{
				bMap.add(null);
				checkSize = true;
			}
			List bList = (List)bMap.get(bVal);
			if (bList == null) { bList = new ArrayList(); bMap.set(bVal, (List)bList); }
			bList.add(rule);
		}
	}

	/**
	 * Copies each bucket list into an array, with the outer array as long as bMap; null buckets
	 * stay null, which remap treats as having no rule.
	 */
	public static HitboxGroup[][] toRuleArray(List bMap)
	{
		String[] strings = ChoiceSetting.getSharedChoices();
		HitboxGroup[][] ruleArr = new HitboxGroup[bMap.size()][];

		boolean checkBounds = (strings == null);
		for (int i = 0; ; i++)
		{
			if (checkBounds && i >= ruleArr.length) return ruleArr;
			checkBounds = true;
			List ruleList = (List)bMap.get(i);
			if (ruleList != null)
			{
				HitboxGroup[] rules = new HitboxGroup[ruleList.size()];
				ruleList.toArray(rules);
				ruleArr[i] = rules;
			}
		}
	}

	public static void clearRules()
	{
		rules = null;
	}

	private static IOException rethrow(IOException e) { return e; }

	/**
	 * A one-char chunk gets an extra XOR with 30 before the masked pass.
	 */
	private static char[] xorChars(String str) { char[] chars = str.toCharArray(); if (chars.length < 2) chars[0] ^= 30; return chars; }

	/**
	 * Same scheme as in FilterModule, with its own masks: each char is XORed with the key XOR a
	 * mask that repeats every seven positions.
	 */
	private static String xorDecode(int key, char[] arr) {
		int len = arr.length;
		for (int i = 0; i < len; i++) {
			int mask;
			switch (i % 7) {
				case 0: mask = 47; break;
				case 1: mask = 6; break;
				case 2: mask = 37; break;
				case 3: mask = 14; break;
				case 4: mask = 15; break;
				case 5: mask = 39; break;
				default: mask = 30; break;
			}
			arr[i] = (char)(arr[i] ^ (key ^ mask));
		}
		return new String(arr).intern();
	}
}

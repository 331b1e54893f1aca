/*
 * Measures nested named sections with System.nanoTime. startSection pushes a path and its start
 * time onto two parallel lists, and endSection pops them and adds the elapsed time into
 * sectionTimes. getProfilingData then turns those totals into percentage entries for one section
 * and decays every total slightly. Separately, startSection times two pairs of marker names into
 * startNanos/elapsedNanos and frameStartNanos/frameElapsedNanos. Every start must be balanced by
 * an end, because endSection removes from the end of both lists.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Profiler2 {

	public static final Logger LOGGER;
	public boolean profilingEnabled;

	private static String[] stringTable;

	/**
	 * sectionStack holds full section paths and sectionStartTimes holds the matching start times.
	 * The two lists grow and shrink together, one entry per open section.
	 */
	public final List sectionStack;
	public final List sectionStartTimes;
	public String currentSection;
	/**
	 * Maps a section path to its accumulated nanoseconds, which getProfilingData decays on each
	 * call.
	 */
	public final Map sectionTimes;
	public boolean enabledByDefault;
	public boolean active;
	/**
	 * A zero value means the marker timer is not running, so a start marker only takes effect when
	 * the value is zero.
	 */
	public long startNanos;
	public long elapsedNanos;
	public long frameStartNanos;
	public long frameElapsedNanos;
	private static final String rootName;
	private static final String[] labels;

	static {
		// Reads the source in chunks, with each next chunk length taken from the char after the
		// previous chunk. The first pass uses key 11 and the second uses key 122. Once done, it
		// publishes labels, picks rootName from entry 9, and creates the logger.
		String[] decoded = new String[12];
		int count = 0;
		String[] table = new String[1];
		String source = "";
		int sourceLength = "".length();
		char chunkLength = 13;
		setStringTable(table);
		int position = -1;

		outer: while (true) {
			int key = 11;
			position++;
			String chunk = source.substring(position, position + chunkLength);
			int stage = -1;

			while (true) {
				int previousStage = stage;
				String value = decrypt(key, toXorChars(chunk));
				switch (stage) {
				case 0:
					decoded[count++] = value;
					if ((position += chunkLength) < sourceLength) {
						chunkLength = source.charAt(position);
						break;
					}

					labels = decoded;
					rootName = Profiler2.labels[9];
					LOGGER = LogManager.getLogger();
					break outer;
				default:
					decoded[count++] = value;
					if ((position += chunkLength) < sourceLength) {
						chunkLength = source.charAt(position);
						continue outer;
					}

					source = "";
					sourceLength = "".length();
					chunkLength = 30;
					position = -1;
					break;
				}

				key = 122;
				position++;
				chunk = source.substring(position, position + chunkLength);
				stage = 0;
			}
		}
	}

	public Profiler2() {
		String[] table = getStringTable();
		this.sectionStack = new ArrayList();
		this.sectionStartTimes = new ArrayList();
		this.currentSection = "";
		String[] tableCopy = table;
		this.sectionTimes = new HashMap();
		this.enabledByDefault = true;
		this.active = this.enabledByDefault;
		this.startNanos = 0L;
		this.elapsedNanos = 0L;
		this.frameStartNanos = 0L;
		this.frameElapsedNanos = 0L;
		// A zero guard flag installs a fresh five-slot string table. The table is static, so this
		// affects every instance, including the iteration checks in getProfilingData.
		if (Entity.getGuardFlag() == 0) {
			setStringTable(new String[5]);
		}
	}

	/**
	 * Clears the totals and the path stack but not sectionStartTimes, so call it only when no
	 * section is open.
	 */
	public void clearSections() {
		this.sectionTimes.clear();
		this.currentSection = "";
		this.sectionStack.clear();
		this.active = this.enabledByDefault;
	}

	public void startSection(String name) {
		// Marker timing runs only while the settings' timingEnabled flag is set, and it works even
		// when profilingEnabled is off.
		if (ArrayUtils2.getSettings().timingEnabled) {
			if (this.startNanos == 0L && name.equals(labels[7])) {
				this.startNanos = System.nanoTime();
			}

			if (this.startNanos != 0L && name.equals(labels[3])) {
				this.elapsedNanos = System.nanoTime() - this.startNanos;
				this.startNanos = 0L;
			}

			if (this.frameStartNanos == 0L && name.equals(labels[1])) {
				this.frameStartNanos = System.nanoTime();
			}

			if (this.frameStartNanos != 0L && name.equals(labels[11])) {
				this.frameElapsedNanos = System.nanoTime() - this.frameStartNanos;
				this.frameStartNanos = 0L;
			}
		}

		this.active = this.enabledByDefault;
		// The section name is appended to the current path, and the path is pushed together with
		// its start time.
		if (this.active && this.profilingEnabled) {
			if (this.currentSection.length() > 0) {
				this.currentSection = (new StringBuilder(String.valueOf(this.currentSection))).append("").toString();
			}

			this.currentSection = (new StringBuilder(String.valueOf(this.currentSection))).append(name).toString();
			this.sectionStack.add(this.currentSection);
			this.sectionStartTimes.add(Long.valueOf(System.nanoTime()));
		}
	}

	public void endSection() {
		String[] table = getStringTable();
		if (this.active && this.profilingEnabled) {
			long now = System.nanoTime();
			// Pops the start time and the path as a pair. With no open section, remove(-1) throws
			// IndexOutOfBoundsException.
			long start = ((Long) this.sectionStartTimes.remove(this.sectionStartTimes.size() - 1)).longValue();
			this.sectionStack.remove(this.sectionStack.size() - 1);
			long elapsed = now - start;
			if (this.sectionTimes.containsKey(this.currentSection)) {
				this.sectionTimes.put(this.currentSection, ((Long) this.sectionTimes.get(this.currentSection)).longValue()
						+ elapsed);
				if (table == null) {
					this.sectionTimes.put(this.currentSection, elapsed);
				}
			} else {
				this.sectionTimes.put(this.currentSection, elapsed);
			}

			// The threshold of 100,000,000 ns is 100 ms. For example, a section taking 150,000,000
			// ns is logged as a warning showing 150.0.
			if (elapsed > 100000000L) {
				Logger logger = LOGGER;
				String prefix = labels[10];
				String section = this.currentSection;
				String separator = labels[0];
				double millis = (double) elapsed / 1000000.0;
				String suffix = labels[8];
				logger.warn((new StringBuilder(prefix)).append(section).append(separator).append(millis).append(suffix).toString());
			}

			// Restores the parent path, or the empty path once the outermost section closes.
			this.currentSection = !this.sectionStack.isEmpty()
					? (String) this.sectionStack.get(this.sectionStack.size() - 1) : "";
		}
	}

	/**
	 * Returns a single placeholder entry while inactive, and null when profiling is disabled.
	 * Otherwise it returns the section's child entries with two percentages each: one relative to
	 * the section and one relative to the total stored under labels[4].
	 */
	public List getProfilingData(String section) {
		String[] table = getStringTable();
		this.active = this.enabledByDefault;
		String[] tableCopy = table;
		if (!this.active) {
			return new ArrayList(Arrays.asList(new LabeledPoint[]{
					new LabeledPoint(labels[2], 0.0D, 0.0D) }));
		} else if (!this.profilingEnabled) {
			return null;
		} else {
			long totalTime = this.sectionTimes.containsKey(labels[4])
					? ((Long) this.sectionTimes.get(labels[4])).longValue() : 0L;
			long sectionTime = this.sectionTimes.containsKey(section) ? ((Long) this.sectionTimes.get(section)).longValue() : -1L;
			ArrayList result = new ArrayList();
			if (section.length() > 0) {
				section = (new StringBuilder(String.valueOf(section))).append("").toString();
			}

			long childTime = 0L;
			// without a string table each pass reads its first key before checking hasNext()
			Iterator keys = this.sectionTimes.keySet().iterator();
			boolean checkNext = tableCopy != null;

			while (true) {
				if (checkNext && !keys.hasNext()) {
					break;
				}

				String key = (String) keys.next();
				if (key.length() > section.length() && key.startsWith(section)
						&& key.indexOf("", section.length() + 1) < 0) {
					childTime += ((Long) this.sectionTimes.get(key)).longValue();
				}

				checkNext = true;
			}

			// childTime is raised to the section's own time when that is larger, and totalTime is
			// raised to childTime. This keeps both percentages at or below 100 for the section.
			float childTimeSum = (float) childTime;
			if (childTime < sectionTime) {
				childTime = sectionTime;
			}

			if (totalTime < childTime) {
				totalTime = childTime;
			}

			keys = this.sectionTimes.keySet().iterator();
			checkNext = tableCopy != null;

			while (true) {
				if (checkNext && !keys.hasNext()) {
					break;
				}

				String key = (String) keys.next();
				if (key.length() > section.length() && key.startsWith(section)
						&& key.indexOf("", section.length() + 1) < 0) {
					long time = ((Long) this.sectionTimes.get(key)).longValue();
					// For example, a child time of 100 with childTime 400 and totalTime 1000 gives
					// a section percent of 25 and a total percent of 10.
					double sectionPercent = (double) time * 100.0D / (double) childTime;
					double totalPercent = (double) time * 100.0D / (double) totalTime;
					String name = key.substring(section.length());
					result.add(new LabeledPoint(name, sectionPercent, totalPercent));
				}

				checkNext = true;
			}

			keys = this.sectionTimes.keySet().iterator();
			checkNext = tableCopy != null;

			while (true) {
				if (checkNext && !keys.hasNext()) {
					break;
				}

				String key = (String) keys.next();
				// Every stored total is scaled by 999/1000 on each call, so old samples fade; 1000
				// becomes 999. Integer division truncates small values toward zero.
				this.sectionTimes.put(key, ((Long) this.sectionTimes.get(key)).longValue() * 999L / 1000L);
				checkNext = true;
			}

			// Time not covered by children becomes an extra labels[5] entry. For example, a
			// section time of 500 with children summing to 400 yields 100, which is 20% of the
			// section.
			if (childTime > childTimeSum) {
				result.add(new LabeledPoint(labels[5],
						(double) (childTime - childTimeSum) * 100.0D / (double) childTime, (double) (childTime - childTimeSum)
								* 100.0D / (double) totalTime));
			}

			// Sorting uses LabeledPoint's ordering. The section's own entry, at 100%, is then
			// inserted at index 0 so it stays first.
			Collections.sort(result);
			result.add(
					0,
					new LabeledPoint(section, 100.0D, (double) childTime * 100.0D / (double) totalTime));
			return result;
		}
	}

	/**
	 * Does nothing while inactive, so the open section is left in place.
	 */
	public void endAndStartSection(String name) {
		if (this.active) {
			this.endSection();
			this.startSection(name);
		}
	}

	/**
	 * Returns labels[6] when no section is open.
	 */
	public String getCurrentSectionName() {
		return this.sectionStack.size() == 0 ? labels[6] : (String) this.sectionStack.get(this.sectionStack.size() - 1);
	}

	public static void setStringTable(String[] strings) {
		stringTable = strings;
	}

	public static String[] getStringTable() {
		return stringTable;
	}

	/**
	 * Only a single-character input is changed, with its char XORed with 11; longer input passes
	 * through.
	 */
	private static char[] toXorChars(String raw) {
		char[] chars = raw.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 11;
		}
		return chars;
	}

	/**
	 * XORs each char with the key combined with a mask that cycles every seven positions, then
	 * interns the result.
	 */
	private static String decrypt(int key, char[] chars) {
		int len = chars.length;
		char[] thisChars = chars;
		int thisKey = key;
		int i = 0;

		while (len > i) {
			char[] charsAlias = thisChars;
			key = thisKey;
			char[] target = thisChars;
			int index = i;
			char current = thisChars[i];
			short mask;
			switch (i % 7) {
			case 0:
				mask = 17;
				break;
			case 1:
				mask = 12;
				break;
			case 2:
				mask = 45;
				break;
			case 3:
				mask = 98;
				break;
			case 4:
				mask = 104;
				break;
			case 5:
				mask = 8;
				break;
			default:
				mask = 11;
			}

			target[index] = (char) (current ^ (thisKey ^ mask));
			++i;
		}

		return (new String(thisChars)).intern();
	}

}

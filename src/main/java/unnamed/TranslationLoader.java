/*
 * Builds a map from translation keys to text out of language resources and formats messages from
 * it. loadResources clears the map and reads the language file for each domain under each asset
 * prefix. parseStream keeps lines of the form key=value and rewrites placeholders in each value.
 * After loading, the unicode flag is set when more than a tenth of all value characters are at 256
 * or above. format looks up a key, falls back to the key itself, and applies String.format.
 */
package unnamed;

import com.google.common.base.Splitter;
import com.google.common.collect.Iterables;
import com.google.common.collect.Maps;

import java.io.IOException;
import java.io.InputStream;
import java.util.IllegalFormatException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.io.Charsets;
import org.apache.commons.io.IOUtils;

public class TranslationLoader {

	/**
	 * Holds keys and values as Strings; a later put for the same key replaces the earlier value.
	 */
	Map translations;
	private boolean unicodeDetected;

	/**
	 * Splits only at the first '=', so "a=b=c" gives the key "a" and the value "b=c".
	 */
	private static final Splitter keyValueSplitter;
	private static final Pattern placeholderPattern;

	public TranslationLoader() {

		translations = Maps.newHashMap();

	}

	// In these loops the first pass skips the loop condition while providers are set.
	public synchronized void loadResources(ResourceSource source, List resourceDomains) {

		// Entries from an earlier load are dropped first, so only the current domains remain.
		translations.clear();

		Entity[] providers = Translations.getProviders();
		Iterator it = resourceDomains.iterator();
		boolean checkNext = providers == null;

		while (!checkNext || it.hasNext()) {

			checkNext = true;

			// The domain is put into a location pattern to give the path of the language resource.
			String languageLocation = String.format(constants[3], new Object[] {
					(String) it.next()
			});

			Iterator its = source.getKeys().iterator();
			boolean checkKey = providers == null;

			while (!checkKey || its.hasNext()) {

				checkKey = true;

				String assetPrefix = (String) its.next();

				// A location that fails with IOException is skipped, and loading goes on with the
				// next prefix.
				try {
					readResources(source.listResources(new ResourceLocation(assetPrefix, languageLocation)));
				} catch (IOException ignored) {}

			}

		}

		// Must run after all resources are read, because it scans the finished map.
		updateUnicodeFlag();

	}

	public boolean getUnicodeDetected() {
		return unicodeDetected;
	}

	/**
	 * Counts characters at 256 or above across all values. For example, with values "ab" and "é日",
	 * 1 of 4 chars counts, giving 0.25 > 0.1, so the flag is true. With no values the result is
	 * 0/0, which is NaN, so the flag is false.
	 */
	private void updateUnicodeFlag() {

		Entity[] providers = Translations.getProviders();
		unicodeDetected = false;
		int i = 0;
		int j = 0;

		Iterator iterator = translations.values().iterator();
		boolean checkNext = providers == null;

		while (!checkNext || iterator.hasNext()) {

			checkNext = true;

			String s = (String) iterator.next();
			int k = s.length();
			j += k;

			boolean checkLength = providers == null;

			for (int l = 0; !checkLength || l < k; ++l) {

				checkLength = true;

				// 256 is the first code point past Latin-1.
				if (s.charAt(l) >= 256)
					++i;

			}

		}

		float f = (float) i / (float) j;
		unicodeDetected = f > 0.1D;

	}

	/**
	 * Each resource found for a location is parsed in list order, so later resources override
	 * earlier keys.
	 */
	private void readResources(List listResources) throws IOException {

		Entity[] providers = Translations.getProviders();
		Iterator it = listResources.iterator();
		boolean checkNext = providers == null;

		while (!checkNext || it.hasNext()) {

			checkNext = true;

			ResourceLookup resourcelookup = (ResourceLookup) it.next();
			parseStream(resourcelookup.openStream());

		}

	}

	private void parseStream(InputStream inputStream) throws IOException {

		Entity[] providers = Translations.getProviders();
		// Reads the whole stream as UTF-8 lines.
		Iterator it = IOUtils.readLines(inputStream, Charsets.UTF_8).iterator();
		boolean checkNext = providers == null;

		while (!checkNext || it.hasNext()) {

			checkNext = true;

			String s = (String) it.next();

			// Skips empty lines and lines starting with '#', which is char 35.
			if ((!s.isEmpty() && s.charAt(0) != 35)) {

				String as[] = (String[]) Iterables.toArray(keyValueSplitter.split(s), String.class);

				// A line without '=' splits into one part and is ignored.
				if (as != null && as.length == 2) {

					String s1 = as[0];
					// Every placeholder match in the value is replaced with a fixed replacement
					// string before storing.
					String s2 = placeholderPattern.matcher(as[1]).replaceAll(constants[2]);
					translations.put(s1, s2);

				}

			}

		}

	}

	private String translate(String key) {

		String s = (String) translations.get(key);
		return s != null ? s : key;

	}

	/**
	 * If the translated pattern does not fit the parameters, a fixed prefix plus the raw pattern
	 * is returned instead of throwing.
	 */
	public String format(String key, Object params[]) {

		String s = translate(key);

		try {
			return String.format(s, params);
		} catch (IllegalFormatException ignored) {
			return constants[1] + s;
		}

	}

	private static final String defaultPrefix;
	private static final String[] constants;

	private static char[] decodeChars(String str) {

		char[] data = str.toCharArray();

		if (data.length < 2)
			data[0] ^= 0x42;

		return data;

	}

	private static String xorDecode(int x, char[] data) {

		for (int i = 0, l = data.length; i < l; ++i)
			data[i] ^= x ^ (i % 7 == 0 ? 0x74 : i % 7 == 1 ? 0x2f : i % 7 == 2 ? 0x27 :
                    i % 7 == 3 ? 0x3 : i % 7 == 4 ? 0x27 : i % 7 == 5 ? 0x2c : 0x42);

		return new String(data).intern();

	}

	static {

		// Five constants: the first becomes defaultPrefix and the fifth becomes the placeholder
		// pattern.
		String[] working = new String[5];
		int i = 0;
		String temp = "";
		int l = temp.length();
		char len = 11;
		int p = -1;

		outer:
		while (true) {
			// The first block uses key 87 and a starting segment length of 11.
			int d = 87;
			p++;
			String part = temp.substring(p, p + len);
			int phase = -1;

			while (true) {
				String decoded = xorDecode(d, decodeChars(part));

				switch (phase) {
					case 0:
						working[i++] = decoded;

						if ((p += len) < l) {
							len = temp.charAt(p);
							break;
						}

						constants = working;
						defaultPrefix = constants[0];
						// The splitter and the pattern are built only after every constant is set,
						// because the pattern depends on one of them.
						keyValueSplitter = Splitter.on('=').limit(2);
						placeholderPattern = Pattern.compile(constants[4]);
						break outer;

					default:
						working[i++] = decoded;

						if ((p += len) < l) {
							len = temp.charAt(p);
							continue outer;
						}

						// The second block starts with a segment length of 12 and is read with key
						// 123.
						temp = "";
						l = temp.length();
						len = 12;
						p = -1;
						break;
				}

				// second block of strings uses another key
				d = 123;
				p++;
				part = temp.substring(p, p + len);
				phase = 0;
			}
		}

	}

}

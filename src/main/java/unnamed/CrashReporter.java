/*
 * Sends a crash report in the background when reporting is enabled. reportCrash first filters out
 * causes it will not send, then adds runtime details to the given section through addSystemInfo.
 * It renders the text with buildReport and hands the bytes and two headers to a DownloadThread2.
 * describeThrowable gives a one-line summary of the cause, and that summary is used both as a
 * header and inside the body. An Exception thrown while reporting is logged rather than passed to
 * the caller.
 */
package unnamed;

import java.util.HashMap;

public class CrashReporter {

	/**
	 * Returns without acting when settings are not loaded, reporting is off, there is no cause,
	 * the cause is a bare Throwable, or the cause's class name contains a particular table string.
	 * Only after all five checks pass are details added and the report sent.
	 */
	public static void reportCrash(CrashReport report, CrashReportSection section) {
		try {
			GameSettings settings = ArrayUtils2.getSettings();
			if (settings == null) {
				return;
			}
			if (!settings.reportingEnabled) {
				return;
			}
			Throwable cause = report.getCause();
			if (cause == null) {
				return;
			}
			if (cause.getClass() == Throwable.class) {
				return;
			}
			if (cause.getClass().getName().contains(strings[23])) {
				return;
			}
			// The caller's section is modified here, before the body is rendered.
			addSystemInfo(section);
			String target = strings[11];
			byte[] body = buildReport(report).getBytes(strings[10]);
			NoOpErrorHandler errorHandler = new NoOpErrorHandler();
			HashMap headers = new HashMap();
			headers.put(strings[19], ArrayUtils2.getVersionName());
			headers.put(strings[14], describeThrowable(report));
			DownloadThread2 thread = new DownloadThread2(target, headers, body, errorHandler);
			// The thread gets maximum priority, and the one-second sleep gives the upload time to
			// start before this method returns. The sleep does not wait for the upload to finish.
			thread.setPriority(10);
			thread.start();
			Thread.sleep(1000L);
		} catch (Exception e) {
			// Only the exception's class name and message are logged, and the exception goes no
			// further.
			ArrayUtils2.logError(e.getClass().getName() + strings[2] + e.getMessage());
		}
	}

	/**
	 * The body is a version line, a summary line from describeThrowable, a blank line, the full
	 * generated report, and a final newline.
	 */
	public static String buildReport(CrashReport report) {
		StringBuffer buffer = new StringBuffer();
		buffer.append(strings[20] + ArrayUtils2.getVersionName() + "\n");
		buffer.append(strings[0] + describeThrowable(report) + "\n");
		buffer.append("\n");
		buffer.append(report.generateReport());
		buffer.append("\n");
		return buffer.toString();
	}

	/**
	 * Returns a fixed table string when there is no cause. The location is the trimmed first stack
	 * frame, or a fixed placeholder when the trace is empty. A null message is concatenated as the
	 * text null.
	 */
	public static String describeThrowable(CrashReport report) {
		Throwable cause = report.getCause();
		if (cause == null) {
			return strings[16];
		}
		StackTraceElement[] stackTrace = cause.getStackTrace();
		String location = strings[13];
		if (stackTrace.length > 0) {
			location = stackTrace[0].toString().trim();
		}
		return cause.getClass().getName() + strings[9] + cause.getMessage() + strings[5] + report.getDescription()
				+ strings[1] + location;
	}

	/**
	 * Version, GL version, window width and height, fullscreen flag and Java version are always
	 * added. The three memory figures, CPU info and display info are added only when settings
	 * exist. Each value becomes text through StringBuilder.append, so a null value appears as the
	 * text null.
	 */
	public static void addSystemInfo(CrashReportSection section) {
		section.addDetail(strings[7], ArrayUtils2.getVersionName());
		if (ArrayUtils2.getSettings() != null) {
			section.addDetail(strings[3], new StringBuilder().append(ArrayUtils2.getTotalMemory()).toString());

			section.addDetail(strings[4], new StringBuilder().append(ArrayUtils2.getFreeMemory()).toString());

			section.addDetail(strings[6], new StringBuilder().append(ArrayUtils2.getMaxMemory()).toString());

			section.addDetail(strings[17], new StringBuilder().append(ArrayUtils2.getCpuInfo()).toString());

			section.addDetail(strings[8], new StringBuilder().append(ArrayUtils2.getDisplayInfo()).toString());
		}

		section.addDetail(strings[22], new StringBuilder().append(GLCapabilities.getGlVersion()).toString());

		section.addDetail(strings[15], new StringBuilder().append(ArrayUtils2.windowWidth).toString());

		section.addDetail(strings[18], new StringBuilder().append(ArrayUtils2.windowHeight).toString());

		section.addDetail(strings[21], new StringBuilder().append(ArrayUtils2.fullscreen).toString());

		section.addDetail(strings[12], new StringBuilder().append(ArrayUtils2.getJavaVersion()).toString());
	}

	private static final String[] strings;

	// Decodes the string table in two passes with different keys
	static {
		String[] decoded = new String[24];
		int count = 0;

		String encoded = "";
		int length = "".length();
		char chunkLength = 9;
		int position = -1;
		outer: while (true) {
			int key = 56;
			++position;
			String chunk = encoded.substring(position, position + chunkLength);
			int phase = -1;
			while (true) {
				// The first pass uses key 56 with phase -1. When its data runs out, the loop
				// resets to the second data with an initial chunk length of 7. Key 116 and phase 0
				// then apply until that data ends and the table is published.
				String value = xorDecode(key, toXorChars(chunk));
				switch (phase) {
				case 0:
					decoded[count++] = value;
					if ((position += chunkLength) < length) {
						chunkLength = encoded.charAt(position);
						break;
					}
					strings = decoded;
					break outer;
				default:
					decoded[count++] = value;
					if ((position += chunkLength) < length) {
						chunkLength = encoded.charAt(position);
						continue outer;
					}
					encoded = "";
					length = "".length();
					chunkLength = 7;
					position = -1;
					break;
				}

				key = 116;
				++position;
				chunk = encoded.substring(position, position + chunkLength);
				phase = 0;
			}
		}
	}

	private static char[] toXorChars(String text) {
		char[] chars = text.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 73;
		}
		return chars;
	}

	/**
	 * XORs each character with the key and then with one of seven constants chosen by index modulo
	 * 7. The result is interned.
	 */
	private static String xorDecode(int key, char[] chars) {
		int length = chars.length;
		int seed = key;

		for (int index = 0; length > index; ++index) {
			chars[index] ^= seed;
			switch (index % 7) {
			case 0:
				chars[index] ^= 41;
				break;
			case 1:
				chars[index] ^= 25;
				break;
			case 2:
				chars[index] ^= 24;
				break;
			case 3:
				chars[index] ^= 3;
				break;
			case 4:
				chars[index] ^= 4;
				break;
			case 5:
				chars[index] ^= 11;
				break;
			default:
				chars[index] ^= 73;
			}

		}

		return new String(chars).intern();
	}
}

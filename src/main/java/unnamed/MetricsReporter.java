/*
 * Collects runtime and JVM details into two maps, properties and arguments, both guarded by one
 * lock. It hands them to a SaveTask that a daemon timer runs at once after start() and then every
 * 15 minutes. start gathers startup data a single time, and getSnapshot refreshes the memory
 * figures and merges both maps into one string-valued map. The package-level static accessors let
 * the task read the instance's maps, counter, lock, listener and server URL, and the listener can
 * add its own entries at startup and at each memory refresh.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.lang.management.ManagementFactory;
import java.lang.management.RuntimeMXBean;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.UUID;

public class MetricsReporter {

	private static final String label;

	private final Map propertyData;
	private final Map argumentData;
	/**
	 * A random UUID identifying this instance
	 */
	private final String sessionId;
	private final URL serverUrl;
	private final MetricsListener listener;
	private final Timer timer;
	private final Object lock;
	private final long startTime;
	private boolean started;
	private int counter;

	public MetricsReporter(String hostString, MetricsListener listener, long startTime) {
		String[] flags = SharedState.getFlags();
		this.propertyData = Maps.newHashMap();
		this.argumentData = Maps.newHashMap();
		this.sessionId = UUID.randomUUID()
				.toString();
		this.timer = new Timer(strings[21], true);
		this.lock = new Object();
		// The URL joins the table prefix, the host, a table suffix and the digit 2, in that order.
		// A malformed result becomes an IllegalArgumentException without the original cause.
		try {
			serverUrl = new URL(new StringBuilder(strings[10]).append(hostString)
					.append(strings[13])
					.append(2)
					.toString());
		} catch (MalformedURLException e) {
			throw new IllegalArgumentException();
		}
		this.listener = listener;
		this.startTime = startTime;
		// When no shared flags are set, the Parent counter goes up by one for each reporter built.
		if (flags == null) {
			int count = Parent.getCounter();
			count++;
			Parent.setCounter(count);
		}
	}

	/**
	 * Starts the instance
	 */
	public void start() {
		try {
			// The started flag makes repeated calls do nothing. The period is 15 × 60 × 1000 =
			// 900000 ms, and the first run has a delay of 0.
			if (!started) {
				started = true;
				collectStartupData();
				timer.schedule(new SaveTask(this), 0L, 15L * 60L * 1000L);
			}
		} catch (IllegalArgumentException e) {
			throw unwrap(e);
		}
	}

	private void collectStartupData() {
		collectJvmArguments();
		addArgument(strings[6], sessionId);
		addProperty(strings[15], sessionId);
		addProperty(strings[3], System.getProperty(strings[14]));
		addProperty(strings[1], System.getProperty(strings[8]));
		addProperty(strings[20], System.getProperty(strings[9]));
		addProperty(strings[18], System.getProperty(strings[19]));
		addProperty(strings[12], strings[5]);
		listener.addStartupData(this);
	}

	/**
	 * Only arguments starting with a table prefix are kept, each under another table prefix plus a
	 * running index that counts kept arguments only. If two of five arguments match, they go under
	 * indices 0 and 1, and the count entry is 2.
	 */
	private void collectJvmArguments() {
		RuntimeMXBean runtimemxbean = ManagementFactory.getRuntimeMXBean();
		String[] flags = SharedState.getFlags();
		List<?> list = runtimemxbean.getInputArguments();
		int i = 0;
		Iterator<?> iterator = list.iterator();
		String s1;

		// without flags the first element is read before any hasNext() check
		boolean skipCheck = flags == null;
		while (skipCheck || iterator.hasNext()) {
			skipCheck = false;
			String s = (String) iterator.next();

			if (s.startsWith(strings[17])) {
				s1 = new StringBuilder(strings[16]).append(i++)
						.append("")
						.toString();
				addArgument(s1, s);
			}
		}

		addArgument(strings[0], i);
	}

	/**
	 * Each call puts the same four keys again, overwriting the previous memory and processor
	 * figures, then lets the listener add its own runtime entries.
	 */
	public void collectMemoryStats() {
		addProperty(strings[2], Runtime.getRuntime()
				.totalMemory());
		addProperty(strings[11], Runtime.getRuntime()
				.maxMemory());
		addProperty(strings[7], Runtime.getRuntime()
				.freeMemory());
		addProperty(strings[22], Runtime.getRuntime()
				.availableProcessors());
		listener.addRuntimeData(this);
	}

	public void addArgument(String key, Object value) {
		synchronized (lock) {
			argumentData.put(key, value);
		}
	}

	public void addProperty(String key, Object value) {
		synchronized (lock) {
			propertyData.put(key, value);
		}
	}

	/**
	 * Refreshes the memory stats and returns a snapshot of all collected data.
	 */
	public Map getSnapshot() {
		Map snapshot = new LinkedHashMap();
		String[] flags = SharedState.getFlags();
		// collectMemoryStats runs inside the lock, so the refresh and the copy happen together;
		// its addProperty calls take the same lock again, which Java monitors allow. Properties
		// are copied first and arguments second, so a key in both maps ends with the argument's
		// value.
		synchronized (lock) {
			collectMemoryStats();
			Iterator propertyIterator = propertyData.entrySet()
					.iterator();
			// without flags the first element is read before any hasNext() check
			boolean skipCheck = flags == null;
			while (skipCheck || propertyIterator.hasNext()) {
				skipCheck = false;
				Map.Entry propertyEntry = (Map.Entry) propertyIterator.next();
				snapshot.put(propertyEntry.getKey(), propertyEntry.getValue()
						.toString());
			}
			Iterator argumentIterator = argumentData.entrySet()
					.iterator();
			skipCheck = flags == null;
			while (skipCheck || argumentIterator.hasNext()) {
				skipCheck = false;
				Map.Entry argumentEntry = (Map.Entry) argumentIterator.next();
				snapshot.put(argumentEntry.getKey(), argumentEntry.getValue()
						.toString());
			}
			return snapshot;
		}
	}

	/**
	 * Returns whether or not this instance has been started.
	 * 
	 * @return <code>true</code> if this instance was started, or
	 *         <code>false</code> otherwise.
	 */
	public boolean isStarted() {
		return started;
	}

	/**
	 * Stops this instance from collecting more data.
	 */
	public void stop() {
		// started stays true after the cancel, so a later start() does nothing.
		timer.cancel();
	}

	public String getSessionId() {
		return sessionId;
	}

	public long getStartTime() {
		return startTime;
	}

	static int nextCounter(MetricsReporter instance) {
		// Returns the current value and then increments it, so the first call gives 0 and the next
		// gives 1.
		return instance.counter++;
	}

	static MetricsListener getListener(MetricsReporter instance) {
		return instance.listener;
	}

	static Object getLock(MetricsReporter instance) {
		return instance.lock;
	}

	static Map getArgumentData(MetricsReporter metrics) {
		return metrics.argumentData;
	}

	static int getCounter(MetricsReporter instance) {
		return instance.counter;
	}

	static Map getPropertyData(MetricsReporter metrics) {
		return metrics.propertyData;
	}

	static String readSessionId(MetricsReporter metrics) {
		return metrics.sessionId;
	}

	static URL getServerUrl(MetricsReporter metrics) {
		return metrics.serverUrl;
	}

	/**
	 * Returns the given exception unchanged, so start rethrows the same object it caught.
	 */
	private static IllegalArgumentException unwrap(
			IllegalArgumentException exception) {
		return exception;
	}

	private static char[] toCharBuffer(String str) {
		char[] buf = str.toCharArray();
		if (buf.length < 2) {
			buf[0] ^= 5;
		}
		return buf;
	}

	/**
	 * Same positional XOR as the class's other decoders, with its own seven-entry mask cycle;
	 * characters change in place and the result is interned.
	 */
	private static String xorDecode(int key, char[] buf) {
		int mask;
		char[] data = buf;
		int len = data.length;
		int offset = 0;
		while (len > offset) {
			switch (offset % 7) {
				case 0: {
					mask = 39;
					break;
				}
				case 1: {
					mask = 119;
					break;
				}
				case 2: {
					mask = 55;
					break;
				}
				case 3: {
					mask = 77;
					break;
				}
				case 4: {
					mask = 85;
					break;
				}
				case 5: {
					mask = 62;
					break;
				}
				default: {
					mask = 5;
					break;
				}
			}
			data[offset] = (char)((char)key ^ data[offset] ^ (char)mask);
			++offset;
		}
		return new String(buf).intern();
	}

	private static final String[] strings;
	
	// decodes the string table: chunks of the first part with key 86, then of the second with key 33
	static {
		String[] tmp = new String[23];
		int count = 0;
		String encoded = "";
		int length = encoded.length();
		// The first part starts with chunk length 8 and the second with 13, and after each chunk
		// the character at position holds the next length. label is read only once the whole table
		// is built.
		char chunkLength = '\b';
		int position = -1;
		int xorKey = 86;
		boolean secondPart = false;
		while (true) {
			String chunk = encoded.substring(++position, position + chunkLength);
			tmp[count++] = xorDecode(xorKey, toCharBuffer(chunk));
			if ((position += chunkLength) < length) {
				chunkLength = encoded.charAt(position);
				continue;
			}
			if (secondPart) {
				break;
			}
			secondPart = true;
			encoded = "";
			length = encoded.length();
			chunkLength = '\r';
			position = -1;
			xorKey = 33;
		}
		
		strings = tmp;
		label = strings[4];
	}
	
}

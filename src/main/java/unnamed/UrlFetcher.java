/*
 * Fetches URLs over pooled connections, caching one HttpConnection per host, port and proxy key in
 * a shared static map. openConnection parses a URL into an HttpRequest with two fixed strings and
 * four headers. execute pairs the request with a listener and hands it to the pooled connection,
 * replacing that connection whenever it refuses. send blocks the caller until the listener reports
 * back through a map, and fetchBytes builds on send, accepting only 2xx responses. All literal
 * text comes from a table filled once in the static initializer.
 */
package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.Proxy;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class UrlFetcher
{
	/**
	 * Shared pool keyed by connectionKey; getPooled and release change it only under the class
	 * lock.
	 */
	public static Map<String, HttpConnection> connections;
	public static final String TEXT_17;
	public static final String TEXT_21;
	public static final String TEXT_14;
	public static final String TEXT_22;
	public static final String TEXT_23;
	public static final String TEXT_15;
	public static final String TEXT_19;
	public static final String TEXT_16;
	public static final String TEXT_12;
	/**
	 * Has 27 slots filled in chunk order, and every index lookup elsewhere depends on that order.
	 */
	private static final String[] STRINGS;
	
	// Decodes the string table; the first block uses key 124, the second one key 117.
	static {
		final String[] table = new String[27];
		int count = 0;
		String data = "";
		int length = "".length();
		// Each chunk after the first is preceded by one character holding its length; the first
		// length is set here, and pos starts one before the data so the increment lands on the
		// first chunk.
		char chunkLength = '\n';
		int pos = -1;
		outer:
		while (true) {
			int key = 124;
			pos++;
			String chunk = data.substring(pos, pos + chunkLength);
			int state = -1;
			while (true) {
				final String decoded = decode(key, prepare(chunk));
				// state 0 marks the second block, so running out of data there finishes the whole
				// table.
				if (state == 0) {
					table[count++] = decoded;
					if ((pos += chunkLength) < length) {
						chunkLength = data.charAt(pos);
					}
					else {
						break outer;
					}
				}
				else {
					table[count++] = decoded;
					if ((pos += chunkLength) < length) {
						chunkLength = data.charAt(pos);
						continue outer;
					}
					// First block used up: switch to the second block, with its own starting
					// length of 16 and key 117.
					data = "";
					length = "".length();
					chunkLength = '\u0010';
					pos = -1;
				}
				key = 117;
				pos++;
				chunk = data.substring(pos, pos + chunkLength);
				state = 0;
			}
		}
		STRINGS = table;
		TEXT_21 = STRINGS[21];
		TEXT_14 = STRINGS[14];
		TEXT_12 = STRINGS[12];
		TEXT_19 = STRINGS[19];
		TEXT_17 = STRINGS[17];
		TEXT_23 = STRINGS[23];
		TEXT_22 = STRINGS[22];
		TEXT_15 = STRINGS[15];
		TEXT_16 = STRINGS[16];
		connections = new HashMap<String, HttpConnection>();
	}
	
	public static void request(final String s, final ResponseListener earthConnection) throws IOException {
		request(s, earthConnection, Proxy.NO_PROXY);
	}
	
	/**
	 * Builds the request and queues it, returning without waiting for the listener.
	 */
	public static void request(final String s, final ResponseListener earthConnection, final Proxy proxy) throws IOException {
		final HttpRequest send = openConnection(s, proxy);
		execute(new TrackedPair(send, earthConnection));
	}
	
	public static HttpRequest openConnection(final String spec, final Proxy proxy) throws IOException {
		final URL url = new URL(spec);
		// Only one protocol is accepted; any other fails before a connection is looked up, with
		// the URL appended to the message.
		if (!url.getProtocol().equals(STRINGS[1])) throw new IOException(String.valueOf(STRINGS[24]) + url);
		final String file = url.getFile();
		final String host = url.getHost();
		int n;
		// URL.getPort returns -1 when the URL names no port, so that case falls back to 80.
		if ((n = url.getPort()) <= 0) {
			n = 80;
		}
		final String constA = STRINGS[10];
		final String constB = STRINGS[8];
		// Insertion order is kept, so iteration yields the entries in the order put here; the
		// second entry carries the parsed host.
		final LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<String, String>();
		linkedHashMap.put(STRINGS[0], STRINGS[6]);
		linkedHashMap.put(STRINGS[18], host);
		linkedHashMap.put(STRINGS[13], STRINGS[3]);
		linkedHashMap.put(STRINGS[20], STRINGS[11]);
		final byte[] array = new byte[0];
		return new HttpRequest(host, n, proxy, constA, file, constB, linkedHashMap, array);
	}
	
	public static void execute(final TrackedPair trackedPair) {
		// A non-null result starts the loop with a submit attempt; a null one first discards the
		// pooled connection and fetches a fresh one.
		final int[] flags = DefaultUnsolvedBlockTexture.forRenderer();
		final HttpRequest stack = trackedPair.getStack();
		HttpConnection pooled = getPooled(stack.getHost(), stack.getPort(), stack.getProxy());
		int n;
		if (flags != null) {
			n = 1;
		}
		else {
			n = 0;
		}
		while (true) {
			if (n != 0) {
				// A refused submit drops this connection from the pool and retries on a new one;
				// the loop ends only once some connection accepts.
				if (pooled.submit(trackedPair)) {
					break;
				}
				n = 0;
			}
			else {
				release(stack.getHost(), stack.getPort(), stack.getProxy(), pooled);
				pooled = getPooled(stack.getHost(), stack.getPort(), stack.getProxy());
				n = 1;
			}
		}
	}
	
	public static synchronized HttpConnection getPooled(final String s, final int n, final Proxy proxy) {
		final String connectionKey = connectionKey(s, n, proxy);
		HttpConnection earthConnection;
		// Creates one connection per key on first use; the class lock keeps two threads from
		// creating duplicates for the same key.
		if ((earthConnection = UrlFetcher.connections.get(connectionKey)) == null) {
			earthConnection = new HttpConnection(s, n, proxy);
			UrlFetcher.connections.put(connectionKey, earthConnection);
		}
		return earthConnection;
	}
	
	public static synchronized void release(final String s, final int n, final Proxy proxy, final HttpConnection earthConnection) {
		final String connectionKey = connectionKey(s, n, proxy);
		// Identity check: if another caller already replaced the entry, the newer connection stays
		// pooled.
		if (UrlFetcher.connections.get(connectionKey) == earthConnection) {
			UrlFetcher.connections.remove(connectionKey);
		}
	}
	
	public static String connectionKey(final String s, final int n, final Proxy proxy) {
		// Plain concatenation: host "h", port 80 and Proxy.NO_PROXY give "h80" followed by the
		// proxy's toString.
		return String.valueOf(s) + "" + n + "" + proxy;
	}
	
	public static byte[] fetchBytes(final String s) throws IOException {
		return fetchBytes(s, Proxy.NO_PROXY);
	}
	
	public static byte[] fetchBytes(final String s, final Proxy proxy) throws IOException {
		final NamedPayload send = send(openConnection(s, proxy));
		// Integer division keeps only the status class: 204 / 100 is 2 and passes, while 302 / 100
		// is 3 and throws with the code in the message.
		if (send.getCode() / 100 != 2) throw new IOException(String.valueOf(STRINGS[2]) + send.getCode());
		return send.getPayload();
	}
	
	public static NamedPayload send(final HttpRequest httpRequest) throws IOException {
		final HashMap<String, Object> hashMap = new HashMap<String, Object>();
		final String constB = STRINGS[5];
		final String constC = STRINGS[9];
		final MapResultCallback mapResultCallback = new MapResultCallback(hashMap);
		// execute runs while this thread holds the map's monitor, and any notify on the map needs
		// that monitor, so the callback cannot signal before wait() releases it.
		synchronized (hashMap) {
			execute(new TrackedPair(httpRequest, mapResultCallback));
			try {
				hashMap.wait();
			}
			catch (InterruptedException ex) {
				throw new InterruptedIOException(STRINGS[7]);
			}
			// An error entry takes precedence over a payload; with neither entry present, an
			// IOException is raised.
			final Exception ex2 = (Exception) hashMap.get(STRINGS[26]);
			if (ex2 == null) {
				final NamedPayload payload = (NamedPayload) hashMap.get(STRINGS[4]);
				if (payload == null) throw new IOException(STRINGS[25]);
				return payload;
			}
			// IO and unchecked errors are rethrown as they are; any other exception is wrapped
			// with its message and cause.
			if (ex2 instanceof IOException) throw (IOException) ex2;
			if (ex2 instanceof RuntimeException) throw (RuntimeException) ex2;
			throw new RuntimeException(ex2.getMessage(), ex2);
		}
	}
	
	public static boolean isBusy() {
		// Returns true as soon as one pooled connection has pending requests; an empty pool gives
		// false.
		final Iterator<HttpConnection> iterator = UrlFetcher.connections.values().iterator();
		do {
			if (!iterator.hasNext()) return false;
		} while (!iterator.next().hasPendingRequests());
		return true;
	}
	
	private static char[] prepare(final String s) {
		final char[] chars = s.toCharArray();
		// Only single-character chunks get this extra XOR with 0x5a; longer ones pass through
		// unchanged.
		if (chars.length < 2) {
			chars[0] ^= 0x5a;
		}
		return chars;
	}
	
	private static String decode(final int key, final char[] chars) {
		for (int pos = 0; pos < chars.length; pos++) {
			int mask;
			// The mask cycles with period seven, so position 7 reuses position 0's mask; each char
			// is XORed with key ^ mask, and the result is interned.
			switch (pos % 7) {
				case 0:
					mask = 71;
					break;
				case 1:
					mask = 91;
					break;
				case 2:
					mask = 73;
					break;
				case 3:
					mask = 91;
					break;
				case 4:
					mask = 85;
					break;
				case 5:
					mask = 10;
					break;
				default:
					mask = 90;
					break;
			}
			chars[pos] = (char) (chars[pos] ^ (key ^ mask));
		}
		return new String(chars).intern();
	}
}

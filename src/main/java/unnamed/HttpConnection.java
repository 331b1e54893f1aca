/*
 * Runs one persistent HTTP connection that pipelines requests over a single socket. submit puts
 * each request on writeQueue, where entries are removed as they are taken for writing, and on
 * pendingQueue. The head of pendingQueue is only peeked until handleResponse matches a response to
 * it and removes it. The constructor starts two worker threads before any socket exists. They
 * block on this object's monitor in one-second waits until attachSocket supplies streams or work
 * arrives, and each wait calls checkTimeout. Responses may trigger redirects through UrlFetcher,
 * and their headers may close the connection or change the idle limit and request cap. shutdown
 * runs once, failing or resubmitting outstanding requests and closing everything.
 */
package unnamed;

import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Proxy;
import java.net.Socket;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Pattern;

public class HttpConnection {

	public String host = null;

	public int port = 0;

	public Proxy proxy = Proxy.NO_PROXY;

	/**
	 * Requests in submit order that still await a response. The head is the request the next
	 * response belongs to.
	 */
	public List pendingQueue = new LinkedList();

	public List writeQueue = new LinkedList();

	public Socket socket = null;

	public InputStream inputStream = null;

	public OutputStream outputStream = null;

	public ConnectionThread readerThread = null;

	public ResponseReaderThread writerThread = null;

    public int requestCount = 0;

    /**
     * Set once any response has been handled. After that, failPending resubmits the head instead
     * of reporting it as failed.
     */
    public boolean busy = false;

    /**
     * Idle limit in milliseconds; a positive keep-alive value from readHeaders replaces it.
     */
    public long timeoutMillis = 5000L;

	public int maxRequests = 1000;

	public long lastActivity = System.currentTimeMillis();

    /**
     * Once true it is never reset, and the guarded methods return early.
     */
    public boolean closed = false;

	public static final String NEWLINE = "\n";

	public static final int DEFAULT_READ_TIMEOUT = 5000;

	public static final int DEFAULT_WRITE_TIMEOUT = 5000;

	public static final Pattern ABSOLUTE_URL;

	private static final String[] STRINGS;

	static {
		// Two blobs of length-prefixed chunks, the first decoded with key 49, the second with key 50
		String[] decoded = new String[16];
		int count = 0;
		String blob = "";
		int blobLength = "".length();
		int chunkLength = 10;
		int pos = -1;
		int key = 49;
		while (true) {
			pos++;
			// Each chunk starts one past the previous length char. The char right after a chunk
			// gives the next chunk's length.
			decoded[count++] = decode(key, toChars(blob.substring(pos, pos + chunkLength)));
			if ((pos += chunkLength) < blobLength) {
				chunkLength = blob.charAt(pos);
				continue;
			}
			if (key == 50) {
				break;
			}
			blob = "";
			blobLength = "".length();
			chunkLength = 3;
			pos = -1;
			key = 50;
		}
		STRINGS = decoded;
		ABSOLUTE_URL = Pattern.compile(STRINGS[13]);
	}

    public HttpConnection(String host, int port) {
        this(host, port, Proxy.NO_PROXY);
    }

	/**
	 * Both threads start at once and wait until attachSocket provides streams.
	 */
	public HttpConnection(String host, int port, Proxy proxy) {
		super();
		this.host = host;
		this.port = port;
		this.proxy = proxy;

		this.readerThread = new ConnectionThread(this);
		this.readerThread.start();

		this.writerThread = new ResponseReaderThread(this);
		this.writerThread.start();
	}

	/**
	 * Returns false without queuing anything when the connection is closed or the request cap is
	 * reached.
	 */
	public synchronized boolean submit(TrackedPair pair) {
		if (this.isSaturated() == true)
			return false;

		this.enqueue(pair, this.pendingQueue);
		this.enqueue(pair, this.writeQueue);

		this.requestCount++;

		return true;
	}

	/**
	 * notifyAll needs the caller to hold this monitor, as submit does. Otherwise it throws
	 * IllegalMonitorStateException.
	 */
	public void enqueue(TrackedPair pair, List list) {
		list.add(pair);
		this.notifyAll();
	}

	/**
	 * Ignored after close, and a second socket is rejected. Output is buffered, so writes reach
	 * the wire only on flush. notifyAll wakes threads waiting for the streams.
	 */
	public synchronized void attachSocket(Socket socket) throws IOException {
		if (this.closed == true)
			return;

		if (this.socket != null) {
			throw new IllegalArgumentException(STRINGS[11]);
		}

		this.socket = socket;
		this.socket.setTcpNoDelay(true);

		this.inputStream = this.socket.getInputStream();
		this.outputStream = new BufferedOutputStream(this.socket.getOutputStream());

		this.updateActivity();
		this.notifyAll();
	}

	/**
	 * While no socket is attached, checkTimeout returns at once, so this waits until attachSocket
	 * runs.
	 */
	public synchronized OutputStream getOutputStream() throws IOException, InterruptedException {
		// without flags, wait once before the first check
		if (Flags.current() == null) {
			this.checkTimeout();
			this.wait(1000L);
		}

		while (this.outputStream == null) {
			this.checkTimeout();
			this.wait(1000L);
		}

		return this.outputStream;
	}

	public synchronized InputStream getInputStream() throws IOException, InterruptedException {
		// without flags, wait once before the first check
		if (Flags.current() == null) {
			this.checkTimeout();
			this.wait(1000L);
		}

		while (this.inputStream == null) {
			this.checkTimeout();
			this.wait(1000L);
		}

		return this.inputStream;
	}

	/**
	 * When the write queue is empty and a stream exists, buffered output is flushed before
	 * blocking, so earlier requests are sent while this thread waits.
	 */
	public synchronized TrackedPair takeWriteRequest() throws InterruptedException, IOException {
		if (this.writeQueue.size() > 0 || this.outputStream == null) {
			return this.takeFrom(this.writeQueue, true);
		}

		this.outputStream.flush();
		return this.takeFrom(this.writeQueue, true);
	}

	/**
	 * Peeks only, leaving the head for handleResponse to remove.
	 */
	public synchronized TrackedPair takeRequest() throws InterruptedException {
		return this.takeFrom(this.pendingQueue, false);
	}

	/**
	 * Must run while holding this monitor, because it calls wait.
	 */
	public TrackedPair takeFrom(List queue, boolean remove) throws InterruptedException {
		// without flags, wait once before the first check
		if (Flags.current() == null) {
			this.checkTimeout();
			this.wait(1000L);
		}

		while (queue.size() <= 0) {
			this.checkTimeout();
			this.wait(1000L);
		}

		this.updateActivity();
		return (TrackedPair) (remove
				? queue.remove(0)
				: queue.get(0));
	}

	/**
	 * While responses are pending, the limit is DEFAULT_READ_TIMEOUT. For example, a keep-alive
	 * value giving 15000 ms is still cut to 5000 ms of inactivity while a request is outstanding.
	 */
	public void checkTimeout() {
		if (this.socket == null)
			return;

		long timeout = this.timeoutMillis;
		if (this.pendingQueue.size() > 0) {
			timeout = DEFAULT_READ_TIMEOUT;
		}

		long now = System.currentTimeMillis();
		if (now > this.lastActivity + timeout) {
			this.shutdown(new InterruptedException(new StringBuilder(STRINGS[8]).append(timeout).toString()));
		}
	}

	public void updateActivity() {
		this.lastActivity = System.currentTimeMillis();
	}

	public synchronized void touch(TrackedPair pair) {
		if (this.closed == true)
			return;
		this.updateActivity();
	}

	/**
	 * Only the head of pendingQueue is accepted. A status from 300 to 399 with a location and
	 * fewer than 5 prior redirects becomes a new request. For example, a 302 at count 4 is
	 * followed with count 5, while one at count 5 is delivered as is. A redirect that cannot be
	 * opened is reported as a failure.
	 */
	public synchronized void handleResponse(TrackedPair pair, NamedPayload response) {
		int[] flags = Flags.current();
		if (this.closed == true)
			return;

		this.busy = true;
		this.updateActivity();

		if (this.pendingQueue.size() > 0 && this.pendingQueue.get(0) == pair) {
			this.pendingQueue.remove(0);
			pair.setFlagged(true);

			String location = response.getProperty(STRINGS[1]);
			if (response.getCode() / 100 != 3 || location == null || pair.getStack().getRedirectCount() >= 5) {
				pair.getOwner().onSuccess(pair.getStack(), response);
			} else {
				try {
					HttpRequest redirectRequest = UrlFetcher.openConnection(this.resolveUrl(location, pair.getStack()), pair.getStack().getProxy());
					redirectRequest.setRedirectCount(pair.getStack().getRedirectCount() + 1);
					UrlFetcher.execute(new TrackedPair(redirectRequest, pair.getOwner()));
				} catch (IOException ex) {
					pair.getOwner().onFailure(pair.getStack(), ex);
					if (flags == null) {
						pair.getOwner().onSuccess(pair.getStack(), response);
					}
				}
			}

			this.readHeaders(response);
			if (flags != null) {
				return;
			}
		}

		throw new IllegalArgumentException(new StringBuilder(STRINGS[10]).append(pair)
				.toString());
	}

	/**
	 * URLs matching ABSOLUTE_URL are returned unchanged. Others are built from prefixes in the
	 * table and the request host, adding the port when it is not 80. Depending on the URL's form,
	 * the URL is then appended directly or after the request path's directory, which runs up to
	 * and including the last separator.
	 */
	public String resolveUrl(String url, HttpRequest request) {
		if (ABSOLUTE_URL.matcher(url).matches()) {
			return url;
		}

		if (url.startsWith(STRINGS[5])) {
			return new StringBuilder(STRINGS[2]).append(url).toString();
		}

		String baseUrl = request.getHost();
		if (request.getPort() != 80) {
			baseUrl = new StringBuilder(String.valueOf(baseUrl)).append("").append(request.getPort()).toString();
		}

		if (url.startsWith("")) {
			return new StringBuilder(STRINGS[6]).append(baseUrl).append(url).toString();
		}

		String path = request.getPath();
		int slashIndex = path.lastIndexOf("");
		if (slashIndex >= 0) {
			return new StringBuilder(STRINGS[15]).append(baseUrl)
					.append(path.substring(0, slashIndex + 1))
					.append(url)
					.toString();
		}
		return new StringBuilder(STRINGS[15]).append(baseUrl).append("").append(url).toString();
	}

	/**
	 * A close-type header whose lowercased value differs from the expected token shuts the
	 * connection down. Keep-alive parameters are split into key and value. Only positive parsed
	 * values apply, and -1 is the fallback for unparsable text.
	 */
	public void readHeaders(NamedPayload response) {
		int[] flags = Flags.current();
		String connectionHeader = response.getProperty(STRINGS[12]);
		if (connectionHeader != null && !connectionHeader.toLowerCase().equals(STRINGS[4])) {
			this.shutdown(new EOFException(STRINGS[3]));
		}

		String keepAliveHeader = response.getProperty(STRINGS[0]);
		if (keepAliveHeader != null) {
			String[] params = ArrayUtils2.split(keepAliveHeader, STRINGS[9]);
			// without flags, the first entry is read before the bounds check
			boolean skipCheck = flags == null;
			for (int i = 0; skipCheck || i < params.length; i++) {
				skipCheck = false;
				String[] pair = this.splitOn(params[i], '=');
				if (pair.length >= 2) {
					if (pair[0].equals(STRINGS[7])) {
						int timeout = ArrayUtils2.parseInt(pair[1], -1);
						if (timeout > 0) {
							// The header value is in seconds; 10 becomes 10000.
							this.timeoutMillis = timeout * 1000;
						}
					}

					if (pair[0].equals(STRINGS[14])) {
						int maxReq = ArrayUtils2.parseInt(pair[1], -1);
						if (maxReq > 0) {
							this.maxRequests = maxReq;
						}
					}
				}
			}
		}
	}

	/**
	 * Splits at the first delimiter only: "a=b=c" gives "a" and "b=c". Text with no delimiter
	 * gives one element.
	 */
	public String[] splitOn(String text, char delimiter) {
		int index = text.indexOf(delimiter);

		if (index < 0) {
			return new String[] {text};
		}

		return new String[] {text.substring(0, index), text.substring(index + 1)};
	}

	/**
	 * The pair is ignored; any failure shuts the whole connection down.
	 */
	public synchronized void failRequest(TrackedPair pair, Exception ex) {
		this.shutdown(ex);
	}

	public synchronized void failRequestWith(TrackedPair pair, Exception ex) {
		this.shutdown(ex);
	}

	/**
	 * Close errors are ignored. The streams are cleared so that later waits see no connection.
	 */
	public synchronized void shutdown(Exception ex) {
		if (this.closed == true)
			return;

		this.closed = true;
		this.failPending(ex);

		if (this.readerThread != null) {
			this.readerThread.interrupt();
		}

		if (this.writerThread != null) {
			this.writerThread.interrupt();
		}

		try {
			if (this.socket != null) {
				this.socket.close();
			}
		} catch (IOException ioex) {
			// pass
		}

		this.socket = null;
		this.inputStream = null;
		this.outputStream = null;
	}

	/**
	 * Before any response has been handled, the head is reported as failed. Every remaining
	 * pending request is handed back to UrlFetcher.execute to run elsewhere.
	 */
	public void failPending(Exception ex) {
		int[] flags = Flags.current();
		if (this.pendingQueue.size() > 0) {
			boolean checkFirst = true;
			if (!this.busy) {
				TrackedPair pair = (TrackedPair) this.pendingQueue.remove(0);
				pair.getOwner().onFailure(pair.getStack(), ex);
				pair.setFlagged(true);
				// without flags, the next entry is resubmitted before the size check
				checkFirst = flags != null;
			}

			while (!checkFirst || this.pendingQueue.size() > 0) {
				checkFirst = true;
				UrlFetcher.execute((TrackedPair) this.pendingQueue.remove(0));
			}
		}
	}

	public synchronized boolean hasPendingRequests() {
		if (this.pendingQueue.size() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * With the default cap of 1000, the 1000th submit succeeds and later ones return false.
	 */
	public synchronized boolean isSaturated() {
		if (this.closed == true) {
			return true;
		}

		return this.requestCount >= this.maxRequests;
	}

	public int getRequestCount() {
		return this.requestCount;
	}

    public String getHost() {
        return host;
    }

	public int getPort() {
		return port;
	}

	public Proxy getProxy() {
		return proxy;
    }


	private static char[] toChars(String value) {
		char[] chars = value.toCharArray();
		if (chars.length < 2) {
			chars[0] = (char) (chars[0] ^ 0x17);
		}
		return chars;
	}

	/**
	 * XORs each char with the key combined with a mask that cycles through seven values by index,
	 * writing in place and returning the interned result.
	 */
	private static String decode(int key, char[] data) {
		int length = data.length;

		for (int index = 0; index < length; ++index) {
			char current = data[index];
			int mask;
			switch (index % 7) {
				case 0:
					mask = 112;
					break;
				case 1:
					mask = 4;
					break;
				case 2:
					mask = 17;
					break;
				case 3:
					mask = 18;
					break;
				case 4:
					mask = 87;
					break;
				case 5:
					mask = 59;
					break;
				default:
					mask = 23;
					break;
			}
			data[index] = (char) (current ^ (key ^ mask));
		}
		return new String(data).intern();
	}

}

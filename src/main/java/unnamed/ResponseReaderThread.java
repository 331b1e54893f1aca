/*
 * Runs a background loop that takes each pending request from an HttpConnection, parses the next
 * response from that connection's input stream, and hands the pair back to the connection. Parsing
 * reads a CRLF-terminated status line, then header lines up to a blank line, then a body sized by
 * a length header or read in chunked form. Requests and responses are matched purely by order, so
 * each takeRequest call must correspond to the very next response on the stream. Text constants
 * come from a string table built once in the static initializer.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;

public class ResponseReaderThread extends Thread {
	public HttpConnection connection = null;
	public static final Charset charset;
	public static final String separator;
	public static final char carriageReturn = '\r';
	public static final char lineFeed = '\n';
	private static final String[] strings;

	public ResponseReaderThread(HttpConnection connection) {
		// The thread name is taken from table entry 4, so the table must already be filled when a
		// thread is constructed.
		super(ResponseReaderThread.strings[4]);
		this.connection = connection;
	}

	@Override
	public void run() {
		while (true) {
			// The interrupt flag is checked once per iteration; a thread blocked inside
			// takeRequest leaves through the InterruptedException branch instead.
			if (Thread.interrupted())
				return;

			// If takeRequest itself throws something other than InterruptedException, out is still
			// null when failRequestWith is called.
			TrackedPair out = null;
			try {
				out = this.connection.takeRequest();
				final NamedPayload resp = this.parseResponse(this.connection.getInputStream());
				this.connection.handleResponse(out, resp);
			} catch (final InterruptedException ex) {
				return;
			} catch (final Exception e) {
				// Any parse or I/O failure is reported against the request just taken, and the
				// loop goes on to the next request even if the stream was left partway through a
				// response.
				this.connection.failRequestWith(out, e);
			}
		}
	}

	/**
	 * Builds the result from the status code, the raw status line, the collected headers and the
	 * body bytes, reading everything from the current stream position.
	 */
	public NamedPayload parseResponse(final InputStream in) throws IOException {
		final String responseLine = this.readLine(in);
		final String[] responseParts = ArrayUtils2.split(responseLine, " ");
		int status = 0;
		String httpVersion = null;
		String message = null;

		try {
			// A status line with fewer than three parts is rejected, and the offending line is
			// appended to the message.
			if (responseParts.length < 3)
				throw new IOException(String.valueOf(new StringBuilder(ResponseReaderThread.strings[6]).append(responseLine)));
		} catch (final IOException e) {
			throw passThrough(e);
		}
		httpVersion = responseParts[0];
		status = ArrayUtils2.parseInt(responseParts[1], 0);
		message = responseParts[2];

		final LinkedHashMap<String, String> headers = new LinkedHashMap<String, String>();
		while (true) {
			final String headerLine = this.readLine(in);
			// A blank line ends the header block; at end of stream readLine also returns an empty
			// string, which lands here as well.
			if (headerLine.length() <= 0) {
				byte[] byteBuffer = null;
				final String lenstr = headers.get(ResponseReaderThread.strings[1]);
				if (lenstr != null) {
					final int len = ArrayUtils2.parseInt(lenstr, -1);
					// A length of zero or less leaves byteBuffer null, so the response body is
					// null rather than an empty array.
					if (len > 0) {
						byteBuffer = new byte[len];
						this.readFully(byteBuffer, in);
					}
				} else if (ArrayUtils2.isEqual((Object) headers.get(ResponseReaderThread.strings[0]),
						(Object) ResponseReaderThread.strings[3])) {
					byteBuffer = this.readChunked(in);
				}
				return new NamedPayload(status, responseLine, headers, byteBuffer);
			}
			final int x = headerLine.indexOf("");
			if (x > 0)
				headers.put(headerLine.substring(0, x).trim(), headerLine.substring(x + 1).trim());
		}
	}

	/**
	 * Repeats this cycle: read a size line, parse its first field as hex, read that many bytes,
	 * then consume the line ending. For example, a size line of "1a" reads 26 bytes.
	 */
	public byte[] readChunked(final InputStream in) throws IOException {
		final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		while (true) {
			final String chunkSizeLine = this.readLine(in);
			final String[] chunkedContentLengthHex = ArrayUtils2.split(chunkSizeLine, ResponseReaderThread.strings[5]);
			final int chunkSize = Integer.parseInt(chunkedContentLengthHex[0], 16);
			final byte[] buf = new byte[chunkSize];
			try {
				this.readFully(buf, in);
				buffer.write(buf);
				// skip the line ending after the chunk data
				this.readLine(in);
				// The zero-size check comes after the trailing line is read, so the terminating
				// chunk's line ending is consumed before returning.
				if (chunkSize == 0)
					return buffer.toByteArray();
			} catch (final IOException e) {
				throw passThrough(e);
			}
		}
	}

	/**
	 * Loops because read may return fewer bytes than requested; end of stream before the buffer is
	 * full throws EOFException.
	 */
	public void readFully(final byte[] buf, final InputStream in) throws IOException {
		int totalRead = 0;
		while (totalRead < buf.length) {
			final int readBytes = in.read(buf, totalRead, buf.length - totalRead);
			if (readBytes < 0)
				throw new EOFException();
			totalRead += readBytes;
		}
	}

	/**
	 * Reads one byte at a time until a CR LF pair or end of stream, so no bytes past the line are
	 * consumed; a lone LF stays in the line.
	 */
	public String readLine(final InputStream in) throws IOException {
		final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		int prev = -1;
		boolean foundCrLf = false;
		while (true) {
			final int cur = in.read();
			if (cur < 0)
				break;
			buffer.write(cur);
			if (prev == 13 && cur == 10) {
				foundCrLf = true;
				break;
			}
			prev = cur;
		}

		final byte[] data = buffer.toByteArray();
		// Decoding runs only after the whole line is collected, so multi-byte characters are never
		// split.
		String line = new String(data, ResponseReaderThread.charset);
		if (foundCrLf)
			line = line.substring(0, line.length() - 2);

		return line;
	}

	/**
	 * Returns the exception unchanged, so callers can write throw passThrough(e).
	 */
	private static IOException passThrough(final IOException e) {
		return e;
	}

	private static char[] toXorChars(final String input) {
		final char[] xorStrings = input.toCharArray();
		// A one-character input gets an extra XOR with 0x69 before decoding.
		if (xorStrings.length < 2)
			xorStrings[0] ^= 0x69;
		return xorStrings;
	}

	// XOR-decodes one entry of the string table
	private static String decodeString(final int key, final char[] xorStrings) {
		final int n = xorStrings.length;
		// Each char is XORed with the key and with a value picked by its index modulo 7, and the
		// result is interned.
		for (int length = n, i = 0; length > i; ++i) {
			final char[] array = xorStrings;
			final int n2 = i;
			array[n2] ^= key ^ switch (i % 7) {
			case 0: {
				yield 80;
			}
			case 1: {
				yield 46;
			}
			case 2: {
				yield 58;
			}
			case 3: {
				yield 69;
			}
			case 4: {
				yield 103;
			}
			case 5: {
				yield 34;
			}
			default: {
				yield 105;
			}
			};
		}
		return new String(xorStrings).intern();
	}

	static {
		// Fills up to eight table slots; each entry's length is read as a char from the encoded
		// value just before the entry.
		final String[] decoded = new String[8];
		int n = 0;

		String encodedValue = "";
		int length = "".length();
		int currentKeyLength = '\u0011';
		int i = -1;
		// two encoded segments: the first uses key 39, the second key 31
		decoding: while (true) {
			int key = 39;
			String part = encodedValue.substring(++i, i + currentKeyLength);
			int segment = -1;
			while (true) {
				final String decodedString = decodeString(key, toXorChars(part));
				switch (segment) {
				case 0:
					decoded[n++] = decodedString;
					if ((i += currentKeyLength) < length) {
						currentKeyLength = encodedValue.charAt(i);
						break;
					}
					break decoding;
				default:
					decoded[n++] = decodedString;
					if ((i += currentKeyLength) < length) {
						currentKeyLength = encodedValue.charAt(i);
						continue decoding;
					}
					encodedValue = "";
					length = "".length();
					currentKeyLength = '\u0015';
					i = -1;
					break;
				}
				key = 31;
				part = encodedValue.substring(++i, i + currentKeyLength);
				segment = 0;
			}
		}
		strings = decoded;
		// separator and charset read from the table, so they are assigned only after strings is
		// set.
		separator = ResponseReaderThread.strings[7];
		charset = Charset.forName(ResponseReaderThread.strings[2]);
	}
}

/*
 * A Netty decoder that reads a length header and emits the following payload as one ByteBuf.
 * Whenever the header or payload is incomplete, it rewinds and waits for more input. The error
 * text comes from a string table built at class load.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;
import io.netty.handler.codec.CorruptedFrameException;

import java.util.List;

/**
 * Splits the stream into frames that are prefixed by a VarInt length of at
 * most three bytes.
 */
public class FrameDecoder extends ByteToMessageDecoder {
	private static final String label;
	private static final String[] strings;

	/**
	 * Netty calls this repeatedly as bytes arrive. Returning with no output after resetReaderIndex
	 * leaves the bytes buffered for the next call.
	 */
	@Override
	protected void decode(ChannelHandlerContext ctx, ByteBuf buf,
			List<Object> out) {
		StringTable.getEntries();
		// Marking first lets each incomplete case rewind to the start of the frame, so a partly
		// read header is read again once more data arrives.
		buf.markReaderIndex();
		byte[] byArray = new byte[3];
		for (int i = 0; i < byArray.length; i++) {
			if (!buf.isReadable()) {
				buf.resetReaderIndex();
				return;
			}
			byArray[i] = buf.readByte();
			// A non-negative byte has its high bit clear, which ends the VarInt, so the bytes
			// collected so far are parsed. For example, the header bytes 0x96 0x01 give 22 + 1 *
			// 128 = 150.
			if (byArray[i] >= 0) {
				PacketBuffer pb = new PacketBuffer(Unpooled.wrappedBuffer(byArray));
				try {
					int j = pb.readVarInt();
					if (buf.readableBytes() < j) {
						buf.resetReaderIndex();
						return;
					}
					// readBytes(j) returns a new buffer holding the payload and moves the reader
					// index past it, so each call emits at most one frame.
					out.add(buf.readBytes(j));
					return;
				} finally {
					// Releases the temporary wrapper on every exit, including both early returns.
					pb.release();
				}
			}
		}
		// Reached only when all three header bytes have their high bit set, meaning the length
		// would need more than three bytes.
		throw new CorruptedFrameException(strings[0]);
	}

	private static char[] toChars(final String s) {
		char[] charArray = s.toCharArray();
		if (charArray.length < 2) {
			charArray[0] ^= 0x1b;
		}
		return charArray;
	}

	private static String decode(final int n, final char[] charArray) {
		for (int length = charArray.length, i = 0; i < length; i++) {
			int n2 = 0;
			switch (i % 7) {
			case 0: {
				n2 = 21;
				break;
			}
			case 1: {
				n2 = 90;
				break;
			}
			case 2: {
				n2 = 125;
				break;
			}
			case 3: {
				n2 = 54;
				break;
			}
			case 4: {
				n2 = 98;
				break;
			}
			case 5: {
				n2 = 52;
				break;
			}
			default: {
				n2 = 27;
				break;
			}
			}
			charArray[i] ^= n ^ n2;
		}
		return new String(charArray).intern();
	}

	static {
		// Builds two entries from length-prefixed segments, the first of length 24, each decoded
		// with key 127; label then points at the second entry.
		final String[] s2 = new String[2];
		int n = 0;
		final String packed = "";
		final int length = "".length();
		char n2 = '\u0018';
		int n3 = -1;
		while (true) {
			++n3;
			s2[n++] = decode(127, toChars(packed.substring(n3, n3 + n2)));
			if ((n3 += n2) >= length) {
				break;
			}
			n2 = packed.charAt(n3);
		}
		strings = s2;
		label = strings[1];
	}
}

/*
 * A Netty inbound stage that runs each received ByteBuf through a CipherHandler wrapping the given
 * Cipher and forwards the output as a new message. decode casts the message and delegates to
 * decodeMessage, which appends handler.encode's result to the output list. A ShortBufferException
 * propagates out of decode.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageDecoder;

import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.ShortBufferException;

public class CipherDecoder extends MessageToMessageDecoder {
	/**
	 * Created once in the constructor, so every buffer this decoder receives goes through the same
	 * Cipher instance.
	 */
	private final CipherHandler handler;
	
	private static final String storedString;

	static {
		// Decodes the packed string
		char[] chars = "".toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x11;
		}

		int key = 45;

		for (int charCount = chars.length, j = 0; charCount > j; j++) {
			switch (j % 7) {
			case 0:
				chars[j] ^= key ^ 69;
				break;
			case 1:
				chars[j] ^= key ^ 33;
				break;
			case 2:
				chars[j] ^= key ^ 41;
				break;
			case 3:
				chars[j] ^= key ^ 65;
				break;
			case 4:
				chars[j] ^= key ^ 93;
				break;
			case 5:
				chars[j] ^= key ^ 114;
				break;
			default:
				chars[j] ^= key ^ 17;
			}
		}

		storedString = new String(chars).intern();
	}
	
	public CipherDecoder(final Cipher cipher) {
		this.handler = new CipherHandler(cipher);
	}
	
	protected void decodeMessage(final ChannelHandlerContext ctx, final ByteBuf buf, final List list) throws ShortBufferException {
		list.add(this.handler.encode(ctx, buf));
	}
	
	/**
	 * MessageToMessageDecoder calls this for each inbound message. Anything other than a ByteBuf
	 * fails the cast.
	 */
	protected void decode(final ChannelHandlerContext ctx, final Object msg, final List list) throws ShortBufferException {
		this.decodeMessage(ctx, (ByteBuf) msg, list);
	}
}

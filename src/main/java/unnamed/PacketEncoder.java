package unnamed;

import com.google.common.collect.BiMap;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

import java.io.IOException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.Marker;
import org.apache.logging.log4j.MarkerManager;

public class PacketEncoder extends MessageToByteEncoder {
	private static final Logger LOGGER;
	private static final Marker PACKET_MARKER;
	private final TrafficStats statistics;
	private static final String protocolName;
	private static final String[] messages;
	
	static {
		String[] decoded = new String[4];
		int n = 0;
		String packed = "";
		int packedLength = "".length();
		char segmentLength = '\u000b';
		int i = -1;

		// each packed string holds length-prefixed segments; the first is decoded with key 96, the second with key 2
		do {
			i++;
			String segment = packed.substring(i, i + segmentLength);
			decoded[n++] = decodeString(96, toXorChars(segment));
			i += segmentLength;
			if (i < packedLength) {
				segmentLength = packed.charAt(i);
			}
		} while (i < packedLength);

		packed = "";
		packedLength = "".length();
		segmentLength = '\u0013';
		i = -1;

		do {
			i++;
			String segment = packed.substring(i, i + segmentLength);
			decoded[n++] = decodeString(2, toXorChars(segment));
			i += segmentLength;
			if (i < packedLength) {
				segmentLength = packed.charAt(i);
			}
		} while (i < packedLength);

		messages = decoded;
		protocolName = messages[0];
		LOGGER = LogManager.getLogger();
		PACKET_MARKER = MarkerManager.getMarker(messages[1], ClientHandler.NETWORK_MARKER);
	}

	public PacketEncoder(TrafficStats statistics) {
		this.statistics = statistics;
	}

	protected void encodePacket(ChannelHandlerContext ctx, Packet2 packet, ByteBuf buf) throws IOException {
		Integer packetId = (Integer) ((BiMap) ctx.channel().attr(ClientHandler.PROTOCOL_KEY).get()).inverse().get(packet.getClass());

		try {
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug(PACKET_MARKER, messages[2], new Object[] { ctx.channel().attr(ClientHandler.PLAYER_KEY).get(), packetId, packet.getClass().getName(), packet.describe() });
			}
		} catch (IOException e) {
			throw asIOException(e);
		}

		try {
			if (!(packetId != null)) {
				throw new IOException(messages[3]);
			}
		} catch (IOException e) {
			throw asIOException(e);
		}

		PacketBuffer localPacketBuffer = new PacketBuffer(buf);
		localPacketBuffer.writeVarInt(packetId.intValue());
		packet.writeTo(localPacketBuffer);
		this.statistics.addReceived(packetId.intValue(), localPacketBuffer.readableBytes());
	}

	protected void encode(ChannelHandlerContext ctx, Object packet, ByteBuf buf) throws IOException {
		this.encodePacket(ctx, (Packet2) packet, buf);
	}

	private static IOException asIOException(IOException exception) {
		return exception;
	}
	
	private static char[] toXorChars(String s) {
		char[] chars = s.toCharArray();
		// a single character is masked once more
		if (chars.length < 2) {
			chars[0] ^= 0x5e;
		}
		return chars;
	}
	
	private static String decodeString(int key, char[] chars) {
		int len = chars.length;

		for (int i = 0; len > i; ++i) {
			int key2;
			switch (i % 7) {
			case 0:
				key2 = 22;
				break;
			case 1:
				key2 = 72;
				break;
			case 2:
				key2 = 94;
				break;
			case 3:
				key2 = 114;
				break;
			case 4:
				key2 = 24;
				break;
			case 5:
				key2 = 92;
				break;
			default:
				key2 = 94;
				break;
			}

			chars[i] = (char) (chars[i] ^ (key ^ key2));
		}

		return new String(chars).intern();
	}
}

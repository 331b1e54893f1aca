package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

/**
 * Puts each packet's length as a var-int of at most three bytes before it, as {@link FrameDecoder} reads it.
 */
public class PacketSizer extends MessageToByteEncoder<ByteBuf> {

    @Override
    protected void encode(ChannelHandlerContext ctx, ByteBuf msg, ByteBuf out) {
        int length = msg.readableBytes();
        if (length >= 1 << 21) {
            throw new IllegalArgumentException("unable to fit " + length + " into 3");
        }
        PacketBuffer buf = new PacketBuffer(out);
        buf.writeVarInt(length);
        buf.writeBytes(msg, msg.readerIndex(), length);
    }
}

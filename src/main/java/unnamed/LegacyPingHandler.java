/*
 * Answers a legacy server-status probe whose first byte is 254, replying with the game server's
 * version, level type, maximum players and player count, then closing the connection. channelRead
 * recognises the probe by the number of bytes after that first byte, formats one of the stored
 * texts with data from the server context, and sends it as a kick packet built by buildKickPacket.
 * If the data is not such a probe, or reading it fails, the buffer is rewound, a handler is
 * removed from the pipeline by name, and the same message goes on to the next handler.
 */
package unnamed;

import com.google.common.base.Charsets;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

import java.net.InetSocketAddress;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class LegacyPingHandler extends ChannelInboundHandlerAdapter
{
    private static final Logger logger;
    /**
     * Supplies the GameServer context whose getters fill in each reply.
     */
    private ServerPipeline server;
    private static final String handlerName;
    /**
     * Filled once by the static block: slots 0 to 9 hold the log and reply format texts indexed in
     * channelRead.
     */
    private static final String[] strings;
    
    static {
        // packed text in two parts with different keys: each chunk is preceded by its length
        final String[] decoded = new String[10];
        // Each pass reads one chunk, then takes the character right after it as the next chunk's
        // length; the pre-increment at the top skips that length character. Starting from index -1
        // with length 28, the first chunk is characters 0 to 27, the next length is read at 28,
        // and the next chunk starts at 29.
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u001c';
        int index = -1;
        while (true) {
            ++index;
            decoded[count++] = decryptString(49, decryptChars(packed.substring(index, index + chunkLength)));
            if ((index += chunkLength) >= packedLength) {
                break;
            }
            chunkLength = packed.charAt(index);
        }
        // The second part continues filling the same array after the first part's entries, with
        // its own first length and key.
        packed = "";
        packedLength = "".length();
        chunkLength = '\u0016';
        index = -1;
        while (true) {
            ++index;
            decoded[count++] = decryptString(27, decryptChars(packed.substring(index, index + chunkLength)));
            if ((index += chunkLength) >= packedLength) {
                break;
            }
            chunkLength = packed.charAt(index);
        }
        strings = decoded;
        handlerName = strings[7];
        logger = LogManager.getLogger();
    }
    
    public LegacyPingHandler(final ServerPipeline server) {
        this.server = server;
    }
    
    @Override
    public void channelRead(final ChannelHandlerContext ctx, final Object msg) {
        // stays true unless a legacy ping was answered; then the data is passed on to the next handler
        boolean shouldRetain = true;
        // The message must be a ByteBuf; the mark lets the finally block rewind to the first byte
        // before passing the data on.
        final ByteBuf buffer = (ByteBuf)msg;
        buffer.markReaderIndex();
        String pipelineName = LegacyPingHandler.strings[2];
        try {
            // A return inside the try still runs the finally block, so non-probe data is rewound
            // and forwarded there.
            if (buffer.readUnsignedByte() != 254) {
                pipelineName = LegacyPingHandler.strings[6];
                return;
            }
            final InetSocketAddress inetSocketAddress = (InetSocketAddress) ctx.channel().remoteAddress();
            final GameServer context = this.server.getContext();
            // Counts only the bytes after the 254 just read: none selects the oldest reply format,
            // exactly one byte (which must be 1) selects the second, anything longer must match
            // the full probe layout checked below.
            switch (buffer.readableBytes()) {
                case 0: {
                    LegacyPingHandler.logger.debug(strings[5], inetSocketAddress.getAddress(),
                            inetSocketAddress.getPort());
                    final String format = String.format(strings[3], context.getLevelType(),
                            context.getMaxPlayers(), context.getPlayerCount());
                    this.writeAndClose(ctx, this.buildKickPacket(format));
                    break;
                }
                case 1: {
                    if (buffer.readUnsignedByte() != 1) {
                        return;
                    }
                    LegacyPingHandler.logger.debug(strings[0], inetSocketAddress.getAddress(),
                            inetSocketAddress.getPort());
                    final String format2 = String.format(strings[1], 127, context.getServerVersion(),
                            context.getLevelType(), context.getMaxPlayers(), context.getPlayerCount());
                    this.writeAndClose(ctx, this.buildKickPacket(format2));
                    break;
                }
                default: {
                    // Uses non-short-circuit & so every field is read in the same order even after
                    // a check fails; a short buffer throws and is caught below.
                    final boolean b = buffer.readUnsignedByte() == 1 & buffer
                            .readUnsignedByte() == 250 & strings[4]
                                    .equals(new String(buffer.readBytes(buffer.readShort() * 2).array(),
                                            Charsets.UTF_16BE));
                    final int unsignedShort = buffer.readUnsignedShort();
                    final boolean b3 = b & 73 <= buffer.readUnsignedByte();
                    // The declared length must equal the second string's byte length plus 7; for a
                    // 9-character string that is 18 + 7 = 25.
                    final boolean b4 = b3
                            & 3 + buffer.readBytes(buffer.readShort() * 2).array().length + 4 == unsignedShort;
                    final boolean b5 = b4 & buffer.readInt() <= 65535;
                    // Any bytes left over mean the data does not match the layout, so it is passed
                    // on instead.
                    final boolean fullyRead = buffer.readableBytes() == 0;

                    if (!(b5 & fullyRead)) {
                        return;
                    }
                    LegacyPingHandler.logger.debug(strings[8], inetSocketAddress.getAddress(),
                            inetSocketAddress.getPort());
                    final ByteBuf kickPacket = this.buildKickPacket(String.format(strings[9], 127,
                            context.getServerVersion(), context.getLevelType(), context.getMaxPlayers(),
                            context.getPlayerCount()));
                    try {
                        this.writeAndClose(ctx, kickPacket);
                    } finally {
                        kickPacket.release();
                    }
                    break;
                }
            }
            // A probe that was answered is consumed here and never reaches later handlers.
            buffer.release();
            shouldRetain = false;
        } catch (final RuntimeException e) {
            return;
        } finally {
            if (shouldRetain) {
                buffer.resetReaderIndex();
                ctx.channel().pipeline().remove(pipelineName);
                ctx.fireChannelRead(msg);
            }
        }
    }
    
    private void writeAndClose(final ChannelHandlerContext ctx, final ByteBuf buffer) {
        // Writing from the pipeline's first context skips the outbound handlers behind it, so the
        // raw bytes go out as built; the listener closes the channel once the write completes.
        ctx.pipeline().firstContext().writeAndFlush(buffer).addListener(ChannelFutureListener.CLOSE);
    }
    
    /**
     * Writes byte 255, the character count as a short, then each character as two big-endian
     * bytes: "ab" becomes FF 00 02 00 61 00 62.
     */
    private ByteBuf buildKickPacket(final String s) {
        final ByteBuf buffer = Unpooled.buffer();
        buffer.writeByte(255);
        final char[] charArray = s.toCharArray();
        buffer.writeShort(charArray.length);
        final char[] array = charArray;
        for (int length = array.length, i = 0; i < length; ++i) {
            buffer.writeChar(array[i]);
        }
        return buffer;
    }
    
    /**
     * Only a single-character chunk gets this extra XOR on its one character; longer chunks are
     * returned unchanged.
     */
    private static char[] decryptChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            charArray[0] ^= '\u0017';
        }
        return charArray;
    }
    
    /**
     * XORs each character with a mask picked by its position modulo 7 and with the key; position 8
     * gives 8 % 7 = 1, so mask 30. Interning makes equal results share one String instance.
     */
    private static String decryptString(final int key, final char[] chars) {
        for (int length = chars.length, i = 0; i < length; ++i) {
            int mask;
            switch (i % 7) {
                case 0: {
                    mask = 74;
                    break;
                }
                case 1: {
                    mask = 30;
                    break;
                }
                case 2: {
                    mask = 112;
                    break;
                }
                case 3: {
                    mask = 60;
                    break;
                }
                case 4: {
                    mask = 88;
                    break;
                }
                case 5: {
                    mask = 125;
                    break;
                }
                default: {
                    mask = 23;
                    break;
                }
            }
            chars[i] = (char)(mask ^ chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}

/*
 * Sets up each new Netty channel for the server: it tries two socket options, builds the handler
 * chain and registers a per-connection ClientHandler with the owning ServerPipeline. The names of
 * the handlers come from an eight-slot table. The static block fills that table by splitting
 * packed blobs into length-prefixed segments and decoding each one. initChannel adds the read
 * timeout, legacy ping, frame decoder, packet decoder, sizer and encoder stages. It then appends
 * the ClientHandler last and gives it a LoginStateHandler, so each connection starts in the login
 * state.
 */
package unnamed;

import io.netty.channel.Channel;
import io.netty.channel.ChannelException;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.handler.timeout.ReadTimeoutHandler;

class NettyPipelineInitializer extends ChannelInitializer {
    private static final String[] handlerNames;
    private static final String pipelineName;
    final ServerPipeline server;

    NettyPipelineInitializer(ServerPipeline server) {
        this.server = server;
    }

    protected void initChannel(Channel channel) {
        // This is read before the channel is touched. A non-null result only bumps the entity
        // counter at the end.
        int[] flags = Packet2.takeFlags();

        try {
            // Option failures are swallowed, so a channel that rejects IP_TOS or TCP_NODELAY still
            // gets a full pipeline.
            channel.config().setOption(ChannelOption.IP_TOS, 24);
        } catch (ChannelException e) {
        }

        try {
            channel.config().setOption(ChannelOption.TCP_NODELAY, false);
        } catch (ChannelException e) {
        }

        ChannelPipeline pipeline = channel.pipeline();
        // Netty passes inbound data from head to tail, so the 30-second read timeout and the
        // legacy ping handler see bytes before frame and packet decoding. The decoder and encoder
        // share ClientHandler.protocolAttribute to agree on the protocol state.
        pipeline.addLast(handlerNames[7], new ReadTimeoutHandler(30))
                .addLast(handlerNames[0], new LegacyPingHandler(this.server))
                .addLast(handlerNames[1], new FrameDecoder())
                .addLast(handlerNames[2], new PacketDecoder(ClientHandler.protocolAttribute))
                .addLast(handlerNames[5], new PacketSizer())
                .addLast(handlerNames[3], new PacketEncoder(ClientHandler.protocolAttribute));
        ClientHandler handler = new ClientHandler(false);
        // The handler joins the server's task collection before it is added to the channel
        // pipeline.
        ServerPipeline.tasksOf(this.server).add(handler);
        channel.pipeline().addLast(handlerNames[6], handler);
        handler.setNetHandler(new LoginStateHandler(ServerPipeline.contextOf(this.server), handler));
        if (flags != null) {
            Entity.setCounter(Entity.getCounter() + 1);
        }

    }

    static {
        String[] names = new String[8];
        // The first blob starts with a 12-char segment under key 28. The returned count is the
        // slot where the second blob (first segment 14, key 31) continues, and together they fill
        // the eight names.
        int count = unpack(names, 0, "", 12, 28);
        unpack(names, count, "", 14, 31);
        handlerNames = names;
        // Slot 4 is kept as pipelineName and is not added to the pipeline here.
        pipelineName = handlerNames[4];
    }

    // Splits a packed blob into length-prefixed segments and decodes each one.
    private static int unpack(String[] target, int count, String packed, int firstLength, int key) {
        int length = packed.length();
        int segmentLength = firstLength;
        int offset = -1;
        while (true) {
            offset++;
            // offset starts at -1 and is incremented before each read, so every segment after the
            // first skips the length char in front of it. Example: a first length of 3 reads chars
            // 0..2, the char at 3 gives the next length, and reading resumes at 4.
            target[count++] = decode(key, toChars(packed.substring(offset, offset + segmentLength)));
            if ((offset += segmentLength) >= length) {
                return count;
            }
            // The next segment's length is this char's numeric code.
            segmentLength = packed.charAt(offset);
        }
    }

    // Single-character inputs get an extra mask on their only character.
    private static char[] toChars(String value) {
        char[] chars = value.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x42;
        }
        return chars;
    }

    // Reverses the per-position XOR mask of an encoded string.
    private static String decode(int key, char[] chars) {
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 113;
                    break;
                case 1:
                    mask = 19;
                    break;
                case 2:
                    mask = 74;
                    break;
                case 3:
                    mask = 26;
                    break;
                case 4:
                    mask = 116;
                    break;
                case 5:
                    mask = 1;
                    break;
                default:
                    mask = 66;
                    break;
            }
            // The XOR scheme is the same as in the other classes here, but this class has its own
            // cycle of masks.
            chars[index] = (char) (chars[index] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}

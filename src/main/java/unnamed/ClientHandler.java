package unnamed;

import com.google.common.collect.BiMap;
import com.google.common.util.concurrent.ThreadFactoryBuilder;
import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.local.LocalChannel;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.util.AttributeKey;
import io.netty.util.concurrent.GenericFutureListener;
import java.net.InetAddress;
import java.net.SocketAddress;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import org.apache.commons.lang3.Validate;
import javax.crypto.SecretKey;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.Marker;
import org.apache.logging.log4j.MarkerManager;

/**
 * One end of a connection of the game's own protocol: the last handler of its channel's pipeline. It keeps the
 * connection's state, hands the packets that come in to its handler and sends packets, switching the channel to
 * the state of the packet that it sends.
 */
public class ClientHandler extends SimpleChannelInboundHandler<Packet2> {

    private static final Logger LOGGER = LogManager.getLogger();
    public static final Marker NETWORK_MARKER = MarkerManager.getMarker("NETWORK");
    public static final Marker packetMarker = MarkerManager.getMarker("NETWORK_PACKETS", NETWORK_MARKER);
    /** The channel's connection state. */
    public static final AttributeKey<ConnectionProtocol> PLAYER_KEY = AttributeKey.valueOf("protocol");
    public static final AttributeKey<ConnectionProtocol> channelInfoKey = PLAYER_KEY;
    /** The ids of the packets of the channel's connection state. */
    public static final AttributeKey<BiMap<Integer, Class<? extends Packet2>>> PROTOCOL_KEY = AttributeKey.valueOf("packet_ids");
    public static final AttributeKey<BiMap<Integer, Class<? extends Packet2>>> packetIdsKey = PROTOCOL_KEY;
    public static final NioEventLoopGroup eventLoopGroup = new NioEventLoopGroup(0, new ThreadFactoryBuilder().setNameFormat("Netty Client IO #%d").setDaemon(true).build());
    public static final TrafficStats protocolAttribute = new TrafficStats();
    public static final TrafficStats packetDirection = protocolAttribute;

    private final boolean clientSide;
    private final Queue<Packet2> receivedPackets = new ConcurrentLinkedQueue<>();
    private final Queue<Object[]> outboundPackets = new ConcurrentLinkedQueue<>();
    private Channel channel;
    private SocketAddress address;
    private Callback netHandler;
    /** The state that the handler last heard of. */
    private ConnectionProtocol protocol;
    private TextComponent exitMessage;

    public ClientHandler(boolean clientSide) {
        this.clientSide = clientSide;
    }

    /** Connects to a server and returns the client's end of the connection. */
    public static ClientHandler connectTo(InetAddress address, int port) {
        ClientHandler handler = new ClientHandler(true);
        new Bootstrap().group(eventLoopGroup).handler(new NetworkInitializer(handler)).channel(NioSocketChannel.class).connect(address, port).syncUninterruptibly();
        return handler;
    }

    static Channel channelOf(ClientHandler handler) {
        return handler.channel;
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        super.channelActive(ctx);
        this.channel = ctx.channel();
        this.address = this.channel.remoteAddress();
        this.setProtocol(ConnectionProtocol.HANDSHAKING);
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) {
        this.closeChannel(new NamedCopyable("End of stream"));
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        LOGGER.debug("Connection closed", cause);
        this.closeChannel(new NamedCopyable("Internal Exception: " + cause));
    }

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, Packet2 packet) {
        if (this.channel.isOpen()) {
            if (packet.hasPriority()) {
                packet.processPacket(this.netHandler);
            } else {
                this.receivedPackets.add(packet);
            }
        }
    }

    /** Switches the channel's state; the handler hears of it on the next {@link #processReceivedPackets}. */
    public void setProtocol(ConnectionProtocol protocol) {
        this.protocol = this.channel.attr(PLAYER_KEY).getAndSet(protocol);
        this.channel.attr(PROTOCOL_KEY).set(protocol.getPackets());
        this.channel.config().setAutoRead(true);
        LOGGER.debug("Enabled auto read");
    }

    public void setState(ConnectionProtocol protocol) {
        this.setProtocol(protocol);
    }

    public void handle(ConnectionProtocol protocol) {
        this.setProtocol(protocol);
    }

    /** Sends the packet now if the channel is open, else once it is. */
    public void sendPacket(Packet2 packet, GenericFutureListener... listeners) {
        if (this.channel != null && this.channel.isOpen()) {
            this.flushOutboundQueue();
            this.dispatchPacket(packet, listeners);
        } else {
            this.outboundPackets.add(new Object[] {packet, listeners});
        }
    }

    public void send(Packet2 packet, GenericFutureListener... listeners) {
        this.sendPacket(packet, listeners);
    }

    private void dispatchPacket(Packet2 packet, GenericFutureListener[] listeners) {
        ConnectionProtocol packetProtocol = ConnectionProtocol.of(packet);
        ConnectionProtocol channelProtocol = this.channel.attr(PLAYER_KEY).get();
        if (packetProtocol != channelProtocol) {
            LOGGER.debug("Disabled auto read");
            this.channel.config().setAutoRead(false);
        }
        PacketSendTask2 task = new PacketSendTask2(this, packetProtocol, channelProtocol, packet, listeners);
        if (this.channel.eventLoop().inEventLoop()) {
            task.run();
        } else {
            this.channel.eventLoop().execute(task);
        }
    }

    private void flushOutboundQueue() {
        Object[] queued;
        while ((queued = this.outboundPackets.poll()) != null) {
            this.dispatchPacket((Packet2) queued[0], (GenericFutureListener[]) queued[1]);
        }
    }

    /** Hands the queued packets to the handler and lets it tick; called from the game's or the server's tick. */
    public void processReceivedPackets() {
        this.flushOutboundQueue();
        ConnectionProtocol current = this.channel.attr(PLAYER_KEY).get();
        if (this.protocol != current) {
            if (this.protocol != null) {
                this.netHandler.onMove(this.protocol, current);
            }
            this.protocol = current;
        }
        if (this.netHandler != null) {
            Packet2 packet;
            for (int i = 1000; !this.receivedPackets.isEmpty() && i >= 0; --i) {
                packet = this.receivedPackets.poll();
                packet.processPacket(this.netHandler);
            }
            this.netHandler.onClear();
        }
        this.channel.flush();
    }

    public void processPackets() {
        this.processReceivedPackets();
    }

    public void tick() {
        this.processReceivedPackets();
    }

    public void flush() {
        this.channel.flush();
    }

    public SocketAddress getRemoteAddress() {
        return this.address;
    }

    public SocketAddress getAddress() {
        return this.address;
    }

    /** Closes the channel, keeping the reason for the handler. */
    public void closeChannel(TextComponent reason) {
        if (this.channel.isOpen()) {
            this.channel.close();
            this.exitMessage = reason;
        }
    }

    public void close(TextComponent reason) {
        this.closeChannel(reason);
    }

    public void disconnect(TextComponent reason) {
        this.closeChannel(reason);
    }

    public void handle(TextComponent reason) {
        this.closeChannel(reason);
    }

    public boolean isLocalChannel() {
        return this.channel instanceof LocalChannel;
    }

    public boolean isLocal() {
        return this.isLocalChannel();
    }

    public void enableEncryption(SecretKey key) {
        this.channel.pipeline().addFirst("decrypt", new CipherDecoder(CryptoHelper.createIvCipher(2, key)));
        this.channel.pipeline().addFirst("encrypt", new CipherEncoder(CryptoHelper.createIvCipher(1, key)));
    }

    public boolean isChannelOpen() {
        return this.channel != null && this.channel.isOpen();
    }

    public boolean isOpen() {
        return this.isChannelOpen();
    }

    public Callback getNetHandler() {
        return this.netHandler;
    }

    public Callback getHandler() {
        return this.netHandler;
    }

    public void setNetHandler(Callback handler) {
        Validate.notNull(handler, "packetListener");
        LOGGER.debug("Set listener of {} to {}", this, handler);
        this.netHandler = handler;
    }

    public void setListener(Callback handler) {
        this.setNetHandler(handler);
    }

    public void setHandler(Callback handler) {
        this.setNetHandler(handler);
    }

    public void handle(Callback handler) {
        this.setNetHandler(handler);
    }

    public TextComponent getExitMessage() {
        return this.exitMessage;
    }

    public TextComponent getDisconnectReason() {
        return this.exitMessage;
    }

    public TextComponent getCloseReason() {
        return this.exitMessage;
    }

    public void stopReading() {
        this.channel.config().setAutoRead(false);
    }
}

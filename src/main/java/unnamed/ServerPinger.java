package unnamed;

import com.google.common.base.Splitter;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.util.concurrent.GenericFutureListener;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ServerPinger {
    private static final Splitter hostSplitter;
    private static final Logger logger;
    private final List pingingConnections;
    private static final String sourceLabel;
    private static final String[] strings;

    public ServerPinger() {
        this.pingingConnections = Collections.synchronizedList(new ArrayList<>());
    }

    public void startPing(final ServerData entry) throws UnknownHostException {
        final ServerAddress address = ServerAddress.parse(entry.address);
        final ClientHandler connection = ClientHandler.connectTo(InetAddress.getByName(address.getHost()), address.getPort());
        this.pingingConnections.add(connection);
        entry.label = ServerPinger.strings[1];
        entry.lastPing = -1L;
        entry.subtitle = null;
        connection.setNetHandler(new PingResultHandler(this, entry, connection));
        try {
            connection.sendPacket(new PacketInventoryClick(5, address.getHost(), address.getPort(), ConnectionProtocol.STATUS), new GenericFutureListener[0]);
            connection.sendPacket(new PingPacket(), new GenericFutureListener[0]);
        }
        catch (Throwable throwable) {
            ServerPinger.logger.error(throwable);
        }
    }

    private void connect2(final ServerData entry) {
        final ServerAddress address = ServerAddress.parse(entry.address);
        new Bootstrap().group(ClientHandler.eventLoopGroup).handler(new PingChannelInitializer(this, address, entry)).channel(NioSocketChannel.class).connect(address.getHost(), address.getPort());
    }

    public void tick() {
        final boolean flagged = Flags2.checkFlag();
        synchronized (this.pingingConnections) {
            final Iterator<ClientHandler> iterator = this.pingingConnections.iterator();
            // j != 0 means hasNext() is checked before the next element is taken
            int j = (flagged) ? 0 : 1;
            while (true) {
                if (j != 0) {
                    if (!iterator.hasNext()) {
                        return;
                    }
                    j = 0;
                } else {
                    final ClientHandler connection = iterator.next();
                    if (connection.isChannelOpen()) {
                        connection.processReceivedPackets();
                        if (!flagged) {
                            j = 1;
                            continue;
                        }
                    }
                    iterator.remove();
                    if (connection.getExitMessage() != null) {
                        connection.getNetHandler().onTarget(connection.getExitMessage());
                    }
                    j = 1;
                }
            }
        }
    }

    public void disconnectAll() {
        final List list = this.pingingConnections;
        final boolean flagged = Flags2.checkFlag();
        synchronized (this.pingingConnections) {
            final Iterator<ClientHandler> iterator = this.pingingConnections.iterator();
            int j = (flagged) ? 0 : 1;
            while (true) {
                if (j != 0) {
                    if (!iterator.hasNext()) {
                        return;
                    }
                    j = 0;
                } else {
                    final ClientHandler connection = iterator.next();
                    if (connection.isChannelOpen()) {
                        iterator.remove();
                        connection.closeChannel(new NamedCopyable(ServerPinger.strings[2]));
                    }
                    j = 1;
                }
            }
        }
    }

    static Logger getLogger() {
        return ServerPinger.logger;
    }

    static Splitter getSplitter() {
        return ServerPinger.hostSplitter;
    }

    static void connectOn(final ServerPinger pinger, final ServerData entry) {
        pinger.connect2(entry);
    }

    private static char[] decodeChars(final String inputString) {
        final char[] charArray = inputString.toCharArray();
        if (charArray.length < 2) {
            final char[] array = charArray;
            final int n = 0;
            array[n] ^= '}';
        }
        return charArray;
    }

    private static String decodeString(final int n, final char[] array) {
        int length;
        char[] array2;
        char[] array3;
        int i = 0;
        for (length = (array2 = array).length, array3 = array; length > i; ++i) {
            array2[i] ^= (char)(n ^ "".length());
            switch (i % 7) {
                case 0: {
                    array3[i] ^= 'o';
                    continue;
                }
                case 1: {
                    array3[i] ^= 'T';
                    continue;
                }
                case 2: {
                    array3[i] ^= 'b';
                    continue;
                }
                case 3: {
                    array3[i] ^= 'A';
                    continue;
                }
                case 4: {
                    array3[i] ^= '4';
                    continue;
                }
                case 5: {
                    array3[i] ^= '2';
                    continue;
                }
                default: {
                    array3[i] ^= '}';
                    continue;
                }
            }
        }
        return new String(array2).intern();
    }

    // Decodes the string table, then sets up the remaining static state.
    static {
        String[] decoded = new String[3];
        int index = 0;
        String source = "";
        int sourceLength = "".length();
        char chunkLength = '\u000b';
        int position = -1;
        while (true) {
            ++position;
            final String value = decodeString(50, decodeChars(source.substring(position, position + chunkLength)));
            decoded[index++] = value;
            position += chunkLength;
            if (position >= sourceLength) {
                break;
            }
            chunkLength = source.charAt(position);
        }
        strings = decoded;
        sourceLabel = ServerPinger.strings[0];
        hostSplitter = Splitter.on('\0').limit(6);
        logger = LogManager.getLogger();
    }
}

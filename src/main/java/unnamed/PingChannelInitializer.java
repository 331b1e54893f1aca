package unnamed;

import io.netty.channel.Channel;
import io.netty.channel.ChannelException;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;

/**
 * Sets up the channel of an old-style ping of a server that does not answer the status protocol.
 */
class PingChannelInitializer extends ChannelInitializer {

    final ServerPinger pinger;
    private final ServerAddress address;
    private final ServerData data;

    PingChannelInitializer(ServerPinger pinger, ServerAddress address, ServerData data) {
        this.pinger = pinger;
        this.address = address;
        this.data = data;
    }

    @Override
    protected void initChannel(Channel channel) {
        try {
            channel.config().setOption(ChannelOption.TCP_NODELAY, true);
        } catch (ChannelException e) {
        }
        channel.pipeline().addLast(new HandshakeHandler(this, this.address, this.data));
    }
}

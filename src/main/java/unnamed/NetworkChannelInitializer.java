package unnamed;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;

/**
 * Sets up the channel of a connection from the game's own client to its integrated server: no framing or codec,
 * the packets pass as they are.
 */
class NetworkChannelInitializer extends ChannelInitializer {

    private final ServerPipeline server;

    NetworkChannelInitializer(ServerPipeline server) {
        this.server = server;
    }

    @Override
    protected void initChannel(Channel channel) {
        ClientHandler handler = new ClientHandler(false);
        handler.setNetHandler(new StateTransitionHandler(ServerPipeline.contextOf(this.server), handler));
        ServerPipeline.tasksOf(this.server).add(handler);
        channel.pipeline().addLast("packet_handler", handler);
    }
}

package unnamed;

import com.mojang.authlib.GameProfile;
import io.netty.util.concurrent.GenericFutureListener;
import java.net.InetAddress;
import java.net.UnknownHostException;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Connects the loading screen to a server: opens the connection, hands it to the login handler and asks to log in.
 */
class ConnectThread extends Thread {

    private static final Logger LOGGER = LogManager.getLogger();
    private final LoadingScreen2 screen;
    private final String host;
    private final int port;

    ConnectThread(LoadingScreen2 screen, String name, String host, int port) {
        super(name);
        this.screen = screen;
        this.host = host;
        this.port = port;
    }

    @Override
    public void run() {
        try {
            if (LoadingScreen2.isLoading(this.screen)) {
                return;
            }
            ClientHandler connection = ClientHandler.connectTo(InetAddress.getByName(this.host), this.port);
            LoadingScreen2.setPanel(this.screen, connection);
            Minecraft game = LoadingScreen2.getGame(this.screen);
            connection.setNetHandler(new KeyExchangeHandler(connection, game, LoadingScreen2.getParent(this.screen)));
            connection.sendPacket(new PacketInventoryClick(5, this.host, this.port, ConnectionProtocol.LOGIN), new GenericFutureListener[0]);
            GameProfile profile = game.getSession().toGameProfile();
            connection.sendPacket(new PacketLoginProfile(profile), new GenericFutureListener[0]);
        } catch (UnknownHostException e) {
            this.fail(e, "Unknown host");
        } catch (Exception e) {
            this.fail(e, e.toString());
        }
    }

    private void fail(Exception e, String reason) {
        if (LoadingScreen2.isLoading(this.screen)) {
            return;
        }
        LOGGER.error("Couldn't connect to server", e);
        LoadingScreen2.getGame(this.screen).displayScreen(new ServerStatusScreen(LoadingScreen2.getParent(this.screen), "Could not connect", new NamedCopyable(reason)));
    }
}

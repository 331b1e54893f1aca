package unnamed;

import io.netty.util.concurrent.GenericFutureListener;
import java.util.ArrayList;
import java.util.List;

/**
 * The client's end of a game session on a server: it sends the player's packets over the connection and keeps
 * the list of the players on the server.
 */
public class Flags2 implements Callback {

    // the listener loops take their checked paths while this is set, the ping loops while the other is clear
    private static boolean active = true;
    private static boolean flag;
    private final Minecraft minecraft;
    private final WidgetScreen screen;
    private final ClientHandler connection;
    public List playerInfoList = new ArrayList();
    public int currentServerMaxPlayers = 20;
    public DataStorage dataStorage = new DataStorage(null);

    public Flags2(Minecraft minecraft, WidgetScreen screen, ClientHandler connection) {
        this.minecraft = minecraft;
        this.screen = screen;
        this.connection = connection;
    }

    public static boolean isActive() {
        return active;
    }

    public static boolean isSet() {
        return active;
    }

    public static boolean checkFlag() {
        return flag;
    }

    public static boolean isReady() {
        return flag;
    }

    /** The connection is lost: the player sees why. */
    @Override
    public void onTarget(TextComponent reason) {
        this.minecraft.setScreen(new ServerStatusScreen(this.screen, "disconnect.lost", reason));
    }

    @Override
    public void onMove(ConnectionProtocol from, ConnectionProtocol to) {
        throw new IllegalStateException("Unexpected protocol change!");
    }

    @Override
    public void onClear() {
    }

    public void sendPacket(Packet2 packet) {
        this.connection.sendPacket(packet, new GenericFutureListener[0]);
    }

    public void send(Packet2 packet) {
        this.sendPacket(packet);
    }

    public void addToSendQueue(Packet2 packet) {
        this.sendPacket(packet);
    }

    /** Hands the packets that came in to their handler. */
    public void tick() {
        if (this.connection.isChannelOpen()) {
            this.connection.processReceivedPackets();
        }
    }

    public ClientHandler getConnection() {
        return this.connection;
    }

    public ClientHandler getNetworkManager() {
        return this.connection;
    }
}

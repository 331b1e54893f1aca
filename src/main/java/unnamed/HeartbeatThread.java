package unnamed;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.nio.charset.StandardCharsets;

/**
 * While a world is open to the local network, announces its name and port on the network every 1.5 seconds.
 * The group and port are set by the system properties lan.group and lan.port (by default a group of this machine's
 * organisation scope).
 */
public class HeartbeatThread extends Thread {
    public static final String GROUP = System.getProperty("lan.group", "239.255.77.77");
    public static final int PORT = Integer.getInteger("lan.port", 4445);
    private static final char SEPARATOR = '\n';
    private final String message;
    private final MulticastSocket socket;

    public HeartbeatThread(String motd, String port) throws IOException {
        super("LAN announcer");
        this.message = motd + SEPARATOR + port;
        this.setDaemon(true);
        this.socket = new MulticastSocket();
        this.socket.setLoopbackMode(false);
    }

    /** The world name of an announcement. */
    public static String extractValue(String message) {
        int separator = message.lastIndexOf(SEPARATOR);
        return separator < 0 ? message : message.substring(0, separator);
    }

    /** The port of an announcement, or null when it names none. */
    public static String extractMarked(String message) {
        int separator = message.lastIndexOf(SEPARATOR);
        if(separator < 0) {
            return null;
        }
        String port = message.substring(separator + 1);
        return port.matches("\\d{1,5}") ? port : null;
    }

    @Override
    public void run() {
        byte[] data = this.message.getBytes(StandardCharsets.UTF_8);
        try {
            InetAddress group = InetAddress.getByName(GROUP);
            while(!this.isInterrupted()) {
                this.socket.send(new DatagramPacket(data, data.length, group, PORT));
                Thread.sleep(1500L);
            }
        } catch(IOException e) {
            System.err.println("LAN announcement stopped: " + e);
        } catch(InterruptedException e) {
            // stopped by the server
        } finally {
            this.socket.close();
        }
    }
}

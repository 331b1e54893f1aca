/*
 * Holds the client's single connection to a remote server through the Hydra networking library,
 * along with a Gson instance, a session flag and the latest server status shown on screen. The
 * constructor registers the object as the static instance and creates a one-thread daemon
 * executor. sendChat, sendPacket and disconnectAsync queue tasks on that executor, so network work
 * runs off the caller's thread in submission order. connect closes any earlier client, builds a
 * new one and sends a ConnectPacket with the name, token and trust level. renderOverlay draws a
 * status box from serverStatus while it is recent, and a static counter gates part of that drawing
 * and getCheckValue.
 */
package unnamed;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import de.datasecs.hydra.client.Client;
import de.datasecs.hydra.client.HydraClient;
import de.datasecs.hydra.shared.handler.Session;
import de.datasecs.hydra.shared.protocol.packets.Packet;

import io.netty.channel.ChannelOption;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ConnectionManager
{
    private Gson gson;
    private final Minecraft gameContext;
    
    /**
     * Each constructor call overwrites this, so the last manager built wins; getInstance returns
     * null before any is built.
     */
    private static ConnectionManager instance;
    
    private SessionState clientState;
    
    /**
     * Cleared by disconnect and set through setSessionActive or the package-level
     * updateSessionActive accessor.
     */
    private boolean sessionActive;
    
    private HydraClient client;
    
    /**
     * Latest status entry; it stays null until setServerStatus is called, and isServerOnline
     * treats null or a stale entry as offline.
     */
    private TimedEntry2 serverStatus;
    
    /**
     * A single worker thread, so queued connect, send and disconnect tasks never overlap and run
     * in the order they were submitted.
     */
    private ExecutorService executor;

    /**
     * renderOverlay stops after drawing on the open screen while this is 0, and getCheckValue
     * returns 83 only while it is 0.
     */
    private static int counter;
    /**
     * Filled by the static initializer; the constructor and renderOverlay read indices 0 to 5.
     */
    private static final String[] labels;
    
    // Unpacks the label table from length-prefixed, XOR-masked chunks
    static
    {
        String[] decoded = new String[6];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        // The counter starts at 0 here; the constructor may raise it later.
        setCounter(0);
        char chunkLength = '\u0010';
        int offset = -1;
        // The first chunk of each packed string starts at offset 0 with length 16, and each later
        // chunk's length is the character right after the previous chunk, which offset++ then
        // steps over. The outer loop decodes chunks of the first string with key 124. Once that
        // string runs out, the inner loop switches to key 13 and a second string, storing chunks
        // until it also runs out, and then publishes the table.
        outer:
        while (true) {
            int key = 124;
            offset++;
            String chunk = packed.substring(offset, offset + chunkLength);
            int stage = -1;
            while (true) {
                String value = xorDecode(key, toXorArray(chunk));
                switch (stage) {
                    case 0:
                        decoded[count++] = value;
                        if ((offset += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(offset);
                            break;
                        }
                        labels = decoded;
                        break outer;
                    default:
                        decoded[count++] = value;
                        if ((offset += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(offset);
                            continue outer;
                        }
                        packed = "";
                        packedLength = "".length();
                        chunkLength = '\u0010';
                        offset = -1;
                        break;
                }
                key = 13;
                offset++;
                chunk = packed.substring(offset, offset + chunkLength);
                stage = 0;
            }
        }
    }
    
    public ConnectionManager()
    {
        // The counter is read before anything else; it is raised by one only when
        // Entity.getFlagValue() returns 0.
        final int counterValue = getCounter();
        this.gameContext = Minecraft.getMinecraft();
        
        instance = this;
        
        this.gson = this.createGsonBuilder().create();
        
        this.serverStatus = null;
        
        this.sessionActive = false;
        
        // The thread name comes from labels[1]. Daemon status keeps the executor from holding the
        // JVM open, and priority 1 is Thread.MIN_PRIORITY.
        this.executor = Executors.newSingleThreadExecutor(new ThreadFactoryBuilder().setNameFormat(ConnectionManager.labels[1])
                .setDaemon(true)
                .setPriority(1)
                .build());
        this.clientState = new SessionState();
        if (Entity.getFlagValue() == 0) {
            setCounter(counterValue + 1);
        }
    }
    
    public void sendChat(final String name, final String token, final int trustLevel)
    {
        // Returns at once; the ConnectTask receives these arguments and runs later on the worker
        // thread.
        this.executor.submit(new ConnectTask(this, name, token, trustLevel));
    }
    
    /**
     * Draws a 130-pixel-wide panel at (x, y): a red 2-pixel strip just above y, then a 42-pixel
     * body in Integer.MIN_VALUE, which as ARGB is 0x80000000, half-transparent black.
     */
    public void renderOverlay(final int x, final int y)
    {
        final int value = getCounter();
        if (this.isServerOnline()) {
            GuiDrawUtils.drawRectColor(x, y, x + 130, y - 2, ChatColor.RED.getColor().getRGB());
            GuiDrawUtils.drawRectColor(x, y, x + 130, y + 42, Integer.MIN_VALUE);
            // A nonzero second field selects the formatted time line; otherwise a fixed label is
            // shown instead.
            final boolean active = this.serverStatus.getSecond() != 0;
            final String timeFormatted = ConnectionManager.labels[3] + this.serverStatus.getFirst() + "" + this.serverStatus.getSecond();
            // The title is the looked-up profile's display name, or the raw status text when the
            // lookup returns null.
            final ProfileLookup profile = ProfileLookup.lookup(getInstance().getServerStatus().getText());
            // Text goes to the open screen first. While the counter is 0 the method stops there;
            // otherwise it also draws through the in-game GUI, using labels 0 and 5 where the
            // screen path used 4 and 2.
            if (this.gameContext.currentScreen != null) {
                this.gameContext.currentScreen.drawScaledCenteredString(this.gameContext.fontRenderer, (profile == null) ? getInstance().getServerStatus().getText() : profile.getDisplayName(), x + 65, y + 5, -1, 1.25);
                this.gameContext.currentScreen.drawCenteredString(this.gameContext.fontRenderer, ConnectionManager.labels[4] + this.serverStatus.getThird() + "" + this.serverStatus.getFourth(), x + 65, y + 18, -1);
                this.gameContext.currentScreen.drawCenteredString(this.gameContext.fontRenderer, active ? timeFormatted : ConnectionManager.labels[2], x + 65, y + 28, -1);
                if (value == 0) {
                    return;
                }
            }
            if (this.gameContext.ingameGui != null) {
                this.gameContext.ingameGui.drawScaledCenteredString(this.gameContext.fontRenderer, (profile == null) ? getInstance().getServerStatus().getText() : profile.getDisplayName(), x + 65, y + 5, -1, 1.25);
                this.gameContext.ingameGui.drawCenteredString(this.gameContext.fontRenderer, ConnectionManager.labels[0] + this.serverStatus.getThird() + "" + this.serverStatus.getFourth(), x + 65, y + 18, -1);
                this.gameContext.ingameGui.drawCenteredString(this.gameContext.fontRenderer, active ? timeFormatted : ConnectionManager.labels[5], x + 65, y + 28, -1);
            }
        }
    }
    
    public void connect(final String host, final int port, final String name, final String token, final int trustLevel) throws Exception {
        try {
            // Any earlier client is closed first, so at most one is held.
            this.disconnect();
            // Two worker threads; TCP_NODELAY turns off Nagle batching so small packets go out
            // immediately, SO_KEEPALIVE probes idle links, and the disconnect listener is tied to
            // this manager.
            this.client = new Client.Builder(host, port, new ProtocolRegistry()).workerThreads(2).option(ChannelOption.TCP_NODELAY, true).option(ChannelOption.SO_KEEPALIVE, true).addSessionListener(new SessionDisconnectListener(this)).build();
            // A null or unconnected client makes connect return quietly without sending a
            // ConnectPacket.
            if (this.client == null) {
                return;
            }
            if (!this.client.isConnected()) {
                return;
            }
        }
        catch (Exception connectError) {
            // Errors from building or sending are rethrown as the same exception object.
            throw unwrapException(connectError);
        }
        try {
            this.client.send(new ConnectPacket(name, token, trustLevel));
        }
        catch (Exception sendError) {
            throw unwrapException(sendError);
        }
    }
    
    public boolean isServerOnline() {
        // A status entry counts as online only while isRecent holds, so a stale entry hides the
        // overlay even though it is not null.
        return this.serverStatus != null && this.serverStatus.isRecent();
    }
    
    public void sendPacket(final Packet packet) {
        this.executor.submit(new PacketSendTask(this, packet));
    }
    
    public Session getSession() {
        // Requires a client built by connect; before that, client is null.
        return this.client.getSession();
    }
    
    public void disconnect() {
        this.sessionActive = ("".length() != 0);
        if (this.client != null && this.isConnected()) {
            this.client.close();
        }
    }
    
    public GsonBuilder createGsonBuilder() {
        // Modifiers 128 and 64 are java.lang.reflect.Modifier.TRANSIENT and VOLATILE, so fields
        // with those modifiers are skipped. Nulls are written, output is indented, and HTML
        // characters are left unescaped.
        return new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().serializeNulls().excludeFieldsWithModifiers(new int[] { 128, 64 });
    }
    
    public boolean isConnected() {
        return this.client != null && this.client.isConnected();
    }
    
    public void disconnectAsync() {
        this.executor.submit(new DisconnectTask(this));
    }
    
    public Gson getGson() {
        return this.gson;
    }
    
    public static ConnectionManager getInstance() {
        return ConnectionManager.instance;
    }
    
    public SessionState getClientState() {
        return this.clientState;
    }
    
    public boolean isSessionActive() {
        return this.sessionActive;
    }
    
    public void setSessionActive(final boolean b) {
        this.sessionActive = b;
    }
    
    public TimedEntry2 getServerStatus() {
        return this.serverStatus;
    }
    
    public void setServerStatus(final TimedEntry2 serverStatus) {
        this.serverStatus = serverStatus;
    }
    
     /**
      * Package-level static accessors let helper tasks reach this manager's private fields.
      */
     static Minecraft getGameContext(final ConnectionManager connectionManager) {
        return connectionManager.gameContext;
    }
    
     static void updateSessionActive(final ConnectionManager connectionManager, final boolean sessionActive) {
        connectionManager.sessionActive = sessionActive;
    }
    
     static HydraClient getClient(final ConnectionManager connectionManager) {
        return connectionManager.client;
    }
    
    public static void setCounter(final int i) {
        ConnectionManager.counter = i;
    }
    
    public static int getCounter() {
        return ConnectionManager.counter;
    }
    
    public static int getCheckValue() {
        // Returns 83 only while the counter is 0.
        return (getCounter() == 0) ? 83 : "".length();
    }
    
     private static Exception unwrapException(final Exception a) {
        // Returns its argument unchanged, so callers rethrow the original exception.
        return a;
    }

    // Literals shorter than two characters get an extra mask on their first character
    private static char[] toXorArray(final String value) {
        final char[] chars = value.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x68;
        }
        return chars;
    }

    // Decodes an XOR-masked literal using a seven-step key cycle
    private static String xorDecode(final int key, final char[] chars) {
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 23;
                    break;
                case 1:
                    mask = 119;
                    break;
                case 2:
                    mask = 121;
                    break;
                case 3:
                    mask = 98;
                    break;
                case 4:
                    mask = 125;
                    break;
                case 5:
                    mask = 92;
                    break;
                default:
                    mask = 104;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }

}

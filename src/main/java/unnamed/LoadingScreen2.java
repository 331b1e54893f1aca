/*
 * Shows a connecting screen while a background thread opens a connection to a server given either
 * as saved server data or as a host and port. Each constructor clears the current world and starts
 * a uniquely named ConnectThread. Later the connection handler is set on this screen, and each
 * tick then drives its packet processing until it reports a disconnect reason. The static
 * accessors let other classes in the package read and set the screen's private state by passing
 * the screen in explicitly.
 */
package unnamed;

import java.awt.Color;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.opengl.GL11;

public class LoadingScreen2 extends OverlayScreen {

    private static final AtomicInteger threadCounter;
    private static final Logger LOGGER;
    private ClientHandler panel;
    private boolean loading;
    private final WidgetScreen parentScreen;
    private static final String threadPrefix;
    private static final String[] strings;

    static {
        String[] decoded = new String[5];
        int count = 0;
        String encoded = "";
        int encodedLength = "".length();
        char chunkLength = ' ';
        int offset = -1;
        outer:
        while(true) {
            int key = 22;
            offset++;
            String chunk = encoded.substring(offset, offset + chunkLength);
            int pass = -1;

            while(true) {
                String value = decode(key, toChars(chunk));
                switch(pass) {
                case 0:
                    decoded[count++] = value;
                    if((offset += chunkLength) < encodedLength) {
                        chunkLength = encoded.charAt(offset);
                        break;
                    }

                    strings = decoded;
                    threadPrefix = strings[4];
                    threadCounter = new AtomicInteger(0);
                    LOGGER = LogManager.getLogger();
                    break outer;
                default:
                    decoded[count++] = value;
                    if((offset += chunkLength) < encodedLength) {
                        chunkLength = encoded.charAt(offset);
                        continue outer;
                    }

                    // second encoded block
                    encoded = "";
                    encodedLength = "".length();
                    chunkLength = '\u0016';
                    offset = -1;
                    break;
                }

                key = 15;
                offset++;
                chunk = encoded.substring(offset, offset + chunkLength);
                pass = 0;
            }
        }
    }

    public LoadingScreen2(WidgetScreen parent, Minecraft game, ServerData server) {
        this.game = game;
        this.parentScreen = parent;
        // The address string is split into host and port here, so the worker thread gets plain
        // values rather than the server data.
        ServerAddress address = ServerAddress.parse(server.address);
        // Passing null clears any world still loaded before the new connection starts.
        game.loadWorld((ServerWorld)null);
        game.setServerData(server);
        this.startWorker(address.getHost(), address.getPort());
    }

    public LoadingScreen2(WidgetScreen parent, Minecraft game, String host, int port) {
        this.game = game;
        this.parentScreen = parent;
        game.loadWorld((ServerWorld)null);
        this.startWorker(host, port);
    }

    /**
     * Each call increments the shared counter first, so successive threads get the suffixes 1, 2,
     * 3 and no two share a name.
     */
    private void startWorker(String host, int port) {
        (new ConnectThread(this, new StringBuilder(strings[1]).append(threadCounter.incrementAndGet()).toString(), host, port)).start();
    }

    @Override
    public void updateScreen() {
        String[] flags = ServerWorld.getStrings();
        super.updateScreen();
        // Until the worker sets the handler, the tick does nothing beyond the superclass update.
        if(this.panel != null) {
            if(this.panel.isOpen()) {
                this.panel.processPackets();
                if(flags != null) {
                    return;
                }
            }

            // A disconnect reason is forwarded to the handler's onTarget once the connection is no
            // longer processing packets.
            if(this.panel.getDisconnectReason() != null) {
                this.panel.getHandler().onTarget(this.panel.getDisconnectReason());
            }
        }

    }

    /**
     * Left empty, so typed keys, escape included, never close this screen; the button is the way
     * out.
     */
    @Override
    protected void handleKeyTyped(char typedChar, int keyCode) {
    }

    @Override
    public void initGui() {
        // Centres a 150-pixel-wide button horizontally (x = width / 2 - 75) just below the panel,
        // in the same red as the accent line drawn above the panel.
        this.addWidget(new GuiButton(strings[2], this.width / 2 - 75, this.height / 2 + 50, 150, 18, new Color(194, 54, 22)).setNoLabel(true).setListener(new ButtonListener(this)));
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.render();
        String[] flags = ServerWorld.getStrings();
        // A one-pixel red line just above the translucent panel.
        this.drawRect(75, this.height / 2 - 76, this.width - 90, this.height / 2 - 75, (new Color(194, 54, 22)).getRGB());
        // The colour 0x80000000 unpacks to alpha 128/255, about 0.5, with zero red, green and
        // blue: a half-transparent black panel.
        this.drawTrapezoid(75, this.height / 2 - 75, this.width - 75, this.height / 2 + 75, -2147483648);
        // The text shown depends on whether the worker has set a connection handler yet.
        if(this.panel == null) {
            this.drawCenteredString(this.fontRenderer, strings[3], this.width / 2, this.height / 2 - 50, 16777215);
            if(flags == null) {
                int counter = MathUtil.getCounter();
                counter++;
                MathUtil.setCounter(counter);
                this.drawCenteredString(this.fontRenderer, strings[0], this.width / 2, this.height / 2 - 50, 16777215);
            }
        } else {
            this.drawCenteredString(this.fontRenderer, strings[0], this.width / 2, this.height / 2 - 50, 16777215);
        }

        this.drawWidgets(mouseX, mouseY);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    /**
     * Swaps the corners so that x1 and y1 end up as the larger coordinates before the four corners
     * are built from them.
     */
    private void drawTrapezoid(int x1, int y1, int x2, int y2, int color) {
        if(x1 < x2) {
            int swap = x1;
            x1 = x2;
            x2 = swap;
        }

        if(y1 < y2) {
            int swap = y1;
            y1 = y2;
            y2 = swap;
        }

        // Splits the packed ARGB int into four floats in the range 0 to 1 for glColor4f.
        float alpha = (float)(color >> 24 & 255) / 255.0F;
        float red = (float)(color >> 16 & 255) / 255.0F;
        float green = (float)(color >> 8 & 255) / 255.0F;
        float blue = (float)(color & 255) / 255.0F;
        VertexBatch batch = VertexBatch.instance;
        // Turns on GL_BLEND and turns off GL_TEXTURE_2D so the quad is drawn as flat translucent
        // colour. Both are reversed at the end so later textured drawing is not affected.
        GL11.glEnable(3042);
        GL11.glDisable(3553);
        // The colour blend uses SRC_ALPHA and ONE_MINUS_SRC_ALPHA, and the alpha channel uses ONE
        // and ZERO.
        GlCompat.blendFunc(770, 771, 1, 0);
        GL11.glColor4f(red, green, blue, alpha);
        batch.beginQuads();
        // The top and bottom edges are offset by 15 pixels on opposite sides, which gives the
        // slanted ends.
        batch.addVertex((double)x1 - 15.0D, (double)y2, 0.0D);
        batch.addVertex((double)x2, (double)y2, 0.0D);
        batch.addVertex((double)x2 + 15.0D, (double)y1, 0.0D);
        batch.addVertex((double)x1, (double)y1, 0.0D);
        batch.flush();
        GL11.glEnable(3553);
        GL11.glDisable(3042);
    }

    static boolean isLoading(LoadingScreen2 screen) {
        return screen.loading;
    }

    static void setPanel(LoadingScreen2 screen, ClientHandler panel) {
        screen.panel = panel;
    }

    static ClientHandler getPanel(LoadingScreen2 screen) {
        return screen.panel;
    }

    static Minecraft getGame(LoadingScreen2 screen) {
        return screen.game;
    }

    static WidgetScreen getParent(LoadingScreen2 screen) {
        return screen.parentScreen;
    }

    static void setLoading(LoadingScreen2 screen, boolean loading) {
        screen.loading = loading;
    }

    /**
     * Only a one-char string gets an extra XOR with '_' before the main pass in decode.
     */
    private static char[] toChars(String text) {
        char[] chars = text.toCharArray();
        if(chars.length < 2) {
            chars[0] = (char)(chars[0] ^ '_');
        }

        return chars;
    }

    /**
     * Each char is XORed with the key combined with a mask that repeats every seven positions. For
     * example, index 8 uses mask 114, so with key 22 the char is XORed with 100. The result is
     * interned.
     */
    private static String decode(int key, char[] chars) {
        for(int index = 0; index < chars.length; index++) {
            int mask;
            switch(index % 7) {
            case 0:
                mask = 70;
                break;
            case 1:
                mask = 114;
                break;
            case 2:
                mask = 60;
                break;
            case 3:
                mask = 117;
                break;
            case 4:
                mask = 37;
                break;
            case 5:
                mask = 47;
                break;
            default:
                mask = 95;
            }

            chars[index] = (char)(chars[index] ^ (key ^ mask));
        }

        return (new String(chars)).intern();
    }
}

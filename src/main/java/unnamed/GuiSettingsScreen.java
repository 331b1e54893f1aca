/*
 * Runs a menu screen with a full-screen background, a title image that shifts slightly with the
 * mouse, four stacked buttons with red accent lines, and a side panel object taken from the
 * connection manager's client state. The panel is placed at x 5, centered vertically, and gets the
 * screen's clicks, releases and mouse input calls before the base screen handles them. Each
 * initGui call also sets a sound volume, sets the client location and resets the sound handler.
 * The decoded STRINGS table supplies the button labels and both texture paths.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

import org.lwjgl.opengl.GL11;

public class GuiSettingsScreen extends BaseScreen {
    private final ResourceLocation titleTexture;
    private final ResourceLocation backgroundTexture;
    private static final AtomicInteger instanceCounter;
    private ServerListEntry splashPanorama;
    private static final String[] STRINGS;

    // unpacks the encoded string table, two packed blocks with their own keys
    static {
        // The first block (key 56) and the second (key 122) append into one six-entry table in
        // order. Indices 0 and 4 name textures, and 1, 2, 3 and 5 label buttons.
        String[] table = new String[6];
        int count = 0;
        String packed = "";
        int length = packed.length();
        char chunk = 31;
        int pos = -1;
        while (true) {
            pos++;
            table[count++] = decode(56, prepareChars(packed.substring(pos, pos + chunk)));
            if ((pos += chunk) >= length) {
                break;
            }
            chunk = packed.charAt(pos);
        }
        packed = "";
        length = packed.length();
        chunk = 43;
        pos = -1;
        while (true) {
            pos++;
            table[count++] = decode(122, prepareChars(packed.substring(pos, pos + chunk)));
            if ((pos += chunk) >= length) {
                break;
            }
            chunk = packed.charAt(pos);
        }
        STRINGS = table;
        instanceCounter = new AtomicInteger(0);
    }

    public GuiSettingsScreen() {
        titleTexture = new ResourceLocation(STRINGS[0]);
        backgroundTexture = new ResourceLocation(STRINGS[4]);
        // The panel is fetched once here, and every mouse, init, draw and update call below uses
        // it.
        splashPanorama = ConnectionManager.getInstance().getClientState().getServerStatus();
    }

    @Override
    protected void handleMouseClicked(int mouseX, int mouseY, int mouseButton) {
        // The click position goes to the panel's mouseMoved, and the release position goes to its
        // mouseClicked further down; each happens before the base handler runs.
        splashPanorama.mouseMoved(mouseX, mouseY);
        super.handleMouseClicked(mouseX, mouseY, mouseButton);
    }

    @Override
    public void handleMouseInput() {
        splashPanorama.close();
        super.handleMouseInput();
    }

    @Override
    protected void handleMouseReleased(int mouseX, int mouseY, int state) {
        splashPanorama.mouseClicked(mouseX, mouseY);
        super.handleMouseReleased(mouseX, mouseY, state);
    }

    @Override
    public void onClose() {
        super.onClose();
    }

    @Override
    public void initGui() {
        mc.getSoundHandler().setDifficultyVolume(OptionCategory.AVERFIGHT, 1.0f);

        Client.getInstance().setLocation(ProfileLookup.AUCUN);

        mc.getSoundHandler().reset();

        // x 5 and a y that centers the panel's height are the same origin that drawScreen and
        // updateScreen pass, so keep the three expressions in step.
        splashPanorama.addButtons(this, 5, height / 2 - splashPanorama.getHeight() / 2);

        // Four 150 x 20 buttons are stacked from height/2 in 21 px steps, leaving 1 px between
        // them. The last one ends at height/2 + 83, where drawScreen puts the lower red line. Each
        // button gets its own listener built with this screen.
        addWidget(new GuiButton(STRINGS[3], width / 2 - 75, height / 2, 150, 20, null)
                .setNoLabel(true)
                .setHoverColor(ChatColor.RED.getColor())
                .setListener(new OwnerBinder(this)));

        addWidget(new GuiButton(STRINGS[5], width / 2 - 75, height / 2 + 21, 150, 20, null)
                .setNoLabel(true)
                .setHoverColor(ChatColor.RED.getColor())
                .setListener(new EventForwarder(this)));

        addWidget(new GuiButton(STRINGS[1], width / 2 - 75, height / 2 + 42, 150, 20, null)
                .setNoLabel(true)
                .setHoverColor(ChatColor.RED.getColor())
                .setListener(new OwnerForwarder(this)));

        addWidget(new GuiButton(STRINGS[2], width / 2 - 75, height / 2 + 63, 150, 20, null)
                .setNoLabel(true)
                .setHoverColor(ChatColor.RED.getColor())
                .setListener(new ButtonHandler(this)));
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        // Passing width and height as both the drawn size and the texture size stretches the
        // background over the whole screen.
        RenderUtil2.drawTexturedRect(backgroundTexture,
                0, 0, 0, 0, width, height, width, height);

        GL11.glPushMatrix();
        // The shift grows linearly with the mouse position, up to 5 px on each axis; for example,
        // the mouse at the horizontal center moves the title 2.5 px right. The push and pop keep
        // the shift off everything drawn after.
        GL11.glTranslated((double) mouseX / width * 5.0, (double) mouseY / height * 5.0, 0.0);
        // The title image is 125 x 125 px with its top at height/2 - 130, so its bottom edge is 5
        // px above the first button.
        RenderUtil2.drawTexturedRect(titleTexture,
                width / 2 - 70, height / 2 - 130,
                0, 0, 125, 125,
                125, 125);
        GL11.glPopMatrix();

        // souligne les boutons
        drawRectColor(width / 2 - 75, height / 2 + 83, width / 2 + 75, height / 2 + 84,
                ChatColor.RED.getColor().getRGB());

        // 1ere ligne
        drawRectColor(width / 2 - 75, height / 2 - 1, width / 2 + 75, height / 2,
                ChatColor.RED.getColor().getRGB());

        // The panel, then the overlay, then the base widgets are drawn in that order, so the
        // buttons end up on top.
        splashPanorama.render(this, mouseX, mouseY,
                5, height / 2 - splashPanorama.getHeight() / 2);

        this.renderOverlay(mouseX, mouseY);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    @Override
    public void updateScreen() {
        // The panel is updated with the same origin used in initGui and drawScreen.
        splashPanorama.update(
                5,
                height / 2 - splashPanorama.getHeight() / 2
        );
        super.updateScreen();
    }

    // single-character entries carry an extra mask on their only char
    private static char[] prepareChars(String text) {
        char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x4d;
        }
        return chars;
    }

    private static String decode(int key, char[] chars) {
        // Each block has its own key, so every char of the second block is XORed with 122 ^ mask,
        // where the mask cycles every seven positions.
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 35;
                    break;
                case 1:
                    mask = 82;
                    break;
                case 2:
                    mask = 79;
                    break;
                case 3:
                    mask = 28;
                    break;
                case 4:
                    mask = 16;
                    break;
                case 5:
                    mask = 22;
                    break;
                default:
                    mask = 77;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}

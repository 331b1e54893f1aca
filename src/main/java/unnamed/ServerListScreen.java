/*
 * Lists names received after a NameListPacket request, pages through them with a Slider and shows
 * connection progress. The constructor sends the request; entries grows through addEntries or is
 * replaced by setEntries. Every tick, updateScreen rebuilds the visible label widgets via
 * refreshEntries and resizes the slider to the entry count. It also steps a small state machine
 * over cooldown, spinning, idle and pulseTicks that picks the status text and join caption and
 * decides whether join and cancel are enabled. drawScreen draws a rotating spinner while spinning,
 * the list panel while the server is not online, and an overlay with the server name once it is.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.awt.Color;
import java.util.Iterator;
import java.util.List;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public class ServerListScreen extends BaseScreen {

    private ResourceLocation backgroundTexture;
    private ResourceLocation spinnerTexture;

    private GuiButton toggleButton;

    /**
     * Spinner rotation in degrees; drawScreen keeps it in the range 1..360 once it starts turning.
     */
    private float spinnerAngle;
    /**
     * spinning shows the spinner and can hide the list, and idle disables join and cancel.
     * updateScreen clears both when the server comes online and sets idle when the cooldown runs
     * out.
     */
    private boolean spinning, idle;

    /**
     * Ticks left before the spinning state times out; updateScreen counts it down and stops at 0.
     */
    private int cooldown;

    private IconButton slotA;
    private IconButton slotB;
    private IconButton slotC;
    private IconButton slotD;

    private GuiButton joinButton;
    private GuiButton cancelButton;

    /**
     * All received names; only the slice inside the slider window becomes widgets.
     */
    private List entries;
    private String statusText = "";
    /**
     * Fixed RGB value of (192, 57, 43), returned by generateWidgetId.
     */
    private final int accentColor = new Color(192, 57, 43).getRGB();

    /**
     * While positive, the join button shows the alternate caption; updateScreen decrements it once
     * per tick.
     */
    private int pulseTicks = 0;
    private Slider serverList;

    /**
     * Values returned by addWidget for the current labels, kept so refreshEntries can remove those
     * widgets before rebuilding.
     */
    private List buttons = Lists.newArrayList();


    public ServerListScreen() {
        this.backgroundTexture = new ResourceLocation(strings[5]);
        this.spinnerTexture = new ResourceLocation(strings[2]);
        entries = Lists.newArrayList();
        spinnerAngle = 0f;
        idle = true;
        // The request goes out as soon as the screen is constructed, before initGui runs.
        ConnectionManager.getInstance().sendPacket(new NameListPacket());
    }

    /**
     * Runs every tick from updateScreen. It removes all label widgets from the previous pass, then
     * adds one LabelWidget per non-null entry whose index lies in the slider window, so scrolling
     * and new entries show up on the next tick.
     */
    public void refreshEntries() {
        String has = Monster.getDecodedString();
        // without a decoded string the first element is taken without a hasNext()/size check
        Iterator iterator = buttons.iterator();
        if (has == null)
            removeWidget((String) iterator.next());
        while (iterator.hasNext())
            removeWidget((String) iterator.next());

        buttons.clear();

        for (int i = 0; (i == 0 && has == null) || i < entries.size(); i++) {
            // The window is inclusive at both ends, so it spans getValue() + 1 indices starting at
            // the snapped position.
            if (i >= serverList.getSnappedPosition() && i <= serverList.getSnappedPosition() + serverList.getValue()) {
                String entry = (String) entries.get(i);
                // A skipped null entry still takes up its row, because later entries are placed by
                // their own index, which leaves a 25 px gap.
                if (entry == null)
                    continue;

                // Rows are 25 px apart from the window start: with snapped position 2, entry 4
                // sits at height/2 - 24. Each label's listener is bound to its own entry string.
                buttons.add(addWidget(new LabelWidget(entry, width / 2 - 150, height / 2 - 74 + (i - serverList.getSnappedPosition()) * 25, this).setListener(new ServerConnectHandler(this, entry))));
            }
        }
    }

    @Override
    public void handleMouseInput() {
        // Wheel input goes to the slider first, so it scrolls before the base class handles the
        // event.
        this.serverList.handleMouseWheel();
        super.handleMouseInput();
    }

    @Override
    protected void mouseReleased(int x, int y, int state) {
        this.serverList.mouseReleased(x, y);
        super.mouseReleased(x, y, state);
    }

    @Override
    protected void mouseClicked(int x, int y, int button) {
        // The slider also sees presses and releases, so dragging its handle works alongside the
        // clicks on the widgets.
        this.serverList.mousePressed(mouseX, mouseY);
        super.mouseClicked(x, y, button);
    }

    @Override
    public void initGui() {
        super.initGui();
        String has = Monster.getDecodedString();

        // Recreated on every initGui at the panel's right edge, width/2 + 148, with its vertical
        // extent ending at height/2 + 100.
        this.serverList = new Slider(width / 2 + 148, height / 2 - 75, height / 2 + 100, 2.0f, 0, 0, 6);

        // The fields keep these button references so updateScreen can set their enabled state and
        // caption.
        this.addWidget(toggleButton = (GuiButton) new GuiButton(strings[6], 5, 5, 100, 20, null).setNoLabel(true).setListener(new ResetScreenListener(this)));
        this.addWidget(joinButton = (GuiButton) new GuiButton(strings[10], width / 2 - 65, height / 2 + 64, 130, 20, null).setNoLabel(true).setListener(new AutoQuitListener(this)));
        this.addWidget(cancelButton = (GuiButton) new GuiButton(strings[4], width / 2 - 65, height / 2 + 43, 130, 20, null).setNoLabel(true).setListener(new OpenMenuListener(this)));

        if (Entity.getFlag() != 0)
            Monster.setStrings("");
    }

    @Override
    public void drawScreen(int x, int y, float partialTicks) {
        String has = Monster.getDecodedString();

        // The angle advances by one degree only in frames whose millisecond clock is a multiple of
        // 10, so the speed depends on frame timing. At 360 it resets to 0 before the increment,
        // which gives 1.
        if (spinning)
            if (System.currentTimeMillis() % 10 == 0) {
                if (spinnerAngle == 360)
                    spinnerAngle = 0;
                spinnerAngle += 1;
            }

        // With no world loaded, the background texture is stretched over the whole screen.
        if (mc.world == null) {
            RenderUtil2.drawTexturedRect(backgroundTexture, 0, 0, 0, 0, width, height, width, height);
            if (has == null)
                drawBackground();
        } else
            drawBackground();

        drawCenteredScaledString(fontRenderer, statusText, width / 2, 25, -1, 1.25);
        if (spinning) {
            GL11.glPushMatrix();
            // Translate to the screen centre, rotate, then shift back by half the 50 px size, so
            // the texture turns about its own centre.
            GL11.glTranslated(width / 2, height / 2, 0);
            GL11.glRotatef(spinnerAngle, 0f, 0f, 1f);
            GL11.glTranslated(-25, -25, 0);
            RenderUtil2.drawTexturedRect(spinnerTexture, 0, 0, 0, 0, 50, 50, 50, 50);
            GL11.glPopMatrix();

            drawCenteredScaledString(fontRenderer, strings[1], width / 2, height / 2 + 30, -1, 0.75);
        }

        // The panel, slider and widgets are drawn only while the server is not reported online.
        // When has is non-null, a spinning state also hides them.
        if ((!spinning || has == null) && (ConnectionManager.getInstance().getServerStatus() == null || !ConnectionManager.getInstance().isServerOnline())) {
            drawRect(width / 2 - 150, height / 2 - 75, width / 2 + 150, height / 2 + 100, Integer.MIN_VALUE);
            drawRect(width / 2 - 150, height / 2 - 100, width / 2 + 150, height / 2 + 100, Integer.MIN_VALUE);
            drawRect(width / 2 - 150, height / 2 - 75, width / 2 + 150, height / 2 - 75, Integer.MIN_VALUE);
            // A one-pixel red line drawn under the panel's bottom edge.
            drawRect(width / 2 - 150, height / 2 + 100, width / 2 + 150, height / 2 + 101, ChatColor.RED.getColor().getRGB());
            drawTitleString(fontRenderer, strings[7], width / 2, height / 2 - 92, -1, 1.5);

            this.serverList.render(this, x, y);
            super.drawWidgets(x, y);
        }

        if (ConnectionManager.getInstance().getServerStatus() != null && ConnectionManager.getInstance().isServerOnline()) {
            ConnectionManager.getInstance().renderOverlay(width / 2 - 65, height / 2);

            // The title shows the looked-up display name when the status text resolves to a
            // profile, and otherwise the raw status text.
            ProfileLookup l = ProfileLookup.lookup(ConnectionManager.getInstance().getServerStatus().getText());
            drawCenteredScaledString(fontRenderer, strings[3] + (l == null ? ConnectionManager.getInstance().getServerStatus().getText() : l.getDisplayName()), width / 2, 20, -1, 1.5);
        }
    }

    @Override
    public void updateScreen() {
        String has = Monster.getDecodedString();
        // Runs before the slider layout update, so the labels built this tick use the previous
        // tick's window.
        refreshEntries();

        // Passes the current entry count to the slider, so its range follows the list as it grows
        // or is replaced.
        if (serverList != null)
            this.serverList.updateLayout(width / 2 + 148, height / 2 - 75, height / 2 + 100, entries.size(), 1);

        // Enabled only while right shift is held down during the tick.
        if (toggleButton != null)
            this.toggleButton.setEnabled(Keyboard.isKeyDown(Keyboard.KEY_RSHIFT));

        // pulseTicks selects the join caption: strings[9] while counting down and strings[8]
        // after. When has is null, the second assignment wins on every tick.
        if (pulseTicks > 0) {
            --pulseTicks;
            joinButton.setLabel(strings[9]);
            if (has == null)
                joinButton.setLabel(strings[8]);
        } else
            joinButton.setLabel(strings[8]);

        // With cooldown 3, the field goes 2, 1, 0 over three ticks and the timeout branch fires on
        // the third. While it stays 0, that branch runs every tick, so spinning lasts only while
        // the cooldown is positive.
        if (cooldown > 0)
            cooldown--;
        if (cooldown == 0) {
            // statusText changes only when a spin times out, not when idle was already set.
            if (spinning)
                statusText = strings[0];
            idle = true;
            spinning = false;
        }

        // Checked after the timeout branch, so an online server overrides it in the same tick and
        // leaves idle false.
        if (ConnectionManager.getInstance().isServerOnline()) {
            spinning = false;
            idle = false;
        }

        // Join and cancel are usable only when neither idle nor spinning is set, which this method
        // reaches when the server is online.
        this.joinButton.setEnabled(!idle && !spinning);
        this.cancelButton.setEnabled(!idle && !spinning);

        super.updateScreen();
    }

    /**
     * Returns the fixed accent colour value; nothing is counted or generated.
     */
    public int generateWidgetId() {
        return this.accentColor;
    }

    public ResourceLocation getBackgroundTexture() {
        return backgroundTexture;
    }

    public ResourceLocation getSpinnerTexture() {
        return spinnerTexture;
    }

    public GuiButton getToggleButton() {
        return toggleButton;
    }

    public float getSpinnerAngle() {
        return spinnerAngle;
    }

    public boolean isSpinning() {
        return spinning;
    }

    public boolean isIdle() {
        return idle;
    }

    public int getCooldown() {
        return cooldown;
    }

    public IconButton getSlotA() {
        return slotA;
    }

    public IconButton getSlotB() {
        return slotB;
    }

    public IconButton getSlotC() {
        return slotC;
    }

    public IconButton getSlotD() {
        return slotD;
    }

    public GuiButton getJoinButton() {
        return joinButton;
    }

    public GuiButton getCancelButton() {
        return cancelButton;
    }

    public String getStatusText() {
        return statusText;
    }

    public int getPulseTicks() {
        return pulseTicks;
    }

    public Slider getServerList() {
        return serverList;
    }

    public List getButtons() {
        return buttons;
    }

    public void setBackgroundTexture(ResourceLocation backgroundTexture) {
        this.backgroundTexture = backgroundTexture;
    }

    public void setSpinnerTexture(ResourceLocation spinnerTexture) {
        this.spinnerTexture = spinnerTexture;
    }

    public void setToggleButton(GuiButton toggleButton) {
        this.toggleButton = toggleButton;
    }

    public void setSpinnerAngle(float spinnerAngle) {
        this.spinnerAngle = spinnerAngle;
    }

    public void setSpinning(boolean spinning) {
        this.spinning = spinning;
    }

    public void setIdle(boolean idle) {
        this.idle = idle;
    }

    public void setCooldown(int cooldown) {
        this.cooldown = cooldown;
    }

    public void setSlotA(IconButton slotA) {
        this.slotA = slotA;
    }

    public void setSlotB(IconButton slotB) {
        this.slotB = slotB;
    }

    public void setSlotC(IconButton slotC) {
        this.slotC = slotC;
    }

    public void setSlotD(IconButton slotD) {
        this.slotD = slotD;
    }

    public void setJoinButton(GuiButton joinButton) {
        this.joinButton = joinButton;
    }

    public void setCancelButton(GuiButton cancelButton) {
        this.cancelButton = cancelButton;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public void setPulseTicks(int pulseTicks) {
        this.pulseTicks = pulseTicks;
    }

    public void setServerList(Slider serverList) {
        this.serverList = serverList;
    }

    public void setButtons(List buttons) {
        this.buttons = buttons;
    }

    /**
     * Appends to the current list; the new names appear as labels on the next refreshEntries.
     */
    public void addEntries(List entries) {
        this.entries.addAll(entries);
    }

    public List getEntries() {
        return entries;
    }

    /**
     * Replaces the list reference, so later addEntries calls write into the list passed here.
     */
    public void setEntries(List entries) {
        this.entries = entries;
    }

    /**
     * These static package-level helpers read and write the private state fields directly, with
     * the same effect as the instance accessors.
     */
    static void setStatusTextOf(ServerListScreen s, String statusText) {
        s.statusText = statusText;
    }

    static void setIdleOf(ServerListScreen s, boolean idle) {
        s.idle = idle;
    }

    static void setSpinningOf(ServerListScreen s, boolean spinning) {
        s.spinning = spinning;
    }

    static void setCooldownOf(ServerListScreen s, int cooldown) {
        s.cooldown = cooldown;
    }

    static int pulseTicksOf(ServerListScreen s) {
        return s.pulseTicks;
    }

    static void setPulseTicksOf(ServerListScreen s, int pulseTicks) {
        s.pulseTicks = pulseTicks;
    }

    static Minecraft minecraftOf(ServerListScreen s) {
        return s.mc;
    }

    private static final String[] strings;

    // decodes the string table from two packed segments
    static {
        // Eleven slots: the first segment loop fills from index 0, and the second continues where
        // it stopped through the shared b.
        final String[] array = new String[11];
        int b = 0;
        String saveStrings = "";
        int length = "".length();
        // Segments are length-prefixed: b2 holds the first segment's length, and after each
        // segment the char at n gives the next length, until n reaches the end.
        char b2 = '+';
        int n = -1;

        while (true) {
            ++n;
            array[b++] = decrypt(49, toXorKey(saveStrings.substring(n, n + b2)));
            n += b2;
            if (n >= length)
                break;
            b2 = saveStrings.charAt(n);
        }

        // The second segment run is decoded with key 13 instead of 49.
        saveStrings = "";
        length = "".length();
        b2 = '\u001d';
        n = -1;

        while (true) {
            ++n;
            array[b++] = decrypt(13, toXorKey(saveStrings.substring(n, n + b2)));
            n += b2;
            if (n >= length)
                break;
            b2 = saveStrings.charAt(n);
        }
        strings = array;
    }

    private static String decrypt(final int n, final char[] array) {
        // XORs each char with n ^ key, with the key cycling with period 7 over the index (index 7
        // reuses index 0's value, 99), then interns the result.
        for (int i = 0; i < array.length; i++) {
            int key;
            switch (i % 7) {
                case 0: {
                    key = 99;
                    break;
                }
                case 1: {
                    key = 111;
                    break;
                }
                case 2: {
                    key = 121;
                    break;
                }
                case 3: {
                    key = 56;
                    break;
                }
                case 4: {
                    key = 86;
                    break;
                }
                case 5: {
                    key = 6;
                    break;
                }
                default: {
                    key = 21;
                    break;
                }
            }
            array[i] = (char) (array[i] ^ (n ^ key));
        }
        return new String(array).intern();
    }

    private static char[] toXorKey(final String s) {
        final char[] charArray = s.toCharArray();
        // Only one-character segments get this extra XOR with 0x15; longer segments pass through
        // unchanged.
        if (charArray.length < 2) {
            final int n = 0;
            charArray[n] ^= 0x15;
        }
        return charArray;
    }
}

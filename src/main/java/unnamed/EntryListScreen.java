package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of a lobby category: the online ones or the offline ones, switched by two toggles, in a scrolling list.
 */
public class EntryListScreen extends OverlayScreen {
    private final String title;
    private final WidgetScreen parent;
    private final List<ServerEntry4> entries = new ArrayList<ServerEntry4>();
    private boolean showEnabled = true;
    private boolean showDisabled;
    private Slider scrollList;
    private GuiButton enabledToggle;
    private GuiButton disabledToggle;
    private final List<String> entryButtons = new ArrayList<String>();

    public EntryListScreen(String title, WidgetScreen parent) {
        this.title = title;
        this.parent = parent;
    }

    static String getTitle(EntryListScreen screen) {
        return screen.title;
    }

    static Minecraft getMinecraft(EntryListScreen screen) {
        return screen.game;
    }

    static boolean isShowEnabled(EntryListScreen screen) {
        return screen.showEnabled;
    }

    static void setShowEnabled(EntryListScreen screen, boolean show) {
        screen.showEnabled = show;
    }

    static boolean isShowDisabled(EntryListScreen screen) {
        return screen.showDisabled;
    }

    static void setShowDisabled(EntryListScreen screen, boolean show) {
        screen.showDisabled = show;
    }

    static void setScrollList(EntryListScreen screen, Slider list) {
        screen.scrollList = list;
    }

    static GuiButton getEnabledToggle(EntryListScreen screen) {
        return screen.enabledToggle;
    }

    static GuiButton getDisabledToggle(EntryListScreen screen) {
        return screen.disabledToggle;
    }

    public void setEntries(List<ServerEntry4> list) {
        this.entries.clear();
        this.entries.addAll(list);
    }

    /** The entries the toggles let through: the online ones, the offline ones, or both. */
    public List<ServerEntry4> getVisibleEntries() {
        List<ServerEntry4> visible = new ArrayList<ServerEntry4>();
        for(ServerEntry4 entry : this.entries) {
            if(entry.isOnline() ? this.showEnabled : this.showDisabled) {
                visible.add(entry);
            }
        }
        return visible;
    }

    @Override
    public void initGui() {
        this.scrollList = new Slider(this.width / 2 + 91, this.height / 2 - 40, this.height / 2 - 40 + 119, 20.0F, 0, this.getVisibleEntries().size(), 5);
        this.enabledToggle = new GuiButton("", this.width / 2 - 95, this.height / 2 - 62, 90, 18, null).setNoLabel(true).setListener(new ToggleButtonListener(this));
        this.disabledToggle = new GuiButton("", this.width / 2 + 5, this.height / 2 - 62, 90, 18, null).setNoLabel(true).setListener(new ToggleButtonsHandler(this));
        this.addWidget(this.enabledToggle);
        this.addWidget(this.disabledToggle);
        super.initGui();
    }

    /** One button a visible row, as the scroll list stands: a click asks the server to join that entry. */
    @Override
    public void updateScreen() {
        for(String id : this.entryButtons) {
            this.removeWidget(id);
        }
        this.entryButtons.clear();
        List<ServerEntry4> visible = this.getVisibleEntries();
        int first = this.scrollList.getSnappedPosition();
        for(int i = first; i < visible.size() && i < first + this.scrollList.getValue(); ++i) {
            this.entryButtons.add(this.addWidget(new GuiButton(">", this.width / 2 + 67, this.height / 2 - 38 + (i - first) * 24, 20, 18, null).setListener(new PacketRelayListener(this, visible.get(i)))));
        }
        super.updateScreen();
    }

    @Override
    protected void handleMouseClicked(int mouseX, int mouseY, int button) {
        this.scrollList.mousePressed(mouseX, mouseY);
        super.handleMouseClicked(mouseX, mouseY, button);
    }

    @Override
    protected void handleMouseReleased(int mouseX, int mouseY, int button) {
        this.scrollList.mouseReleased(mouseX, mouseY);
        super.handleMouseReleased(mouseX, mouseY, button);
    }

    @Override
    public void handleMouseInput() {
        super.handleMouseInput();
        this.scrollList.handleMouseWheel();
    }

    @Override
    protected void handleKeyTyped(char typedChar, int keyCode) {
        if(keyCode == 1) {
            this.game.displayGuiScreen(this.parent);
            return;
        }
        super.handleKeyTyped(typedChar, keyCode);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.render();
        this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, this.height / 2 - 80, -1);
        List<ServerEntry4> visible = this.getVisibleEntries();
        int first = this.scrollList.getSnappedPosition();
        for(int i = first; i < visible.size() && i < first + this.scrollList.getValue(); ++i) {
            ServerEntry4 entry = visible.get(i);
            int y = this.height / 2 - 40 + (i - first) * 24;
            drawRect(this.width / 2 - 95, y, this.width / 2 + 89, y + 22, Integer.MIN_VALUE);
            this.drawString(this.fontRenderer, entry.getAddress() + " (" + (int)entry.getPing() + " ms)", this.width / 2 - 90, y + 7, -1);
        }
        this.scrollList.render(this, mouseX, mouseY);
        this.setWidgetPosition(mouseX, mouseY);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}

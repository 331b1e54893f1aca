package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

public class PlayerListGui extends BaseScreen {

    private List entries;

    private Slider scrollBar;

    private List buttons3;

    private final ResourceLocation buttonTexture;
    private final ResourceLocation buttonHoverTexture;

    private static final String[] labels;

    // Decodes the obfuscated label table.
    static {
        final String[] decoded = new String[7];
        int count = 0;
        String data = "";
        int length = "".length();
        char chunkLength = '\u0010';
        int pos = -1;
        outer:
        while (true) {
            int key = 38;
            pos++;
            String chunk = data.substring(pos, pos + chunkLength);
            int stage = -1;
            while (true) {
                final String value = decodeString232(key, toXorChars(chunk));
                switch (stage) {
                    case 0: {
                        decoded[count++] = value;
                        if ((pos += chunkLength) < length) {
                            chunkLength = data.charAt(pos);
                            break;
                        }
                        labels = decoded;
                        break outer;
                    }
                    default: {
                        decoded[count++] = value;
                        if ((pos += chunkLength) < length) {
                            chunkLength = data.charAt(pos);
                            continue outer;
                        }
                        data = "";
                        length = "".length();
                        chunkLength = '\t';
                        pos = -1;
                        break;
                    }
                }
                key = 32;
                pos++;
                chunk = data.substring(pos, pos + chunkLength);
                stage = 0;
            }
        }
    }

    public PlayerListGui(final List list) {
        this.buttonTexture = new ResourceLocation(PlayerListGui.labels[6]);
        this.buttonHoverTexture = new ResourceLocation(PlayerListGui.labels[3]);
        (this.entries = Lists.newArrayList()).addAll(list);
        this.buttons3 = Lists.newArrayList();
    }

    @Override
    public void initGui() {
        this.scrollBar = new Slider(this.width / 2 + 91, this.height / 2 - 40, this.height / 2 - 40 + 119, 20.0f, 0, this.entries.size(), 5);
        super.initGui();
        this.populateButtons();
    }

    @Override
    public void drawScreen(final int mouseX, final int mouseY, final float partialTicks) {
        this.renderBackground();
        this.drawRectColor(this.width / 2 - 95, this.height / 2 - 65, this.width / 2 + 111, this.height / 2 - 41, Integer.MIN_VALUE);
        this.drawCenteredScaledString(this.fontRenderer, PlayerListGui.labels[4], this.width / 2 + 8, this.height / 2 - 57, -1, 1.5);
        this.scrollBar.render(this, mouseX, mouseY);
        int row = 0;
        // With the shared array set, the first entry is handled before the bounds check.
        for (int check = (ConfigEntry.getSharedArray() == null) ? 1 : 0, index = 0; check == 0 || index < this.entries.size(); ++index, check = 1) {
            if (this.scrollBar != null && index >= this.scrollBar.getSnappedPosition() && index <= this.scrollBar.getSnappedPosition() + this.scrollBar.getValue()) {
                final LabeledPair labeledPair = (LabeledPair) this.entries.get(index);
                this.drawRectColor(this.width / 2 - 95, this.height / 2 - 40 + row * 20, this.width / 2 + 70, this.height / 2 - 40 + row * 20 + 19, Integer.MIN_VALUE);
                this.drawTextScaled(new StringBuilder(PlayerListGui.labels[0]).append(labeledPair.getLeft().getLabel()).append(labeledPair.getLeft().getLabel().equalsIgnoreCase(this.minecraft.session.getUsername()) ? PlayerListGui.labels[5] : "").append(PlayerListGui.labels[1]).append(labeledPair.getWeight()).append("").toString(), this.width / 2 - 95, this.height / 2 - 38 + row * 20, true, 0.7f);
                this.drawTextScaled(new StringBuilder(PlayerListGui.labels[2]).append(labeledPair.getLeft().getTarget().getDisplayName()).toString(), this.width / 2 - 94, this.height / 2 - 30 + row * 20, true, 0.65f);
                ++row;
            }
        }
        this.drawOverlay(mouseX, mouseY);
        super.drawScreen(mouseX, mouseY, partialTicks);
        if (Entity.getFlagValue() == 0) {
            ConfigEntry.setSharedArray(new int[3]);
        }
    }

    @Override
    public void updateScreen() {
        this.populateButtons();
    }

    public void populateButtons() {
        final int[] sharedArray = ConfigEntry.getSharedArray();
        final Iterator<? extends String> iterator = this.buttons3.iterator();
        // With the shared array set, the first element is taken before hasNext is checked.
        int check = (sharedArray == null) ? 1 : 0;
        while (check == 0 || iterator.hasNext()) {
            this.removeWidget((String)iterator.next());
            check = 1;
        }
        int row = 0;
        for (int checkBounds = (sharedArray == null) ? 1 : 0, index = 0; checkBounds == 0 || index < this.entries.size(); ++index, checkBounds = 1) {
            if (index >= this.scrollBar.getSnappedPosition() && index <= this.scrollBar.getSnappedPosition() + this.scrollBar.getValue()) {
                final LabeledPair labeledPair = (LabeledPair) this.entries.get(index);
                if (!labeledPair.getLeft().getLabel().equalsIgnoreCase(this.minecraft.session.getUsername())) {
                    this.buttons3.add(this.addButton(new TextureButtonWidget(this.width / 2 + 72, this.height / 2 - 40 + row * 20 + 2, 16, 16, this.buttonTexture, this.buttonHoverTexture).setAction(new ButtonAction(this, labeledPair))));
                }
                ++row;
            }
        }
    }

    @Override
    protected void handleMouseReleased(final int mouseX, final int mouseY, final int mouseButton) {
        this.scrollBar.mouseReleased(mouseX, mouseY);
        super.handleMouseReleased(mouseX, mouseY, mouseButton);
    }

    @Override
    protected void handleMouseClicked(final int mouseX, final int mouseY, final int mouseButton) {
        this.scrollBar.mousePressed(mouseX, mouseY);
        super.handleMouseClicked(mouseX, mouseY, mouseButton);
    }

    @Override
    public void handleMouseInput() {
        super.handleMouseInput();
        this.scrollBar.handleMouseWheel();
    }

    static Minecraft getContext(final PlayerListGui playerListGui) {
        return playerListGui.minecraft;
    }

    private static char[] toXorChars(final String text) {
        final char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= '=';
        }
        return chars;
    }

    private static String decodeString232(final int key, final char[] chars) {
        final int length = chars.length;
        int index = 0;
        while (length > index) {
            final char ch = chars[index];
            char mask;
            switch (index % 7) {
                case 0: {
                    mask = '\'';
                    break;
                }
                case 1: {
                    mask = '+';
                    break;
                }
                case 2: {
                    mask = '4';
                    break;
                }
                case 3: {
                    mask = 'n';
                    break;
                }
                case 4: {
                    mask = '^';
                    break;
                }
                case 5: {
                    mask = '\u001a';
                    break;
                }
                default: {
                    mask = '=';
                    break;
                }
            }
            chars[index] = (char)(ch ^ (key ^ mask));
            index = index + 1;
        }
        return new String(chars).intern();
    }
}

package unnamed;

import com.google.common.collect.Lists;

import java.awt.Color;
import java.util.Iterator;
import java.util.List;

public class ServerSelectScreen extends OverlayScreen {
    private List servers;
    private Slider serverList;
    private int color;
    private List serverButtons;
    private final ResourceLocation hoverIcon;
    private final ResourceLocation icon;
    private static final String[] strings;

    static {
        String[] decoded = new String[4];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '\u0004';
        int offset = -1;
        outer:
        while (true) {
            int key = 53;
            offset++;
            String chunk = data.substring(offset, offset + chunkLength);
            int phase = -1;
            while (true) {
                String value = decrypt(key, prepare(chunk));
                switch (phase) {
                    case 0:
                        decoded[count++] = value;
                        if ((offset += chunkLength) < dataLength) {
                            chunkLength = data.charAt(offset);
                            break;
                        }
                        break outer;
                    default:
                        decoded[count++] = value;
                        if ((offset += chunkLength) < dataLength) {
                            chunkLength = data.charAt(offset);
                            continue outer;
                        }
                        data = "";
                        dataLength = "".length();
                        chunkLength = '\u0015';
                        offset = -1;
                        break;
                }
                key = 65;
                offset++;
                chunk = data.substring(offset, offset + chunkLength);
                phase = 0;
            }
        }
        strings = decoded;
    }

    public ServerSelectScreen(List servers) {
        this.hoverIcon = new ResourceLocation(strings[3]);
        this.icon = new ResourceLocation(strings[1]);
        this.servers = servers;
        this.color = new Color(39, 174, 96).getRGB();
        this.serverButtons = Lists.newArrayList();
    }

    @Override
    public void initGui() {
        this.serverList = new Slider(this.width / 2 + 91, this.height / 2 - 40, this.height / 2 - 40 + 119, 20.0f, 0, this.servers.size(), 5);
        super.initGui();
        this.addEntryButtons();
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.render();
        drawRect(this.width / 2 - 95, this.height / 2 - 65, this.width / 2 + 111, this.height / 2 - 41, Integer.MIN_VALUE);
        drawCenteredScaledString(this.fontRenderer, strings[2], this.width / 2 + 8, this.height / 2 - 57, -1, 1.5);
        this.serverList.render(this, mouseX, mouseY);
        int row = 0;
        int index = 0;
        // the first bound check is skipped while a label is set
        boolean skipCheck = ServerEntry4.getLabel() != null;
        while (skipCheck || index < this.servers.size()) {
            skipCheck = false;
            if (index >= this.serverList.getSnappedPosition() && index <= this.serverList.getSnappedPosition() + this.serverList.getValue()) {
                String server = (String) this.servers.get(index);
                drawRect(this.width / 2 - 95, this.height / 2 - 40 + row * 20, this.width / 2 + 70, this.height / 2 - 40 + row * 20 + 19, Integer.MIN_VALUE);
                drawTextScaled(String.valueOf(strings[0]) + server, this.width / 2 - 90, this.height / 2 - 34 + row * 20, true, 1.0f);
                ++row;
            }
            ++index;
        }
        this.setWidgetPosition(mouseX, mouseY);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    @Override
    public void updateScreen() {
        this.addEntryButtons();
    }

    public void addEntryButtons() {
        String label = ServerEntry4.getLabel();
        Iterator iterator = this.serverButtons.iterator();
        // the first bound check is skipped while a label is set
        boolean skipCheck = label != null;
        while (skipCheck || iterator.hasNext()) {
            skipCheck = false;
            this.removeWidget((String) iterator.next());
        }
        this.serverButtons.clear();
        int row = 0;
        int index = 0;
        skipCheck = label != null;
        while (skipCheck || index < this.servers.size()) {
            skipCheck = false;
            if (index >= this.serverList.getSnappedPosition() && index <= this.serverList.getSnappedPosition() + this.serverList.getValue()) {
                final String server = (String) this.servers.get(index);
                this.serverButtons.add(this.addWidget(new TextureButtonWidget(this.width / 2 + 72, this.height / 2 - 40 + row * 20 + 2, 16, 16, this.hoverIcon, this.icon).addChild(new ItemCategoryListener(this, server))));
                ++row;
            }
            ++index;
        }
    }

    @Override
    protected void handleMouseReleased(int mouseX, int mouseY, int button) {
        this.serverList.mouseReleased(mouseX, mouseY);
        super.handleMouseReleased(mouseX, mouseY, button);
    }

    @Override
    protected void handleMouseClicked(int mouseX, int mouseY, int button) {
        this.serverList.mousePressed(mouseX, mouseY);
        super.handleMouseClicked(mouseX, mouseY, button);
    }

    @Override
    public void handleMouseInput() {
        super.handleMouseInput();
        this.serverList.handleMouseWheel();
    }

    static Minecraft getHost(final ServerSelectScreen serverSelectScreen) {
        return serverSelectScreen.game;
    }

    // single characters get an extra mask
    private static char[] prepare(String value) {
        char[] chars = value.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x7f;
        }
        return chars;
    }

    private static String decrypt(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 114;
                    break;
                case 1:
                    mask = 53;
                    break;
                case 2:
                    mask = 20;
                    break;
                case 3:
                    mask = 115;
                    break;
                case 4:
                    mask = 82;
                    break;
                case 5:
                    mask = 125;
                    break;
                default:
                    mask = 127;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}

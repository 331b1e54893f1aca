package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.awt.Color;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ItemListGui extends BaseScreen {

    private List items;

    private Slider scrollBar;

    private int accentColor;

    private List buttons4;

    private Map tooltips;

    private final ResourceLocation buttonTexture;
    private final ResourceLocation buttonHoverTexture;

    private static final String[] labels;

    // Decodes the obfuscated label table.
    static {
        final String[] decoded = new String[14];
        int count = 0;
        String data = "";
        int length = "".length();
        char chunkLength = '\u0017';
        int pos = -1;
        outer:
        while (true) {
            int key = 118;
            pos++;
            String chunk = data.substring(pos, pos + chunkLength);
            int stage = -1;
            while (true) {
                final String value = decodeString233(key, toXorChars(chunk));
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
                        chunkLength = '%';
                        pos = -1;
                        break;
                    }
                }
                key = 80;
                pos++;
                chunk = data.substring(pos, pos + chunkLength);
                stage = 0;
            }
        }
    }

    public ItemListGui(final List items) {
        this.buttonTexture = new ResourceLocation(ItemListGui.labels[3]);
        this.buttonHoverTexture = new ResourceLocation(ItemListGui.labels[10]);
        this.items = items;
        this.accentColor = new Color(39, 174, 96).getRGB();
        this.buttons4 = Lists.newArrayList();
        this.tooltips = Maps.newHashMap();
    }

    @Override
    public void initGui() {
        this.scrollBar = new Slider(this.width / 2 + 91, this.height / 2 - 40, this.height / 2 - 40 + 119, 20.0f, 0, this.items.size(), 5);
        super.initGui();
        this.populateButtons();
        this.initTooltips();
    }

    private void initTooltips() {
        this.putItemTooltip(Items.firstListedItem, new String[] { ItemListGui.labels[4] });
        this.putItemTooltip(Items.secondListedItem, new String[0]);
        this.putItemTooltip(Items.thirdListedItem, new String[0]);
        this.putKeyTooltip(Blocks.firstListedBlock, new String[0]);
        this.putItemTooltip(Items.fourthListedItem, new String[0]);
        this.putKeyTooltip(Blocks.secondListedBlock, new String[0]);
        this.putItemTooltip(Items.fifthListedItem, new String[0]);
    }

    private void putItemTooltip(final Item2 item2, final String[] lines) {
        this.tooltips.put(Item2.getIdFromItem(item2), Arrays.asList(lines));
    }

    private void putKeyTooltip(final Block block, final String[] lines) {
        this.tooltips.put(Block.getIdFromBlock(block), Arrays.asList(lines));
    }

    @Override
    public void drawScreen(final int mouseX, final int mouseY, final float partialTicks) {
        this.renderBackground();
        this.drawRectColor(this.width / 2 - 95, this.height / 2 - 65, this.width / 2 + 111, this.height / 2 - 41, Integer.MIN_VALUE);
        final int[] sharedArray = Item.getFlags();
        this.drawCenteredScaledString(this.fontRenderer, ItemListGui.labels[11], this.width / 2 + 8, this.height / 2 - 57, -1, 1.5);
        this.scrollBar.render(this, mouseX, mouseY);
        if (sharedArray != null) {
            Entity.setTickCount(Entity.getTickCount() + 1);
        }
        int row = 0;
        // With the shared array set, the first entry is handled before the bounds check.
        for (int check = (sharedArray == null) ? 1 : 0, index = 0; check == 0 || index < this.items.size(); ++index, check = 1) {
            if (index >= this.scrollBar.getSnappedPosition() && index <= this.scrollBar.getSnappedPosition() + this.scrollBar.getValue()) {
                final Item actionInfo = (Item) this.items.get(index);
                this.drawRectColor(this.width / 2 - 95, this.height / 2 - 40 + row * 20, this.width / 2 - 76, this.height / 2 - 40 + row * 20 + 19, Integer.MIN_VALUE);
                RenderUtil.a(this.width / 2 - 93, this.height / 2 - 39 + row * 20, new ItemStack(actionInfo.getCategory()));
                this.drawRectColor(this.width / 2 - 75, this.height / 2 - 40 + row * 20, this.width / 2 + 70, this.height / 2 - 40 + row * 20 + 19, Integer.MIN_VALUE);
                this.drawScaledString(this.fontRenderer, ItemListGui.labels[9] + actionInfo.getLabel(), this.width / 2 - 73, this.height / 2 - 40 + row * 20 + 4, -1, 0.75);
                this.drawScaledString(this.fontRenderer, ItemListGui.labels[7] + actionInfo.getCount() + ItemListGui.labels[8], this.width / 2 - 71, this.height / 2 - 40 + row * 20 + 12, -1, 0.7);
                if (index < 8 && this.tooltips.containsKey(actionInfo.getLevel()) && mouseX >= this.width / 2 - 95 && mouseY >= this.height / 2 - 40 + row * 20 && mouseX <= this.width / 2 - 95 + 16 && mouseY <= this.height / 2 - 40 + row * 20 + 16) {
                    this.drawTooltipBox((List) this.tooltips.get(actionInfo.getLevel()), mouseX, mouseY);
                }
                ++row;
            }
        }
        this.drawOverlay(mouseX, mouseY);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    @Override
    public void updateScreen() {
        this.populateButtons();
    }

    public void populateButtons() {
        final int[] sharedArray = Item.getFlags();
        final Iterator<? extends String> iterator = this.buttons4.iterator();
        // With the shared array set, the first element is taken before hasNext is checked.
        int check = (sharedArray == null) ? 1 : 0;
        while (check == 0 || iterator.hasNext()) {
            this.removeWidget((String)iterator.next());
            check = 1;
        }
        int row = 0;
        for (int checkBounds = (sharedArray == null) ? 1 : 0, index = 0; checkBounds == 0 || index < this.items.size(); ++index, checkBounds = 1) {
            if (index >= this.scrollBar.getSnappedPosition() && index <= this.scrollBar.getSnappedPosition() + this.scrollBar.getValue()) {
                final Item actionInfo = (Item) this.items.get(index);
                this.buttons4.add(this.addButton(new TextureButtonWidget(this.width / 2 + 72, this.height / 2 - 40 + row * 20 + 2, 16, 16, this.buttonTexture, this.buttonHoverTexture).setAction(new CommandListener(this, actionInfo))));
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

    static Minecraft getContext(final ItemListGui itemListGui) {
        return itemListGui.minecraft;
    }

    private static char[] toXorChars(final String text) {
        final char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= '\u0018';
        }
        return chars;
    }

    private static String decodeString233(final int key, final char[] chars) {
        final int length = chars.length;
        int index = 0;
        while (length > index) {
            final char ch = chars[index];
            char mask;
            switch (index % 7) {
                case 0: {
                    mask = 'I';
                    break;
                }
                case 1: {
                    mask = '\u0012';
                    break;
                }
                case 2: {
                    mask = 'X';
                    break;
                }
                case 3: {
                    mask = 'r';
                    break;
                }
                case 4: {
                    mask = '1';
                    break;
                }
                case 5: {
                    mask = 'B';
                    break;
                }
                default: {
                    mask = '\u0018';
                    break;
                }
            }
            chars[index] = (char)(ch ^ (key ^ mask));
            index = index + 1;
        }
        return new String(chars).intern();
    }
}

package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class OptionPickerScreen extends OverlayScreen {
    private List items;
    private List allowedNames;
    private ModelLayerType selected;
    private int page;
    private final ResourceLocation iconTexture;
    private List extras;
    private static final String[] localizedText;

    static ModelLayerType getSelected(OptionPickerScreen screen) {
        return screen.selected;
    }

    public OptionPickerScreen(List allowedNames, ModelLayerType selected) {
        this.iconTexture = new ResourceLocation(localizedText[2]);
        this.allowedNames = allowedNames;
        this.selected = selected;
        this.items = Lists.newArrayList(ModelLayerType.values());
        this.items.sort(new ValueComparator2(this));
        this.page = 0;
        this.extras = Lists.newArrayList();
    }

    public boolean isAllowed(ModelLayerType type) {
        return this.allowedNames.contains(type.toString());
    }

    @Override
    public void initGui() {
        boolean flagged = ModelLayerType.isFlagged();

        this.addWidget((new GuiButton(this.selected != null ? localizedText[6] : "", this.width / 2 + 1, this.height / 2 + 62, 150, 19, null)).setNoLabel(true).setHoverColor(ChatColor.RED.getColor()).setListener(new ClientEventListener(this)));
        this.populateButtons();
        super.initGui();
        if (Trader.isMore() == 0) {
            ModelLayerType.setFlagged(!flagged);
        }

    }

    static Minecraft getHost(OptionPickerScreen screen) {
        return screen.minecraft;
    }

    @Override
    public void onClose() {
        boolean checked = ModelLayerType.isFlagged();
        Map options = Apocalypse.getInstance().getOptionMap();

        if (this.selected == null) {
            options.remove(this.minecraft.player.getName());

            if (!checked) {
                options.put(this.minecraft.player.getName(), this.selected);
            }
        } else {
            options.put(this.minecraft.player.getName(), this.selected);
        }

        super.onClose();
    }

    @Override
    protected void handleMouseClicked(int mouseX, int mouseY, int button) {
        super.handleMouseClicked(mouseX, mouseY, button);
        boolean checked = ModelLayerType.isFlagged();
        Map options = Apocalypse.getInstance().getOptionMap();

        int index = 0;
        // the flag decides whether the bounds check runs before the first row
        boolean checkBounds = checked;
        while (true) {
            if (checkBounds) {
                if (index >= this.items.size()) {
                    if (options.containsKey(this.minecraft.player.getName())) {
                        if (this.selected == null) {
                            options.remove(this.minecraft.player.getName());

                            if (checked) {
                                return;
                            }
                        }

                        options.put(this.minecraft.player.getName(), this.selected);
                    }

                    return;
                }

                checkBounds = false;
                continue;
            }

            if (index < (this.page + 1) * 7 && index >= this.page * 7) {
                ModelLayerType type = (ModelLayerType) this.items.get(index);
                int rowX = this.width / 2 + 1;
                int rowY = this.height / 2 - 85 + (index % 7) * 21;

                if (mouseX >= rowX && mouseX <= rowX + 150 && mouseY >= rowY && mouseY <= rowY + 20) {

                    options.put(this.minecraft.player.getName(), type);
                    return;
                }
            }

            ++index;
            checkBounds = true;
        }

    }

    public void populateButtons() {
        boolean checked = ModelLayerType.isFlagged();
        Iterator iterator = this.extras.iterator();
        boolean checkNext = checked;

        while (true) {
            if (checkNext) {
                if (!iterator.hasNext()) {
                    int index = 0;
                    boolean checkBounds = checked;
                    while (true) {
                        if (checkBounds) {
                            if (index >= this.items.size()) {
                                return;
                            }

                            checkBounds = false;
                            continue;
                        }

                        if (index < (this.page + 1) * 7 && index >= this.page * 7) {
                            int rowX = this.width / 2 + 1;
                            int rowY = this.height / 2 - 85 + (index % 7) * 21;
                            ModelLayerType type = (ModelLayerType) this.items.get(index);

                            if (this.isAllowed(type) && (this.selected == null || this.selected != type)) {

                                this.extras.add(this.addWidget((new DamageFlashWidget(rowX + 135, rowY + 5, 12, 12, this.iconTexture)).setClickHandler(new ValueSender(this, type))));
                            }
                        }

                        ++index;
                        checkBounds = true;
                    }
                }

                checkNext = false;
                continue;
            }

            this.removeWidget((String) iterator.next());
            checkNext = true;
        }

    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.renderBackground();
        this.drawRectColor(this.width / 2 - 125, this.height / 2 - 85, this.width / 2, this.height / 2 + 81, -2147483648);
        boolean flagged = ModelLayerType.isFlagged();
        this.drawRectColor(this.width / 2 - 125, this.height / 2 - 86, this.width / 2, this.height / 2 - 85, ChatColor.RED.getColor().getRGB());
        this.drawRectColor(this.width / 2 + 1, this.height / 2 - 86, this.width / 2 + 1 + 150, this.height / 2 - 85, ChatColor.RED.getColor().getRGB());
        DrawUtils.drawEntity(this.width / 2 - 50, this.height / 2 + 50, 50, 0.0F, 0.0F, this.minecraft.player);
        int index = 0;
        boolean checkBounds;
        if (flagged) {
            Trader.setCounter(Trader.isMore() + 1);
            checkBounds = false;
        } else {
            checkBounds = true;
        }

        while (true) {
            if (checkBounds) {
                if (index >= this.items.size()) {
                    this.drawOverlay(mouseX, mouseY);
                    super.drawScreen(mouseX, mouseY, partialTicks);
                    return;
                }

                checkBounds = false;
                continue;
            }

            row: {
                if (index < (this.page + 1) * 7 && index >= this.page * 7) {
                    int rowX = this.width / 2 + 1;
                    int rowY = this.height / 2 - 85 + (index % 7) * 21;
                    ModelLayerType type = (ModelLayerType) this.items.get(index);

                    this.drawRectColor(rowX, rowY, rowX + 150, rowY + 20, -2147483648);
                    this.drawScaledShadowString(this.fontRenderer, localizedText[4] + type.getDisplayName(), rowX + 7, rowY + 6, -1, 1.25D);
                    this.drawScaledShadowString(this.fontRenderer, localizedText[5] + type.getDetail() + localizedText[3], (int) (rowX + 22 + this.fontRenderer.getStringWidth(type.getDisplayName()) * 1.25D), rowY + 9, -1, 0.75D);
                    if (!this.isAllowed(type)) {
                        this.drawScaledShadowString(this.fontRenderer, localizedText[0], rowX + 90, rowY + 16, -1, 0.35D);

                        if (!flagged) {
                            break row;
                        }
                    }

                    if (this.selected != null && this.selected == type) {
                        this.drawScaledShadowString(this.fontRenderer, localizedText[1], rowX + 114, rowY + 16, -1, 0.35D);
                    }
                }
            }

            ++index;
            checkBounds = true;
        }
    }

    // Decodes the string table
    static {
        String[] decoded = new String[7];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '"';
        int position = -1;
        outer:
        while (true) {
            int key = 115;
            position++;
            String chunk = data.substring(position, position + chunkLength);
            int stage = -1;
            while (true) {
                String value = decodeString(key, toXorChars(chunk));
                switch (stage) {
                    case 0:
                        decoded[count++] = value;
                        if ((position += chunkLength) < dataLength) {
                            chunkLength = data.charAt(position);
                            break;
                        }
                        localizedText = decoded;
                        break outer;
                    default:
                        decoded[count++] = value;
                        if ((position += chunkLength) < dataLength) {
                            chunkLength = data.charAt(position);
                            continue outer;
                        }
                        data = "";
                        dataLength = "".length();
                        chunkLength = '\u0003';
                        position = -1;
                        break;
                }
                key = 117;
                position++;
                chunk = data.substring(position, position + chunkLength);
                stage = 0;
            }
        }
    }


    private static char[] toXorChars(String text) {
        char[] chars = text.toCharArray();

        if (chars.length < 2) {
            chars[0] ^= 'U';
        }

        return chars;
    }

    private static String decodeString(int key, char[] chars) {
        int length = chars.length;

        for (int index = 0; length > index; ++index) {
            int mask;

            switch (index % 7) {
                case 0:
                    mask = 120;
                    break;
                case 1:
                    mask = 33;
                    break;
                case 2:
                    mask = 38;
                    break;
                case 3:
                    mask = 96;
                    break;
                case 4:
                    mask = 53;
                    break;
                case 5:
                    mask = 95;
                    break;
                default:
                    mask = 85;
                    break;
            }

            chars[index] = (char) (key ^ mask ^ chars[index]);
        }

        return (new String(chars)).intern();
    }
}

package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

public class CategoryScreen extends OverlayScreen {
    private List categories;
    private List buttons5;
    private Slider scrollList;
    private CategoryAction mode;
    private IntTextField panel;
    private final ResourceLocation normalTexture;
    private final ResourceLocation hoverTexture;
    private static final String[] labels;

    public CategoryScreen() {
        this.normalTexture = new ResourceLocation(CategoryScreen.labels[3]);
        this.hoverTexture = new ResourceLocation(CategoryScreen.labels[4]);
        this.categories = Lists.newArrayList();
        this.buttons5 = Lists.newArrayList();
        this.mode = CategoryAction.CHOOSE_CATEGORY;
    }

    @Override
    public void initGui() {
        super.initGui();
        final String[] catNames = CategoryAction.getCategoryNames();
        this.scrollList = new Slider(this.width / 2 + 93, this.height / 2 - 29, this.height / 2 + 76, 2.0f, 0, this.categories.size(), 5);
        this.categories.clear();
        this.categories.add(new InitialStage());
        if (Entity.getStatus() != 0) {
            CategoryAction.setCategoryNames(new String[5]);
        }
    }

    @Override
    public void drawScreen(final int mouseX, final int mouseY, final float partialTicks) {
        this.render();
        this.drawRectColor(this.width / 2 - 95, this.height / 2 - 62, this.width / 2 + 95, this.height / 2 - 60, ChatColor.RED.getColor().getRGB());
        this.drawRectColor(this.width / 2 - 95, this.height / 2 - 30, this.width / 2 + 95, this.height / 2 - 60, Integer.MIN_VALUE);
        final String[] catNames = CategoryAction.getCategoryNames();
        this.drawCenteredScaledString(super.fontRenderer, CategoryScreen.labels[1], this.width / 2, this.height / 2 - 51, -1, 1.5);
        if (this.mode == CategoryAction.CHOOSE_CATEGORY) {
            int index = 0;
            boolean checkBounds;
            if (catNames == null) {
                Entity.setCounter(Entity.getCounter() + 1);
                checkBounds = false;
            } else {
                checkBounds = true;
            }
            // Alternates between the bounds check and drawing one entry
            while (true) {
                if (checkBounds) {
                    if (index >= this.categories.size()) {
                        if (catNames == null) {
                            break;
                        }
                        super.setWidgetPosition(mouseX, mouseY);
                        super.drawScreen(mouseX, mouseY, partialTicks);
                        return;
                    }
                    checkBounds = false;
                } else {
                    final ActionStep category = (ActionStep) this.categories.get(index);
                    this.drawRectColor(this.width / 2 - 95, this.height / 2 - 29 + index * 21, this.width / 2 + 75, this.height / 2 - 9 + index * 21, Integer.MIN_VALUE);
                    this.drawScaledString(super.fontRenderer, CategoryScreen.labels[2] + category.getName(), this.width / 2 - 90, this.height / 2 - 23 + index * 21, -1, 1.25);
                    ++index;
                    checkBounds = true;
                }
            }
        }
        if (this.mode == CategoryAction.CHOOSE_SUBCATEGORY) {
            this.scrollList.render(this, mouseX, mouseY);
            int index = 0;
            boolean checkBounds;
            if (catNames == null) {
                checkBounds = false;
            } else {
                checkBounds = true;
            }
            while (true) {
                if (checkBounds) {
                    if (index >= CategoryAction.getCurrentStep().getEntries().size()) {
                        if (catNames == null) {
                            break;
                        }
                        super.setWidgetPosition(mouseX, mouseY);
                        super.drawScreen(mouseX, mouseY, partialTicks);
                        return;
                    }
                    checkBounds = false;
                } else {
                    final Category2 category2 = (Category2) CategoryAction.getCurrentStep().getEntries().get(index);
                    this.drawRectColor(this.width / 2 - 95, this.height / 2 - 29 + index * 21, this.width / 2 + 75, this.height / 2 - 9 + index * 21, Integer.MIN_VALUE);
                    this.drawScaledString(super.fontRenderer, CategoryScreen.labels[0] + category2.getName(), this.width / 2 - 90, this.height / 2 - 23 + index * 21, -1, 1.25);
                    ++index;
                    checkBounds = true;
                }
            }
        }
        final CategoryAction wikiElement = CategoryAction.WIKI_ELEMENT;
        super.setWidgetPosition(mouseX, mouseY);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    @Override
    public void updateScreen() {
        this.refreshButtons();
        super.updateScreen();
    }

    public void refreshButtons() {
        final String[] categoryNames = CategoryAction.getCategoryNames();
        final Iterator iterator = this.buttons5.iterator();
        boolean checkNext;
        if (categoryNames == null) {
            checkNext = false;
        } else {
            checkNext = true;
        }
        while (true) {
            if (checkNext) {
                if (!iterator.hasNext()) {
                    this.buttons5.clear();
                    if (this.mode == CategoryAction.CHOOSE_CATEGORY) {
                        int i = 0;
                        boolean checkBounds;
                        if (categoryNames == null) {
                            checkBounds = false;
                        } else {
                            checkBounds = true;
                        }
                        while (true) {
                            if (checkBounds) {
                                if (i >= this.categories.size()) {
                                    return;
                                }
                                checkBounds = false;
                            } else {
                                final ActionStep category = (ActionStep) this.categories.get(i);
                                this.buttons5.add(super.addWidget(new TextureButtonWidget(this.width / 2 + 81, this.height / 2 - 29 + i * 21 + 2, 16, 16, this.normalTexture, this.hoverTexture).setClickHandler(new CategoryClickHandler(this, category))));
                                ++i;
                                checkBounds = true;
                            }
                        }
                    }
                    if (this.mode == CategoryAction.CHOOSE_SUBCATEGORY) {
                        this.scrollList.updateLayout(this.width / 2 + 93, this.height / 2 - 29, this.height / 2 + 76, CategoryAction.getCurrentStep().getEntries().size(), 5);
                        int i = 0;
                        boolean checkBounds;
                        if (categoryNames == null) {
                            checkBounds = false;
                        } else {
                            checkBounds = true;
                        }
                        while (true) {
                            if (checkBounds) {
                                if (i >= CategoryAction.getCurrentStep().getEntries().size()) {
                                    return;
                                }
                                checkBounds = false;
                            } else {
                                final Category2 category2 = (Category2) CategoryAction.getCurrentStep().getEntries().get(i);
                                this.buttons5.add(super.addWidget(new TextureButtonWidget(this.width / 2 + 77, this.height / 2 - 29 + i * 21 + 2, 16, 16, this.normalTexture, this.hoverTexture).setClickHandler(new SubcategoryClickHandler(this, category2))));
                                ++i;
                                checkBounds = true;
                            }
                        }
                    }
                    return;
                }
                checkNext = false;
                continue;
            }
            super.removeWidget((String) iterator.next());
            checkNext = true;
        }
    }

    static void setMode(final CategoryScreen categoryScreen, final CategoryAction action) {
        categoryScreen.mode = action;
    }

    private static char[] toXorChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            charArray[0] ^= '\t';
        }
        return charArray;
    }

    private static String decrypt(final int key, final char[] chars) {
        int index = 0;
        while (chars.length > index) {
            final int mask;
            switch (index % 7) {
                case 0:
                    mask = 0x3E;
                    break;
                case 1:
                    mask = 0x3;
                    break;
                case 2:
                    mask = 0x5B;
                    break;
                case 3:
                    mask = 0x4B;
                    break;
                case 4:
                    mask = 0x6D;
                    break;
                case 5:
                    mask = 0x42;
                    break;
                default:
                    mask = 0x9;
                    break;
            }
            chars[index] ^= (char) (key ^ mask);
            ++index;
        }
        return new String(chars).intern();
    }

    // Decodes the label table from two length-prefixed encoded strings
    static {
        final String[] decoded = new String[5];
        int count = 0;
        String data = "";
        int length = "".length();
        char partLength = '\u0004';
        int offset = -1;
        outer:
        while (true) {
            int key = 28;
            ++offset;
            String part = data.substring(offset, offset + partLength);
            int stage = -1;
            while (true) {
                final String value = decrypt(key, toXorChars(part));
                switch (stage) {
                    case 0:
                        decoded[count++] = value;
                        if ((offset += partLength) < length) {
                            partLength = data.charAt(offset);
                            break;
                        }
                        labels = decoded;
                        break outer;
                    default:
                        decoded[count++] = value;
                        if ((offset += partLength) < length) {
                            partLength = data.charAt(offset);
                            continue outer;
                        }
                        data = "";
                        length = "".length();
                        partLength = ' ';
                        offset = -1;
                        break;
                }
                key = 44;
                ++offset;
                part = data.substring(offset, offset + partLength);
                stage = 0;
            }
        }
    }
}

package unnamed;

import java.util.Random;

import org.lwjgl.opengl.GL11;

public class LoadingScreen4 extends BaseScreen {
    private static final ResourceLocation backgroundTexture;
    private static final ResourceLocation panoramaTexture;
    private static final ModelBase2 resourceCache;
    private Random random = new Random();
    private WorldData worldData = (WorldData)this.container;
    public int tickCount;
    public float currentScroll;
    public float lastScroll;
    public float targetScroll;
    public float scrollVelocity;
    public float fadeAmount;
    public float lastFade;
    ItemStack previousSave;
    private String worldName;
    private static final String title;
    private GuiButton statusLabel;
    private static final String[] strings;

    public LoadingScreen4(PlayerInventory settings, World2 world, int x, int y, int z, String worldName) {
        super(new WorldData(settings, world, x, y, z));
        this.worldName = worldName;
    }

    @Override
    public void initGui() {
        super.initGui();
        this.addButton(this.statusLabel = (GuiButton)new GuiButton(LoadingScreen4.strings[8], this.width / 2 - 75, this.height / 2 - 25, 150, 16, null).setNoLabel(true).setListener(new UpdateListener2(this)));
    }

    @Override
    public void updateScreen() {
        int mode = ResourceLocation.getMode();
        if (this.previousSave != null) {
            if (this.previousSave.getTagCompound() != null) {
                final NBTTagCompound modeCheckTag = this.previousSave.getTagCompound();
                final String[] strings = LoadingScreen4.strings;
                if (modeCheckTag.hasKey(strings[0])) {
                    this.statusLabel.setText(strings[5]);
                    if (mode == 0) {
                        super.updateScreen();
                        this.animateBackground();
                        return;
                    }
                }
            }
            final boolean hasKeyItem = this.minecraft.player.inventory.hasItem(Items.KEY);
            if (!hasKeyItem) {
                this.statusLabel.setText(LoadingScreen4.strings[4]);
                if (mode == 0) {
                    super.updateScreen();
                    this.animateBackground();
                    return;
                }
            }
            this.statusLabel.setText(LoadingScreen4.strings[9]);
            if (mode != 0) {
                this.statusLabel.setText(LoadingScreen4.strings[2]);
            }
        }
        else {
            this.statusLabel.setText(LoadingScreen4.strings[2]);
        }
        super.updateScreen();
        this.animateBackground();
    }

    @Override
    protected void mouseClicked(final int mouseX, final int mouseY, final int mouseButton) {
        super.mouseClicked(mouseX, mouseY, mouseButton);
    }

    @Override
    protected void drawBackground(final float partialTicks, final int mouseX, final int mouseY) {
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        this.minecraft.getTextureManager().bindTexture(LoadingScreen4.backgroundTexture);
        final int xPos = (this.width - this.xSize) / 2;
        final int defaultMode = ResourceLocation.getMode();
        final int yPos = (this.height - this.ySize) / 2;
        final int mode = defaultMode;
        this.drawTexturedRect(xPos, yPos, 0, 0, this.xSize, this.ySize);
        this.drawCenteredString(this.fontRenderer, LoadingScreen4.strings[1], this.width / 2, this.height / 2 - 75, -1);
        GlState.disableLighting(); // GlState has no resetState: minimal choice, lighting off before the 2D rects
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        this.drawOverlay(mouseX, mouseY);
        this.drawRectColor(xPos + 77, yPos + 27, xPos + 99, yPos + 49, Integer.MIN_VALUE);
        if (Entity.getFlag() != 0) {
            ResourceLocation.setMode(mode + 1);
        }
    }

    public void animateBackground() {
        final int defaultMode = ResourceLocation.getDefaultMode();
        final ItemStack currentSave = this.container.getSlot(0).getStack();
        final int mode = defaultMode;
        if (!ItemStack.areItemStacksEqual(currentSave, this.previousSave)) {
            this.previousSave = currentSave;
            do {
                this.targetScroll += (float)(this.random.nextInt(4) - this.random.nextInt(4));
            } while (this.currentScroll <= this.targetScroll + 1.0f && this.currentScroll >= this.targetScroll - 1.0f);
        }
        ++this.tickCount;
        this.lastScroll = this.currentScroll;
        this.lastFade = this.fadeAmount;
        boolean activeSlot = false;
        if (mode == 0) {
            Entity.setCounter(Entity.getCounter() + 1);
        }
        for (int slot = 0; slot < 3; ++slot) {
            if (this.worldData.enchantLevels[slot] != 0) {
                activeSlot = true;
            }
        }
        if (activeSlot) {
            this.fadeAmount += 0.2f;
            if (mode == 0) {
                this.fadeAmount -= 0.2f;
            }
        }
        else {
            this.fadeAmount -= 0.2f;
        }
        if (this.fadeAmount < 0.0f) {
            this.fadeAmount = 0.0f;
        }
        if (this.fadeAmount > 1.0f) {
            this.fadeAmount = 1.0f;
        }
        float ease = (this.targetScroll - this.currentScroll) * 0.4f;
        final float max = 0.2f;
        if (ease < -max) {
            ease = -max;
        }
        if (ease > max) {
            ease = max;
        }
        this.scrollVelocity += (ease - this.scrollVelocity) * 0.9f;
        this.currentScroll += this.scrollVelocity;
    }

    static Minecraft getPanelInfo(final LoadingScreen4 loadingScreen4) {
        return loadingScreen4.minecraft;
    }

    static WorldData getWorldData(final LoadingScreen4 loadingScreen4) {
        return loadingScreen4.worldData;
    }

    // First step of the string table decoding: single-character chunks get an extra xor.
    private static char[] xorChars(final String value) {
        final char[] chars = value.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0xa;
        }
        return chars;
    }

    // Second step of the string table decoding: xor every character with the key and a rotating mask.
    private static String decodeString(final int key, final char[] chars) {
        for (int i = 0; i < chars.length; ++i) {
            final int mask;
            switch (i % 7) {
                case 0:
                    mask = 127;
                    break;
                case 1:
                    mask = 104;
                    break;
                case 2:
                    mask = 19;
                    break;
                case 3:
                    mask = 21;
                    break;
                case 4:
                    mask = 70;
                    break;
                case 5:
                    mask = 25;
                    break;
                default:
                    mask = 10;
                    break;
            }
            chars[i] = (char)(chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }

    static {
        final String[] array = new String[10];
        int count = 0;
        String encoded = "";
        int length = "".length();
        char chunkLength = '\u0006';
        int index = -1;
        outer:
        while (true) {
            int key = 1;
            ++index;
            String chunk = encoded.substring(index, index + chunkLength);
            int stage = -1;
            while (true) {
                final String decoded = decodeString(key, xorChars(chunk));
                switch (stage) {
                    case 0: {
                        array[count++] = decoded;
                        if ((index += chunkLength) < length) {
                            chunkLength = encoded.charAt(index);
                            break;
                        }
                        break outer;
                    }
                    default: {
                        array[count++] = decoded;
                        if ((index += chunkLength) < length) {
                            chunkLength = encoded.charAt(index);
                            continue outer;
                        }
                        encoded = "";
                        length = "".length();
                        chunkLength = '\u0013';
                        index = -1;
                        break;
                    }
                }
                key = 63;
                ++index;
                chunk = encoded.substring(index, index + chunkLength);
                stage = 0;
            }
        }
        strings = array;
        title = LoadingScreen4.strings[6];
        final String[] table = LoadingScreen4.strings;
        backgroundTexture = new ResourceLocation(table[7]);
        panoramaTexture = new ResourceLocation(table[3]);
        resourceCache = new ModelBase2();
    }
}

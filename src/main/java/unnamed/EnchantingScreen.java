package unnamed;

import java.util.Random;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.Project;

public class EnchantingScreen extends BaseScreen {
    private static final ResourceLocation backgroundTexture;
    private static final ResourceLocation modelTexture;
    private static final QuadrupedModel2 playerModel;
    private Random random = new Random();
    private EnchantingContainer enchantContainer = (EnchantingContainer)this.inventorySlots;
    public int ticks;
    public float yaw;
    public float prevYaw;
    public float targetYaw;
    public float yawVelocity;
    public float liftAmount;
    public float prevLiftAmount;
    ItemStack lastWorldState;
    private String title;
    private static final String titleKey;
    private static final String[] strings;

    // Decodes the string table and sets up the textures and the model.
    static {
        String[] decoded = new String[5];
        int count = 0;
        String data = "";
        int length = "".length();
        char chunkLength = '+';
        int index = -1;
        outer:
        while (true) {
            int key = 61;
            index++;
            String chunk = data.substring(index, index + chunkLength);
            int stage = -1;
            while (true) {
                String value = decodeString(key, decodeChars(chunk));
                switch (stage) {
                    case 0:
                        decoded[count++] = value;
                        if ((index += chunkLength) < length) {
                            chunkLength = data.charAt(index);
                            break;
                        }
                        strings = decoded;
                        titleKey = strings[3];
                        backgroundTexture = new ResourceLocation(strings[0]);
                        modelTexture = new ResourceLocation(strings[1]);
                        playerModel = new QuadrupedModel2();
                        break outer;
                    default:
                        decoded[count++] = value;
                        if ((index += chunkLength) < length) {
                            chunkLength = data.charAt(index);
                            continue outer;
                        }
                        data = "";
                        length = "".length();
                        chunkLength = '\u000b';
                        index = -1;
                        break;
                }
                key = 23;
                index++;
                chunk = data.substring(index, index + chunkLength);
                stage = 0;
            }
        }
    }
    
    public EnchantingScreen(PlayerInventory player, World2 world, int x, int y, int z, String title) {
        super(new EnchantingContainer(player, world, x, y, z));
        this.title = title;
    }
    
    @Override
    protected void drawForeground(int i, int j) {
        this.fontRenderer.drawStringIfEnabled((this.title == null) ? Translations.translate(EnchantingScreen.strings[4], new Object[0]) : this.title, 12, 5, 4210752);
        this.fontRenderer.drawStringIfEnabled(Translations.translate(EnchantingScreen.strings[2], new Object[0]), 8, this.ySize - 96 + 2, 4210752);
    }
    
    @Override
    public void tick() {
        super.tick();
        this.updateAnimation();
    }
    
    @Override
    protected void mouseClicked(int i, int j, int mouseButton) {
        super.mouseClicked(i, j, mouseButton);
        int renderMode = GuiDrawUtils.getRenderMode();
        int left = (this.width - this.xSize) / 2;
        int top = (this.height - this.ySize) / 2;
        int index = 0;
        int checkBounds = ((renderMode == 0) ? 1 : 0);
        while (true) {
            if (checkBounds != 0) {
                if (index >= 3) {
                    return;
                }
                checkBounds = 0;
                continue;
            }
            int dx = i - (left + 60);
            int dy = j - (top + 14 + 19 * index);
            if (dx >= 0 && dy >= 0 && dx < 108 && dy < 19 && this.enchantContainer.enchantItem(this.minecraft.player, index)) {
                this.minecraft.playerController.sendButtonClick(this.enchantContainer.windowId, index);
            }
            ++index;
            checkBounds = 1;
        }
    }
    
    @Override
    protected void drawBackground(float tick, int i, int j) {
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        this.minecraft.getTextureManager().bindTexture(EnchantingScreen.backgroundTexture);
        final int k = (this.width - this.xSize) / 2;
        final int l = (this.height - this.ySize) / 2;
        this.drawTexturedRect(k, l, 0, 0, this.xSize, this.ySize);
        GL11.glPushMatrix();
        GL11.glMatrixMode(5889);
        GL11.glPushMatrix();
        GL11.glLoadIdentity();
        final ScaledResolution res = new ScaledResolution(this.minecraft, this.minecraft.displayWidth, this.minecraft.displayHeight);
        int renderMode = GuiDrawUtils.getRenderMode();
        GL11.glViewport((res.getWidth() - 320) / 2 * res.getScaleFactor(), (res.getHeight() - 240) / 2 * res.getScaleFactor(), 320 * res.getScaleFactor(), 240 * res.getScaleFactor());
        GL11.glTranslatef(-0.34f, 0.23f, 0.0f);
        Project.gluPerspective(90.0f, 1.3333334f, 9.0f, 80.0f);
        float scale = 1.0f;
        GL11.glMatrixMode(5888);
        GL11.glLoadIdentity();
        GlState2.begin();
        GL11.glTranslatef(0.0f, 3.3f, -16.0f);
        GL11.glScalef(scale, scale, scale);
        final float modelScale = 5.0f;
        GL11.glScalef(modelScale, modelScale, modelScale);
        GL11.glRotatef(180.0f, 0.0f, 0.0f, 1.0f);
        this.minecraft.getTextureManager().bindTexture(EnchantingScreen.modelTexture);
        GL11.glRotatef(20.0f, 1.0f, 0.0f, 0.0f);
        float lift = this.prevLiftAmount + (this.liftAmount - this.prevLiftAmount) * tick;
        GL11.glTranslatef((1.0f - lift) * 0.2f, (1.0f - lift) * 0.1f, (1.0f - lift) * 0.25f);
        GL11.glRotatef(-(1.0f - lift) * 90.0f - 90.0f, 0.0f, 1.0f, 0.0f);
        GL11.glRotatef(180.0f, 1.0f, 0.0f, 0.0f);
        final float flip1 = this.prevYaw + (this.yaw - this.prevYaw) * tick + 0.25f;
        final float flip2 = this.prevYaw + (this.yaw - this.prevYaw) * tick + 0.75f;
        float flipProgress1 = (flip1 - MathHelper2.fastFloor((double)flip1)) * 1.6f - 0.3f;
        float flipProgress2 = (flip2 - MathHelper2.fastFloor((double)flip2)) * 1.6f - 0.3f;
        if (flipProgress1 < 0.0f) {
            flipProgress1 = 0.0f;
        }
        if (flipProgress2 < 0.0f) {
            flipProgress2 = 0.0f;
        }
        if (flipProgress1 > 1.0f) {
            flipProgress1 = 1.0f;
        }
        if (flipProgress2 > 1.0f) {
            flipProgress2 = 1.0f;
        }
        GL11.glEnable(32826);
        EnchantingScreen.playerModel.render(null, 0.0f, flipProgress1, flipProgress2, lift, 0.0f, 0.0625f);
        GL11.glDisable(32826);
        GlState2.end();
        GL11.glMatrixMode(5889);
        GL11.glViewport(0, 0, this.minecraft.displayWidth, this.minecraft.displayHeight);
        GL11.glPopMatrix();
        GL11.glMatrixMode(5888);
        GL11.glPopMatrix();
        GlState2.end();
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        WordGenerator.DEFAULT.setSeed(this.enchantContainer.seed);
        int index = 0;
        int checkBounds = ((renderMode == 0) ? 1 : 0);
        // One row per enchantment option.
        while (true) {
            if (checkBounds != 0) {
                if (index >= 3) {
                    if (Entity.getStateFlag() != 0) {
                        ++renderMode;
                        GuiDrawUtils.setRenderMode(renderMode);
                    }
                    return;
                }
                checkBounds = 0;
                continue;
            }
            final String words = WordGenerator.DEFAULT.generateWords();
            this.zLevel = 0.0f;
            this.minecraft.getTextureManager().bindTexture(EnchantingScreen.backgroundTexture);
            final int level = this.enchantContainer.enchantLevels[index];
            GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
            drawRow: {
                if (level == 0) {
                    this.drawTexturedRect(k + 60, l + 14 + 19 * index, 0, 185, 108, 19);
                    if (renderMode == 0) {
                        break drawRow;
                    }
                }
                final String levelText = new StringBuilder().append(level).toString();
                GlyphTextRenderer fontRenderer = this.minecraft.enchantFontRenderer;
                int color = 6839882;
                if (this.minecraft.player.experienceLevel < level && !this.minecraft.player.abilities.isCreativeMode) {
                    this.drawTexturedRect(k + 60, l + 14 + 19 * index, 0, 185, 108, 19);
                    fontRenderer.drawSplitString(words, k + 62, l + 16 + 19 * index, 104, (color & 0xFEFEFE) >> 1);
                    fontRenderer = this.minecraft.fontRenderer;
                    color = 4226832;
                    fontRenderer.drawString(levelText, k + 62 + 104 - fontRenderer.getStringWidth(levelText), l + 16 + 19 * index + 7, color);
                    if (renderMode == 0) {
                        break drawRow;
                    }
                }
                int dx = i - (k + 60);
                int dy = j - (l + 14 + 19 * index);
                if (dx >= 0 && dy >= 0 && dx < 108 && dy < 19) {
                    this.drawTexturedRect(k + 60, l + 14 + 19 * index, 0, 204, 108, 19);
                    color = 16777088;
                    if (renderMode != 0) {
                        this.drawTexturedRect(k + 60, l + 14 + 19 * index, 0, 166, 108, 19);
                    }
                }
                else {
                    this.drawTexturedRect(k + 60, l + 14 + 19 * index, 0, 166, 108, 19);
                }
                fontRenderer.drawSplitString(words, k + 62, l + 16 + 19 * index, 104, color);
                GlyphTextRenderer fontRenderer2 = this.minecraft.fontRenderer;
                fontRenderer2.drawString(levelText, k + 62 + 104 - fontRenderer2.getStringWidth(levelText), l + 16 + 19 * index + 7, 8453920);
            }
            ++index;
            checkBounds = 1;
        }
    }
    
    public void updateAnimation() {
        final int textOffset = GuiDrawUtils.getTextOffset();
        final ItemStack stack = this.inventorySlots.getSlot(0).getStack();
        if (!ItemStack.areItemStacksEqual(stack, this.lastWorldState)) {
            this.lastWorldState = stack;
            do {
                this.targetYaw += (float)(this.random.nextInt(4) - this.random.nextInt(4));
            } while (this.yaw <= this.targetYaw + 1.0f && this.yaw >= this.targetYaw - 1.0f);
        }
        ++this.ticks;
        this.prevYaw = this.yaw;
        this.prevLiftAmount = this.liftAmount;
        boolean hasEnchantment = false;
        int index = 0;
        int checkBounds = ((textOffset == 0) ? 0 : 1);
        while (true) {
            if (checkBounds != 0) {
                if (index >= 3) {
                    if (hasEnchantment) {
                        this.liftAmount += 0.2f;
                        if (textOffset == 0) {
                            this.liftAmount -= 0.2f;
                        }
                    }
                    else {
                        this.liftAmount -= 0.2f;
                    }
                    if (this.liftAmount < 0.0f) {
                        this.liftAmount = 0.0f;
                    }
                    if (this.liftAmount > 1.0f) {
                        this.liftAmount = 1.0f;
                    }
                    float yawDelta = (this.targetYaw - this.yaw) * 0.4f;
                    final float maxDelta = 0.2f;
                    if (yawDelta < -maxDelta) {
                        yawDelta = -maxDelta;
                    }
                    if (yawDelta > maxDelta) {
                        yawDelta = maxDelta;
                    }
                    this.yawVelocity += (yawDelta - this.yawVelocity) * 0.9f;
                    this.yaw += this.yawVelocity;
                    return;
                }
                checkBounds = 0;
                continue;
            }
            if (this.enchantContainer.enchantLevels[index] != 0) {
                hasEnchantment = true;
            }
            ++index;
            checkBounds = 1;
        }
    }

    private static char[] decodeChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x2d;
        }
        return chars;
    }

    private static String decodeString(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 15;
                    break;
                case 1:
                    mask = 35;
                    break;
                case 2:
                    mask = 34;
                    break;
                case 3:
                    mask = 44;
                    break;
                case 4:
                    mask = 72;
                    break;
                case 5:
                    mask = 126;
                    break;
                default:
                    mask = 45;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}

package unnamed;

import java.util.Random;

public class GameScreen extends OverlayScreen {

    private LabeledPair table;
    private ResourceLocation cardFaceTexture;
    private ResourceLocation deckTexture;
    private ResourceLocation cardBackTexture;
    private static final String[] textureNames;

    // decodes the encoded string table once at class load
    static {
        String[] names = new String[5];
        int index = 0;
        String data = "";
        int dataLength = ""
                .length();
        char chunkLength = '$';
        int offset = -1;
        outer:
        while (true) {
            int key = 36;
            offset++;
            String chunk = data.substring(offset, offset + chunkLength);
            int pass = -1;
            while (true) {
                String decoded = decrypt(key, prepareChars(chunk));
                switch (pass) {
                    case 0:
                        names[index++] = decoded;
                        if ((offset += chunkLength) < dataLength) {
                            chunkLength = data.charAt(offset);
                            break;
                        }
                        break outer;
                    default:
                        names[index++] = decoded;
                        if ((offset += chunkLength) < dataLength) {
                            chunkLength = data.charAt(offset);
                            continue outer;
                        }
                        data = "";
                        dataLength = ""
                                .length();
                        chunkLength = '\u000e';
                        offset = -1;
                        break;
                }
                key = 126;
                offset++;
                chunk = data.substring(offset, offset + chunkLength);
                pass = 0;
            }
        }
        textureNames = names;
    }

    private int timer;
    private boolean frontVisible;
    private boolean backVisible;
    private boolean timeUp;

    private int remainingSeconds;

    public GameScreen(LabeledPair table) {
        this.cardFaceTexture = new ResourceLocation(textureNames[4]);
        this.deckTexture = new ResourceLocation(textureNames[0]);
        this.cardBackTexture = new ResourceLocation(textureNames[1]);

        this.table = table;
        Random random = new Random();
        this.remainingSeconds = 20;
        this.timer = 120 + random.nextInt(9) * 2;
        this.frontVisible = random.nextBoolean();
        this.backVisible = !frontVisible;
        this.timeUp = false;
    }

    @Override
    public void updateScreen() {
        int[] config = ConfigEntry.getSharedArray();
        if (timeUp) {
            remainingSeconds--;
            if (remainingSeconds > 0) {
                super.updateScreen();
                return;
            }
            game.closeScreen();
            if (config == null) {
                super.updateScreen();
                return;
            }
        }
        timer--;
        if (timer <= 0) {
            this.timeUp = true;
            this.frontVisible = true;
            this.backVisible = false;
            game.getSoundHandler().playSound(ScreenSound.create(new ResourceLocation(textureNames[3]), 1.0f));
            if (config == null) {
                super.updateScreen();
                return;
            }
        }
        if (timer % 5 == 0) {
            this.frontVisible = backVisible;
            this.backVisible = !frontVisible;
            game.getSoundHandler().playSound(ScreenSound.create(new ResourceLocation(textureNames[2]), 1.0f));
        }
        super.updateScreen();
    }

    @Override
    public void initGui() {
        super.initGui();
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.render();
        ConfigEntry backText = table.getLeft();
        ConfigEntry textEntry = table.getRight();
        int[] config = ConfigEntry.getSharedArray();
        int frontWidth = this.fontRenderer.getStringWidth(textEntry.getLabel());
        int backWidth = this.fontRenderer.getStringWidth(backText.getLabel());

        /*Draw text*/
        drawScaledString(fontRenderer, textEntry.getLabel(), width / 2 - 5 - frontWidth, height - 20, 0xFFFFFFFF, 0.75);
        drawScaledString(fontRenderer, backText.getLabel(), width / 2 + 20, height - 20, 0xFFFFFFFF, 0.75);

        /*Draw card actual*/
        RenderUtil2.drawTexturedRect(table.getRight().getTarget() == CardVisibility.FACE ? cardFaceTexture : cardBackTexture, width / 2 - 30 - frontWidth, height - 27, 0, 0, 20, 20, 20, 20);
        RenderUtil2.drawTexturedRect(table.getLeft().getTarget() == CardVisibility.PILE ? cardBackTexture : cardFaceTexture, width / 2 + backWidth + 15, height - 27, 0, 0, 20, 20, 20, 20);
        RenderUtil2.drawTexturedRect(deckTexture, width / 2 - 10, height - 25, 0, 0, 20, 20, 20, 20);
        RenderUtil2.drawTexturedRect(frontVisible ? table.firstValid().getTarget() == CardVisibility.FACE ? cardFaceTexture : cardBackTexture : table.firstInvalid().getTarget() == CardVisibility.FACE ? cardFaceTexture : cardBackTexture, width / 2 - 30, height / 2 - 25, 0, 0, 60, 60, 60, 60);
        super.drawScreen(mouseX, mouseY, partialTicks);
        if (config != null) {
            Entity.setCounter(Entity.getCounter() + 1);
        }
    }

    private static char[] prepareChars(String text) {
        char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x7b;
        }
        return chars;
    }

    private static String decrypt(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 20;
                    break;
                case 1:
                    mask = 10;
                    break;
                case 2:
                    mask = 87;
                    break;
                case 3:
                    mask = 67;
                    break;
                case 4:
                    mask = 14;
                    break;
                case 5:
                    mask = 8;
                    break;
                default:
                    mask = 123;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}

package unnamed;

public class BattleScreen extends OverlayScreen
{
    private TextureButtonWidget leftButton;
    private TextureButtonWidget centerButton;
    private TextureButtonWidget rightButton;
    private ServerVersion playerOne;
    private ServerVersion playerTwo;
    private long startTime;
    private String statusText;
    private BattleState state;
    private ServerVersion winner;
    private static final String[] TEXTS;
    
    public BattleScreen() {
        this.startTime = 0L;
        this.playerOne = new ServerVersion();
        this.playerTwo = new ServerVersion();
    }
    
    public void setButtonsEnabled(final boolean enabled) {
        this.leftButton.setEnabled(enabled);
        this.rightButton.setEnabled(enabled);
        this.centerButton.setEnabled(enabled);
    }
    
    @Override
    public void init() {
        this.addWidget((AbstractWidget)(this.leftButton = (TextureButtonWidget) new TextureButtonWidget(this.width / 2 - 17 - 40, this.height / 2 - 17, 35, 35, new ResourceLocation(BattleScreen.TEXTS[13]), new ResourceLocation(BattleScreen.TEXTS[27])).setAction(new ScreenChangeListener(this))));
        final int flag = ServerVersion.getKey();
        this.addWidget((AbstractWidget)(this.centerButton = (TextureButtonWidget) new TextureButtonWidget(this.width / 2 - 17, this.height / 2 - 17, 35, 35, new ResourceLocation(BattleScreen.TEXTS[19]), new ResourceLocation(BattleScreen.TEXTS[18])).setAction(new ListenerAdapter(this))));
        this.addWidget((AbstractWidget)(this.rightButton = (TextureButtonWidget) new TextureButtonWidget(this.width / 2 - 17 + 40, this.height / 2 - 17, 35, 35, new ResourceLocation(BattleScreen.TEXTS[11]), new ResourceLocation(BattleScreen.TEXTS[6])).setAction(new StepTriggerListener(this))));
        super.init();
        if (flag == 0) {
            CounterStore.setCount(CounterStore.getCount() + 1);
        }
    }
    
    public void startPlay(final int choice) {
        if (this.state != BattleState.PLAY) {
            return;
        }
        if (this.playerOne.isEnabled()) {
            return;
        }
        this.state = BattleState.WAITING_PLAY;
        this.playerOne.setEnabled(true);
        new ListenerBuilder().setName(BattleScreen.TEXTS[23]).putProperty(BattleScreen.TEXTS[20], this.statusText).putProperty(BattleScreen.TEXTS[10], System.currentTimeMillis()).putProperty(BattleScreen.TEXTS[21], Integer.valueOf(choice)).register();
    }
    
    public void drawPlayerInfo(final ServerVersion player, final int x, final int y) {
        if (player == null) {
            return;
        }
        this.drawRect(x, y, x + 100, y + 42.5f, Integer.MIN_VALUE);
        drawCenteredString(this.fontRenderer, new StringBuilder(String.valueOf(player.equals(this.playerOne) ? BattleScreen.TEXTS[16] : BattleScreen.TEXTS[15])).append(player.getName()).toString(), x + 50, y + 5, -1);
        drawScaledString(this.fontRenderer, new StringBuilder(BattleScreen.TEXTS[24]).append(player.equals(this.playerOne) ? ((this.playerOne.getProtocol() > this.playerTwo.getProtocol()) ? BattleScreen.TEXTS[7] : ((this.playerOne.getProtocol() < this.playerTwo.getProtocol()) ? BattleScreen.TEXTS[12] : BattleScreen.TEXTS[26])) : ((this.playerTwo.getProtocol() > this.playerOne.getProtocol()) ? BattleScreen.TEXTS[8] : ((this.playerTwo.getProtocol() < this.playerOne.getProtocol()) ? BattleScreen.TEXTS[5] : BattleScreen.TEXTS[2]))).toString(), x + 50, y + 18, -1, 0.75);
        drawScaledString(this.fontRenderer, new StringBuilder(BattleScreen.TEXTS[17]).append(player.isEnabled() ? BattleScreen.TEXTS[22] : BattleScreen.TEXTS[29]).toString(), x + 50, y + 25, -1, 0.75);
        drawScaledString(this.fontRenderer, new StringBuilder(BattleScreen.TEXTS[14]).append(player.getProtocol()).toString(), x + 50, y + 32, -1, 0.75);
    }
    
    @Override
    public void drawScreen(final int mouseX, final int mouseY, final float partialTicks) {
        final int flag = ServerVersion.getKey();
        this.drawBackground();
        int n4 = flag;
        drawState: {
            if (this.state == BattleState.PLAY) {
                this.drawRect(this.width / 2 - 200, this.height / 2 + 40, this.width / 2 + 200, this.height / 2 + 23, Integer.MIN_VALUE);
                drawScaledString(this.fontRenderer, this.state.getMessage().replaceAll(BattleScreen.TEXTS[28], new StringBuilder(String.valueOf((int)(this.getStartTime() - System.currentTimeMillis()) / 1000)).toString()), this.width / 2, this.height / 2 + 29, -1, 0.85);
                if (n4 != 0) {
                    break drawState;
                }
            }
            if (this.state == BattleState.WAITING_PLAY) {
                this.drawRect(this.width / 2 - 200, this.height / 2 + 40, this.width / 2 + 200, this.height / 2 + 23, Integer.MIN_VALUE);
                drawCenteredString(this.fontRenderer, this.state.getMessage(), this.width / 2, this.height / 2 + 28, -1);
                if (n4 != 0) {
                    break drawState;
                }
            }
            if (this.state == BattleState.SHOW_WINNER) {
                this.drawRect(this.width / 2 - 200, this.height / 2 + 40, this.width / 2 + 200, this.height / 2 + 23, Integer.MIN_VALUE);
                drawCenteredString(this.fontRenderer, (this.winner == null) ? BattleScreen.TEXTS[4] : (this.winner.equals(this.playerOne) ? BattleScreen.TEXTS[25] : BattleScreen.TEXTS[0]), this.width / 2, this.height / 2 + 28, -1);
                RenderUtil2.drawTexturedRect((this.playerOne.getOnline() == 1) ? new ResourceLocation(BattleScreen.TEXTS[9]) : ((this.playerOne.getOnline() == 2) ? new ResourceLocation(BattleScreen.TEXTS[3]) : new ResourceLocation(BattleScreen.TEXTS[1])), this.width / 2 - 95, this.height / 2 - 17, 0, 0, 35, 35, 35, 35);
                RenderUtil2.drawTexturedRect((this.playerTwo.getOnline() == 1) ? new ResourceLocation(BattleScreen.TEXTS[11]) : ((this.playerTwo.getOnline() == 2) ? new ResourceLocation(BattleScreen.TEXTS[13]) : new ResourceLocation(BattleScreen.TEXTS[19])), this.width / 2 + 60, this.height / 2 - 17, 0, 0, 35, 35, 35, 35);
            }
        }
        this.drawPlayerInfo(this.playerOne, this.width / 2 - 200, this.height / 2 - 20);
        this.drawPlayerInfo(this.playerTwo, this.width / 2 + 100, this.height / 2 - 20);
        this.drawWidgets(mouseX, mouseY);
        super.drawScreen(mouseX, mouseY, partialTicks);
        if (CounterStore.getMode() == 0) {
            n4++;
            ServerVersion.setKey(n4);
        }
    }
    
    @Override
    public void updateScreen() {
        if (this.playerOne != null) {
            this.setButtonsEnabled(!this.playerOne.isEnabled());
        }
        super.updateScreen();
    }
    
    @Override
    protected void handleKeyTyped(final char typedChar, final int keyCode) {
        if (keyCode == 1) {
            return;
        }
        super.handleKeyTyped(typedChar, keyCode);
    }
    
    public TextureButtonWidget getLeftButton() {
        return this.leftButton;
    }
    
    public TextureButtonWidget getCenterButton() {
        return this.centerButton;
    }
    
    public TextureButtonWidget getRightButton() {
        return this.rightButton;
    }
    
    public ServerVersion getPlayerOne() {
        return this.playerOne;
    }
    
    public ServerVersion getPlayerTwo() {
        return this.playerTwo;
    }
    
    public long getStartTime() {
        return this.startTime;
    }
    
    public String getStatusText() {
        return this.statusText;
    }
    
    public BattleState getBattleState() {
        return this.state;
    }
    
    public ServerVersion getWinner() {
        return this.winner;
    }
    
    public void setLeftButton(final TextureButtonWidget leftButton) {
        this.leftButton = leftButton;
    }
    
    public void setCenterButton(final TextureButtonWidget centerButton) {
        this.centerButton = centerButton;
    }
    
    public void setRightButton(final TextureButtonWidget rightButton) {
        this.rightButton = rightButton;
    }
    
    public void setPlayerOne(final ServerVersion playerOne) {
        this.playerOne = playerOne;
    }
    
    public void setPlayerTwo(final ServerVersion playerTwo) {
        this.playerTwo = playerTwo;
    }
    
    public void setStartTime(final long startTime) {
        this.startTime = startTime;
    }
    
    public void setStatusText(final String statusText) {
        this.statusText = statusText;
    }
    
    public void setState(final BattleState state) {
        this.state = state;
    }
    
    public void setWinner(final ServerVersion winner) {
        this.winner = winner;
    }
    
    private static char[] toXorChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            final char[] array = charArray;
            final int n = 0;
            array[n] ^= '\u0006';
        }
        return charArray;
    }
    
    private static String decodeString(final int key, final char[] array) {
        int length = array.length;
        char[] array2 = array;
        int n2 = key;
        int n3 = 0;
        while (length > n3) {
            array2[n3] ^= (char)(n2 ^ switch (n3 % 7) {
                case 0: {
                    yield 6;
                }
                case 1: {
                    yield 120;
                }
                case 2: {
                    yield 99;
                }
                case 3: {
                    yield 3;
                }
                case 4: {
                    yield 121;
                }
                case 5: {
                    yield 63;
                }
                default: {
                    yield 6;
                }
            });
            ++n3;
            final char[] array3 = array;
            length = array3.length;
            array2 = array3;
            n2 = key;
        }
        return new String(array).intern();
    }
    
    // Decodes the text table
    static {
        String[] table = new String[30];
        int index = 0;
        String encoded = "";
        int length = "".length();
        char c = ' ';
        int limit = -1;
        outer:
        while (true) {
            int key = 76;
            limit++;
            String substring = encoded.substring(limit, limit + c);
            int n3 = -1;
            while (true) {
                int n4 = n3;
                final String decoded = decodeString(key, toXorChars(substring));
                switch (n3) {
                    case 0:
                        table[index++] = decoded;
                        if ((limit += c) < length) {
                            c = encoded.charAt(limit);
                            break;
                        }
                        TEXTS = table;
                        break outer;
                    default:
                        table[index++] = decoded;
                        if ((limit += c) < length) {
                            c = encoded.charAt(limit);
                            continue outer;
                        }
                        encoded = "";
                        length = "".length();
                        c = '\u0006';
                        limit = -1;
                        break;
                }
                key = 77;
                limit++;
                substring = encoded.substring(limit, limit + c);
                n3 = 0;
            }
        }
    }
}

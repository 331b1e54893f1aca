package unnamed;

import com.google.common.collect.Lists;

import java.awt.Color;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The trading screen showing the slots offered by both sides.
 *
 */
public class ItemGridScreen extends OverlayScreen {

    private static final String[] strings80;

	private TradeSession worldData;

    private IntTextField searchField;

    private List entries;

    private GuiButton confirmButton;

	public ItemGridScreen(TradeSession data) {
		this.worldData = data;
        this.entries = Lists.newArrayList();
	}

    @Override
	public void initGui() {
        this.addWidget(confirmButton = (GuiButton) new GuiButton(strings80[6], this.width / 2 - 181, this.height / 2 + 76, 170, 19, null).setNoLabel(true).addChild(new ToggleListener(this)));

        this.addWidget(searchField = new IntTextField(this.width / 2 - 181, this.height / 2 + 56, 80, 19, true, new Color(0, 0, 0, 125)));
        this.addWidget(new GuiButton(strings80[3], this.width / 2 - 100, this.height / 2 + 56, 44, 19, null).setNoLabel(true).addChild(new SessionListener2(this)));
        this.addWidget(new GuiButton(strings80[1], this.width / 2 - 100 + 45, this.height / 2 + 56, 44, 19, null).setNoLabel(true).addChild(new StatusListener(this)));

		super.initGui();
	}

    @Override
	public void onClose() {
		this.worldData.close();
		super.onClose();
	}

    @Override
    public void updateScreen() {
        final String[] strings = TradeSession.getStringTable();
        if (this.confirmButton != null) {
			if (this.worldData.isLocalAccepted()) {
				this.confirmButton.setText(strings80[8]);

				if (strings == null) {
					this.confirmButton.setText(strings80[5]);
				}
			} else {
				this.confirmButton.setText(strings80[5]);
			}
        }
        this.refreshEntries();
        super.updateScreen();
    }

    private void refreshEntries() {
        final String[] strings = TradeSession.getStringTable();
        final Iterator iterator = this.entries.iterator();
        // without a string table the first element is taken before checking hasNext
        boolean skipCheck = strings == null;
        while (skipCheck || iterator.hasNext()) {
            skipCheck = false;
            this.removeWidget((String) iterator.next());
        }
        this.entries.clear();
        this.addEntries(this.width / 2 - 181, this.height / 2 - 20, this.worldData, this.worldData.getLocalSlots(), true);
        this.addEntries(this.width / 2 + 10, this.height / 2 - 20, this.worldData, this.worldData.getRemoteSlots(), false);
    }

    public void addEntries(final int offsetX, final int offsetY, final TradeSession data, final Map<Integer, ItemEntry> sourceMap, final boolean source) {
        final String[] strings = TradeSession.getStringTable();
        final Iterator<Map.Entry<Integer, ItemEntry>> iterator = sourceMap.entrySet().iterator();
        // without a string table the first entry is taken before checking hasNext
        boolean skipCheck = strings == null;
        while (skipCheck || iterator.hasNext()) {
            skipCheck = false;
            final Map.Entry<Integer, ItemEntry> entry = iterator.next();
            final int x = entry.getKey() - ((entry.getKey() / 9) * 9);
            final int y = entry.getKey() / 9;
            this.entries.add(this.addWidget(new GridEntryButton(offsetX + (x * 19), offsetY + (y * 19), entry.getKey(), entry.getValue(), data, source)));
        }
    }

	@Override
	public void drawScreen(final int mouseX, final int mouseY, final float par3) {
		this.render();

        final String[] strings = TradeSession.getStringTable();
        this.drawRectColor(this.width / 2 - 181, this.height / 2 - 50, this.width / 2 - 11, this.height / 2 - 21,
                this.worldData.isLocalAccepted() ? new Color(0x3E, 0x69, 0x45, 125).getRGB() : 0x80000000);
        this.drawRectColor(this.width / 2 + 10, this.height / 2 - 50, this.width / 2 + 180, this.height / 2 - 21,
                this.worldData.isRemoteAccepted() ? new Color(0x3E, 0x69, 0x45, 125).getRGB() : 0x80000000);
        this.drawCenteredScaledShadowString(this.fontRenderer, strings80[13] + this.worldData.getLocalName(), this.width / 2 - 96, this.height / 2 - 40, -1, 1.5D);
        this.drawCenteredScaledShadowString(this.fontRenderer, strings80[11] + this.worldData.getRemoteName(), this.width / 2 + 96, this.height / 2 - 40, -1, 1.5D);

        this.drawRectColor(this.width / 2 + 10, this.height / 2 + 56, this.width / 2 + 180, this.height / 2 + 75, 0x80000000);
        this.drawCenteredScaledShadowString(this.fontRenderer, strings80[4] + this.worldData.getRemoteMoney() + strings80[9] + this.worldData.getRemotePb() + strings80[0], this.width / 2 + 96, this.height / 2 + 61, -1, 1.25D);

        this.drawRectColor(this.width / 2 - 181, this.height / 2 + 96, this.width / 2 - 11, this.height / 2 + 115, 0x80000000);
        this.drawCenteredScaledShadowString(this.fontRenderer, strings80[12] + this.worldData.getLocalMoney() + strings80[2] + this.worldData.getLocalPb() + strings80[10], this.width / 2 - 96, this.height / 2 + 101, -1, 1.25D);

        if (this.worldData.isBothAccepted()) {
			this.drawRectColor(this.width / 2 - 10, this.height / 2 - 75, this.width / 2 + 30, this.height / 2 - 55, 0x80000000);
			this.drawCenteredText(strings80[7] + TimeFormat.formatShort((this.worldData.getStartTime() + 5000L) - System.currentTimeMillis(), true), this.width / 2 + 8, this.height / 2 - 70, false, 1.5F);
        }
        super.tickWidgets();
        super.setWidgetPosition(mouseX, mouseY);
        super.drawScreen(mouseX, mouseY, par3);
        if (strings == null) {
            Entity.setCounter(Entity.getCounter() + 1);
        }
	}

	public TradeSession getWorldData() {
		return this.worldData;
	}

    static GuiButton accessConfirmButton(ItemGridScreen screen) {
        return screen.confirmButton;
    }

    static TradeSession accessWorldData(ItemGridScreen screen) {
        return screen.worldData;
    }

    static IntTextField accessSearchField(ItemGridScreen screen) {
        return screen.searchField;
    }

    private static char[] toXorChars(final String x) {
        final char[] xorChars = x.toCharArray();
        if (xorChars.length < 2) {
            xorChars[0] ^= 0x16;
        }
        return xorChars;
    }

    private static String xorDecode(int key, final char[] xorChars) {
        for (int j = xorChars.length, i = 0; i < j; i++) {
            final char x = xorChars[i];
            int n2 = 0;
            switch (i % 7) {
                case 0:{
                    n2 = '2';
                    break;
                }
                case 1:{
                    n2 = 'h';
                    break;
                }
                case 2:{
                    n2 = '\u000b';
                    break;
                }
                case 3:{
                    n2 = '{';
                    break;
                }
                case 4:{
                    n2 = '\u000b';
                    break;
                }
                case 5:{
                    n2 = '.';
                    break;
                }
                default:{
                    n2 = '\u0016';
                    break;
                }
            }
            xorChars[i] = (char)(x ^ (key ^ n2));
        }
        return new String(xorChars).intern();
    }

    static {
        final String[] obfStrings80 = new String[14];
        int count = 0;

        String s2 = "";
        int i3 = "".length();
        char c = '\u0003';

        int i2 = -1;

        outer:
        while (true) {
            int key = 8;
            i2++;
            String part = s2.substring(i2, i2 + c);
            int stage = -1;

            while (true) {
                final String decoded = xorDecode(key, toXorChars(part));
                switch (stage) {
                    case 0: {
                        obfStrings80[count++] = decoded;
                        if ((i2 += c) < i3) {
                            c = s2.charAt(i2);
                            break;
                        }

                        strings80 = obfStrings80;
                        break outer;
                    }
                    default: {
                        obfStrings80[count++] = decoded;
                        if ((i2 += c) < i3) {
                            c = s2.charAt(i2);
                            continue outer;
                        }

                        s2 = "";
                        i3 = "".length();
                        c = '\u0002';
                        i2 = -1;
                        break;
                    }
                }
                key = 40;
                i2++;
                part = s2.substring(i2, i2 + c);
                stage = 0;
            }
        }
    }

}

/*
 * On a post-processing event, applies the settings screen's current values, posts a status message
 * and builds three input fields stacked near the centre of the screen, each prefilled from one of
 * the client's three stored settings. Each field is stored in its slot on the screen, registered
 * as a widget, then read back from that slot to set its text. The slot setter must therefore run
 * before the text is filled.
 */
package unnamed;

import java.awt.Color;

class MenuButtonsListener implements PostProcessor
{
    final SettingsScreen screen;

    private static final String LABEL = decode(18, toChars(""));

    MenuButtonsListener(final SettingsScreen settingsScreen) {
        this.screen = settingsScreen;
    }

    @Override
    public void handle(final Stateful state) {
        this.screen.applySettings();
        SettingsScreen.setStatusMessage(this.screen, MenuButtonsListener.LABEL);
        // All three fields share x = width / 2 - 40 and a size of 150 by 18. Their tops are height
        // / 2 - 30, - 10 and + 10: 20 apart, which leaves a 2-pixel gap. For a 400 by 300 screen
        // that gives x 160 with tops at 120, 140 and 160.
        final int left = this.screen.width / 2 - 40;
        // Alpha 50 out of 255 makes the field background mostly transparent.
        final IntTextField field1 = new IntTextField(left, this.screen.height / 2 - 30, 150, 18, false, new Color(44, 62, 80, 50));
        SettingsScreen.setSlotOne(this.screen, field1);
        this.screen.addWidget(field1);
        SettingsScreen.getSlotOne(this.screen).getTextField().setText(Client.getInstance().getFirstSetting());
        final int left2 = this.screen.width / 2 - 40;
        final IntTextField field2 = new IntTextField(left2, this.screen.height / 2 - 10, 150, 18, false, new Color(44, 62, 80, 50));
        SettingsScreen.setSlotTwo(this.screen, field2);
        this.screen.addWidget(field2);
        SettingsScreen.getSlotTwo(this.screen).getTextField().setText(Client.getInstance().getSecondSetting());
        final int left3 = this.screen.width / 2 - 40;
        final IntTextField field3 = new IntTextField(left3, this.screen.height / 2 + 10, 150, 18, false, new Color(44, 62, 80, 50));
        SettingsScreen.setSlotThree(this.screen, field3);
        this.screen.addWidget(field3);
        SettingsScreen.getSlotThree(this.screen).getTextField().setText(Client.getInstance().getThirdSetting());
    }

    private static char[] toChars(final String s) {
        final char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x2b;
        }
        return chars;
    }

    /**
     * Each char is XORed with key ^ mask, with mask picked by index mod 7; for key 18 at index 0
     * that is 18 ^ 26 = 8.
     */
    private static String decode(final int key, final char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            final int mask;
            switch (i % 7) {
                case 0:
                    mask = 26;
                    break;
                case 1:
                    mask = 98;
                    break;
                case 2:
                    mask = 47;
                    break;
                case 3:
                    mask = 123;
                    break;
                case 4:
                    mask = 24;
                    break;
                case 5:
                    mask = 78;
                    break;
                default:
                    mask = 43;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}

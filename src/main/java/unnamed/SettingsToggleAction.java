package unnamed;

class SettingsToggleAction implements Task
{
    final Screen owner;
    private static final String label = xorDecode(69, toXorChars(""));

    SettingsToggleAction(final Screen transactionpane) {
        this.owner = transactionpane;
    }

    @Override
    public String getName() {
        return SettingsToggleAction.label;
    }

    @Override
    public void run() {
        Client.getInstance().setSettingEnabled(true);
    }

    private static char[] toXorChars(final String cs) {
        final char[] c = cs.toCharArray();
        if (c.length < 2) {
            c[0] ^= 'C';
        }
        return c;
    }

    // XORs each char with the key and a position-dependent constant
    private static String xorDecode(final int rand, final char[] c) {
        for (int len = c.length, i = 0; i < len; ++i) {
            c[i] ^= rand;
            switch (i % 7) {
                case 0: {
                    c[i] ^= '}';
                    break;
                }
                case 1: {
                    c[i] ^= '|';
                    break;
                }
                case 2: {
                    c[i] ^= 'g';
                    break;
                }
                case 3: {
                    c[i] ^= '-';
                    break;
                }
                case 4: {
                    c[i] ^= '2';
                    break;
                }
                case 5: {
                    c[i] ^= '\u0004';
                    break;
                }
                default: {
                    c[i] ^= 'C';
                    break;
                }
            }
        }
        return new String(c).intern();
    }
}

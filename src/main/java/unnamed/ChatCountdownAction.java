package unnamed;

class ChatCountdownAction implements Listener {
    final Countdown countdown;
    private static final String[] strings;

    static {
        String[] array = new String[3];
        int n = 0;
        String s = "";
        int n2 = "".length();
        char c = '\u000f';
        int index = -1;
        do {
            ++index;
            String chunk = s.substring(index, index + c);
            array[n++] = ChatCountdownAction.decodeString(12, ChatCountdownAction.xorChars(chunk));
            if ((index += c) >= n2) {
                break;
            }
            c = s.charAt(index);
        } while (true);
        strings = array;
    }

    ChatCountdownAction(Countdown countdown) {
        this.countdown = countdown;
    }

    @Override
    public void handle(Stateful event) {
        if (Countdown.getState(this.countdown) != -1) return;
        if (Countdown.getEntry(this.countdown).getTextField().getText().isEmpty()) {
            ((AbstractWidget)event).setText(strings[0]);
            return;
        }
        int number;
        try {
            number = Integer.parseInt(Countdown.getEntry(this.countdown).getTextField().getText());
        } catch (NumberFormatException e) {
            return;
        }
        Countdown.setTimeLeft(this.countdown, 10);
        AbstractWidget widget = (AbstractWidget)event;
        String string = ChatCountdownAction.strings[2];
        widget.setText(string);
        Countdown.getMinecraft(this.countdown).player.sendChatMessage(new StringBuilder(strings[1]).append(Countdown.getTimeLeft(this.countdown)).append(" ").append(number).toString());
    }

    private static char[] xorChars(String string) {
        char[] cArray = string.toCharArray();
        if (cArray.length < 2) {
            int n = 0;
            char c = cArray[n];
            char mask = '+';
            cArray[n] = (char)(c ^ mask);
        }
        return cArray;
    }

    // Decodes an encoded string constant with a position-dependent XOR mask.
    private static String decodeString(int n, char[] cArray) {
        int length = cArray.length;
        char[] chars = cArray;
        int seed = n;
        int index = 0;
        do {
            int mask;
            if (length <= index) {
                return new String(cArray).intern();
            }
            int position = index;
            char[] target = chars;
            int salt = seed;
            char c = target[position];
            switch (index % 7) {
                case 6: {
                    mask = 43;
                    break;
                }
                case 1: {
                    mask = 52;
                    break;
                }
                case 2: {
                    mask = 63;
                    break;
                }
                case 3: {
                    mask = 36;
                    break;
                }
                case 4: {
                    mask = 42;
                    break;
                }
                case 5: {
                    mask = 89;
                    break;
                }
                default: {
                    mask = 93;
                }
            }
            target[position] = (char)(c ^ (salt ^ mask));
            ++index;
        } while (true);
    }
}

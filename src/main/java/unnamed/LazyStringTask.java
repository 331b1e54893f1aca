/*
 * Defers reading the client's selected language profile until call runs. The text is taken from
 * the profile's toString at that moment, so it reflects the selection when the task is evaluated,
 * not when it is constructed.
 */
package unnamed;

import java.util.concurrent.Callable;

class LazyStringTask implements Callable {
    private static final String TAG = decode(1, prepare(""));
    final Minecraft client;

    LazyStringTask(Minecraft client) {
        this.client = client;
    }

    public String evaluate() {
        // The calls are chained, so if the language manager or the selected profile is null, a
        // NullPointerException is thrown out of call.
        return client.getLanguageManager().getSelectedProfile().toString();
    }

    @Override
    public Object call() throws Exception {
        return evaluate();
    }

    private static char[] prepare(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 1;
        }
        return chars;
    }

    /**
     * XORs each character with key XOR one of seven masks chosen by index mod 7, then interns the
     * string so equal results share one instance.
     */
    private static String decode(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 102;
                    break;
                case 1:
                    mask = 28;
                    break;
                case 2:
                    mask = 6;
                    break;
                case 3:
                    mask = 105;
                    break;
                case 4:
                    mask = 26;
                    break;
                case 5:
                    mask = 35;
                    break;
                default:
                    mask = 1;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}

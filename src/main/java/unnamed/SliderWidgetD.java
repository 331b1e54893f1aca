package unnamed;

class SliderWidgetD extends ControlFlags2 {
    private static final String[] strings;
    private static final String label;

    static {
        String[] tempArray = new String[3];
        int currentIndex = 0;
        String encoded = "";
        int encryptedSeed = "".length();
        char character = '\u000b';
        int secondCounter = -1;
        while (true) {
            secondCounter++;
            String encryptedData = encoded.substring(secondCounter, secondCounter + character);
            tempArray[currentIndex++] = unscrambleString(60, decode(encryptedData));
            if ((secondCounter += character) >= encryptedSeed) {
                break;
            }
            character = encoded.charAt(secondCounter);
        }
        strings = tempArray;
        label = strings[0];
    }

    /**
     * Constructs a new SliderWidgetD with specified text and dimensions.
     *
     * @param text   the label text of the slider
     * @param width  the desired width of the slider
     * @param height the desired height of the slider
     */
    SliderWidgetD(String text, float width, float height) {
        super(text, width, height);
    }

    public String getTitle() {
        return strings[1];
    }

    @Override
    public String getSuffixedName() {
        return strings[2];
    }

    // Decrypt string
    private static char[] decode(String value) {
        char[] stringChars = value.toCharArray();
        if (stringChars.length < 2) {
            stringChars[0] ^= 68;
        }
        return stringChars;
    }

    private static String unscrambleString(int key, char[] chars) {
        int[] magicNumbers = {101, 33, 97, 69, 108, 80, 68};

        for (int step = 0, len = chars.length; step < len; step++) {
            chars[step] ^= key ^ magicNumbers[step % magicNumbers.length];
        }
        return new String(chars).intern();
    }
}

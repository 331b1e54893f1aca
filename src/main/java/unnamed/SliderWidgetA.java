package unnamed;

class SliderWidgetA extends ControlFlags2 {
    private static final String[] strings;
    private static final String label;

    static {
        String[] tempArray = new String[3];
        int currentIndex = 0;
        String encoded = "";
        int encryptedSeed = "".length();
        char character = '\t';
        int secondCounter = -1;
        while (true) {
            secondCounter++;
            String encryptedData = encoded.substring(secondCounter, secondCounter + character);
            tempArray[currentIndex++] = unscrambleString(67, decode(encryptedData));
            if ((secondCounter += character) >= encryptedSeed) {
                break;
            }
            character = encoded.charAt(secondCounter);
        }
        strings = tempArray;
        label = strings[1];
    }

    /**
     * Constructs a new SliderWidgetA with specified text and dimensions.
     *
     * @param text   the label text of the slider
     * @param width  the desired width of the slider
     * @param height the desired height of the slider
     */
    SliderWidgetA(String text, float width, float height) {
        super(text, width, height);
    }

    @Override
    public String getPrefixedName() {
        return strings[0];
    }

    @Override
    public String getSuffixedName() {
        return strings[2];
    }

    // Decrypt string
    private static char[] decode(String value) {
        char[] stringChars = value.toCharArray();
        if (stringChars.length < 2) {
            stringChars[0] ^= 59;
        }
        return stringChars;
    }

    private static String unscrambleString(int key, char[] chars) {
        int[] magicNumbers = {91, 122, 69, 69, 49, 93, 59};

        for (int step = 0, len = chars.length; step < len; step++) {
            chars[step] ^= key ^ magicNumbers[step % magicNumbers.length];
        }
        return new String(chars).intern();
    }
}

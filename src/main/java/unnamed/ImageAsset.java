/*
 * Holds the data for one image item: a file name, a title, a width and height, and a slot index,
 * plus an image and a loaded flag that stay empty until other code fills them in through the
 * setters. getFile resolves the file against a directory and a suffix from a two-entry string
 * table decoded once when the class loads. The constructor hands the name, vector and slot to
 * Item3 with the IMAGE render type.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.File;

public class ImageAsset extends Item3 {

    private String fileName;
    private String title;
    private int width;
    private int height;
    /**
     * Starts at -1 whatever slot the constructor receives; that argument goes only to the
     * superclass.
     */
    private int slotIndex;

    /**
     * Null, with loaded false, until setImage and setLoaded are called; the two setters are
     * independent, so callers keep them in step.
     */
    private BufferedImage image;
    private boolean loaded;
    private static final String[] strings;

    static {
        // Decodes the string table.
        byte bc;
        bc = 2;
        String[] strArr = new String[bc];
        int index = 0;
        String s = "";
        int sl = s.length();

        // Each chunk is preceded by a char holding its length, except the first, whose length 7 is
        // fixed here; for example the first chunk is s.substring(0, 7), the char at 7 gives the
        // next length n, and the next chunk is s.substring(8, 8 + n).
        char key = 7;
        int i = -1;

        while (true) {
            i += 1;
            String part = s.substring(i, i + key);
            String decoded;
            decoded = decodeString(decodeChars(part), 75);
            strArr[index++] = decoded;
            i += key;
            if (i < sl) {
                key = s.charAt(i);
            } else {
                break;
            }

        }

        strings = strArr;
    }

    /**
     * Note the argument order: height comes before width.
     */
    public ImageAsset(String name, NamedVector vec, String fileName, String title, int height, int width, int slot) {
        super(name, vec, slot, RenderType.IMAGE);
        Entity[] entities = Item3.getRegistry();
        this.fileName = fileName;
        this.title = title;
        this.width = width;
        this.height = height;
        this.slotIndex = -1;
        this.loaded = false;
        // When Entity.getCounter() is 0, Item3 is given a fresh four-element array.
        if (Entity.getCounter() == 0) {

            Item3.setRegistry(new Entity[5 - 1]);
        }
    }

    public File getFile() {
        // strings[0] is the parent directory and strings[1] is appended to the file name; a new
        // File is made on each call.
        return new File(strings[0], fileName + strings[1]);
    }

    public String getFileName() {
        return this.fileName;
    }

    public String getTitle() {
        return this.title;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public int getSlotIndex() {
        return this.slotIndex;
    }

    public BufferedImage getImage() {
        return this.image;
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setSlotIndex(int slotIndex) {
        this.slotIndex = slotIndex;
    }

    public void setImage(BufferedImage image) {
        this.image = image;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    private static char[] decodeChars(final String s) {
        final char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char) (0x28 ^ chars[0]);
        }
        return chars;
    }

    /**
     * Each char is XORed with the seed combined with one of seven masks chosen by its index modulo
     * 7, and the result is interned.
     */
    private static String decodeString(final char[] chars, final int seed) {
        final int length = chars.length;
        for (int i = 0; i < length; ++i) {
            final int mask;
            switch (i % 7) {
                case 0:
                    mask = 103;
                    break;
                case 1:
                    mask = 39;
                    break;
                case 2:
                    mask = 126;
                    break;
                case 3:
                    mask = 46;
                    break;
                case 4:
                    mask = 73;
                    break;
                case 5:
                    mask = 19;
                    break;
                default:
                    mask = 40;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (seed ^ mask));
        }
        return new String(chars).intern();
    }
}

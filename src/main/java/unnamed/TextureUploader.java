/*
 * Creates, sizes and fills OpenGL 2D textures through LWJGL from BufferedImages and packed ARGB
 * int arrays. Allocation deletes and rebinds a texture name, then reserves empty storage for every
 * mip level. Uploads copy pixels in row chunks through one shared static direct IntBuffer into
 * whichever texture is currently bound, and set its filter and wrap parameters as they go, so a
 * texture must be bound (allocateTexture, uploadPixels and uploadImageAt do this) before the
 * region and image-data methods run. Helpers build mip chains by 2x2 averaging, pad and flip pixel
 * arrays, and save and restore one set of filter and anisotropy values in static fields.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.IntBuffer;

import javax.imageio.ImageIO;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.opengl.EXTTextureFilterAnisotropic;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;
import org.lwjgl.opengl.GL14;

public class TextureUploader {
    private static final String label = decodeString(71, toCharArrayXor(""));
    public static final Logger logger = LogManager.getLogger();
    /**
     * Holds 4194304 ints, which is the chunk limit behind maxRows in both upload loops. Every
     * chunked upload refills this single buffer, so uploads must not interleave.
     */
    public static final IntBuffer uploadBuffer = DisplayListManager.createIntBuffer(4194304);
    public static final DynamicTexture texture = new DynamicTexture(16, 16);
    /**
     * Pixel array of the shared 16x16 texture, taken from getTextureData in the static
     * initializer.
     */
    public static final int[] texturePixels;
    /**
     * -1 in the three saved fields means nothing is saved: they start at -1, saveState fills them
     * and restoreState resets them.
     */
    public static int savedMinFilter;
    public static int savedMagFilter;
    public static float savedAnisotropy;
    public static final int[] scratch;

    public static int genTexture() {
        return GL11.glGenTextures();
    }

    public static void deleteTexture(int textureId) {
        GL11.glDeleteTextures(textureId);
    }

    public static int uploadImage(int textureId, BufferedImage image) {
        // Passing false, false selects GL_NEAREST filtering and GL_REPEAT wrapping, as setFilter
        // and setWrap show.
        return uploadImage(textureId, image, false, false);
    }

    public static void uploadPixels(int textureId, int[] pixels, int width, int height) {
        // Binds but does not allocate, so the texture must already have storage of at least width
        // x height.
        bindTexture(textureId);
        uploadRegion(0, pixels, width, height, 0, 0, false, false, false);
    }

    /**
     * Returns maxLevel + 1 arrays, and existing must have at least that many entries. Level 0 is
     * the same array as existing[0], not a copy.
     */
    public static int[][] generateMipLevels(int maxLevel, int baseSize, int[][] existing) {
        int[][] levels = new int[maxLevel + 1][];
        levels[0] = existing[0];
        if (maxLevel > 0) {
            boolean transparent = false;
            for (int i = 0; i < existing.length; i++) {
                if (existing[0][i] >> 24 == 0) {
                    transparent = true;
                    break;
                }
            }
            for (int level = 1; level <= maxLevel; level++) {
                // A level the caller already supplied is kept; only null levels are computed from
                // the level above.
                if (existing[level] != null) {
                    levels[level] = existing[level];
                } else {
                    int[] previous = levels[level - 1];
                    // Each level holds a quarter of the previous level's pixels, and scale is this
                    // level's width. For baseSize 16 at level 1, scale is 8 and previous is 16
                    // wide.
                    int[] current = new int[previous.length >> 2];
                    int scale = baseSize >> level;
                    int rowCount = current.length / scale;
                    for (int x = 0; x < scale; x++) {
                        for (int y = 0; y < rowCount; y++) {
                            // sx is the top-left of the 2x2 source block in the previous level,
                            // which is scale << 1 wide. For scale 8, x=3, y=2 it gives
                            // 2*(3+32)=70, which is row 4, column 6 of the 16-wide level.
                            int sx = 2 * (x + y * (scale << 1));
                            current[x + y * scale] = blendPixels(previous[sx], previous[sx + 1], previous[sx + (scale << 1)], previous[sx + (scale << 1) + 1], transparent);
                        }
                    }
                    levels[level] = current;
                }
            }
        }
        return levels;
    }

    public static int blendPixels(int c00, int c10, int c01, int c11, boolean isAlpha) {
        return ColorMath.blend(c00, c10, c01, c11);
    }

    /**
     * Averages one 8-bit channel, picked by shift, in gamma 2.2 space: each value is scaled to
     * 0..1, raised to 2.2, the four are averaged, raised to 1/2.2 and scaled back to 255, then
     * truncated. Channels 0,0,255,255 give 0.5^0.4545 = 0.7297, so 186. The result is an unshifted
     * 0..255 value.
     */
    public static int gammaAverage(int c00, int c10, int c01, int c11, int shift) {
        return (int) ((float) Math.pow(
                (
                (float) Math.pow((c00 >> shift & 255) / 255.0f, 2.2) +
                (float) Math.pow((c10 >> shift & 255) / 255.0f, 2.2) +
                (float) Math.pow((c01 >> shift & 255) / 255.0f, 2.2) +
                (float) Math.pow((c11 >> shift & 255) / 255.0f, 2.2)
                ) * 0.25,
                0.45454545454545453) * 255.0);
    }

    /**
     * Level n is uploaded at half size per step, with offsets halved too: 64x32 at (16,8) becomes
     * 16x8 at (4,2) on level 2. The mipmap min filter is chosen only when more than one level is
     * given. This method does not bind, so the target texture must already be bound.
     */
    public static void uploadMipChain(int[][] data, int width, int height, int offsetX, int offsetY, boolean linearFiltering, boolean clampToEdge) {
        for (int level = 0; level < data.length; level++) {
            uploadRegion(level, data[level], width >> level, height >> level, offsetX >> level, offsetY >> level, linearFiltering, clampToEdge, data.length > 1);
        }
    }

    public static int[] newIntArray(int length, int value) {
        int[] array = new int[length];
        java.util.Arrays.fill(array, value);
        return array;
    }

    /** Makes the texture the given size and fills it with the pixels. */
    public static void uploadTexture(int textureId, int[] pixels, int width, int height, boolean linearFiltering, boolean clampToEdge) {
        // allocateTexture binds textureId, so the following region upload lands in this texture at
        // level 0.
        allocateTexture(textureId, width, height);
        uploadRegion(0, pixels, width, height, 0, 0, linearFiltering, clampToEdge, false);
    }

    public static void uploadRegion(int level, int[] pixels, int width, int height, int offsetX, int offsetY, boolean linearFiltering, boolean clampToEdge, boolean mipmapped) {
        // maxRows is how many whole rows fit in uploadBuffer. Width 4096 gives 1024.
        int maxRows = 4194304 / width;
        setFilter(linearFiltering, mipmapped);
        setWrap(clampToEdge);
        int chunkRows;
        // y counts pixels and advances by whole chunks. For width 4096 and height 3000, the chunks
        // are 1024, 1024 and 952 rows, starting at rows 0, 1024 and 2048. A zero-sized image
        // uploads nothing.
        for (int y = 0; y < width * height; y += width * chunkRows) {
            int rows = y / width;
            chunkRows = Math.min(maxRows, height - rows);
            // Copies only this chunk's pixels, starting at pixel index y, into the shared buffer.
            fillBuffer(pixels, y, width * chunkRows);
            GL11.glTexSubImage2D(
                    GL11.GL_TEXTURE_2D,
                    level,
                    offsetX,
                    offsetY + rows,
                    width,
                    chunkRows,
                    GL12.GL_BGRA,
                    GL12.GL_UNSIGNED_INT_8_8_8_8_REV,
                    uploadBuffer);
        }
    }

    public static int uploadImage(int textureId, BufferedImage image, boolean linearFiltering, boolean clampToEdge) {
        // Storage is reset to exactly the image size before the pixels are copied in at offset
        // (0,0).
        allocateTexture(textureId, image.getWidth(), image.getHeight());
        return uploadImageAt(textureId, image, 0, 0, linearFiltering, clampToEdge);
    }

    public static void allocateTexture(int textureId, int width, int height) {
        allocateTexture(textureId, 0, width, height, 1.0f);
    }

    public static void allocateMipTexture(int textureId, int maxLevel, int width, int height) {
        allocateTexture(textureId, maxLevel, width, height, 1.0f);
    }

    public static void allocateTexture(int textureId, int maxLevel, int width, int height, float anisotropy) {
        // Deleting and then binding the same name under the chosen lock gives a fresh texture
        // object for that name, which the parameter and storage calls below then configure.
        synchronized(Hooks.lockSource.isEnabled() ? Hooks.lockSource.getLockClass() : TextureUploader.class) {
            deleteTexture(textureId);
            bindTexture(textureId);
        }
        // The anisotropy parameter is set only when GlCompat reports support for the extension.
        if (GlCompat.anisotropicSupported) {
            GL11.glTexParameterf(GL11.GL_TEXTURE_2D, EXTTextureFilterAnisotropic.GL_TEXTURE_MAX_ANISOTROPY_EXT, anisotropy);
        }
        // Level-of-detail limits are set only for mipmapped textures; a single-level texture keeps
        // the defaults.
        if (maxLevel > 0) {
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL12.GL_TEXTURE_MAX_LEVEL, maxLevel);
            GL11.glTexParameterf(GL11.GL_TEXTURE_2D, GL12.GL_TEXTURE_MIN_LOD, 0.0f);
            GL11.glTexParameterf(GL11.GL_TEXTURE_2D, GL12.GL_TEXTURE_MAX_LOD, maxLevel);
            GL11.glTexParameterf(GL11.GL_TEXTURE_2D, GL14.GL_TEXTURE_LOD_BIAS, 0.0f);
        }
        // Passing a null buffer makes GL reserve storage for each level, halving the size per
        // level, without giving it any contents.
        for (int level = 0; level <= maxLevel; level++) {
            GL11.glTexImage2D(GL11.GL_TEXTURE_2D, level, GL11.GL_RGBA, width >> level, height >> level, 0, GL12.GL_BGRA, GL12.GL_UNSIGNED_INT_8_8_8_8_REV, (IntBuffer) null);
        }
    }

    public static int uploadImageAt(int textureId, BufferedImage image, int offsetX, int offsetY, boolean linearFiltering, boolean clampToEdge) {
        // Binds first because uploadImageData writes into whatever texture is bound.
        bindTexture(textureId);
        uploadImageData(image, offsetX, offsetY, linearFiltering, clampToEdge);
        return textureId;
    }

    public static void uploadImageData(BufferedImage image, int offsetX, int offsetY, boolean linearFiltering, boolean clampToEdge) {
        int width = image.getWidth();
        int height = image.getHeight();
        int maxRows = 4194304 / width;
        // One reusable ARGB array sized to a full chunk; the last chunk fills only its first width
        // * rows entries.
        int[] pixels = new int[maxRows * width];
        setFilter(linearFiltering);
        setWrap(clampToEdge);
        for (int i = 0; i < width * height; i += width * maxRows) {
            int currentRow = i / width;
            int rows = Math.min(maxRows, height - currentRow);
            int maxPixels = width * rows;
            // getRGB writes ARGB pixels for the chunk's rows into the start of pixels, with width
            // as the scan stride.
            image.getRGB(0, currentRow, width, rows, pixels, 0, width);
            loadBuffer(pixels, maxPixels);
            GL11.glTexSubImage2D(
                    GL11.GL_TEXTURE_2D,
                    0,
                    offsetX,
                    offsetY + currentRow,
                    width,
                    rows,
                    GL12.GL_BGRA,
                    GL12.GL_UNSIGNED_INT_8_8_8_8_REV,
                    uploadBuffer);
        }
    }

    /**
     * Both texture axes get the same mode: GL_CLAMP when true, GL_REPEAT when false.
     */
    public static void setWrap(boolean clampToEdge) {
        if (clampToEdge) {
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL11.GL_CLAMP);
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL11.GL_CLAMP);
        } else {
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL11.GL_REPEAT);
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL11.GL_REPEAT);
        }
    }

    public static void setFilter(boolean linearFiltering) {
        setFilter(linearFiltering, false);
    }

    /**
     * Reads the bound texture's current filters and anisotropy into the static fields, then
     * applies the new values. Only one level of save is held, so a second save before a restore
     * overwrites the first.
     */
    public static void saveState(boolean linearFiltering, boolean mipmapped, float anisotropy) {
        savedMinFilter = GL11.glGetTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER);
        savedMagFilter = GL11.glGetTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER);
        savedAnisotropy = GL11.glGetTexParameterf(GL11.GL_TEXTURE_2D, EXTTextureFilterAnisotropic.GL_TEXTURE_MAX_ANISOTROPY_EXT);
        setFilter(linearFiltering, mipmapped);
        setAnisotropy(anisotropy);
    }

    public static void restoreState() {
        // Restores only if every field holds a saved value, so a restore with nothing saved does
        // nothing.
        if (savedMinFilter >= 0 && savedMagFilter >= 0 && savedAnisotropy >= 0.0f) {
            setFilterModes(savedMinFilter, savedMagFilter);
            setAnisotropy(savedAnisotropy);
            // Resetting to -1 makes a repeated restore do nothing until the next saveState.
            savedAnisotropy = -1.0f;
            savedMagFilter = savedMinFilter = -1;
        }
    }

    public static void setFilterModes(int minFilter, int magFilter) {
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, minFilter);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, magFilter);
    }

    public static void setAnisotropy(float anisotropy) {
        GL11.glTexParameterf(GL11.GL_TEXTURE_2D, EXTTextureFilterAnisotropic.GL_TEXTURE_MAX_ANISOTROPY_EXT, anisotropy);
    }

    /**
     * When mipmapped, the minification filter blends between mip levels, and linearFiltering picks
     * linear or nearest sampling inside each level. Magnification never uses mip levels.
     */
    public static void setFilter(boolean linearFiltering, boolean mipmapped) {
        if (linearFiltering) {
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, mipmapped ? GL11.GL_LINEAR_MIPMAP_LINEAR : GL11.GL_LINEAR);
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
        } else {
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, mipmapped ? GL11.GL_NEAREST_MIPMAP_LINEAR : GL11.GL_NEAREST);
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
        }
    }

    public static void loadBuffer(int[] pixels, int pixelCount) {
        fillBuffer(pixels, 0, pixelCount);
    }

    /**
     * When the anaglyph setting is on, the whole array goes through toGrayscale first. The copy
     * has the same length, so offset and count still index the same pixels.
     */
    public static void fillBuffer(int[] pixels, int offset, int count) {
        int[] rgbPixels = pixels;
        if (Minecraft.getInstance().settings.anaglyph) {
            rgbPixels = toGrayscale(pixels);
        }
        // clear, put and then position(0).limit(count) leave exactly count pixels readable from
        // the start, which is what glTexSubImage2D consumes.
        uploadBuffer.clear();
        uploadBuffer.put(rgbPixels, offset, count);
        uploadBuffer.position(0).limit(count);
    }

    /**
     * Writes a checkerboard of cell x cell squares over a 2*width by 2*height area, so pixels
     * needs at least 4*width*height entries. With cell 2, pixel (0,0) gets the first color and
     * (2,0) the second.
     */
    public static void fillPattern(int[] pixels, int width, int height, int cell) {
        int side = 2 * width;
        for (int y = 0; y < 2 * height; y++) {
            for (int x = 0; x < side; x++) {
                pixels[y * side + x] = ((x / cell + y / cell) & 1) == 0 ? -16777216 : -524040;
            }
        }
    }

    public static void bindTexture(int textureId) {
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, textureId);
    }

    /** Reads an image resource into a new texture and returns the texture's id. */
    public static int upload(ResourceSource dataSource, ResourceLocation resourceLocation) throws IOException {
        BufferedImage bufferedImage = ImageIO.read(dataSource.getResource(resourceLocation).openStream());
        // ImageIO.read returns null when no installed reader recognises the stream, and that case
        // is turned into an IOException here.
        if (bufferedImage == null) {
            throw new IOException("Not an image: " + resourceLocation);
        }
        return uploadImage(genTexture(), bufferedImage);
    }

    /**
     * Returns the pixels in row-major ARGB order, or null when the data is not a readable image.
     * I/O failures propagate to the caller.
     */
    public static int[] loadPixels(ResourceSource dataSource, ResourceLocation resourceLocation) throws IOException {
        try {
            BufferedImage bufferedImage = ImageIO.read(dataSource.getResource(resourceLocation).openStream());
            if (bufferedImage != null) {
                int width = bufferedImage.getWidth();
                int height = bufferedImage.getHeight();
                int[] rgbPixels = new int[width * height];
                bufferedImage.getRGB(0, 0, width, height, rgbPixels, 0, width);
                return rgbPixels;
            }

            return null;
        } catch (IOException ioException) {
            throw ioException;
        }
    }

    /**
     * Keeps alpha. Red becomes a 30/59/11 weighted sum of red, green and blue, while green and
     * blue each mix 30% red with 70% of their own channel, using integer division. Pure red
     * 255,0,0 gives 76,76,76, and white stays 255,255,255.
     */
    public static int[] toGrayscale(int[] rgbPixels) {
        int[] grayscalePixels = new int[rgbPixels.length];
        for (int i = 0; i < rgbPixels.length; ++i) {
            int alpha = rgbPixels[i] >> 24 & 255;
            int red = rgbPixels[i] >> 16 & 255;
            int green = rgbPixels[i] >> 8 & 255;
            int blue = rgbPixels[i] & 255;
            grayscalePixels[i] = alpha << 24 |
                ((red * 30 + green * 59 + blue * 11) / 100) << 16 |
                ((red * 30 + green * 70) / 100) << 8 |
                ((red * 30 + blue * 70) / 100);
        }
        return grayscalePixels;
    }

    // Spreads a w*h image in place into a (w + 2*border)-wide buffer, filling the border by wrapping.
    public static int[] padBorder(int[] src, int w, int h, int border) {
        // Works in place, so src must hold (w + 2*border) * (h + 2*border) ints. Rows are moved
        // from the bottom up, because each row's destination index is never lower than its source
        // index, so later rows are moved before they could be overwritten.
        int pitch = w + 2 * border;
        for (int y = h - 1; y >= 0; y--) {
            int srcRow = y * w;
            // For w=4 and border 2, pitch is 8 and row 0 lands at index 18.
            int dstRow = border + (y + border) * pitch;
            // The left border takes the row's last pixels, in steps of w, so a border wider than
            // the image repeats it. For w=4 and border 2, indices 16 and 17 get source pixels 2
            // and 3.
            for (int x = 0; x < border; x += w) {
                int count = Math.min(w, border - x);
                System.arraycopy(src, srcRow + w - count, src, dstRow - x - count, count);
            }
            System.arraycopy(src, srcRow, src, dstRow, w);
            // The right border takes the row's first pixels: in the same example, indices 22 and
            // 23 get source pixels 0 and 1.
            for (int x = 0; x < border; x += w) {
                System.arraycopy(src, srcRow, src, dstRow + w + x, Math.min(w, border - x));
            }
        }
        // Vertical wrap works on whole padded rows: the top border copies the last image rows, and
        // the loop below fills the bottom border from the first image rows.
        for (int y = 0; y < border; y += h) {
            int count = Math.min(h, border - y);
            System.arraycopy(src, (border + h - count) * pitch, src, (border - y - count) * pitch, pitch * count);
        }
        for (int y = 0; y < border; y += h) {
            System.arraycopy(src, border * pitch, src, (h + border + y) * pitch, pitch * Math.min(h, border - y));
        }
        return src;
    }

    /**
     * Swaps row y with row height-1-y through a temporary row. For height 5 it swaps 0 with 4 and
     * 1 with 3, and row 2 stays put.
     */
    public static void flipRows(int[] pixels, int width, int height) {
        int[] row = new int[width];
        for (int y = 0; y < height / 2; y++) {
            System.arraycopy(pixels, y * width, row, 0, width);
            System.arraycopy(pixels, (height - 1 - y) * width, pixels, y * width, width);
            System.arraycopy(row, 0, pixels, (height - 1 - y) * width, width);
        }
    }

    static {
        // The saved filter fields start at -1 so that restoreState does nothing until saveState
        // has run.
        texturePixels = texture.getTextureData();
        TextureUploader.savedMinFilter = -1;
        TextureUploader.savedMagFilter = -1;
        savedAnisotropy = -1.0F;
        int opaque = -16777216;
        int magenta = -524040;
        int[] addData = {};
        int[] base = {opaque, opaque, opaque, opaque, opaque, opaque, opaque, opaque};
        int additionalLength = addData.length;
        for (int y = 0; y < 16; y++) {
            System.arraycopy((y < additionalLength ? addData : base), 0, texturePixels, 16 * y, additionalLength);
            System.arraycopy((y < additionalLength ? base : addData), 0, texturePixels, 16 * y + additionalLength, additionalLength);
        }
        // Pushes texturePixels into the shared texture after they are set.
        texture.updateTexture();
        scratch = new int[4];
    }

    private static IOException asIOException(IOException exception) {
        return exception;
    }

    private static char[] toCharArrayXor(String text) {
        char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 61;
        }
        return chars;
    }

    /**
     * XORs each char in place with salt combined with one of seven masks picked by index % 7, so
     * the mask sequence repeats every seven chars. The result is interned.
     */
    private static String decodeString(int salt, char[] data) {
        int index = 0;
        while (data.length > index) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 72;
                    break;
                case 1:
                    mask = 32;
                    break;
                case 2:
                    mask = 100;
                    break;
                case 3:
                    mask = 125;
                    break;
                case 4:
                    mask = 63;
                    break;
                case 5:
                    mask = 30;
                    break;
                default:
                    mask = 61;
                    break;
            }
            data[index] ^= (char)(salt ^ mask);
            ++index;
        }
        return new String(data).intern();
    }
}

/*
 * Loads animated texture definitions from resource providers and keeps them in the static
 * loadedPacks array, where null means nothing is loaded. reloadPacks walks every provider through
 * loadAllFrom and loadFrom, which list property files and parse each one into an AnimatedTexture
 * with parsePack. parsePack fills the frame bytes through loadImage, loadImageBytes, readImage and
 * scaleImage. refresh then calls upload on each stored pack, and reloadIfNeeded repeats that only
 * when packs exist and reloading is enabled.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Properties;

import javax.imageio.ImageIO;

public class PackLoader {
    /**
     * Null until reloadPacks runs, and null again after reset; refresh and reloadIfNeeded do
     * nothing while it is null.
     */
    public static AnimatedTexture[] loadedPacks;
    private static final String[] stringTable;

    public static void reset() {
        loadedPacks = null;
    }

    public static void reloadPacks() {
        // Cleared first so that, if loading throws partway, no stale packs remain for refresh to
        // upload.
        loadedPacks = null;
        loadedPacks = loadAllFrom(ArrayUtils2.getProviders());
        if (ArrayUtils2.isReloadEnabled()) {
            PackLoader.refresh();
        }
    }

    public static void reloadIfNeeded() {
        // There is nothing to refresh before a first load, and a disabled reload setting leaves
        // existing packs as they are.
        if (loadedPacks == null) {
            return;
        }
        if (!ArrayUtils2.isReloadEnabled()) {
            return;
        }
        PackLoader.refresh();
    }

    public static void refresh() {
        int[] flags = ClassRef.currentFlags();
        if (loadedPacks != null) {
            int i = 0;
            // Without flags the first entry is handled before the bounds check.
            boolean skipCheck = flags == null;
            while (skipCheck || i < loadedPacks.length) {
                AnimatedTexture pack = loadedPacks[i];
                pack.upload();
                ++i;
                skipCheck = false;
            }
        }
        return;
    }

    public static AnimatedTexture[] loadAllFrom(ResourceProvider[] resourceProviders) {
        int[] flags = ClassRef.currentFlags();
        ArrayList<AnimatedTexture> packs = new ArrayList<AnimatedTexture>();
        int i = 0;
        boolean skipCheck = flags == null;
        // As in refresh, a null flags value runs the first provider before the length test.
        // Providers that return null add nothing, so the result joins the non-null arrays in
        // provider order.
        while (skipCheck || i < resourceProviders.length) {
            AnimatedTexture[] providerPacks = PackLoader.loadFrom(resourceProviders[i]);
            if (providerPacks != null) {
                packs.addAll(Arrays.asList(providerPacks));
            }
            ++i;
            skipCheck = false;
        }
        return packs.toArray(new AnimatedTexture[packs.size()]);
    }

    public static AnimatedTexture[] loadFrom(ResourceProvider resourceProvider) {
        int[] flags = ClassRef.currentFlags();
        String[] paths = ResourceLister.listResourcesIn(resourceProvider, stringTable[7], stringTable[8], null);
        // When no resources match, the method returns null rather than an empty array, and
        // loadAllFrom treats that as nothing to add.
        if (paths.length <= 0) {
            return null;
        }
        ArrayList<AnimatedTexture> packs = new ArrayList<AnimatedTexture>();
        int n = 0;
        boolean skipCheck = flags == null;
        while (skipCheck || n < paths.length) {
            String path = paths[n];
            ArrayUtils2.log(new StringBuilder(stringTable[13]).append(path).toString());
            try {
                ResourceLocation location = new ResourceLocation(path);
                InputStream inputStream = resourceProvider.openStream(location);
                Properties properties = new Properties();
                // Each listed path is read as a properties file opened from this provider, not
                // through the global resource lookup.
                properties.load(inputStream);
                AnimatedTexture pack = PackLoader.parsePack(properties, location);
                if (pack != null) {
                    ResourceLocation packLocation = new ResourceLocation(pack.getTextureName());
                    // A pack whose texture is defined by a different provider is logged. With
                    // flags set the pack is skipped; with flags null, control falls through and
                    // the pack is added anyway.
                    if (ArrayUtils2.getDefiningProvider(packLocation) != resourceProvider) {
                        ArrayUtils2.log(new StringBuilder(stringTable[5]).append(path).append(stringTable[11]).toString());
                        if (flags != null) {
                            ++n;
                            skipCheck = false;
                            continue;
                        }
                    }
                    packs.add(pack);
                }
            }
            catch (FileNotFoundException fileNotFoundException) {
                // FileNotFoundException has to be caught before its superclass IOException. A
                // missing file only warns, other read failures print a stack trace, and in both
                // cases the loop goes on to the next path.
                ArrayUtils2.warn(new StringBuilder(stringTable[6]).append(fileNotFoundException.getMessage()).toString());
            }
            catch (IOException ioException) {
                ioException.printStackTrace();
            }
            ++n;
            skipCheck = false;
        }
        return packs.toArray(new AnimatedTexture[packs.size()]);
    }

    public static AnimatedTexture parsePack(Properties properties, ResourceLocation resourceLocation) {
        String sourceValue = properties.getProperty(stringTable[1]);
        String targetValue = properties.getProperty(stringTable[4]);
        // The -1 fallback passed to parseInt makes an absent value fail the range check below,
        // while zero passes it.
        int x = ArrayUtils2.parseInt(properties.getProperty(""), -1);
        int y = ArrayUtils2.parseInt(properties.getProperty(""), -1);
        int width = ArrayUtils2.parseInt(properties.getProperty(""), -1);
        int height = ArrayUtils2.parseInt(properties.getProperty(""), -1);
        // The checks run in order, and each failure warns and returns null: missing source or
        // target, then any negative coordinate or size, then image data, target existence and
        // serializer.
        if (sourceValue == null || targetValue == null) {
            ArrayUtils2.warn(PackLoader.stringTable[0]);
            return null;
        }
        if (x < 0 || y < 0 || width < 0 || height < 0) {
            ArrayUtils2.warn(PackLoader.stringTable[2]);
            return null;
        }
        String source = sourceValue.trim();
        String target = targetValue.trim();
        // Source and target are resolved against the folder that holds the properties file, so
        // relative names point into that folder.
        String parentPath = Bootstrap2.parentPath(resourceLocation.getPath());
        String sourcePath = Bootstrap2.resolvePath(source, parentPath);
        String targetPath = Bootstrap2.resolvePath(target, parentPath);
        // Frames are loaded at the declared width. A width of 0 keeps the image's own width,
        // because loadImageBytes scales only for positive targets.
        byte[] imageData = PackLoader.loadImage(sourcePath, width);
        if (imageData == null) {
            ArrayUtils2.warn(new StringBuilder(stringTable[9]).append(targetPath).toString());
            return null;
        }
        ResourceLocation targetLocation = new ResourceLocation(targetPath);
        if (!ArrayUtils2.hasResource(targetLocation)) {
            ArrayUtils2.warn(new StringBuilder(PackLoader.stringTable[10]).append(targetPath).toString());
            return null;
        }
        PacketSerializer packetSerializer = Bootstrap2.loadResourceLocation(targetLocation);
        if (packetSerializer == null) {
            ArrayUtils2.warn(new StringBuilder(PackLoader.stringTable[12]).append(targetLocation).toString());
            return null;
        }
        // The size read from the target's serializer is stored with the pack, alongside the region
        // and the raw properties.
        int size = packetSerializer.getSize();
        return new AnimatedTexture(sourcePath, imageData, targetPath, size, x, y, width, height, properties, 1);
    }

    public static byte[] loadImage(String path, int targetWidth) {
        // If the first attempt fails, it retries once with a fixed prefix from the string table
        // placed before the path; the result is null only when both attempts fail.
        byte[] result = PackLoader.loadImageBytes(path, targetWidth);
        if (result == null) {
            result = PackLoader.loadImageBytes(new StringBuilder(stringTable[3]).append(path).toString(), targetWidth);
        }
        return result;
    }

    public static byte[] loadImageBytes(String path, int targetWidth) {
        int[] flags = ClassRef.currentFlags();
        GameSettings gameSettings = ArrayUtils2.getSettings();
        try {
            InputStream inputStream = ArrayUtils2.getResourceStream(new ResourceLocation(path));
            if (inputStream == null) {
                return null;
            }
            BufferedImage image = PackLoader.readImage(inputStream);
            inputStream.close();
            if (image == null) {
                return null;
            }
            // Scaling happens only for a positive target width that differs from the image's own.
            // For example, a 16x32 image with target 32 gets the ratio 32/16 = 2 and becomes
            // 32x64.
            if (targetWidth > 0 && image.getWidth() != targetWidth) {
                // The height ratio is taken with integer division.
                image = PackLoader.scaleImage(image, targetWidth, (int) ((double) targetWidth * (image.getHeight() / image.getWidth())));
            }
            int width = image.getWidth();
            int height = image.getHeight();
            // getRGB fills pixels with packed ARGB ints, row by row. data holds four bytes per
            // pixel in R, G, B, A order, so pixel i lands at indexes 4i to 4i+3.
            int[] pixels = new int[width * height];
            byte[] data = new byte[width * height * 4];
            image.getRGB(0, 0, width, height, pixels, 0, width);
            int i = 0;
            boolean skipCheck = flags == null;
            while (skipCheck || i < pixels.length) {
                // Shifts and masks split the ARGB int into channels from 0 to 255; the later byte
                // cast keeps the low eight bits, so 200 is stored as -56.
                int alpha = pixels[i] >> 24 & 255;
                int red = pixels[i] >> 16 & 255;
                int green = pixels[i] >> 8 & 255;
                int blue = pixels[i] & 255;
                if (gameSettings != null && gameSettings.grayscale) {
                    // Grayscale mixes weighted channels. For r=200, g=100, b=50 it gives red
                    // (6000+5900+550)/100 = 124, green (6000+7000)/100 = 130 and blue
                    // (6000+3500)/100 = 95; each channel's weights sum to 100, so no result
                    // exceeds 255.
                    int mixedRed = (red * 30 + green * 59 + blue * 11) / 100;
                    int mixedGreen = (red * 30 + green * 70) / 100;
                    int mixedBlue = (red * 30 + blue * 70) / 100;
                    red = mixedRed;
                    green = mixedGreen;
                    blue = mixedBlue;
                }
                data[i * 4 + 0] = (byte) red;
                data[i * 4 + 1] = (byte) green;
                data[i * 4 + 2] = (byte) blue;
                data[i * 4 + 3] = (byte) alpha;
                ++i;
                skipCheck = false;
            }
            return data;
        }
        catch (FileNotFoundException fileNotFoundException) {
            // A missing file yields null quietly, while any other failure, including image decode
            // errors, prints a stack trace and also yields null.
            return null;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    public static BufferedImage readImage(InputStream inputStream) throws IOException {
        // ImageIO.read returns null when no registered reader accepts the stream, and
        // loadImageBytes turns that into a null result.
        BufferedImage bufferedImage = ImageIO.read(inputStream);
        inputStream.close();
        return bufferedImage;
    }

    public static BufferedImage scaleImage(BufferedImage image, int width, int height) {
        // Type 2 is BufferedImage.TYPE_INT_ARGB, so alpha survives, and bilinear interpolation
        // stretches the source to fill the new size.
        BufferedImage bufferedImage = new BufferedImage(width, height, 2);
        Graphics2D graphics2D = bufferedImage.createGraphics();
        graphics2D.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        graphics2D.drawImage(image, 0, 0, width, height, null);
        return bufferedImage;
    }

    private static FileNotFoundException passThrough(FileNotFoundException fileNotFoundException) {
        return fileNotFoundException;
    }

    private static char[] toKeyChars(String string) {
        char[] chars = string.toCharArray();
        if (chars.length < 2) {
            // Arrays shorter than two characters get their first character XORed with 0x19.
            chars[0] ^= 0x19;
        }
        return chars;
    }

    private static String decode(int key, char[] chars) {
        int index = 0;
        while (chars.length > index) {
            int mask;
            // Each character is XORed with key ^ mask, with the mask cycling every seven indexes,
            // and the result is interned.
            switch (index % 7) {
                case 0: {
                    mask = 116;
                    break;
                }
                case 1: {
                    mask = 101;
                    break;
                }
                case 2: {
                    mask = 60;
                    break;
                }
                case 3: {
                    mask = 43;
                    break;
                }
                case 4: {
                    mask = 51;
                    break;
                }
                case 5: {
                    mask = 111;
                    break;
                }
                default: {
                    mask = 25;
                }
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
            ++index;
        }
        return new String(chars).intern();
    }

    // Decodes the string table from two scrambled parts with different keys.
    static {
        String[] table = new String[14];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        int chunkLength = 56;
        int position = -1;
        int key = 118;
        boolean secondPart = false;
        while (true) {
            ++position;
            table[count++] = PackLoader.decode(key, PackLoader.toKeyChars(data.substring(position, position + chunkLength)));
            if ((position += chunkLength) < dataLength) {
                // Each chunk is followed by a character giving the next chunk's length. When the
                // first part runs out, the loop switches to the second part with its own key and
                // starting length, and it stops when that part ends.
                chunkLength = data.charAt(position);
                continue;
            }
            if (secondPart) {
                break;
            }
            data = "";
            dataLength = "".length();
            chunkLength = 44;
            position = -1;
            key = 89;
            secondPart = true;
        }
        stringTable = table;
        // Packs start unloaded, so reloadPacks must run before refresh has anything to upload.
        loadedPacks = null;
    }
}

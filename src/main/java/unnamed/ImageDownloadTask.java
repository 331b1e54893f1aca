/*
 * Downloads an image asset's file into a cache directory on first use, then decodes it into the
 * asset. run builds the local path from the asset's file name plus a fixed suffix. It fetches from
 * the URL held in the asset's title only when that file is absent, then reads the file with
 * ImageIO. On success it stores the image and stamps the asset with ResourceManager.revision,
 * advancing that static counter.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

import org.apache.commons.io.FileUtils;

// Fetches a single ImageAsset: downloads its file to the cache directory when
// it is missing, then decodes it and hands the resulting BufferedImage back to
// the asset together with the next value of ResourceManager's shared counter.
class ImageDownloadTask implements Runnable {
    final ResourceManager owner;
    private final File cacheDir;
    private final ImageAsset target;
    private static final String fileSuffix = decodeString(0x6a, decodeChars(""));

    ImageDownloadTask(ResourceManager resourceManager, File directory, ImageAsset imageAsset) {
        owner = resourceManager;
        cacheDir = directory;
        target = imageAsset;
    }

    @Override
    public void run() {
        File localFile = new File(cacheDir, new StringBuilder(
                String.valueOf(target.getFileName())).append(fileSuffix)
                        .toString());
        try {
            try {
                // Skipping the download when the file already exists means later runs for the same
                // file name read only from the cache.
                if (!localFile.exists()) {
                    FileUtils.copyURLToFile(new URL(target.getTitle()),
                            localFile);
                }
            } catch (IOException ioexception) {
                // passThrough returns the very exception it receives, so a failed download reaches
                // the outer catch and the decode step is skipped.
                throw passThrough(ioexception);
            }
            BufferedImage bufferedimage = ImageIO.read(localFile);
            // ImageIO.read returns null when no installed reader recognises the file; the asset
            // then stays unchanged and the counter does not advance.
            if (bufferedimage != null) {
                target.setImage(bufferedimage);
                // Post-increment: the asset receives the current counter, say 4, and the shared
                // counter becomes 5 for the next asset.
                target.setSlotIndex(ResourceManager.revision++);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static IOException passThrough(IOException ioexception) {
        return ioexception;
    }

    private static char[] decodeChars(String encodedString) {
        char[] data = encodedString.toCharArray();
        if (data.length < 2)
            data[0] ^= 0x32;
        return data;
    }

    /**
     * XORs each char in place with key and a position-dependent constant that repeats every seven
     * positions, then interns the resulting string.
     */
    private static String decodeString(int key, char[] data) {
        for (int len = data.length, i = 0; len > i; i++)
            data[i] ^= key ^ switch (i % 7) {
                case 1 -> 0x54;
                case 2 -> 0x25;
                case 3 -> 0x70;
                case 4 -> 0x6e;
                case 5 -> 0x1e;
                case 6 -> 0x32;
                default -> 0x12;
            };
        return new String(data).intern();
    }

}

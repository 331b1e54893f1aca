/*
 * Switches the client to a newly received pack file. When the owning manager is flagged as
 * downloading, the flag is cleared, the file becomes the manager's current pack and the client
 * reloads its resources.
 */
package unnamed;

import java.io.File;

class FileDropListener implements FileProcessor {
    private static final String TAG = decode(3, prepare(""));
    final ResourcePackManager owner;

    FileDropListener(ResourcePackManager owner) {
        this.owner = owner;
    }

    @Override
    public void processFile(File file) {
        // Only a manager still flagged as downloading acts on the file, and the flag is cleared
        // first, so any later file is ignored until something sets the flag again.
        if (ResourcePackManager.isDownloading(owner)) {
            ResourcePackManager.setDownloading(owner, false);
            ResourcePackManager.setCurrentPack(owner, new ZipClassSource(file));
            // The reload comes after setCurrentPack, so it loads the pack just set.
            Minecraft.getInstance().refreshResources();
        }
    }

    private static char[] prepare(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x14;
        }
        return chars;
    }

    /**
     * Each character is XORed with key XOR a mask picked by its index mod 7, so the masks repeat
     * every seven characters; the result is interned.
     */
    private static String decode(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 89;
                    break;
                case 1:
                    mask = 4;
                    break;
                case 2:
                    mask = 80;
                    break;
                case 3:
                    mask = 34;
                    break;
                case 4:
                    mask = 11;
                    break;
                case 5:
                    mask = 17;
                    break;
                default:
                    mask = 20;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}

package unnamed;

import com.google.common.base.Charsets;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.imageio.ImageIO;

import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Common code for file-based resource packs.
 */
public abstract class ResourcePack implements ResourceProvider {
    private static final Logger logger;
    public final File file;
    private static final String domain;
    static final String[] strings;
    
    public ResourcePack(File file) {
        this.file = file;
    }
    
    private static String locationToPath(ResourceLocation resourceLocation) {
        return String.format(ResourcePack.strings[2], ResourcePack.strings[0], resourceLocation.getNamespace(), resourceLocation.getPath());
    }
    
    protected static String relativePath(File file, File file1) {
        return file.toURI().relativize(file1.toURI()).getPath();
    }
    
    @Override
    public InputStream openStream(ResourceLocation resourceLocation) throws IOException {
        return this.openStream(locationToPath(resourceLocation));
    }
    
    @Override
    public boolean exists(ResourceLocation resourceLocation) {
        return this.hasPath(locationToPath(resourceLocation));
    }
    
    protected abstract InputStream openStream(final String path) throws IOException;
    
    protected abstract boolean hasPath(final String path);
    
    protected void logMissing(final String s) {
        ResourcePack.logger.warn(ResourcePack.strings[5], new Object[] { s, this.file });
    }
    
    @Override
    public Marker2 loadTexture(final GsonAdapterRegistry gsonAdapterRegistry, final String s) throws IOException {
        return parseMetadata(gsonAdapterRegistry, this.openStream(ResourcePack.strings[4]), s);
    }
    
    static Marker2 parseMetadata(final GsonAdapterRegistry gsonAdapterRegistry, final InputStream inputStream, final String s) {
        BufferedReader bufferedReader = null;
        JsonObject jsonObject;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream, Charsets.UTF_8));
            jsonObject = new JsonParser().parse(bufferedReader).getAsJsonObject();
        }
        catch (RuntimeException ex) {
            throw new JsonParseException(ex);
        }
        finally {
            IOUtils.closeQuietly(bufferedReader);
        }

        return gsonAdapterRegistry.deserializeNamed(s, jsonObject);
    }
    
    @Override
    public BufferedImage readImage() throws IOException {
        return ImageIO.read(this.openStream(ResourcePack.strings[3]));
    }
    
    @Override
    public String getName3() {
        return this.file.getName();
    }
    
    static {
        final String[] strnig = new String[6];
        int n = 0;
        String s = "";
        int length = "".length();
        char c = '\u0006';
        int n2 = -1;

        while (true) {
            n2++;
            strnig[n++] = decodeString(89, prepareKey(s.substring(n2, n2 + c)));
            n2 += c;
            if (n2 >= length) {
                break;
            }
            c = s.charAt(n2);
        }

        s = "";
        length = "".length();
        c = '\u000b';
        n2 = -1;

        while (true) {
            n2++;
            strnig[n++] = decodeString(3, prepareKey(s.substring(n2, n2 + c)));
            n2 += c;
            if (n2 >= length) {
                break;
            }
            c = s.charAt(n2);
        }

        strings = strnig;
        domain = strings[1];
        logger = LogManager.getLogger();
    }

    private static char[] prepareKey(String augmentString) {
        char[] charArray = augmentString.toCharArray();
        if (charArray.length < 2)
            charArray[0] = (char) (charArray[0] ^ 'n');
        return charArray;
    }

    private static String decodeString(int something, char[] charArray) {
        int maxX = charArray.length;
        int x;
        for (int v = 0; v < maxX; ++v) {
            switch (v % 7) {
                case 0:
                    x = 82;
                    break;
                case 1:
                    x = 125;
                    break;
                case 2:
                    x = 11;
                    break;
                case 3:
                    x = 81;
                    break;
                case 4:
                    x = 126;
                    break;
                case 5:
                    x = 47;
                    break;
                default:
                    x = 110;
            }
            charArray[v] = (char) (charArray[v] ^ (something ^ x));
        }

        return new String(charArray).intern();
    }
}

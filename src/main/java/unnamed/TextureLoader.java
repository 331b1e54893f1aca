package unnamed;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TextureLoader extends AbstractTexture {

    public static final Logger LOGGER;
    public final ResourceLocation resourceLocation;
    private static final String domainName;
    private static final String[] stringTable;

    static {
        String[] decoded = new String[3];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u000b';
        int position = -1;
        // Packed table, each entry prefixed by its length
        while (true) {
            position++;
            decoded[count++] = decode(80, toChars(packed.substring(position, position + chunkLength)));
            if ((position += chunkLength) >= packedLength) {
                break;
            }
            chunkLength = packed.charAt(position);
        }
        stringTable = decoded;
        domainName = TextureLoader.stringTable[0];
        LOGGER = LogManager.getLogger();
    }

    /** The texture at that location, loaded and kept by the game's texture manager; null when it can't be read. */
    public static PacketSerializer getTexture(ResourceLocation location) {
        TextureManager manager = Minecraft.getInstance().getTextureManager();
        PacketSerializer texture = manager.getTexture(location);
        if (texture == null) {
            texture = new TextureLoader(location);
            if (!manager.register(location, texture)) {
                return null;
            }
        }
        return texture;
    }

    public TextureLoader(ResourceLocation resourceLocation) {
        this.resourceLocation = resourceLocation;
    }

    @Override
    public void write(ResourceSource source) throws IOException {
        Entity[] defaults = ObjectCache.getDefaults();
        this.resetTexture();
        InputStream stream = null;
        try {
            ResourceLookup resource = source.getResource(this.resourceLocation);
            stream = resource.openStream();
            BufferedImage image = ImageIO.read(stream);
            boolean enabled = false;
            boolean hidden = false;
            if (resource.exists()) {
                try {
                    OptionsSnapshot metadata = ((OptionsSnapshot) resource.find(TextureLoader.stringTable[1]));
                    if (metadata != null) {
                        enabled = metadata.getEnabled();
                        hidden = metadata.getHidden();
                    }
                } catch (RuntimeException e) {
                    TextureLoader.LOGGER.warn(new StringBuilder(TextureLoader.stringTable[2]).append(this.resourceLocation).toString(), e);
                }
            }
            if (!ArrayUtils2.isTextureManagerEnabled()) {
                TextureUploader.uploadImage(this.getGlTextureId(), image, enabled, hidden);
            } else {
                TextureManager.uploadTexture(this.getGlTextureId(), image, enabled, hidden, source, this.resourceLocation, this.getMultiTexture());
                if (defaults != null) {
                    TextureUploader.uploadImage(this.getGlTextureId(), image, enabled, hidden);
                }
            }
        } finally {
            if (stream != null) {
                stream.close();
            }
        }
    }

    private static char[] toChars(String value) {
        char[] chars = value.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x3b;
        }
        return chars;
    }

    // Decodes an obfuscated string constant
    private static String decode(int key, char[] chars) {
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 125;
                    break;
                case 1:
                    mask = 101;
                    break;
                case 2:
                    mask = 92;
                    break;
                case 3:
                    mask = 5;
                    break;
                case 4:
                    mask = 32;
                    break;
                case 5:
                    mask = 87;
                    break;
                default:
                    mask = 59;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}

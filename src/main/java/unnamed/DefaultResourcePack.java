package unnamed;

import java.awt.image.BufferedImage;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Set;

/**
 * The resources that ship on the class path, under "/namespace/path": the pack that is always there, listed by
 * name only since its files can't be walked like a folder or a zip.
 */
public class DefaultResourcePack implements ResourceProvider {

    private static String pathOf(ResourceLocation location) {
        return "/" + location.getNamespace() + "/" + location.getPath();
    }

    @Override
    public InputStream openStream(ResourceLocation location) throws IOException {
        InputStream stream = DefaultResourcePack.class.getResourceAsStream(pathOf(location));
        if (stream == null) {
            throw new FileNotFoundException(location.toString());
        }
        return stream;
    }

    @Override
    public boolean exists(ResourceLocation location) {
        return DefaultResourcePack.class.getResource(pathOf(location)) != null;
    }

    /** The game's own namespace. */
    @Override
    public Set getKeys() {
        return Collections.singleton(new ResourceLocation("").getNamespace());
    }

    /** The built-in pack's metadata, where the class path holds it, read as a file pack's. */
    @Override
    public Marker2 loadTexture(GsonAdapterRegistry registry, String section) {
        InputStream stream = DefaultResourcePack.class.getResourceAsStream("/" + ResourcePack.strings[4]);
        return stream == null ? null : ResourcePack.parseMetadata(registry, stream, section);
    }

    /** The built-in pack has no icon of its own. */
    @Override
    public BufferedImage readImage() {
        return null;
    }

    @Override
    public String getName3() {
        return ResourceConstants.defaultPackName;
    }
}

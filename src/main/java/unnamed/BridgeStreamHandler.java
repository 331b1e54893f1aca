package unnamed;

import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/**
 * Opens the URL of a sound as a stream of the game's resource that it names.
 */
class BridgeStreamHandler extends URLStreamHandler {

    private final ResourceLocation location;

    BridgeStreamHandler(ResourceLocation location) {
        this.location = location;
    }

    @Override
    protected URLConnection openConnection(URL url) {
        return new ResourceURLConnection(this, url, this.location);
    }
}

/*
 * Declares a resource source: open or test a location, list keys, load a texture through a
 * registry, read an image and give a name.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.Set;

public interface ResourceProvider {
	InputStream openStream(ResourceLocation location) throws IOException;

	boolean exists(ResourceLocation location);

	Set getKeys();

	Marker2 loadTexture(GsonAdapterRegistry registry, String id) throws IOException;

	BufferedImage readImage() throws IOException;
	
	String getName3();
}

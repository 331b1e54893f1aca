/*
 * A resource source with no content: every name is reported missing, streams open as null, close
 * does nothing, and the name comes from Config2.
 */
package unnamed;

import java.io.InputStream;

public class EmptyResourcePack
implements ResourceSource2 {
	@Override
	public void close() {
	}

	@Override
	public InputStream openStream(String theres) {
		return null;
	}

	@Override
	public boolean exists(String n) {
		return false;
	}

	@Override
	public String getName() {
		return Config2.NAME;
	}
}

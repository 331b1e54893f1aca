/*
 * Resource handle: open a stream, check existence, find by name.
 */
package unnamed;

import java.io.InputStream;

public interface ResourceLookup {
    InputStream openStream();

    boolean exists();

    Marker2 find(String name);

    default InputStream getInputStream() {
        return this.openStream();
    }
}

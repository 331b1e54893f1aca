/*
 * Resource source that opens streams from the classpath next to this class and reports the default
 * pack name as its name.
 */
package unnamed;

import java.io.InputStream;

public class ClassResourceProvider implements ResourceSource2{
    @Override
    public boolean exists(String path) {
        // Always false, even for paths that openStream can open.
        return false;
    }

    @Override
    public InputStream openStream(String path) {
        // Class.getResourceAsStream resolves a path without a leading slash relative to this
        // package and returns null when nothing matches.
        return ClassResourceProvider.class.getResourceAsStream(path);
    }

    @Override
    public void close() {
    }

    @Override
    public String getName() {
        return ResourceConstants.defaultPackName;
    }
}

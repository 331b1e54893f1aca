package unnamed;

import java.io.InputStream;

/**
 * A resource found in a resource pack: its data, and the sections of its metadata file when it has one.
 */
public interface ResourceFile {
    InputStream getInputStream();

    InputStream openStream();

    /** Whether the resource has a metadata file. */
    boolean exists();

    /** The named section of the metadata, or null. */
    Marker2 find(String section);
}

/*
 * Supplies resources by location: a key set, single lookups and listings, which may throw
 * IOException.
 */
package unnamed;

import java.io.IOException;
import java.util.List;
import java.util.Set;

public interface ResourceSource {
    Set getKeys();

    ResourceLookup getResource(ResourceLocation location) throws IOException;

    List listResources(ResourceLocation location) throws IOException;
}

/*
 * Declares per-Plugin value lookups, with and without a comparator string, plus counts.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public interface PluginLookup {
    int countOf(Plugin key, String comparator);

    List valuesOf(Plugin key);

    List valuesOf(Plugin key, String comparator);

    Map values();
}

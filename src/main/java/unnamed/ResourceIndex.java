/*
 * Exposes entries both as a List and as a Map.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public interface ResourceIndex {
   List getEntryList();

   Map getEntryMap();
}

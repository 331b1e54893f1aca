/*
 * Callback contract for Visitor results and list updates, plus ResourceSource.
 */
package unnamed;

import java.util.List;

public interface ResultListener extends ResourceSource {

    public void onResult(Visitor visitor);

    public void onListUpdate(List list);
}

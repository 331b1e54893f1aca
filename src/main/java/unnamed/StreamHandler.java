/*
 * A lifecycle and query contract: start/stop plus state and match checks. Any of these methods may
 * fail with either CodedException or IOException, so callers must handle both.
 */
package unnamed;

import java.io.IOException;

public interface StreamHandler {

    void start() throws CodedException, IOException;

    void stop() throws CodedException, IOException;

    boolean isReady() throws CodedException, IOException;

    boolean isActive() throws CodedException, IOException;

    boolean matchesName(String name) throws CodedException, IOException;

    boolean isEmpty() throws CodedException, IOException;

    boolean isValid() throws CodedException, IOException;

    boolean isClosed() throws CodedException, IOException;

    boolean accepts(Object value) throws CodedException, IOException;

}

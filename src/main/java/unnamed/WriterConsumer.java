/*
 * A callback that is handed a Writer to write into and may throw IOException.
 */
package unnamed;

import java.io.IOException;
import java.io.Writer;

public interface WriterConsumer {
   void accept(Writer writer) throws IOException;
}

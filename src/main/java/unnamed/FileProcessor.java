/*
 * Single-method callback handing one File to whatever processing an implementation performs.
 */
package unnamed;

import java.io.File;

public interface FileProcessor {
   void processFile(File file);
}

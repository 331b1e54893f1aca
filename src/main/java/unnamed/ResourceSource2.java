/*
 * Abstracts a named source that opens and checks streams by string and can be closed.
 */
package unnamed;

import java.io.InputStream;

public interface ResourceSource2
{
	String getName();

	InputStream openStream(String s);

	boolean exists(String s);

	void close();
}

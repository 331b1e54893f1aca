/*
 * Writes itself to a resource source and reports its size and payload.
 */
package unnamed;

import java.io.IOException;

public interface PacketSerializer {
	void write(ResourceSource source) throws IOException;
	
	int getSize();
	
	MultiTexture getPayload();
}

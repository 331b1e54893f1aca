/*
 * Declares two callbacks, onBegin and onEnd, taking no arguments and returning nothing.
 */
package unnamed;

public interface ChunkListener {
	void onBegin();

	void onEnd();
}

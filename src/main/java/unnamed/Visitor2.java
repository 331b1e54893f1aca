/*
 * Callback interface whose single method receives a `ChunkListener` to act on.
 */
package unnamed;

public interface Visitor2 {
    public void visit(ChunkListener listener);
}

/*
 * Mutable holder of per-node search data: public fields that start as null, zero or false, with no
 * behavior of its own.
 */
package unnamed;

import java.util.HashSet;

public class SearchState {
    public CachedWorldView node = null;
    public BlockRendererDispatcher parent = null;
    public HashSet visited = null;
    public int cost = 0;

    public int depth = 0;
    public int score = 0;
    public int heuristic = 0;
    public int index = 0;

    public boolean closed = false;

    public boolean reachable = false;
    public boolean blocked = false;
}

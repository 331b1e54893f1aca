/*
 * Declares what a page storage backend offers a World2: load a Chunk at two coordinates, save a
 * chunk, release a chunk, flush and close. Loading can throw IOException, and saving can throw
 * IOException or LoadException2.
 */
package unnamed;

import java.io.IOException;

public interface PageStore
{

    public abstract Chunk loadPage(World2 world, int modX, int modZ) throws IOException;
    public abstract void savePage(World2 world, Chunk page) throws LoadException2, IOException;
    public abstract void releasePage(World2 world, Chunk page);
    public abstract void close();
    public abstract void flush();
}

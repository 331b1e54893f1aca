/*
 * Orders render chunks by squared distance from a viewpoint entity: updateAll refreshes each
 * chunk's distance from context, and the comparator then ranks nearer chunks first.
 */
package unnamed;

import java.util.Comparator;

public class DepthComparator implements Comparator {

    public Entity context;

    public DepthComparator(Entity viewpoint) {
        this.context = viewpoint;
    }

    public void updateAll(RenderChunk[] renderChunks, int renderChunkCount) {
        int index = 0;
        int checkBound = 1;
        if (ClassRef.getIndices() == null) {
            checkBound = 0;
        }
        // Alternates a bound check with one updateDistance call, so entries from renderChunkCount
        // onward are not touched.
        while (true) {
            if (checkBound != 0) {
                if (index >= renderChunkCount) {
                    break;
                } else {
                    checkBound = 0;
                }
            } else {
                renderChunks[index].updateDistance(this.context);
                ++index;
                checkBound = 1;
            }
        }
    }

    public int compareDepth(RenderChunk c1, RenderChunk c2) {
        float first = c1.distanceSq;
        float second = c2.distanceSq;
        // Ascending by distanceSq: 4.0 against 9.0 gives -1, so the nearer chunk sorts first.
        int result = first == second ? 0 : (first > second ? 1 : -1);
        return result;
    }

    @Override
    public int compare(Object c1, Object c2) {
        return this.compareDepth(((RenderChunk) c1), ((RenderChunk) c2));
    }
}

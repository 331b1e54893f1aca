/*
 * Keeps track of OpenGL display-list ranges made through GL11, and creates direct native-order
 * buffers for sending data to GL. Each range is stored as its first id mapped to its length, so it
 * can be freed alone or together with all the others. deleteList needs the length recorded by
 * createList for the same id. The list methods and allocateBuffer are synchronized on the class.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.lwjgl.opengl.GL11;

public class DisplayListManager {

    /**
     * Maps the boxed first id from glGenLists to the number of consecutive lists reserved with it.
     */
    private static final Map listSizes = new HashMap();
    private static final List allLists = new ArrayList();

    /**
     * The returned base id is the key that deleteList later needs to look up the range length.
     */
    public static synchronized int createList(int batchSize) {
        int streamId = GL11.glGenLists(batchSize);
        listSizes.put(Integer.valueOf(streamId), Integer.valueOf(batchSize));
        return streamId;
    }

    public static synchronized void deleteList(int streamId) {
        // The length comes from the entry removed here, so an id never returned by createList, or
        // deleted twice, makes remove return null and unboxing throws NullPointerException.
        GL11.glDeleteLists(streamId, ((Integer)listSizes.remove(Integer.valueOf(streamId))).intValue());
    }

    public static synchronized void deleteAll() {
        String[] astring = VertexBatch.getStringTable();
        Iterator iterator = listSizes.entrySet().iterator();

        while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            GL11.glDeleteLists(((Integer)entry.getKey()).intValue(), ((Integer)entry.getValue()).intValue());
        }

        // Clearing after the loop means later deleteList calls find no entry.
        listSizes.clear();
    }

    public static synchronized ByteBuffer allocateBuffer(int batchSize) {
        // Native byte order matches how GL reads client memory; batchSize counts bytes here.
        return ByteBuffer.allocateDirect(batchSize).order(ByteOrder.nativeOrder());
    }

    public static IntBuffer createIntBuffer(int batchSize) {
        // Shifting left by 2 multiplies by the 4 bytes of an int, so 10 ints get a 40-byte buffer.
        return allocateBuffer(batchSize << 2).asIntBuffer();
    }

    public static FloatBuffer createFloatBuffer(int batchSize) {
        return allocateBuffer(batchSize << 2).asFloatBuffer();
    }

    private static final String lookupKey = decode(73, decodeChars(""));

    static {
        String key = lookupKey;
    }

    private static char[] decodeChars(String str) {
        char[] c = str.toCharArray();
        // Only an array shorter than two chars has its first char flipped; longer arrays pass
        // through unchanged.
        if(c.length < 2) {
            c[0] ^= 0x1b;
        }
        return c;
    }

    // Reverses the position-dependent XOR applied to embedded string constants.
    private static String decode(int key, char[] c) {
        int n = c.length;
        for (int i = 0; n > i; ++i) {
            switch (i % 7) {
                case 0:
                    c[i] = (char) (c[i] ^ (key ^ 43));
                    break;
                case 1:
                    c[i] = (char) (c[i] ^ (key ^ 1));
                    break;
                case 2:
                    c[i] = (char) (c[i] ^ (key ^ 2));
                    break;
                case 3:
                    c[i] = (char) (c[i] ^ (key ^ 12));
                    break;
                case 4:
                    c[i] = (char) (c[i] ^ (key ^ 40));
                    break;
                case 5:
                    c[i] = (char) (c[i] ^ (key ^ 24));
                    break;
                default:
                    c[i] = (char) (c[i] ^ (key ^ 27));
                    break;
            }
        }
        return new String(c).intern();
    }

}

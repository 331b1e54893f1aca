/*
 * Collects vertices in an int array, eight ints per vertex, and draws them with OpenGL client-side
 * vertex arrays. Callers call begin or beginQuads, set the current texture coordinate, color,
 * brightness or normal, then call addVertex per vertex, which stamps those current values and the
 * offset into the array. flush copies the array into the direct buffer, points GL at each field
 * with a 32-byte stride, draws and clears. When ArrayUtils2 selects the alternate renderer, flush
 * and addVertex hand off to VertexBatchRenderer instead. sortByDistance and restore reorder quads
 * and put a saved copy back, and drawFor draws runs of quads tagged with one IdBlockState.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;
import java.util.PriorityQueue;

import org.lwjgl.opengl.GL11;

public class VertexBatch {
    public ByteBuffer byteBuffer;
    public IntBuffer intBuffer;
    public FloatBuffer floatBuffer;
    public ShortBuffer shortBuffer;
    /**
     * Vertex data, eight ints per vertex: 0-2 position floats, 3-4 texture u and v floats, 5
     * packed color, 6 packed normal, 7 brightness; slots for a format not enabled are left holding
     * whatever was there before.
     */
    public int[] data;
    /**
     * Vertices added since the last clear; the count passed to glDrawArrays.
     */
    public int vertexCount;
    public double texU;
    public double texV;
    public int brightness;
    public int color;
    public boolean hasColor;
    public boolean hasTexture;
    public boolean hasBrightness;
    public boolean hasNormal;
    /**
     * Ints written into data, eight per vertex; it sets the byte limit in flush and the grow
     * threshold in addVertex.
     */
    public int usedInts;
    /**
     * Also counts vertices since the last clear, but is used for quad boundaries: every fourth
     * vertex closes a quad, and vertexCounter / 4 is the quad count that drawFor scans.
     */
    public int vertexCounter;
    public boolean disabled;
    public int drawMode;
    public double offsetX;
    public double offsetY;
    public double offsetZ;
    public int packedNormal;
    public static VertexBatch instance;
    public boolean building;
    /**
     * Size of data in ints, not bytes; the direct buffer is capacity * 4 bytes.
     */
    public int capacity;
    public boolean deferred = false;
    public static boolean littleEndian;
    public static boolean initialized;
    public boolean autoFlush = true;
    public int flushCount = 0;
    public boolean autoGrow = true;
    public TexUnit[] texUnits = null;
    public boolean[] enabledFlags = new boolean[256];
    /**
     * One entry per quad, indexed by quad number in drawFor; addVertex grows it to capacity / 4
     * alongside data.
     */
    public IdBlockState[] renderables = null;
    public VertexBatchRenderer state;

    private static final String label;
    private static String[] stringTable;
    private static final String[] messages;

    static {
        String[] decoded = new String[5];
        int count = 0;
        setStringTable(new String[2]);

        // Each packed block holds length-prefixed chunks, decoded with its own key
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0010';
        int pos = -1;
        while (true) {
            pos++;
            decoded[count++] = keyedString(127, toCharsForKey(packed.substring(pos, pos + chunkLength)));
            if ((pos += chunkLength) >= packedLength) {
                break;
            }
            chunkLength = packed.charAt(pos);
        }

        packed = "";
        packedLength = "".length();
        chunkLength = '\u0014';
        pos = -1;
        while (true) {
            pos++;
            decoded[count++] = keyedString(61, toCharsForKey(packed.substring(pos, pos + chunkLength)));
            if ((pos += chunkLength) >= packedLength) {
                break;
            }
            chunkLength = packed.charAt(pos);
        }

        // The exception and log texts below are read from messages by index.
        messages = decoded;
        label = messages[1];

        // Shared batch of 1 << 19 = 524288 ints, a 2 MiB direct buffer, left with autoFlush true.
        instance = new VertexBatch(1 << 19);
        // Read by setColor to choose the byte order of the packed color.
        littleEndian = ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN;
        initialized = false;
    }

    public VertexBatch() {
        this(1 << 16);
        // 65536 ints, with autoFlush turned off after the sizing constructor runs.
        autoFlush = false;
    }

    public VertexBatch(int capacity) {
        this.capacity = capacity;
        // The int, float and short views share this buffer's memory, so a put through intBuffer
        // can be read back by GL through any of them.
        byteBuffer = DisplayListManager.allocateBuffer(capacity * 4);
        intBuffer = byteBuffer.asIntBuffer();
        floatBuffer = byteBuffer.asFloatBuffer();
        shortBuffer = byteBuffer.asShortBuffer();
        data = new int[capacity];
        texUnits = new TexUnit[4];
        int i = 0;
        while (i < texUnits.length) {
            texUnits[i] = new TexUnit();
            i++;
        }
        state = new VertexBatchRenderer();
    }

    public int flush() {
        // The alternate renderer does the whole draw itself, so the building check and clear below
        // are skipped on that path.
        if (ArrayUtils2.useVertexBatchRenderer()) return VertexBatchRenderer.drawBatch(this);

        if (!building) {
            throw new IllegalStateException(messages[0]);
        }
        building = false;

        // A deferred batch is not drawn when ArrayUtils2 asks to skip it, but it is still cleared
        // below.
        if (vertexCount > 0 && !(deferred && ArrayUtils2.shouldSkipDeferred())) {
            intBuffer.clear();
            intBuffer.put(data, 0, usedInts);
            byteBuffer.position(0);
            // Limits the buffer to the bytes actually written, 4 per int.
            byteBuffer.limit(4 * usedInts);

            if (hasTexture) {
                floatBuffer.position(3);
                // Position 3 in floats is int slot 3, the u,v pair; stride 32 bytes is one
                // eight-int vertex.
                GL11.glTexCoordPointer(2, 32, floatBuffer);
                GL11.glEnableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
            }
            if (hasBrightness) {
                // Brightness goes through the second texture unit's coordinate array, then the
                // client unit is set back to unit 0 so later texture-coordinate calls hit the main
                // texture.
                GlCompat.clientActiveTexture(GlCompat.texture1Unit);
                // Short index 14 is byte 28, int slot 7, read as two shorts.
                shortBuffer.position(14);
                GL11.glTexCoordPointer(2, 32, shortBuffer);
                GL11.glEnableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
                GlCompat.clientActiveTexture(GlCompat.texture0Unit);
            }

            if (hasColor) {
                // Byte 20 is int slot 5, the packed color, read as four unsigned bytes.
                byteBuffer.position(20);
                GL11.glColorPointer(4, true, 32, byteBuffer);
                GL11.glEnableClientState(GL11.GL_COLOR_ARRAY);
            }
            if (hasNormal) {
                // Byte 24 is int slot 6; the normal is read as three signed bytes.
                byteBuffer.position(24);
                GL11.glNormalPointer(32, byteBuffer);
                GL11.glEnableClientState(GL11.GL_NORMAL_ARRAY);
            }

            floatBuffer.position(0);
            GL11.glVertexPointer(3, 32, floatBuffer);
            GL11.glEnableClientState(GL11.GL_VERTEX_ARRAY);

            GL11.glDrawArrays(drawMode, 0, vertexCount);

            // Each array enabled above is disabled again so later GL drawing does not read this
            // buffer.
            GL11.glDisableClientState(GL11.GL_VERTEX_ARRAY);
            if (hasTexture) {
                GL11.glDisableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
            }
            if (hasBrightness) {
                GlCompat.clientActiveTexture(GlCompat.texture1Unit);
                GL11.glDisableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
                GlCompat.clientActiveTexture(GlCompat.texture0Unit);
            }
            if (hasColor) {
                GL11.glDisableClientState(GL11.GL_COLOR_ARRAY);
            }
            if (hasNormal) {
                GL11.glDisableClientState(GL11.GL_NORMAL_ARRAY);
            }
        }

        // Bytes the batch held before clearing; e.g. one quad is 4 vertices × 8 ints = 32 ints, so
        // 128 is returned.
        int beforeClear = usedInts * 4;
        clear();

        return beforeClear;
    }

    public IntArrayBuffer sortByDistance(float x, float y, float z) {
        // Empty batch: nothing to sort and null is returned.
        if (usedInts < 1) {
            return null;
        }
        int[] sorted = new int[usedInts];
        // The camera point is shifted by the same offset addVertex adds to positions, so distances
        // compare in the stored coordinate space.
        PriorityQueue<Integer> pq = new PriorityQueue<>(usedInts, new DistanceComparator(data, x + (float) offsetX, y + (float) offsetY, z + (float) offsetZ));

        // ints per quad: 4 vertices of 8 ints, or 18 ints each for the alternate renderer
        int incr = 8 * 4;
        if (ArrayUtils2.useVertexBatchRenderer()) {
            incr = 18 * 4;
        }

        // Each queue entry is the starting int index of one quad.
        for (int i = 0; i < usedInts; i += incr) {
            pq.add(i);
        }

        int i2 = 0;
        // Quads are copied out whole in the order the comparator ranks their start indices, then
        // written back over data.
        while (!pq.isEmpty()) {
            int pos = pq.remove();
            for (int j = 0; j < incr; j++) {
                sorted[i2 + j] = data[pos + j];
            }
            i2 += incr;
        }
        System.arraycopy(sorted, 0, data, 0, sorted.length);
        IntArrayBuffer buffer = new IntArrayBuffer(sorted, usedInts, vertexCount, hasTexture, hasBrightness, hasNormal, hasColor);

        return buffer;
    }

    /**
     * Puts a copy from sortByDistance back; the format flags come from the buffer's getters in
     * this pairing: isSorted to hasTexture, isDirty to hasBrightness, isLocked to hasColor,
     * isFrozen to hasNormal.
     */
    public void restore(IntArrayBuffer buffer) {
        System.arraycopy(buffer.getData(), 0, data, 0, buffer.getData().length);
        usedInts = buffer.getSize();
        vertexCount = buffer.getCount();
        hasTexture = buffer.isSorted();
        hasBrightness = buffer.isDirty();
        hasColor = buffer.isLocked();
        hasNormal = buffer.isFrozen();
    }

    /**
     * Resets counters only; the ints in data are left to be overwritten.
     */
    public void clear() {
        vertexCount = 0;
        byteBuffer.clear();
        usedInts = 0;
        vertexCounter = 0;
    }

    public void beginQuads() {
        begin(GL11.GL_QUADS);
    }

    public void begin(int drawMode) {
        // begin calls cannot nest; flush must reset building first.
        if (building) {
            throw new IllegalStateException(messages[3]);
        }
        building = true;
        clear();
        this.drawMode = drawMode;
        // Every format flag starts off for each batch and is turned on by the first matching
        // setter.
        hasNormal = false;
        hasColor = false;
        hasTexture = false;
        hasBrightness = false;
        disabled = false;
    }

    public void setTexCoord(double u, double v) {
        hasTexture = true;
        texU = u;
        texV = v;
    }

    public void setBrightness(int brightness) {
        hasBrightness = true;
        this.brightness = brightness;
    }

    public void setColor(float r, float g, float b) {
        // Float channels run 0 to 1; e.g. 0.5f becomes (int) 127.5 = 127.
        setColor((int) (r * 255.0f), (int) (g * 255.0f), (int) (b * 255.0f));
    }

    public void setColor(float r, float g, float b, float a) {
        setColor((int) (r * 255.0f), (int) (g * 255.0f), (int) (b * 255.0f), (int) (a * 255.0f));
    }

    public void setColor(int r, int g, int b) {
        setColor(r, g, b, 255);
    }

    public void setColor(int r, int g, int b, int a) {
        // After disable(), color changes are ignored until the next begin.
        if(disabled) {
            return;
        }

        if (r > 255) {
            r = 255;
        }
        if (g > 255) {
            g = 255;
        }
        if (b > 255) {
            b = 255;
        }
        if (a > 255) {
            a = 255;
        }

        if (r < 0) {
            r = 0;
        }
        if (g < 0) {
            g = 0;
        }
        if (b < 0) {
            b = 0;
        }
        if (a < 0) {
            a = 0;
        }

        hasColor = true;
        // On little-endian hosts red goes in the low byte and on big-endian hosts in the high
        // byte, so a native-order buffer holds R, G, B, A in memory either way, as glColorPointer
        // reads them.
        if (littleEndian) {
            color = a << 24 | b << 16 | g << 8 | r;
        } else {
            color = r << 24 | g << 16 | b << 8 | a;
        }
    }


    public void setColor(byte r, byte g, byte b) {
        // Masking makes the bytes unsigned, so (byte) -1 becomes 255 rather than -1.
        setColor(r & 255, g & 255, b & 255);
    }

    public void addVertexUV(double x, double y, double z, double u, double v) {
        setTexCoord(u, v);
        addVertex(x, y, z);
    }

    public void addVertex(double xValue, double yValue, double zValue) {
        if (ArrayUtils2.useVertexBatchRenderer()) {
            VertexBatchRenderer.emitVertex(this, xValue, yValue, zValue);
            return;
        }

        // Grows once fewer than one quad's worth of ints, 32, remain; e.g. capacity 65536 doubles
        // to 131072 once usedInts reaches 65504, with a new direct buffer and views.
        if (autoGrow && usedInts >= capacity - 4 * 8) {
            ArrayUtils2.log(messages[2] + capacity + messages[4] + capacity * 2);
            capacity *= 2;
            int[] increased = new int[capacity];
            System.arraycopy(data, 0, increased, 0, data.length);
            data = increased;
            byteBuffer = DisplayListManager.allocateBuffer(capacity * 4);
            intBuffer = byteBuffer.asIntBuffer();
            floatBuffer = byteBuffer.asFloatBuffer();
            shortBuffer = byteBuffer.asShortBuffer();
            if (renderables != null) {
                IdBlockState[] growRenderables = new IdBlockState[capacity / 4];
                System.arraycopy(renderables, 0, growRenderables, 0, renderables.length);
                renderables = growRenderables;
            }
        }
        vertexCounter++;
        if (hasTexture) {
            // Current attribute values are copied into each vertex, so one setter call applies to
            // every vertex added after it.
            data[usedInts + 3] = Float.floatToRawIntBits((float) texU);
            data[usedInts + 4] = Float.floatToRawIntBits((float) texV);
        }
        if (hasBrightness) {
            data[usedInts + 7] = brightness;
        }
        if (hasColor) {
            data[usedInts + 5] = color;
        }
        if (hasNormal) {
            data[usedInts + 6] = packedNormal;
        }
        // The offset is added here, so setOffset and translate move only vertices added later.
        data[usedInts + 0] = Float.floatToRawIntBits((float) (xValue + offsetX));
        data[usedInts + 1] = Float.floatToRawIntBits((float) (yValue + offsetY));
        data[usedInts + 2] = Float.floatToRawIntBits((float) (zValue + offsetZ));
        usedInts += 8;
        vertexCount++;
        // Without growing, draw the full buffer after a complete quad and keep building
        if (!autoGrow) {
            // Checked only on a quad boundary so a quad is never split across two draws; flush
            // clears building, so it is set again to keep accepting vertices.
            if (vertexCounter % 4 == 0) {
                if (this.usedInts >= this.capacity - 4 * 8) {
                    flush();
                    building = true;
                }
            }
        }
    }

    public void setColorRgb(int rgb) {
        // Unpacks 0xRRGGBB; e.g. 0xFF8000 gives 255, 128, 0 with alpha 255.
        setColor(rgb >> 16 & 255, rgb >> 8 & 255, rgb & 255);
    }

    public void setColorAlpha(int rgb, int alpha) {
        setColor(rgb >> 16 & 255, rgb >> 8 & 255, rgb & 255, alpha);
    }

    public void disable() {
        disabled = true;
    }

    public void setNormal(float x, float y, float z) {
        // The alternate renderer reads the float normal from state; the packed form below is still
        // computed.
        if (ArrayUtils2.useVertexBatchRenderer()) {
            state.normalX = x;
            state.normalY = y;
            state.normalZ = z;
        }
        hasNormal = true;
        // Each component times 127 becomes a signed byte in x, y, z order from the low byte; e.g.
        // (0, 1, 0) packs to 127 << 8 = 32512, and (0, -1, 0) to 0x8100.
        packedNormal = (((byte) (x * 127.0f) & 255)) | ((((byte) (y * 127.0f) & 255)) << 8) | ((((byte) (z * 127.0f) & 255)) << 16);
    }

    public void setOffset(double x, double y, double z) {
        offsetX = x;
        offsetY = y;
        offsetZ = z;
    }

    public void translate(float x, float y, float z) {
        offsetX += x;
        offsetY += y;
        offsetZ += z;
    }

    public boolean getDeferred() {
        return deferred;
    }

    public void setDeferred(boolean deferred) {
        this.deferred = deferred;
    }

    /**
     * min and max are quad indices; times four they become the first vertex and the vertex count.
     * The draw reads whatever byteBuffer now holds, copies nothing from data and enables only the
     * lightmap coordinate array, so the other client states must already be on.
     */
    public void drawRange(int min, int max) {
        if (max - min <= 0) {
            return;
        }
        int minInts = min * 4;
        int maxInts = (max - min) * 4;
        floatBuffer.position(3);
        GL11.glTexCoordPointer(2, 32, floatBuffer);

        GlCompat.clientActiveTexture(GlCompat.texture1Unit);
        shortBuffer.position(7 * 2);
        GL11.glTexCoordPointer(2, 32, shortBuffer);
        GL11.glEnableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
        GlCompat.clientActiveTexture(GlCompat.texture0Unit);

        byteBuffer.position(5 * 4);
        GL11.glColorPointer(4, true, 32, byteBuffer);

        floatBuffer.position(0);
        GL11.glVertexPointer(3, 32, floatBuffer);

        GL11.glDrawArrays(drawMode, minInts, maxInts);
    }

    /**
     * Binds r's texture and draws each unbroken run of quads tagged with r (same object, compared
     * by reference) from startVertex on. It returns the quad index ending the first run, or the
     * quad count if no run ends early; e.g. tags A, A, B, A with r = A from 0 draws 0-2 and 3-4
     * and returns 2.
     */
    public int drawFor(IdBlockState r, int startVertex) {
        IdBlockState currentRenderable = r;
        TextureUploader.bindTexture(currentRenderable.glTextureId);
        int firstVertex = -1;
        int maxVertex = vertexCounter / 4;
        int fromVertex = -1;
        for (int i = startVertex; i < maxVertex; i++) {
            if (renderables[i] == r) {
                if (fromVertex < 0) {
                    fromVertex = i;
                }
            } else if (fromVertex >= 0) {
                drawRange(fromVertex, i);
                fromVertex = -1;
                if (firstVertex < 0) {
                    firstVertex = i;
                }
            }
        }
        if (fromVertex >= 0) {
            drawRange(fromVertex, maxVertex);
        }
        if (firstVertex < 0) {
            firstVertex = maxVertex;
        }
        return firstVertex;
    }

    public static void setStringTable(String[] table) {
        stringTable = table;

    }

    public static String[] getStringTable() {
        return stringTable;
    }

    private static char[] toCharsForKey(String q) {
        // Strings of two or more chars pass through; a single char is first XORed with a fixed
        // mask.
        char[] mine = q.toCharArray();
        if (mine.length >= 2) {
            return mine;
        } else {
            mine[0] ^= 0b01011111;
            return mine;
        }
    }

    private static String keyedString(int key, char[] data) {
        int size = data.length;
        for (int i = 0; i < size; i++) {
            // Each char is XORed with key and a mask picked by its index modulo 7, and the result
            // is interned.
            data[i] ^= key ^ switch (i % 7) {
                case 0 -> 0b00111110;
                case 1 -> 0b01001100;
                case 2 -> 0b01000101;
                case 3 -> 0b01110010;
                case 4 -> 0b01111001;
                case 5 -> 0b00000010;
                default -> 0b01011111;
            };
        }
        return new String(data).intern();
    }
}

/*
 * Builds a chain of full-screen render passes from a JSON resource and then resizes and draws it.
 * loadLayout reads one array of named render targets, then one array of layers, and turns each
 * layer into a ScreenRenderer. Each ScreenRenderer has an input and an output target, optional
 * extra sampler sources taken from targets or textures, and optional uniform values. Targets must
 * be declared before the layers that name them, and uniforms always go to the most recently added
 * layer. The shared projection matrix is derived from the main buffer's size: resize rebuilds it
 * and pushes it to every layer, and update advances a shared time value before drawing each layer
 * in order.
 */
package unnamed;

import com.google.common.base.Charsets;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.vecmath.Matrix4f;

import org.apache.commons.io.IOUtils;
import org.lwjgl.opengl.GL11;

public class GuiLayout {
    private final RenderTarget mainFramebuffer;
    /**
     * Layers in the order they were added, which is also draw order; applyLayerProperty writes
     * uniforms into the last element.
     */
    private final List layers = Lists.newArrayList();
    private final ResourceSource resourceManager;
    /**
     * Render targets by the name the layout gives them; the main buffer is not stored here and is
     * resolved separately by getFramebuffer.
     */
    private final Map framebuffers = Maps.newHashMap();
    /**
     * Targets created at exactly the layout's current width and height; resize calls setup on
     * these with the new size, and targets with an explicit other size are left alone.
     */
    private final List defaultFramebuffers = Lists.newArrayList();
    private final String name;
    private Matrix4f projection;
    /**
     * Starts at the main buffer's view size and is replaced by its source size on resize; it is
     * the default size for targets declared without one.
     */
    private int width;
    private int height;
    /**
     * Time value in the range 0..20 after each update, turned into a 0..1 fraction when passed to
     * draw.
     */
    private float accumulator;
    /**
     * Partial time seen on the previous update, used to detect when the partial value wraps back
     * toward zero.
     */
    private float lastPartialTime;
    private static final String label;
    private static final String[] strings;

    /**
     * Width, height and the main buffer are assigned before loadLayout because target sizes
     * default to them. setupProjection also reads the main buffer, so it must come after that
     * assignment.
     */
    public GuiLayout(ObjectCache rPR, ResourceSource ss, RenderTarget buffer, ResourceLocation resourceLocation) throws ContextException {
        this.resourceManager = ss;
        this.mainFramebuffer = buffer;
        this.accumulator = 0.0F;
        this.lastPartialTime = 0.0F;
        this.width = buffer.viewWidth;
        this.height = buffer.viewHeight;
        this.name = resourceLocation.toString();
        this.setupProjection();
        this.loadLayout(rPR, resourceLocation);
    }

    /**
     * Reads the resource as UTF-8 and parses the whole text as one JSON object. Any failure,
     * including one already wrapped as a ContextException, is rethrown with the resource path
     * attached. The stream is closed in every case.
     */
    public void loadLayout(ObjectCache registry, ResourceLocation location) throws ContextException {
        InputStream stream = null;
        String lookupKey = RenderTarget.getLookupKey();
        JsonParser parser = new JsonParser();

        try {
            stream = this.resourceManager.getResource(location).getInputStream();
            JsonObject jsonObject = parser.parse(IOUtils.toString(stream, Charsets.UTF_8)).getAsJsonObject();
            // Targets are loaded before layers, because loadLayer looks up its input and output
            // names in the map these calls fill.
            if (JsonUtils.hasArray(jsonObject, strings[26])) {
                JsonArray jsonArray = jsonObject.getAsJsonArray(strings[25]);
                int index = 0;
                Iterator iterator = jsonArray.iterator();
                // with a null lookup key the first element is read before hasNext is checked
                boolean skipCheck = lookupKey == null;
                while (skipCheck || iterator.hasNext()) {
                    skipCheck = false;
                    JsonElement jsonElement = (JsonElement) iterator.next();

                    try {
                        this.loadFramebuffer(jsonElement);
                    } catch (Exception exception) {
                        ContextException contextException = ContextException.forException(exception);
                        // The element's index is added to the error, so a failure points at the
                        // element in the array that caused it.
                        contextException.addKey(new StringBuilder(strings[24]).append(index).append("").toString());
                        throw contextException;
                    }

                    ++index;
                }
            }

            if (JsonUtils.hasArray(jsonObject, strings[17])) {
                JsonArray jsonArray = jsonObject.getAsJsonArray(strings[35]);
                int index = 0;
                Iterator iterator = jsonArray.iterator();
                boolean skipCheck = lookupKey == null;
                while (skipCheck || iterator.hasNext()) {
                    skipCheck = false;
                    JsonElement jsonElement = (JsonElement) iterator.next();

                    try {
                        this.loadLayer(registry, jsonElement);
                    } catch (Exception exception) {
                        ContextException contextException = ContextException.forException(exception);
                        contextException.addKey(new StringBuilder(strings[19]).append(index).append("").toString());
                        throw contextException;
                    }

                    ++index;
                }
            }
        } catch (Exception exception) {
            ContextException contextException = ContextException.forException(exception);
            contextException.setPath(location.getPath());
            throw contextException;
        } finally {
            IOUtils.closeQuietly(stream);
        }

    }

    /**
     * A bare string element creates a target of that name at the layout size. An object element
     * gives a required name and optional width and height, each falling back to the layout size.
     * For example, with a layout of 854x480, an object naming only a width of 256 yields a 256x480
     * target, which is not added to defaultFramebuffers.
     */
    private void loadFramebuffer(JsonElement jsonElement) throws ContextException {
        String lookupKey = RenderTarget.getLookupKey();

        if (JsonUtils.isString(jsonElement)) {
            this.addFramebuffer(jsonElement.getAsString(), this.width, this.height);
            if (lookupKey != null) {
                return;
            }
        }

        JsonObject jsonObject = JsonUtils.getJsonObject(jsonElement, strings[1]);
        String framebufferName = JsonUtils.getString(jsonObject, strings[13]);
        int frameBufferWidth = JsonUtils.getIntOrDefault(jsonObject, strings[32], this.width);
        int frameBufferHeight = JsonUtils.getIntOrDefault(jsonObject, strings[28], this.height);

        // Duplicate names are rejected only on this object path; the string path above calls
        // addFramebuffer directly.
        if (this.framebuffers.containsKey(framebufferName)) {
            throw new ContextException(new StringBuilder(String.valueOf(framebufferName)).append(strings[11]).toString());
        }

        this.addFramebuffer(framebufferName, frameBufferWidth, frameBufferHeight);
    }

    /**
     * Both the input and output names must resolve through getFramebuffer, otherwise a
     * ContextException names the missing target. The layer is appended before its extra sources
     * and uniforms are read, because applyLayerProperty finds its uniforms on the last layer in
     * the list.
     */
    private void loadLayer(ObjectCache registry, JsonElement jsonElement) throws ContextException {
        String lookupKey = RenderTarget.getLookupKey();
        JsonObject jsonObject = JsonUtils.getJsonObject(jsonElement, strings[6]);
        String layerName = JsonUtils.getString(jsonObject, strings[9]);
        String inputName = JsonUtils.getString(jsonObject, strings[37]);
        String outputName = JsonUtils.getString(jsonObject, strings[4]);
        RenderTarget inputFramebuffer = this.getFramebuffer(inputName);
        RenderTarget outputFramebuffer = this.getFramebuffer(outputName);

        int index;
        if (inputFramebuffer == null) {
            throw new ContextException(new StringBuilder(strings[14]).append(inputName).append(strings[31]).toString());
        }

        if (outputFramebuffer == null) {
            throw new ContextException(new StringBuilder(strings[33]).append(outputName).append(strings[22]).toString());
        }

        ScreenRenderer screenRenderer = this.addLayer(layerName, inputFramebuffer, outputFramebuffer);
        // The array of extra sampler sources is optional; when it is absent, the layer keeps only
        // its input and output.
        JsonArray jsonArray = JsonUtils.getJsonArrayOrDefault(jsonObject, strings[0], (JsonArray) null);

        if (jsonArray != null) {
            index = 0;
            Iterator iterator = jsonArray.iterator();
            boolean skipCheck = lookupKey == null;

            while (skipCheck || iterator.hasNext()) {
                skipCheck = false;
                JsonElement entryElement = (JsonElement) iterator.next();

                try {
                    JsonObject entryObject = JsonUtils.getJsonObject(entryElement, strings[34]);
                    String entryName = JsonUtils.getString(entryObject, strings[9]);
                    String sourceName = JsonUtils.getString(entryObject, strings[2]);
                    RenderTarget sourceFramebuffer = this.getFramebuffer(sourceName);

                    // A source name that is not a known target is treated as a texture resource
                    // path built around that name. If getResource throws FileNotFoundException, it
                    // becomes a ContextException naming the source.
                    if (sourceFramebuffer == null) {
                        ResourceLocation textureLocation = new ResourceLocation(new StringBuilder(strings[5]).append(sourceName).append(strings[12]).toString());

                        try {
                            this.resourceManager.getResource(textureLocation);
                        } catch (FileNotFoundException fileNotFoundException) {
                            throw new ContextException(new StringBuilder(strings[18]).append(sourceName).append(strings[22]).toString());
                        }

                        // The texture is bound first because glTexParameteri applies to whatever
                        // is currently bound to GL_TEXTURE_2D (3553). 10241 and 10240 are its
                        // minification and magnification filters, and 9729 and 9728 select linear
                        // and nearest filtering.
                        registry.bindTexture(textureLocation);
                        PacketSerializer privKey = registry.getTexture(textureLocation);
                        // Texture sources must state their width and height as ints; target
                        // sources instead take the target's own source size.
                        int entryWidth = JsonUtils.getInt(entryObject, strings[21]);
                        int entryHeight = JsonUtils.getInt(entryObject, strings[30]);
                        boolean linearFilter = JsonUtils.getBoolean(entryObject, strings[15]);

                        if (linearFilter) {
                            GL11.glTexParameteri(3553, 10241, 9729);
                            GL11.glTexParameteri(3553, 10240, 9729);
                        }
                        if (!linearFilter || lookupKey == null) {
                            GL11.glTexParameteri(3553, 10241, 9728);
                            GL11.glTexParameteri(3553, 10240, 9728);
                        }

                        screenRenderer.add(entryName, privKey.getSize(), entryWidth, entryHeight);
                        if (lookupKey == null) {
                            screenRenderer.add(entryName, sourceFramebuffer, sourceFramebuffer.sourceWidth, sourceFramebuffer.sourceHeight);
                        }
                    } else {
                        screenRenderer.add(entryName, sourceFramebuffer, sourceFramebuffer.sourceWidth, sourceFramebuffer.sourceHeight);
                    }
                } catch (Exception exception) {
                    ContextException contextException = ContextException.forException(exception);
                    contextException.addKey(new StringBuilder(strings[29]).append(index).append("").toString());
                    throw contextException;
                }

                ++index;
            }
        }

        // The optional uniform array is applied entry by entry, with the entry index added to any
        // error.
        JsonArray jsonArray2 = JsonUtils.getJsonArrayOrDefault(jsonObject, strings[3], (JsonArray) null);
        if (jsonArray2 != null) {
            index = 0;
            Iterator iterator = jsonArray2.iterator();
            boolean skipCheck = lookupKey == null;

            while (skipCheck || iterator.hasNext()) {
                skipCheck = false;
                JsonElement entryElement = (JsonElement) iterator.next();

                try {
                    this.applyLayerProperty(entryElement);
                } catch (Exception exception) {
                    ContextException contextException = ContextException.forException(exception);
                    contextException.addKey(new StringBuilder(strings[20]).append(index).append("").toString());
                    throw contextException;
                }

                ++index;
            }
        }

    }

    /**
     * Looks the uniform up by name on the last layer added and throws if that layer has no such
     * uniform. Up to four floats are read into a fixed array; a fifth value overruns the array,
     * and the resulting exception is rethrown with index 4.
     */
    private void applyLayerProperty(JsonElement jsonElement) throws ContextException {
        JsonObject jsonObject = JsonUtils.getJsonObject(jsonElement, strings[16]);
        String lookupKey = RenderTarget.getLookupKey();
        String uniformName = JsonUtils.getString(jsonObject, strings[9]);
        ShaderUniform shaderUniform = ((ScreenRenderer) this.layers.get(this.layers.size() - 1)).getRenderContext().getUniform(uniformName);

        if (shaderUniform == null) {
            throw new ContextException(new StringBuilder(strings[10]).append(uniformName).append(strings[22]).toString());
        }

        float[] values = new float[4];
        int index = 0;
        Iterator iterator = JsonUtils.getJsonArray(jsonObject, strings[27]).iterator();
        boolean skipCheck = lookupKey == null;

        while (skipCheck || iterator.hasNext()) {
            skipCheck = false;
            JsonElement valueElement = (JsonElement) iterator.next();

            try {
                values[index] = JsonUtils.getFloat(valueElement, strings[36]);
            } catch (Exception exception) {
                ContextException contextException = ContextException.forException(exception);
                contextException.addKey(new StringBuilder(strings[23]).append(index).append("").toString());
                throw contextException;
            }

            ++index;
        }

        // with a null lookup key every following setter runs as well
        switch (index) {
            default:
                if (lookupKey != null) {
                    return;
                }
            case 1:
                shaderUniform.setValues(values[0]);
                if (lookupKey != null) {
                    return;
                }
            case 2:
                shaderUniform.setValues(values[0], values[1]);
                if (lookupKey != null) {
                    return;
                }
            case 3:
                shaderUniform.setValues(values[0], values[1], values[2]);
                if (lookupKey != null) {
                    return;
                }
            case 4:
                shaderUniform.setValues(values[0], values[1], values[2], values[3]);
        }

    }

    /**
     * Each new target is cleared to transparent black. It is registered for resizing only when its
     * size equals the current layout size; for example, a 854x480 target on an 854x480 layout is
     * registered, while a 256x480 one is not.
     */
    public void addFramebuffer(String s, int i, int i1) {
        RenderTarget framebuffer = new RenderTarget(i, i1, true);
        framebuffer.setClearColor(0.0F, 0.0F, 0.0F, 0.0F);
        this.framebuffers.put(s, framebuffer);
        if (i == this.width && i1 == this.height) {
            this.defaultFramebuffers.add(framebuffer);
        }

    }

    /**
     * Releases the targets held in the map, but not the main buffer, which is reached only through
     * getFramebuffer. It then finishes each layer and empties the layer list, so a later update or
     * resize touches no layers.
     */
    public void dispose() {
        String lookupKey = RenderTarget.getLookupKey();
        Iterator framebufferIterator = this.framebuffers.values().iterator();
        boolean skipCheck = lookupKey == null;

        while (skipCheck || framebufferIterator.hasNext()) {
            skipCheck = false;
            RenderTarget framebuffer = (RenderTarget) framebufferIterator.next();
            framebuffer.release();
        }

        Iterator layerIterator = this.layers.iterator();
        skipCheck = lookupKey == null;

        while (skipCheck || layerIterator.hasNext()) {
            skipCheck = false;
            ScreenRenderer rS = (ScreenRenderer) layerIterator.next();
            rS.finish();
        }

        this.layers.clear();
    }

    /**
     * Inserting at index size() appends, so layers keep the order in which the JSON declares them.
     */
    public ScreenRenderer addLayer(String s, RenderTarget buffer, RenderTarget buffer2) throws ContextException {
        ScreenRenderer rS = new ScreenRenderer(this.resourceManager, s, buffer, buffer2);
        this.layers.add(this.layers.size(), rS);
        return rS;
    }

    /**
     * Orthographic mapping from pixel coordinates of the main buffer to clip space, with the y
     * axis flipped so the origin is the top-left corner. With a width of 800, m00 is 0.0025, so x
     * = 800 maps to 800 * 0.0025 - 1 = 1. With a height of 600, y = 0 maps to 1 and y = 600 maps
     * to -1.
     */
    private void setupProjection() {
        this.projection = new Matrix4f();
        this.projection.setIdentity();
        this.projection.m00 = 2.0F / this.mainFramebuffer.sourceWidth;
        this.projection.m11 = 2.0F / -this.mainFramebuffer.sourceHeight;
        this.projection.m22 = -0.0020001999F;
        this.projection.m33 = 1.0F;
        this.projection.m03 = -1.0F;
        this.projection.m13 = 1.0F;
        this.projection.m23 = -1.0001999F;
    }

    /**
     * The layout size comes from the main buffer's source size, not from the arguments; the
     * arguments are passed only to setup on the default-size targets. The projection is rebuilt
     * before it is handed to each layer, so every layer receives the new matrix.
     */
    public void resize(int i, int i1) {
        String lookupKey = RenderTarget.getLookupKey();
        this.width = this.mainFramebuffer.sourceWidth;
        this.height = this.mainFramebuffer.sourceHeight;
        this.setupProjection();
        Iterator layerIterator = this.layers.iterator();
        boolean skipCheck = lookupKey == null;

        while (skipCheck || layerIterator.hasNext()) {
            skipCheck = false;
            ScreenRenderer rS = (ScreenRenderer) layerIterator.next();
            rS.setProjection(this.projection);
        }

        Iterator framebufferIterator = this.defaultFramebuffers.iterator();
        skipCheck = lookupKey == null;

        while (skipCheck || framebufferIterator.hasNext()) {
            skipCheck = false;
            RenderTarget framebuffer = (RenderTarget) framebufferIterator.next();
            framebuffer.setup(i, i1);
        }

    }

    /**
     * v is a partial time. When it is smaller than the previous value, the partial value has
     * wrapped, so the time added is the rest of the old step plus v. For example, going from 0.9
     * to 0.2 adds 0.1 + 0.2 = 0.3; otherwise only the difference is added.
     */
    public void update(float v) {
        String lookupKey = RenderTarget.getLookupKey();
        if (v < this.lastPartialTime) {
            this.accumulator += 1.0F - this.lastPartialTime;
            this.accumulator += v;
            if (lookupKey == null) {
                this.accumulator += v - this.lastPartialTime;
            }
        } else {
            this.accumulator += v - this.lastPartialTime;
        }

        this.lastPartialTime = v;

        boolean skipCheck = lookupKey == null;
        // Subtracting 20 while the value is above 20 keeps it within 0..20. For example, 20.5
        // becomes 0.5, and each layer then draws with 0.5 / 20 = 0.025.
        while (skipCheck || this.accumulator > 20.0F) {
            skipCheck = false;
            this.accumulator -= 20.0F;
        }

        Iterator layerIterator = this.layers.iterator();
        skipCheck = lookupKey == null;

        while (skipCheck || layerIterator.hasNext()) {
            skipCheck = false;
            ScreenRenderer rS = (ScreenRenderer) layerIterator.next();
            rS.draw(this.accumulator / 20.0F);
        }

    }

    /**
     * Returns the resource location string that the constructor recorded.
     */
    public final String getName() {
        return this.name;
    }

    /**
     * Returns null for a null name or an unknown name, and callers turn that null into an error or
     * a texture lookup. One reserved name resolves to the main buffer instead of the map.
     */
    private RenderTarget getFramebuffer(String string) {
        return string == null ? null : (string.equals(strings[8]) ? this.mainFramebuffer : (RenderTarget) this.framebuffers.get(string));
    }

    /**
     * Only one-character strings are altered here: their single char is XORed with 9 before
     * decoding.
     */
    private static char[] toCharArrayKeyed(String string) {
        char[] ret = string.toCharArray();
        if (ret.length < 2) {
            ret[0] ^= 9;
        }

        return ret;
    }

    /**
     * XORs each char in place with a value picked by its position modulo 7 and mixed with i. The
     * result is interned, so equal table entries share one String instance.
     */
    private static String decodeString(int i, char[] str) {
        int strLen = str.length;

        for (int ptr = 0; strLen > ptr; ++ptr) {
            char block = str[ptr];
            char newBlock = 9;
            switch (ptr % 7) {
                case 0:
                    newBlock = 84;
                    break;
                case 1:
                    newBlock = 58;
                    break;
                case 2:
                    newBlock = 61;
                    break;
                case 3:
                    newBlock = 59;
                    break;
                case 4:
                    newBlock = 107;
                    break;
                case 5:
                    newBlock = 77;
            }

            int decoded = newBlock ^= i;
            str[ptr] = (char) (block ^ decoded);
        }

        return (new String(str)).intern();
    }

    static {
        String[] decodedStrings = new String[38];
        int strLength = 0;
        String msg = "";
        int msgLength = "".length();
        char currChar = 10;
        int index = -1;

        outer:
        while (true) {
            int strPos = 58;
            ++index;
            char[] str = toCharArrayKeyed(msg.substring(index, index + currChar));

            int i1 = -1;
            while (true) {
                String str1 = decodeString(strPos, str);
                switch (i1) {
                    case 0:
                        decodedStrings[strLength++] = str1;
                        index += currChar;
                        if (index < msgLength) {
                            currChar = msg.charAt(index);
                            break;
                        }

                        break outer;
                    default:
                        decodedStrings[strLength++] = str1;
                        index += currChar;
                        if (index < msgLength) {
                            currChar = msg.charAt(index);
                            continue outer;
                        }

                        msg = "";
                        msgLength = "".length();
                        currChar = 5;
                        index = -1;
                        break;
                }

                strPos = 20;
                ++index;
                str = toCharArrayKeyed(msg.substring(index, index + currChar));
                i1 = 0;
            }
        }

        strings = decodedStrings;
        // label is simply table entry 7, available once the table has been built.
        label = strings[7];
    }
}

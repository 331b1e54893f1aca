/*
 * Wraps fixed-function OpenGL calls made through LWJGL and keeps a Java-side copy of much of the
 * GL state. Most setters compare the requested value with the cached one and issue the GL call
 * only when it differs. Capabilities are switched through GlStateToggle objects, which stand alone
 * or sit inside per-feature holder objects; values such as blend factors, fog parameters or the
 * bound texture live in fields of those holders. Texture binds and 2D-texture switches are tracked
 * per unit, indexed by the unit chosen in setActiveTexture. The caches stay correct only while
 * every GL change goes through the cached setters; direct calls or glPopAttrib leave them stale
 * until a setter writes a different value.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL14;
import org.lwjgl.util.vector.Quaternion;

public class GlStateManager {

    /**
     * Scratch buffer of 16 floats that rotateByQuaternion reuses for every rotation matrix, so its
     * contents are overwritten on each call.
     */
    private static final FloatBuffer matrixBuffer = BufferUtils.createFloatBuffer(16);
    /**
     * Four-float scratch buffer that applyCombineColor refills before handing it to
     * setTexEnvParams.
     */
    private static final FloatBuffer colorBuffer = BufferUtils.createFloatBuffer(4);
    private static AlphaState alphaTestState = new AlphaState(null);
    private static GlStateToggle lightingState = new GlStateToggle(2896);
    /**
     * One toggle for each light index from 0 to 7, filled in the static block. enableLight and
     * disableLight index it directly, so any other index throws ArrayIndexOutOfBoundsException.
     */
    private static GlStateToggle[] lightStates = new GlStateToggle[8];
    private static ViewConfig colorMaterialState;
    private static Tuning blendState;
    private static RenderState depthState;
    private static RenderSettings fogState;
    private static SettingsHolder2 cullState;
    private static BufferHolder polygonOffsetState;
    private static SettingsHolder3 logicOpState;
    private static GlStateHolder texGenStates;
    private static Sample clearState;
    private static SlotState miscState;
    private static GlStateToggle normalizeState;
    /**
     * This is a zero-based unit index, not the GL enum value. setActiveTexture stores the passed
     * value minus GlCompat.texture0Unit, and the index selects from textureUnitStates, so it must
     * stay within 0 to 7.
     */
    private static int activeTextureUnit;
    /**
     * Per-unit cache. Each TextureSlot's count holds the id last bound on that unit, and holds -1
     * after deleteTexture removes that id.
     */
    private static TextureSlot[] textureUnitStates;
    /**
     * Cached shade mode, compared in setShadeModel. It starts at 7425, so a first
     * setShadeModel(7425) issues no GL call.
     */
    private static int shadeModel;
    private static GlStateToggle rescaleNormalState;
    private static ColorMaskState colorMaskState;
    private static ColorRGBA currentColor;
    private static String glVersionString;

    static {
        setGlVersionString((String) null);
        for (int i = 0; i < 8; i++) {
            // Ids 16384 to 16391 go to indices 0 to 7 in order.
            lightStates[i] = new GlStateToggle(16384 + i);
        }
        colorMaterialState = new ViewConfig(null);
        blendState = new Tuning(null);
        depthState = new RenderState(null);
        fogState = new RenderSettings(null);
        cullState = new SettingsHolder2(null);
        polygonOffsetState = new BufferHolder(null);
        logicOpState = new SettingsHolder3(null);
        texGenStates = new GlStateHolder(null);
        clearState = new Sample(null);
        miscState = new SlotState(null);
        normalizeState = new GlStateToggle(2977);
        activeTextureUnit = 0;
        textureUnitStates = new TextureSlot[8];
        for (int i = 0; i < 8; i++) {
            textureUnitStates[i] = new TextureSlot(null);
        }
        shadeModel = 7425;
        rescaleNormalState = new GlStateToggle(32826);
        colorMaskState = new ColorMaskState(null);
        currentColor = new ColorRGBA();
    }

    public static void pushAttributes() {
        // Pushes a fixed attribute mask. popAttributes restores those GL values but none of the
        // cached fields here, which keep whatever the setters last wrote.
        GL11.glPushAttrib(8256);
    }

    public static void popAttributes() {
        GL11.glPopAttrib();
    }

    public static void disableAlphaTest() {
        alphaTestState.alphaTest.disable();
    }

    public static void enableAlphaTest() {
        alphaTestState.alphaTest.enable();
    }

    public static void setAlphaFunc(int func, float ref) {
        // Floats are compared with !=, so a NaN ref never equals the cache and is always sent to
        // GL.
        if (func != alphaTestState.alphaFunc || ref != alphaTestState.alphaRef) {
            alphaTestState.alphaFunc = func;
            alphaTestState.alphaRef = ref;
            GL11.glAlphaFunc(func, ref);
        }
    }

    public static void enableLighting() {
        lightingState.enable();
    }

    public static void disableLighting() {
        lightingState.disable();
    }

    public static void enableLight(int light) {
        lightStates[light].enable();
    }

    public static void disableLight(int light) {
        lightStates[light].disable();
    }

    public static void enableColorMaterial() {
        colorMaterialState.cache.enable();
    }

    public static void disableColorMaterial() {
        colorMaterialState.cache.disable();
    }

    public static void setColorMaterial(int face, int mode) {
        // Face is cached in offsetX and mode in offsetY, and both are rewritten whenever either
        // differs.
        if (face != colorMaterialState.offsetX || mode != colorMaterialState.offsetY) {
            colorMaterialState.offsetX = face;
            colorMaterialState.offsetY = mode;
            GL11.glColorMaterial(face, mode);
        }
    }

    /**
     * Like the other setters below that have no comparison, this passes straight to GL and changes
     * no field here.
     */
    public static void setLightParam(int light, int pname, FloatBuffer params) {
        GL11.glLight(light, pname, params);
    }

    public static void setLightModel(int pname, FloatBuffer params) {
        GL11.glLightModel(pname, params);
    }

    public static void setNormal(float x, float y, float z) {
        GL11.glNormal3f(x, y, z);
    }

    public static void disableDepthTest() {
        depthState.buffer.disable();
    }

    public static void enableDepthTest() {
        depthState.buffer.enable();
    }

    public static void setDepthFunc(int func) {
        if (func != depthState.mode) {
            // The cache is updated before the GL call, so if that call throws, the cache already
            // holds the new value.
            depthState.mode = func;
            GL11.glDepthFunc(func);
        }

    }

    public static void setDepthMask(boolean flag) {
        // depthState.enabled caches the depth write mask, not whether the depth test is on; that
        // switch is depthState.buffer.
        if (flag != depthState.enabled) {
            depthState.enabled = flag;
            GL11.glDepthMask(flag);
        }

    }

    public static void disableBlend() {
        blendState.generator.disable();
    }

    public static void enableBlend() {
        blendState.generator.enable();
    }

    public static void setBlendFunc(SourceBlendFactor srcFactor, DestBlendFactor dstFactor) {
        // Unwraps the two enum factors and goes through the cached integer path.
        setBlendFactors(srcFactor.factor, dstFactor.factor);
    }

    public static void setBlendFactors(int srcFactor, int dstFactor) {
        // Only the first two cached factors are compared and written. The alpha pair in multiplier
        // and count keeps what setSeparateBlendFactors last stored, so a later separate call still
        // compares its alpha factors against that older pair.
        if (srcFactor != blendState.level || dstFactor != blendState.offset) {
            blendState.level = srcFactor;
            blendState.offset = dstFactor;
            GL11.glBlendFunc(srcFactor, dstFactor);
        }

    }

    public static void setBlendFuncSeparate(SourceBlendFactor srcFactor, DestBlendFactor dstFactor, SourceBlendFactor srcFactorAlpha, DestBlendFactor dstFactorAlpha) {
        setSeparateBlendFactors(srcFactor.factor, dstFactor.factor, srcFactorAlpha.factor, dstFactorAlpha.factor);
    }

    public static void setSeparateBlendFactors(int srcFactor, int dstFactor, int srcFactorAlpha, int dstFactorAlpha) {
        // Any one of the four differing triggers a call that rewrites all four cached factors.
        if (srcFactor != blendState.level || dstFactor != blendState.offset || srcFactorAlpha != blendState.multiplier || dstFactorAlpha != blendState.count) {
            blendState.level = srcFactor;
            blendState.offset = dstFactor;
            blendState.multiplier = srcFactorAlpha;
            blendState.count = dstFactorAlpha;
            GlCompat.blendFunc(srcFactor, dstFactor, srcFactorAlpha, dstFactorAlpha);
        }

    }

    public static void setBlendEquation(int mode) {
        // Not cached, so every call reaches GL14.
        GL14.glBlendEquation(mode);
    }

    /**
     * Takes a packed ARGB int: bits 16 to 23 are red, 8 to 15 green, 0 to 7 blue and 24 to 31
     * alpha, each divided by 255. For 0x80FF0000 this gives red 1.0, green 0.0, blue 0.0 and alpha
     * 128 / 255 ≈ 0.502, written to slots 0 to 3 in RGBA order.
     */
    public static void applyCombineColor(int color) {
        colorBuffer.put(0, (float)(color >> 16 & 255) / 255.0F);
        colorBuffer.put(1, (float)(color >> 8 & 255) / 255.0F);
        colorBuffer.put(2, (float)(color >> 0 & 255) / 255.0F);
        colorBuffer.put(3, (float)(color >> 24 & 255) / 255.0F);
        // The colour goes to the texture environment first and the integer settings follow; none
        // of these calls are cached.
        setTexEnvParams(8960, 8705, colorBuffer);
        setTexEnvInt(8960, 8704, 34160);
        setTexEnvInt(8960, 34161, 7681);
        setTexEnvInt(8960, 34176, 34166);
        setTexEnvInt(8960, 34192, 768);
        setTexEnvInt(8960, 34162, 7681);
        setTexEnvInt(8960, 34184, 5890);
        setTexEnvInt(8960, 34200, 770);
    }

    /**
     * Sets seven texture-environment values with no caching, so the calls always reach GL.
     */
    public static void applyDefaultCombine() {
        setTexEnvInt(8960, 8704, 8448);
        setTexEnvInt(8960, 34161, 8448);
        setTexEnvInt(8960, 34162, 8448);
        setTexEnvInt(8960, 34176, 5890);
        setTexEnvInt(8960, 34184, 5890);
        setTexEnvInt(8960, 34192, 768);
        setTexEnvInt(8960, 34200, 770);
    }

    public static void enableFog() {
        fogState.pool.enable();
    }

    public static void disableFog() {
        fogState.pool.disable();
    }

    public static void setFogCapability(FogCapability capability) {
        // Unwraps the enum's capabilityId and passes it to the cached private setter.
        setFogMode(capability.capabilityId);
    }

    private static void setFogMode(int mode) {
        // fogState.capacity holds the fog mode.
        if (mode != fogState.capacity) {
            fogState.capacity = mode;
            GL11.glFogi(2917, mode);
        }

    }

    public static void setFogDensity(float density) {
        // brightness caches the density, bias the start and strength the end, and each is compared
        // on its own.
        if (density != fogState.brightness) {
            fogState.brightness = density;
            GL11.glFogf(2914, density);
        }

    }

    public static void setFogStart(float value) {
        if (value != fogState.bias) {
            fogState.bias = value;
            GL11.glFogf(2915, value);
        }

    }

    public static void setFogEnd(float value) {
        if (value != fogState.strength) {
            fogState.strength = value;
            GL11.glFogf(2916, value);
        }

    }

    /**
     * These two fog setters skip the cache. If they change a value that is cached above, the
     * cached field stays stale until a cached setter writes a different value.
     */
    public static void setFogParam(int pname, FloatBuffer params) {
        GL11.glFog(pname, params);
    }

    public static void setFogIntParam(int pname, int param) {
        GL11.glFogi(pname, param);
    }

    public static void enableCull() {
        cullState.buffer.enable();
    }

    public static void disableCull() {
        cullState.buffer.disable();
    }

    public static void setCullFace(CullFaceMode cullFace) {
        setCullFaceMode(cullFace.mode);
    }

    private static void setCullFaceMode(int mode) {
        // cullState.limit holds the cull face mode.
        if (mode != cullState.limit) {
            cullState.limit = mode;
            GL11.glCullFace(mode);
        }

    }

    public static void setPolygonMode(int face, int mode) {
        GL11.glPolygonMode(face, mode);
    }

    public static void enablePolygonOffset() {
        polygonOffsetState.primaryBuffer.enable();
    }

    public static void disablePolygonOffset() {
        polygonOffsetState.primaryBuffer.disable();
    }

    public static void setPolygonOffset(float factor, float units) {
        // factor is cached in rotationX and units in rotationY.
        if (factor != polygonOffsetState.rotationX || units != polygonOffsetState.rotationY) {
            polygonOffsetState.rotationX = factor;
            polygonOffsetState.rotationY = units;
            GL11.glPolygonOffset(factor, units);
        }

    }

    public static void enableLogicOp() {
        logicOpState.buffer.enable();
    }

    public static void disableLogicOp() {
        logicOpState.buffer.disable();
    }

    public static void setLogicOp(LogicOpCode logicOp) {
        setLogicOpCode(logicOp.opcode);
    }

    public static void setLogicOpCode(int opcode) {
        // logicOpState.revision holds the current opcode.
        if (opcode != logicOpState.revision) {
            logicOpState.revision = opcode;
            GL11.glLogicOp(opcode);
        }

    }

    public static void enableTexGen(TexGenCoord coord) {
        // getTexGenState picks the slot, so each of S, T, R and Q has its own toggle.
        getTexGenState(coord).buffer.enable();
    }

    public static void disableTexGen(TexGenCoord coord) {
        getTexGenState(coord).buffer.disable();
    }

    public static void setTexGenMode(TexGenCoord coord, int mode) {
        BufferSlot slot = getTexGenState(coord);
        // slot.version caches the mode, and slot.index is the coordinate id passed to GL.
        if (mode != slot.version) {
            slot.version = mode;
            GL11.glTexGeni(slot.index, 9472, mode);
        }

    }

    public static void setTexGenParams(TexGenCoord coord, int pname, FloatBuffer params) {
        GL11.glTexGen(getTexGenState(coord).index, pname, params);
    }

    private static BufferSlot getTexGenState(TexGenCoord coord) {
        // A null coord throws NullPointerException at this switch.
        switch(coord) {
            case S:
                return texGenStates.paramOne;
            case T:
                return texGenStates.paramTwo;
            case R:
                return texGenStates.paramThree;
            case Q:
                return texGenStates.paramFour;
            default:
                return texGenStates.paramOne;
        }
    }

    public static void setActiveTexture(int texture) {
        // The argument is a GL texture-unit enum, and subtracting GlCompat.texture0Unit gives the
        // index. If texture is texture0Unit + 3, the index becomes 3, and GL is called only if
        // unit 3 was not already active.
        if (texture - GlCompat.texture0Unit != activeTextureUnit) {
            activeTextureUnit = texture - GlCompat.texture0Unit;
            GlCompat.activeTexture(texture);
        }

    }

    public static void enableTexture2D() {
        // Acts on the unit last chosen through setActiveTexture, not on whatever unit GL reports.
        textureUnitStates[activeTextureUnit].texture.enable();
    }

    public static void disableTexture2D() {
        textureUnitStates[activeTextureUnit].texture.disable();
    }

    public static void setTexEnvParams(int target, int pname, FloatBuffer params) {
        GL11.glTexEnv(target, pname, params);
    }

    public static void setTexEnvInt(int target, int pname, int param) {
        GL11.glTexEnvi(target, pname, param);
    }

    public static void setTexEnvFloat(int target, int pname, float param) {
        GL11.glTexEnvf(target, pname, param);
    }

    public static void setTexParamFloat(int target, int pname, float param) {
        GL11.glTexParameterf(target, pname, param);
    }

    public static void setTexParamInt(int target, int pname, int param) {
        GL11.glTexParameteri(target, pname, param);
    }

    public static int getTexLevelParamInt(int target, int level, int pname) {
        return GL11.glGetTexLevelParameteri(target, level, pname);
    }

    public static int genTextureId() {
        return GL11.glGenTextures();
    }

    public static void deleteTexture(int texture) {
        String s = getGlVersionString();
        GL11.glDeleteTextures(texture);
        // forget the deleted texture in every unit's cached binding
        for (TextureSlot slot : textureUnitStates) {
            if (slot.count == texture) {
                // Without this reset, a new texture that GL gives the deleted id would match the
                // cache, and bindTexture would skip its bind.
                slot.count = -1;
            }
        }

    }

    public static void bindTexture(int texture) {
        // Checks only the active unit's cache; the same id bound on another unit is tracked
        // separately.
        if(texture != textureUnitStates[activeTextureUnit].count) {
            textureUnitStates[activeTextureUnit].count = texture;
            GL11.glBindTexture(3553, texture);
        }

    }

    public static void texImage2D(int target, int level, int internalFormat, int width, int height, int border, int format, int type, IntBuffer pixels) {
        // This upload helper and the ones below it pass straight to GL and touch no cached field.
        GL11.glTexImage2D(target, level, internalFormat, width, height, border, format, type, pixels);
    }

    public static void texSubImage2D(int target, int level, int xOffset, int yOffset, int width, int height, int format, int type, IntBuffer pixels) {
        GL11.glTexSubImage2D(target, level, xOffset, yOffset, width, height, format, type, pixels);
    }

    public static void copyTexSubImage2D(int target, int level, int xOffset, int yOffset, int x, int y, int width, int height) {
        GL11.glCopyTexSubImage2D(target, level, xOffset, yOffset, x, y, width, height);
    }

    public static void getTexImage(int target, int level, int format, int type, IntBuffer pixels) {
        GL11.glGetTexImage(target, level, format, type, pixels);
    }

    public static void enableNormalize() {
        normalizeState.enable();
    }

    public static void disableNormalize() {
        normalizeState.disable();
    }

    public static void setShadeModel(int mode) {
        if(mode != shadeModel) {
            shadeModel = mode;
            GL11.glShadeModel(mode);
        }

    }

    public static void enableRescaleNormal() {
        rescaleNormalState.enable();
    }

    public static void disableRescaleNormal() {
        rescaleNormalState.disable();
    }

    public static void setViewport(int x, int y, int width, int height) {
        GL11.glViewport(x, y, width, height);
    }

    public static void setColorMask(boolean red, boolean green, boolean blue, boolean alpha) {
        if(red != colorMaskState.red || green != colorMaskState.green || blue != colorMaskState.blue || alpha != colorMaskState.alpha) {
            colorMaskState.red = red;
            colorMaskState.green = green;
            colorMaskState.blue = blue;
            colorMaskState.alpha = alpha;
            GL11.glColorMask(red, green, blue, alpha);
        }

    }

    public static void setClearDepth(double depth) {
        // clearState.weight caches the clear depth. Doubles compare exactly, so 1.0 and 0.9999999
        // count as different.
        if(depth != clearState.weight) {
            clearState.weight = depth;
            GL11.glClearDepth(depth);
        }

    }

    public static void setClearColor(float red, float green, float blue, float alpha) {
        // The clear colour is cached in clearState.color, separate from currentColor, which
        // setColor uses.
        if(red != clearState.color.red || green != clearState.color.green || blue != clearState.color.blue || alpha != clearState.color.alpha) {
            clearState.color.red = red;
            clearState.color.green = green;
            clearState.color.blue = blue;
            clearState.color.alpha = alpha;
            GL11.glClearColor(red, green, blue, alpha);
        }

    }

    public static void clear(int mask) {
        GL11.glClear(mask);
    }

    public static void setMatrixMode(int mode) {
        // This matrix helper and the ones below it go straight to GL, with no caching or tracking
        // of the matrix stack here.
        GL11.glMatrixMode(mode);
    }

    public static void loadIdentity() {
        GL11.glLoadIdentity();
    }

    public static void pushMatrix() {
        GL11.glPushMatrix();
    }

    public static void popMatrix() {
        GL11.glPopMatrix();
    }

    public static void getFloatValue(int pname, FloatBuffer params) {
        GL11.glGetFloat(pname, params);
    }

    public static void setOrtho(double left, double right, double bottom, double top, double zNear, double zFar) {
        GL11.glOrtho(left, right, bottom, top, zNear, zFar);
    }

    public static void rotate(float angle, float x, float y, float z) {
        GL11.glRotatef(angle, x, y, z);
    }

    public static void scale(float x, float y, float z) {
        GL11.glScalef(x, y, z);
    }

    public static void scaleDouble(double x, double y, double z) {
        GL11.glScaled(x, y, z);
    }

    public static void translate(float x, float y, float z) {
        GL11.glTranslatef(x, y, z);
    }

    public static void translateDouble(double x, double y, double z) {
        GL11.glTranslated(x, y, z);
    }

    public static void multMatrix(FloatBuffer matrix) {
        GL11.glMultMatrix(matrix);
    }

    public static void rotateByQuaternion(Quaternion quaternion) {
        // Builds the matrix in the shared matrixBuffer and multiplies it in at once; the next call
        // reuses the buffer.
        multMatrix(quaternionToMatrix(matrixBuffer, quaternion));
    }

    public static FloatBuffer quaternionToMatrix(FloatBuffer buffer, Quaternion quaternion) {
        // clear resets the position to 0, so the sixteen puts fill slots 0 to 15. The buffer must
        // hold at least 16 floats or put throws BufferOverflowException.
        buffer.clear();
        float xx = quaternion.x * quaternion.x;
        float xy = quaternion.x * quaternion.y;
        String s = getGlVersionString();
        float xz = quaternion.x * quaternion.z;
        float xw = quaternion.x * quaternion.w;
        float yy = quaternion.y * quaternion.y;
        float yz = quaternion.y * quaternion.z;
        float yw = quaternion.y * quaternion.w;
        float zz = quaternion.z * quaternion.z;
        float zw = quaternion.z * quaternion.w;
        // Values are written column by column, the layout glMultMatrix reads, and the last column
        // (0, 0, 0, 1) adds no translation. For the identity quaternion (0, 0, 0, 1) every product
        // is 0, so the diagonal is 1 and every other entry is 0.
        buffer.put(1.0F - 2.0F * (yy + zz));
        buffer.put(2.0F * (xy + zw));
        buffer.put(2.0F * (xz - yw));
        buffer.put(0.0F);
        buffer.put(2.0F * (xy - zw));
        buffer.put(1.0F - 2.0F * (xx + zz));
        buffer.put(2.0F * (yz + xw));
        buffer.put(0.0F);
        buffer.put(2.0F * (xz + yw));
        buffer.put(2.0F * (yz - xw));
        buffer.put(1.0F - 2.0F * (xx + yy));
        buffer.put(0.0F);
        buffer.put(0.0F);
        buffer.put(0.0F);
        buffer.put(0.0F);
        buffer.put(1.0F);
        // Rewinds to position 0 so the reader gets all sixteen values from the start.
        buffer.rewind();
        if(GuiDrawUtils.getRenderMode() != 0) {
            setGlVersionString("");
        }

        return buffer;
    }

    public static void setColor(float red, float green, float blue, float alpha) {
        // Each component is compared with !=, and all four are rewritten when any one differs.
        if(red != currentColor.red || green != currentColor.green || blue != currentColor.blue || alpha != currentColor.alpha) {
            currentColor.red = red;
            currentColor.green = green;
            currentColor.blue = blue;
            currentColor.alpha = alpha;
            GL11.glColor4f(red, green, blue, alpha);
        }

    }

    public static void setColor3(float red, float green, float blue) {
        // Alpha is fixed at 1.0, and the call goes through the same cached path.
        setColor(red, green, blue, 1.0F);
    }

    public static void setTexCoord(float u, float v) {
        GL11.glTexCoord2f(u, v);
    }

    public static void setVertex(float x, float y, float z) {
        GL11.glVertex3f(x, y, z);
    }

    public static void resetCurrentColor() {
        // After this, setColor compares against -1 in each component, so its next call reaches GL
        // unless every component is exactly -1.
        currentColor.alpha = currentColor.blue = currentColor.green = currentColor.red = -1.0F;
    }

    public static void setNormalPointer(int type, int stride, ByteBuffer pointer) {
        GL11.glNormalPointer(type, stride, pointer);
    }

    public static void setTexCoordPointer(int size, int type, int stride, int offset) {
        // Widening the int offset to long selects the LWJGL overload that takes a byte offset into
        // the bound buffer, rather than the one taking a client-side ByteBuffer.
        GL11.glTexCoordPointer(size, type, stride, (long)offset);
    }

    public static void setTexCoordPointerBuffer(int size, int type, int stride, ByteBuffer pointer) {
        GL11.glTexCoordPointer(size, type, stride, pointer);
    }

    public static void setVertexPointer(int size, int type, int stride, int offset) {
        GL11.glVertexPointer(size, type, stride, (long)offset);
    }

    public static void setVertexPointerBuffer(int size, int type, int stride, ByteBuffer pointer) {
        GL11.glVertexPointer(size, type, stride, pointer);
    }

    public static void setColorPointer(int size, int type, int stride, int offset) {
        GL11.glColorPointer(size, type, stride, (long)offset);
    }

    public static void setColorPointerBuffer(int size, int type, int stride, ByteBuffer pointer) {
        GL11.glColorPointer(size, type, stride, pointer);
    }

    /**
     * Client-state switches are not cached, unlike the capability toggles above.
     */
    public static void disableClientState(int cap) {
        GL11.glDisableClientState(cap);
    }

    public static void enableClientState(int cap) {
        GL11.glEnableClientState(cap);
    }

    public static void beginPrimitive(int mode) {
        GL11.glBegin(mode);
    }

    public static void endPrimitive() {
        GL11.glEnd();
    }

    public static void drawArrays(int mode, int first, int count) {
        GL11.glDrawArrays(mode, first, count);
    }

    public static void setLineWidth(float width) {
        GL11.glLineWidth(width);
    }

    public static void callList(int list) {
        GL11.glCallList(list);
    }

    public static void deleteLists(int list, int range) {
        GL11.glDeleteLists(list, range);
    }

    public static void newList(int list, int mode) {
        GL11.glNewList(list, mode);
    }

    public static void endList() {
        GL11.glEndList();
    }

    /**
     * Returns the first id of a run of range consecutive list ids from GL.
     */
    public static int genLists(int range) {
        return GL11.glGenLists(range);
    }

    public static void setPixelStore(int pname, int param) {
        GL11.glPixelStorei(pname, param);
    }

    public static void readPixels(int x, int y, int width, int height, int format, int type, IntBuffer pixels) {
        GL11.glReadPixels(x, y, width, height, format, type, pixels);
    }

    public static int getError() {
        return GL11.glGetError();
    }

    public static String getString(int name) {
        return GL11.glGetString(name);
    }

    public static void getInteger(int pname, IntBuffer params) {
        GL11.glGetInteger(pname, params);
    }

    public static int getIntegerValue(int pname) {
        return GL11.glGetInteger(pname);
    }

    public static void bindResource(GlResource resource) {
        // Delegates to the resource; nothing is cached here.
        resource.bind();
    }

    public static void unbindResource(GlResource resource) {
        resource.unbind();
    }

    public static void setGlVersionString(String value) {
        // Plain field, set to null by the static block and not read from GL.
        glVersionString = value;
    }

    public static String getGlVersionString() {
        return glVersionString;
    }

}

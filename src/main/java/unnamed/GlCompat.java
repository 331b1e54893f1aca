/*
 * Detects which OpenGL features the current context offers and routes shader, framebuffer,
 * multitexture and blend calls to core GL or to the matching ARB or EXT entry points.
 * initCapabilities reads the LWJGL ContextCapabilities, stores the chosen path in static flags and
 * enum fields, and appends a report to log. Each wrapper below then branches on those flags. The
 * flags start at Java defaults, so initCapabilities has to run with a current context before the
 * wrappers are used; otherwise the shader and multitexture wrappers take the core GL20/GL13 path
 * and the framebuffer wrappers do nothing or return -1. The string table read through strings is
 * filled by the static initializer when the class loads.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import org.lwjgl.opengl.ARBFramebufferObject;
import org.lwjgl.opengl.ARBMultitexture;
import org.lwjgl.opengl.ARBShaderObjects;
import org.lwjgl.opengl.ARBVertexShader;
import org.lwjgl.opengl.ContextCapabilities;
import org.lwjgl.opengl.EXTBlendFuncSeparate;
import org.lwjgl.opengl.EXTFramebufferObject;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GL14;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;
import org.lwjgl.opengl.GLContext;

/**
 * All state is static, so one capability profile is shared by the whole process, and a later
 * initCapabilities call overwrites it.
 */
public class GlCompat
{
    /**
     * Copied from capabilities.OpenGL21 in initCapabilities, where the same capability also picks
     * the core shader path over the ARB one.
     */
    public static boolean hasOpenGL21;
    /**
     * Texture unit enums for units 0 and 1 (GL_TEXTURE0 and GL_TEXTURE1, 33984 and 33985);
     * multiTexCoord2f compares its target with texture1Unit.
     */
    public static int texture0Unit;
    public static int texture1Unit;
    /**
     * Set at the end of initCapabilities to whether the lowercased GL_VENDOR string contains
     * strings[26].
     */
    public static boolean vendorMatches;
    /**
     * Framebuffer enums that initCapabilities fills with the standard values, which are identical
     * on the GL30, ARB and EXT paths; they stay 0 unless a framebuffer path is chosen.
     */
    public static int framebufferTarget;
    public static int renderbufferTarget;
    public static int colorAttachment0;
    public static int depthAttachment;
    public static int framebufferComplete;
    public static int framebufferIncompleteAttachment;
    public static int framebufferIncompleteMissing;
    public static int framebufferIncompleteDrawBuffer;
    public static int framebufferIncompleteReadBuffer;
    // 0 = GL30, 1 = ARB_framebuffer_object, 2 = EXT_framebuffer_object
    private static int framebufferBackend;
    /**
     * Needs blend-func-separate support plus at least one of GL 3.0, ARB_framebuffer_object or
     * EXT_framebuffer_object; every framebuffer wrapper tests it first.
     */
    public static boolean framebufferSupported;
    /**
     * True with GL 2.1 or with all three ARB shader extensions; combined with framebufferSupported
     * into shadersEnabled.
     */
    private static boolean shaderSupported;
    /**
     * Makes every shader wrapper call ARBShaderObjects or ARBVertexShader instead of GL20; false
     * on the GL 2.1 path and before initialization.
     */
    private static boolean shaderUsesArb;
    /**
     * Both shader paths set these to the same values, because ARB and core share the enums (link
     * status 35714, compile status 35713, vertex shader 35633, fragment shader 35632).
     */
    public static int linkStatusParam;
    public static int compileStatusParam;
    public static int vertexShaderType;
    public static int fragmentShaderType;
    /**
     * maxAnisotropy holds the driver maximum truncated to int, or 0 when the extension is absent.
     */
    public static boolean anisotropicSupported;
    public static int maxAnisotropy;
    /**
     * True only when ARB_multitexture exists but GL 1.3 does not, so core GL13 wins whenever the
     * context has it.
     */
    private static boolean multitextureArb;
    /**
     * blendFuncSeparateSupported is GL 1.4 or the EXT, while blendFuncSeparateExt is the EXT
     * without GL 1.4, so the EXT entry point is used only when core lacks the function.
     */
    private static boolean blendFuncSeparateSupported;
    public static boolean blendFuncSeparateExt;
    public static boolean shadersEnabled;
    /**
     * Report text appended to by initCapabilities and returned by getLog.
     */
    private static String log;
    /**
     * These match OpenGL's initial state: blend factors ONE and ZERO, depth test LESS, and a clear
     * of both the colour and the depth buffer.
     */
    public static final int defaultSrcBlend = GL11.GL_ONE;
    public static final int defaultDstBlend = GL11.GL_ZERO;
    public static final int defaultDepthFunc = GL11.GL_LESS;
    public static final int defaultClearFlags = GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT;
    /**
     * Last s and t passed to multiTexCoord2f for texture1Unit; the static initializer sets both to
     * 0.
     */
    public static float lastTexCoordS;
    public static float lastTexCoordT;

    /**
     * Needs a current LWJGL context, because GLContext.getCapabilities, glGetFloat and glGetString
     * all query it. Runs the multitexture, framebuffer, anisotropy and shader checks in that
     * order, then reads the vendor string; each labelled block takes the first available path and
     * breaks out, otherwise it appends diagnostic text.
     */
    public static void initCapabilities()
    {
        ContextCapabilities capabilities = GLContext.getCapabilities();
        // with a null table each later fallback branch runs as well
        String[] entries = StringTable.getEntries();
        multitextureArb = capabilities.GL_ARB_multitexture && !capabilities.OpenGL13;

        multitexture:
        {
            // Both branches choose units 33984 and 33985 and differ only in the log text, so the
            // unit enums do not depend on which multitexture path is used.
            if (multitextureArb)
            {
                log += strings[10];
                texture0Unit = 33984;
                texture1Unit = 33985;
                if (entries != null)
                {
                    break multitexture;
                }
            }

            log += strings[27];
            texture0Unit = 33984;
            texture1Unit = 33985;
        }

        blendFuncSeparateExt = capabilities.GL_EXT_blend_func_separate && !capabilities.OpenGL14;
        blendFuncSeparateSupported = capabilities.OpenGL14 || capabilities.GL_EXT_blend_func_separate;
        // The blend requirement gates framebuffers too: a GL 3.0 context includes GL 1.4 and
        // passes, while a context with EXT_framebuffer_object but neither GL 1.4 nor
        // EXT_blend_func_separate gets false.
        framebufferSupported = blendFuncSeparateSupported && (capabilities.GL_ARB_framebuffer_object || capabilities.GL_EXT_framebuffer_object || capabilities.OpenGL30);

        framebuffer:
        {
            if (framebufferSupported)
            {
                log += strings[33];

                // Preference order is GL 3.0, then ARB_framebuffer_object, then
                // EXT_framebuffer_object; the first match sets framebufferBackend and leaves the
                // block.
                if (capabilities.OpenGL30)
                {
                    log += strings[20];
                    framebufferBackend = 0;
                    framebufferTarget = 36160;
                    renderbufferTarget = 36161;
                    colorAttachment0 = 36064;
                    depthAttachment = 36096;
                    framebufferComplete = 36053;
                    framebufferIncompleteAttachment = 36054;
                    framebufferIncompleteMissing = 36055;
                    framebufferIncompleteDrawBuffer = 36059;
                    framebufferIncompleteReadBuffer = 36060;
                    if (entries != null)
                    {
                        break framebuffer;
                    }
                }

                if (capabilities.GL_ARB_framebuffer_object)
                {
                    log += strings[0];
                    framebufferBackend = 1;
                    framebufferTarget = 36160;
                    renderbufferTarget = 36161;
                    colorAttachment0 = 36064;
                    depthAttachment = 36096;
                    framebufferComplete = 36053;
                    framebufferIncompleteMissing = 36055;
                    framebufferIncompleteAttachment = 36054;
                    framebufferIncompleteDrawBuffer = 36059;
                    framebufferIncompleteReadBuffer = 36060;
                    if (entries != null)
                    {
                        break framebuffer;
                    }
                }

                if (!capabilities.GL_EXT_framebuffer_object)
                {
                    break framebuffer;
                }

                log += strings[5];
                framebufferBackend = 2;
                framebufferTarget = 36160;
                renderbufferTarget = 36161;
                colorAttachment0 = 36064;
                depthAttachment = 36096;
                framebufferComplete = 36053;
                framebufferIncompleteMissing = 36055;
                framebufferIncompleteAttachment = 36054;
                framebufferIncompleteDrawBuffer = 36059;
                framebufferIncompleteReadBuffer = 36060;
                if (entries != null)
                {
                    break framebuffer;
                }
            }

            // Reached when framebufferSupported is false; the report inserts strings[22] after
            // each of GL 1.4, EXT_blend_func_separate, GL 3.0, ARB_framebuffer_object and
            // EXT_framebuffer_object that the context lacks.
            log += strings[31] + strings[19] + (capabilities.OpenGL14 ? "" : strings[8]) + strings[9] + strings[34] + (capabilities.GL_EXT_blend_func_separate ? "" : strings[22]) + strings[14] + strings[11] + (capabilities.OpenGL30 ? "" : strings[22]) + strings[14] + strings[12] + (capabilities.GL_ARB_framebuffer_object ? "" : strings[22]) + strings[18] + strings[13] + (capabilities.GL_EXT_framebuffer_object ? "" : strings[22]) + strings[28];
        }

        anisotropicSupported = capabilities.GL_EXT_texture_filter_anisotropic;
        // 34047 is the EXT anisotropic maximum query and is issued only when the extension exists;
        // the int cast truncates, so a driver value of 16.0 becomes 16.
        maxAnisotropy = anisotropicSupported ? (int)GL11.glGetFloat(34047) : 0;
        log += strings[2] + (anisotropicSupported ? "" : strings[22]) + strings[15];

        anisotropic:
        {
            if (anisotropicSupported)
            {
                log += strings[3] + maxAnisotropy + strings[21];
                if (entries != null)
                {
                    break anisotropic;
                }
            }

            log += strings[6];
        }

        // The option receives the value even when it is 0, which happens when anisotropic
        // filtering is unsupported.
        GameOption.ANISOTROPIC_FILTERING.setValue(maxAnisotropy);
        hasOpenGL21 = capabilities.OpenGL21;
        // && binds tighter than ||, so this reads OpenGL21 || (all three ARB extensions).
        shaderSupported = hasOpenGL21 || capabilities.GL_ARB_vertex_shader && capabilities.GL_ARB_fragment_shader && capabilities.GL_ARB_shader_objects;
        log += strings[29] + (shaderSupported ? "" : strings[22]) + strings[16];

        shaders:
        {
            if (shaderSupported)
            {
                // GL 2.1 is preferred over the ARB extensions; both branches store identical enum
                // values and differ only in shaderUsesArb.
                if (capabilities.OpenGL21)
                {
                    log += strings[7];
                    shaderUsesArb = false;
                    linkStatusParam = 35714;
                    compileStatusParam = 35713;
                    vertexShaderType = 35633;
                    fragmentShaderType = 35632;
                    if (entries != null)
                    {
                        break shaders;
                    }
                }

                log += strings[24];
                shaderUsesArb = true;
                linkStatusParam = 35714;
                compileStatusParam = 35713;
                vertexShaderType = 35633;
                fragmentShaderType = 35632;
                if (entries != null)
                {
                    break shaders;
                }
            }

            // Report in which strings[22] follows each of GL 2.1, ARB_shader_objects,
            // ARB_vertex_shader and ARB_fragment_shader that is absent.
            log += strings[32] + (capabilities.OpenGL21 ? "" : strings[22]) + strings[14] + strings[25] + (capabilities.GL_ARB_shader_objects ? "" : strings[22]) + strings[14] + strings[4] + (capabilities.GL_ARB_vertex_shader ? "" : strings[22]) + strings[17] + strings[30] + (capabilities.GL_ARB_fragment_shader ? "" : strings[22]) + strings[1];
        }

        // Shader use needs framebuffer support as well, so either check failing turns shaders off.
        shadersEnabled = framebufferSupported && shaderSupported;
        // 7936 is GL_VENDOR; the string is lowercased before the substring check.
        vendorMatches = GL11.glGetString(7936).toLowerCase().contains(strings[26]);
    }

    public static boolean isShadersEnabled()
    {
        return shadersEnabled;
    }

    /**
     * Each initCapabilities call appends further text rather than replacing what is already there.
     */
    public static String getLog()
    {
        return log;
    }

    /**
     * On the ARB path programs and shaders are both generic objects, so glGetObjectParameteriARB
     * also serves getShaderParam; pass linkStatusParam to read the link result.
     */
    public static int getProgramParam(int program, int pname)
    {
        return shaderUsesArb ? ARBShaderObjects.glGetObjectParameteriARB(program, pname) : GL20.glGetProgrami(program, pname);
    }

    /**
     * With shaderUsesArb set and a non-null table only the ARB call runs; with a null table the
     * GL20 call runs after it as well. The other void shader wrappers below follow the same
     * pattern.
     */
    public static void attachShader(int program, int shader)
    {
        String[] entries = StringTable.getEntries();
        if (shaderUsesArb)
        {
            ARBShaderObjects.glAttachObjectARB(program, shader);
            if (entries != null)
            {
                return;
            }
        }

        GL20.glAttachShader(program, shader);
    }

    /**
     * The ARB path deletes through the generic glDeleteObjectARB, the same call deleteProgram
     * uses.
     */
    public static void deleteShader(int shader)
    {
        String[] entries = StringTable.getEntries();
        if (shaderUsesArb)
        {
            ARBShaderObjects.glDeleteObjectARB(shader);
            if (entries != null)
            {
                return;
            }
        }

        GL20.glDeleteShader(shader);
    }

    /**
     * type is expected to be vertexShaderType or fragmentShaderType, whose values are valid on
     * both paths.
     */
    public static int createShader(int type)
    {
        return shaderUsesArb ? ARBShaderObjects.glCreateShaderObjectARB(type) : GL20.glCreateShader(type);
    }

    public static void shaderSource(int shader, ByteBuffer source)
    {
        String[] entries = StringTable.getEntries();
        if (shaderUsesArb)
        {
            ARBShaderObjects.glShaderSourceARB(shader, source);
            if (entries != null)
            {
                return;
            }
        }

        GL20.glShaderSource(shader, source);
    }

    /**
     * Read the outcome afterwards with getShaderParam(shader, compileStatusParam), and on failure
     * with getShaderInfoLog.
     */
    public static void compileShader(int shader)
    {
        String[] entries = StringTable.getEntries();
        if (shaderUsesArb)
        {
            ARBShaderObjects.glCompileShaderARB(shader);
            if (entries != null)
            {
                return;
            }
        }

        GL20.glCompileShader(shader);
    }

    public static int getShaderParam(int shader, int pname)
    {
        return shaderUsesArb ? ARBShaderObjects.glGetObjectParameteriARB(shader, pname) : GL20.glGetShaderi(shader, pname);
    }

    /**
     * maxLength caps how many characters of the log are returned.
     */
    public static String getShaderInfoLog(int shader, int maxLength)
    {
        return shaderUsesArb ? ARBShaderObjects.glGetInfoLogARB(shader, maxLength) : GL20.glGetShaderInfoLog(shader, maxLength);
    }

    /**
     * The ARB path uses the same glGetInfoLogARB call as getShaderInfoLog, since both take a
     * generic object handle.
     */
    public static String getProgramInfoLog(int program, int maxLength)
    {
        return shaderUsesArb ? ARBShaderObjects.glGetInfoLogARB(program, maxLength) : GL20.glGetProgramInfoLog(program, maxLength);
    }

    /**
     * Per OpenGL, program 0 leaves no program bound.
     */
    public static void useProgram(int program)
    {
        String[] entries = StringTable.getEntries();
        if (shaderUsesArb)
        {
            ARBShaderObjects.glUseProgramObjectARB(program);
            if (entries != null)
            {
                return;
            }
        }

        GL20.glUseProgram(program);
    }

    public static int createProgram()
    {
        return shaderUsesArb ? ARBShaderObjects.glCreateProgramObjectARB() : GL20.glCreateProgram();
    }

    public static void deleteProgram(int program)
    {
        String[] entries = StringTable.getEntries();
        if (shaderUsesArb)
        {
            ARBShaderObjects.glDeleteObjectARB(program);
            if (entries != null)
            {
                return;
            }
        }

        GL20.glDeleteProgram(program);
    }

    /**
     * Call after the shaders are attached, then check getProgramParam(program, linkStatusParam).
     */
    public static void linkProgram(int program)
    {
        String[] entries = StringTable.getEntries();
        if (shaderUsesArb)
        {
            ARBShaderObjects.glLinkProgramARB(program);
            if (entries != null)
            {
                return;
            }
        }

        GL20.glLinkProgram(program);
    }

    /**
     * OpenGL returns -1 for a name that is not an active uniform; the uniform setters below take
     * this location.
     */
    public static int getUniformLocation(int program, CharSequence name)
    {
        return shaderUsesArb ? ARBShaderObjects.glGetUniformLocationARB(program, name) : GL20.glGetUniformLocation(program, name);
    }

    public static void uniform1(int location, IntBuffer values)
    {
        String[] entries = StringTable.getEntries();
        if (shaderUsesArb)
        {
            ARBShaderObjects.glUniform1ARB(location, values);
            if (entries != null)
            {
                return;
            }
        }

        GL20.glUniform1(location, values);
    }

    /**
     * For sampler uniforms the value is the unit index, such as 1 for texture1Unit.
     */
    public static void uniform1i(int location, int value)
    {
        String[] entries = StringTable.getEntries();
        if (shaderUsesArb)
        {
            ARBShaderObjects.glUniform1iARB(location, value);
            if (entries != null)
            {
                return;
            }
        }

        GL20.glUniform1i(location, value);
    }

    public static void uniform1(int location, FloatBuffer values)
    {
        String[] entries = StringTable.getEntries();
        if (shaderUsesArb)
        {
            ARBShaderObjects.glUniform1ARB(location, values);
            if (entries != null)
            {
                return;
            }
        }

        GL20.glUniform1(location, values);
    }

    public static void uniform2(int location, IntBuffer values)
    {
        String[] entries = StringTable.getEntries();
        if (shaderUsesArb)
        {
            ARBShaderObjects.glUniform2ARB(location, values);
            if (entries != null)
            {
                return;
            }
        }

        GL20.glUniform2(location, values);
    }

    public static void uniform2(int location, FloatBuffer values)
    {
        String[] entries = StringTable.getEntries();
        if (shaderUsesArb)
        {
            ARBShaderObjects.glUniform2ARB(location, values);
            if (entries != null)
            {
                return;
            }
        }

        GL20.glUniform2(location, values);
    }

    public static void uniform3(int location, IntBuffer values)
    {
        String[] entries = StringTable.getEntries();
        if (shaderUsesArb)
        {
            ARBShaderObjects.glUniform3ARB(location, values);
            if (entries != null)
            {
                return;
            }
        }

        GL20.glUniform3(location, values);
    }

    public static void uniform3(int location, FloatBuffer values)
    {
        String[] entries = StringTable.getEntries();
        if (shaderUsesArb)
        {
            ARBShaderObjects.glUniform3ARB(location, values);
            if (entries != null)
            {
                return;
            }
        }

        GL20.glUniform3(location, values);
    }

    public static void uniform4(int location, IntBuffer values)
    {
        String[] entries = StringTable.getEntries();
        if (shaderUsesArb)
        {
            ARBShaderObjects.glUniform4ARB(location, values);
            if (entries != null)
            {
                return;
            }
        }

        GL20.glUniform4(location, values);
    }

    public static void uniform4(int location, FloatBuffer values)
    {
        String[] entries = StringTable.getEntries();
        if (shaderUsesArb)
        {
            ARBShaderObjects.glUniform4ARB(location, values);
            if (entries != null)
            {
                return;
            }
        }

        GL20.glUniform4(location, values);
    }

    /**
     * transpose tells OpenGL whether the buffer holds row-major data.
     */
    public static void uniformMatrix2(int location, boolean transpose, FloatBuffer matrices)
    {
        String[] entries = StringTable.getEntries();
        if (shaderUsesArb)
        {
            ARBShaderObjects.glUniformMatrix2ARB(location, transpose, matrices);
            if (entries != null)
            {
                return;
            }
        }

        GL20.glUniformMatrix2(location, transpose, matrices);
    }

    public static void uniformMatrix3(int location, boolean transpose, FloatBuffer matrices)
    {
        String[] entries = StringTable.getEntries();
        if (shaderUsesArb)
        {
            ARBShaderObjects.glUniformMatrix3ARB(location, transpose, matrices);
            if (entries != null)
            {
                return;
            }
        }

        GL20.glUniformMatrix3(location, transpose, matrices);
    }

    public static void uniformMatrix4(int location, boolean transpose, FloatBuffer matrices)
    {
        String[] entries = StringTable.getEntries();
        if (shaderUsesArb)
        {
            ARBShaderObjects.glUniformMatrix4ARB(location, transpose, matrices);
            if (entries != null)
            {
                return;
            }
        }

        GL20.glUniformMatrix4(location, transpose, matrices);
    }

    /**
     * The ARB attribute lookup comes from ARBVertexShader rather than ARBShaderObjects.
     */
    public static int getAttribLocation(int program, CharSequence name)
    {
        return shaderUsesArb ? ARBVertexShader.glGetAttribLocationARB(program, name) : GL20.glGetAttribLocation(program, name);
    }

    /**
     * Nothing happens unless framebufferSupported is true. The cases have no break: with a
     * non-null table each one returns after its call, and with a null table case 0 continues into
     * cases 1 and 2. The other void framebuffer wrappers below are built the same way.
     */
    public static void bindFramebuffer(int target, int framebuffer)
    {
        String[] entries = StringTable.getEntries();
        if (framebufferSupported)
        {
            switch (framebufferBackend)
            {
                case 0:
                    GL30.glBindFramebuffer(target, framebuffer);
                    if (entries != null)
                    {
                        return;
                    }

                case 1:
                    ARBFramebufferObject.glBindFramebuffer(target, framebuffer);
                    if (entries != null)
                    {
                        return;
                    }

                case 2:
                    EXTFramebufferObject.glBindFramebufferEXT(target, framebuffer);
            }
        }
    }

    /**
     * target is normally renderbufferTarget as set by initCapabilities.
     */
    public static void bindRenderbuffer(int target, int renderbuffer)
    {
        String[] entries = StringTable.getEntries();
        if (framebufferSupported)
        {
            switch (framebufferBackend)
            {
                case 0:
                    GL30.glBindRenderbuffer(target, renderbuffer);
                    if (entries != null)
                    {
                        return;
                    }

                case 1:
                    ARBFramebufferObject.glBindRenderbuffer(target, renderbuffer);
                    if (entries != null)
                    {
                        return;
                    }

                case 2:
                    EXTFramebufferObject.glBindRenderbufferEXT(target, renderbuffer);
            }
        }
    }

    public static void deleteRenderbuffers(int renderbuffer)
    {
        String[] entries = StringTable.getEntries();
        if (framebufferSupported)
        {
            switch (framebufferBackend)
            {
                case 0:
                    GL30.glDeleteRenderbuffers(renderbuffer);
                    if (entries != null)
                    {
                        return;
                    }

                case 1:
                    ARBFramebufferObject.glDeleteRenderbuffers(renderbuffer);
                    if (entries != null)
                    {
                        return;
                    }

                case 2:
                    EXTFramebufferObject.glDeleteRenderbuffersEXT(renderbuffer);
            }
        }
    }

    public static void deleteFramebuffers(int framebuffer)
    {
        String[] entries = StringTable.getEntries();
        if (framebufferSupported)
        {
            switch (framebufferBackend)
            {
                case 0:
                    GL30.glDeleteFramebuffers(framebuffer);
                    if (entries != null)
                    {
                        return;
                    }

                case 1:
                    ARBFramebufferObject.glDeleteFramebuffers(framebuffer);
                    if (entries != null)
                    {
                        return;
                    }

                case 2:
                    EXTFramebufferObject.glDeleteFramebuffersEXT(framebuffer);
            }
        }
    }

    /**
     * Returns -1 when no framebuffer path was chosen, so callers can detect the missing feature
     * before using the name.
     */
    public static int genFramebuffer()
    {
        if (!framebufferSupported)
        {
            return -1;
        }
        else
        {
            switch (framebufferBackend)
            {
                case 0:
                    return GL30.glGenFramebuffers();

                case 1:
                    return ARBFramebufferObject.glGenFramebuffers();

                case 2:
                    return EXTFramebufferObject.glGenFramebuffersEXT();

                default:
                    return -1;
            }
        }
    }

    public static int genRenderbuffer()
    {
        if (!framebufferSupported)
        {
            return -1;
        }
        else
        {
            switch (framebufferBackend)
            {
                case 0:
                    return GL30.glGenRenderbuffers();

                case 1:
                    return ARBFramebufferObject.glGenRenderbuffers();

                case 2:
                    return EXTFramebufferObject.glGenRenderbuffersEXT();

                default:
                    return -1;
            }
        }
    }

    /**
     * internalFormat is a GL format enum such as a depth format when used with depthAttachment.
     */
    public static void renderbufferStorage(int target, int internalFormat, int width, int height)
    {
        String[] entries = StringTable.getEntries();
        if (framebufferSupported)
        {
            switch (framebufferBackend)
            {
                case 0:
                    GL30.glRenderbufferStorage(target, internalFormat, width, height);
                    if (entries != null)
                    {
                        return;
                    }

                case 1:
                    ARBFramebufferObject.glRenderbufferStorage(target, internalFormat, width, height);
                    if (entries != null)
                    {
                        return;
                    }

                case 2:
                    EXTFramebufferObject.glRenderbufferStorageEXT(target, internalFormat, width, height);
            }
        }
    }

    public static void framebufferRenderbuffer(int target, int attachment, int bufferTarget, int renderbuffer)
    {
        String[] entries = StringTable.getEntries();
        if (framebufferSupported)
        {
            switch (framebufferBackend)
            {
                case 0:
                    GL30.glFramebufferRenderbuffer(target, attachment, bufferTarget, renderbuffer);
                    if (entries != null)
                    {
                        return;
                    }

                case 1:
                    ARBFramebufferObject.glFramebufferRenderbuffer(target, attachment, bufferTarget, renderbuffer);
                    if (entries != null)
                    {
                        return;
                    }

                case 2:
                    EXTFramebufferObject.glFramebufferRenderbufferEXT(target, attachment, bufferTarget, renderbuffer);
            }
        }
    }

    /**
     * Compare the result with framebufferComplete; -1 never equals it, so a context without
     * framebuffers reads as incomplete.
     */
    public static int checkFramebufferStatus(int target)
    {
        if (!framebufferSupported)
        {
            return -1;
        }
        else
        {
            switch (framebufferBackend)
            {
                case 0:
                    return GL30.glCheckFramebufferStatus(target);

                case 1:
                    return ARBFramebufferObject.glCheckFramebufferStatus(target);

                case 2:
                    return EXTFramebufferObject.glCheckFramebufferStatusEXT(target);

                default:
                    return -1;
            }
        }
    }

    /**
     * level is the mipmap level of texture that gets attached.
     */
    public static void framebufferTexture2D(int target, int attachment, int textureTarget, int texture, int level)
    {
        String[] entries = StringTable.getEntries();
        if (framebufferSupported)
        {
            switch (framebufferBackend)
            {
                case 0:
                    GL30.glFramebufferTexture2D(target, attachment, textureTarget, texture, level);
                    if (entries != null)
                    {
                        return;
                    }

                case 1:
                    ARBFramebufferObject.glFramebufferTexture2D(target, attachment, textureTarget, texture, level);
                    if (entries != null)
                    {
                        return;
                    }

                case 2:
                    EXTFramebufferObject.glFramebufferTexture2DEXT(target, attachment, textureTarget, texture, level);
            }
        }
    }

    /**
     * texture is a unit enum such as texture0Unit; the ARB call is used only when multitextureArb
     * is set.
     */
    public static void activeTexture(int texture)
    {
        String[] entries = StringTable.getEntries();
        if (multitextureArb)
        {
            ARBMultitexture.glActiveTextureARB(texture);
            if (entries != null)
            {
                return;
            }
        }

        GL13.glActiveTexture(texture);
    }

    /**
     * Selects the unit that client-side texture coordinate arrays apply to.
     */
    public static void clientActiveTexture(int texture)
    {
        String[] entries = StringTable.getEntries();
        if (multitextureArb)
        {
            ARBMultitexture.glClientActiveTextureARB(texture);
            if (entries != null)
            {
                return;
            }
        }

        GL13.glClientActiveTexture(texture);
    }

    public static void multiTexCoord2f(int target, float s, float t)
    {
        // The null test is inverted here: with multitextureArb set and a null table, the GL13 call
        // runs after the ARB call.
        String[] entries = StringTable.getEntries();
        if (multitextureArb)
        {
            ARBMultitexture.glMultiTexCoord2fARB(target, s, t);
            if (entries == null)
            {
                GL13.glMultiTexCoord2f(target, s, t);
            }
        }
        else
        {
            GL13.glMultiTexCoord2f(target, s, t);
        }

        // Only unit 1 is recorded: multiTexCoord2f(texture1Unit, 0.5f, 0.25f) stores 0.5 and 0.25,
        // while a texture0Unit call leaves the stored values unchanged.
        if (target == texture1Unit)
        {
            lastTexCoordS = s;
            lastTexCoordT = t;
        }
    }

    /**
     * Chooses EXT, then core GL14, then plain GL11. With GL 1.4, blendFunc(SRC_ALPHA,
     * ONE_MINUS_SRC_ALPHA, ONE, ZERO) sets colour and alpha separately; on GL 1.3 without the EXT,
     * only the first pair reaches glBlendFunc and the alpha factors are dropped.
     */
    public static void blendFunc(int srcColor, int dstColor, int srcAlpha, int dstAlpha)
    {
        String[] entries = StringTable.getEntries();
        if (blendFuncSeparateSupported)
        {
            if (blendFuncSeparateExt)
            {
                EXTBlendFuncSeparate.glBlendFuncSeparateEXT(srcColor, dstColor, srcAlpha, dstAlpha);
                if (entries != null)
                {
                    return;
                }
            }

            GL14.glBlendFuncSeparate(srcColor, dstColor, srcAlpha, dstAlpha);
            if (entries != null)
            {
                return;
            }
        }

        GL11.glBlendFunc(srcColor, dstColor);
    }

    /**
     * Needs both framebuffer support and the framebufferEnabled setting.
     */
    public static boolean isFeatureEnabled()
    {
        return framebufferSupported && Minecraft.getInstance().settings.framebufferEnabled;
    }

    // XORs each char with the key and a mask that cycles every 7 positions
    private static String decryptString(int key, char[] chars)
    {
        // Works on the passed array in place; index 9 takes case 2 because 9 % 7 is 2, and indices
        // 6, 13 and 20 take the default.
        int length = chars.length;

        for (int index = 0; index < length; ++index)
        {
            int mask;
            switch (index % 7)
            {
                case 0:
                    mask = 58;
                    break;

                case 1:
                    mask = 43;
                    break;

                case 2:
                    mask = 53;
                    break;

                case 3:
                    mask = 24;
                    break;

                case 4:
                    mask = 127;
                    break;

                case 5:
                    mask = 90;
                    break;

                default:
                    mask = 41;
                    break;
            }

            // key and mask are combined first, so each character is XORed with one value per
            // position.
            chars[index] = (char)(chars[index] ^ (key ^ mask));
        }

        // intern makes equal results share one String instance.
        return (new String(chars)).intern();
    }

    private static char[] xorCharArray(String text)
    {
        // toCharArray returns a new array, so the in-place edits in decryptString never touch the
        // chunk string.
        char[] chars = text.toCharArray();
        // Only a one-character input gets the extra 0x29 flip; longer input is returned unchanged.
        if (chars.length < 2)
        {
            chars[0] = (char)(chars[0] ^ 0x29);
        }

        return chars;
    }

    private static final String cachedString;
    /**
     * Table of 35 entries indexed by initCapabilities for its report text and vendor check;
     * assigned only when the static initializer finishes.
     */
    private static final String[] strings;

    static
    {
        // decodes the length-prefixed chunks of the packed strings into the table
        String[] table = new String[35];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        // The first chunk length of the first source is fixed at 72; every later length is the
        // character just past the previous chunk, which ++position then skips. Trace: position -1
        // becomes 0, the chunk is [0,72), position becomes 72, the char at 72 gives length L, and
        // the next chunk is [73, 73+L).
        char chunkLength = 72;
        int position = -1;

        outer:
        while (true)
        {
            // The first source is read with key 120 and the second with key 127.
            int key = 120;
            ++position;
            String chunk = packed.substring(position, position + chunkLength);
            // state -1 marks the first source and 0 the second.
            int state = -1;

            while (true)
            {
                String decoded = decryptString(key, xorCharArray(chunk));
                switch (state)
                {
                    // In state 0 the break leaves the switch and reaches the key = 127 step, which
                    // reads the next chunk of the same source.
                    case 0:
                        table[count++] = decoded;
                        position += chunkLength;
                        if (position < packedLength)
                        {
                            chunkLength = packed.charAt(position);
                            break;
                        }

                        // The final fields are assigned only here, after both sources have been
                        // consumed; log is initialized before initCapabilities can append to it.
                        strings = table;
                        cachedString = strings[23];
                        log = "";
                        lastTexCoordS = 0.0F;
                        lastTexCoordT = 0.0F;
                        break outer;

                    // For the first source, continue outer reads its next chunk with key 120; once
                    // it is exhausted, the fields switch to the second source with a first length
                    // of 34 and control falls through to the key = 127 step.
                    default:
                        table[count++] = decoded;
                        position += chunkLength;
                        if (position < packedLength)
                        {
                            chunkLength = packed.charAt(position);
                            continue outer;
                        }

                        packed = "";
                        packedLength = "".length();
                        chunkLength = 34;
                        position = -1;
                        break;
                }

                // Moves past the length character and cuts the next chunk for state 0.
                key = 127;
                ++position;
                chunk = packed.substring(position, position + chunkLength);
                state = 0;
            }
        }
    }
}

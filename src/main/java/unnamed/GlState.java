/*
 * Thin static wrappers that pass their arguments straight to LWJGL GL11 calls, plus helpers for
 * deleting textures. The public static fields start from GlCompat defaults, and no method here
 * writes them, so they do not follow the live GL state.
 */
package unnamed;

import java.nio.IntBuffer;

import org.lwjgl.opengl.GL11;

/**
 * Static wrappers around OpenGL state calls.
 */
public class GlState {
	public static int boundTexture = 0;
	public static int srcBlend = GlCompat.defaultSrcBlend;
	public static int dstBlend = GlCompat.defaultDstBlend;
	public static int depthFunc = GlCompat.defaultDepthFunc;
	public static int clearFlags = GlCompat.defaultClearFlags;

	/**
	 * Returns the stored field, which bindTexture never writes, so the value stays 0 unless other
	 * code assigns it.
	 */
	public static int getBoundTexture() {
		return boundTexture;
	}

	/**
	 * Binds the given texture ID to GL_TEXTURE_2D
	 * 
	 * @param texture
	 *            the given texture ID
	 */
	public static void bindTexture(int texture) {
		// Affects only the GL_TEXTURE_2D target of the active texture unit, so choose the unit
		// with setTextureUnit before binding.
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, texture);
	}

	/**
	 * Deletes the given texture ID; 0 is ignored
	 */
	public static void deleteTexture(int texture) {
		// Texture name 0 is the default texture, so deleteTexture(0) makes no GL call.
		if (texture != 0) {
			GL11.glDeleteTextures(texture);
		}
	}

	/**
	 * Deletes the given texture IDs
	 */
	public static void deleteTextures(IntBuffer textureIds) {
		int[] flags = ClassRef.getFlags();
		// Rewinding first makes deletion start at index 0 whatever position the caller left. Each
		// id goes through deleteTexture, so zero entries are skipped.
		textureIds.rewind();
		// without flags the first entry is deleted before the bounds check
		if (flags == null) {
			deleteTexture(textureIds.get());
		}
		while (textureIds.position() < textureIds.limit()) {
			deleteTexture(textureIds.get());
		}
		// The final rewind leaves the position at 0 so the caller can reuse the buffer; the limit
		// is left unchanged.
		textureIds.rewind();
	}

	public static void setTextureUnit(int texture) {
		GlCompat.activeTexture(texture);
	}

	public static void setColorMask(boolean red, boolean green, boolean blue,
			boolean alpha) {
		GL11.glColorMask(red, green, blue, alpha);
	}

	public static void enableCullFace() {
		GL11.glEnable(GL11.GL_CULL_FACE);
	}

	public static void disableCullFace() {
		GL11.glDisable(GL11.GL_CULL_FACE);
	}

	public static void enableDepthTest() {
		GL11.glEnable(GL11.GL_DEPTH_TEST);
	}

	public static void disableDepthTest() {
		GL11.glDisable(GL11.GL_DEPTH_TEST);
	}

	public static void enableTexture2D() {
		GL11.glEnable(GL11.GL_TEXTURE_2D);
	}

	public static void disableTexture2D() {
		GL11.glDisable(GL11.GL_TEXTURE_2D);
	}

	public static void enableAlphaTest() {
		GL11.glEnable(GL11.GL_ALPHA_TEST);
	}

	public static void disableAlphaTest() {
		GL11.glDisable(GL11.GL_ALPHA_TEST);
	}

	public static void enableBlend() {
		GL11.glEnable(GL11.GL_BLEND);
	}

	public static void disableBlend() {
		GL11.glDisable(GL11.GL_BLEND);
	}

	/**
	 * The parameter shadows the static depthFunc field; only GL is updated, and the field keeps
	 * its value.
	 */
	public static void setDepthFunc(int depthFunc) {
		GL11.glDepthFunc(depthFunc);
	}

	public static void setDepthMask(boolean flag) {
		GL11.glDepthMask(flag);
	}

	public static void enableLighting() {
		GL11.glEnable(GL11.GL_LIGHTING);
	}

	public static void disableLighting() {
		GL11.glDisable(GL11.GL_LIGHTING);
	}

	public static void setClearColor(float r, float g, float b, float a) {
		GL11.glClearColor(r, g, b, a);
	}

	public static void setAlphaFunc(int function, float reference) {
		GL11.glAlphaFunc(function, reference);
	}

	/**
	 * The srcBlend and dstBlend fields are left unchanged here; only GL receives the new factors.
	 */
	public static void setBlendFunc(int srcFactor, int dstFactor) {
		GL11.glBlendFunc(srcFactor, dstFactor);
	}

	public static void setFogMode(int mode) {
		GL11.glFogi(GL11.GL_FOG_MODE, mode);
	}

	public static void setFogDensity(float density) {
		// Density affects only the GL_EXP and GL_EXP2 fog modes, while linear fog uses the start
		// and end values set below.
		GL11.glFogf(GL11.GL_FOG_DENSITY, density);
	}

	public static void setFogStart(float start) {
		GL11.glFogf(GL11.GL_FOG_START, start);
	}

	public static void setFogEnd(float end) {
		GL11.glFogf(GL11.GL_FOG_END, end);
	}

	public static void setShadeModel(int mode) {
		GL11.glShadeModel(mode);
	}

	/**
	 * mask is a bitwise OR of GL_*_BUFFER_BIT values. The clearFlags field holds a default but is
	 * not applied automatically.
	 */
	public static void clear(int mask) {
		GL11.glClear(mask);
	}

	public static void setMatrixMode(int mode) {
		GL11.glMatrixMode(mode);
	}

	public static void loadIdentity() {
		GL11.glLoadIdentity();
	}

	public static void pushMatrix() {
		// Each push must be matched by a pop on the same matrix mode; otherwise GL raises a stack
		// overflow or underflow error.
		GL11.glPushMatrix();
	}

	public static void popMatrix() {
		GL11.glPopMatrix();
	}

	public static void setViewport(int x, int y, int width, int height) {
		GL11.glViewport(x, y, width, height);
	}

	public static void noop(int first, int second, int third) {
		/* NOOP */
	};

	public static void rotate(float angle, float x, float y, float z) {
		// angle is in degrees, and the current matrix is rotated about the axis (x, y, z).
		GL11.glRotatef(angle, x, y, z);
	}

}

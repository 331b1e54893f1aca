package unnamed;

import java.nio.ByteBuffer;

import org.lwjgl.opengl.GL11;

public class RenderTarget {
    public int sourceWidth;
    public int sourceHeight;
    public int viewWidth;
    public int viewHeight;
    public boolean hasDepth;
    public int framebufferId;
    public int textureId;
    public int depthBufferId;
    public float[] clearColor;
    public int filter;
    private static final String firstMessage;
    private static String lookupKey;
    private static final String[] messages;

    static {
        String[] decoded = new String[6];
        int count = 0;
        String packed = "";
        int packedLength = ""
                .length();
        setLookupKey("");
        char chunkLength = '\u000b';
        int pos = -1;
        int key = 90;
        boolean secondBlock = false;
        // two packed blocks, each decoded with its own key
        while (true) {
            pos++;
            decoded[count++] = decode(key, toChars(packed.substring(pos, pos + chunkLength)));
            if ((pos += chunkLength) < packedLength) {
                chunkLength = packed.charAt(pos);
                continue;
            }
            if (secondBlock) {
                break;
            }
            packed = "";
            packedLength = ""
                    .length();
            chunkLength = '%';
            pos = -1;
            key = 95;
            secondBlock = true;
        }
        messages = decoded;
        firstMessage = messages[0];
    }

    public RenderTarget(int width, int height, boolean hasDepth) {
        this.hasDepth = hasDepth;
        this.framebufferId = -1;
        this.textureId = -1;
        this.depthBufferId = -1;
        this.clearColor = new float[4];
        this.clearColor[0] = 1.0F;
        this.clearColor[1] = 1.0F;
        this.clearColor[2] = 1.0F;
        this.clearColor[3] = 0.0F;
        this.setup(width, height);
    }

    public void setup(int width, int height) {
        String key = getLookupKey();
        if (!GlCompat.isFeatureEnabled()) {
            this.viewWidth = width;
            this.viewHeight = height;
            if (key != null) return;
        }

        GL11.glEnable(2929);
        if (this.framebufferId >= 0) {
            this.release();
        }

        this.allocate(width, height);
        this.checkStatus();
        GlCompat.bindFramebuffer(GlCompat.framebufferTarget, 0);
    }

    public void release() {
        if (GlCompat.isFeatureEnabled()) {
            this.unbind();
            this.unbindFramebuffer();
            if (this.depthBufferId > -1) {
                GlCompat.deleteRenderbuffers(this.depthBufferId);
                this.depthBufferId = -1;
            }

            if (this.textureId > -1) {
                TextureUploader.deleteTexture(this.textureId);
                this.textureId = -1;
            }

            if (this.framebufferId > -1) {
                GlCompat.bindFramebuffer(GlCompat.framebufferTarget, 0);
                GlCompat.deleteFramebuffers(this.framebufferId);
                this.framebufferId = -1;
            }

        }
    }

    public void allocate(int width, int height) {
        this.viewWidth = width;
        String key = getLookupKey();
        this.viewHeight = height;
        String keyCopy = key;
        this.sourceWidth = width;
        this.sourceHeight = height;
        if (!GlCompat.isFeatureEnabled()) {
            this.clear();
            if (keyCopy != null) return;
        }

        this.framebufferId = GlCompat.genFramebuffer();
        this.textureId = TextureUploader.genTexture();
        if (this.hasDepth) {
            this.depthBufferId = GlCompat.genRenderbuffer();
        }

        this.setFilter(9728);
        GL11.glBindTexture(3553, this.textureId);
        GL11.glTexImage2D(3553, 0, 32856, this.sourceWidth, this.sourceHeight, 0, 6408, 5121, (ByteBuffer) null);
        GlCompat.bindFramebuffer(GlCompat.framebufferTarget, this.framebufferId);
        GlCompat.framebufferTexture2D(GlCompat.framebufferTarget, GlCompat.colorAttachment0, 3553, this.textureId, 0);
        if (this.hasDepth) {
            GlCompat.bindRenderbuffer(GlCompat.renderbufferTarget, this.depthBufferId);
            GlCompat.renderbufferStorage(GlCompat.renderbufferTarget, 33190, this.sourceWidth, this.sourceHeight);
            GlCompat.framebufferRenderbuffer(GlCompat.framebufferTarget, GlCompat.depthAttachment, GlCompat.renderbufferTarget, this.depthBufferId);
        }

        this.clear();
        this.unbind();
    }

    public void setFilter(int filter) {
        if (GlCompat.isFeatureEnabled()) {
            this.filter = filter;
            GL11.glBindTexture(3553, this.textureId);
            GL11.glTexParameterf(3553, 10241, (float) filter);
            GL11.glTexParameterf(3553, 10240, (float) filter);
            GL11.glTexParameterf(3553, 10242, 10496.0F);
            GL11.glTexParameterf(3553, 10243, 10496.0F);
            GL11.glBindTexture(3553, 0);
        }
    }

    public void checkStatus() {
        int status = GlCompat.checkFramebufferStatus(GlCompat.framebufferTarget);
        if (status != GlCompat.framebufferComplete) {
            if (status == GlCompat.framebufferIncompleteAttachment)
                throw new RuntimeException(messages[3]);
            if (status == GlCompat.framebufferIncompleteMissing)
                throw new RuntimeException(messages[5]);
            if (status == GlCompat.framebufferIncompleteDrawBuffer)
                throw new RuntimeException(messages[2]);
            if (status == GlCompat.framebufferIncompleteReadBuffer)
                throw new RuntimeException(messages[4]);
            throw new RuntimeException(messages[1] + status);
        }
    }

    public void bind() {
        if (GlCompat.isFeatureEnabled()) {
            GL11.glBindTexture(3553, this.textureId);
        }
    }

    public void unbind() {
        if (GlCompat.isFeatureEnabled()) {
            GL11.glBindTexture(3553, 0);
        }
    }

    public void applyViewport(boolean useViewport) {
        if (GlCompat.isFeatureEnabled()) {
            GlCompat.bindFramebuffer(GlCompat.framebufferTarget, this.framebufferId);
            if (useViewport) {
                GL11.glViewport(0, 0, this.viewWidth, this.viewHeight);
            }
        }
    }

    public void unbindFramebuffer() {
        if (GlCompat.isFeatureEnabled()) {
            GlCompat.bindFramebuffer(GlCompat.framebufferTarget, 0);
        }
    }

    public void setClearColor(float red, float green, float blue, float alpha) {
        this.clearColor[0] = red;
        this.clearColor[1] = green;
        this.clearColor[2] = blue;
        this.clearColor[3] = alpha;
    }

    public void drawToScreen(int width, int height) {
        if (GlCompat.isFeatureEnabled()) {
            GL11.glColorMask(true, true, true, false);
            GL11.glDisable(2929);
            GL11.glDepthMask(false);
            GL11.glMatrixMode(5889);
            GL11.glLoadIdentity();
            GL11.glOrtho(0.0, (double) width, (double) height, 0.0, 1000.0, 3000.0);
            GL11.glMatrixMode(5888);
            GL11.glLoadIdentity();
            GL11.glTranslatef(0.0F, 0.0F, -2000.0F);
            GL11.glViewport(0, 0, width, height);
            GL11.glEnable(3553);
            GL11.glDisable(2896);
            GL11.glDisable(3008);
            GL11.glDisable(3042);
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            GL11.glEnable(2903);
            this.bind();
            float fwidth = (float) width;
            float fheight = (float) height;
            float maxU = (float) this.viewWidth / (float) this.sourceWidth;
            float maxV = (float) this.viewHeight / (float) this.sourceHeight;
            VertexBatch batch = VertexBatch.instance;
            batch.beginQuads();
            batch.setColorRgb(-1);
            batch.addVertexUV(0.0D, (double) fheight, 0.0D, 0.0F, 0.0F);
            batch.addVertexUV((double) fwidth, (double) fheight, 0.0D, maxU, 0.0F);
            batch.addVertexUV((double) fwidth, 0.0D, 0.0D, maxU, maxV);
            batch.addVertexUV(0.0D, 0.0D, 0.0D, 0.0F, maxV);
            batch.flush();
            this.unbind();
            GL11.glDepthMask(true);
            GL11.glColorMask(true, true, true, true);
        }
    }

    public void clear() {
        this.applyViewport(true);
        GL11.glClearColor(this.clearColor[0], this.clearColor[1], this.clearColor[2], this.clearColor[3]);
        int mask = 16384;
        if (this.hasDepth) {
            GL11.glClearDepth(1.0D);
            mask |= 256;
        }

        GL11.glClear(mask);
        this.unbindFramebuffer();
    }

    public static void setLookupKey(String key) {
        lookupKey = key;
    }

    public static String getLookupKey() {
        return lookupKey;
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x38;
        }
        return chars;
    }

    private static String decode(int key, char[] chars) {
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 6;
                    break;
                case 1:
                    mask = 97;
                    break;
                case 2:
                    mask = 37;
                    break;
                case 3:
                    mask = 45;
                    break;
                case 4:
                    mask = 4;
                    break;
                case 5:
                    mask = 91;
                    break;
                default:
                    mask = 56;
                    break;
            }
            chars[pos] = (char) (chars[pos] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}

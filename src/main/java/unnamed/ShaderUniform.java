package unnamed;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import javax.vecmath.Matrix4f;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.BufferUtils;

public class ShaderUniform {

    private static final Logger LOGGER;
    private static final String tag;
    private static final String[] texts;
    private final String name;
    private final int count;
    private final int componentCount;
    private final IntBuffer intBuffer;
    private final FloatBuffer floatBuffer;
    private final Reference listener;
    private int slot;
    private boolean dirty;


    public ShaderUniform(String name, int componentCount, int count, Reference listener) {
        this.name = name;
        this.count = count;
        this.componentCount = componentCount;
        this.listener = listener;
        if (componentCount <= 3) {
            this.intBuffer = BufferUtils.createIntBuffer(count);
            this.floatBuffer = null;
        } else {
            this.intBuffer = null;
            this.floatBuffer = BufferUtils.createFloatBuffer(count);
        }

        this.slot = -1;
        this.markDirty();
    }

    public static int uniformKind(String typeName) {
        // Each match returns at once unless the lookup key is null.
        String key = RenderTarget.getLookupKey();
        int kind = -1;
        if (typeName.equals(texts[17])) {
            kind = 0;
            if (key != null) {
                return kind;
            }
        }

        if (typeName.equals(texts[5])) {
            kind = 4;
            if (key != null) {
                return kind;
            }
        }

        if (typeName.startsWith(texts[6])) {
            if (typeName.endsWith(texts[2])) {
                kind = 8;
                if (key != null) {
                    return kind;
                }
            }

            if (typeName.endsWith(texts[18])) {
                kind = 9;
                if (key != null) {
                    return kind;
                }
            }

            if (typeName.endsWith(texts[0])) {
                kind = 10;
            }
        }

        return kind;
    }

    private void markDirty() {
        this.dirty = true;
        if (this.listener != null) {
            this.listener.markDirty();
        }

    }

    public void setSlot(int slot) {
        this.slot = slot;
    }

    public String getName() {
        return this.name;
    }

    public void setValues(float v0) {
        this.floatBuffer.position(0);
        this.floatBuffer.put(0, v0);
        this.markDirty();
    }

    public void setValues(float v0, float v1) {
        this.floatBuffer.position(0);
        this.floatBuffer.put(0, v0);
        this.floatBuffer.put(1, v1);
        this.markDirty();
    }

    public void setValues(float v0, float v1, float v2) {
        this.floatBuffer.position(0);
        this.floatBuffer.put(0, v0);
        this.floatBuffer.put(1, v1);
        this.floatBuffer.put(2, v2);
        this.markDirty();
    }

    public void setValues(float v0, float v1, float v2, float v3) {
        this.floatBuffer.position(0);
        this.floatBuffer.put(v0);
        this.floatBuffer.put(v1);
        this.floatBuffer.put(v2);
        this.floatBuffer.put(v3);
        this.floatBuffer.flip();
        this.markDirty();
    }

    public void setPartialValues(float v0, float v1, float v2, float v3) {
        this.floatBuffer.position(0);
        if (this.componentCount >= 4) {
            this.floatBuffer.put(0, v0);
        }

        if (this.componentCount >= 5) {
            this.floatBuffer.put(1, v1);
        }

        if (this.componentCount >= 6) {
            this.floatBuffer.put(2, v2);
        }

        if (this.componentCount >= 7) {
            this.floatBuffer.put(3, v3);
        }

        this.markDirty();
    }

    public void setIntValues(int v0, int v1, int v2, int v3) {
        this.intBuffer.position(0);
        if (this.componentCount >= 0) {
            this.intBuffer.put(0, v0);
        }

        if (this.componentCount >= 1) {
            this.intBuffer.put(1, v1);
        }

        if (this.componentCount >= 2) {
            this.intBuffer.put(2, v2);
        }

        if (this.componentCount >= 3) {
            this.intBuffer.put(3, v3);
        }

        this.markDirty();
    }

    public void setArray(float[] values) {

        String key = RenderTarget.getLookupKey();
        if (values.length < this.count) {
            LOGGER.warn(new StringBuilder(texts[1]).append(this.count).append(texts[15]).append(values.length).append(texts[8]).toString());
            if (key != null) {
                return;
            }
        }

        this.floatBuffer.position(0);
        this.floatBuffer.put(values);
        this.floatBuffer.position(0);
        this.markDirty();
    }

    public void setMatrixValues(float v0, float v1, float v2, float v3, float v4, float v5, float v6, float v7, float v8, float v9, float v10, float v11, float v12, float v13, float v14, float v15) {
        this.floatBuffer.position(0);
        this.floatBuffer.put(0, v0);
        this.floatBuffer.put(1, v1);
        this.floatBuffer.put(2, v2);
        this.floatBuffer.put(3, v3);
        this.floatBuffer.put(4, v4);
        this.floatBuffer.put(5, v5);
        this.floatBuffer.put(6, v6);
        this.floatBuffer.put(7, v7);
        this.floatBuffer.put(8, v8);
        this.floatBuffer.put(9, v9);
        this.floatBuffer.put(10, v10);
        this.floatBuffer.put(11, v11);
        this.floatBuffer.put(12, v12);
        this.floatBuffer.put(13, v13);
        this.floatBuffer.put(14, v14);
        this.floatBuffer.put(15, v15);
        this.markDirty();
    }

    public void setSize(float width, float height) {
        this.setValues(width, height);
    }

    public void setScale(float scale) {
        this.setValues(scale);
    }

    public void setMatrix(Matrix4f matrix) {
        this.setMatrixValues(matrix.m00, matrix.m01, matrix.m02, matrix.m03, matrix.m10, matrix.m11, matrix.m12, matrix.m13, matrix.m20, matrix.m21, matrix.m22, matrix.m23, matrix.m30, matrix.m31, matrix.m32, matrix.m33);
    }

    public void upload() {

        String key = RenderTarget.getLookupKey();
        if (!this.dirty) {
        }

        this.dirty = false;
        if (this.componentCount <= 3) {
            this.uploadIntBuffer();
            if (key != null) {
                return;
            }
        }

        if (this.componentCount <= 7) {
            this.uploadFloatBuffer();
            if (key != null) {
                return;
            }
        }

        if (this.componentCount <= 10) {
            this.uploadMatrix();
        } else {
            LOGGER.warn(new StringBuilder(texts[13]).append(this.componentCount).append(texts[10]).append(texts[14]).toString());
        }

    }

    private void uploadIntBuffer() {

        String key = RenderTarget.getLookupKey();
        switch (this.componentCount) {
            case 0:
                GlCompat.uniform1(this.slot, this.intBuffer);
                if (key != null) {
                    return;
                }
            case 1:
                GlCompat.uniform2(this.slot, this.intBuffer);
                if (key != null) {
                    return;
                }
            case 2:
                GlCompat.uniform3(this.slot, this.intBuffer);
                if (key != null) {
                    return;
                }
            case 3:
                GlCompat.uniform4(this.slot, this.intBuffer);
                if (key != null) {
                    return;
                }
            default:
                LOGGER.warn(new StringBuilder(texts[16]).append(this.count).append(texts[11]).append(texts[7]).toString());
        }
    }

    private void uploadFloatBuffer() {

        String key = RenderTarget.getLookupKey();
        switch (this.componentCount) {
            case 4:
                GlCompat.uniform1(this.slot, this.floatBuffer);
                if (key != null) {
                    return;
                }
            case 5:
                GlCompat.uniform2(this.slot, this.floatBuffer);
                if (key != null) {
                    return;
                }
            case 6:
                GlCompat.uniform3(this.slot, this.floatBuffer);
                if (key != null) {
                    return;
                }
            case 7:
                GlCompat.uniform4(this.slot, this.floatBuffer);
                if (key != null) {
                    return;
                }
            default:
                LOGGER.warn(new StringBuilder(texts[9]).append(this.count).append(texts[12]).append(texts[4]).toString());
        }
    }

    private void uploadMatrix() {

        String key = RenderTarget.getLookupKey();
        switch (this.componentCount) {
            case 8:
                GlCompat.uniformMatrix2(this.slot, true, this.floatBuffer);
                if (key != null) {
                    return;
                }
            case 9:
                GlCompat.uniformMatrix3(this.slot, true, this.floatBuffer);
                if (key != null) {
                    return;
                }
            case 10:
                GlCompat.uniformMatrix4(this.slot, true, this.floatBuffer);
            default:
        }
    }

    private static char[] prepare(String text) {
        char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x43;
        }

        return chars;
    }

    private static String decrypt(int seed, char[] chars) {
        int length = chars.length;
        int index = 0;

        while (length > index) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 66;
                    break;
                case 1:
                    mask = 33;
                    break;
                case 2:
                    mask = 120;
                    break;
                case 3:
                    mask = 127;
                    break;
                case 4:
                    mask = 72;
                    break;
                case 5:
                    mask = 45;
                    break;
                default:
                    mask = 67;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (seed ^ mask));

            ++index;
        }

        return new String(chars).intern();
    }

    static {
        String[] decoded = new String[19];
        int decodedCount = 0;
        String packed = "";
        int packedLength = "".length();
        char chunk = '\u0003';
        int pos = -1;
        outer: while (true) {
            int seed = 92;
            pos++;
            String part = packed.substring(pos, pos + chunk);
            int stage = -1;
            while (true) {
                String text = decrypt(seed, prepare(part));
                switch (stage) {
                    case 0:
                        decoded[decodedCount++] = text;
                        if ((pos += chunk) < packedLength) {
                            chunk = packed.charAt(pos);
                            break;
                        }
                        texts = decoded;
                        tag = texts[3];
                        LOGGER = LogManager.getLogger();
                        break outer;
                    default:
                        decoded[decodedCount++] = text;
                        if ((pos += chunk) < packedLength) {
                            chunk = packed.charAt(pos);
                            continue outer;
                        }
                        packed = "";
                        packedLength = "".length();
                        chunk = '\u0003';
                        pos = -1;
                        break;
                }
                seed = 67;
                pos++;
                part = packed.substring(pos, pos + chunk);
                stage = 0;
            }
        }
    }
}

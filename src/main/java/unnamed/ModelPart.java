/*
 * Builds one textured model part from cubes and draws it with fixed-function OpenGL. The
 * constructor registers the part in its ModelBase's parts list and copies the model's texture
 * size, and the add methods append Cuboids at the current texture offset. On the first draw,
 * compileDisplayList records the cubes and overlay cubes into a GL display list, and later draws
 * replay that list. render moves to the rotation point, applies the scaled offset and the
 * rotations, draws the list and then each child inside that transform, and undoes the transform
 * afterwards; postRender leaves its transform applied for whatever is drawn next.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.opengl.GL11;

public class ModelPart {
    /**
     * These are defaults only: every constructor path calls setTextureSize with the owning model's
     * size, which replaces them.
     */
    public float textureWidth = 64.0f;
    public float textureHeight = 32.0f;
    public int textureOffsetX;
    public int textureOffsetY;
    /**
     * The pivot is in model units. render applies it without scaling and undoes it after the part
     * and its children are drawn.
     */
    public float rotationPointX;
    public float rotationPointY;
    public float rotationPointZ;
    /**
     * This extra translation is multiplied by the render scale, so offsetY 1 with scale 0.0625
     * moves the part 0.0625 units.
     */
    public float offsetX;
    public float offsetY;
    public float offsetZ;
    /**
     * Rotations are in radians; each is converted to degrees with 57.295776 (180/π), so π/2
     * becomes 90.
     */
    public float rotateAngleX;
    public float rotateAngleY;
    public float rotateAngleZ;
    public boolean mirrored;
    /**
     * A part draws only when visible is true and hidden is false; either one alone suppresses the
     * part and its children.
     */
    public boolean visible = true;
    public boolean hidden;
    public List cubes = new ArrayList();
    public final String boxName;
    public ModelBase model;
    /**
     * This is the display list id; zero means none has been allocated yet.
     */
    public int displayList;
    public boolean compiled;
    /**
     * addChild creates this list lazily, so null means the part has no children, and every render
     * path checks for it.
     */
    public List childModels;
    /**
     * Overlay cubes are compiled into the same display list as cubes, after them.
     */
    public List overlayCubes = new ArrayList();
    public boolean dirty = false;
    /**
     * The scale is captured only when the display list id is first allocated, and recompile reuses
     * it.
     */
    public float cachedScale;
    private static final String lookupKey = decryptString(9, decodeChars(""));

    static {
        String key = lookupKey;
    }

    /**
     * The model must not be null: it is dereferenced to register the part and to read the texture
     * size.
     */
    public ModelPart(ModelBase m, String name) {
        this.model = m;
        m.parts.add(this);
        this.boxName = name;
        this.setTextureSize(m.textureWidth, m.textureHeight);
    }

    public ModelPart(ModelBase m) {
        this(m, null);
    }

    /**
     * The texture offset is set after construction, so cubes added later use x and y.
     */
    public ModelPart(ModelBase m, int x, int y) {
        this(m);
        this.setTextureOffset(x, y);
    }

    public void addChild(ModelPart child) {
        if (this.childModels == null) {
            this.childModels = new ArrayList();
        }
        this.childModels.add(child);
    }

    /**
     * Later add calls read these values when they create a Cuboid; changing them does not affect
     * cubes already added.
     */
    public ModelPart setTextureOffset(int x, int y) {
        this.textureOffsetX = x;
        this.textureOffsetY = y;
        return this;
    }

    /**
     * The texture offset comes from the model's lookup by a name built from boxName and name2; it
     * overwrites the current offset, and the Cuboid is tagged with that same name. A null boxName
     * becomes the text "null" through String.valueOf.
     */
    public ModelPart addBox(String name2, float f, float f2, float f3, int n, int n2, int n3) {
        String string = String.valueOf(this.boxName) + "" + name2;
        IntPair2 intpair = this.model.getTextureOffset(string);
        this.setTextureOffset(intpair.first, intpair.second);
        this.cubes.add(new Cuboid(this, this.textureOffsetX, this.textureOffsetY, f, f2, f3, n, n2, n3, 0.0f).setTextureName(string));
        return this;
    }

    /**
     * Uses the current texture offset with zero inflation.
     */
    public ModelPart addCube(float f, float f2, float f3, int n, int n2, int n3) {
        this.cubes.add(new Cuboid(this, this.textureOffsetX, this.textureOffsetY, f, f2, f3, n, n2, n3, 0.0f));
        return this;
    }

    /**
     * Does the same as addInflatedCube, through addBox, but returns this for chaining.
     */
    public ModelPart addCube(float f, float f2, float f3, int n, int n2, int n3, float f4) {
        return this.addBox(f, f2, f3, n, n2, n3, f4);
    }

    public void addInflatedCube(float f, float f2, float f3, int n, int n2, int n3, float f4) {
        this.cubes.add(new Cuboid(this, this.textureOffsetX, this.textureOffsetY, f, f2, f3, n, n2, n3, f4));
    }

    /** A cube grown by the given amount on each side, at the current texture offset. */
    public ModelPart addBox(float f, float f2, float f3, int n, int n2, int n3, float f4) {
        this.addInflatedCube(f, f2, f3, n, n2, n3, f4);
        return this;
    }

    /**
     * These offsets are scaled by f when drawn, unlike the rotation point.
     */
    public void setOffset(float f, float f2, float f3) {
        this.offsetX = f;
        this.offsetY = f2;
        this.offsetZ = f3;
    }

    /**
     * The value from ModelBase.getCode() decides which loop step runs first and where the
     * zero-rotation branches leave the labelled blocks.
     */
    public void render(float f) {
        int code = ModelBase.getCode();
        if (!this.hidden && this.visible) {
            if (!this.compiled) {
                this.compileDisplayList(f);
            }
            // This pairs with the negative translate at the end, which restores the caller's
            // matrix without a push.
            GL11.glTranslatef(this.rotationPointX, this.rotationPointY, this.rotationPointZ);
            done: {
                // With no rotation the part avoids a matrix push: the plain case draws directly,
                // and the offset case translates and then translates back by the same amounts.
                if (this.rotateAngleX == 0.0f && this.rotateAngleY == 0.0f && this.rotateAngleZ == 0.0f) {
                    offsetPath: {
                        if (this.offsetX == 0.0f && this.offsetY == 0.0f && this.offsetZ == 0.0f) {
                            GL11.glCallList(this.displayList);
                            if (this.childModels != null) {
                                int index = 0;
                                // The flag alternates between the size check and the draw step, so
                                // children are drawn in list order, each with the same scale f.
                                int loopFlag = code == 0 ? 0 : 1;
                                while (true) {
                                    if (loopFlag != 0) {
                                        if (index >= this.childModels.size()) {
                                            if (code == 0) {
                                                break offsetPath;
                                            }
                                            break;
                                        }
                                        loopFlag = 0;
                                        continue;
                                    }
                                    ((ModelPart)this.childModels.get(index)).render(f);
                                    ++index;
                                    loopFlag = 1;
                                }
                            }
                            break done;
                        }
                    }
                    GL11.glTranslatef(this.offsetX * f, this.offsetY * f, this.offsetZ * f);
                    GL11.glCallList(this.displayList);
                    if (this.childModels != null) {
                        int index = 0;
                        int loopFlag = code == 0 ? 0 : 1;
                        while (true) {
                            if (loopFlag != 0) {
                                if (index >= this.childModels.size()) break;
                                loopFlag = 0;
                                continue;
                            }
                            ((ModelPart)this.childModels.get(index)).render(f);
                            ++index;
                            loopFlag = 1;
                        }
                    }
                    GL11.glTranslatef(-this.offsetX * f, -this.offsetY * f, -this.offsetZ * f);
                    if (code != 0) {
                        break done;
                    }
                }
                // In the rotated case the push and pop isolate the rotations, which are applied Z,
                // then Y, then X, after the scaled offset.
                GL11.glPushMatrix();
                GL11.glTranslatef(this.offsetX * f, this.offsetY * f, this.offsetZ * f);
                if (this.rotateAngleZ != 0.0f) {
                    GL11.glRotatef(this.rotateAngleZ * 57.295776f, 0.0f, 0.0f, 1.0f);
                }
                if (this.rotateAngleY != 0.0f) {
                    GL11.glRotatef(this.rotateAngleY * 57.295776f, 0.0f, 1.0f, 0.0f);
                }
                if (this.rotateAngleX != 0.0f) {
                    GL11.glRotatef(this.rotateAngleX * 57.295776f, 1.0f, 0.0f, 0.0f);
                }
                GL11.glCallList(this.displayList);
                if (this.childModels != null) {
                    int n = 0;
                    int n2 = code == 0 ? 0 : 1;
                    while (true) {
                        if (n2 != 0) {
                            if (n >= this.childModels.size()) break;
                            n2 = 0;
                            continue;
                        }
                        ((ModelPart)this.childModels.get(n)).render(f);
                        ++n;
                        n2 = 1;
                    }
                }
                GL11.glPopMatrix();
            }
            GL11.glTranslatef(-this.rotationPointX, -this.rotationPointY, -this.rotationPointZ);
        }
    }

    /**
     * Draws only this part's own display list, without the rotation point and without children,
     * and applies rotations in Y, X, Z order, unlike render.
     */
    public void renderSelf(float f) {
        if (!this.hidden && this.visible) {
            if (!this.compiled) {
                this.compileDisplayList(f);
            }
            GL11.glPushMatrix();
            GL11.glTranslatef(this.offsetX * f, this.offsetY * f, this.offsetZ * f);
            if (this.rotateAngleY != 0.0f) {
                GL11.glRotatef(this.rotateAngleY * 57.295776f, 0.0f, 1.0f, 0.0f);
            }
            if (this.rotateAngleX != 0.0f) {
                GL11.glRotatef(this.rotateAngleX * 57.295776f, 1.0f, 0.0f, 0.0f);
            }
            if (this.rotateAngleZ != 0.0f) {
                GL11.glRotatef(this.rotateAngleZ * 57.295776f, 0.0f, 0.0f, 1.0f);
            }
            GL11.glCallList(this.displayList);
            GL11.glPopMatrix();
        }
    }

    /**
     * Applies the part's scaled offset and rotations to the current matrix with no push or pop, so
     * whatever the caller draws next lands in this part's space. The rotation point is not applied
     * here, and restoring the matrix is left to the caller.
     */
    public void postRender(float f) {
        int code = ModelBase.getCode();
        if (!this.hidden && this.visible) {
            if (!this.compiled) {
                this.compileDisplayList(f);
            }
            // With no rotation and no offset, nothing is applied at all.
            if (this.rotateAngleX == 0.0f && this.rotateAngleY == 0.0f && this.rotateAngleZ == 0.0f) {
                if (this.offsetX == 0.0f && this.offsetY == 0.0f && this.offsetZ == 0.0f) {
                    return;
                }
                GL11.glTranslatef(this.offsetX * f, this.offsetY * f, this.offsetZ * f);
                if (code != 0) {
                    return;
                }
            }
            GL11.glTranslatef(this.offsetX * f, this.offsetY * f, this.offsetZ * f);
            if (this.rotateAngleZ != 0.0f) {
                GL11.glRotatef(this.rotateAngleZ * 57.295776f, 0.0f, 0.0f, 1.0f);
            }
            if (this.rotateAngleY != 0.0f) {
                GL11.glRotatef(this.rotateAngleY * 57.295776f, 0.0f, 1.0f, 0.0f);
            }
            if (this.rotateAngleX != 0.0f) {
                GL11.glRotatef(this.rotateAngleX * 57.295776f, 1.0f, 0.0f, 0.0f);
            }
        }
    }

    /**
     * Records every cube and then every overlay cube into the part's display list at scale f, then
     * marks the part compiled so that render, renderSelf and postRender skip this step. Calling it
     * again records into the same list id.
     */
    public void compileDisplayList(float f) {
        int code = ModelBase.getCode();
        // the display list id is only allocated once
        if (this.displayList == 0) {
            this.cachedScale = f;
            this.displayList = DisplayListManager.createList(1);
        }
        // 4864 is GL_COMPILE: the cubes are recorded here, not drawn, until glCallList replays the
        // list.
        GL11.glNewList(this.displayList, 4864);
        VertexBatch vb = VertexBatch.instance;
        int index = 0;
        int loopFlag = code == 0 ? 0 : 1;
        while (true) {
            if (loopFlag != 0) {
                if (index >= this.cubes.size()) break;
                loopFlag = 0;
                continue;
            }
            ((Cuboid)this.cubes.get(index)).render(vb, f);
            ++index;
            loopFlag = 1;
        }
        int overlayIndex = 0;
        int overlayFlag = code == 0 ? 0 : 1;
        while (true) {
            if (overlayFlag != 0) {
                if (overlayIndex >= this.overlayCubes.size()) break;
                overlayFlag = 0;
                continue;
            }
            ((Cuboid)this.overlayCubes.get(overlayIndex)).render(VertexBatch.instance, f);
            ++overlayIndex;
            overlayFlag = 1;
        }
        GL11.glEndList();
        this.compiled = true;
    }

    public ModelPart setTextureSize(int x, int y) {
        this.textureWidth = x;
        this.textureHeight = y;
        return this;
    }

    public void addOverlayCube(float f, float f2, float f3, int n, int n2, int n3, float f4) {
        this.overlayCubes.add(new Cuboid(this, this.textureOffsetX, this.textureOffsetY, f, f2, f3, n, n2, n3, f4));
    }

    public boolean isCompiled() {
        return this.compiled;
    }

    public int getDisplayList() {
        return this.displayList;
    }

    /**
     * Does nothing before the first compile; otherwise it rebuilds at cachedScale, the scale from
     * the first compile, not the latest render scale.
     */
    public void recompile() {
        if (this.compiled) {
            this.compiled = false;
            this.compileDisplayList(this.cachedScale);
        }
    }

    private static char[] decodeChars(String buf1) {
        char[] buf2 = buf1.toCharArray();
        if (buf2.length < 2) {
            buf2[0] = (char)(buf2[0] ^ 73);
        }
        return buf2;
    }

    private static String decryptString(int age, char[] buf1) {
        for (int i = 0, len = buf1.length, gen = age; i < len; i++) {
            buf1[i] = (char) ((int) buf1[i]
                    ^ (gen ^ ((i % 7) <= 5 ? ((i % 7) <= 2 ? ((i % 7) == 0 ? 68 : ((i % 7) == 1 ? 30 : 58))
                            : ((i % 7) <= 3 ? 77 : ((i % 7) == 4 ? 2 : 78))) : 73)));
        }
        return new String(buf1).intern();
    }

}

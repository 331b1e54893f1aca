package unnamed;

import java.util.List;

import org.lwjgl.opengl.GL11;

/**
 * A chunk renderer that the chunk builder thread compiles: it builds into a second set of display lists while the
 * game draws the first, and the two are swapped once the build is done.
 */
public class ChunkDisplayListRenderer extends RenderChunk {

    public volatile boolean compiling;
    public volatile boolean dirty;
    private int frontListBase;
    private int backListBase;

    public ChunkDisplayListRenderer(World2 world, List tileEntities, int x, int y, int z, int glListBase) {
        super(world, tileEntities, x, y, z, glListBase);
        this.frontListBase = glListBase;
        this.backListBase = DisplayListManager.createList(3);
    }

    /** Builds the chunk into the back lists; the builder waits at the suspend point while the game asks it to. */
    public void compileChunk(Visitor2 suspend) {
        this.compiling = true;
        this.dirty = false;
        suspend.visit(null);
        this.glListBase = this.backListBase;
        this.needsRebuild = true;
        this.rebuild(Minecraft.getInstance().renderViewEntity);
    }

    /** The finished build becomes the one that is drawn. */
    public void swapDisplayLists() {
        int drawn = this.frontListBase;
        this.frontListBase = this.backListBase;
        this.backListBase = drawn;
        this.glListBase = this.frontListBase;
    }

    @Override
    public int getGlList(int offset) {
        return this.frontListBase + offset;
    }

    @Override
    public void callList() {
        GL11.glCallList(this.frontListBase + 2);
    }
}

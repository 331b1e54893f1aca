package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.opengl.GL11;

/**
 * The level renderer: it keeps a grid of chunk renderers around the viewer, queues the ones whose blocks changed
 * for a rebuild by its chunk updater, and draws their display lists and the entities and block entities in view.
 */
public class Source3 {

    /** Chunk renderers across, and up, the grid. */
    private static final int SIZE_Y = 16;
    /** The share of a frame that close chunks may be rebuilt in right away. */
    private static final long FRAME_NANOS = 1000000000L / 60L;

    public ServerWorld world;
    public RenderChunk[] renderChunks = new RenderChunk[0];
    /** The chunk renderers waiting for a rebuild (slots are nulled as they are taken). */
    public final ChunkQueue chunksToUpdate = new ChunkQueue();
    public final ChunkQueue queue = this.chunksToUpdate;
    public ChunkRenderer2 chunkUpdater = new TimeBudgetProcessor();
    public final ListAllocator listAllocator = new ListAllocator();
    /** The entity the world is seen from in this frame. */
    public CreatureEntity viewEntity;
    /** The entity being drawn (null between entities), for the texture choices that depend on it. */
    public Entity entity;
    private final List tileEntities = new ArrayList();
    private int sizeX;
    private int glListBase = -1;
    private int centerX = Integer.MIN_VALUE;
    private int centerZ = Integer.MIN_VALUE;
    private long frameStart;

    /** The world to draw (null when none is loaded): the chunk renderers are made again for it. */
    public void setWorld(ServerWorld world) {
        for (RenderChunk chunk : this.renderChunks) {
            chunk.detach();
        }
        if (this.glListBase >= 0) {
            GL11.glDeleteLists(this.glListBase, this.renderChunks.length * 3);
            this.glListBase = -1;
        }
        this.renderChunks = new RenderChunk[0];
        this.chunksToUpdate.clear();
        this.tileEntities.clear();
        this.chunkUpdater.reset();
        this.world = world;
        this.centerX = Integer.MIN_VALUE;
        this.centerZ = Integer.MIN_VALUE;
        if (world == null) {
            return;
        }
        world.chunkRenderer = this;
        GameSettings settings = Minecraft.getInstance().gameSettings;
        this.sizeX = (settings == null ? 8 : Math.max(2, settings.renderDistance)) * 2 + 1;
        int count = this.sizeX * SIZE_Y * this.sizeX;
        this.glListBase = this.listAllocator.allocate(count * 3);
        this.renderChunks = new RenderChunk[count];
        for (int i = 0; i < count; ++i) {
            int x = i / (SIZE_Y * this.sizeX);
            int y = i / this.sizeX % SIZE_Y;
            int z = i % this.sizeX;
            this.renderChunks[i] = this.chunkUpdater.createChunk(world, this.tileEntities, x * 16, y * 16, z * 16, this.glListBase + i * 3);
        }
    }

    /** Moves the grid's chunk renderers to the chunks around the viewer; the ones that moved wait for a rebuild. */
    private void repositionChunks(CreatureEntity viewer) {
        int viewX = MathHelper2.floorDoubleInt(viewer.posX) >> 4;
        int viewZ = MathHelper2.floorDoubleInt(viewer.posZ) >> 4;
        if (viewX == this.centerX && viewZ == this.centerZ) {
            return;
        }
        this.centerX = viewX;
        this.centerZ = viewZ;
        int baseX = viewX - this.sizeX / 2;
        int baseZ = viewZ - this.sizeX / 2;
        for (int i = 0; i < this.renderChunks.length; ++i) {
            int x = baseX + Math.floorMod(i / (SIZE_Y * this.sizeX) - baseX, this.sizeX);
            int y = i / this.sizeX % SIZE_Y;
            int z = baseZ + Math.floorMod(i % this.sizeX - baseZ, this.sizeX);
            RenderChunk chunk = this.renderChunks[i];
            chunk.setPosition(x * 16, y * 16, z * 16);
            if (chunk.needsRebuild) {
                this.enqueue(chunk);
            }
        }
    }

    /** The chunk renderer that holds a block, or null when it lies outside the grid. */
    private RenderChunk chunkAt(int x, int y, int z) {
        if (this.renderChunks.length == 0 || y < 0 || y >= SIZE_Y * 16) {
            return null;
        }
        int index = (Math.floorMod(x >> 4, this.sizeX) * SIZE_Y + (y >> 4)) * this.sizeX + Math.floorMod(z >> 4, this.sizeX);
        RenderChunk chunk = this.renderChunks[index];
        return chunk.minX == (x >> 4) * 16 && chunk.minZ == (z >> 4) * 16 ? chunk : null;
    }

    /** A block changed: the chunk that holds it is rebuilt. */
    public void markDirty(int x, int y, int z) {
        RenderChunk chunk = this.chunkAt(x, y, z);
        if (chunk != null) {
            chunk.markDirty();
            this.enqueue(chunk);
        }
    }

    /** An entity that is drawn with the chunks came or went: every chunk renderer is rebuilt. */
    public void refreshStaticEntities() {
        for (RenderChunk chunk : this.renderChunks) {
            chunk.markDirty();
            this.enqueue(chunk);
        }
    }

    public void enqueue(RenderChunk chunk) {
        if (!this.chunksToUpdate.contains(chunk)) {
            this.chunksToUpdate.add(chunk);
        }
    }

    /** Whether a close chunk may still be rebuilt right away in this frame. */
    public boolean hasSpace() {
        return System.nanoTime() - this.frameStart < FRAME_NANOS;
    }

    public boolean isRebuildAllowed() {
        return this.hasSpace();
    }

    /** Whether the viewer still stands in the chunk the grid is centred on (else more rebuilds are spent). */
    public boolean inRange(CreatureEntity viewer) {
        return (MathHelper2.floorDoubleInt(viewer.posX) >> 4) == this.centerX && (MathHelper2.floorDoubleInt(viewer.posZ) >> 4) == this.centerZ;
    }

    public boolean contains(CreatureEntity viewer) {
        return this.inRange(viewer);
    }

    /** Called as the block atlas is stitched: this renderer draws no sprites of its own (blocks and entities register theirs), so it registers none. */
    public void registerIcons(TextureMap map) {
    }

    /** One frame of the world, after the camera is set up: the chunks in view, rebuilt as needed, then the entities. */
    public void render(CreatureEntity viewer, float partialTicks) {
        if (this.world == null || viewer == null) {
            return;
        }
        this.frameStart = System.nanoTime();
        this.viewEntity = viewer;
        this.repositionChunks(viewer);
        BoxCollisionTester frustum = new BoxCollisionTester();
        frustum.onMove(RenderManager.viewX, RenderManager.viewY, RenderManager.viewZ);
        for (RenderChunk chunk : this.renderChunks) {
            chunk.checkFrustum(frustum);
        }
        this.chunkUpdater.begin();
        this.chunkUpdater.addEntity(this, viewer);
        this.chunkUpdater.removeEntity(this, viewer, false);
        this.chunkUpdater.finish();
        GL11.glEnable(GL11.GL_DEPTH_TEST);
        GL11.glEnable(GL11.GL_CULL_FACE);
        Minecraft.getInstance().textureManager.bindTexture(TextureMap.missingTextureLocation);
        this.renderLayer(0, partialTicks);
        this.renderEntities(viewer, frustum, partialTicks);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        Minecraft.getInstance().textureManager.bindTexture(TextureMap.missingTextureLocation);
        this.renderLayer(1, partialTicks);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_CULL_FACE);
    }

    /** Calls the display lists of one layer (0 solid, 1 translucent) of the built chunks in view. */
    public void renderLayer(int pass, float partialTicks) {
        for (RenderChunk chunk : this.renderChunks) {
            if (chunk.visible && chunk.built && !chunk.layerFlags[pass]) {
                GL11.glPushMatrix();
                GL11.glTranslated(chunk.baseX - RenderManager.viewX, chunk.baseY - RenderManager.viewY, chunk.baseZ - RenderManager.viewZ);
                GL11.glCallList(chunk.getGlList(pass));
                GL11.glPopMatrix();
            }
        }
    }

    /** Draws the world's entities and block entities in view and in their drawing range, the viewer itself only when seen from outside. */
    public void renderEntities(CreatureEntity viewer, PositionListener frustum, float partialTicks) {
        Minecraft minecraft = Minecraft.getInstance();
        for (Object object : this.world.loadedEntities) {
            Entity entity = (Entity) object;
            if (entity == viewer && minecraft.gameSettings.thirdPersonView == 0) {
                continue;
            }
            if ((entity.ignoreFrustumCheck || frustum.canEnter(entity.boundingBox)) && entity.isPassable(RenderManager.viewX, RenderManager.viewY, RenderManager.viewZ)) {
                this.entity = entity;
                RenderManager.instance.renderEntityStatic(entity, partialTicks);
            }
        }
        this.entity = null;
        for (Object object : this.world.loadedTileEntities) {
            TileEntity tile = (TileEntity) object;
            double dx = tile.x + 0.5D - RenderManager.viewX, dy = tile.y + 0.5D - RenderManager.viewY, dz = tile.z + 0.5D - RenderManager.viewZ;
            if (RenderDispatcher.instance.hasRenderer(tile) && dx * dx + dy * dy + dz * dz < tile.getMaxRenderDistance()) {
                RenderDispatcher.instance.render(tile, tile.x - RenderManager.viewX, tile.y - RenderManager.viewY, tile.z - RenderManager.viewZ, partialTicks);
            }
        }
    }

    /** A broken block (2001: its id and metadata << 12) shows its particles and plays its sound; bone meal (2005: the particle count, 0 for the default) its particles; no other event is played. */
    public void playAuxSFX(AbstractPlayer player, int type, int x, int y, int z, int data) {
        if (type == 2005) {
            ItemDye.spawnBoneMealParticles(this.world, x, y, z, data);
        }
        if (type == 2001) {
            Block block = Block.getBlockById(data & 4095);
            this.world.playSound(x + 0.5D, y + 0.5D, z + 0.5D, block.stepSound.getPrefixedName(), (block.stepSound.getWidth() + 1.0F) / 2.0F, block.stepSound.getHeight() * 0.8F, false);
            Minecraft.getInstance().particleManager.addBlockDigParticles(x, y, z, block, data >> 12 & 255);
        }
    }

    /** Hands out ranges of display lists. */
    public static class ListAllocator {
        public int allocate(int count) {
            return GL11.glGenLists(count);
        }
    }

    /** The rebuild queue: a list whose taken slots are nulled and squeezed out now and then. */
    public static class ChunkQueue extends ArrayList {
        public void removeAt(int index) {
            this.remove(index);
        }
    }
}

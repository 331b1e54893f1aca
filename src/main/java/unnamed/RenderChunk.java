/*
 * Holds one 16-by-16-by-16 block section of the world and compiles it into OpenGL display lists.
 * Lists glListBase+0 and +1 hold the two render passes, and +2 holds a bounding-box outline.
 * setPosition moves the section, resets its state and marks it dirty. rebuild then walks every
 * block through a cached world view, syncs the tile entities that have renderers into entityList,
 * and compiles each pass between compileLayer and finishLayer. layerFlags[pass] stays true when a
 * pass drew nothing, and ready is true only when both passes are empty. scheduleRebuild queues a
 * chunk that drew something unless it is locked. updateTransparency recompiles pass 1 from saved
 * sorted data.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.lwjgl.opengl.GL11;

public class RenderChunk {
    /**
     * Shared by all chunks. It counts the rebuilds whose region was not empty.
     */
    public static volatile int updateCount = 0;
    public World2 world;
    public int glListBase = -1;
    public boolean visible = false;
    public boolean hasRendered = true;
    public boolean built = false;
    public boolean lightDirty = false;
    public boolean hasDisplayList = false;
    public int minX;
    public int minY;
    public int minZ;
    public int centerX;
    public int centerY;
    public int centerZ;
    public int baseX;
    public int baseY;
    public int baseZ;
    public int localX;
    public int localY;
    public int localZ;
    public float distanceSq;
    /**
     * One flag per render pass. True means that pass produced no geometry in the last build.
     */
    public boolean[] layerFlags;
    public volatile boolean needsRebuild;
    public volatile boolean rebuildScheduled;
    public double horizontalDistSq;
    public boolean ready;
    /**
     * Sorted pass-1 vertex data, kept so updateTransparency can recompile without walking the
     * blocks again. It is null when nothing was sorted.
     */
    public IntArrayBuffer compiled;
    public AxisAlignedBB boundingBox;
    public List entityList;
    public int vertexCount;
    public int pendingCount;
    public double distX;
    public double distY;
    public double distZ;
    public List pendingTileEntities;
    public int sortIndex;
    public boolean occluded;
    public boolean inUse;
    public boolean hasTileEntities;
    public boolean locked;
    public boolean renderPending;
    public Source3 dispatcher;
    public VertexBatch batch;
    /**
     * In fast-render mode, compileLayer uses this offset and cameraOffsetZ in place of the chunk's
     * own minimum corner.
     */
    public static int cameraOffsetX;
    public static int cameraOffsetZ;
    private static final String MARKER = decode(71, toChars(""));

    public RenderChunk(World2 world, List entities, int x, int y, int z, int glListBase) {
        this.pendingTileEntities = new ArrayList();
        this.occluded = false;
        this.rebuildScheduled = false;
        this.ready = true;
        this.dispatcher = Minecraft.getInstance().chunkUpdateQueue;
        this.batch = VertexBatch.instance;
        this.layerFlags = new boolean[]{true, true};
        this.world = world;
        this.compiled = null;
        this.entityList = entities;
        this.glListBase = glListBase;
        // minX starts at -999, so the change test in setPosition passes and the full setup runs
        // for any x other than -999.
        this.minX = -999;
        this.setPosition(x, y, z);
        // The flag is cleared after markDirty inside setPosition, so a new chunk waits for an
        // explicit markDirty before building geometry.
        this.needsRebuild = false;
    }

    public void setPosition(int x, int y, int z) {
        // Moving to the same origin does nothing and keeps the geometry already built.
        if (x != this.minX || y != this.minY || z != this.minZ) {
            this.reset();
            this.minX = x;
            this.minY = y;
            this.minZ = z;
            this.centerX = x + 8;
            this.centerY = y + 8;
            this.centerZ = z + 8;
            // localX and localZ are the origin modulo 1024, since x & 1023 is non-negative even
            // for negative x. baseX and baseZ get the remaining multiple of 1024. Example: x =
            // 1040 gives localX 16 and baseX 1024, and x = -16 gives localX 1008 and baseX -1024.
            // localY keeps y, so baseY is 0.
            this.localX = x & 1023;
            this.localY = y;
            this.localZ = z & 1023;
            this.baseX = x - this.localX;
            this.baseY = y - this.localY;
            this.baseZ = z - this.localZ;
            this.boundingBox = AxisAlignedBB.create(x, y, z, x + 16, y + 16, z + 16);
            // This flag tells the next rebuild to recompile the outline list for the new position.
            this.hasDisplayList = true;
            this.markDirty();
            this.lightDirty = false;
        }

    }

    public void applyTranslation() {
        // Translates by the wrapped local origin, not by the absolute coordinates.
        GL11.glTranslatef((float) this.localX, (float) this.localY, (float) this.localZ);
    }

    public void rebuild(CreatureEntity viewer) {
        int flag = CommandHelper.getFlag();
        if (this.world != null) {
            if (this.hasDisplayList) {
                // 4864 is GL11.GL_COMPILE, so the outline is recorded without being drawn.
                GL11.glNewList(this.glListBase + 2, 4864);
                RenderEntity.renderBoundingBox(AxisAlignedBB.create(this.localX, this.localY, this.localZ, this.localX + 16, this.localY + 16, this.localZ + 16));
                GL11.glEndList();
                this.hasDisplayList = false;
            }

            this.hasRendered = true;
            this.lightDirty = false;
            // Only a dirty chunk recompiles its geometry. The outline and the flags above are
            // updated on every call that has a world.
            if (this.needsRebuild) {
                this.needsRebuild = false;
                int startX = this.minX;
                int startY = this.minY;
                int startZ = this.minZ;
                int endX = this.minX + 16;
                int endY = this.minY + 16;
                int endZ = this.minZ + 16;

                for (int layer = 0; layer < 2; ++layer) {
                    // Both passes start as empty, and a pass that draws anything clears its flag
                    // below.
                    this.layerFlags[layer] = true;
                }

                this.ready = true;
                // The rebuild hooks run only when their hook class exists.
                if (Hooks.rebuildHookClass.exists()) {
                    Hooks.call(Hooks.getFieldValue(Hooks.rebuildHookInstance), Hooks.rebuildHookMethod, new Object[0]);
                    Hooks.callVoid(Hooks.rebuildResetHook, new Object[0]);
                }

                // This static is reset before the build and read back into hasTileEntities after
                // it.
                Chunk.lastBuildHadTileEntities = false;
                // Tile entities from the previous build are snapshotted so the diff below can
                // update entityList.
                HashSet previousTileEntities = new HashSet();
                previousTileEntities.addAll(this.pendingTileEntities);
                this.pendingTileEntities.clear();
                CreatureEntity player = Minecraft.getInstance().player;
                int playerX = MathHelper2.floorDoubleInt(player.posX);
                int playerY = MathHelper2.floorDoubleInt(player.posY);
                int playerZ = MathHelper2.floorDoubleInt(player.posZ);
                // The region reaches one block past each face, so blocks on the edge can look up
                // their neighbours.
                int margin = 1;
                CachedWorldView region = new CachedWorldView(this.world, startX - margin, startY - margin, startZ - margin, endX + margin, endY + margin, endZ + margin, margin);
                // An empty region skips all block work and leaves both layerFlags true.
                // pendingTileEntities then stays empty, so the diff below removes every earlier
                // tile entity from entityList.
                if (!region.isEmpty()) {
                    ++updateCount;
                    // Region caches are set up here and cleared after the pass loop. The renderer
                    // hook gets the renderer now and null at the end.
                    region.initCaches();
                    BlockRendererDispatcher renderer = new BlockRendererDispatcher(region);
                    Hooks.callVoid(Hooks.rendererHook, new Object[]{renderer});
                    this.vertexCount = 0;
                    this.compiled = null;
                    this.batch = VertexBatch.instance;
                    Hooks.rebuildState.reset();

                    for (int layer = 0; layer < 2; ++layer) {
                        boolean hasNextLayer = false;
                        boolean rendered = false;
                        boolean started = false;

                        for (int y = startY; y < endY; ++y) {
                            for (int z = startZ; z < endZ; ++z) {
                                for (int x = startX; x < endX; ++x) {
                                    Block state = region.getBlockState(x, y, z);
                                    // Blocks with MATERIAL_STONE are skipped entirely. A pass's
                                    // display list opens only at the first block that is not
                                    // stone.
                                    if (state.getMaterial() != Material.MATERIAL_STONE) {
                                        if (!started) {
                                            started = true;
                                            this.compileLayer(layer);
                                        }

                                        boolean hasTileEntity = state.hasTileEntity();
                                        // Tile entities are collected in pass 0 only, so each one
                                        // is listed once per build.
                                        if (layer == 0 && hasTileEntity) {
                                            TileEntity tileEntity = region.getTileEntity(x, y, z);
                                            if (RenderDispatcher.instance.hasRenderer(tileEntity)) {
                                                this.pendingTileEntities.add(tileEntity);
                                            }
                                        }

                                        int pass = state.getRenderPass();
                                        // A block belonging to a later pass tells the loop that
                                        // the later pass has work.
                                        if (pass > layer) {
                                            hasNextLayer = true;
                                        }

                                        if (pass == layer) {
                                            rendered |= renderer.renderBlock(state.getRenderType(), state, x, y, z);
                                            // A render-type-0 block at the player's floored
                                            // position is drawn a second time with forced render
                                            // and highlight on. The second draw uses the type
                                            // AntiCheatMonitor holds for this state, if it has
                                            // one.
                                            if (state.getRenderType() == 0 && x == playerX && y == playerY && z == playerZ) {
                                                renderer.setForceRender(true);
                                                renderer.setHighlight(true);
                                                int renderType = AntiCheatMonitor.getInstance().hasFlag(state) ? AntiCheatMonitor.getInstance().getFlag(state) : state.getRenderType();
                                                renderer.renderBlock(renderType, state, x, y, z);
                                                renderer.setForceRender(false);
                                                renderer.setHighlight(false);
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        if (rendered) {
                            this.layerFlags[layer] = false;
                        }

                        if (started) {
                            this.finishLayer(layer, viewer);
                        }

                        // The later pass is skipped when this pass found no later-pass blocks,
                        // unless CommandHelper.getFlag() returned non-zero.
                        if (!hasNextLayer && flag == 0) {
                            break;
                        }
                    }

                    Hooks.callVoid(Hooks.rendererHook, new Object[]{null});
                    region.clearCaches();
                }

                // New minus old is added to entityList, then old minus new is removed from it, so
                // entries present in both builds are untouched. Example: old {A, B} and new {B, C}
                // add C and remove A.
                HashSet addedTileEntities = new HashSet();
                addedTileEntities.addAll(this.pendingTileEntities);
                addedTileEntities.removeAll(previousTileEntities);
                this.entityList.addAll(addedTileEntities);
                previousTileEntities.removeAll(this.pendingTileEntities);
                this.entityList.removeAll(previousTileEntities);
                this.hasTileEntities = Chunk.lastBuildHadTileEntities;
                this.built = true;
                // ready is true only if neither pass drew anything, and scheduleRebuild queues the
                // chunk only when ready is false.
                this.ready = this.layerFlags[0] && this.layerFlags[1];
                this.scheduleRebuild();
            }
        }

    }

    public void compileLayer(int pass) {
        // Opens the list for this pass and turns on deferred batching. In fast-render mode it
        // offsets vertices by the negative camera offset and returns there when
        // CommandHelper.getFlag() is 0. Otherwise it pushes a matrix, applies the local
        // translation and offsets vertices by the negative minimum corner.
        GL11.glNewList(this.glListBase + pass, 4864);
        this.batch.setDeferred(true);
        int flag = CommandHelper.getFlag();
        if (ArrayUtils2.isFastRender()) {
            Hooks.callVoid(Hooks.preRenderPass, new Object[]{this, Integer.valueOf(pass)});
            this.batch.beginQuads();
            this.batch.setOffset((double) (-cameraOffsetX), 0.0D, (double) (-cameraOffsetZ));
            if (flag == 0) {
                return;
            }
        }

        GL11.glPushMatrix();
        this.applyTranslation();
        float scale = 1.000001F;
        // Scales about (8, 8, 8), the centre of the section, by translating there and back. A
        // factor of 1.000001 enlarges the section very slightly.
        GL11.glTranslatef(-8.0F, -8.0F, -8.0F);
        GL11.glScalef(scale, scale, scale);
        GL11.glTranslatef(8.0F, 8.0F, 8.0F);
        Hooks.callVoid(Hooks.preRenderPass, new Object[]{this, Integer.valueOf(pass)});
        this.batch.beginQuads();
        this.batch.setOffset((double) (-this.minX), (double) (-this.minY), (double) (-this.minZ));
    }

    public void finishLayer(int pass, CreatureEntity viewer) {
        // When sorting is enabled and pass 1 drew something, the pass is depth-sorted from the
        // viewer's position. The sorted data is kept in compiled for updateTransparency.
        if (ArrayUtils2.isSortingEnabled() && pass == 1 && !this.layerFlags[pass]) {
            this.compiled = this.batch.sortByDistance((float) viewer.posX, (float) viewer.posY, (float) viewer.posZ);
        }

        // vertexCount adds up both passes of one build, and rebuild sets it to zero before the
        // passes.
        this.vertexCount += this.batch.flush();
        Hooks.callVoid(Hooks.postRenderPass, new Object[]{this, Integer.valueOf(pass)});
        this.batch.setDeferred(false);
        // The matrix is popped only outside fast-render mode.
        if (!ArrayUtils2.isFastRender()) {
            GL11.glPopMatrix();
        }

        GL11.glEndList();
        // The offset is reset so later batching starts from the origin.
        this.batch.setOffset(0.0D, 0.0D, 0.0D);
    }

    public void updateTransparency(CreatureEntity viewer) {
        // This runs only when sorted data exists and pass 1 drew something. It replays the saved
        // data into a freshly opened list 1 instead of walking the blocks again.
        if (this.compiled != null && !this.layerFlags[1]) {
            this.batch = VertexBatch.instance;
            this.compileLayer(1);
            this.batch.restore(this.compiled);
            this.finishLayer(1, viewer);
        }

    }

    public float distanceSquaredTo(Entity entity) {
        // Measured from the centre of the section and computed in float.
        float dx = (float) (entity.posX - (double) this.centerX);
        float dy = (float) (entity.posY - (double) this.centerY);
        float dz = (float) (entity.posZ - (double) this.centerZ);
        return dx * dx + dy * dy + dz * dz;
    }

    /**
     * Clears the build state and the saved sorted data. needsRebuild and the GL lists themselves
     * are left alone.
     */
    public void reset() {
        int flag = CommandHelper.getFlagValue();

        for (int layer = 0; layer < 2; ++layer) {
            this.layerFlags[layer] = true;
        }

        this.ready = true;
        this.visible = false;
        this.built = false;
        this.compiled = null;
    }

    public void detach() {
        this.reset();
        // With no world, rebuild does nothing until a world is assigned again.
        this.world = null;
    }

    public int getGlList(int offset) {
        // Offsets 0 and 1 are the pass lists, and offset 2 is the outline.
        return this.glListBase + offset;
    }

    public void checkFrustum(PositionListener frustum) {
        int flag = CommandHelper.getFlagValue();
        // occluded is taken from canLeave only when the box is visible, occlusion is enabled and
        // CommandHelper.getFlagValue() is non-zero. In every other case it ends up false.
        this.visible = frustum.canEnter(this.boundingBox);
        if (this.visible && ArrayUtils2.isOcclusionEnabled()) {
            this.occluded = frustum.canLeave(this.boundingBox);
            if (flag != 0) {
                return;
            }
        }

        this.occluded = false;
    }

    public void callList() {
        // Calls the outline list, not the pass geometry.
        GL11.glCallList(this.glListBase + 2);
    }

    public boolean isReady() {
        return this.ready;
    }

    public void markDirty() {
        this.needsRebuild = true;
    }

    public void scheduleRebuild() {
        if (!this.ready && !this.locked) {
            Minecraft.getInstance().chunkUpdateQueue.enqueue(this);
        }

    }

    public void updateDistance(Entity entity) {
        double dx = entity.posX - (double) this.centerX;
        double dy = entity.posY - (double) this.centerY;
        double dz = entity.posZ - (double) this.centerZ;
        // horizontalDistSq leaves out the vertical axis. distanceSq adds it back and narrows the
        // result to float.
        this.horizontalDistSq = dx * dx + dz * dz;
        this.distanceSq = (float) (this.horizontalDistSq + dy * dy);
    }

    // Single-character inputs get an extra mask on their only character.
    private static char[] toChars(String value) {
        char[] chars = value.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x31;
        }
        return chars;
    }

    // Reverses the per-position XOR mask of an encoded string.
    private static String decode(int key, char[] chars) {
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 37;
                    break;
                case 1:
                    mask = 108;
                    break;
                case 2:
                    mask = 71;
                    break;
                case 3:
                    mask = 59;
                    break;
                case 4:
                    mask = 69;
                    break;
                case 5:
                    mask = 96;
                    break;
                default:
                    mask = 49;
                    break;
            }
            // XOR with key ^ mask, with the mask cycling by index % 7. Applying it twice restores
            // the input.
            chars[index] = (char) (chars[index] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }

}

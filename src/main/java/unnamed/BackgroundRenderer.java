/*
 * Schedules rebuilds of queued render chunks, either inline on the calling thread or on one
 * background ChunkBuilderThread that renders into a 1x1 Pbuffer sharing the display's context.
 * removeEntity walks the level renderer's chunksToUpdate list: near chunks are rebuilt or queued
 * at once, then the closest remaining chunk and others at a similar weighted distance are
 * scheduled up to a budget, and the list is compacted. addEntity and finish bracket a frame:
 * addEntity picks how many worker tasks to aim for, and finish sleeps for a time derived from
 * frameScale, pauses the worker and tunes frameScale by how many tasks completed.
 */
package unnamed;

import java.util.List;

import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.Drawable;
import org.lwjgl.opengl.Pbuffer;
import org.lwjgl.opengl.PixelFormat;

public class BackgroundRenderer implements ChunkRenderer2 {
    private static final String errorMessage = decodeString(5, decodeChars(""));

    /**
     * Created lazily by ensureThread; while it is null, runTask rebuilds chunks inline.
     */
    public ChunkBuilderThread thread = null;
    /**
     * Per-task time slice in milliseconds used by finish; moved in steps of 0.2 or 0.04 and
     * clamped so it never goes below zero.
     */
    public float frameScale = 10.0f;
    /**
     * Start of the worker's current time slice, reset at the end of each finish.
     */
    public long lastNanoTime = 0L;
    /**
     * Set by prepare and cleared at the end of removeEntity; while set, every chunk within squared
     * distance 512 is rebuilt inline.
     */
    public boolean idle = true;
    /**
     * Target worker task count for the current frame, written by addEntity and read by finish.
     */
    public int pendingTicks = 0;

    @Override
    public RenderChunk createChunk(World2 world, List tileEntities, int x, int y, int z, int layer) {
        return new ChunkDisplayListRenderer(world, tileEntities, x, y, z, layer);
    }

    @Override
    public void reset() {
    }

    /**
     * Only the first call creates a worker, from the current display drawable; later calls change
     * nothing.
     */
    public void ensureThread() {
        if (this.thread == null) {
            this.createThread(Display.getDrawable());
        }

    }

    /**
     * Throws IllegalStateException if a worker already exists. The worker runs at priority 1, the
     * lowest thread priority, and is paused and cleared right after starting; any creation failure
     * is rethrown wrapped in a RuntimeException.
     */
    public ChunkBuilderThread createThread(Drawable drawable) {
        if (this.thread != null) {
            throw new IllegalStateException(errorMessage);
        } else {
            try {
                Pbuffer pbuffer = new Pbuffer(1, 1, new PixelFormat(), drawable);
                this.thread = new ChunkBuilderThread(pbuffer);
                this.thread.setPriority(1);
                this.thread.start();
                this.thread.pauseAndClear();
                return this.thread;
            } catch (Exception exception) {
                throw new RuntimeException(exception);
            }
        }
    }

    public boolean isThreadCurrent() {
        return Thread.currentThread() == this.thread;
    }

    @Override
    public void dispose() {
        if (this.thread != null) {
            this.thread.terminate();
            this.thread.waitForCurrent();
        }

    }

    public static boolean isSupported() {
        return true;
    }

    /**
     * With a worker, the task is queued without the priority flag and only needsRebuild is
     * cleared; without one, it is rebuilt now and both flags are cleared.
     */
    public void runTask(RenderChunk task, CreatureEntity player) {
        if (this.thread != null) {
            this.thread.addTask(task, false);
            task.needsRebuild = false;
        } else {
            task.rebuild(player);
            task.needsRebuild = false;
            task.rebuildScheduled = false;
        }
    }

    @Override
    public boolean removeEntity(Source3 levelRenderer, CreatureEntity player, boolean force) {
        this.ensureThread();
        // Every path through this method returns true; an empty queue ends it early.
        if (levelRenderer.chunksToUpdate.size() <= 0) {
            return true;
        }

        // i counts chunks rebuilt or queued in this call, j1 is the distance penalty for invisible
        // chunks, k1 counts non-null slots, and renderchunk, f and i1 hold the best remaining
        // candidate.
        int i = 0;
        int j1 = 4;
        int k1 = 0;
        RenderChunk renderchunk = null;
        float f = Float.MAX_VALUE;
        int i1 = -1;

        for (int l = 0; l < levelRenderer.chunksToUpdate.size(); ++l) {
            RenderChunk renderchunk1 = (RenderChunk) levelRenderer.chunksToUpdate.get(l);
            if (renderchunk1 == null) {
                continue;
            }

            ++k1;
            if (renderchunk1.rebuildScheduled) {
                continue;
            }

            // A chunk that no longer needs rebuilding is dropped by nulling its slot, leaving a
            // hole for the compaction below.
            if (!renderchunk1.needsRebuild) {
                levelRenderer.chunksToUpdate.set(l, null);
                continue;
            }

            float f1 = renderchunk1.distanceSquaredTo((Entity) player);
            if (f1 < 512.0F) {
                // close visible chunks, or everything while idle, are rebuilt right away on this thread
                if ((f1 < 256.0F && levelRenderer.hasSpace() && renderchunk1.visible) || this.idle) {
                    // Waits on the worker before building inline.
                    if (this.thread != null) {
                        this.thread.waitForCurrent();
                    }

                    renderchunk1.rebuild(player);
                    renderchunk1.needsRebuild = false;
                    levelRenderer.chunksToUpdate.set(l, null);
                    ++i;
                    continue;
                }

                // Near chunks that fail the inline test go to the worker with the priority flag;
                // with no worker they fall through to candidate selection.
                if (this.thread != null) {
                    this.thread.addTask(renderchunk1, true);
                    renderchunk1.needsRebuild = false;
                    levelRenderer.chunksToUpdate.set(l, null);
                    ++i;
                    continue;
                }
            }

            // invisible chunks count as farther away
            if (!renderchunk1.visible) {
                // For example, an invisible chunk at squared distance 300 is weighed as 1200.
                f1 *= j1;
            }

            // Keeps the smallest weighted distance; on a tie the earlier slot wins.
            if (renderchunk == null) {
                renderchunk = renderchunk1;
                f = f1;
                i1 = l;
            } else if (f1 < f) {
                renderchunk = renderchunk1;
                f = f1;
                i1 = l;
            }
        }

        int k2 = ArrayUtils2.budget();
        boolean flag = false;

        // The budget is tripled when ArrayUtils2 reports spare time and the player is not in
        // range.
        if (ArrayUtils2.isSpareTime() && !levelRenderer.inRange(player)) {
            k2 *= 3;
            flag = true;
        }

        // With a worker, the budget becomes its remaining capacity, so the tripling only matters
        // for inline rebuilds; with no capacity nothing more is scheduled.
        if (this.thread != null) {
            k2 = this.thread.remainingCapacity();
            if (k2 <= 0) {
                return true;
            }
        }

        // Schedules the best candidate, then any chunk whose weighted distance is within a fifth
        // of it: best 1000 gives a window of 200, so 801 to 1199 qualify, until i reaches the
        // budget. i already includes this call's earlier rebuilds.
        if (renderchunk != null) {
            this.runTask(renderchunk, player);
            levelRenderer.chunksToUpdate.set(i1, null);
            ++i;
            float f2 = f / 5.0F;

            for (int l1 = 0; l1 < levelRenderer.chunksToUpdate.size() && i < k2; ++l1) {
                RenderChunk renderchunk2 = (RenderChunk) levelRenderer.chunksToUpdate.get(l1);
                if (renderchunk2 != null && !renderchunk2.rebuildScheduled) {
                    float f3 = renderchunk2.distanceSquaredTo((Entity) player);
                    if (!renderchunk2.visible) {
                        f3 *= j1;
                    }

                    float f4 = Math.abs(f3 - f);
                    if (f4 < f2) {
                        this.runTask(renderchunk2, player);
                        levelRenderer.chunksToUpdate.set(l1, null);
                        ++i;
                    }
                }
            }
        }

        // No non-null slot was seen, so the list holds only holes.
        if (k1 == 0) {
            levelRenderer.chunksToUpdate.clear();
        }

        // compact the queue when it is mostly empty slots
        if (levelRenderer.chunksToUpdate.size() > 100 && k1 < levelRenderer.chunksToUpdate.size() * 4 / 5) {
            // Shifts live entries forward in order, with i2 as the next write index, then trims
            // the tail from the end.
            int i2 = 0;

            for (int i3 = 0; i3 < levelRenderer.chunksToUpdate.size(); ++i3) {
                Object object = levelRenderer.chunksToUpdate.get(i3);
                if (object != null) {
                    if (i3 != i2) {
                        levelRenderer.chunksToUpdate.set(i2, object);
                    }

                    ++i2;
                }
            }

            for (int j3 = levelRenderer.chunksToUpdate.size() - 1; j3 >= i2; --j3) {
                levelRenderer.chunksToUpdate.removeAt(j3);
            }
        }

        this.idle = false;
        return true;
    }

    @Override
    public void begin() {
        if (this.thread != null) {
            this.thread.pauseAndClear();
        }

    }

    @Override
    public void flush() {
        if (this.thread != null) {
            this.thread.waitForCurrent();
        }

    }

    @Override
    public void update() {
        if (this.thread != null) {
            this.thread.requestPause();
        }

    }

    @Override
    public void addEntity(Source3 levelRenderer, CreatureEntity player) {
        this.pendingTicks = 0;
        if (this.thread != null) {
            if (this.lastNanoTime == 0L) {
                this.lastNanoTime = System.nanoTime();
            }

            if (this.thread.hasWork()) {
                this.pendingTicks = ArrayUtils2.budget();
                if (ArrayUtils2.isSpareTime() && !levelRenderer.inRange(player)) {
                    this.pendingTicks *= 3;
                }

                this.pendingTicks = Math.min(this.pendingTicks, this.thread.countTasks());
                if (this.pendingTicks > 0) {
                    this.thread.requestPause();
                }
            }
        }

    }

    @Override
    public void finish() {
        if (this.thread != null) {
            if (this.pendingTicks > 0) {
                long i = System.nanoTime() - this.lastNanoTime;
                float f = this.frameScale * (1.0F + (float) (this.pendingTicks - 1) / 2.0F);
                long k = (long) (f * 1000000.0F) - i;
                if (k > 0L) {
                    ArrayUtils2.sleepNanos(k);
                }

                this.thread.pauseAndClear();
            }

            float f1 = 0.2F;
            // Fewer completed tasks than the target raise frameScale by 0.2; equal or more lower
            // it by 0.2; a frame with no target lowers it by 0.04.
            if (this.pendingTicks > 0) {
                int j = this.thread.takeCompletedCount();
                if (j < this.pendingTicks) {
                    this.frameScale += f1;
                }

                if (j > this.pendingTicks) {
                    this.frameScale -= f1;
                }

                if (j == this.pendingTicks) {
                    this.frameScale -= f1;
                }
            } else {
                this.frameScale -= f1 / 5.0F;
            }

            if (this.frameScale < 0.0F) {
                this.frameScale = 0.0F;
            }

            this.lastNanoTime = System.nanoTime();
        }
    }

    @Override
    public void prepare() {
        if (this.thread != null) {
            this.thread.cancelAll();
        }

        this.idle = true;
    }

    private static char[] decodeChars(String text) {
        char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char)(chars[0] ^ 60);
        }

        return chars;
    }

    /**
     * XORs each character with the key combined with a value chosen by its position modulo 7, then
     * interns the result.
     */
    private static String decodeString(int key, char[] chars) {
        int count = chars.length;

        for (int i = 0; count > i; ++i) {
            chars[i] = (char)(chars[i] ^ (key ^ switch (i % 7) {
                case 0 -> 104;
                case 1 -> 93;
                case 2 -> 53;
                case 3 -> 89;
                case 4 -> 6;
                case 5 -> 39;
                default -> 60;
            }));
        }

        return new String(chars).intern();
    }
}

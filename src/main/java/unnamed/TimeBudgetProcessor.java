package unnamed;

import java.util.List;

public class TimeBudgetProcessor implements ChunkRenderer2
{
    // Amount subtracted from the budget when it is reset.
    public static final long FAST_CHECK_NANOS      =   200_000;

    // The starting time budget for a single frame in nanoseconds (10 ms).
    public static final long DEFAULT_TARGET_NANOS  =    10_000_000;

    // The step by which the budget is raised or lowered.
    public static final long ADJUSTMENT_SCALE      =       400_000;

    // The timestamp of the previous frame update.
    public long previousTime;

    // The timestamp of this frame update.
    public long currentTime;

    // The number of nanoseconds to spend processing chunks in one frame.
    public long budgetNanos;

    // The renderer whose rebuild has not finished yet.
    public ChunkRenderer current;

    // The number of current rebuilds for this frame.
    public int successCount;

    // The number of queued tasks seen in this pass.
    public int pendingCount;

    public TimeBudgetProcessor()
    {
        this.previousTime      = 0L;
        this.currentTime       = 0L;
        this.budgetNanos       = DEFAULT_TARGET_NANOS;
        this.current           = null;
        this.successCount      = 0;
        this.pendingCount      = 0;
    }

    @Override
    public void addEntity(Source3 source, CreatureEntity entity)
    {
        // nothing
    }

    @Override
    public boolean removeEntity(Source3 source, CreatureEntity entity, boolean flag)
    {
        int[] ret = ClassRef.getFlags();

        previousTime = currentTime;
        currentTime  = System.nanoTime();

        long         deadline        = (currentTime) + budgetNanos;
        int          targetRebuild   = ArrayUtils2.getRebuildLimit();
        if(ArrayUtils2.isRebuildBoostEnabled() && !source.contains(entity)) targetRebuild *= 3;

        successCount = 0;

        do
        {
            pendingCount = 0;

            processQueue(source, entity, flag);
        }
        while( pendingCount > 0 && (System.nanoTime() - deadline) < 0);

        if(pendingCount > 0)
        {
            int minRebuild = Math.min(targetRebuild, pendingCount);

            if(successCount > minRebuild)
                budgetNanos -= 2 * ADJUSTMENT_SCALE;

            if(successCount < minRebuild)
            {
                budgetNanos += ADJUSTMENT_SCALE;

                if(ret == null)
                {
                    budgetNanos = 0;
                    budgetNanos -= FAST_CHECK_NANOS;
                }
            }
        }
        else
        {
            budgetNanos = 0;
            budgetNanos -= FAST_CHECK_NANOS;
        }

        if(budgetNanos < 0) budgetNanos = 0;

        if(successCount > 0) return true;
        return false;
    }

    @Override
    public void dispose()
    {
        // nothing
    }

    public void processQueue(Source3 source, CreatureEntity entity, boolean flag)
    {
        int[] ret = ClassRef.getFlags();

        pendingCount = 0;
        boolean  canDoProcessing = true;

        // --------------------------------------------------------------------
        // We have to finish the current task for it to be possible to send
        // a new render task.
        // --------------------------------------------------------------------

        if(current != null)
        {
            pendingCount++;

            canDoProcessing = runTask(current);

            // Only keep track of the number of *tasks* that have succeeded,
            // not the number that has failed.  This measurement tool should
            // be accurately keep track of the number of complete tasks so-so that the
            // budget can be adjusted as needed.

            if( canDoProcessing ) successCount++;
        }

        if(source.queue.size() > 0)
        {
            int     playerDistance   = 4; // distance multiplier for chunks that are not visible
            float   minDistance      = Float.MAX_VALUE;
            int     minIndex         = -1;
            ChunkRenderer   minChunkRenderer = null;

            // --------------------------------------------------------------------
            // Rebuild chunks within a squared distance of 256 right away when
            // the source allows it, and find the closest remaining chunk.
            // --------------------------------------------------------------------

            for(int i = 0; i < source.queue.size(); i++)
            {
                ChunkRenderer chunkRenderer = (ChunkRenderer) source.queue.get(i);

                if ( chunkRenderer != null)
                {
                    pendingCount++;

                    if(!chunkRenderer.needsRebuild)
                    {
                        source.queue.set(i, null);

                        if(ret != null) continue;
                    }

                    float distanceSQ   = chunkRenderer.distanceSquaredTo((Entity) entity);

                    if(distanceSQ     <= 256 && source.isRebuildAllowed())
                    {   
                        chunkRenderer.rebuild();
                        chunkRenderer.needsRebuild = false;
                        source.queue.set(i, null);
                        successCount++;

                        if(ret != null) continue;
                    }

                    float modDistSQ = distanceSQ;

                    if(!chunkRenderer.visible) 
                        modDistSQ *= playerDistance;

                    if(minChunkRenderer == null)
                    {
                        minChunkRenderer = chunkRenderer;
                        minDistance = modDistSQ;
                        minIndex    = i;

                        if(ret != null) continue;
                    }

                    if(modDistSQ < minDistance)
                    {
                        minChunkRenderer = chunkRenderer;
                        minDistance = modDistSQ;
                        minIndex    = i;
                    }
                }
            }

            // The unfinished task still blocks new work.
            if(current != null && canDoProcessing == false)
                return;

            // --------------------------------------------------------------------
            // Now that we have found an suitable update, we will perform
            // the rebuild of this mesh.
            // --------------------------------------------------------------------

            if(minChunkRenderer != null)
            {
                source.queue.set(minIndex, null);
                canDoProcessing = runTask(minChunkRenderer);

                // Only keep track of the number of *tasks* that have succeeded,
                // not the number that has failed.  This measurement tool should
                // be accurately keep track of the number of complete tasks so-so that the
                // budget can be adjusted as needed.

                if( canDoProcessing == false )
                    return;

                successCount++;

                // ------------------------------------------------------------
                // Check right away to see if our time budget has expired.
                // ------------------------------------------------------------

                if(System.nanoTime() > currentTime + budgetNanos)
                {
                    return;
                }

                // ------------------------------------------------------------
                // Now that we have finished the best, we should update the
                // ones at a similar distance as well.
                // ------------------------------------------------------------

                float approxError = minDistance / 5;

                for(int i = 0; i < source.queue.size(); i++)
                {
                    ChunkRenderer chunkRenderer = (ChunkRenderer) source.queue.get(i);

                    if (chunkRenderer != null)
                    {
                        float distanceSQ   = chunkRenderer.distanceSquaredTo((Entity) entity);
                        float modDistSQ = distanceSQ;

                        if(!chunkRenderer.visible)
                            modDistSQ *= playerDistance;

                        if(Math.abs(modDistSQ - minDistance) < approxError)
                        {
                            source.queue.set(i, null);
                            canDoProcessing = runTask(chunkRenderer);

                            // Only keep track of the number of *tasks* that have succeeded,
                            // not the number that has failed.  This measurement tool should
                            // be accurately keep track of the number of complete tasks so-so that the
                            // budget can be adjusted as needed.

                            if( canDoProcessing == false )
                                return;

                            successCount++;

                            if(System.nanoTime() > currentTime + budgetNanos && ret != null)
                            {
                                break;
                            }
                        }
                    }
                }
            }

            if(pendingCount == 0)
            {
                source.queue.clear();
            }

            if(source.queue.size() > 100 && pendingCount < ((source.queue.size() * 4) / 5))
            {
                int curIndex = 0; // next write position

                for(int i = 0; i < source.queue.size(); i++)
                {
                    Object val  = source.queue.get(i);
                    if(val != null)
                    {
                        if(i != curIndex)
                        {
                            source.queue.set(curIndex, val);
                        }

                        curIndex++;
                    }
                }

                for(int i = source.queue.size() - 1; i >= curIndex; i--)
                {
                    source.queue.remove(i);
                }
            }
        }
    }

    public boolean runTask(ChunkRenderer chunkRenderer)
    {
        long deadline = (currentTime) + budgetNanos;

        chunkRenderer.needsRebuild = false;

        if(chunkRenderer.rebuildLayers(deadline)            == false)
        {
            current = chunkRenderer;
            return false;
        }

        chunkRenderer.finishRebuild();
        current = null;

        return true;
    }

    @Override
    public void flush()
    {
        // Finish the pending task right away.
        if(current != null)
        {
            current.rebuild();
            current = null;
        }
    }

    @Override
    public void begin()
    {
        // nothing
    }

    @Override
    public void update()
    {
        flush();
    }

    @Override
    public void finish()
    {
        // nothing
    }

    @Override
    public void reset()
    {
        // nothing
    }

    @Override
    public RenderChunk createChunk(World2 world, List list, int x, int y, int z, int extent)
    {
        return new ChunkRenderer(world, list, x, y, z, extent);
    }

    @Override
    public void prepare()
    {
        // nothing
    }
}

package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

class Issue18Test {
    /** The region store's flush at shutdown (StatsFileStore.flushChunks) returns only once the queued chunks are written. */
    @Test
    void waitForFinishReturnsOnceEveryQueuedChunkIsWritten() throws Exception {
        AtomicInteger pending = new AtomicInteger(5);
        TaskRunner.INSTANCE.add(() -> {
            if (pending.get() == 0) {
                return false;
            }
            try {
                Thread.sleep(20L);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            pending.decrementAndGet();
            return true;
        });
        TaskRunner.INSTANCE.waitForFinish();
        assertEquals(0, pending.get());
    }
}

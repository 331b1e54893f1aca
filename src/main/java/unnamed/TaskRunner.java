package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The background thread that writes the queued chunks of each region store to disk. */
public class TaskRunner implements Runnable {
    public static final TaskRunner INSTANCE = new TaskRunner();
    private final List queues = new ArrayList();

    private TaskRunner() {
        Thread thread = new Thread(this, "File IO Thread");
        thread.setPriority(Thread.MIN_PRIORITY);
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public void run() {
        while (true) {
            this.processQueues();
        }
    }

    private void processQueues() {
        Expirable[] current;
        synchronized (this.queues) {
            current = (Expirable[]) this.queues.toArray(new Expirable[0]);
        }
        for (Expirable queue : current) {
            if (!queue.isExpired()) {
                synchronized (this.queues) {
                    this.queues.remove(queue);
                }
            }
        }
        try {
            Thread.sleep(current.length == 0 ? 10L : 0L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Waits until every queued store has written its chunks. */
    public void waitForFinish() throws InterruptedException {
        while (true) {
            synchronized (this.queues) {
                if (this.queues.isEmpty()) {
                    return;
                }
            }
            Thread.sleep(10L);
        }
    }

    /** Queues the store for writing until it reports nothing left. */
    public void add(Expirable queue) {
        synchronized (this.queues) {
            if (!this.queues.contains(queue)) {
                this.queues.add(queue);
            }
        }
    }
}

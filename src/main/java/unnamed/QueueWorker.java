/*
 * A thread whose constructor chooses its job: the name-only form runs tasks from WorkerQueue,
 * while the form that takes a ThreadGroup only sleeps at lowest priority until interrupted.
 */
package unnamed;

import java.util.concurrent.locks.ReentrantLock;

public final class QueueWorker extends Thread {
    public final int mode;

    public QueueWorker(String name) {
        super(name);
        this.mode = 0;
    }

    public QueueWorker(ThreadGroup group, String name) {
        super(group, name);
        this.mode = 1;
    }

    /**
     * Takes each task under WorkerQueue.lock but runs it after unlocking, so other threads can use
     * the queue meanwhile. It returns once the taken task is WorkerQueue.current, clearing that
     * slot; an interrupt restarts the loop instead of ending it.
     */
    private void runQueue() {
        while (true) {
            try {
                while (true) {
                    ReentrantLock lock = WorkerQueue.lock;
                    lock.lock();
                    WorkerQueue task;
                    try {
                        task = SpeedUtils.takeDelayed();
                        if (task == WorkerQueue.current) {
                            WorkerQueue.current = null;
                            break;
                        }
                    } finally {
                        lock.unlock();
                    }
                    if (task != null) {
                        task.execute();
                    }
                }
                return;
            } catch (InterruptedException e) {
            }
        }
    }

    // Idles at low priority until interrupted
    private void waitUntilInterrupted() {
        // 19 is Android's lowest thread priority; the loop around wait absorbs spurious wake-ups,
        // so only an interrupt ends the thread.
        android.os.Process.setThreadPriority(19);

        synchronized (this) {
            try {
                while (true) {
                    this.wait();
                }
            } catch (InterruptedException e) {
            }
        }
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                runQueue();
                break;
            default:
                waitUntilInterrupted();
                break;
        }
    }
}

package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A node of the timeout watchdog's queue (SpeedUtils.awaitTimeout): the nodes after the head
 * sentinel are ordered by timeoutAt (System.nanoTime based). The watchdog waits on condition,
 * under lock, and stops after idleTimeoutMillis without nodes.
 */
public final class TimeoutNode {
    public static final ReentrantLock lock = new ReentrantLock();
    public static final Condition condition = lock.newCondition();
    public static final long idleTimeoutMillis = TimeUnit.SECONDS.toMillis(60L);
    public static final long idleTimeoutNanos = TimeUnit.MILLISECONDS.toNanos(idleTimeoutMillis);
    /** Sentinel before the first waiting node. */
    public static TimeoutNode head = new TimeoutNode();

    public TimeoutNode next;
    public long timeoutAt;
}

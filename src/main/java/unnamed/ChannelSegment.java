/*
 * Stores a fixed block of channel cells in one atomic array and clears cells whose waiting party
 * is interrupted. processCell takes an index that may carry a SEGMENT_SIZE offset, splits it into
 * a cell number and an upper or lower half, then loops on the cell's state until it settles. A
 * waiter is swapped by compare-and-set to the interrupted state for its half, its element is
 * cleared, and completeCell runs. completeCell reports the cell's global position to the channel
 * callback only for the lower half, and always calls tryRemove.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

// Each cell uses two slots: the element at 2*i and its state at 2*i+1.
public final class ChannelSegment extends SegmentBase {
    public final CompletionCallback channel;
    public final AtomicReferenceArray cells;

    public ChannelSegment(long j, ChannelSegment channelSegment, CompletionCallback completionCallback, int i) {
        super(j, channelSegment, i);
        this.channel = completionCallback;
        // Every slot starts null, so a new cell has no element and no state.
        this.cells = new AtomicReferenceArray(ChannelConfig.SEGMENT_SIZE * 2);
    }

    @Override // unnamed.SegmentBase
    public final int getSegmentSize() {
        return ChannelConfig.SEGMENT_SIZE;
    }

    @Override // unnamed.SegmentBase
    public final void processCell(int i, yx context) {
        // An index at or above SEGMENT_SIZE marks the upper half and is shifted back into cell
        // range. For example, with a segment size of 32, i = 35 gives cell 3 with isUpperHalf
        // true.
        int segmentSize = ChannelConfig.SEGMENT_SIZE;
        boolean isUpperHalf;
        if (i >= segmentSize) {
            isUpperHalf = true;
        } else {
            isUpperHalf = false;
        }
        if (isUpperHalf) {
            i -= segmentSize;
        }
        this.cells.get(i * 2);
        while (true) {
            Object state = getCellState(i);
            boolean isWaiter = state instanceof CellWaiter;
            CompletionCallback completionCallback = this.channel;
            if (!isWaiter && !(state instanceof WrappedCellWaiter)) {
                if (state != ChannelConfig.INTERRUPTED_UPPER_STATE && state != ChannelConfig.INTERRUPTED_LOWER_STATE) {
                    // Transient states: retry until the cell settles
                    if (state == ChannelConfig.LOCKED_STATE || state == ChannelConfig.BUSY_STATE) {
                        continue;
                    }
                    // Finished, empty or closed cells need no work; any other state is logged and
                    // processing stops without retrying.
                    if (state != ChannelConfig.FINISHED_STATE && state != ChannelConfig.EMPTY_STATE
                            && state != ChannelConfig.CLOSED_STATE) {
                        Logger2.logWithValue("unexpected state: ", state);
                        return;
                    }
                } else {
                    // Already interrupted: only the element slot is cleared. Both halves leave
                    // here without calling completeCell.
                    setCellElement(i, null);
                    if (isUpperHalf) {
                        completionCallback.getClass();
                        return;
                    }
                }
            } else {
                // The waiter is replaced with the interrupted state for its half. If another
                // thread changed the state first, the loop reads the new state and decides again.
                if (!compareAndSetCell(state, i,
                        isUpperHalf ? ChannelConfig.INTERRUPTED_UPPER_STATE : ChannelConfig.INTERRUPTED_LOWER_STATE)) {
                    continue;
                }
                setCellElement(i, null);
                // Passing !isUpperHalf means only the lower half reports the cell to the channel;
                // tryRemove runs in both cases.
                completeCell(i, !isUpperHalf);
                if (isUpperHalf) {
                    completionCallback.getClass();
                }
            }
            return;
        }
    }

    /**
     * Compare-and-set on the state slot 2*i+1, with obj expected and obj2 as the new value. A
     * failed attempt is retried while the slot still holds obj, so false is returned only once a
     * different value has been seen.
     */
    public final boolean compareAndSetCell(Object obj, int i, Object obj2) {
        int i2 = (i * 2) + 1;
        AtomicReferenceArray atomicReferenceArray;
        do {
            atomicReferenceArray = this.cells;
            if (atomicReferenceArray.compareAndSet(i2, obj, obj2)) {
                return true;
            }
        } while (atomicReferenceArray.get(i2) == obj);
        return false;
    }

    public final Object getCellState(int i) {
        return this.cells.get((i * 2) + 1);
    }

    /**
     * When z is true, the channel is told the cell's position across all segments, id *
     * SEGMENT_SIZE + i; with id 2, a size of 32 and i 5 that is 69. tryRemove runs whether or not
     * z is set.
     */
    public final void completeCell(int i, boolean z) {
        if (z) {
            CompletionCallback completionCallback = this.channel;
            completionCallback.getClass();
            long segmentSize = ChannelConfig.SEGMENT_SIZE;
            completionCallback.onSegmentCompleted((this.id * segmentSize) + i);
        }
        tryRemove();
    }

    public final void setCellElement(int i, Object obj) {
        this.cells.set(i * 2, obj);
    }

    public final void setCellState(int i, Object obj) {
        this.cells.set((i * 2) + 1, obj);
    }
}

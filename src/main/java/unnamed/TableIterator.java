/*
 * Abstract base whose four untyped fields serve different jobs depending on what backing holds.
 * With a MapBuilder2 it walks slots, checks modification counts and removes the last returned
 * slot. With a ByteBuffer it reads shorts, and with a Class it stores a view tag by an
 * SDK-dependent path that may install an accessibility delegate. The int fields change meaning
 * with each job. The no-argument constructor also creates the shared TabIndicatorHelper when none
 * exists yet.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import java.nio.ByteBuffer;
import java.util.ConcurrentModificationException;

public abstract class TableIterator {
    public int cursor;
    public int lastReturned;
    public int expectedModCount;
    public Object backing;

    public TableIterator() {
        super();
        // The helper is created only when none exists yet; later constructions reuse it.
        if (TabIndicatorHelper.instance == null) {
            TabIndicatorHelper.instance = new TabIndicatorHelper(11);
        }
    }

    public int readShort(final int offset) {
        // Offsets at or above expectedModCount read as 0. Otherwise the short comes from
        // lastReturned plus offset, so base 8 with offset 4 reads at byte 12.
        return offset < this.expectedModCount ? ((ByteBuffer)this.backing).getShort(this.lastReturned + offset) : 0;
    }

    public void checkForComodification() {
        // Throws if the map's count differs from the one this iterator last recorded, as after a
        // removal made outside remove().
        if (((MapBuilder2)this.backing).modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
    }

    // Advances the cursor past slots marked as empty (negative entries).
    public void skipInvalid() {
        int i = this.cursor;
        // Stops at size or at the first slot whose flag is zero or more, so cursor ends on a live
        // slot or at the end.
        while (i < ((MapBuilder2)this.backing).size && ((MapBuilder2)this.backing).flags[i] < 0) {
            this.cursor = ++i;
        }
    }

    public void applyDelegate(View v, Object delegate) {
        int sdk = Build.VERSION.SDK_INT;
        int accessibilityPaneTitle = this.lastReturned;
        Object tag = null;
        // In this path lastReturned is the minimum SDK level and cursor the tag key. At or above
        // that level the subclass writes the tag and no delegate is touched.
        if (sdk >= accessibilityPaneTitle) {
            writeTag(v, delegate);
            return;
        }
        if (Build.VERSION.SDK_INT >= accessibilityPaneTitle) {
            tag = readTag(v);
        } else {
            // Below that level the old value is read from the view's tag and kept only if it is an
            // instance of the Class in backing.
            final Object tag2 = v.getTag(this.cursor);
            if (((Class)this.backing).isInstance(tag2)) {
                tag = tag2;
            }
        }
        // When the subclass says the value should be set, the view's delegate is wrapped, reused
        // if already wrapped, or replaced by a fresh helper if none exists. Only then is the tag
        // stored and expectedModCount passed as flags.
        if (this.shouldSetDelegate(tag, delegate)) {
            final View.AccessibilityDelegate delegate2 = ViewCompatCache.getDelegate(v);
            AccessibilityHelper delegateCompat;
            if (delegate2 == null) {
                delegateCompat = null;
            } else if (delegate2 instanceof WrappedAccessibilityDelegate) {
                delegateCompat = ((WrappedAccessibilityDelegate)delegate2).helper;
            } else {
                delegateCompat = new AccessibilityHelper(delegate2);
            }
            if (delegateCompat == null) {
                delegateCompat = new AccessibilityHelper();
            }
            ViewCompatCache.setDelegate(v, delegateCompat);
            v.setTag(this.cursor, delegate);
            ViewCompatCache.setFlags(v, this.expectedModCount);
        }
    }

    public abstract Object readTag(final View p0);

    public abstract void writeTag(final View p0, final Object p1);

    public abstract boolean shouldSetDelegate(final Object p0, final Object p1);

    public boolean hasNext() {
        return this.cursor < ((MapBuilder2)this.backing).size;
    }

    public void remove() {
        final MapBuilder2 builder = (MapBuilder2)this.backing;
        this.checkForComodification();
        // -1 means no element is waiting to be removed, so a second remove() without next() only
        // logs a warning.
        if (this.lastReturned != -1) {
            builder.prepareRemove();
            builder.removeAt(this.lastReturned);
            this.lastReturned = -1;
            // Recording the new count stops the next checkForComodification from throwing over
            // this iterator's own removal.
            this.expectedModCount = builder.modCount;
        } else {
            Logger2.warn("Call next() before removing element from the iterator.");
        }

    }

    public TableIterator(int i) {
    }

}

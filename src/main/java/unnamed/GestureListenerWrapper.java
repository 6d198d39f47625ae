/*
 * Gates each gesture callback on a per-gesture flag of the owning dispatcher and forwards enabled
 * gestures to the dispatcher's listener. A disabled gesture returns false, or does nothing for the
 * void callbacks, and the listener is not called thanks to short-circuit evaluation. Each callback
 * checks its own flag index, so gestures can be switched on and off one by one.
 */
package unnamed;

import android.view.MotionEvent;

public final class GestureListenerWrapper implements GestureListener {
    /**
     * Dispatcher that holds the enable flags and the real listener; its listener field is cast to
     * GestureListener on every call, so it must implement that interface.
     */
    public final GestureDispatcher owner;

    public GestureListenerWrapper(GestureDispatcher gestureDispatcher) {
        this.owner = gestureDispatcher;
    }

    @Override // unnamed.GestureListener
    public final boolean onDoubleTap(MotionEvent motionEvent){
        GestureDispatcher gestureDispatcher = this.owner;
        // Example: with flag 10 off the result is false at once, and the listener never sees the
        // double tap.
        return gestureDispatcher.isEnabled(10) && ((GestureListener) gestureDispatcher.listener).onDoubleTap(motionEvent);
    }

    @Override // unnamed.GestureListener
    public final boolean onDoubleTapEvent(MotionEvent motionEvent){
        GestureDispatcher gestureDispatcher = this.owner;
        return gestureDispatcher.isEnabled(11) && ((GestureListener) gestureDispatcher.listener).onDoubleTapEvent(motionEvent);
    }

    @Override // unnamed.GestureListener
    public final boolean onDown(MotionEvent motionEvent){
        GestureDispatcher gestureDispatcher = this.owner;
        return gestureDispatcher.isEnabled(9) && ((GestureListener) gestureDispatcher.listener).onDown(motionEvent);
    }

    @Override // unnamed.GestureListener
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2){
        GestureDispatcher gestureDispatcher = this.owner;
        return gestureDispatcher.isEnabled(7) && ((GestureListener) gestureDispatcher.listener).onFling(motionEvent, motionEvent2, f, f2);
    }

    @Override // unnamed.GestureListener
    public final void onLongPress(MotionEvent motionEvent){
        GestureDispatcher gestureDispatcher = this.owner;
        // Void callbacks have no result to report, so a disabled long press is silently dropped.
        if (gestureDispatcher.isEnabled(6)) {
            ((GestureListener) gestureDispatcher.listener).onLongPress(motionEvent);
        }
    }

    @Override // unnamed.GestureListener
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2){
        GestureDispatcher gestureDispatcher = this.owner;
        // Scrolling uses flag 0; a false return leaves the scroll unconsumed.
        return gestureDispatcher.isEnabled(0) && ((GestureListener) gestureDispatcher.listener).onScroll(motionEvent, motionEvent2, f, f2);
    }

    @Override // unnamed.GestureListener
    public final void onShowPress(MotionEvent motionEvent){
        GestureDispatcher gestureDispatcher = this.owner;
        // Like long press, a disabled show-press is dropped without any return value.
        if (gestureDispatcher.isEnabled(8)) {
            ((GestureListener) gestureDispatcher.listener).onShowPress(motionEvent);
        }
    }

    @Override // unnamed.GestureListener
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent){
        GestureDispatcher gestureDispatcher = this.owner;
        return gestureDispatcher.isEnabled(12) && ((GestureListener) gestureDispatcher.listener).onSingleTapConfirmed(motionEvent);
    }

    @Override // unnamed.GestureListener
    public final boolean onSingleTapUp(MotionEvent motionEvent){
        GestureDispatcher gestureDispatcher = this.owner;
        return gestureDispatcher.isEnabled(5) && ((GestureListener) gestureDispatcher.listener).onSingleTapUp(motionEvent);
    }
}

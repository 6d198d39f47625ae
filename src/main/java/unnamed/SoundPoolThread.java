/*
 * Background thread with a looper that creates its message handler once the looper is ready.
 */
package unnamed;

import android.os.HandlerThread;

public final class SoundPoolThread extends HandlerThread {
    /**
     * Stays null until onLooperPrepared runs on the new thread, so callers must wait until then
     * before posting to it.
     */
    public SoundPoolHandler handler;
    public final TripSyncManager soundPool;

    public SoundPoolThread(TripSyncManager soundPool) {
        super("SoundPoolQueueThread");
        this.soundPool = soundPool;
    }

    @Override // android.os.HandlerThread
    public final void onLooperPrepared(){
        super.onLooperPrepared();
        // The handler is bound to this thread's looper, so its messages run here and not on the
        // caller's thread.
        this.handler = new SoundPoolHandler(this, this.soundPool, getLooper());
    }
}

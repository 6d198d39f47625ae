package unnamed;

import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.LinkedList;

/**
 * Plays the queued voice announcements of the sound player (TripSyncManager kind 9: SoundPool in
 * second, queue of SoundEntry in fifth) one after another on the SoundPoolThread. Message 1 plays
 * the next queued sound and comes back when it has finished.
 */
public final class SoundPoolHandler extends Handler {
    public static final int MSG_PLAY_NEXT = 1;

    public final SoundPoolThread thread;
    public final TripSyncManager player;
    /** While a sound plays, a new message 1 waits for it instead of cutting it off. */
    public boolean playing;

    public SoundPoolHandler(SoundPoolThread thread, TripSyncManager player, Looper looper) {
        super(looper);
        this.thread = thread;
        this.player = player;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what != MSG_PLAY_NEXT) {
            return;
        }
        if (playing && msg.arg1 == 0) {
            // A request while a sound plays; the end of that sound plays the next one.
            return;
        }
        LinkedList queue = (LinkedList) player.fifth;
        Object next;
        synchronized (queue) {
            next = queue.poll();
        }
        if (!(next instanceof SoundEntry)) {
            playing = false;
            return;
        }
        SoundEntry entry = (SoundEntry) next;
        ((SoundPool) player.second).play(entry.soundId, 1.0f, 1.0f, 1, 0, 1.0f);
        playing = true;
        // arg1 = 1 marks the message sent at the end of a sound.
        sendMessageDelayed(obtainMessage(MSG_PLAY_NEXT, 1, 0), entry.durationMs);
    }
}

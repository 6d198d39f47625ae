package unnamed;

/**
 * One loaded voice sound of TripSyncManager's sound player (kind 9): how long it plays, its raw
 * resource and its SoundPool id. The player queues these and waits durationMs after starting one.
 */
public final class SoundEntry {
    public final long durationMs;
    public final int resId;
    public final int soundId;

    public SoundEntry(long durationMs, int resId, int soundId) {
        this.durationMs = durationMs;
        this.resId = resId;
        this.soundId = soundId;
    }
}

package unnamed;

import java.util.Arrays;

public final class DebugLogBroadcaster {

    public static void log(Object... args) {
        for (DebugLogBroadcaster broadcaster : DebugLogRegistry.broadcasters) {
            // A fresh copy of args is made for each registered broadcaster.
            Object[] copy = Arrays.copyOf(args, args.length);
            broadcaster.broadcast(copy);
        }
    }

    /** Writes a message that log hands to this broadcaster to the debug log. */
    public void broadcast(Object... args) {
        android.util.Log.d("DebugLog", Arrays.toString(args));
    }
}

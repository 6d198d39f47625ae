package unnamed;

import java.util.Arrays;

public final class DebugLogBroadcaster {

    public static void log(Object... args) {
        for (DebugLogBroadcaster broadcaster : DebugLogRegistry.broadcasters) {
            // A fresh copy of args is made for each registered broadcaster.
            Object[] copy = Arrays.copyOf(args, args.length);
            log(copy);
        }
    }
}

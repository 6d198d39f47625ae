package unnamed;

/** The registered broadcasters that DebugLogBroadcaster.log hands each message to; none at first. */
public final class DebugLogRegistry {
    public static volatile DebugLogBroadcaster[] broadcasters = new DebugLogBroadcaster[0];
}

package unnamed;

/**
 * How SpeedUtils smooths the recorded speeds of a track; each sport names one through
 * ActivityType.getSpeedNormalizerProfile().
 */
public enum SpeedProfile {
    WALKING,
    RUNNING,
    HIKING,
    CYCLING,
    STAIR_CLIMBING,
    OTHER
}

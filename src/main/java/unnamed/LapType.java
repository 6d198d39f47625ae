package unnamed;

/** Row types of the laps list: one header row, then one row per lap. */
public enum LapType {
    HEADER,
    LAP
}

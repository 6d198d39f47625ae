package unnamed;

/** One row of the laps list: its type and, for a lap row, the TripLap it shows. */
public final class LapItem {
    public final LapType type;
    public final Object value;

    public LapItem(LapType type, Object value) {
        this.type = type;
        this.value = value;
    }
}

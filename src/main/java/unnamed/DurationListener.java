package unnamed;

/** Receives the duration picked in a DurationPickerDialog. */
public interface DurationListener {
    void onDurationPicked(int hours, int minutes, int seconds);
}

package unnamed;

/**
 * Whether location is switched on in the system settings (active), as CoroutineOwner last saw it.
 */
public final class LocationState {
    public boolean active;

    public LocationState(boolean active) {
        this.active = active;
    }
}

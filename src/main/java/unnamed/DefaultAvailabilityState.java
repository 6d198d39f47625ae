/*
 * An AvailabilityState whose isAvailable always returns true; holder and observer go straight to
 * the base constructor.
 */
package unnamed;

public final class DefaultAvailabilityState extends AvailabilityState {
    public DefaultAvailabilityState(BaseHolder holder, Observer2 observer) {
        super(holder, observer);
    }

    @Override // unnamed.AvailabilityState
    public final boolean isAvailable() {
        return true;
    }
}

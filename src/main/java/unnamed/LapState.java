package unnamed;

/** Loading state of the lap details screen: LoadingState while the track loads, IdleState after. */
public abstract class LapState {
}

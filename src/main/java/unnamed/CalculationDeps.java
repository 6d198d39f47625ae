package unnamed;

/**
 * What the elevation correction of a trip works with: the state flow its outcome is published to
 * (SuccessResult or FailureResult), the app files holding the track, and the trip store that
 * saves the updated trip.
 */
public final class CalculationDeps {
    public final Object resultState;
    public final Object appFiles;
    public final Object tripStore;

    public CalculationDeps(kotlinx.coroutines.flow.MutableStateFlow resultState, AppFiles appFiles, TrackingManager tripStore) {
        this.resultState = resultState;
        this.appFiles = appFiles;
        this.tripStore = tripStore;
    }

    /**
     * The elevation lookup (open-elevation) that the correction job (DispatchRunnable's default
     * kind) queries in chunks of 500 points. Set by the service constructor below.
     */
    public ElevationProvider elevationProvider;
    /**
     * The same flow as resultState, under the name the trip screens read (TripDetailViewModel's
     * ioDispatcher.liveData, ClickHandler 19): the correction's ExportState. Set by the service
     * constructor below.
     */
    public kotlinx.coroutines.flow.MutableStateFlow liveData;

    /**
     * The trip details screen's elevation-correction service (h9): TripDetailsFragment builds it
     * with the app files, the elevation lookup and the trip store, and ClickHandler 19 starts the
     * correction with `new DispatchRunnable(deps, 25, trip)`. Its outcome starts idle
     * (NoOpDispatcher.INSTANCE), as the other screen state flows do.
     */
    public CalculationDeps(AppFiles appFiles, ElevationProvider elevationProvider, TrackingManager tripStore) {
        this(kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(NoOpDispatcher.INSTANCE), appFiles, tripStore);
        this.elevationProvider = elevationProvider;
        this.liveData = (kotlinx.coroutines.flow.MutableStateFlow) this.resultState;
    }
}

/*
 * Maps a SavedStateHandle to a new view model, and the order of the constructor arguments fixes
 * kind: (CoroutineOwner, TrackingManager) gives kind 1 and (TrackingManager, CoroutineOwner) gives
 * kind 0.
 */
package unnamed;

import androidx.lifecycle.SavedStateHandle;

import kotlin.jvm.functions.Function1;

/**
 * View model creators of the record screen (for FragmentStoreOwner): kind 0 builds the
 * TripViewModel, kind 1 the MapViewModel.
 */
public final class DispatchFunction implements Function1 {
    public final int kind;
    public final CoroutineOwner source;
    public final TrackingManager consumer;

    public DispatchFunction(CoroutineOwner source, TrackingManager consumer) {
        this.kind = 1;
        this.source = source;
        this.consumer = consumer;
    }

    @Override
    public final Object invoke(Object input) {
        switch (this.kind) {
            case 0: {
                SavedStateHandle holder = (SavedStateHandle) input;
                // getClass only forces a null check, so a null handle throws before any view model
                // is built.
                holder.getClass();
                return new TripViewModel(this.consumer, this.source, holder);
            }
            // Every kind other than 0 lands here; the handle is null-checked but not passed to
            // MapViewModel.
            default: {
                SavedStateHandle holder = (SavedStateHandle) input;
                holder.getClass();
                return new MapViewModel(this.source, this.consumer);
            }
        }
    }

    public DispatchFunction(TrackingManager consumer, CoroutineOwner source) {
        this.kind = 0;
        this.consumer = consumer;
        this.source = source;
    }
}

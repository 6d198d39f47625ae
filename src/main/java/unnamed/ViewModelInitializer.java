package unnamed;

import androidx.lifecycle.SavedStateHandle;

import kotlin.jvm.functions.Function1;

/**
 * View-model creators handed to a factory, by kind:
 * 4 (no target) builds the activity-wide RefreshViewModel, from the creation extras;
 * 0 (target the AppContainer) builds MainFragment's UserPosition, from the SavedStateHandle.
 */
public final class ViewModelInitializer implements Function1 {
    public final Object target;
    public final int kind;

    public ViewModelInitializer(int kind) {
        this(null, kind);
    }

    public ViewModelInitializer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (kind) {
            case 0:
                return new UserPosition((AppContainer) target, (SavedStateHandle) argument);
            case 4:
                return new RefreshViewModel();
            default:
                throw new IllegalStateException("Unknown view-model creator " + kind);
        }
    }
}

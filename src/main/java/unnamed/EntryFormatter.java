package unnamed;

import androidx.lifecycle.SavedStateHandle;

import kotlin.jvm.functions.Function1;

/**
 * Merged one-argument lambdas, picked by kind. Kind 5 names a split APK by its file name (for
 * AppContainer's crash report keys). Kinds 11 and 12 are the view model creators (see
 * FragmentStoreOwner) of the activity-scoped SharedTripHistoryViewModel, used by the history
 * screen and by its trip list.
 */
public final class EntryFormatter implements Function1 {
    public final int kind;

    public EntryFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 5:
                // (h1) the split APK path's file name.
                return new java.io.File((String) arg).getName();
            case 11:
            case 12: {
                SavedStateHandle handle = (SavedStateHandle) arg;
                handle.getClass();
                return new SharedTripHistoryViewModel(handle);
            }
            default:
                throw new IllegalStateException("EntryFormatter kind " + this.kind + " has no body");
        }
    }
}

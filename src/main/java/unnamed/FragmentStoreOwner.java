package unnamed;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import kotlin.jvm.functions.Function1;

/**
 * View model factory of the app's screens: the screen (a fragment or activity, the saved-state
 * owner) and a creator that builds the view model from its SavedStateHandle. Every view model made
 * through it gets a handle restored from the owner's saved state.
 */
public final class FragmentStoreOwner extends AbstractSavedStateViewModelFactory {
    public final Function1 creator;

    public FragmentStoreOwner(SavedStateRegistryOwner owner, Function1 creator) {
        super(owner, null);
        creator.getClass();
        this.creator = creator;
    }

    @Override
    protected <T extends ViewModel> T create(String key, Class<T> modelClass, SavedStateHandle handle) {
        return (T) this.creator.invoke(handle);
    }
}

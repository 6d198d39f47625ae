/*
 * ViewModel factory that ignores the requested class and the creation extras and returns a fresh
 * SavedStateHandlesVM on every call.
 */
package unnamed;

import androidx.lifecycle.SavedStateHandlesVM;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class NavigatorFactoryImpl implements ViewModelProvider.Factory {
    @Override
    public final ViewModel create(Class modelClass, CreationExtras linkedHashMapCopy) {
        return new SavedStateHandlesVM();
    }
}

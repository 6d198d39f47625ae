package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function1;

/**
 * ViewModel factory for a screen whose view model needs constructor arguments: create() hands the
 * creation extras to the initializer, which builds the view model from the dependencies it
 * captured. The owner is the activity or fragment the view model belongs to.
 */
public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final Object owner;
    public final Function1 initializer;

    public ViewModelFactory(Object owner, Function1 initializer) {
        this.owner = owner;
        this.initializer = initializer;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        return (T) initializer.invoke(extras);
    }
}

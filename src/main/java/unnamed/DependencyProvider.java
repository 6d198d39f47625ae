/*
 * Supplies a ViewModel factory and mutable creation extras for building view models.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.MutableCreationExtras;

public interface DependencyProvider {

    ViewModelProvider.Factory getSettings();

    MutableCreationExtras getSession();
}

package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

public final class FactorySupplier implements Function0 {
  public final int kind;
  public final Fragment fragment;

  public FactorySupplier(Fragment hostedFragment, int i) {
    this.kind = i;
    this.fragment = hostedFragment;
  }

  @Override
  public final Object invoke() {
    // Kind 0 supplies the activity's ViewModelStore; every other kind its default factory.
    switch (this.kind) {
      case 0:
        ViewModelStore store = this.fragment.requireActivity().getViewModelStore();
        // Throws NullPointerException when getViewModelStore() returns null.
        store.getClass();
        return store;
      default:
        return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
    }
  }
}

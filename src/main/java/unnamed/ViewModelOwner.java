package unnamed;

/**
 * Implemented by objects that hand out the androidx.lifecycle.ViewModelStore holding their view models.
 */
public interface ViewModelOwner {
    androidx.lifecycle.ViewModelStore getViewModel();
}

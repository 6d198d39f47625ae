package unnamed;

/**
 * Implemented by objects that hand out the ModelStore holding their view models.
 */
public interface ViewModelOwner {
    ModelStore getViewModel();
}

package unnamed;

public interface DependencyProvider {

    NavigatorFactory getSettings();

    LinkedHashMapCopy getSession();
}

package unnamed;

public abstract class Constants {
    /**
     * Computed once, at class initialization.
     */
    public static final String DATA_TAG = Strings.tag("Data");
}

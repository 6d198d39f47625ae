package unnamed;

/**
 * A message a view model hands its screen: a progress text shown in the progress dialog while a
 * long action runs (null in the LiveData dismisses the dialog), or an error text. message and
 * error are the same object, read under either name.
 */
public final class ResultEvent {
    public final StringResource message;
    public final StringResource error;

    public ResultEvent(StringResource message) {
        this.message = message;
        this.error = message;
    }
}

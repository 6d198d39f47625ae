package unnamed;

/** The result that UpdateCallback.onUpdate is handed. */
public interface TaskCompletion {
}

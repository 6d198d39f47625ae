package unnamed;

/** The target of StateUpdateTask: a pending value that it promotes to active or clears. */
public class TaskOwner {
    public Object active;
    public Object pending;
}

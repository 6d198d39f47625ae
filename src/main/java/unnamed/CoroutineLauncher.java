package unnamed;

/** The finished result that ResultListener3.onResult receives. */
public interface CoroutineLauncher {
}

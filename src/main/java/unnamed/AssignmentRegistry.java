package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Rollout assignments of a Crashlytics session.
 */
public final class AssignmentRegistry {
    public final List<Object> assignments = new ArrayList<>();
}

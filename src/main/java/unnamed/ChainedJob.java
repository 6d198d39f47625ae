/*
 * Decides once, while being constructed, whether a chain of linked jobs has already finished, and
 * reports that fixed answer from isCompleted. The constructor attaches the parent first, then
 * reads its own job state and follows child jobs through CancellableResume states until it meets a
 * completed job or a state of another kind.
 */
package unnamed;

public class ChainedJob extends JobHandle {
    public final boolean completed;

    public ChainedJob(ParentJob parent) {
        super(true);
        boolean navFooterVisibility;
        this.attachParent(parent);

        JobState state = this.getJobState();
        CancelHandler condition;
        if (state instanceof CancellableResume) {
            condition = (CancellableResume) state;
        } else {
            condition = null;
        }

        // A job whose isCompleted is true ends the walk with true, and a job whose state is not a
        // CancellableResume ends it with false. Example: own state leads to job A, not completed,
        // whose CancellableResume state leads to job B, completed, so completed becomes true.
        if (condition != null) {
            JobHandle current = condition.getChildJob();
            while (true) {
                if (current.isCompleted()) {
                    navFooterVisibility = true;
                    break;
                }

                JobState currentState = current.getJobState();
                CancelHandler nextCondition;
                if (currentState instanceof CancellableResume) {
                    nextCondition = (CancellableResume) currentState;
                } else {
                    nextCondition = null;
                }

                if (nextCondition == null) {
                    navFooterVisibility = false;
                    break;
                }

                current = nextCondition.getChildJob();
            }
        } else {
            navFooterVisibility = false;
        }

        // The field is final, so isCompleted returns this value fixed at construction.
        this.completed = navFooterVisibility;
    }

    /* ── JobHandle ── */

    @Override
    public final boolean isCompleted() {
        return this.completed;
    }

    @Override
    public final boolean isCancellable() {
        return true;
    }
}

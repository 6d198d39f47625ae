/*
 * Value object that records one WorkManager work item: its id, state, output, timing, constraints,
 * retry and backoff data, run counts, tags, worker class and progress list. equals compares all 18
 * fields, hashCode folds them into one int with multiplier 31, and toString prints them, so two
 * instances built from the same values compare equal and hash alike.
 */
package unnamed;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.WorkInfo;
import java.util.List;

public final class WorkInfoPojo {
    public final String id;
    public final WorkInfo.State state;
    public final Data output;
    public final long initialDelay;
    public final long intervalDuration;
    public final long flexDuration;
    public final Constraints constraints;
    public final int runAttemptCount;
    public final BackoffPolicy backoffPolicy;
    public final long backoffDelayDuration;
    public final long lastEnqueueTime;
    public final int periodCount;
    public final int generation;
    public final long nextScheduleTimeOverride;
    public final int stopReason;
    public final List tags;
    public final String workerClassName;
    public final List progress;

    /**
     * Every argument is stored as given, and the lists are kept by reference, not copied.
     */
    public WorkInfoPojo(String id, WorkInfo.State state, Data output, long initialDelay, long intervalDuration, long flexDuration, Constraints constraints, int runAttemptCount, BackoffPolicy backoffPolicy, long backoffDelayDuration, long lastEnqueueTime, int periodCount, int generation, long nextScheduleTimeOverride, int stopReason, List tags, String workerClassName, List progress) {
        this.id = id;
        this.state = state;
        this.output = output;
        this.initialDelay = initialDelay;
        this.intervalDuration = intervalDuration;
        this.flexDuration = flexDuration;
        this.constraints = constraints;
        this.runAttemptCount = runAttemptCount;
        this.backoffPolicy = backoffPolicy;
        this.backoffDelayDuration = backoffDelayDuration;
        this.lastEnqueueTime = lastEnqueueTime;
        this.periodCount = periodCount;
        this.generation = generation;
        this.nextScheduleTimeOverride = nextScheduleTimeOverride;
        this.stopReason = stopReason;
        this.tags = tags;
        this.workerClassName = workerClassName;
        this.progress = progress;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WorkInfoPojo)) {
            return false;
        }
        WorkInfoPojo other = (WorkInfoPojo) obj;
        // state and backoffPolicy are compared by identity as enum values. constraints, tags and
        // progress call equals directly, so they must be non-null. id, output and workerClassName
        // go through SpeedUtils.equalsNullable.
        if (!SpeedUtils.equalsNullable(this.id, other.id) || this.state != other.state || !SpeedUtils.equalsNullable(this.output, other.output) || this.initialDelay != other.initialDelay || this.intervalDuration != other.intervalDuration || this.flexDuration != other.flexDuration || !this.constraints.equals(other.constraints) || this.runAttemptCount != other.runAttemptCount || this.backoffPolicy != other.backoffPolicy || this.backoffDelayDuration != other.backoffDelayDuration || this.lastEnqueueTime != other.lastEnqueueTime || this.periodCount != other.periodCount || this.generation != other.generation || this.nextScheduleTimeOverride != other.nextScheduleTimeOverride || this.stopReason != other.stopReason || !this.tags.equals(other.tags) || !SpeedUtils.equalsNullable(this.workerClassName, other.workerClassName) || !this.progress.equals(other.progress)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each step adds the next field's hash to the running result and multiplies by 31, in
        // field order; for example, id hashing to 1 and state hashing to 2 give 1*31 = 31, then (2
        // + 31)*31 = 1023. int overflow wraps around. id, state, output, constraints,
        // backoffPolicy, tags and progress have hashCode called directly, so they must be non-null
        // here.
        int result = this.id.hashCode() * 31;
        result = (this.state.hashCode() + result) * 31;
        result = (this.output.hashCode() + result) * 31;
        // HashHelper folds in the long and int fields at their positions, given the running result
        // and the multiplier 31.
        result = HashHelper.mixLong(this.initialDelay, result, 31);
        result = HashHelper.mixLong(this.intervalDuration, result, 31);
        result = HashHelper.mixLong(this.flexDuration, result, 31);
        result = (this.constraints.hashCode() + result) * 31;
        result = HashHelper.mixInt(this.runAttemptCount, result, 31);
        result = (this.backoffPolicy.hashCode() + result) * 31;
        result = HashHelper.mixLong(this.backoffDelayDuration, result, 31);
        result = HashHelper.mixLong(this.lastEnqueueTime, result, 31);
        result = HashHelper.mixInt(this.periodCount, result, 31);
        result = HashHelper.mixInt(this.generation, result, 31);
        result = HashHelper.mixLong(this.nextScheduleTimeOverride, result, 31);
        result = HashHelper.mixInt(this.stopReason, result, 31);
        // The tags hash is folded in by hand, and that result, with 31, goes to mixString together
        // with workerClassName.
        result = HashHelper.mixString((this.tags.hashCode() + result) * 31, 31, this.workerClassName);
        // progress is added last, with no final multiply by 31.
        return this.progress.hashCode() + result;
    }

    @Override
    public final String toString() {
        // All 18 fields appear in declaration order, the same set that equals compares and
        // hashCode hashes.
        return "WorkInfoPojo(id=" + this.id + ", state=" + this.state + ", output=" + this.output + ", initialDelay=" + this.initialDelay + ", intervalDuration=" + this.intervalDuration + ", flexDuration=" + this.flexDuration + ", constraints=" + this.constraints + ", runAttemptCount=" + this.runAttemptCount + ", backoffPolicy=" + this.backoffPolicy + ", backoffDelayDuration=" + this.backoffDelayDuration + ", lastEnqueueTime=" + this.lastEnqueueTime + ", periodCount=" + this.periodCount + ", generation=" + this.generation + ", nextScheduleTimeOverride=" + this.nextScheduleTimeOverride + ", stopReason=" + this.stopReason + ", tags=" + this.tags + ", workerClassName=" + this.workerClassName + ", progress=" + this.progress + ')';
    }
}

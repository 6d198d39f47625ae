/*
 * Runs one database action on the DatabaseConnection given to invoke, picked by caseId and using
 * the two captured values first and second, which must be set before the call. Cases 7 and 11 and
 * every other value outside 7 to 10 insert a row through a DAO's insertAdapter. Case 8 writes a
 * work spec's state and returns the changed row count, case 10 writes its serialized output, and
 * case 9 reads every work spec filed under a name. Each statement the method prepares is closed in
 * a finally block, so it is released even when a step throws.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.Unit;

/**
 * The library roles of {@link TripDetailsDispatcher} (its lines moved here verbatim): cases 7 to 12
 * are copies of WorkManager's internal database code (WorkTagDao/WorkSpecDao/WorkNameDao inserts,
 * workspec state/output updates, the unique-work query). No app code creates them (the only creator
 * of case 10 is in TaskDispatchRunnableLibraryRoles); kept out of the build.
 */
public final class TripDetailsDispatcherLibraryRoles {
    // The case and its two captured values, as TripDetailsDispatcher holds them.
    public Object first;
    /**
     * Any value other than 7 to 11 falls to the default branch, which treats first as a
     * WorkNameDao.
     */
    public int caseId;
    public Object second;

    /**
     * The casts of arg, first and second throw ClassCastException when their types do not match
     * the case. Inserts and case 10 return Unit, case 8 returns a boxed Integer, and case 9
     * returns an ArrayList.
     */
    public final Object invoke(Object arg) {
        int id = this.caseId;
        Unit unit = Unit.INSTANCE;
        Object second = this.second;
        switch (id) {
            case 7: {
                WorkTagDao workTagDao = (WorkTagDao) this.first;
                WorkTag workTag = (WorkTag) second;
                DatabaseConnection connection = (DatabaseConnection) arg;
                workTagDao.insertAdapter.insert(connection, workTag);
                return unit;
            }
            case 8: {
                WorkState workState = (WorkState) this.first;
                String workSpecId = (String) second;
                DatabaseConnection connection = (DatabaseConnection) arg;
                // The prepare call sits outside the try, so a failed prepare leaves nothing to
                // close.
                DatabaseStatement statement = connection.prepare("UPDATE workspec SET state=? WHERE id=?");
                int changedRows;
                try {
                    int stateValue;
                    // Maps each state to its stored integer, for example RUNNING binds 1 and
                    // CANCELLED binds 5. Any other constant throws before anything is bound, and
                    // the finally block still closes the statement.
                    switch (workState) {
                        case ENQUEUED:
                            stateValue = 0;
                            break;
                        case RUNNING:
                            stateValue = 1;
                            break;
                        case SUCCEEDED:
                            stateValue = 2;
                            break;
                        case FAILED:
                            stateValue = 3;
                            break;
                        case BLOCKED:
                            stateValue = 4;
                            break;
                        case CANCELLED:
                            stateValue = 5;
                            break;
                        default:
                            throw new UninitializedException(10, false);
                    }
                    statement.bindLong(1, stateValue);
                    statement.bindText(2, workSpecId);
                    statement.step();
                    // The count is read right after this statement's step, so it reflects this
                    // UPDATE, and it is 0 when no row has the given id.
                    changedRows = SqlHelper.getChangedRowCount(connection);
                } finally {
                    statement.close();
                }
                return changedRows;
            }
            case 9: {
                String workName = (String) this.first;
                WorkSpecDao workSpecDao = (WorkSpecDao) second;
                DatabaseConnection connection = (DatabaseConnection) arg;
                // The loops below read columns by position, so indexes 0 to 23 depend on the order
                // of this SELECT list.
                DatabaseStatement statement = connection.prepare("SELECT id, state, output, run_attempt_count, generation, required_network_type, required_network_request, requires_charging, requires_device_idle, requires_battery_not_low, requires_storage_not_low, trigger_content_update_delay, trigger_max_content_delay, content_uri_triggers, initial_delay, interval_duration, flex_duration, backoff_policy, backoff_delay_duration, last_enqueue_time, period_count, next_schedule_time_override, stop_reason, worker_class_name FROM workspec WHERE id IN (SELECT work_spec_id FROM workname WHERE name=?)");
                ArrayList workSpecs;
                try {
                    statement.bindText(1, workName);
                    // First pass: each distinct id from column 0 gets an empty list in both maps,
                    // and containsKey skips an id that appears again.
                    SimpleMap tagsById = new SimpleMap(0);
                    SimpleMap progressById = new SimpleMap(0);
                    while (statement.step()) {
                        String tagKey = statement.getText(0);
                        if (!tagsById.containsKey(tagKey)) {
                            tagsById.put(tagKey, new ArrayList());
                        }
                        String progressKey = statement.getText(0);
                        if (!progressById.containsKey(progressKey)) {
                            progressById.put(progressKey, new ArrayList());
                        }
                    }
                    // Rewinds the statement so the second loop reads the same rows after the lists
                    // have been filled.
                    statement.reset();
                    // Both DAO calls receive the maps keyed by id before any row object is built,
                    // so each row takes its tag and progress lists from them.
                    workSpecDao.fillTags(connection, tagsById);
                    workSpecDao.fillProgress(connection, progressById);
                    workSpecs = new ArrayList();
                    while (statement.step()) {
                        String workSpecId = statement.getText(0);
                        // The integer columns 1, 17 and 5 are turned back into enums by the
                        // converter, reversing the mapping that case 8 writes.
                        WorkState state = DrawableConverter.intToState((int) statement.getLong(1));
                        byte[] outputBytes = statement.getBlob(2);
                        ImmutableDataMap emptyData = ImmutableDataMap.EMPTY;
                        // Column 2 holds the blob that case 10 writes with toByteArray, and it is
                        // decoded here.
                        ImmutableDataMap output = DataSerializer.fromByteArray(outputBytes);
                        int runAttemptCount = (int) statement.getLong(3);
                        int generation = (int) statement.getLong(4);
                        long initialDelay = statement.getLong(14);
                        long intervalDuration = statement.getLong(15);
                        long flexDuration = statement.getLong(16);
                        BackoffType backoffPolicy = DrawableConverter.intToBackoffType((int) statement.getLong(17));
                        long backoffDelayDuration = statement.getLong(18);
                        long lastEnqueueTime = statement.getLong(19);
                        int periodCount = (int) statement.getLong(20);
                        long nextScheduleTimeOverride = statement.getLong(21);
                        int stopReason = (int) statement.getLong(22);
                        String workerClassName = statement.getText(23);
                        NetworkRequirement requiredNetworkType = DrawableConverter.intToNetworkType((int) statement.getLong(5));
                        NetworkRequestData requiredNetworkRequest = DrawableConverter.toNetworkRequest(statement.getBlob(6));
                        // Each requirement column is stored as an integer, and any nonzero value
                        // reads as true.
                        boolean requiresCharging = (int) statement.getLong(7) != 0;
                        boolean requiresDeviceIdle = (int) statement.getLong(8) != 0;
                        boolean requiresBatteryNotLow = (int) statement.getLong(9) != 0;
                        boolean requiresStorageNotLow = (int) statement.getLong(10) != 0;
                        long triggerContentUpdateDelay = statement.getLong(11);
                        long triggerMaxContentDelay = statement.getLong(12);
                        LinkedHashSet contentUriTriggers = DrawableConverter.toContentUriTriggers(statement.getBlob(13));
                        // Columns 5 to 13 are gathered into a single constraints object instead of
                        // separate fields of the row.
                        WorkConstraints constraints = new WorkConstraints(requiredNetworkRequest, requiredNetworkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay, contentUriTriggers);
                        // The key always exists here, because the first pass added every id that
                        // this second pass reads.
                        Object tags = MathUtils.getValue(tagsById, statement.getText(0));
                        List tagList = (List) tags;
                        Object progress = MathUtils.getValue(progressById, statement.getText(0));
                        List progressList = (List) progress;
                        // One entry is added per row, in the order the query returns them. An
                        // empty result yields an empty list, not null.
                        workSpecs.add(new WorkSpecInfo(workSpecId, state, output, initialDelay, intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, periodCount, generation, nextScheduleTimeOverride, stopReason, tagList, workerClassName, progressList));
                    }
                } finally {
                    statement.close();
                }
                return workSpecs;
            }
            // Stores a data map as the output of one work spec, and a missing id simply updates no
            // row.
            case 10: {
                ImmutableDataMap immutableDataMap = (ImmutableDataMap) this.first;
                String workSpecId = (String) second;
                DatabaseConnection connection = (DatabaseConnection) arg;
                DatabaseStatement statement = connection.prepare("UPDATE workspec SET output=? WHERE id=?");
                try {
                    ImmutableDataMap emptyData = ImmutableDataMap.EMPTY;
                    // The map is serialized to bytes and bound as a blob, the same form case 9
                    // decodes from column 2.
                    statement.bindBlob(1, DataSerializer.toByteArray(immutableDataMap));
                    statement.bindText(2, workSpecId);
                    statement.step();
                } finally {
                    statement.close();
                }
                return unit;
            }
            case 11: {
                WorkSpecDao workSpecDao = (WorkSpecDao) this.first;
                Item item = (Item) second;
                DatabaseConnection connection = (DatabaseConnection) arg;
                // Inserts the captured item through the work-spec DAO's adapter on the given
                // connection.
                workSpecDao.insertAdapter.insert(connection, item);
                return unit;
            }
            // Catches caseId 12 and every other value outside 7 to 11, so an unexpected id inserts
            // a work name or fails on the cast.
            default: {
                WorkNameDao workNameDao = (WorkNameDao) this.first;
                WorkName workName = (WorkName) second;
                DatabaseConnection connection = (DatabaseConnection) arg;
                workNameDao.insertAdapter.insert(connection, workName);
                return unit;
            }
        }
    }
}

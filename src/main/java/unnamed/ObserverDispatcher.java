/*
 * Reacts to LiveData changes, choosing its behaviour by kind. Kind 1 puts a DialogFragment's view
 * into its dialog once a lifecycle owner arrives. Kinds 2 and 3 apply a chosen ActivityType as a
 * trip's sport, for an import results list and for a trip edit screen. Kind 4 starts an export for
 * a trip id carried by an event. Any other kind reads a background worker's state and updates the
 * trip detail normalization state. Kinds 2 and 3 set the event's handled flag once applied, so a
 * redelivered event has no effect.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.work.Data;
import androidx.work.WorkInfo;

import com.sylevel.vmfit.R;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

import quanovex.biz.gpstrack.db.types.TripRecord;
import quanovex.biz.gpstrack.trip.history.import_.data.ImportTripResultData;

public final class ObserverDispatcher implements Observer {
    /**
     * Fixed at construction; it decides which branch onChanged runs and therefore which types
     * value and target must have, or the casts fail.
     */
    public final int kind;
    public final Object target;

    // Constructors
    public ObserverDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // Public Methods
    @Override
    public final void onChanged(Object value) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 1 -> {
                LifecycleOwner owner = (LifecycleOwner) value;
                DialogFragment fragment = (DialogFragment) target;
                // A null owner, such as when the fragment's view is gone, does nothing, and so
                // does a fragment not shown as a dialog.
                if (owner != null && fragment.getShowsDialog()) {
                    View view = fragment.requireView();
                    // Only a view without a parent can become the dialog's content; one already
                    // inside a container is rejected.
                    if (view.getParent() == null) {
                        if (fragment.getDialog() != null) {
                            // Level 3 corresponds to Log.DEBUG.
                            if (FragmentManager.isLoggingEnabled(3)) {
                                Log.d("FragmentManager", "DialogFragment " + this + " setting the content view on " + fragment.getDialog());
                            }
                            fragment.getDialog().setContentView(view);
                        }
                    }
                    // The view already has a parent
                    else Logger2.fail("DialogFragment can not be attached to a container view");
                }
            }
            case 2 -> {
                Event event = (Event) value;
                event.getClass();
                Entry2 entry = (Entry2) event.content;
                String key = entry.key;
                ImportTripResultsFragment fragment = (ImportTripResultsFragment) target;
                // Applies only to results for this fragment's key and only once; handled is
                // set below, so the same event delivered again is ignored.
                if (key.equals(fragment.getDelegateKey()) && !event.handled) {
                    ImportTripResultData resultData = fragment.tripResultData;
                    // Needs a pending selection, meaning trip result data is set and
                    // selectedPosition is non-negative; otherwise the event stays unhandled.
                    if (resultData != null && fragment.selectedPosition >= 0) {
                        Serializable resultValue = entry.value;
                        // A value that is not an ActivityType leaves the event unhandled and the
                        // selection in place.
                        ActivityType activity = resultValue instanceof ActivityType ? (ActivityType) resultValue : null;
                        if (activity != null) {
                            ImportTripResultsViewModel viewModel = fragment.viewModel;
                            if (viewModel == null) {
                                // The Intrinsics call always throws, so throw null is never
                                // reached.
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                            // Looks up the view model's own result entry by the selected trip's
                            // id, so the change lands on the record the list displays.
                            ImportTripResultData data = (ImportTripResultData) viewModel.results.get(resultData.tripId);
                            if (data != null) {
                                TripRecord tripRecord = data.trip;
                                if (tripRecord != null) {
                                    tripRecord.setSport(activity);
                                    ImportSessionStore repository = viewModel.dataSource;
                                    // rowId is the trip's database id; a non-positive id skips the
                                    // database write, but the row is still refreshed and the
                                    // selection cleared.
                                    long tripId = tripRecord.rowId;
                                    repository.getClass();
                                    if (tripId > 0L) {
                                        SQLiteDatabase database = ((AppContainer) repository.dbHelper).getDatabase();
                                        if (tripId > 0L) {
                                            Locale locale = Locale.US;
                                            String[] whereArgs = {String.valueOf(tripId)};
                                            ContentValues values = new ContentValues();
                                            // For example, an activity with id 5 stores sport = 5
                                            // and the current time as updated_at.
                                            values.put("sport", Integer.valueOf(activity.getId()));
                                            values.put("updated_at", Long.valueOf(System.currentTimeMillis()));
                                            database.beginTransaction();
                                            // update returns the number of changed rows; a
                                            // negative result ends the transaction without marking
                                            // it successful, so it rolls back. Zero or more rows
                                            // commit.
                                            if (database.update("TRIP", values, "id = ?", whereArgs) < 0) {
                                                if (database.inTransaction()) {
                                                    database.endTransaction();
                                                }
                                            } else if (database.inTransaction()) {
                                                database.setTransactionSuccessful();
                                                database.endTransaction();
                                            }
                                        }
                                    }
                                }
                            }
                            androidx.recyclerview.widget.RecyclerView.Adapter recyclerAdapter = fragment.recyclerAdapter;
                            if (recyclerAdapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("recyclerAdapter");
                                throw null;
                            }
                            // Redraws only the selected row, then marks the event handled and
                            // clears the selection, so a later result needs a fresh selection.
                            recyclerAdapter.notifyItemChanged(fragment.selectedPosition);
                            event.handled = true;
                            fragment.tripResultData = null;
                            fragment.selectedPosition = -1;
                        }
                    }
                }
            }
            case 3 -> {
                Event event = (Event) value;
                event.getClass();
                Entry2 entry = (Entry2) event.content;
                String key = entry.key;
                TripDetailFragment fragment = (TripDetailFragment) target;
                // Same rule as kind 2: only results for this fragment's delegate key, and only
                // while not yet handled.
                if (key.equals(fragment.getDelegateKey()) && !event.handled) {
                    Serializable resultValue = entry.value;
                    ActivityType activity = resultValue instanceof ActivityType ? (ActivityType) resultValue : null;
                    if (activity != null) {
                        EditTripViewModel viewModel = fragment.viewModel;
                        if (viewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        // setSport keeps a title the user changed and regenerates the default one.
                        viewModel.setSport(activity);
                        event.handled = true;
                    }
                }
            }
            case 4 -> {
                Event event = (Event) value;

                TripDetailsFragment tripDetailsFragment = (TripDetailsFragment) target;
                event.getClass();
                // A null id means there is nothing to act on.
                Long id = (Long) event.getContentIfNotHandled();
                if (id != null) {
                    long tripId = id;
                    // The refreshing indicator is switched on before the id is checked.
                    tripDetailsFragment.getActivityViewModel().setRefreshing(true);

                    TripDetailViewModel viewModel = tripDetailsFragment.viewModel;
                    if (viewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    if (tripId > 0L) {
                        // The start event is posted and tripId stored on the view model before
                        // startExport is called.
                        viewModel.startExportEvent.postValue(Boolean.TRUE);
                        viewModel.tripId = tripId;
                        viewModel.startExport();
                    }
                }
            }
            default -> {
                List list = (List) value;
                TripDetailViewModel viewModel = (TripDetailViewModel) target;
                MutableLiveData stateData = viewModel.normalizeState;

                list.getClass();
                // Only the first WorkInfo counts; an empty list leaves the state unchanged.
                WorkInfo workInfo = (WorkInfo) CollectionsKt.firstOrNull(list);
                if (workInfo != null) {
                    boolean isWorking = workInfo.getState() == WorkInfo.State.RUNNING;
                    boolean isEnqueued = workInfo.getState() == WorkInfo.State.ENQUEUED;
                    // Running or enqueued work shows RUNNING; any other state, finished or
                    // blocked, is judged by its output data.
                    if (!isWorking && !isEnqueued) {
                        Data outputData = workInfo.getOutputData();
                        outputData.getClass();
                        Object valueObj = outputData.getKeyValueMap().get("key_was_normalized");
                        // Only an output value of Boolean true under key_was_normalized counts as
                        // normalized; a missing or false value gives NOT_NORMALIZED.
                        if (valueObj instanceof Boolean && (Boolean) valueObj) {
                            stateData.setValue(NormalizeState.NORMALIZED);
                            TripRecord tripRecord = (TripRecord) viewModel.currentTrip.getValue();
                            if (tripRecord != null) {
                                String trackFileName = tripRecord.getTrackFileName();
                                // The upload needs a track file with more than one row, so a file
                                // with zero or one row is skipped.
                                if (trackFileName != null && trackFileName.length() != 0 && tripRecord.getTrackFileRows() > 1L) {
                                    String fileName = tripRecord.getTrackFileName();
                                    fileName.getClass();
                                    // Meters become kilometers, so 12345 m gives 12.345 km.
                                    float distanceKm = tripRecord.getDistanceMeters() / 1000.0F;
                                    // The screen width in pixels is passed along with the distance
                                    // and the user's measurement units.
                                    int displayWidth = viewModel.context.getResources().getDisplayMetrics().widthPixels;
                                    viewModel.uploadActivity(fileName, distanceKm, viewModel.settings.getMeasurementUnits(), displayWidth);
                                }
                            }
                            // The success message is posted whenever normalization succeeded, even
                            // when no trip is loaded or no upload started.
                            viewModel.messageEvent.setValue(new Event(R.string.fragment_trip_details_auto_normalize_speed_success));
                        } else stateData.setValue(NormalizeState.NOT_NORMALIZED);
                    } else stateData.setValue(NormalizeState.RUNNING);
                }
            }
        }
    }
}

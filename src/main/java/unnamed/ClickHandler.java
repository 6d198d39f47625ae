/*
 * Dispatches clicks for many unrelated screens through one View.OnClickListener. The id chosen at
 * construction selects a branch of onClick, and that branch casts target to the one type it
 * expects. Most branches hand the work to a view model, a LiveData, an activity launcher or an
 * AlertDialog built on the spot, and the dialog listeners created here carry the user's later
 * choice onward. The id and the target type must agree; a mismatch fails with ClassCastException
 * only when the view is clicked.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.animation.Animation;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import com.sylevel.vmfit.R;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import quanovex.biz.gpstrack.about.app.AboutAppActivity;
import quanovex.biz.gpstrack.db.types.TripRecord;
import quanovex.biz.gpstrack.feedback.FeedbackActivity;
import quanovex.biz.gpstrack.onboarding.OnBoardingActivity;
import quanovex.biz.gpstrack.settings.backup.DriveSyncActivity;
import quanovex.biz.gpstrack.wear.middle.controls.field.TrackingField;

/**
 * Any id without its own case, for example 3, 10, 17 or a negative number, falls into the default
 * branch and is cast to TagSelectionHolder.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int id;
    /**
     * Typed as Object, so the cast inside each branch is the only check on what was passed in.
     */
    public final Object target;

    public ClickHandler(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (id) {
            case 0: {
                AboutAppActivity target = (AboutAppActivity) this.target;
                target.startActivity(new Intent(target, FeedbackActivity.class));
                break;
            }
            // Ids 1, 8, 11, 12, 13, 14 and 23 all do the same thing for different owners: they
            // fetch a RefreshViewModel through the owner's delegate with getValue() and clear its
            // refreshing flag.
            case 1:
                ((RefreshViewModel) ((WorkoutSettingsFragment) target).sharedViewModel$delegate.getValue()).setRefreshing(false);
                break;
            case 2:
                ((OnboardingBackgroundLocationFragment) target).getViewModel().refresh();
                break;
            case 4: {
                WeatherFragment weatherFragment = (WeatherFragment) target;
                // Opens onboarding at the WEATHER step through the fragment's own launcher field
                // rather than startActivity, so whatever that launcher was registered with
                // receives the outcome.
                weatherFragment.launcher.launch(OnBoardingActivity.createIntent(weatherFragment.requireContext(), OnBoardingStep.WEATHER));
                break;
            }
            case 5: {
                DriveSyncActivity activity = (DriveSyncActivity) target;
                View syncNowButton = activity.syncNowButton;
                // Each null check on a late-set field passes the field's name to
                // SpeedUtils.throwUninitialized, and the throw null after it ends the branch
                // either way, so execution never continues with a null field.
                if (syncNowButton == null) {
                    SpeedUtils.throwUninitialized("buttonSyncNow");
                    throw null;
                }
                // The button is disabled before the permission check, so it stays disabled on both
                // paths; nothing in this method enables it again.
                syncNowButton.setEnabled(false);
                MapTrackingController settingsRepository = activity.settingsRepository;
                if (settingsRepository == null) {
                    SpeedUtils.throwUninitialized("settingsRepository");
                    throw null;
                }
                // With the permission, Drive authorization is requested directly; without it, the
                // user is first sent through onboarding at the DRIVE_SYNC step.
                if (AndroidCompatHelper.hasNotificationPermission((Context) settingsRepository.context)) {
                    activity.requestDriveAuthorization();
                } else {
                    androidx.activity.result.ActivityResultLauncher signInLauncher = activity.signInLauncher;
                    OnBoardingStep step = OnBoardingStep.DRIVE_SYNC;
                    // The getClass() calls in this method only act as null checks: they throw
                    // NullPointerException on null, and their result is discarded.
                    step.getClass();
                    Intent intent = new Intent(activity, OnBoardingActivity.class);
                    // The step is stored as its ordinal, so reordering the OnBoardingStep
                    // constants changes the integer that the receiving activity reads.
                    intent.putExtra("com.sylevel.gpstrack.onboarding.for", step.ordinal());
                    signInLauncher.launch(intent);
                }
                break;
            }
            case 6:
                ((SyncController) target).startSync();
                break;
            case 7: {
                // The holder may have no activity; in that case the click does nothing.
                Activity activity = ((ActivityHolder) target).activity;
                if (activity != null) {
                    activity.finish();
                }
                break;
            }
            case 8:
                ((RefreshViewModel) ((RefreshHolder) target).viewModel.getValue()).setRefreshing(false);
                break;
            case 9: {
                OnboardingUnitsFragment unitsFragment = (OnboardingUnitsFragment) target;
                OnboardingPresenter presenter = (OnboardingPresenter) unitsFragment.viewModel.getValue();
                MapTrackingController trackingController = presenter.trackingController;
                UnitSystem unitSystem = presenter.unitSystem;
                trackingController.getClass();
                unitSystem.getClass();
                // The unit choice and the has-user-units flag are written through two separate
                // editors on the same preferences, each committed with apply().
                SharedPreferences preferences = (SharedPreferences) trackingController.preferences;
                SharedPreferences.Editor editor = preferences.edit();
                Context ctx = (Context) trackingController.context;
                String unitSystemKey = ctx.getString(R.string.pref_key_measurement_units);
                // The index is stored as a String, so readers must use getString and parse it
                // rather than getInt.
                editor.putString(unitSystemKey, String.valueOf(unitSystem.getIndex()));
                editor.apply();
                SharedPreferences.Editor preferencesEdit = preferences.edit();
                String hasUserPreferencesKey = "com.sylevel.gpstrack.has.user.units";
                preferencesEdit.putBoolean(hasUserPreferencesKey, true);
                preferencesEdit.apply();
                // On the last page the presenter reports SUCCESS; otherwise it moves to the next
                // page and signals the page change.
                if (!presenter.hasNextPage()) {
                    presenter.resultLiveData.postValue(OnBoardingStatus.SUCCESS);
                } else {
                    // pageIndex is incremented before the post, so observers woken by
                    // finishLiveData already see the new page.
                    presenter.pageIndex++;
                    presenter.finishLiveData.postValue(true);
                }
                break;
            }
            case 11:
                ((RefreshViewModel) ((PremiumFragment) target).viewModel.getValue()).setRefreshing(false);
                break;
            case 12:
                ((RefreshViewModel) ((RoutesFragment) target).viewModelDelegate.getValue()).setRefreshing(false);
                break;
            case 13:
                ((RefreshViewModel) ((SettingsScreen) target).viewModel.getValue()).setRefreshing(false);
                break;
            case 14:
                ((RefreshViewModel) ((SportPickerFragment) target).viewModel.getValue()).setRefreshing(false);
                break;
            case 15: {
                // Follows the same flow as id 9, but it only records that the welcome page was
                // shown before it advances or finishes.
                OnboardingStartFragment startFragment = (OnboardingStartFragment) target;
                OnboardingPresenter presenter2 = (OnboardingPresenter) startFragment.viewModel.getValue();
                SharedPreferences.Editor editor2 = ((SharedPreferences) presenter2.trackingController.preferences).edit();
                String key = "com.sylevel.gpstrack.onboarding.welcome.page.showed";
                editor2.putBoolean(key, true);
                editor2.apply();
                if (!presenter2.hasNextPage()) {
                    presenter2.resultLiveData.postValue(OnBoardingStatus.SUCCESS);
                } else {
                    presenter2.pageIndex++;
                    presenter2.finishLiveData.postValue(true);
                }
                break;
            }
            case 16: {
                UserPosition userPosition = (UserPosition) target;
                // setValue delivers synchronously and must run on the main thread, which is where
                // onClick is called.
                userPosition.liveData.setValue(new Event(R.id.pageRecord));
                break;
            }
            case 18: {
                TrackingField view = (TrackingField) target;
                OnTrackingFieldClickListener clickListener = view.onTrackingFieldClickListener;
                if (clickListener != null) {
                    MapCameraFragment mapFragment = (MapCameraFragment) clickListener;
                    // Clicking the field that is already PRIMARY does nothing; only a secondary
                    // field starts the swap.
                    if (view.getFieldDisplayType() != TrackingField.DisplayType.PRIMARY) {
                        // Takes the first PRIMARY field in the fragment's list; if the list holds
                        // none, primaryCandidate stays null and no animation runs.
                        Iterator iterator = mapFragment.trackingFields.iterator();
                        Object primaryCandidate = null;
                        if (iterator.hasNext()) {
                            do {
                                Object next = iterator.next();
                                if (((TrackingField) next).getFieldDisplayType() == TrackingField.DisplayType.PRIMARY) {
                                    primaryCandidate = next;
                                    break;
                                }
                            } while (iterator.hasNext());
                        }

                        TrackingField primaryField = (TrackingField) primaryCandidate;
                        if (primaryField != null) {
                            Animation secondaryAnimation = mapFragment.secondaryAnimation;
                            if (secondaryAnimation == null) {
                                SpeedUtils.throwUninitialized("secondaryFieldShrinkAndFadeAnimation");
                                throw null;
                            }

                            // The listener is attached to the shared secondary animation before
                            // either animation starts, so its callbacks cannot be missed, and it
                            // replaces any listener set by an earlier click.
                            secondaryAnimation.setAnimationListener(new FieldAnimationListener(primaryField, mapFragment, view, 3));
                            Animation primaryAnimation = mapFragment.primaryAnimation;
                            if (primaryAnimation == null) {
                                SpeedUtils.throwUninitialized("primaryFieldShrinkAndFadeAnimation");
                                throw null;
                            }

                            // Both fields shrink and fade at the same time: the primary field with
                            // primaryAnimation and the clicked field with secondaryAnimation.
                            primaryField.startAnimation(primaryAnimation);
                            Animation secondaryAnimation2 = mapFragment.secondaryAnimation;
                            if (secondaryAnimation2 == null) {
                                SpeedUtils.throwUninitialized("secondaryFieldShrinkAndFadeAnimation");
                                throw null;
                            }

                            view.startAnimation(secondaryAnimation2);
                        }
                    }
                }
                break;
            }
            case 19: {
                TripAnalysisFragment analysisFragment = (TripAnalysisFragment) target;
                TripDetailViewModel viewModel = analysisFragment.viewModel;
                if (viewModel == null) {
                    SpeedUtils.throwUninitialized("viewModel");
                    throw null;
                }
                // Without a network, nothing is exported; a one-shot dialog event with the offline
                // title and message is posted to exportError instead.
                if (!viewModel.networkMonitor.isNetworkAvailable()) {
                    MutableLiveData offlineEvent = viewModel.exportError;
                    int titleResId = R.string.error_offline_title;
                    Object[] titleArgs = new Object[0];
                    StringResource offlineTitleRes = new StringResource(titleResId, titleArgs);

                    int messageResId = R.string.error_offline_message_elevation_correction;
                    Object[] messageArgs = new Object[0];
                    DialogState offlineErrorState = new DialogState(null, offlineTitleRes, new StringResource(messageResId, messageArgs), 1);
                    offlineEvent.setValue(new Event(offlineErrorState));
                } else {
                    TripRecord trip = (TripRecord) viewModel.currentTrip.getValue();
                    // With no trip loaded, the click does nothing even when online.
                    if (trip != null) {
                        CalculationDeps dispatchers = viewModel.ioDispatcher;
                        dispatchers.getClass();
                        kotlinx.coroutines.flow.MutableStateFlow state = dispatchers.liveData;
                        LoadingResult pendingState = new LoadingResult();
                        state.getClass();
                        // The flow is switched to a LoadingResult before the background task is
                        // queued, so observers see the loading state before any result arrives.
                        state.setValue(pendingState);
                        Closeables.runInBackground(new DispatchRunnable(dispatchers, 25, trip));
                    }
                }
                break;
            }
            case 20: {
                TripMediaFragment tripMediaFragment = (TripMediaFragment) target;
                TripDetailViewModel viewModel2 = tripMediaFragment.viewModel;
                if (viewModel2 == null) {
                    SpeedUtils.throwUninitialized("viewModel");
                    throw null;
                }
                List photoValue = (List) viewModel2.mediaList.getValue();
                // A null media list counts as 10 photos, which is the limit; for example, 9 photos
                // opens the chooser, while 10 or a null list opens the limit-reached dialog.
                int photosCount = photoValue != null ? photoValue.size() : 10;
                if (photosCount < 10) {
                    Context aContext = tripMediaFragment.requireContext();
                    AlertDialog.Builder builder = new AlertDialog.Builder(aContext);
                    CharSequence[] items = new String[]{tripMediaFragment.getString(R.string.action_take_picture), tripMediaFragment.getString(R.string.action_choose_from_gallery)};
                    // ChoiceClickListener receives the tapped index: 0 for taking a picture and 1
                    // for choosing from the gallery.
                    ChoiceClickListener listener = new ChoiceClickListener(9, tripMediaFragment);
                    builder.setItems(items, listener);
                    builder.create().show();
                } else {
                    Context aContext = tripMediaFragment.requireContext();
                    AlertDialog.Builder builder = new AlertDialog.Builder(aContext);
                    builder.setTitle(R.string.fragment_trip_details_photos_limit_reached_title);
                    builder.setMessage(R.string.fragment_trip_details_photos_limit_reached_message);
                    builder.setPositiveButton(R.string.OK, null);
                    builder.create().show();
                }
                break;
            }
            case 21: {
                TripHistoryFragment tripHistoryFragment = (TripHistoryFragment) target;
                Context aContext = tripHistoryFragment.requireContext();
                AlertDialog.Builder builder = new AlertDialog.Builder(aContext);
                builder.setTitle(R.string.trip_history_fragment_add_manual_activity);
                final CharSequence[] sequences = new String[]{
                        tripHistoryFragment.getString(R.string.trip_history_fragment_add_activity_import_gpx),
                        tripHistoryFragment.getString(R.string.trip_history_fragment_add_activity_import_gpx_folder),
                        tripHistoryFragment.getString(R.string.trip_history_fragment_add_activity_manual)
                };
                // OptionClickListener(0) receives the index of the chosen item: 0 imports a GPX
                // file, 1 imports a GPX folder and 2 adds a manual activity.
                OptionClickListener listener = new OptionClickListener(0, tripHistoryFragment);
                builder.setItems(sequences, listener);
                // A null listener on the negative button just dismisses the dialog.
                builder.setNegativeButton(R.string.action_cancel, null);
                OptionClickListener helpListener = new OptionClickListener(1, tripHistoryFragment);
                // The neutral Help button uses a separate OptionClickListener with mode 1.
                builder.setNeutralButton(builder.getContext().getText(R.string.action_help), helpListener);
                builder.create().show();
                break;
            }
            case 22: {
                TripHistoryFragment2 tripHistoryFragment1 = (TripHistoryFragment2) target;
                SharedTripHistoryViewModel sharedViewModel = tripHistoryFragment1.sharedViewModel;
                if (sharedViewModel == null) {
                    SpeedUtils.throwUninitialized("sharedViewModel");
                    throw null;
                }
                // Wrapped in an Event so that the request is consumed once rather than replayed to
                // new observers.
                sharedViewModel.recordActivityEvents.setValue(new Event(true));
                break;
            }
            case 23:
                ((RefreshViewModel) ((ActivityMapFragment) target).viewModelDelegate.getValue()).setRefreshing(false);
                break;
            case 24:
                ((TripNoteFragment) target).handleBack();
                break;
            case 25: {
                ItemViewHolder itemViewHolder = (ItemViewHolder) target;
                DetailsAdapter detailsAdapter = itemViewHolder.adapter;
                ArrayList rows = detailsAdapter.rows;
                int selectedPosition = itemViewHolder.selectedPosition;
                // The position is checked against both ends, so a stale or unset position (for
                // example -1) leaves the click without effect.
                if (selectedPosition >= 0) {
                    Context context = detailsAdapter.context;
                    if (selectedPosition < rows.size()) {
                        DetailRow item = (DetailRow) rows.get(itemViewHolder.selectedPosition);
                        // Rows of type 8 or 9 open the link-actions dialog; every other row is a
                        // candidate for copying.
                        if (item.type != 8 && item.type != 9) {
                            // Copying happens only when the row has a value and the adapter has
                            // copying enabled.
                            if (item.value != null && detailsAdapter.copyEnabled) {
                                String value;
                                // With a non-empty title, the copied text is built by
                                // StringUtils.join from the title, a newline and the value;
                                // otherwise only the value is copied.
                                if (item.title != null && !item.title.isEmpty()) {
                                    Locale locale = Locale.US;
                                    value = StringUtils.join(item.title, "\n", item.value);
                                } else {
                                    value = item.value;
                                }
                                ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService("clipboard");
                                if (clipboardManager != null) {
                                    // The same text serves as both the clip label and its content.
                                    ClipData clip = ClipData.newPlainText(value, value);
                                    clipboardManager.setPrimaryClip(clip);
                                }
                                String message = detailsAdapter.resources.getString(R.string.action_clipboard_copy);
                                // The confirmation toast is shown even when no ClipboardManager
                                // was returned.
                                Closeables.showToast(context, message, true);
                            }
                        } else {
                            RecyclerAdapterListener adapterListener = detailsAdapter.adapterListener;
                            if (adapterListener != null) {
                                String link = item.link;
                                Fragment fragment = adapterListener.fragment;
                                // Throws NullPointerException if the row has no link, before any
                                // dialog is built.
                                link.getClass();
                                Context context1 = fragment.requireContext();
                                AlertDialog.Builder builder = new AlertDialog.Builder(context1);
                                // DialogClickHandler receives the index tapped in
                                // R.array.link_actions together with the link.
                                DialogClickHandler handler = new DialogClickHandler(fragment, 1, link);
                                Context ctx = builder.getContext();
                                CharSequence[] linkActions = ctx.getResources().getTextArray(R.array.link_actions);
                                builder.setItems(linkActions, handler);
                                builder.create().show();
                            }
                        }
                    }
                }
                break;
            }
            case 26: {
                LinkActionHolder linkHolder = (LinkActionHolder) target;
                // With no delete listener set, the click does nothing.
                RecyclerAdapterListener adapterListener = linkHolder.adapter.linkDeleteListener;
                if (adapterListener != null) {
                    TripSummaryFragment fragment = adapterListener.fragment;
                    Context context = fragment.requireContext();
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    int titleResId = R.string.action_delete_link;
                    builder.setTitle(titleResId);
                    builder.setMessage(R.string.action_delete_link_description);
                    // Only the positive button acts, through ActionClickListener mode 0; the
                    // negative button just closes the dialog.
                    ActionClickListener listener = new ActionClickListener(fragment, 0);
                    builder.setPositiveButton(R.string.action_delete, listener);
                    builder.setNegativeButton(R.string.strava_upload_question_negative_button, null);
                    builder.create().show();
                }
                break;
            }
            case 27: {
                SelectedRowHolder holder = (SelectedRowHolder) target;
                DetailsAdapter detailsAdapter1 = holder.adapter;
                ArrayList rows1 = detailsAdapter1.rows;
                int selectedPosition = holder.selectedPosition;
                // Same bounds check as id 25; out-of-range positions do nothing.
                if (selectedPosition >= 0 && selectedPosition < rows1.size()) {
                    DetailRow row = (DetailRow) rows1.get(holder.selectedPosition);
                    RecyclerAdapterListener noteListener = detailsAdapter1.noteListener;
                    if (noteListener != null) {
                        TripSummaryFragment fragment = noteListener.fragment;
                        RefreshViewModel viewModel1 = (RefreshViewModel) fragment.viewModelDelegate.getValue();
                        TripDetailViewModel viewModel2 = fragment.viewModel;
                        if (viewModel2 == null) {
                            SpeedUtils.throwUninitialized("viewModel");
                            throw null;
                        }

                        TripRecord currentTrip = (TripRecord) viewModel2.currentTrip.getValue();
                        // A note needs a loaded trip; without one,
                        // SessionEventTransformer.throwRuntimeMessage is called instead of opening
                        // the note.
                        if (currentTrip != null) {
                            TripNoteFragment note1 = new TripNoteFragment();
                            Bundle arguments = new Bundle();
                            // The trip goes into the arguments under "extra-trip", so the note
                            // fragment must read that same key.
                            arguments.putParcelable("extra-trip", currentTrip);
                            note1.setArguments(arguments);
                            // The new note fragment is handed to the RefreshViewModel through
                            // setLocation, wrapped in Location2 with 14.
                            viewModel1.setLocation(new Location2(note1, 14));
                        } else {
                            SessionEventTransformer.throwRuntimeMessage("trip is expected");
                        }
                    }
                }
                break;
            }
            default: {
                // Shows a multi-choice dialog of the tags supported by the trip's sport,
                // prechecked from the trip's current tags; for example, current ids {2, 5} and
                // supported ids [1, 2, 3] give prefill [false, true, false].
                TagSelectionHolder largerView = (TagSelectionHolder) target;
                DetailsAdapter detailsAdapter2 = largerView.adapter;
                ArrayList rows2 = detailsAdapter2.rows;
                int selectedPosition2 = largerView.selectedPosition;
                if (selectedPosition2 >= 0 && selectedPosition2 < rows2.size()) {
                    DetailRow detailRow = (DetailRow) rows2.get(largerView.selectedPosition);
                    RecyclerAdapterListener tagsListener = detailsAdapter2.tagsListener;
                    if (tagsListener != null) {
                        TripSummaryFragment fragment = tagsListener.fragment;
                        TripDetailViewModel viewModel = fragment.viewModel;
                        if (viewModel == null) {
                            SpeedUtils.throwUninitialized("viewModel");
                            throw null;
                        }
                        TripRecord currentTrip = (TripRecord) viewModel.currentTrip.getValue();
                        Iterable tags1 = currentTrip != null ? currentTrip.getTags() : null;
                        if (tags1 == null) {
                            // A missing trip or missing tags both lead to an empty tag set, so
                            // every box starts unchecked.
                            tags1 = Collections.emptyList();
                        }
                        // The capacity is the collection's size when tags1 is a Collection, and 10
                        // otherwise.
                        int capacity = CollectionsKt.collectionSizeOrDefault(tags1, 10);
                        List list = new ArrayList(capacity);
                        Iterator tagIterator = tags1.iterator();
                        while (tagIterator.hasNext()) {
                            RecordTag item = (RecordTag) tagIterator.next();
                            int id = item.getId();
                            list.add(id);
                        }
                        // Current tag ids as a set, so each membership check below is a lookup
                        // rather than a list scan.
                        Set set = CollectionsKt.toSet(list);
                        TripDetailViewModel viewModel2 = fragment.viewModel;
                        if (viewModel2 == null) {
                            SpeedUtils.throwUninitialized("viewModel");
                            throw null;
                        }
                        TripRecord recordValue = (TripRecord) viewModel2.currentTrip.getValue();
                        ActivityType activityType = recordValue != null ? recordValue.sport : null;
                        if (activityType == null) {
                            // A missing trip or sport falls back to ActivityType.UNKNOWN, whose
                            // supported tags decide the list.
                            activityType = ActivityType.UNKNOWN;
                        }
                        RecordTag[] measurementArgs = activityType.getSupportedTags();
                        int i = 0;
                        ArrayList selections = new ArrayList(measurementArgs.length);

                        for (RecordTag tag3 : measurementArgs) {
                            int id1 = tag3.getId();
                            boolean selected = set.contains(id1);
                            selections.add(selected);
                        }

                        // Unboxes the selections in the same order as measurementArgs, so index i
                        // in prefill matches tag i.
                        boolean[] prefill = new boolean[selections.size()];
                        Iterator selectionIterator = selections.iterator();

                        while (selectionIterator.hasNext()) {
                            prefill[i++] = (Boolean) selectionIterator.next();
                        }

                        // The working set starts as a copy of all current ids, so tags the sport
                        // doesn't list (5 in the example) are kept rather than dropped.
                        final LinkedHashSet sink = new LinkedHashSet(set);
                        AlertDialog.Builder inc = new AlertDialog.Builder(fragment.requireContext());
                        inc.setTitle(R.string.activity_trip_details_tab_tags);
                        List<String> arr = new ArrayList(measurementArgs.length);

                        for (RecordTag tag : measurementArgs) {
                            int id = tag.getNameResId();
                            String name = fragment.getString(id);
                            arr.add(name);
                        }

                        // The names are built in measurementArgs order, keeping label, checkbox
                        // and tag aligned by index.
                        CharSequence[] chars = arr.toArray(new String[0]);
                        // On OK, ConfirmSetChangeListener receives both the edited sink and the
                        // original set, while MultiChoiceListener edits sink as boxes are toggled.
                        ConfirmSetChangeListener confirmListener = new ConfirmSetChangeListener(sink, set, fragment);
                        MultiChoiceListener changeListener = new MultiChoiceListener(measurementArgs, sink);
                        inc.setMultiChoiceItems(chars, prefill, changeListener);
                        inc.setPositiveButton(R.string.OK, confirmListener);
                        // Cancel has no listener, so edits made in sink are thrown away along with
                        // the dialog.
                        inc.setNegativeButton(R.string.cancel, null);
                        ActionClickListener helpListener = new ActionClickListener(fragment, 1);
                        inc.setNeutralButton(inc.getContext().getText(R.string.action_help), helpListener);
                        inc.create().show();
                    }
                }
            }
        }
    }
}

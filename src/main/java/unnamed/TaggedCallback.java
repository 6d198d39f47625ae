/*
 * Runs one of many small callbacks through a single Function1 class: the int passed to the
 * constructor picks a switch case in invoke, and the stored object is the thing that case acts on.
 * Each case casts the target and the argument to the types it expects, then updates a list
 * adapter, renders a map, builds detail rows, finishes an activity, appends to a file or shows a
 * dialog, and most return Unit.INSTANCE. The two fields are final and set once by a constructor,
 * so one instance always runs the same branch on the same target. Any throwable raised by a branch
 * leaves invoke unchanged and unwrapped through sneakyThrow.
 */
package unnamed;

import android.content.res.Resources;
import android.util.Log;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.sylevel.vmfit.R;

import java.io.File;
import java.util.Collection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.serialization.descriptors.SerialDescriptor;

import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.Style;
import org.maplibre.geojson.FeatureCollection;

import quanovex.biz.gpstrack.db.types.TripRecord;
import quanovex.biz.gpstrack.help.presentation.dkma.DkmaActivity;
import quanovex.biz.gpstrack.onboarding.OnBoardingActivity;
import quanovex.biz.gpstrack.trip.history.details.laps.details.LapDetailsActivity;
import quanovex.biz.gpstrack.trip.history.details.laps.details.data.LapDetailsActivityParams;
import quanovex.biz.gpstrack.trip.history.details.laps.details.map.LapDetailsMapActivity;
import quanovex.biz.gpstrack.trip.model.repository.data.trip.path.TripLap;
import quanovex.biz.gpstrack.wear.middle.controls.field.TrackingField;

// One callback class for many call sites: switching_field selects the behaviour applied to the captured target.
public final class TaggedCallback implements Function1 {
    /**
     * Picks the branch invoke runs. Values 0 to 19 but 4, 5, 13 have their own case; any other value
     * falls to the default branch. target must have the type that branch casts to, or invoke fails
     * with ClassCastException.
     */
    public final int switching_field;
    /**
     * The object the selected branch acts on; its required type depends on switching_field, e.g. a
     * CompletableDeferred for 9, a File for 15, a RecyclerView for 19.
     */
    public final Object target;

    /**
     * Always builds a case 9 callback, so invoking it completes the given deferred with null.
     */
    public TaggedCallback(CompletableDeferred continuationState, Object token) {
        this.switching_field = 9;
        this.target = continuationState;
    }

    /**
     * The argument's type is likewise fixed by the branch: a List for 1 and 14, a Pair of feature
     * collections for 6 and 7, a TripLap for 8, an Integer for 12, an Event for 3, 16, 19 and the
     * default.
     */
    @Override
    public final Object invoke(final Object obj) {
        // Wraps the whole switch so every failure, including the ClassCastException from a wrong
        // target or argument type, goes through sneakyThrow.
        try {
            switch (this.switching_field) {
                case 0:
                    final Collection collection = (Collection) this.target;
                    // Returns a fixed marker instead of the element's text when the element is the
                    // collection itself, so a collection that holds itself can be rendered without
                    // rendering itself again.
                    return obj == collection ? "(this Collection)" : String.valueOf(obj);
                case 1:
                    DayOnMapFragment dayOnMapFragment = (DayOnMapFragment) this.target;
                    List list = (List) obj;
                    HourlyAdapter hourlyAdapter = dayOnMapFragment.totalStatsRecyclerAdapter;
                    if (hourlyAdapter != null) {
                        ArrayList arrayList = hourlyAdapter.items;
                        // Clears before adding, so if the incoming list were this same items list,
                        // clear would empty it and the adapter would end up with no items.
                        arrayList.clear();
                        arrayList.addAll(list);
                        hourlyAdapter.refresh();
                        return Unit.INSTANCE;
                    }
                    // throwUninitializedPropertyAccessException always throws, naming the missing
                    // property; the throw null after it is never reached and only marks the branch
                    // as ending. The same pair recurs in the other branches.
                    Intrinsics.throwUninitializedPropertyAccessException("totalStatsRecyclerAdapter");
                    throw null;
                case 2:
                    final DkmaSource holder = (DkmaSource) this.target;
                    final CreationExtras holder2 = (CreationExtras) obj;
                    final int i = DkmaActivity.DEFAULT_VALUE;
                    // Returns a new view model built around the target source.
                    return new DkmaViewModel(holder);
                case 3:
                    WebView webView = (WebView) this.target;
                    Event event = (Event) obj;
                    int i2 = DkmaActivity.DEFAULT_VALUE;
                    // Any event loads the same fixed page into the web view; the event's content
                    // is not checked.
                    webView.loadUrl("https://dontkillmyapp.com/general");
                    return Unit.INSTANCE;
                case 6:
                    LapDetailsActivity lapDetailsActivity = (LapDetailsActivity) this.target;
                    Pair pair = (Pair) obj;
                    // The three properties are checked in order tripRenderer, mapLibreMap,
                    // lapParams, so the exception names the first one still unset and nothing is
                    // drawn.
                    TripRenderer tripRenderer = lapDetailsActivity.tripRenderer;
                    if (tripRenderer != null) {
                        MapLibreMap map = lapDetailsActivity.mapLibreMap;
                        if (map != null) {
                            final Style style = map.getStyle();
                            LapDetailsActivityParams lapDetailsActivityParams = lapDetailsActivity.lapParams;
                            if (lapDetailsActivityParams != null) {
                                // The pair's first and second feature collections are drawn on the
                                // current map style along with the lap's start and end
                                // coordinates.
                                tripRenderer.render(style, lapDetailsActivityParams.startLatitude, lapDetailsActivityParams.startLongitude, lapDetailsActivityParams.endLatitude, lapDetailsActivityParams.endLongitude, (FeatureCollection) pair.getFirst(), (FeatureCollection) pair.getSecond());
                                return Unit.INSTANCE;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("lapParams");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("mapLibreMap");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("tripRenderer");
                    throw null;
                case 7:
                    // Same steps as case 6, applied to the map activity instead of the details
                    // activity.
                    LapDetailsMapActivity lapDetailsMapActivity = (LapDetailsMapActivity) this.target;
                    Pair pair2 = (Pair) obj;
                    TripRenderer tripRenderer2 = lapDetailsMapActivity.tripRenderer;
                    if (tripRenderer2 != null) {
                        MapLibreMap map2 = lapDetailsMapActivity.mapLibreMap;
                        if (map2 != null) {
                            final Style style2 = map2.getStyle();
                            LapDetailsActivityParams lapDetailsActivityParams2 = lapDetailsMapActivity.lapParams;
                            if (lapDetailsActivityParams2 != null) {
                                tripRenderer2.render(style2, lapDetailsActivityParams2.startLatitude, lapDetailsActivityParams2.startLongitude, lapDetailsActivityParams2.endLatitude, lapDetailsActivityParams2.endLongitude, (FeatureCollection) pair2.getFirst(), (FeatureCollection) pair2.getSecond());
                                return Unit.INSTANCE;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("lapParams");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("mapLibreMap");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("tripRenderer");
                    throw null;
                case 8:
                    TripDetailsSummaryFragment tripDetailsSummaryFragment = (TripDetailsSummaryFragment) this.target;
                    TripLap tripLap = (TripLap) obj;
                    ArrayList arrayList2 = new ArrayList();
                    // The view model is checked before any row is built; without it the branch
                    // throws and the list is left as it was.
                    LapDetailsViewModel lapDetailsViewModel = tripDetailsSummaryFragment.viewModel;
                    if (lapDetailsViewModel != null) {
                        UnitSystem unitSystem = lapDetailsViewModel.settings.getMeasurementUnits();
                        // Compares the lap's total duration with its own duration: with duration
                        // 300 and total 330 the gap is 30, at most 60, so no subtitle; with total
                        // 400 the gap is 100 and the subtitle shows the total time.
                        boolean withinMinute = Math.abs(tripLap.totalDuration - tripLap.duration) <= 60L;
                        DetailRow detailRow = new DetailRow();
                        // Every row built in this branch uses row type 1.
                        detailRow.type = 1;
                        detailRow.iconRes = R.drawable.ic_duration_24dp;
                        Resources resources = tripDetailsSummaryFragment.requireContext().getResources();
                        detailRow.iconTint = resources.getColor(R.color.color_duration, null);
                        detailRow.title = tripDetailsSummaryFragment.getString(R.string.label_lap_time);
                        detailRow.value = Formatter.formatDuration(tripLap.duration);
                        if (!withinMinute) {
                            detailRow.subtitle = tripDetailsSummaryFragment.getString(R.string.lap_details_activity_lap_total_time, Formatter.formatDuration(tripLap.totalDuration));
                        }
                        arrayList2.add(detailRow);
                        DetailRow detailRow2 = new DetailRow();
                        detailRow2.type = 1;
                        detailRow2.iconRes = R.drawable.ic_distance_24dp;
                        detailRow2.iconTint = tripDetailsSummaryFragment.requireContext().getResources().getColor(R.color.color_distance, null);
                        detailRow2.title = tripDetailsSummaryFragment.getString(R.string.active_trip_distance_no_unit);
                        // Each value is the formatted number, one space, then the unit label from
                        // the user's unit system, e.g. the distance indicator's string for
                        // distance.
                        detailRow2.value = Formatter.formatDistance(tripLap.distance, unitSystem) + " " + tripDetailsSummaryFragment.getString(unitSystem.getDistanceIndicator().labelResId);
                        arrayList2.add(detailRow2);
                        DetailRow detailRow3 = new DetailRow();
                        detailRow3.type = 1;
                        detailRow3.iconRes = R.drawable.ic_average_speed_24dp;
                        detailRow3.iconTint = tripDetailsSummaryFragment.requireContext().getResources().getColor(R.color.color_avg_speed, null);
                        detailRow3.title = tripDetailsSummaryFragment.getString(R.string.label_lap_speed);
                        detailRow3.value = Formatter.formatSpeed(unitSystem, tripLap.speed, false) + " " + tripDetailsSummaryFragment.getString(unitSystem.getSpeedIndicator().labelResId);
                        arrayList2.add(detailRow3);
                        DetailRow detailRow4 = new DetailRow();
                        detailRow4.type = 1;
                        detailRow4.iconRes = R.drawable.ic_average_speed_24dp;
                        detailRow4.iconTint = tripDetailsSummaryFragment.requireContext().getResources().getColor(R.color.color_pace, null);
                        detailRow4.title = tripDetailsSummaryFragment.getString(R.string.label_lap_pace);
                        // Pace is shown as the formatted pace followed by the minute label, a
                        // slash and the distance unit label, i.e. minutes per distance unit.
                        detailRow4.value = Formatter.formatPace(unitSystem, tripLap.pace) + " " + tripDetailsSummaryFragment.getString(R.string.label_min) + "/" + tripDetailsSummaryFragment.getString(unitSystem.getDistanceIndicator().labelResId);
                        arrayList2.add(detailRow4);
                        DetailRow detailRow5 = new DetailRow();
                        detailRow5.type = 1;
                        detailRow5.title = tripDetailsSummaryFragment.getString(R.string.active_trip_min_altitude);
                        detailRow5.iconRes = R.drawable.ic_min_altitude_24dp;
                        detailRow5.iconTint = tripDetailsSummaryFragment.requireContext().getResources().getColor(R.color.color_min_elevation, null);
                        detailRow5.value = Formatter.formatHeight(unitSystem, tripLap.minAltitude, true) + " " + tripDetailsSummaryFragment.getString(unitSystem.getHeightIndicator().labelResId);
                        arrayList2.add(detailRow5);
                        DetailRow detailRow6 = new DetailRow();
                        detailRow6.type = 1;
                        detailRow6.title = tripDetailsSummaryFragment.getString(R.string.active_trip_max_altitude);
                        detailRow6.iconRes = R.drawable.ic_max_altitude_24dp;
                        detailRow6.iconTint = tripDetailsSummaryFragment.requireContext().getResources().getColor(R.color.color_max_elevation, null);
                        detailRow6.value = Formatter.formatHeight(unitSystem, tripLap.maxAltitude, true) + " " + tripDetailsSummaryFragment.getString(unitSystem.getHeightIndicator().labelResId);
                        arrayList2.add(detailRow6);
                        DetailRow detailRow7 = new DetailRow();
                        detailRow7.type = 1;
                        detailRow7.title = tripDetailsSummaryFragment.getString(R.string.active_trip_ele_gain);
                        detailRow7.iconRes = R.drawable.ic_ascent_24dp;
                        detailRow7.iconTint = tripDetailsSummaryFragment.requireContext().getResources().getColor(R.color.color_elevation_gain, null);
                        detailRow7.value = Formatter.formatHeight(unitSystem, tripLap.elevationGain, true) + " " + tripDetailsSummaryFragment.getString(unitSystem.getHeightIndicator().labelResId);
                        arrayList2.add(detailRow7);
                        DetailRow detailRow8 = new DetailRow();
                        detailRow8.type = 1;
                        detailRow8.title = tripDetailsSummaryFragment.getString(R.string.active_trip_ele_lost);
                        detailRow8.iconRes = R.drawable.ic_descent_24dp;
                        detailRow8.iconTint = tripDetailsSummaryFragment.requireContext().getResources().getColor(R.color.color_elevation_lost, null);
                        detailRow8.value = Formatter.formatHeight(unitSystem, tripLap.elevationLoss, true) + " " + tripDetailsSummaryFragment.getString(unitSystem.getHeightIndicator().labelResId);
                        arrayList2.add(detailRow8);
                        // Eight rows are always added; the calories row is added only for a
                        // positive value and the hydration row only from 10 upward, so a lap has 8
                        // to 10 rows.
                        float calories = tripLap.calories;
                        if (calories > 0.0f) {
                            DetailRow detailRow9 = new DetailRow();
                            detailRow9.type = 1;
                            detailRow9.iconRes = R.drawable.ic_calories_24dp;
                            detailRow9.iconTint = tripDetailsSummaryFragment.requireContext().getResources().getColor(R.color.color_calories, null);
                            detailRow9.title = tripDetailsSummaryFragment.getString(R.string.active_trip_calories);
                            // The cast to int drops the fraction, so 152.9 calories shows as 152
                            // kcal, formatted in the default locale.
                            detailRow9.value = String.format(Locale.getDefault(), "%d kcal", Arrays.copyOf(new Object[]{Integer.valueOf((int) calories)}, 1));
                            arrayList2.add(detailRow9);
                        }
                        float hydration = tripLap.hydration;
                        // Hydration below 10, including zero and negatives, adds no row.
                        if (hydration >= 10.0f) {
                            DetailRow detailRow10 = new DetailRow();
                            detailRow10.type = 1;
                            detailRow10.iconRes = R.drawable.ic_water_24dp;
                            detailRow10.iconTint = tripDetailsSummaryFragment.requireContext().getResources().getColor(R.color.color_hydration, null);
                            detailRow10.title = tripDetailsSummaryFragment.getString(R.string.active_trip_hydration);
                            detailRow10.value = Formatter.formatHydration(hydration, unitSystem) + " " + tripDetailsSummaryFragment.getString(unitSystem.getLiquidIndicator().labelResId);
                            arrayList2.add(detailRow10);
                        }
                        DetailsAdapter detailsAdapter = tripDetailsSummaryFragment.recyclerAdapter;
                        if (detailsAdapter != null) {
                            // The rows are built before the adapter is checked, so with no adapter
                            // they are dropped when the branch throws.
                            detailsAdapter.setItems(arrayList2);
                            RecyclerView recyclerView = tripDetailsSummaryFragment.recyclerView;
                            if (recyclerView != null) {
                                DetailsAdapter detailsAdapter2 = tripDetailsSummaryFragment.recyclerAdapter;
                                if (detailsAdapter2 != null) {
                                    // The recycler view is handed the adapter only after its items
                                    // are set.
                                    recyclerView.setAdapter(detailsAdapter2);
                                    return Unit.INSTANCE;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("recyclerAdapter");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("recyclerAdapter");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                case 9:
                    CompletableDeferred continuationState = (CompletableDeferred) this.target;
                    Throwable cause = (Throwable) obj;
                    // Completes the deferred with null whatever the cause is, including a null
                    // cause; completing an already completed deferred leaves its first value in
                    // place.
                    continuationState.complete(null);
                    return Unit.INSTANCE;
                case 10:
                    ViewPager2 viewPager2 = (ViewPager2) this.target;
                    Boolean bool = (Boolean) obj;
                    int i3 = OnBoardingActivity.DEFAULT_VALUE;
                    // Only true advances the pager by one page; false leaves it where it is, and a
                    // null Boolean throws on unboxing.
                    if (bool.booleanValue()) {
                        viewPager2.setCurrentItem(viewPager2.getCurrentItem() + 1);
                    }
                    return Unit.INSTANCE;
                case 11:
                    OnBoardingActivity onBoardingActivity = (OnBoardingActivity) this.target;
                    OnBoardingStatus status = (OnBoardingStatus) obj;
                    int i4 = OnBoardingActivity.DEFAULT_VALUE;
                    if (status == OnBoardingStatus.SUCCESS) {
                        // -1 and 0 are the platform's result codes for OK and cancelled; every
                        // status other than SUCCESS finishes the activity as cancelled.
                        onBoardingActivity.setResult(-1);
                        onBoardingActivity.finish();
                    } else {
                        onBoardingActivity.setResult(0);
                        onBoardingActivity.finish();
                    }
                    return Unit.INSTANCE;
                case 12:
                    SerialDescriptor fieldDescriptor = (SerialDescriptor) this.target;
                    // Builds "name: serialName" for the element at the given index, e.g. an
                    // element called speed whose descriptor's serial name is kotlin.Float gives
                    // "speed: kotlin.Float".
                    int intValue = ((Integer) obj).intValue();
                    StringBuilder sb = new StringBuilder();
                    sb.append(fieldDescriptor.getElementName(intValue));
                    sb.append(": ");
                    sb.append(fieldDescriptor.getElementDescriptor(intValue).getSerialName());
                    return sb.toString();
                case 14:
                    TripImportAdapter tripImportAdapter = (TripImportAdapter) this.target;
                    List list2 = (List) obj;
                    ArrayList arrayList3 = tripImportAdapter.items;
                    // Replaces the adapter's items in place and refreshes it; unlike case 1 the
                    // adapter is the target itself, so no null check is needed.
                    arrayList3.clear();
                    arrayList3.addAll(list2);
                    tripImportAdapter.refresh();
                    return Unit.INSTANCE;
                case 15:
                    File file = (File) this.target;
                    String str = (String) obj;
                    // Starts at -1 so that an empty line, too few fields or an unreadable fourth
                    // field all fall through to the exception below.
                    double d = -1.0d;
                    if (!str.isEmpty()) {
                        ArrayList parse = CsvParser.parse(str);
                        // The value is read from the fourth field, index 3, so a line needs at
                        // least four fields: for a,b,c,12.5 the value is 12.5.
                        if (parse != null && parse.size() > 3) {
                            try {
                                d = Double.parseDouble((String) parse.get(3));
                            } catch (NumberFormatException | IndexOutOfBoundsException ignored) {
                            }
                        }
                    }
                    // Zero and positive values are written; a negative value or NaN fails this
                    // test and throws like a missing one.
                    if (d >= 0.0d) {
                        // The double is written with Java's default text form plus a newline, so
                        // 12 becomes "12.0" on its own line at the end of the file.
                        FilesKt.appendText(file, d + "\n", Charsets.UTF_8);
                        return Unit.INSTANCE;
                    }
                    // A line that yields no usable value raises a track mismatch error rather than
                    // writing anything.
                    throw new StorageException(TrackErrorType.TrackMismatch);
                case 16:
                    AppBarLayout appBarLayout = (AppBarLayout) this.target;
                    Integer num = (Integer) ((Event) obj).getContent();
                    // A null content leaves the bar's height unchanged.
                    if (num != null) {
                        int intValue2 = num.intValue();
                        appBarLayout.getLayoutParams().height = intValue2;
                        // Assigning the height field alone does not lay the view out again;
                        // requestLayout makes the new height take effect.
                        appBarLayout.requestLayout();
                    }
                    return Unit.INSTANCE;
                case 17:
                    ActiveTripDataFragment activeTripDataFragment = (ActiveTripDataFragment) this.target;
                    ActivityType activityType = (ActivityType) obj;
                    // Divider visibility is updated for the new activity type before any field
                    // type changes.
                    activeTripDataFragment.updateDividerVisibility(activityType);
                    int i5 = 0;
                    for (Object obj2 : activeTripDataFragment.trackingFields) {
                        int i6 = i5 + 1;
                        // The index is negative only after it overflows past Integer.MAX_VALUE,
                        // which throws instead of continuing with a bad index.
                        if (i5 >= 0) {
                            TrackingField trackingField = (TrackingField) obj2;
                            if (i5 != 0) {
                                if (i5 != 1) {
                                    if (i5 != 2) {
                                        if (i5 != 3) {
                                            if (i5 == 4) {
                                                // Indices 0 to 4 each read their own preference key
                                                // built from the activity type plus a fixed suffix,
                                                // falling back to the matching entry of the type's
                                                // default field set.
                                                trackingField.setType(MiscUtils.loadFieldPref(activeTripDataFragment.requireContext(), MiscUtils.getFieldKey(activityType, "data_fragment_field_fifth"), activityType.getDefaultDisplayFieldSet()[4]));
                                            }
                                        } else {
                                            trackingField.setType(MiscUtils.loadFieldPref(activeTripDataFragment.requireContext(), MiscUtils.getFieldKey(activityType, "data_fragment_field_forth"), activityType.getDefaultDisplayFieldSet()[3]));
                                        }
                                    } else {
                                        trackingField.setType(MiscUtils.loadFieldPref(activeTripDataFragment.requireContext(), MiscUtils.getFieldKey(activityType, "data_fragment_field_third"), activityType.getDefaultDisplayFieldSet()[2]));
                                    }
                                } else {
                                    trackingField.setType(MiscUtils.loadFieldPref(activeTripDataFragment.requireContext(), MiscUtils.getFieldKey(activityType, "data_fragment_field_second"), activityType.getDefaultDisplayFieldSet()[1]));
                                }
                            } else {
                                trackingField.setType(MiscUtils.loadFieldPref(activeTripDataFragment.requireContext(), MiscUtils.getFieldKey(activityType, "data_fragment_field_first"), activityType.getDefaultDisplayFieldSet()[0]));
                            }
                            // Runs for every field, including fields past index 4 that keep their
                            // previous type, so each field shows the current value for its type.
                            activeTripDataFragment.updateFieldsOfType(trackingField.getType(), activeTripDataFragment.getFieldValue(trackingField.getType()));
                            i5 = i6;
                        } else {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                    }
                    return Unit.INSTANCE;
                case 18:
                    TripAnalysisFragment tripAnalysisFragment = (TripAnalysisFragment) this.target;
                    TripRecord tripRecord = (TripRecord) obj;
                    // The view model is read again before each use, and each read throws if it is
                    // unset.
                    TripDetailViewModel tripDetailViewModel = tripAnalysisFragment.viewModel;
                    if (tripDetailViewModel != null) {
                        final UnitSystem unitSystem2 = tripDetailViewModel.settings.getMeasurementUnits();
                        TripDetailViewModel tripDetailViewModel2 = tripAnalysisFragment.viewModel;
                        if (tripDetailViewModel2 != null) {
                            // Removes earlier observers for this view lifecycle before adding one,
                            // so repeated trip records do not leave several observers updating the
                            // same views.
                            tripDetailViewModel2.graphData.removeObservers(tripAnalysisFragment.getViewLifecycleOwner());
                            TripDetailViewModel tripDetailViewModel3 = tripAnalysisFragment.viewModel;
                            if (tripDetailViewModel3 != null) {
                                LiveData recordData = tripDetailViewModel3.graphData;
                                LifecycleOwner owner = tripAnalysisFragment.getViewLifecycleOwner();
                                // The new observer captures the fragment, the unit system read
                                // above and this trip record.
                                ViewUpdater2 viewUpdater = new ViewUpdater2(12, tripAnalysisFragment, unitSystem2, tripRecord);
                                recordData.observe(owner, new ObserverWrapper2(viewUpdater, 19));
                                TripDetailViewModel tripDetailViewModel4 = tripAnalysisFragment.viewModel;
                                if (tripDetailViewModel4 != null) {
                                    String trackFileName = tripRecord.getTrackFileName();
                                    // Passes the distance in kilometres, e.g. 5230 metres gives
                                    // 5.23, together with the screen width in pixels.
                                    tripDetailViewModel4.uploadActivity(trackFileName, tripRecord.getDistanceMeters() / 1000.0f, unitSystem2, tripAnalysisFragment.requireContext().getResources().getDisplayMetrics().widthPixels);
                                    return Unit.INSTANCE;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                case 19:
                    RecyclerView recyclerView2 = (RecyclerView) this.target;
                    Integer num2 = (Integer) ((Event) obj).getContent();
                    if (num2 != null) {
                        // A null content leaves the scroll position unchanged.
                        recyclerView2.scrollToPosition(num2.intValue());
                    }
                    return Unit.INSTANCE;
                default:
                    // Reached for every switching_field without its own case.
                    TripNoteFragment tripNoteFragment = (TripNoteFragment) this.target;
                    TripErrorCode tripErrorCode = (TripErrorCode) ((Event) obj).getContent();
                    if (tripErrorCode != null) {
                        // A dialog shows only when the event carries an error code; its message
                        // comes from that code's string resource.
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(tripNoteFragment.requireContext());
                        alertDialogBuilder.setTitle(R.string.something_went_wrong_title);
                        alertDialogBuilder.setMessage(tripErrorCode.getMessageResId());
                        // A null listener means the OK button only closes the dialog.
                        alertDialogBuilder.setPositiveButton(R.string.OK, null);
                        alertDialogBuilder.create().show();
                    }
                    return Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable, checked or not, without wrapping it, even though
            // invoke declares none.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * No range check is done here. Any value without its own case runs the default branch.
     */
    public TaggedCallback(int i, Object obj) {
        // Stored as given; invoke reads it on every call.
        this.switching_field = i;
        this.target = obj;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and not checked, so the original throwable propagates unchanged;
        // the RuntimeException return type lets callers write throw sneakyThrow(...) so the path
        // is seen to end.
        throw (T) thrown;
    }
}

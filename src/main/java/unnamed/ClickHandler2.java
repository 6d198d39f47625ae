/*
 * Routes a click to one of several actions chosen by kind, using payload and target as objects
 * cast back inside each branch. In the list branches, the holder's position is checked to be
 * non-negative and then used to fetch the bound item, which goes to the adapter's listener.
 * Missing items and missing listeners are both ignored. In the lap branch, the fragment's current
 * trip, lap count and selected segment length are gathered into parameters for a lap details
 * screen. In the map branch, the click goes to an attribution dialog manager.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.Spinner;

import java.text.DecimalFormat;
import java.util.List;

import androidx.appcompat.view.menu.ActionMenuItem;
import androidx.appcompat.widget.ToolbarWidgetWrapper;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.maplibre.android.maps.AttributionDialogManager;
import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.UiSettings;

import quanovex.biz.gpstrack.db.types.TripRecord;
import quanovex.biz.gpstrack.trip.history.details.laps.details.LapDetailsActivity;
import quanovex.biz.gpstrack.trip.history.details.laps.details.data.LapDetailsActivityParams;
import quanovex.biz.gpstrack.trip.model.repository.data.trip.path.TripLap;

public final class ClickHandler2 implements View.OnClickListener {
    /**
     * Branch selector for onClick: 0 is the map attribution, 1 a navigation entry, 2 an hourly
     * chart item, 4 a trip record, and any other value a lap row.
     */
    public final int kind;
    public final Object payload;
    public final Object target;

    /**
     * The holder is stored as payload and the adapter as target; onClick casts both by kind, so
     * their types must match the kind given here or a ClassCastException follows.
     */
    public ClickHandler2(RecyclerView.ViewHolder viewHolderBase, RecyclerView.Adapter recyclerAdapter, int i) {
        this.kind = i;
        this.payload = viewHolderBase;
        this.target = recyclerAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Lap count for the default branch; it stays 0 when the view model's laps list is null.
        int i2 = 0;
        int i3 = this.kind;
        Object obj = this.payload;
        Object obj2 = this.target;
        switch (i3) {
            // getClass only forces a NullPointerException if the UiSettings is null; the click
            // itself is handled by the attribution dialog manager.
            case 0:
                ((UiSettings) obj2).getClass();
                ((AttributionDialogManager) obj).onClick(view);
                return;
            case 1:
                NavigationRecyclerAdapter navigationRecyclerAdapter = (NavigationRecyclerAdapter) obj2;
                RecyclerView.ViewHolder navigationItemViewHolder = (RecyclerView.ViewHolder) obj;
                // RecyclerView reports NO_POSITION (-1) for a holder that is not bound to the
                // adapter, so such clicks do nothing.
                int i4 = navigationItemViewHolder.getBindingAdapterPosition();
                if (i4 >= 0) {
                    // getOrNull yields null for an index past the end, for example a stale
                    // position after the list has shrunk, so no listener is called.
                    MenuEntry menuEntry = (MenuEntry) CollectionsKt.getOrNull(navigationRecyclerAdapter.items, i4);
                    NavigationItemListener navigationItemListener = navigationRecyclerAdapter.listener;
                    if (menuEntry != null && navigationItemListener != null) {
                        navigationItemListener.onNavigationItemSelected(menuEntry);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                HourlyAdapter hourlyAdapter = (HourlyAdapter) obj2;
                // Uses the position the holder stored when bound, not RecyclerView's live binding
                // position.
                int i5 = ((ItemViewHolderBase) obj).boundPosition;
                if (i5 >= 0) {
                    ChartDataItem chartDataItem = (ChartDataItem) CollectionsKt.getOrNull(hourlyAdapter.items, i5);
                    StatsFragment statsFragment = hourlyAdapter.listener;
                    if (chartDataItem == null || statsFragment == null) {
                        return;
                    }
                    statsFragment.accept(chartDataItem);
                    return;
                }
                return;
            case 4:
                ActivitiesAdapter activitiesAdapter = (ActivitiesAdapter) obj2;
                int i6 = ((TripItemViewHolder) obj).boundPosition;
                if (i6 >= 0) {
                    TripRecord tripRecord = (TripRecord) CollectionsKt.getOrNull(activitiesAdapter.items, i6);
                    ResultCallback2 resultCallback2 = (ResultCallback2) activitiesAdapter.clickListener;
                    if (tripRecord == null || resultCallback2 == null) {
                        return;
                    }
                    resultCallback2.accept(tripRecord);
                    return;
                }
                return;
            // Lap row: only items whose value is a TripLap open the lap details screen; any other
            // value, or no lap click listener, ends the click.
            default:
                LapsAdapter lapsAdapter = (LapsAdapter) obj2;
                int i7 = ((LapItemViewHolder) obj).boundPosition;
                if (i7 >= 0) {
                    LapItem lapItem = (LapItem) CollectionsKt.getOrNull(lapsAdapter.items, i7);
                    Object obj3 = lapItem != null ? lapItem.value : null;
                    TripLap tripLap = obj3 instanceof TripLap ? (TripLap) obj3 : null;
                    ResponseCallback responseCallback = lapsAdapter.lapClickListener;
                    if (tripLap == null || responseCallback == null) {
                        return;
                    }
                    long j = tripLap.index;
                    // The callback carries the fragment as primary and the segment Spinner as
                    // secondary.
                    TripLapsFragment tripLapsFragment = (TripLapsFragment) responseCallback.primary;
                    TripDetailViewModel tripDetailViewModel = tripLapsFragment.viewModel;
                    // The view model is a late-initialised property; reading it before assignment
                    // throws instead of returning null.
                    if (tripDetailViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    TripRecord tripRecord2 = (TripRecord) tripDetailViewModel.currentTrip.getValue();
                    String trackFileName = tripRecord2 != null ? tripRecord2.getTrackFileName() : null;
                    // Without a track file name the trip has no recorded path, so no details
                    // screen opens.
                    if (trackFileName != null) {
                        TripDetailViewModel tripDetailViewModel2 = tripLapsFragment.viewModel;
                        if (tripDetailViewModel2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        List list = (List) tripDetailViewModel2.laps.getValue();
                        if (list != null) {
                            i2 = list.size();
                        }
                        // An empty or missing laps list means there is nothing to page through, so
                        // the click is dropped.
                        if (i2 <= 0) {
                            return;
                        }
                        // The spinner's selection supplies the segment length and its label; any
                        // other selection type cancels the launch.
                        Object selectedItem = ((Spinner) responseCallback.secondary).getSelectedItem();
                        LabeledValue labeledValue = selectedItem instanceof LabeledValue ? (LabeledValue) selectedItem : null;
                        if (labeledValue != null) {
                            TripDetailViewModel tripDetailViewModel3 = tripLapsFragment.viewModel;
                            if (tripDetailViewModel3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                            UnitSystem unitSystem = tripDetailViewModel3.settings.getMeasurementUnits();
                            double d = labeledValue.value;
                            // For non-metric units the value is taken as miles and scaled to
                            // kilometres, e.g. 0.5 mi becomes 0.804672 km.
                            if (unitSystem != UnitSystem.METRIC) {
                                DecimalFormat decimalFormat = Formatter.decimalFormat;
                                d *= 1.609344;
                            }
                            String str = labeledValue.label;
                            LapDetailsActivityParams lapDetailsActivityParams = new LapDetailsActivityParams();
                            lapDetailsActivityParams.sport = tripRecord2.sport;
                            lapDetailsActivityParams.name = trackFileName;
                            lapDetailsActivityParams.tripDurationSeconds = tripRecord2.getDurationSeconds();
                            lapDetailsActivityParams.boundLatNorth = tripRecord2.getBoundLatNorth();
                            lapDetailsActivityParams.boundLonEast = tripRecord2.getBoundLonEast();
                            lapDetailsActivityParams.boundLatSouth = tripRecord2.getBoundLatSouth();
                            lapDetailsActivityParams.boundLonWest = tripRecord2.getBoundLonWest();
                            lapDetailsActivityParams.startLatitude = tripRecord2.getStartLatitude();
                            lapDetailsActivityParams.startLongitude = tripRecord2.getStartLongitude();
                            lapDetailsActivityParams.endLatitude = tripRecord2.getEndLatitude();
                            lapDetailsActivityParams.endLongitude = tripRecord2.getEndLongitude();
                            lapDetailsActivityParams.lapNumber = j;
                            lapDetailsActivityParams.lapCount = i2;
                            lapDetailsActivityParams.lapLengthKm = (float) d;
                            lapDetailsActivityParams.segmentDistance = str;
                            // Each optional trip metric falls back to 0 when the record lacks it,
                            // so the screen never receives an unset value.
                            lapDetailsActivityParams.calories = tripRecord2.hasCaloriesBurned() ? tripRecord2.getCaloriesBurned() : 0.0f;
                            lapDetailsActivityParams.hydration = tripRecord2.hasHydration() ? tripRecord2.getHydrationMilliliters() : 0.0f;
                            lapDetailsActivityParams.elevationGain = tripRecord2.hasElevationGain() ? tripRecord2.getElevationGainMeters() : 0.0f;
                            lapDetailsActivityParams.elevationLost = tripRecord2.hasElevationLost() ? tripRecord2.getElevationLostMeters() : 0.0f;
                            int i8 = LapDetailsActivity.DEFAULT_INT;
                            Context context = tripLapsFragment.requireContext();
                            // The parameters travel as the "extra_data" extra and are started from
                            // the fragment's context.
                            Intent intent = new Intent(context, (Class<?>) LapDetailsActivity.class);
                            intent.putExtra("extra_data", lapDetailsActivityParams);
                            context.startActivity(intent);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Map variant: always kind 0, pairing a new attribution dialog manager for the map with that
     * map's UI settings.
     */
    public ClickHandler2(Context context, MapLibreMap fVar) {
        this.kind = 0;
        this.payload = new AttributionDialogManager(context, fVar);
        this.target = fVar.getUiSettings();
    }
}

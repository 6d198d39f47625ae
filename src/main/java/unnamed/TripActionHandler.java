/*
 * Observer callback that a TripDetailsFragment uses for several one-shot events; actionId, fixed
 * at construction, selects which event it handles. Each branch takes the payload from the Event
 * with getContentIfNotHandled and acts only when that payload is non-null or matches Boolean.TRUE.
 * It then works on the fragment: updating view-model state, opening the share screen, starting
 * Strava authorization, or showing dialogs and messages. Every branch returns Unit, so the result
 * carries no information.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import com.sylevel.vmfit.R;

import androidx.appcompat.app.AlertDialog;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.maplibre.android.camera.CameraPosition;

import quanovex.biz.gpstrack.db.types.TripRecord;

public final class TripActionHandler implements Function1 {
    public final int actionId;
    public final TripDetailsFragment fragment;

    public TripActionHandler(TripDetailsFragment tripDetailsFragment, int i) {
        this.actionId = i;
        this.fragment = tripDetailsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.actionId;
        TripDetailsFragment tripDetailsFragment = this.fragment;
        Unit unit = Unit.INSTANCE;
        // actionId values 0 to 8 select specific events; any other value falls to the default
        // branch, which marks the activity view model complete on TRUE.
        switch (i) {
            case 0:
                Event event = (Event) obj;
                ContextAttachable attachable = (ContextAttachable) event.getContentIfNotHandled();
                // requireContext is called only when there is a payload; it throws if the fragment
                // is not attached.
                if (attachable != null) {
                    attachable.attachContext(tripDetailsFragment.requireContext());
                }
                return unit;
            case 1:
                Event event2 = (Event) obj;
                Object content = event2.getContentIfNotHandled();
                Boolean trueValue = Boolean.TRUE;
                // Only a payload that equalsNullable matches to TRUE triggers the handling, so
                // null and FALSE are ignored. On TRUE a fresh selection event is posted and
                // refreshing is switched off.
                if (SpeedUtils.equalsNullable(content, trueValue)) {
                    tripDetailsFragment.getActivityViewModel().selectionEvents.setValue(new Event(trueValue));
                    tripDetailsFragment.getActivityViewModel().setRefreshing(false);
                }
                return unit;
            case 2:
                if (SpeedUtils.equalsNullable(((Event) obj).getContentIfNotHandled(), Boolean.TRUE)) {
                    // The flag is set here and never cleared by this handler.
                    tripDetailsFragment.refreshTrips = true;
                }
                return unit;
            case 3:
                // The Triple is unpacked as trip id, trip name and track point count, matching the
                // bundle keys below; the Number casts accept any boxed numeric type.
                Triple triple = (Triple) ((Event) obj).getContentIfNotHandled();
                if (triple != null) {
                    long longValue = ((Number) triple.getFirst()).longValue();
                    String tripName = (String) triple.getSecond();
                    long longValue2 = ((Number) triple.getThird()).longValue();
                    TripDetailViewModel tripDetailViewModel = tripDetailsFragment.viewModel;
                    if (tripDetailViewModel == null) {
                        // If throwUninitialized returns, throw null raises NullPointerException,
                        // so the code that follows never runs with a null viewModel; the same
                        // pattern guards every viewModel read below.
                        SpeedUtils.throwUninitialized("viewModel");
                        throw null;
                    }
                    TripRecord trip = (TripRecord) tripDetailViewModel.currentTrip.getValue();
                    // With no current trip the share screen is not opened, because its activity
                    // name comes from the trip's sport.
                    if (trip != null) {
                        Context context = tripDetailsFragment.requireContext();
                        SharedPreferences prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context);
                        SharedPreferences.Editor edit = prefs.edit();
                        // Removes the saved picture URI preference; apply writes the change
                        // asynchronously.
                        edit.remove("com.sylevel.vmfit.picture.uri");
                        edit.apply();
                        RefreshViewModel activityViewModel = tripDetailsFragment.getActivityViewModel();
                        String activityName = tripDetailsFragment.getString(trip.sport.getActivityNameResId());
                        // getClass throws NullPointerException if either string is null, before
                        // the bundle is built.
                        activityName.getClass();
                        tripName.getClass();
                        ShareFragment shareFragment = new ShareFragment();
                        Bundle bundle = new Bundle();
                        bundle.putLong("extra_trip_id", longValue);
                        bundle.putString("extra_trip_name", tripName);
                        bundle.putString("extra_activity_name", activityName);
                        bundle.putLong("extra_track_points_count", longValue2);
                        CameraPosition cameraPosition = tripDetailsFragment.cameraPosition;
                        // With no camera position yet, a zoom level of 0.0 is passed.
                        bundle.putDouble("extra_zoom_level", cameraPosition == null ? 0.0d : cameraPosition.zoom);
                        shareFragment.setArguments(bundle);
                        activityViewModel.setLocation(new Location2(shareFragment, 14));
                    }
                }
                return unit;
            case 4:
                if (SpeedUtils.equalsNullable(((Event) obj).getContentIfNotHandled(), Boolean.TRUE)) {
                    Context context = tripDetailsFragment.requireContext();
                    // The authorization URI is built from string resources plus fixed query
                    // parameters: response_type=code, approval_prompt=auto and a scope of activity
                    // write and read-all.
                    Uri build = Uri.parse(context.getString(R.string.strava_auth_url)).buildUpon().appendQueryParameter("client_id", context.getString(R.string.strava_client_id)).appendQueryParameter("redirect_uri", context.getString(R.string.strava_redirect_uri)).appendQueryParameter("response_type", "code").appendQueryParameter("approval_prompt", "auto").appendQueryParameter("scope", "activity:write,activity:read_all").build();
                    try {
                        context.startActivity(new Intent("android.intent.action.VIEW", build));
                    } catch (ActivityNotFoundException e) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle(R.string.something_went_wrong_title);
                        builder.setMessage(R.string.strava_auth_error_no_browser_available);
                        builder.setPositiveButton(R.string.OK, null);
                        builder.create().show();
                    } catch (Exception e2) {
                        AlertDialog.Builder builder2 = new AlertDialog.Builder(context);
                        builder2.setTitle(R.string.something_went_wrong_title);
                        builder2.setMessage(R.string.something_went_wrong_message);
                        builder2.setPositiveButton(R.string.OK, null);
                        builder2.create().show();
                    }
                }
                return unit;
            case 5:
                if (SpeedUtils.equalsNullable(((Event) obj).getContentIfNotHandled(), Boolean.TRUE)) {
                    TripDetailViewModel tripDetailViewModel2 = tripDetailsFragment.viewModel;
                    if (tripDetailViewModel2 == null) {
                        SpeedUtils.throwUninitialized("viewModel");
                        throw null;
                    }
                    TripRecord trip2 = (TripRecord) tripDetailViewModel2.currentTrip.getValue();
                    ActivityType sport;
                    // A missing trip or a missing sport falls back to ActivityType.UNKNOWN, and
                    // that sport drives the choice of message.
                    if (trip2 == null || (sport = trip2.sport) == null) {
                        sport = ActivityType.UNKNOWN;
                    }
                    String message;
                    chooseMessage:
                    {
                        // The plain success message requires a GPS-enabled sport, a trip for which
                        // isImportManualActivity() is false, and more than zero track file rows.
                        // Any failed test leads to the notification message with the trip title;
                        // for example, a GPS sport with 0 rows gets the notification message.
                        if (sport.getGpsEnabled()) {
                            TripDetailViewModel tripDetailViewModel3 = tripDetailsFragment.viewModel;
                            if (tripDetailViewModel3 == null) {
                                SpeedUtils.throwUninitialized("viewModel");
                                throw null;
                            }
                            TripRecord trip3 = (TripRecord) tripDetailViewModel3.currentTrip.getValue();
                            if (trip3 == null || !trip3.isImportManualActivity()) {
                                TripDetailViewModel tripDetailViewModel4 = tripDetailsFragment.viewModel;
                                if (tripDetailViewModel4 == null) {
                                    SpeedUtils.throwUninitialized("viewModel");
                                    throw null;
                                }
                                TripRecord trip4 = (TripRecord) tripDetailViewModel4.currentTrip.getValue();
                                // A trip that is null at this read counts as 0 rows, which leads
                                // to the notification message.
                                long count = trip4 == null ? 0L : trip4.getTrackFileRows();
                                if (count > 0) {
                                    message = tripDetailsFragment.getString(R.string.strava_upload_success_message);
                                    break chooseMessage;
                                }
                            }
                        }
                        TripDetailViewModel tripDetailViewModel5 = tripDetailsFragment.viewModel;
                        if (tripDetailViewModel5 == null) {
                            SpeedUtils.throwUninitialized("viewModel");
                            throw null;
                        }
                        message = tripDetailsFragment.getString(R.string.strava_upload_success_notification_message, tripDetailViewModel5.getCurrentTripTitle());
                    }
                    message.getClass();
                    Context context = tripDetailsFragment.requireContext();
                    AlertDialog.Builder builder3 = new AlertDialog.Builder(context);
                    builder3.setTitle(R.string.label_great);
                    builder3.setMessage(message);
                    builder3.setPositiveButton(R.string.OK, null);
                    builder3.create().show();
                }
                return unit;
            case 6:
                if (SpeedUtils.equalsNullable(((Event) obj).getContentIfNotHandled(), Boolean.TRUE)) {
                    Closeables.showMessage(tripDetailsFragment.requireContext(), tripDetailsFragment.getString(R.string.progress_gpx_export_success), true);
                }
                return unit;
            case 7:
                Integer num = (Integer) ((Event) obj).getContentIfNotHandled();
                if (num != null) {
                    // The payload is a string resource id, resolved through getString before it is
                    // shown.
                    Closeables.showMessage(tripDetailsFragment.requireContext(), tripDetailsFragment.getString(num.intValue()), true);
                }
                return unit;
            case 8:
                if (SpeedUtils.equalsNullable(((Event) obj).getContentIfNotHandled(), Boolean.TRUE)) {
                    Closeables.showMessage(tripDetailsFragment.requireContext(), tripDetailsFragment.getString(R.string.fragment_trip_details_restore_speed_success), true);
                }
                return unit;
            default:
                if (SpeedUtils.equalsNullable(((Event) obj).getContentIfNotHandled(), Boolean.TRUE)) {
                    tripDetailsFragment.getActivityViewModel().markComplete();
                }
                return unit;
        }
    }
}

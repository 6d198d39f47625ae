/*
 * Static helpers that read typed Parcelable values from Bundles, Intents and Parcels through the
 * Class-taking getters added in API 33, plus two back-navigation helpers for the same API level.
 * Each getter returns its value as Object, or as ArrayList, for the caller to cast. It returns
 * null when the key is absent.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import com.sylevel.feedback.ui.feedback.data.FeedbackProperties;

import java.util.ArrayList;

import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.geometry.LatLngBounds;

import quanovex.biz.gpstrack.db.types.TripRecord;
import quanovex.biz.gpstrack.trip.history.details.data.ActivityMapViewData;
import quanovex.biz.gpstrack.trip.history.details.laps.details.data.LapDetailsActivityParams;
import quanovex.biz.gpstrack.trip.history.details.laps.details.data.LapDetailsMapActivityParams;
import quanovex.biz.gpstrack.trip.model.repository.data.DateRangeFilter;
import quanovex.biz.gpstrack.trip.model.repository.data.trip.path.TripLap;

public abstract class ParcelableExtras {
    public static Object tripFromBundle(Bundle args) {
        // The key "extra-trip" must match the one used when the trip was written into the Bundle.
        return args.getParcelable("extra-trip", TripRecord.class);
    }

    public static Object readDateRangeFilter(Parcel parcel, ClassLoader classLoader) {
        // The ClassLoader is used to instantiate the stored class. Parcel reads must follow the
        // same order as the writes, or later fields come out wrong.
        return parcel.readParcelable(classLoader, DateRangeFilter.class);
    }

    public static Object readLatLngBounds(Parcel parcel, ClassLoader classLoader) {
        return parcel.readParcelable(classLoader, LatLngBounds.class);
    }

    public static OnBackInvokedCallback asBackCallback(Object obj) {
        // Plain cast: throws ClassCastException when obj is not an OnBackInvokedCallback.
        return (OnBackInvokedCallback) obj;
    }

    public static Object getDateRangeFilterExtra(Intent intent) {
        // Uses the same "extra_date_range_filter" key as the Bundle variant below, so the filter
        // can travel either in an Intent or in fragment arguments.
        return intent.getParcelableExtra("extra_date_range_filter", DateRangeFilter.class);
    }

    public static Object getDateRangeFilter(Bundle bundle) {
        return bundle.getParcelable("extra_date_range_filter", DateRangeFilter.class);
    }

    public static Object readLatLng(Parcel parcel, ClassLoader classLoader) {
        return parcel.readParcelable(classLoader, LatLng.class);
    }

    public static ArrayList getUriListExtra(Intent intent) {
        // Returns null when the extra is missing, not an empty list.
        return intent.getParcelableArrayListExtra("extra-uri-list", Uri.class);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, OnBackInvokedCallback backCallback) {
        // Priority 1000000 is far above PRIORITY_DEFAULT (0), and higher-priority callbacks
        // receive back events first.
        onBackInvokedDispatcher.registerOnBackInvokedCallback(1000000, backCallback);
    }

    public static Object getFolderUriExtra(Intent intent) {
        return intent.getParcelableExtra("extra-folder", Uri.class);
    }

    public static Object getFeedbackProperties(Bundle bundle) {
        return bundle.getParcelable("com.sylevel.feedback.properties", FeedbackProperties.class);
    }

    public static Object readTripRecord(Parcel parcel, ClassLoader classLoader) {
        return parcel.readParcelable(classLoader, TripRecord.class);
    }

    public static Object getLapDetailsParams(Intent intent) {
        // "extra_data" is shared with getLapDetailsMapParams. The requested class decides which
        // parameter type is read, so each screen must store its own type under that key.
        return intent.getParcelableExtra("extra_data", LapDetailsActivityParams.class);
    }

    public static Object getActivityMapViewData(Bundle bundle) {
        return bundle.getParcelable("extra_activity_map_view_data", ActivityMapViewData.class);
    }

    public static Object readTripLap(Parcel parcel, ClassLoader classLoader) {
        return parcel.readParcelable(classLoader, TripLap.class);
    }

    public static Object getLapDetailsMapParams(Intent intent) {
        return intent.getParcelableExtra("extra_data", LapDetailsMapActivityParams.class);
    }
}

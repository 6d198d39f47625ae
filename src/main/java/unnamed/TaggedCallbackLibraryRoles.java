package unnamed;

import android.content.res.Resources;
import android.util.Log;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.sylevel.vmfit.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.maplibre.geojson.FeatureCollection;

import quanovex.biz.gpstrack.db.types.TripRecord;
import quanovex.biz.gpstrack.help.presentation.dkma.DkmaActivity;
import quanovex.biz.gpstrack.onboarding.OnBoardingActivity;
import quanovex.biz.gpstrack.trip.history.details.laps.details.LapDetailsActivity;
import quanovex.biz.gpstrack.trip.history.details.laps.details.data.LapDetailsActivityParams;
import quanovex.biz.gpstrack.trip.history.details.laps.details.map.LapDetailsMapActivity;
import quanovex.biz.gpstrack.trip.model.repository.data.trip.path.TripLap;
import quanovex.biz.gpstrack.wear.middle.controls.field.TrackingField;

/**
 * Library-internal roles of the R8-merged class TaggedCallback, moved here verbatim (whole lines,
 * unchanged, as the first commit has them) because nothing in the app creates them and the types
 * they need have no public counterpart in any served library. This file is kept out of the build
 * (see the README).
 *
 * Roles here: kind 4, a HostFragment view-model initializer (HostViewModel, no such class anywhere);
 * kind 5, Firebase Sessions' corruption handler of its session-data DataStore (SessionData,
 * SessionDataStoreHolder: internal); kind 13, a transaction-driver holder (DriverHolder,
 * TransactionDriver: internal). Nothing builds TaggedCallback 4, 5 or 13.
 */
public class TaggedCallbackLibraryRoles {
    public Object invoke(final Object obj) {
            switch (this.switching_field) {

    // ---- moved from TaggedCallback.java lines 89-101 (first commit numbering)
                case 4:
                    HostFragment hostFragment = (HostFragment) this.target;
                    Holder extras = (Holder) obj;
                    // Fails fast with NullPointerException if the application is null, before the
                    // view model is built.
                    return new HostViewModel(Objects.requireNonNull(hostFragment.Z().getApplication()), extras);
                case 5:
                    SessionDataStoreHolder holder3 = (SessionDataStoreHolder) this.target;
                    SessionDataCorruptionException corruption = (SessionDataCorruptionException) obj;
                    // A corrupt session store is logged and replaced by a fresh SessionData
                    // instead of propagating the exception.
                    Log.w("FirebaseSessions", "CorruptionException in session data DataStore", corruption);
                    return new SessionData(holder3.dataStore.get(null), null, null);

    // ---- moved from TaggedCallback.java lines 310-315 (first commit numbering)
                case 13:
                    DriverHolder driverHolder = (DriverHolder) this.target;
                    TransactionDriver transactionDriver = (TransactionDriver) obj;
                    // Each call overwrites the driver stored by the previous call.
                    driverHolder.driver = transactionDriver;
                    return UnitResult.INSTANCE;
            }
    }
}

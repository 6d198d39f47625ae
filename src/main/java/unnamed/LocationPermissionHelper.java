package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.Priority;

/**
 * Runs the location page's requests for its fragment: the fine-location permission (request code
 * 50002) and then, once granted, the device location setting (request code 50001; Play services'
 * settings dialog, or the system location settings without Play services). The fragment's
 * onRequestPermissionsResult / onActivityResult hand the answers back here.
 */
public final class LocationPermissionHelper {
    public static final int REQUEST_LOCATION_SETTINGS = 50001;
    public static final int REQUEST_LOCATION_PERMISSION = 50002;

    public final LocationPermissionFragment owner;
    public final Fragment hostFragment;
    /** A context to save the "asked before" flag with; null means the host fragment's. */
    public final Context context;

    public LocationPermissionHelper(LocationPermissionFragment owner, Fragment hostFragment) {
        this.owner = owner;
        this.hostFragment = hostFragment;
        this.context = null;
    }

    /** The call to action: asks for fine location, or goes straight on when it is already granted. */
    public final void requestLocationPermission() {
        Context ctx = hostFragment.requireContext();
        if (ContextCompat.checkSelfPermission(ctx, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted();
            return;
        }
        hostFragment.requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION"}, REQUEST_LOCATION_PERMISSION);
    }

    /**
     * Fine location is granted: makes sure location is switched on. When it already is (or can't
     * be asked for), the page moves on at once; otherwise the answer comes back in onActivityResult.
     */
    public final void onPermissionGranted() {
        Activity activity = hostFragment.requireActivity();
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS) {
            LocationRequest request = new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 1000L).build();
            LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder().addLocationRequest(request).build();
            LocationServices.getSettingsClient(activity).checkLocationSettings(settingsRequest)
                    .addOnSuccessListener(response -> done())
                    .addOnFailureListener(e -> {
                        if (e instanceof ResolvableApiException && hostFragment.isAdded()) {
                            try {
                                hostFragment.startIntentSenderForResult(((ResolvableApiException) e).getResolution().getIntentSender(),
                                        REQUEST_LOCATION_SETTINGS, null, 0, 0, 0, null);
                                return;
                            } catch (IntentSender.SendIntentException ignored) {
                                // Falls through: the page moves on without the setting.
                            }
                        }
                        done();
                    });
            return;
        }
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null || LocationManagerCompat.isLocationEnabled(manager)) {
            done();
            return;
        }
        Intent settings = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        if (settings.resolveActivity(activity.getPackageManager()) == null) {
            done();
            return;
        }
        hostFragment.startActivityForResult(settings, REQUEST_LOCATION_SETTINGS);
    }

    private void done() {
        owner.dismissProgressDialog();
        ((OnboardingPresenter) owner.viewModel$delegate.getValue()).moveToNextStep();
    }
}

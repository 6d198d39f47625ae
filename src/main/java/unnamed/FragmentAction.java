package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import quanovex.biz.gpstrack.db.types.TripRecord;
import quanovex.biz.gpstrack.onboarding.OnBoardingActivity;
import quanovex.biz.gpstrack.trip.service.TrackingService;

/**
 * Clicks on the record screen (ActiveTripFragment), by kind: 0 toolbar and 1 its sport icon open
 * the sport picker; 2 confirms and 3 cancels stopping; 4 start; 5 pause or resume; 6 stop (asks
 * for confirmation first).
 */
public final class FragmentAction implements View.OnClickListener {
    public final ActiveTripFragment fragment;
    public final int kind;

    public FragmentAction(ActiveTripFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ActiveTripFragment fragment = this.fragment;
        TripViewModel viewModel = fragment.viewModel;
        switch (kind) {
            case 0:
            case 1:
                fragment.openSportPicker();
                return;
            case 2:
                fragment.stopTrackingLayout.setVisibility(View.INVISIBLE);
                viewModel.appContainer.stopActivity(TripRecord.ActivityMode.MANUAL, StartSource.APP);
                return;
            case 3:
                fragment.stopTrackingLayout.setVisibility(View.GONE);
                return;
            case 4:
                startTracking(fragment, viewModel);
                return;
            case 5: {
                // The service's pause action toggles between pause and resume.
                Context context = fragment.requireContext();
                Intent intent = new Intent(context, TrackingService.class);
                intent.setAction("quanovex.biz.gpstrack.service.action.activity.pause");
                context.startForegroundService(intent);
                return;
            }
            default:
                fragment.stopTrackingLayout.setVisibility(View.VISIBLE);
                return;
        }
    }

    /**
     * A GPS sport needs the location permissions (else onboarding's TRACKING step asks for them),
     * location switched on and the app exempt from battery optimisation (else the matching dialog
     * shows). Without a fix yet the trip starts once one arrives.
     */
    private static void startTracking(ActiveTripFragment fragment, TripViewModel viewModel) {
        if (viewModel.getSport().getGpsEnabled()) {
            Context context = fragment.requireContext();
            if (!AndroidCompatHelper.hasFineLocationPermission(context) || !AndroidCompatHelper.hasBackgroundLocationPermission(context)) {
                fragment.startActivity(OnBoardingActivity.createIntent(context, OnBoardingStep.TRACKING));
                return;
            }
            if (viewModel.locationStatus == LocationStatus.DISABLED) {
                fragment.gpsOffDialog.show();
                return;
            }
            if (viewModel.batteryOptimizationState == BatteryOptimizationState.OPTIMIZED) {
                fragment.batteryDialog.show();
                return;
            }
            if (!viewModel.isLocationReady()) {
                // The helper service looks for a first fix; the trip starts when it is there
                // (TripTrackingObserver, status ACQUIRED).
                fragment.autoStartTracking = true;
                Intent intent = new Intent(context, quanovex.biz.gpstrack.trip.service.InitialFixHelperService.class);
                intent.setAction("request_location_updates");
                context.startForegroundService(intent);
                Closeables.showToast(fragment.requireContext(), fragment.getString(com.sylevel.vmfit.R.string.progress_acquiring_gps), true);
                return;
            }
        }
        viewModel.startTracking();
    }
}

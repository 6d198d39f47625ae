package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.viewmodel.CreationExtras;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * State of one onboarding run (OnBoardingActivity, shared by its pages): the pages this step
 * still needs, decided once from the saved preferences and the granted permissions, and the
 * current page. finishLiveData (true) moves the pager one page on; resultLiveData ends the run.
 */
public final class OnboardingPresenter extends ViewModel {
    /** The kinds of onboarding page, in the order they are shown. */
    public enum Page {
        START, UNITS, LOCATION, BACKGROUND_LOCATION, SMART_TRACKING, NOTIFICATIONS
    }

    public final OnBoardingStep step;
    public final CreationExtras extras;
    /** The settings holder (context and default preferences). */
    public final MapTrackingController trackingController;
    /** The same settings holder under the names the pages read it by. */
    public final MapTrackingController contextProvider;
    public final MapTrackingController permissionStore;
    public final MapTrackingController contextHolder;
    /** The unit system picked on the units page (starts as the saved one). */
    public UnitSystem unitSystem;
    public final List<Page> pages;
    public int pageIndex;
    public final MutableLiveData resultLiveData = new MutableLiveData();
    public final MutableLiveData finishLiveData = new MutableLiveData();

    public OnboardingPresenter(OnBoardingStep step, CreationExtras extras, MapTrackingController trackingController) {
        this.step = step;
        this.extras = extras;
        this.trackingController = trackingController;
        this.contextProvider = trackingController;
        this.permissionStore = trackingController;
        this.contextHolder = trackingController;
        this.unitSystem = trackingController.getMeasurementUnits();
        this.pages = Collections.unmodifiableList(buildPages(step, (Context) trackingController.context,
                (SharedPreferences) trackingController.preferences));
    }

    /** The pages the step still needs: a page whose permission or choice is already there is left out. */
    public static List<Page> buildPages(OnBoardingStep step, Context context, SharedPreferences prefs) {
        List<Page> pages = new ArrayList<>();
        boolean fine = AndroidCompatHelper.hasFineLocationPermission(context);
        boolean background = AndroidCompatHelper.hasBackgroundLocationPermission(context);
        switch (step) {
            case APP_START:
                if (!prefs.getBoolean("com.sylevel.gpstrack.onboarding.welcome.page.showed", false)) {
                    pages.add(Page.START);
                }
                if (!prefs.getBoolean("com.sylevel.gpstrack.has.user.units", false)) {
                    pages.add(Page.UNITS);
                }
                if (!fine) {
                    pages.add(Page.LOCATION);
                }
                break;
            case TRACKING:
            case WEAR:
                if (!fine) {
                    pages.add(Page.LOCATION);
                }
                if (Build.VERSION.SDK_INT >= 29 && !background) {
                    pages.add(Page.BACKGROUND_LOCATION);
                }
                break;
            case SMART_TRACKING:
                if (!fine) {
                    pages.add(Page.LOCATION);
                }
                if (Build.VERSION.SDK_INT >= 29 && ContextCompat.checkSelfPermission(context,
                        "android.permission.ACTIVITY_RECOGNITION") != 0) {
                    pages.add(Page.SMART_TRACKING);
                }
                break;
            case WEATHER:
            case SUNRISE_SUNSET:
                if (!fine) {
                    pages.add(Page.LOCATION);
                }
                break;
            case DRIVE_SYNC:
                if (!AndroidCompatHelper.hasNotificationPermission(context)) {
                    pages.add(Page.NOTIFICATIONS);
                }
                break;
        }
        return pages;
    }

    public final boolean hasNextPage() {
        return pageIndex < pages.size() - 1;
    }

    /** Shows the next page, or ends the run successfully after the last one. */
    public final void moveToNextStep() {
        if (hasNextPage()) {
            pageIndex++;
            finishLiveData.postValue(true);
        } else {
            resultLiveData.postValue(OnBoardingStatus.SUCCESS);
        }
    }

    /** The page's permission was granted: go on. */
    public final void onPermissionGranted() {
        moveToNextStep();
    }

    /** The user declined the page's permission ("not now"): go on without it. */
    public final void refresh() {
        moveToNextStep();
    }

    /** The permission page is done with its current permission (granted or not): go on. */
    public final void requestNextPermission() {
        moveToNextStep();
    }

    /** The smart-tracking page's secondary button ("not now"): go on without it. */
    public final void onSecondaryButtonClicked() {
        moveToNextStep();
    }
}

/*
 * Applies values from observed streams to the active-trip screen. Each call unpacks its argument,
 * either a raw enum or the content of an Event, and updates ActiveTripFragment's views, dialogs
 * and window flags. Other calls forward the change to its view model or to TrackingService.
 * Fragment fields that may still be unset are checked before use, and a null one goes to
 * SpeedUtils.throwUninitialized with a view or model name. Enum arguments are turned into case
 * numbers through SwitchMaps tables first, so the numbered cases below are table values, not
 * ordinals.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import com.sylevel.vmfit.R;

import java.io.Serializable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import quanovex.biz.gpstrack.db.types.TripRecord;
import quanovex.biz.gpstrack.trip.service.TrackingService;

/**
 * Each instance serves one observed stream of ActiveTripFragment. The mode value picks the branch
 * in invoke: modes 0 to 6 have their own cases, and any other value runs the auto-pause branch. Every
 * branch returns the same unit value.
 */
public final class TripTrackingObserver implements Function1 {
    public final int mode;
    public final ActiveTripFragment fragment;

    public TripTrackingObserver(ActiveTripFragment activeTripFragment, int i) {
        this.mode = i;
        this.fragment = activeTripFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // -1 is kept when the enum argument is null. It equals none of the numbered cases tested
        // below, so null takes each branch's fallback.
        int i = -1;
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            // A true event replaces the pager adapter with a new one built from the child fragment
            // manager and this fragment's lifecycle. False or null content does nothing.
            case 0: {
                if (SpeedUtils.equalsNullable(((Event) obj).getContent(), Boolean.TRUE)) {
                    ActiveTripFragment activeTripFragment = this.fragment;
                    ViewPager2 viewPager2 = activeTripFragment.viewPager;
                    if (viewPager2 != null) {
                        FragmentManager fragmentManager = activeTripFragment.getChildFragmentManager();
                        fragmentManager.getClass();
                        Lifecycle lifecycle = activeTripFragment.getLifecycle();
                        lifecycle.getClass();
                        viewPager2.setAdapter(new TripPagerAdapter(fragmentManager, lifecycle, 2));
                    } else {
                        SpeedUtils.throwUninitialized("viewPager");
                        throw null;
                    }
                }
                return unit;
            }
            case 1: {
                BatteryOptimizationState batteryOptimizationState = (BatteryOptimizationState) obj;
                if (batteryOptimizationState != null) {
                    i = SwitchMaps.$SwitchMap$unnamed$BatteryOptimizationState[batteryOptimizationState.ordinal()];
                }
                // Table values 1 and 2 hide the battery-optimization warning. Any other value,
                // including null, shows it again.
                if (i == 1 || i == 2) {
                    View view = this.fragment.batteryStatusText;
                    if (view != null) {
                        // 8 is View.GONE, so the warning stops taking up layout space.
                        view.setVisibility(8);
                        // The field is read again for the dismiss, so a null dialog passes the
                        // first test but is skipped by the second. In effect only a dialog that is
                        // showing gets dismissed.
                        Dialog dialog = this.fragment.gpsOffDialog;
                        if (dialog == null || dialog.isShowing()) {
                            AlertDialog dialog2 = this.fragment.gpsOffDialog;
                            if (dialog2 != null) {
                                dialog2.dismiss();
                            }
                        }
                    } else {
                        SpeedUtils.throwUninitialized("textViewBatteryOptimizationsStatus");
                        throw null;
                    }
                } else {
                    View view2 = this.fragment.batteryStatusText;
                    if (view2 != null) {
                        // 0 is View.VISIBLE.
                        view2.setVisibility(0);
                    } else {
                        SpeedUtils.throwUninitialized("textViewBatteryOptimizationsStatus");
                        throw null;
                    }
                }
                return unit;
            }
            case 2: {
                LocationStatus locationStatus = (LocationStatus) obj;
                if (locationStatus != null) {
                    i = SwitchMaps.$SwitchMap$unnamed$LocationStatus[locationStatus.ordinal()];
                }
                // Table value 1 shows the GPS-off banner in the error color, 2 hides the banner,
                // and 3 hides it and may auto-start tracking. Value 4 shows the acquiring banner
                // in the tertiary color. Any other value, including null, changes nothing.
                if (i != 1) {
                    if (i != 2) {
                        if (i != 3) {
                            if (i == 4) {
                                TextView textView = this.fragment.locationStatusText;
                                if (textView != null) {
                                    // The acquiring banner uses colorTertiaryContainer. Only the
                                    // GPS-off dialog is dismissed; the location-unavailable dialog
                                    // stays as it is.
                                    textView.setBackgroundColor(ThemeUtils.resolveColor(this.fragment.requireContext(), R.attr.colorTertiaryContainer));
                                    TextView textView2 = this.fragment.locationStatusText;
                                    if (textView2 != null) {
                                        textView2.setText(R.string.progress_acquiring_gps);
                                        TextView textView3 = this.fragment.locationStatusText;
                                        if (textView3 != null) {
                                            textView3.setVisibility(0);
                                            this.fragment.dismissGpsOffDialog();
                                        } else {
                                            SpeedUtils.throwUninitialized("textViewLocationStatus");
                                            throw null;
                                        }
                                    } else {
                                        SpeedUtils.throwUninitialized("textViewLocationStatus");
                                        throw null;
                                    }
                                } else {
                                    SpeedUtils.throwUninitialized("textViewLocationStatus");
                                    throw null;
                                }
                            }
                        } else {
                            // Hides the banner and both dialogs, then checks for a pending
                            // auto-start.
                            TextView textView4 = this.fragment.locationStatusText;
                            if (textView4 != null) {
                                textView4.setVisibility(8);
                                this.fragment.dismissGpsOffDialog();
                                this.fragment.dismissLocationUnavailableDialog();
                                // Auto-start is tried only when the fragment requested it, and the
                                // request is cleared afterwards whatever the outcome. A later
                                // status change therefore cannot start tracking again.
                                if (this.fragment.autoStartTracking) {
                                    TripViewModel tripViewModel = this.fragment.viewModel;
                                    if (tripViewModel != null) {
                                        if (tripViewModel.isLocationReady()) {
                                            TripViewModel tripViewModel2 = this.fragment.viewModel;
                                            if (tripViewModel2 != null) {
                                                // Tracking starts only if location is ready, battery
                                                // optimization is not OPTIMIZED, the GPS setting is
                                                // on and no trip is being tracked. A toast announces
                                                // the start first.
                                                if (tripViewModel2.batteryOptimizationState != BatteryOptimizationState.OPTIMIZED
                                                        && tripViewModel2.getSettings().getGpsEnabled()) {
                                                    TripViewModel tripViewModel3 = this.fragment.viewModel;
                                                    if (tripViewModel3 == null) {
                                                        SpeedUtils.throwUninitialized("viewModel");
                                                        throw null;
                                                    }
                                                    if (!tripViewModel3.tripStore.isTracking()) {
                                                        Closeables.showToast(this.fragment.requireContext(),
                                                                this.fragment.getString(R.string.toast_location_acquired_activity_started),
                                                                true);
                                                        TripViewModel tripViewModel4 = this.fragment.viewModel;
                                                        if (tripViewModel4 != null) {
                                                            tripViewModel4.startTracking();
                                                        } else {
                                                            SpeedUtils.throwUninitialized("viewModel");
                                                            throw null;
                                                        }
                                                    }
                                                }
                                            } else {
                                                SpeedUtils.throwUninitialized("viewModel");
                                                throw null;
                                            }
                                        }
                                        // Cleared even when a check above blocked the start.
                                        this.fragment.autoStartTracking = false;
                                    } else {
                                        SpeedUtils.throwUninitialized("viewModel");
                                        throw null;
                                    }
                                }
                            } else {
                                SpeedUtils.throwUninitialized("textViewLocationStatus");
                                throw null;
                            }
                        }
                    } else {
                        TextView textView5 = this.fragment.locationStatusText;
                        if (textView5 != null) {
                            // Same hiding as table value 3, but without the auto-start check.
                            textView5.setVisibility(8);
                            this.fragment.dismissGpsOffDialog();
                            this.fragment.dismissLocationUnavailableDialog();
                        } else {
                            SpeedUtils.throwUninitialized("textViewLocationStatus");
                            throw null;
                        }
                    }
                } else {
                    TextView textView6 = this.fragment.locationStatusText;
                    if (textView6 != null) {
                        // The error banner uses colorErrorContainer with the GPS-off text. Only
                        // the location-unavailable dialog is dismissed; the GPS-off dialog is left
                        // alone.
                        textView6.setBackgroundColor(ThemeUtils.resolveColor(this.fragment.requireContext(), R.attr.colorErrorContainer));
                        TextView textView7 = this.fragment.locationStatusText;
                        if (textView7 != null) {
                            textView7.setText(R.string.error_gps_off);
                            TextView textView8 = this.fragment.locationStatusText;
                            if (textView8 != null) {
                                textView8.setVisibility(0);
                                this.fragment.dismissLocationUnavailableDialog();
                            } else {
                                SpeedUtils.throwUninitialized("textViewLocationStatus");
                                throw null;
                            }
                        } else {
                            SpeedUtils.throwUninitialized("textViewLocationStatus");
                            throw null;
                        }
                    } else {
                        SpeedUtils.throwUninitialized("textViewLocationStatus");
                        throw null;
                    }
                }
                return unit;
            }
            // Handles a picker result: it acts only when the entry's key matches this fragment's
            // result key and the event is not handled yet.
            case 3: {
                Event event = (Event) obj;
                Entry2 entry22 = (Entry2) event.content;
                ActiveTripFragment activeTripFragment6 = this.fragment;
                if (entry22.key.equals(activeTripFragment6.getResultKey()) && !event.handled) {
                    Serializable value = entry22.value;
                    ActivityType activityType;
                    // A value that is not an ActivityType is ignored and leaves handled false.
                    if (value instanceof ActivityType) {
                        activityType = (ActivityType) value;
                    } else {
                        activityType = null;
                    }
                    if (activityType != null) {
                        TripViewModel tripViewModel5 = activeTripFragment6.viewModel;
                        if (tripViewModel5 != null) {
                            tripViewModel5.tripStore.setPreferredSport(activityType);
                            // The event is marked handled only after the sport is stored, so a
                            // later delivery of the same event fails the check above and does not
                            // apply it twice.
                            event.handled = true;
                        } else {
                            SpeedUtils.throwUninitialized("viewModel");
                            throw null;
                        }
                    }
                }
                return unit;
            }
            case 4: {
                TripRecord.RecordState recordState = (TripRecord.RecordState) obj;
                if (recordState != null) {
                    i = SwitchMaps.$SwitchMap$quanovex$biz$gpstrack$db$types$TripRecord$RecordState[recordState.ordinal()];
                }
                // Table value 1 switches to the running controls, 2 and 3 show the paused state,
                // and 4 shows the running state. Value 5 shows the running state plus a toast
                // saying the activity was too short. Other values and null do nothing.
                if (i != 1) {
                    if (i != 2) {
                        if (i != 3) {
                            if (i != 4) {
                                if (i == 5) {
                                    this.fragment.showRunningState();
                                    Closeables.showToast(this.fragment.requireContext(), this.fragment.getString(R.string.activity_too_short_toast), false);
                                    return unit;
                                }
                                return unit;
                            }
                            this.fragment.showRunningState();
                            return unit;
                        }
                        this.fragment.showPausedState();
                        return unit;
                    }
                    this.fragment.showPausedState();
                    return unit;
                }
                TripViewModel tripViewModel6 = this.fragment.viewModel;
                if (tripViewModel6 != null) {
                    // If the view model wants the screen kept on, clearKeepScreenOn runs before
                    // the window flag is added again.
                    if (tripViewModel6.shouldKeepScreenOn()) {
                        this.fragment.clearKeepScreenOn();
                        Window window = this.fragment.requireActivity().getWindow();
                        if (window != null) {
                            // FLAG_KEEP_SCREEN_ON
                            window.addFlags(128);
                        }
                    }
                    TextView textView9 = this.fragment.pauseButton;
                    if (textView9 != null) {
                        textView9.setText(this.fragment.getString(R.string.action_pause_trip));
                        FrameLayout frameLayout = this.fragment.rootView;
                        if (frameLayout != null) {
                            // The delayed transition on the root animates the swap from the start
                            // button to the pause/stop controls. 4 is View.INVISIBLE, so the start
                            // button keeps its space.
                            android.transition.TransitionManager.beginDelayedTransition(frameLayout, null);
                            View view3 = this.fragment.startButton;
                            if (view3 != null) {
                                view3.setVisibility(4);
                                View view4 = this.fragment.pauseStopLayout;
                                if (view4 != null) {
                                    view4.setVisibility(0);
                                    return unit;
                                }
                                SpeedUtils.throwUninitialized("layoutPauseStop");
                                throw null;
                            }
                            SpeedUtils.throwUninitialized("buttonStart");
                            throw null;
                        }
                        SpeedUtils.throwUninitialized("rootView");
                        throw null;
                    }
                    SpeedUtils.throwUninitialized("buttonPause");
                    throw null;
                }
                SpeedUtils.throwUninitialized("viewModel");
                throw null;
            }
            case 5: {
                // Null content does nothing. A selected trip hides the stop-tracking layout and
                // opens TripDetailsFragment for its trip id, with delete allowed and no trip
                // refresh. The screen is handed to the RefreshViewModel through setLocation.
                TripSelection tripSelection = (TripSelection) ((Event) obj).getContent();
                if (tripSelection != null) {
                    View view5 = this.fragment.stopTrackingLayout;
                    if (view5 != null) {
                        view5.setVisibility(4);
                        RefreshViewModel tripViewModel7 = this.fragment.getTripViewModel();
                        long j = tripSelection.tripId;
                        TripDetailsFragment normalizeFragment = new TripDetailsFragment();
                        Bundle bundle = new Bundle();
                        bundle.putLong("extra_trip_id", j);
                        bundle.putBoolean("extra_disable_delete", false);
                        bundle.putBoolean("extra_refresh_trips", false);
                        normalizeFragment.setArguments(bundle);
                        tripViewModel7.setLocation(new Location2(normalizeFragment, 14));
                    } else {
                        SpeedUtils.throwUninitialized("layoutStopTracking");
                        throw null;
                    }
                }
                return unit;
            }
            case 6: {
                // A pair whose first item is the view model's settings object sets or clears the
                // keep-screen-on flag. The first item is compared by identity.
                Pair2 pair2 = (Pair2) ((Event) obj).getContent();
                if (pair2 != null) {
                    Object first = pair2.first;
                    TripViewModel tripViewModel8 = this.fragment.viewModel;
                    if (tripViewModel8 == null) {
                        SpeedUtils.throwUninitialized("viewModel");
                        throw null;
                    }
                    // Pairs from any other source are ignored entirely.
                    if (first == tripViewModel8.getSettings()) {
                        keepScreenOn:
                        {
                            if ((Boolean) pair2.second) {
                                TripViewModel tripViewModel9 = this.fragment.viewModel;
                                if (tripViewModel9 == null) {
                                    SpeedUtils.throwUninitialized("viewModel");
                                    throw null;
                                }
                                if (tripViewModel9.tripStore.isTracking()) {
                                    TripViewModel tripViewModel10 = this.fragment.viewModel;
                                    if (tripViewModel10 == null) {
                                        SpeedUtils.throwUninitialized("viewModel");
                                        throw null;
                                    }
                                    TrackingManager tripStore = tripViewModel10.tripStore;
                                    if (tripStore.isTracking()) {
                                        TripRecord tripRecord = tripStore.currentTrip;
                                        TripRecord.StartMode startMode;
                                        // A missing trip or start mode counts as MANUAL, so in
                                        // that case the screen is kept on.
                                        if (tripRecord == null || (startMode = tripRecord.startMode) == null) {
                                            startMode = TripRecord.StartMode.MANUAL;
                                        }
                                        // Automatically started trips do not keep the screen on
                                        if (startMode == TripRecord.StartMode.AUTO) {
                                            break keepScreenOn;
                                        }
                                    }
                                    Window window2 = this.fragment.requireActivity().getWindow();
                                    if (window2 != null) {
                                        window2.addFlags(128);
                                    }
                                    return unit;
                                }
                            }
                        }
                        // Reached when the new value is false, no trip is being tracked, or the
                        // trip was started automatically.
                        this.fragment.clearKeepScreenOn();
                    }
                }
                return unit;
            }
            default: {
                Pair2 pair22 = (Pair2) ((Event) obj).getContent();
                if (pair22 != null) {
                    Object first2 = pair22.first;
                    TripViewModel tripViewModel11 = this.fragment.viewModel;
                    if (tripViewModel11 == null) {
                        SpeedUtils.throwUninitialized("viewModel");
                        throw null;
                    }
                    // Acts only when auto-pause is turned OFF in the view model's own settings
                    // object.
                    if (first2 == tripViewModel11.getSettings() && pair22.second == AutoPauseMode.OFF) {
                        TripViewModel tripViewModel12 = this.fragment.viewModel;
                        if (tripViewModel12 == null) {
                            SpeedUtils.throwUninitialized("viewModel");
                            throw null;
                        }
                        TripRecord tripRecord2 = tripViewModel12.tripStore.currentTrip;
                        TripRecord.RecordState state;
                        // A missing trip or state counts as STOPPED, which never sends the pause
                        // action.
                        if (tripRecord2 == null || (state = tripRecord2.recordState) == null) {
                            state = TripRecord.RecordState.STOPPED;
                        }
                        if (state == TripRecord.RecordState.AUTO_PAUSED) {
                            AppContainer appContainer = (AppContainer) tripViewModel12.appContainer;
                            appContainer.getClass();
                            int i3 = TrackingService.NO_FLAGS;
                            Context context = appContainer.app;
                            Intent intent = new Intent(context, TrackingService.class);
                            intent.setAction("quanovex.biz.gpstrack.service.action.activity.pause");
                            // The pause action goes to TrackingService as a foreground service
                            // start, so a trip auto-paused under the old setting gets an explicit
                            // pause.
                            context.startForegroundService(intent);
                        }
                    }
                }
                return unit;
            }
        }
    }
}

package unnamed;

import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.sylevel.vmfit.R;

public final class MapCallback implements FailureHandler {
    public final int variant;
    public final MapFragment screen;

    public MapCallback(MapFragment mapFragment, int i) {
        this.variant = i;
        this.screen = mapFragment;
    }

    private Object onLocationState(LocationState locationState) {
        MapFragment mapFragment = this.screen;
        if (locationState != null) {
            int i = MapSwitchMaps.$SwitchMap$unnamed$LocationState[locationState.ordinal()];
            if (i == 1 || i == 2 || i == 3 || i == 4) {
                org.maplibre.android.maps.f map = mapFragment.mapLibreMap;
                if (map != null) {
                    map.c(new MapToggleAction(2, false));
                }
                Resources resources = mapFragment.requireContext().getResources();
                int color = resources.getColor(R.color.colorMapUserCircleDisabled, null);
                org.maplibre.android.maps.f map2 = mapFragment.mapLibreMap;
                if (map2 != null) {
                    map2.c(new UserCircleColorAction(color));
                }
            } else {
                if (i != 5) {
                    AppLog.throwUnexpected();
                    return null;
                }
                org.maplibre.android.maps.f map3 = mapFragment.mapLibreMap;
                if (map3 != null) {
                    map3.c(new MapToggleAction(2, true));
                }
                Resources resources = mapFragment.requireContext().getResources();
                int color2 = resources.getColor(R.color.colorMapUserCircle, null);
                org.maplibre.android.maps.f map4 = mapFragment.mapLibreMap;
                if (map4 != null) {
                    map4.c(new UserCircleColorAction(color2));
                }
            }
        } else {
            AppLog.throwUnexpected();
            return null;
        }
        return Unit.INSTANCE;
    }

    private Object onActivityType(ActivityType activityType) {
        MapFragment mapFragment = this.screen;
        if (mapFragment.statsLayoutVisible) {
            View statsLayout = mapFragment.statsLayout;
            if (statsLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("statsLayout");
                throw null;
            }
            mapFragment.collapseStatsLayout(statsLayout, new ActivityTypeUpdate(mapFragment, activityType));
        } else {
            mapFragment.updateActivityType(activityType);
        }
        return Unit.INSTANCE;
    }

    private Object onGpsStatus(Event event) {
        View view;
        if (Intrinsics.areEqual(event.getContentIfNotHandled(), Boolean.TRUE)) {
            MapFragment mapFragment = this.screen;
            view = mapFragment.fabMyLocation;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fabMyLocation");
                throw null;
            }
            view.setEnabled(true);
            view = mapFragment.textViewGpsQuality;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("textViewGpsQuality");
                throw null;
            }
            view.setVisibility(0);
        }
        return Unit.INSTANCE;
    }

    private Object onAccuracy(AccuracyBucket accuracyBucket) {
        int i = R.drawable.ic_signal_strength_great24dp;
        if (accuracyBucket != null) {
            int i2 = MapSwitchMaps.$SwitchMap$unnamed$AccuracyBucket[accuracyBucket.ordinal()];
            if (i2 != 1) {
                if (i2 != 2) {
                    if (i2 != 3) {
                        if (i2 != 4) {
                            if (i2 != 5) {
                                AppLog.throwUnexpected();
                                return null;
                            }
                            i = R.drawable.ic_signal_strength_great24dp;
                        } else {
                            i = R.drawable.ic_signal_strength_good24dp;
                        }
                    } else {
                        i = R.drawable.ic_signal_strength_moderate24dp;
                    }
                } else {
                    i = R.drawable.ic_signal_strength_poor24dp;
                }
            } else {
                i = R.drawable.ic_signal_strength_none24dp;
            }
        } else {
            AppLog.throwUnexpected();
            return null;
        }
        AppCompatTextView appCompatTextView2 = this.screen.textViewGpsQuality;
        if (appCompatTextView2 != null) {
            appCompatTextView2.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, i, 0);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("textViewGpsQuality");
        throw null;
    }

    @Override // unnamed.FailureHandler
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return onLocationState((LocationState) obj);
            case 1:
                return onActivityType((ActivityType) obj);
            case 2:
                return onGpsStatus((Event) obj);
            default:
                return onAccuracy((AccuracyBucket) obj);
        }
    }
}

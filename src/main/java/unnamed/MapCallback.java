/*
 * Routes one kind of record-map update to the shared MapCameraFragment, chosen by the variant
 * fixed at construction: invoke casts its argument and calls the matching handler, which changes
 * the fragment's map style or views. Map steps are skipped while mapLibreMap is null, but views
 * that are still unset throw UninitializedPropertyAccessException. A null location status or
 * accuracy bucket, or an ordinal outside the handled cases, goes to AppLog.throwUnexpected and
 * makes invoke return null instead of Unit.
 */
package unnamed;

import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.sylevel.vmfit.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.maplibre.android.maps.MapLibreMap;

/**
 * Observers of the record map (MapCameraFragment), by variant: 0 location status (user circle),
 * 1 sport (fields), 2 data ready (Event), 3 signal quality (icon).
 */
public final class MapCallback implements Function1 {
    /**
     * Values 0, 1 and 2 pick their own handler in invoke; every other value, not only 3, falls
     * through to the accuracy handler.
     */
    public final int variant;
    public final MapCameraFragment screen;

    public MapCallback(MapCameraFragment mapFragment, int i) {
        this.variant = i;
        this.screen = mapFragment;
    }

    private Object onLocationState(LocationStatus locationState) {
        MapCameraFragment mapFragment = this.screen;
        if (locationState != null) {
            // Switch-map results 1 to 4 share one branch that passes LayerVisibilityUpdater(2,
            // false) and the disabled circle colour; result 5 passes (2, true) and the normal
            // colour.
            int i = MapSwitchMaps.$SwitchMap$unnamed$LocationStatus[locationState.ordinal()];
            if (i == 1 || i == 2 || i == 3 || i == 4) {
                MapLibreMap map = mapFragment.mapLibreMap;
                if (map != null) {
                    map.getStyle(new LayerVisibilityUpdater(2, false));
                }
                // The colour is resolved even when the map is null; requireContext throws
                // IllegalStateException if the fragment is not attached.
                Resources resources = mapFragment.requireContext().getResources();
                int color = resources.getColor(R.color.colorMapUserCircleDisabled, null);
                MapLibreMap map2 = mapFragment.mapLibreMap;
                if (map2 != null) {
                    map2.getStyle(new UserLocationColorStyle(color));
                }
            } else {
                if (i != 5) {
                    AppLog.throwUnexpected();
                    return null;
                }
                MapLibreMap map3 = mapFragment.mapLibreMap;
                if (map3 != null) {
                    map3.getStyle(new LayerVisibilityUpdater(2, true));
                }
                Resources resources = mapFragment.requireContext().getResources();
                int color2 = resources.getColor(R.color.colorMapUserCircle, null);
                MapLibreMap map4 = mapFragment.mapLibreMap;
                if (map4 != null) {
                    map4.getStyle(new UserLocationColorStyle(color2));
                }
            }
        } else {
            AppLog.throwUnexpected();
            return null;
        }
        return Unit.INSTANCE;
    }

    private Object onActivityType(ActivityType activityType) {
        MapCameraFragment mapFragment = this.screen;
        // With expanded fields the change runs through animateFieldToggle on the stats layout,
        // which is handed an ActivityTypeUpdate for the new type; collapsed fields are updated at
        // once by applyFieldTypes.
        if (!mapFragment.fieldsCollapsed) {
            View statsLayout = mapFragment.statsFrameLayout;
            if (statsLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("statsLayout");
                throw null;
            }
            mapFragment.animateFieldToggle(statsLayout, new ActivityTypeUpdate(mapFragment, activityType));
        } else {
            mapFragment.applyFieldTypes(activityType);
        }
        return Unit.INSTANCE;
    }

    private Object onGpsStatus(Event event) {
        View view;
        // areEqual tolerates null, so only content that is TRUE and not yet handled enables the
        // button and reveals the quality text; FALSE or already handled events change nothing, and
        // nothing here disables the views again.
        if (Intrinsics.areEqual(event.getContentIfNotHandled(), Boolean.TRUE)) {
            MapCameraFragment mapFragment = this.screen;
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
            // 0 is View.VISIBLE.
            view.setVisibility(0);
        }
        return Unit.INSTANCE;
    }

    private Object onAccuracy(AccuracyBucket accuracyBucket) {
        // This initial icon never survives: results 1 to 5 pick none, poor, moderate, good and
        // great, and any other result returns before the icon is set.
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
            // The icon goes in the end slot, after the text in reading direction; the zeros clear
            // the start, top and bottom drawables.
            appCompatTextView2.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, i, 0);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("textViewGpsQuality");
        throw null;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return onLocationState((LocationStatus) obj);
            case 1:
                return onActivityType((ActivityType) obj);
            case 2:
                return onGpsStatus((Event) obj);
            default:
                return onAccuracy((AccuracyBucket) obj);
        }
    }
}

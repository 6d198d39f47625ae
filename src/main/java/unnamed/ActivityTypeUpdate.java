package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Applies a new sport's fields to the record map once its field panel has collapsed
 * (MapCallback variant 1).
 */
public final class ActivityTypeUpdate extends AnimatorListenerAdapter {
    public final MapCameraFragment fragment;
    public final ActivityType activityType;

    public ActivityTypeUpdate(MapCameraFragment fragment, ActivityType activityType) {
        this.fragment = fragment;
        this.activityType = activityType;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        fragment.applyFieldTypes(activityType);
    }
}

package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * A new sport on the record map (MapCallback variant 1): once its fields sheet has folded, the
 * sheet unfolds again, and then the sport's fields are applied.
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
        if (fragment.fieldsCollapsed) {
            fragment.animateFieldToggle(fragment.statsFrameLayout, this);
        } else {
            fragment.applyFieldTypes(activityType);
        }
    }
}

package unnamed;

import android.app.Activity;

/** Target of ClickHandler kind 7 (close), which no present code creates: holds the activity to finish. */
public final class ActivityHolder {
    public final Activity activity;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }
}

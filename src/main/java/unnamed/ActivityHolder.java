package unnamed;

import android.app.Activity;

/** Target of ClickHandler kind 7 (close), which no present code creates: holds the activity to finish. */
public interface ActivityHolder {
    Activity getActivity();
}

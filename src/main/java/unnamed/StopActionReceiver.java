package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;

import quanovex.biz.gpstrack.wear.middle.controls.field.TrackingField;

/**
 * Broadcast receivers merged into one class. kind 3: MoreFragment hears that the wear manager
 * stopped (local broadcast "com.sylevel.gpstrack.wear.manager.stop") and unchecks its entry;
 * kind 4: a CLOCK TrackingField shows the new time at each ACTION_TIME_TICK.
 */
public final class StopActionReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object target;

    public StopActionReceiver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (kind == 3) {
            ((MoreFragment) target).setWearManagerEnabled(false);
        } else {
            TrackingField field = (TrackingField) target;
            field.setDataText(DateUtils.formatDateTime(field.getContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME));
        }
    }
}

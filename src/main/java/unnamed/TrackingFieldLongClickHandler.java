package unnamed;

import android.view.View;

import quanovex.biz.gpstrack.wear.middle.controls.field.TrackingField;

/**
 * Passes a long press on the field to its OnTrackingFieldLongClickListener. The press counts as
 * handled only when a listener is set.
 */
public final class TrackingFieldLongClickHandler implements View.OnLongClickListener {
    public final TrackingField field;

    public TrackingFieldLongClickHandler(TrackingField field) {
        this.field = field;
    }

    @Override
    public boolean onLongClick(View view) {
        OnTrackingFieldLongClickListener listener = field.onTrackingFieldLongClickListener;
        if (listener == null) {
            return false;
        }
        listener.onTrackingFieldLongClick(field);
        return true;
    }
}

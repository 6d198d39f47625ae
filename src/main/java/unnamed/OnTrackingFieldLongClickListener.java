package unnamed;

import quanovex.biz.gpstrack.wear.middle.controls.field.TrackingField;

/**
 * Told when a long-clickable TrackingField is long-pressed (e.g. to choose what the field shows).
 */
public interface OnTrackingFieldLongClickListener {
    void onTrackingFieldLongClick(TrackingField field);
}

package unnamed;

import quanovex.biz.gpstrack.wear.middle.controls.field.TrackingField;

/**
 * Told when a clickable TrackingField is tapped.
 */
public interface OnTrackingFieldClickListener {
    void onTrackingFieldClick(TrackingField field);
}

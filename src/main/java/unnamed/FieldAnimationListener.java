package unnamed;

import android.view.animation.Animation;

import quanovex.biz.gpstrack.wear.middle.controls.field.TrackingField;

/**
 * Ends the swap of a tapped field with the primary field on the record map (the tap is handled
 * in ClickHandler kind 18): when the shrink animation ends the two fields exchange their types,
 * show their values and the new layout is stored.
 * kind is the merged lambda's number (3).
 */
public final class FieldAnimationListener implements Animation.AnimationListener {
    public final TrackingField primaryField;
    public final MapCameraFragment fragment;
    public final TrackingField clickedField;
    public final int kind;

    public FieldAnimationListener(TrackingField primaryField, MapCameraFragment fragment, TrackingField clickedField, int kind) {
        this.primaryField = primaryField;
        this.fragment = fragment;
        this.clickedField = clickedField;
        this.kind = kind;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        FieldType primaryType = primaryField.getType();
        primaryField.setType(clickedField.getType());
        clickedField.setType(primaryType);
        fragment.updateFieldsOfType(primaryField.getType(), fragment.getFieldValue(primaryField.getType()));
        fragment.updateFieldsOfType(clickedField.getType(), fragment.getFieldValue(clickedField.getType()));
        fragment.bindField(primaryField);
        fragment.bindField(clickedField);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}

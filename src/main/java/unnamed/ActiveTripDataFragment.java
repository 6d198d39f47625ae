/*
 * Fragment that shows five tracking fields and hides a divider and the first field row when the
 * activity type offers fewer than five display fields. When the view is created, it looks up the
 * views and starts watching the view model's activity type, which re-applies that visibility on
 * each change. Each field then gets its stored type, falling back to the activity type's defaults,
 * and is registered for long clicks and in trackingFields. bindField writes a field's type id back
 * to the default SharedPreferences, under a key made from the lowercased activity type name and a
 * per-field suffix.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.sylevel.vmfit.R;

import java.util.Locale;

import androidx.preference.PreferenceManager;

import kotlin.jvm.internal.Intrinsics;

import quanovex.biz.gpstrack.wear.middle.controls.field.TrackingField;

public final class ActiveTripDataFragment extends TrackingFieldFragment {
    /**
     * Set in onViewCreated; updateDividerVisibility throws if it runs before this is assigned.
     */
    public View dividerView;
    public View firstFieldRow;

    public ActiveTripDataFragment() {
        super(R.layout.fragment_active_trip_data);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Throws NullPointerException on a null view before any setup runs.
        view.getClass();
        super.onViewCreated(view, savedInstanceState);
        // Both views must be assigned before updateDividerVisibility below, which throws on an
        // unassigned one.
        dividerView = view.findViewById(R.id.divider1);
        firstFieldRow = view.findViewById(R.id.layoutFieldRow1);
        // Bound to the view lifecycle owner, so updates stop once the view is destroyed.
        getViewModel().activityTypeData.observe(getViewLifecycleOwner(), new ObserverWrapper2(new TaggedCallback(17, this), 4));
        // Applies the visibility for the current type right away instead of waiting for the next
        // change.
        updateDividerVisibility(getViewModel().getActivityType());
        View findViewById = view.findViewById(R.id.field1);
        findViewById.getClass();
        // Throws ClassCastException if the layout's field1 is not a TrackingField.
        TrackingField trackingField = (TrackingField) findViewById;
        Context context = requireContext();
        ActivityType activityType = getViewModel().getActivityType();
        // The fallback takes index 0 of the default set, and the later fields take indexes 1 to 4,
        // so that set needs at least five entries or the lookup throws
        // ArrayIndexOutOfBoundsException.
        trackingField.setType(MiscUtils.loadFieldPref(context, MiscUtils.getFieldKey(activityType, "data_fragment_field_first"), activityType.getDefaultDisplayFieldSet()[0]));
        // Long clicks on the field are reported to this fragment.
        trackingField.setOnTrackingFieldLongClickListener(this);
        // Fields are added in layout order, field1 to field5.
        this.trackingFields.add(trackingField);
        View findViewById2 = view.findViewById(R.id.field2);
        findViewById2.getClass();
        TrackingField trackingField2 = (TrackingField) findViewById2;
        Context context2 = requireContext();
        ActivityType activityType2 = getViewModel().getActivityType();
        trackingField2.setType(MiscUtils.loadFieldPref(context2, MiscUtils.getFieldKey(activityType2, "data_fragment_field_second"), activityType2.getDefaultDisplayFieldSet()[1]));
        trackingField2.setOnTrackingFieldLongClickListener(this);
        this.trackingFields.add(trackingField2);
        View findViewById3 = view.findViewById(R.id.field3);
        findViewById3.getClass();
        TrackingField trackingField3 = (TrackingField) findViewById3;
        Context context3 = requireContext();
        ActivityType activityType3 = getViewModel().getActivityType();
        trackingField3.setType(MiscUtils.loadFieldPref(context3, MiscUtils.getFieldKey(activityType3, "data_fragment_field_third"), activityType3.getDefaultDisplayFieldSet()[2]));
        trackingField3.setOnTrackingFieldLongClickListener(this);
        this.trackingFields.add(trackingField3);
        View findViewById4 = view.findViewById(R.id.field4);
        findViewById4.getClass();
        TrackingField trackingField4 = (TrackingField) findViewById4;
        Context context4 = requireContext();
        ActivityType activityType4 = getViewModel().getActivityType();
        trackingField4.setType(MiscUtils.loadFieldPref(context4, MiscUtils.getFieldKey(activityType4, "data_fragment_field_forth"), activityType4.getDefaultDisplayFieldSet()[3]));
        trackingField4.setOnTrackingFieldLongClickListener(this);
        this.trackingFields.add(trackingField4);
        View findViewById5 = view.findViewById(R.id.field5);
        findViewById5.getClass();
        TrackingField trackingField5 = (TrackingField) findViewById5;
        Context context5 = requireContext();
        ActivityType activityType5 = getViewModel().getActivityType();
        trackingField5.setType(MiscUtils.loadFieldPref(context5, MiscUtils.getFieldKey(activityType5, "data_fragment_field_fifth"), activityType5.getDefaultDisplayFieldSet()[4]));
        trackingField5.setOnTrackingFieldLongClickListener(this);
        this.trackingFields.add(trackingField5);
        // Runs last, once all five fields are typed and registered.
        observeViewModelData();
    }

    // Stores the field's chosen type under a key specific to the current activity type.
    @Override
    public final void bindField(TrackingField field) {
        // An id matching none of the five fields stores nothing.
        int id = field.getId();
        if (id == R.id.field1) {
            Context context = requireContext();
            ActivityType activityType = getViewModel().getActivityType();
            FieldType type = field.getType();
            // For example, an activity type named RUN gives the key
            // run_{data_fragment_field_first}; Locale.ROOT keeps the lowercasing the same on every
            // device locale.
            String key = activityType.name().toLowerCase(Locale.ROOT).concat("_{data_fragment_field_first}");
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putInt(key, type.getId());
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            editor.apply();
            return;
        }
        if (id == R.id.field2) {
            Context context = requireContext();
            ActivityType activityType = getViewModel().getActivityType();
            FieldType type = field.getType();
            String key = activityType.name().toLowerCase(Locale.ROOT).concat("_{data_fragment_field_second}");
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putInt(key, type.getId());
            editor.apply();
            return;
        }
        if (id == R.id.field3) {
            Context context = requireContext();
            ActivityType activityType = getViewModel().getActivityType();
            FieldType type = field.getType();
            String key = activityType.name().toLowerCase(Locale.ROOT).concat("_{data_fragment_field_third}");
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putInt(key, type.getId());
            editor.apply();
            return;
        }
        if (id == R.id.field4) {
            Context context = requireContext();
            ActivityType activityType = getViewModel().getActivityType();
            FieldType type = field.getType();
            String key = activityType.name().toLowerCase(Locale.ROOT).concat("_{data_fragment_field_forth}");
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putInt(key, type.getId());
            editor.apply();
            return;
        }
        if (id == R.id.field5) {
            Context context = requireContext();
            ActivityType activityType = getViewModel().getActivityType();
            FieldType type = field.getType();
            String key = activityType.name().toLowerCase(Locale.ROOT).concat("_{data_fragment_field_fifth}");
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putInt(key, type.getId());
            editor.apply();
        }
    }

    /**
     * A type with four supported fields hides both views; one with five or more shows them.
     */
    public final void updateDividerVisibility(ActivityType type) {
        boolean shouldShow = type.getSupportedDisplayFields().length >= 5;
        View view = dividerView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("divider1");
            throw null;
        }
        // 0 is View.VISIBLE and 8 is View.GONE, so hidden views take no layout space.
        view.setVisibility(shouldShow ? 0 : 8);
        View view2 = firstFieldRow;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firstFieldRow");
            throw null;
        }
        view2.setVisibility(shouldShow ? 0 : 8);
    }
}

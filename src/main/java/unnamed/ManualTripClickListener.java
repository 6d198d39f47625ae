/*
 * Handles one click on the manual activity screen, picking the action from the kind fixed at
 * construction. Every picker and dialog writes its result back through EditTripViewModel setters,
 * and that model is the only state the branches share. Date and time are kept as epoch
 * milliseconds in the device time zone, distance in metres and speeds in km/h, while the dialogs
 * work in the user's units. Saving hides the keyboard and starts a coroutine on the IO dispatcher
 * in the view model's scope, so the work belongs to the view model rather than to the view.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelKt;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimeFormat;
import com.sylevel.vmfit.R;

import java.util.Calendar;
import java.util.TimeZone;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Clicks of the manual activity screen (TripDetailFragment), by kind: 0 the discard button and
 * 1 the toolbar's back arrow (both ask before dropping changes), 2 the sport (opens the sport
 * picker), 3 the start date, 4 the duration, 5 the start time, 6 the distance, 7 the average and
 * 8 the top speed (each opens its picker or input dialog), 9 save.
 */
public final class ManualTripClickListener implements View.OnClickListener {
    public final TripDetailFragment fragment;
    public final int kind;

    public ManualTripClickListener(TripDetailFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        TripDetailFragment fragment = this.fragment;
        // The confirm lambdas below capture this model and read its fields again when the user
        // confirms, so they see any change made while the picker was open.
        EditTripViewModel model = fragment.viewModel;
        switch (this.kind) {
            case 0:
            case 1:
                fragment.confirmDiscard();
                return;
            case 2: {
                SportPickerFragment picker = new SportPickerFragment();
                Bundle bundle = new Bundle();
                // The picked sport comes back through RefreshViewModel.retryEvents under this key.
                bundle.putString("extra_delegate_key", fragment.getDelegateKey());
                bundle.putString("extra_title", fragment.getString(R.string.sport_picker_title));
                bundle.putBoolean("extra_config", false);
                bundle.putBoolean("extra_launched_for_tracking", false);
                picker.setArguments(bundle);
                // The picker is not shown here: it is handed to the refresh view model, wrapped
                // with code 14.
                fragment.getRefreshViewModel().setLocation(new Location2(picker, 14));
                return;
            }
            case 3: {
                // The date picker works in UTC midnights; the day picked is kept at the local time
                // of day already chosen.
                Calendar local = Calendar.getInstance();
                local.setTimeInMillis(model.date);
                // clear() zeroes every field, so the selection is exactly UTC midnight of the
                // local day; e.g. local 3 May 22:00 in UTC−5 is 4 May 03:00 UTC, but the selection
                // becomes 3 May 00:00 UTC and the picker shows 3 May.
                Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                utc.clear();
                utc.set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH));
                MaterialDatePicker<Long> picker = MaterialDatePicker.Builder.datePicker().setSelection(utc.getTimeInMillis()).build();
                picker.addOnPositiveButtonClickListener(selection -> {
                    Calendar picked = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                    picked.setTimeInMillis(selection);
                    Calendar date = Calendar.getInstance();
                    date.setTimeInMillis(model.date);
                    // Only year, month and day are replaced; hour, minute and second stay from
                    // model.date, so picking a date keeps the time of day.
                    date.set(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH));
                    model.setDate(date.getTimeInMillis());
                });
                picker.show(fragment.getChildFragmentManager(), "manual_activity_date");
                return;
            }
            case 4: {
                // The callback adds hours, minutes and seconds into total seconds; the long
                // constants make the sum a long.
                DurationPickerDialog dialog = new DurationPickerDialog(fragment.requireContext(),
                        (hours, minutes, seconds) -> model.setDuration(hours * 3600L + minutes * 60L + seconds));
                long duration = model.duration;
                // Hours are capped at 23; e.g. 90061 s (25 h 1 min 1 s) shows as 23:01:01, and
                // confirming without changes stores 82861 s.
                dialog.hourPicker.setValue((int) Math.min(23L, duration / 3600L));
                dialog.minutePicker.setValue((int) (duration % 3600L / 60L));
                dialog.secondPicker.setValue((int) (duration % 60L));
                dialog.show();
                return;
            }
            case 5: {
                Calendar time = Calendar.getInstance();
                time.setTimeInMillis(model.time);
                Context context = fragment.requireContext();
                // The clock follows the device's 12/24-hour setting and starts on the hour and
                // minute of model.time.
                MaterialTimePicker picker = new MaterialTimePicker.Builder()
                        .setTimeFormat(DateFormat.is24HourFormat(context) ? TimeFormat.CLOCK_24H : TimeFormat.CLOCK_12H)
                        .setHour(time.get(Calendar.HOUR_OF_DAY))
                        .setMinute(time.get(Calendar.MINUTE))
                        .build();
                picker.addOnPositiveButtonClickListener(v -> {
                    Calendar picked = Calendar.getInstance();
                    picked.setTimeInMillis(model.time);
                    // Only hour and minute come from the picker; seconds and milliseconds are
                    // zeroed, and the date stays as model.time holds it when OK is pressed.
                    picked.set(Calendar.HOUR_OF_DAY, picker.getHour());
                    picked.set(Calendar.MINUTE, picker.getMinute());
                    picked.set(Calendar.SECOND, 0);
                    picked.set(Calendar.MILLISECOND, 0);
                    model.setTime(picked.getTimeInMillis());
                });
                picker.show(fragment.getChildFragmentManager(), "manual_activity_time");
                return;
            }
            case 6:
            case 7:
            case 8:
                // Distance and both speeds share one numeric dialog, told apart by kind.
                askNumber(fragment, model, this.kind);
                return;
            default:
                // The default branch covers kind 9 and also any kind not listed above.
                InputMethodHelper.hideKeyboard(fragment.requireActivity());
                BuildersKt.launch(ViewModelKt.getViewModelScope(model), Dispatchers.getIO(), CoroutineStart.DEFAULT, new TrackingCoroutine(model, null, 1));
                return;
        }
    }

    /**
     * Asks for the distance (kind 6, km or mi) or a speed (7 average, 8 top; km/h or mph) in the
     * unit system and keeps it in metres or km/h.
     */
    private static void askNumber(TripDetailFragment fragment, EditTripViewModel model, int kind) {
        Context context = fragment.requireContext();
        UnitSystem units = model.preferences.getMeasurementUnits();
        boolean metric = units == UnitSystem.METRIC;
        EditText input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // The current value in the shown unit: distance as metres / 1000, speeds as stored, then
        // divided by 1.609344 for imperial; e.g. 5000 m shows as 5 km or about 3.107 mi.
        float current = kind == 6 ? model.distance / 1000.0f : (kind == 7 ? model.avgSpeed : model.maxSpeed);
        if (!metric) {
            current = current / 1.609344f;
        }
        // A value of zero or below leaves the field empty instead of showing 0.
        if (current > 0.0f) {
            input.setText(Formatter.decimalFormat.format(current));
        }
        // The title ends with the unit in brackets, taken from the distance or the speed indicator
        // of the unit system.
        int unitLabel = kind == 6 ? units.getDistanceIndicator().labelRes : units.getSpeedIndicator().labelRes;
        int title = kind == 6 ? R.string.fragment_manual_activity_distance : (kind == 7 ? R.string.fragment_manual_activity_avg_speed : R.string.fragment_manual_activity_max_speed);
        new AlertDialog.Builder(context)
                .setTitle(fragment.getString(title) + " (" + fragment.getString(unitLabel) + ")")
                .setView(input)
                .setPositiveButton(R.string.OK, (dialog, which) -> {
                    // 1 mi = 1.609344 km, so miles and mph scale by the same factor.
                    float value = FieldTextWatcher.number(input.getText().toString(), 0.0f);
                    if (!metric) {
                        value = value * 1.609344f;
                    }
                    if (kind == 6) {
                        // Kilometres back to metres; e.g. 3.107 mi × 1.609344 ≈ 5.0 km, stored as
                        // about 5000 m.
                        model.setDistance(value * 1000.0f);
                    } else if (kind == 7) {
                        model.setAvgSpeed(value);
                    } else {
                        model.setMaxSpeed(value);
                    }
                })
                .setNegativeButton(R.string.action_cancel, null)
                .show();
    }
}

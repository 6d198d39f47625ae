package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.NumberPicker;

import com.sylevel.vmfit.R;

/**
 * Dialog for picking a duration in hours, minutes and seconds.
 */
public final class DurationPickerDialog extends Dialog {
    public final NumberPicker hourPicker;
    public final NumberPicker minutePicker;
    public final NumberPicker secondPicker;

    /**
     * Constructor.
     *
     * @param context
     *         Context.
     * @param listener
     *         Listens to OK event.
     */
    public DurationPickerDialog(Context context, final DurationListener listener) {
        super(context);
        setContentView(R.layout.layout_duration_picker);

        hourPicker = findViewById(R.id.numberPickerHour);
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);

        minutePicker = findViewById(R.id.numberPickerMinute);
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);

        secondPicker = findViewById(R.id.numberPickerSecond);
        secondPicker.setMinValue(0);
        secondPicker.setMaxValue(59);

        Button ok = findViewById(R.id.buttonOk);
        // OK hands the picked hours, minutes and seconds to the listener and closes the dialog.
        ok.setOnClickListener(v -> {
            listener.onDurationPicked(hourPicker.getValue(), minutePicker.getValue(), secondPicker.getValue());
            dismiss();
        });
    }
}

package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Spinner adapter of LabeledValues (the laps tab's lap distances); each row shows the value's
 * label (LabeledValue.toString), e.g. "1 km".
 */
public final class LabeledValueAdapter extends ArrayAdapter<LabeledValue> {
    public LabeledValueAdapter(Context context, int resource) {
        super(context, resource);
    }
}

/*
 * Dialog preference that keeps a chosen time in a calendar and shows it as its summary in the
 * device's 12 or 24 hour format. The stored value is a long of epoch milliseconds. The initial
 * value comes from persistence first, then from an HH:mm default, then from the current time.
 */
package quanovex.biz.vmsoftlib.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.format.DateFormat;
import android.util.AttributeSet;

import androidx.preference.DialogPreference;

import com.sylevel.vmfit.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class TimePreference extends DialogPreference {

    public final GregorianCalendar calendar = new GregorianCalendar();

    public TimePreference(final Context context, final AttributeSet attrs) {
        super(context, attrs, R.attr.preferenceStyle, 0);
        setPositiveButtonText(context.getString(R.string.OK));
        setNegativeButtonText(context.getString(R.string.cancel));
    }

    @Override
    public final CharSequence getSummary() {
        // Formats the full timestamp but shows only its time of day.
        return DateFormat.getTimeFormat(getContext()).format(new Date(this.calendar.getTimeInMillis()));
    }

    @Override
    public final Object onGetDefaultValue(final TypedArray a, final int index) {
        // Returns the raw XML default string; onSetInitialValue does the parsing.
        return a.getString(index);
    }

    @Override
    public final void onSetInitialValue(final Object defaultValue) {
        final GregorianCalendar calendar = this.calendar;
        if (defaultValue == null) {
            // With no default, a missing persisted value falls back to the current time.
            calendar.setTimeInMillis(getPersistedLong(System.currentTimeMillis()));
            return;
        }
        try {
            // A default of 07:30 parses to 07:30 on the epoch's first day in the default time
            // zone, and that value is used only when nothing has been persisted; an unparseable
            // default falls back to the current time.
            calendar.setTimeInMillis(getPersistedLong(new SimpleDateFormat("HH:mm", Locale.getDefault()).parse((String) defaultValue).getTime()));
        } catch (ParseException e) {
            calendar.setTimeInMillis(getPersistedLong(System.currentTimeMillis()));
        }
    }
}

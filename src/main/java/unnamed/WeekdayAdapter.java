/*
 * Supplies one weekday header cell per day of the week, starting from a chosen first day. getItem
 * and getView both turn a position into a Calendar day number by adding firstDayOfWeek and
 * wrapping past daysInWeek. getView then sets the one shared UTC calendar to that day to read its
 * names.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sylevel.vmfit.R;

import java.util.Calendar;
import java.util.Locale;

public final class WeekdayAdapter extends BaseAdapter {

    public final Calendar calendar = utcCalendar();
    /**
     * The calendar's largest day-of-week number, used both as the cell count and as the wrap
     * point.
     */
    public final int daysInWeek = calendar.getMaximum(Calendar.DAY_OF_WEEK);
    public final int firstDayOfWeek;

    public WeekdayAdapter() {
        this.firstDayOfWeek = this.calendar.getFirstDayOfWeek();
    }

    @Override
    public final int getCount() {
        return this.daysInWeek;
    }

    @Override
    public final Object getItem(int position) {
        if (position >= this.daysInWeek) {
            return null;
        }
        int weekday = position + this.firstDayOfWeek;
        // With Monday (2) first, position 6 gives 8, which wraps to 1, Sunday; positions at or
        // past the count give null.
        return weekday > this.daysInWeek ? weekday - this.daysInWeek : weekday;
    }

    @Override
    public final long getItemId(int position) {
        return 0L;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewgroup) {
        TextView label = (TextView) view;
        if (view == null) {
            label = (TextView) LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.mtrl_calendar_day_of_week, viewgroup, false);
        }
        int weekday = position + this.firstDayOfWeek;
        int dayOfWeek = weekday > this.daysInWeek ? weekday - this.daysInWeek : weekday;
        Object[] args = new Object[1];
        Calendar calendar = this.calendar;
        calendar.set(Calendar.DAY_OF_WEEK, dayOfWeek);
        // The cell text is the narrow day name in the view's locale, while the content description
        // fills the header string with the long name in the default locale.
        label.setText(calendar.getDisplayName(7, 4, label.getResources().getConfiguration().locale));
        String header = viewgroup.getContext().getString(R.string.mtrl_picker_day_of_week_column_header);
        args[0] = calendar.getDisplayName(7, 2, Locale.getDefault());
        label.setContentDescription(String.format(header, args));
        return label;
    }

    /** A cleared calendar in UTC (the date picker's UTC calendar of no date). */
    private static Calendar utcCalendar() {
        Calendar utc = Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
        utc.clear();
        return utc;
    }

    public WeekdayAdapter(int firstDayOfWeek) {
        // Field initializers still run first, so calendar and daysInWeek are set up as in the
        // no-arg constructor; only the first day comes from the caller.
        this.firstDayOfWeek = firstDayOfWeek;
    }

}

package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylevel.vmfit.R;

/**
 * Row of the routes list (TripImportAdapter viewType 1, layout item_trip): icon, title, date,
 * duration, distance, elevation and two extra values the routes list leaves hidden.
 */
public final class TripActivityHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView title;
    public final TextView date;
    public final TextView duration;
    public final TextView distance;
    public final TextView elevation;
    public final View extraA;
    public final View extraB;

    public TripActivityHolder(View view) {
        super(view);
        this.icon = view.findViewById(R.id.imageViewSport);
        this.title = view.findViewById(R.id.textViewTitle);
        this.date = view.findViewById(R.id.textViewDate);
        this.duration = view.findViewById(R.id.textViewDuration);
        this.distance = view.findViewById(R.id.textViewDistance);
        this.elevation = view.findViewById(R.id.textViewElevation);
        this.extraA = view.findViewById(R.id.textViewCalories);
        this.extraB = view.findViewById(R.id.textViewSpeed);
    }
}

/*
 * A RecyclerView adapter that renders one of two row sets, chosen by the mode passed to the
 * constructor: import results in mode 0, or stored trip activities in any other mode. In import
 * mode, getItemViewType picks an error row or a trip row for each item, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills it from ImportTripResultData and wires
 * click listeners back to this adapter. Callers fill items directly and then call refresh. Dates,
 * distances, durations and elevations are formatted through Formatter with the shared UnitSystem.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sylevel.vmfit.R;

import java.util.ArrayList;
import java.util.Objects;

import quanovex.biz.gpstrack.db.types.TripRecord;
import quanovex.biz.gpstrack.trip.history.import_.data.ImportTripResultData;

public final class TripImportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Object payload;
    public final int viewType; // 0 = trip import, 1 = activities
    public final Context context;
    public final UnitSystem units;
    public final LayoutInflater inflater;
    /**
     * A raw list whose element type depends on the mode: ImportTripResultData in import mode,
     * TripActivityItem otherwise. A null element throws NullPointerException when its row is typed
     * or bound.
     */
    public final ArrayList items;

    public TripImportAdapter(Context context, UnitSystem units, int viewType) {
        this.viewType = viewType;
        if (units == null) {
            throw new NullPointerException();
        }
        // Both branches set identical fields; only viewType tells the modes apart.
        if (viewType == 0) {
            this.context = context;
            this.units = units;
            this.inflater = LayoutInflater.from(context);
            this.items = new ArrayList();
        } else {
            this.context = context;
            this.units = units;
            this.inflater = LayoutInflater.from(context);
            this.items = new ArrayList();
        }
    }

    @Override
    public final int getItemCount() {
        if (viewType == 0) {
            return items.size();
        } else {
            return items.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Outside import mode every row gets the base class's default type, and onCreateViewHolder
        // ignores it there.
        if (viewType != 0) {
            return super.getItemViewType(position);
        }
        Object item = items.get(position);
        if (item == null) throw new NullPointerException();
        // Type 0 means the import produced a message, which gives an error row; ImportMessage.None
        // maps to 1, a trip row. For example, an item whose result is None gets 1, so
        // onCreateViewHolder inflates item_trip_import and returns an ImportTripHolder.
        return ((ImportTripResultData) item).result != ImportMessage.None ? 0 : 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType2) {
        if (viewType == 0) {
            // Any row type other than 0 falls through to the trip layout, which matches the two
            // values getItemViewType returns.
            if (viewType2 == 0) {
                View view = Objects.requireNonNull(inflater.inflate(R.layout.item_trip_import_error, parent, false));
                return new ImportErrorHolder(view);
            } else {
                View view = Objects.requireNonNull(inflater.inflate(R.layout.item_trip_import, parent, false));
                return new ImportTripHolder(this, view);
            }
        } else {
            View view = Objects.requireNonNull(inflater.inflate(R.layout.item_trip, parent, false));
            return new TripActivityHolder(view);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (viewType == 0) {
            Object item = items.get(position);
            if (item == null) throw new NullPointerException();
            ImportTripResultData data = (ImportTripResultData) item;
            String fileName = data.fileName;
            // The holder's class, not the item, decides which branch binds, so an item's view type
            // and its holder have to agree.
            if (holder instanceof ImportTripHolder) {
                TripRecord trip = data.trip;
                // Returns without binding when the result carries no trip, so the holder keeps
                // whatever it showed before.
                if (trip == null) return;
                // INVISIBLE rather than GONE keeps both icons' space, so the row does not shift
                // when the saved state flips.
                if (data.saved) {
                    ImportTripHolder importHolder = (ImportTripHolder) holder;
                    importHolder.successIcon.setVisibility(View.VISIBLE);
                    importHolder.pendingIcon.setVisibility(View.INVISIBLE);
                } else {
                    ImportTripHolder importHolder = (ImportTripHolder) holder;
                    importHolder.successIcon.setVisibility(View.INVISIBLE);
                    importHolder.pendingIcon.setVisibility(View.VISIBLE);
                }
                ImportTripHolder importHolder = (ImportTripHolder) holder;
                TextView sportName = importHolder.sportNameView;
                ImageView sportIcon = importHolder.sportIcon;
                // The bound position is kept on the holder and is also captured by the container's
                // click listener created next.
                importHolder.positionHolder.position = position;
                importHolder.title.setText(trip.getName());

                importHolder.container.setOnClickListener(new ImportItemClickListener(this, position, data));

                // Known sports show their own icon, background tint and name. UNKNOWN falls back
                // to a question-mark icon tinted with the running colour and a generic
                // activity-type label.
                if (trip.sport != ActivityType.UNKNOWN) {
                    sportIcon.setImageResource(trip.sport.getImageResId());
                    // The tint goes on the icon's background drawable, which must exist; a view
                    // without a background throws NullPointerException.
                    Drawable bg = (Drawable) sportIcon.getBackground();
                    if (bg == null) throw new NullPointerException();
                    Resources res = context.getResources();
                    DrawableCompat.setTint(bg, res.getColor(trip.sport.getShapeColorRes(), null));
                    sportName.setText(trip.sport.getSportNameResId());
                } else {
                    sportIcon.setImageResource(R.drawable.ic_question_mark_40dp);
                    Drawable bg = (Drawable) sportIcon.getBackground();
                    if (bg == null) throw new NullPointerException();
                    Resources res = context.getResources();
                    DrawableCompat.setTint(bg, res.getColor(R.color.sport_color_running, null));
                    sportName.setText(R.string.fragment_trip_import_result_activity_type);
                }

                importHolder.fileNameView.setText(fileName);
                TextView dateView = importHolder.dateView;
                String timeRange = Formatter.formatTimeRange(context,
                        trip.getStartDateTimeMillis(),
                        trip.getEndDateTimeMillis(), false);
                dateView.setText(timeRange);

                final float DISTANCE_MIN = 0.0f;
                // Each stat is hidden unless its value is above zero, but its text is still set,
                // so the text is current if the view is shown again. For example, 0 m of distance
                // gives GONE while 1250 m gives VISIBLE.
                importHolder.distanceView.setVisibility(trip.getDistanceMeters() > DISTANCE_MIN ? View.VISIBLE : View.GONE);
                String distanceVal = Formatter.formatDistance(trip.getDistanceMeters(), units);
                String distanceUnit = context.getString(units.getDistanceIndicator().labelResId);
                importHolder.distanceText.setText(distanceVal + " " + distanceUnit);

                final long DURATION_MIN = 0L;
                importHolder.durationView.setVisibility(trip.getDurationSeconds() > DURATION_MIN ? View.VISIBLE : View.GONE);
                importHolder.durationText.setText(Formatter.formatDuration(trip.getDurationSeconds()));

                final float ELEVATION_MIN = 0.0f;
                importHolder.elevationView.setVisibility(trip.getElevationGainMeters() > ELEVATION_MIN ? View.VISIBLE : View.GONE);
                String elevationVal = Formatter.formatElevation(units, trip.getElevationGainMeters(), false);
                String elevationUnit = context.getString(units.getHeightIndicator().labelResId);
                // Elevation gain gets a leading plus sign and a trailing space and unit label, so
                // a formatted value of 120 is shown as "+120", then a space, then the height unit
                // label.
                importHolder.elevationText.setText("+" + elevationVal + " " + elevationUnit);

                // Both action buttons share one listener class. Its first argument, 0 or 1, tells
                // it which action was pressed, and the holder and item are passed along with it.
                importHolder.firstAction.setOnClickListener(new ActionClickListener2(0, this, holder, (ImportTripResultData) data));
                importHolder.secondAction.setOnClickListener(new ActionClickListener2(1, this, holder, (ImportTripResultData) data));
            } else {
                // A holder that is neither an ImportTripHolder nor an ImportErrorHolder is left
                // unbound.
                if (!(holder instanceof ImportErrorHolder)) return;
                ImportErrorHolder errorHolder = (ImportErrorHolder) holder;
                errorHolder.title.setText(fileName);
                // The message text comes from the result's own resource id, so each ImportMessage
                // value that reaches an error row supplies its own string.
                int messageResId = data.result.getMessageResId();
                errorHolder.message.setText(messageResId);
                // Code 2 on the shared ItemClickListener marks the dismiss action; activity rows
                // use code 5 below.
                errorHolder.dismissButton.setOnClickListener(new ItemClickListener(this, 2, (ImportTripResultData) data));
            }
        } else {
            // The holder is cast without a check here, which holds because onCreateViewHolder
            // creates only TripActivityHolder in this mode.
            TripActivityHolder activityHolder = (TripActivityHolder) holder;
            Object item = items.get(position);
            if (item == null) throw new NullPointerException();
            TripActivityItem activity = (TripActivityItem) item;
            activityHolder.itemView.setOnClickListener(new ItemClickListener(this, 5, (TripActivityItem) activity));
            activityHolder.icon.setImageResource(R.drawable.ic_route_40dp);
            activityHolder.title.setText(activity.title);
            activityHolder.date.setText(Formatter.formatDate(context, activity.startMillis));
            activityHolder.duration.setText(Formatter.formatDuration(activity.durationSeconds));
            TextView distance = activityHolder.distance;
            String distanceVal = Formatter.formatDistance(activity.distanceMeters, units);
            String distanceUnit = context.getString(units.getDistanceIndicator().labelResId);
            Object[] distArgs = new Object[]{distanceVal, distanceUnit};
            // The placeholder string resource combines value and unit through two format
            // arguments, whereas the import row concatenates them with a space.
            String distText = context.getString(R.string.trip_history_activity_item_value_placeholder, distArgs);
            distance.setText(distText);
            TextView elevation = activityHolder.elevation;
            String elevationVal = Formatter.formatElevation(units, activity.elevationGainMeters, false);
            String elevationUnit = context.getString(units.getHeightIndicator().labelResId);
            Object[] elevArgs = new Object[]{elevationVal, elevationUnit};
            String elevText = context.getString(R.string.trip_history_activity_item_value_placeholder, elevArgs);
            elevation.setText(elevText);
            // The two extra views of item_trip are always hidden by this adapter.
            activityHolder.extraA.setVisibility(View.GONE);
            activityHolder.extraB.setVisibility(View.GONE);
        }
    }

    /** Redraws every row after items was replaced. */
    public final void refresh() {
        notifyDataSetChanged();
    }
}

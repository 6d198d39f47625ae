package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sylevel.vmfit.R;

import java.util.ArrayList;

import quanovex.biz.gpstrack.trip.model.repository.data.trip.path.TripLap;

/**
 * The laps list of the trip-details laps tab: a header row, then one row per lap with its number,
 * time, pace and a bar for its speed relative to the fastest lap. {@code showLapTime} picks the
 * time column: the lap's own time, or the time since the start at the end of the lap.
 */
public final class LapsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final UnitSystem unitSystem;
    public final ArrayList<LapItem> items = new ArrayList<>();
    /** Lap-row click holder; a click opens the lap details (see ClickHandler2). */
    public ResponseCallback lapClickListener;
    public boolean showLapTime = true;

    public LapsAdapter(Context context, UnitSystem unitSystem) {
        this.context = context;
        this.unitSystem = unitSystem;
    }

    /** Rebinds every row, e.g. after the time toggle changed. */
    public final void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return this.items.get(position).type.ordinal();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == LapType.HEADER.ordinal()) {
            return new HeaderViewHolder(inflater.inflate(R.layout.item_lap_header, parent, false));
        }
        return new LapItemViewHolder(this, inflater.inflate(R.layout.item_lap, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LapItem item = this.items.get(position);
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).timeLabel.setText(this.showLapTime ? R.string.label_lap_time : R.string.label_time);
            ((HeaderViewHolder) holder).paceLabel.setText(this.context.getString(R.string.label_lap_pace));
            return;
        }
        LapItemViewHolder lapHolder = (LapItemViewHolder) holder;
        lapHolder.boundPosition = position;
        TripLap lap = (TripLap) item.value;
        if (lap == null) {
            return;
        }
        lapHolder.numberText.setText(String.valueOf(lap.index));
        long seconds = lap.duration;
        if (!this.showLapTime) {
            // Time since the start: the moving time of this lap and every lap before it.
            seconds = 0L;
            for (int i = 0; i <= position; i++) {
                Object value = this.items.get(i).value;
                if (value instanceof TripLap) {
                    seconds += ((TripLap) value).duration;
                }
            }
        }
        lapHolder.timeText.setText(Formatter.formatDuration(seconds));
        lapHolder.paceText.setText(Formatter.formatPace(this.unitSystem, lap.pace) + " " + this.context.getString(R.string.label_min) + "/"
                + this.context.getString(this.unitSystem.getDistanceIndicator().labelResId));
        lapHolder.progressBar.setProgress(lap.progress);
        int tag = 0;
        if (lap.isFastest) {
            tag = R.string.label_fastest;
        } else if (lap.isSlowest) {
            tag = R.string.label_slowest;
        } else if (lap.isPartial) {
            tag = R.string.label_partial;
        }
        if (tag != 0) {
            lapHolder.tagText.setText(tag);
            lapHolder.tagText.setVisibility(View.VISIBLE);
        } else {
            lapHolder.tagText.setVisibility(View.GONE);
        }
    }

    /** The column titles row. */
    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final android.widget.TextView timeLabel;
        public final android.widget.TextView paceLabel;

        public HeaderViewHolder(View view) {
            super(view);
            this.timeLabel = view.findViewById(R.id.textViewLapTimeLabel);
            this.paceLabel = view.findViewById(R.id.textViewLapPaceLabel);
        }
    }
}

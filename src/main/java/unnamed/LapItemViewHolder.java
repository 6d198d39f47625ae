package unnamed;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylevel.vmfit.R;

/**
 * A lap row of the laps list. The whole row is clickable; the click goes to ClickHandler2, which
 * opens the lap details for the row at {@code boundPosition}.
 */
public final class LapItemViewHolder extends RecyclerView.ViewHolder {
    public final TextView numberText;
    public final TextView timeText;
    public final TextView paceText;
    public final TextView tagText;
    public final ProgressBar progressBar;
    /** The adapter position this row shows; -1 until it is bound. */
    public int boundPosition;

    public LapItemViewHolder(LapsAdapter adapter, View view) {
        super(view);
        this.numberText = view.findViewById(R.id.textViewLapNumber);
        this.timeText = view.findViewById(R.id.textViewLapTime);
        this.paceText = view.findViewById(R.id.textViewLapPace);
        this.tagText = view.findViewById(R.id.textViewLapTag);
        this.progressBar = view.findViewById(R.id.progressBarLapSpeed);
        this.boundPosition = -1;
        view.setOnClickListener(new ClickHandler2(this, adapter, 5));
    }
}

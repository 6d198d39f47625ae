/*
 * Looks up every view of one trip row once, in the constructor, so binding can fill the row
 * without repeated view searches. The adapter reference ties the row to its TripImportAdapter, and
 * the bound position is kept in a separate mutable box rather than a plain field. Fields come in
 * pairs of a layout container and its text view, so a whole metric block can be hidden while the
 * text holds the value.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylevel.vmfit.R;

/**
 * Row of a trip read from a GPX file (layout item_trip_import): editable name, sport, file, date,
 * distance/duration/elevation, saved or pending icon, and the discard (first) and import (second)
 * actions. positionHolder keeps the bound position.
 */
public final class ImportTripHolder extends RecyclerView.ViewHolder {
    public final TripImportAdapter adapter;
    /**
     * The reference is final but the box is mutable, so each bind can update the position while
     * any code keeping this box reads the current value.
     */
    public final IntHolder positionHolder = new IntHolder();
    public final View container;
    public final EditText title;
    /**
     * The same EditText as title; both names reach one view.
     */
    public final EditText nameInput;
    public final ImageView sportIcon;
    public final TextView sportNameView;
    public final TextView fileNameView;
    public final TextView dateView;
    public final View distanceView;
    public final TextView distanceText;
    public final View durationView;
    public final TextView durationText;
    public final View elevationView;
    public final TextView elevationText;
    public final View successIcon;
    public final View pendingIcon;
    public final View firstAction;
    public final View secondAction;

    public ImportTripHolder(TripImportAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // The sport layout only, not the whole row.
        this.container = view.findViewById(R.id.layoutSport);
        this.title = view.findViewById(R.id.editTextName);
        this.nameInput = this.title;
        this.sportIcon = view.findViewById(R.id.imageViewSport);
        this.sportNameView = view.findViewById(R.id.textViewSport);
        this.fileNameView = view.findViewById(R.id.textViewFileName);
        this.dateView = view.findViewById(R.id.textViewDate);
        this.distanceView = view.findViewById(R.id.layoutDistance);
        this.distanceText = view.findViewById(R.id.textViewDistance);
        this.durationView = view.findViewById(R.id.layoutDuration);
        this.durationText = view.findViewById(R.id.textViewDuration);
        this.elevationView = view.findViewById(R.id.layoutElevation);
        this.elevationText = view.findViewById(R.id.textViewElevation);
        // Saved and pending icons are separate views; setting one visible does not hide the other.
        this.successIcon = view.findViewById(R.id.imageViewSaved);
        this.pendingIcon = view.findViewById(R.id.imageViewPending);
        // The first action is the discard button and the second the import button.
        this.firstAction = view.findViewById(R.id.buttonDiscard);
        this.secondAction = view.findViewById(R.id.buttonImport);
    }

    /** The bound adapter position. */
    public static final class IntHolder {
        /**
         * Starts at 0 until a bind sets it.
         */
        public int position;
    }
}

/*
 * Holds the child views of one trip list row so binding code can fill them without repeated
 * lookups. The constructor finds each child by id, and each getClass call makes a missing id fail
 * with NullPointerException while the holder is built, not later during binding. Views cast to
 * TextView, ImageView or LinearLayout throw ClassCastException if the layout uses another type.
 * The whole row gets one debounced click listener built from this holder and the adapter.
 * boundPosition starts at -1 and is the only field that can change after construction.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylevel.vmfit.R;

public final class TripItemViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout tripItemLayout;
    public final ImageView iconImage;
    public final TextView nameText;
    public final TextView dateTimeText;
    /**
     * This field and the other divider and layout fields are kept as plain View with no cast, so
     * any view type in the layout works for them.
     */
    public final View dataLayout;
    public final TextView durationLabelText;
    public final TextView durationValueText;
    public final View secondDataDivider;
    public final View secondDataLayout;
    public final TextView secondDataText;
    public final TextView secondDataLabelText;
    public final View elevationDivider;
    public final View elevationLayout;
    public final TextView elevationText;
    /**
     * These four indicator images are cast to ImageView like the row icon.
     */
    public final ImageView smartTrackIndicator;
    public final ImageView uploadIndicator;
    public final ImageView linkIndicator;
    public final ImageView stravaIndicator;
    /**
     * Starts at -1 until a position is assigned.
     */
    public int boundPosition;

    public TripItemViewHolder(ActivitiesAdapter adapter, View view) {
        super(view);
        view.getClass();
        View nested = view.findViewById(R.id.layoutTripItem);
        // This getClass call, and each one that follows, only null-checks the result of the
        // preceding lookup.
        nested.getClass();
        this.tripItemLayout = (LinearLayout) nested;
        View nested2 = view.findViewById(R.id.imageViewItemIcon);
        nested2.getClass();
        this.iconImage = (ImageView) nested2;
        View nested3 = view.findViewById(R.id.textViewItemName);
        nested3.getClass();
        this.nameText = (TextView) nested3;
        View nested4 = view.findViewById(R.id.textViewItemDateTime);
        nested4.getClass();
        this.dateTimeText = (TextView) nested4;
        View nested5 = view.findViewById(R.id.layoutData);
        nested5.getClass();
        this.dataLayout = nested5;
        View nested6 = view.findViewById(R.id.textViewDurationLabel);
        nested6.getClass();
        this.durationLabelText = (TextView) nested6;
        View nested7 = view.findViewById(R.id.textViewDurationData);
        nested7.getClass();
        this.durationValueText = (TextView) nested7;
        View nested8 = view.findViewById(R.id.dividerDataSecond);
        nested8.getClass();
        this.secondDataDivider = nested8;
        View nested9 = view.findViewById(R.id.layoutDataSecond);
        nested9.getClass();
        this.secondDataLayout = nested9;
        View nested10 = view.findViewById(R.id.textViewDataSecond);
        nested10.getClass();
        this.secondDataText = (TextView) nested10;
        View nested11 = view.findViewById(R.id.textViewDataLabelSecond);
        nested11.getClass();
        this.secondDataLabelText = (TextView) nested11;
        View nested12 = view.findViewById(R.id.dividerElevation);
        nested12.getClass();
        this.elevationDivider = nested12;
        View nested13 = view.findViewById(R.id.layoutElevation);
        nested13.getClass();
        this.elevationLayout = nested13;
        View nested14 = view.findViewById(R.id.textViewElevationData);
        nested14.getClass();
        this.elevationText = (TextView) nested14;
        View nested15 = view.findViewById(R.id.imageViewSmartTrackIndicator);
        nested15.getClass();
        this.smartTrackIndicator = (ImageView) nested15;
        View nested16 = view.findViewById(R.id.imageViewUploadIndicator);
        nested16.getClass();
        this.uploadIndicator = (ImageView) nested16;
        View nested17 = view.findViewById(R.id.imageViewLinkIndicator);
        nested17.getClass();
        this.linkIndicator = (ImageView) nested17;
        View nested18 = view.findViewById(R.id.imageViewStravaIndicator);
        nested18.getClass();
        this.stravaIndicator = (ImageView) nested18;
        this.boundPosition = -1;
        // The click handler gets this holder and the adapter with kind 4. DebouncedClickListener
        // wraps it and is set on the whole row.
        view.setOnClickListener(new DebouncedClickListener(new ClickHandler2(this, adapter, 4)));
    }
}

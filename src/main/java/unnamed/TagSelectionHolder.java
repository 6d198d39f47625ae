package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.sylevel.vmfit.R;

/** The tags row of a details list (type 10); a tap opens the tag choice (ClickHandler's default kind). */
public final class TagSelectionHolder extends RecyclerView.ViewHolder {
    public final DetailsAdapter adapter;
    public final ChipGroup chipGroup;
    public int selectedPosition = -1;

    public TagSelectionHolder(DetailsAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.chipGroup = (ChipGroup) view.findViewById(R.id.chipGroup);
        view.setOnClickListener(new DebouncedClickListener(new ClickHandler(28, this)));
    }
}

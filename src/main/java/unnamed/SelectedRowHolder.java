package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylevel.vmfit.R;

/** The notes row of a details list (type 7); a tap opens the note editor (ClickHandler 27). */
public final class SelectedRowHolder extends RecyclerView.ViewHolder {
    public final DetailsAdapter adapter;
    public final TextView textView;
    public int selectedPosition = -1;

    public SelectedRowHolder(DetailsAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.textView = (TextView) view.findViewById(R.id.textViewItemData);
        view.setOnClickListener(new DebouncedClickListener(new ClickHandler(27, this)));
    }
}

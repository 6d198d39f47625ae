package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylevel.vmfit.R;

/**
 * Row of a file that could not be imported (layout item_trip_import_error): file name, reason and
 * a dismiss button.
 */
public final class ImportErrorHolder extends RecyclerView.ViewHolder {
    public final TextView title;
    public final TextView message;
    public final View dismissButton;

    public ImportErrorHolder(View view) {
        super(view);
        this.title = view.findViewById(R.id.textViewFileName);
        this.message = view.findViewById(R.id.textViewMessage);
        this.dismissButton = view.findViewById(R.id.buttonDismiss);
    }
}

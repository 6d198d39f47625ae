/*
 * Holds the icon, name, auto-pause state, pro label and settings button of one list row. It sends
 * clicks on the whole row and on the settings button through debounced listeners to actions that
 * receive this holder and the adapter.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylevel.vmfit.R;

public final class AppItemViewHolder extends RecyclerView.ViewHolder {

    public final ImageView iconView;
    public final TextView nameView;
    public final TextView autoPauseStateView;
    public final TextView proView;
    public final ImageButton settingsButton;
    public int position;

    public AppItemViewHolder(ActivitiesAdapter adapter, View view) {
        super(view);

        View findViewById = view.findViewById(R.id.imageViewItemIcon);
        // getClass() throws NullPointerException here if the layout lacks this id, so a missing
        // view fails at construction instead of on first use; each view below repeats this check.
        findViewById.getClass();
        this.iconView = (ImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.textViewItemName);
        findViewById2.getClass();
        this.nameView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.textViewAutoPauseState);
        findViewById3.getClass();
        this.autoPauseStateView = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.textViewPro);
        findViewById4.getClass();
        this.proView = (TextView) findViewById4;
        View findViewById5 = view.findViewById(R.id.imageButtonSettings);
        findViewById5.getClass();
        this.settingsButton = (ImageButton) findViewById5;
        // -1 marks a holder that is not yet bound to any row.
        this.position = -1;

        // Both actions share this holder and adapter; the last argument, 0 for the row and 1 for
        // the settings button, tells them apart.
        DebouncedClickListener clickListener = new DebouncedClickListener(new AppItemClickAction(this, adapter, 0));
        DebouncedClickListener settingsButtonClickListener = new DebouncedClickListener(new AppItemClickAction(this, adapter, 1));
        view.setOnClickListener(clickListener);
        this.settingsButton.setOnClickListener(settingsButtonClickListener);

    }

}

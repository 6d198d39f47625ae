package unnamed;

import android.view.View;
import android.widget.ImageButton;

import com.sylevel.vmfit.R;

/**
 * The share-link row of a details list (type 8): the row like any item (a tap offers the link
 * actions) plus a delete button that asks to delete the link (ClickHandler 26).
 */
public final class LinkActionHolder extends ItemViewHolder {
    public final ImageButton deleteButton;

    public LinkActionHolder(DetailsAdapter adapter, View view) {
        super(adapter, view);
        this.deleteButton = (ImageButton) view.findViewById(R.id.imageButtonDelete);
        this.deleteButton.setOnClickListener(new DebouncedClickListener(new ClickHandler(26, this)));
    }
}

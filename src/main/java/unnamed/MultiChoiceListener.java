package unnamed;

import android.content.DialogInterface;

import java.util.Set;

/**
 * The tag choice dialog of the trip summary: keeps the set of checked tag ids in step with the
 * checkboxes (the items follow the order of tags).
 */
public final class MultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    public final RecordTag[] tags;
    public final Set selectedIds;

    public MultiChoiceListener(RecordTag[] tags, Set selectedIds) {
        this.tags = tags;
        this.selectedIds = selectedIds;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which, boolean isChecked) {
        Integer id = this.tags[which].getId();
        if (isChecked) {
            this.selectedIds.add(id);
        } else {
            this.selectedIds.remove(id);
        }
    }
}

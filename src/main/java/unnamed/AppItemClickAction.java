package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * A tap on a sport row of the sport picker (ActivitiesAdapter kind 0, AppItemViewHolder). Action 0,
 * the row: the row's item goes to the adapter's itemClickListener, which picks the sport. Action 1,
 * the row's settings button: the sport's workout settings open, as from the Record tab's menu.
 * Label rows and unbound holders do nothing.
 */
public final class AppItemClickAction implements View.OnClickListener {
    public final AppItemViewHolder holder;
    public final ActivitiesAdapter adapter;
    public final int action;

    public AppItemClickAction(AppItemViewHolder holder, ActivitiesAdapter adapter, int action) {
        this.holder = holder;
        this.adapter = adapter;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        SportListItem item = (SportListItem) CollectionsKt.getOrNull(this.adapter.items, this.holder.position);
        if (item == null || item.sport == null) {
            return;
        }
        if (this.action == 0) {
            Function1 listener = this.adapter.itemClickListener;
            if (listener != null) {
                listener.invoke(item);
            }
            return;
        }
        WorkoutSettingsFragment workoutSettingsFragment = new WorkoutSettingsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_sport", item.sport.ordinal());
        workoutSettingsFragment.setArguments(bundle);
        // The adapter's context is the activity that holds the picker and its screen requests.
        RefreshViewModel refreshViewModel = new ViewModelProvider((ViewModelStoreOwner) this.adapter.context).get(RefreshViewModel.class);
        refreshViewModel.setLocation(new Location2(workoutSettingsFragment, 14));
    }
}

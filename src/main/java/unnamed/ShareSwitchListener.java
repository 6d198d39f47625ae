/*
 * Handles the share screen's route switch. When min is above 1 and the first tab is selected, it
 * shows or hides both containers to match the switch, saves the choice to shared preferences and
 * refreshes the preview. In every other case both containers are hidden, whatever the switch
 * state.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CompoundButton;

import com.google.android.material.tabs.TabLayout;

public final class ShareSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final long min;
    public final ShareFragment fragment;
    public final View routeContainer;
    public final View shareContainer;

    public ShareSwitchListener(long j, ShareFragment shareFragment, View view, View view2) {
        this.min = j;
        this.fragment = shareFragment;
        this.routeContainer = view;
        this.shareContainer = view2;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        compoundButton.getClass();
        // Showing needs min of at least 2. With min of 1 or less, control falls to the end and
        // both views are hidden.
        if (this.min > 1) {
            ShareFragment shareFragment = this.fragment;
            TabLayout tabLayout = shareFragment.tabLayout;
            if (tabLayout == null) {
                SpeedUtils.throwUninitialized("tabLayout");
                throw null;
            }
            // Any tab other than position 0 also falls through to hiding both views.
            if (tabLayout.getSelectedTabPosition() == 0) {
                View view = this.routeContainer;
                view.getClass();
                // Visibility 0 is VISIBLE and 8 is GONE, so both containers follow the switch
                // together.
                view.setVisibility(z ? 0 : 8);
                View view2 = this.shareContainer;
                view2.getClass();
                view2.setVisibility(z ? 0 : 8);
                ShareViewModel shareViewModel = shareFragment.viewModel;
                if (shareViewModel == null) {
                    SpeedUtils.throwUninitialized("viewModel");
                    throw null;
                }
                SharedPreferences.Editor edit = ((SharedPreferences) shareViewModel.preferencesHolder.seventh).edit();
                edit.putBoolean("com.sylevel.gpstrack.pref.share.show.route", z);
                // Because apply writes to disk asynchronously, the preview refresh below does not
                // wait for storage.
                edit.apply();
                shareFragment.updatePreview();
                return;
            }
        }
        View view3 = this.routeContainer;
        view3.setVisibility(8);
        View view4 = this.shareContainer;
        view4.setVisibility(8);
    }
}

/*
 * Reacts to TabLayout selection by switching which ShareFragment views are visible, then
 * refreshing through the fragment's updatePreview. Tab 0 shows the take-photo button and the
 * picture image and hides the map image. Tab 1 hides the button, the route switch and both route
 * views, and shows the map image instead. Each fragment view is read only when its tab is chosen,
 * and a view that is still null is reported through SpeedUtils.throwUninitialized with its field
 * name.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;

import android.view.View;
import android.widget.ImageView;

public final class PhotoModeListener implements TabLayout.OnTabSelectedListener {
    public final ShareFragment owner;
    public final long stateDelay;
    public final View routeToggleView;
    public final View routeView;

    /**
     * Argument order differs from field order: view becomes routeView and view2 becomes
     * routeToggleView.
     */
    public PhotoModeListener(long j, ShareFragment shareFragment, View view, View view2) {
        this.owner = shareFragment;
        this.stateDelay = j;
        this.routeView = view;
        this.routeToggleView = view2;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab photoModeChange) {
        // A null tab, or any position other than 0 or 1, leaves every view as it is.
        if (photoModeChange != null) {
            int i = photoModeChange.getPosition();
            View view = this.routeView;
            View view2 = this.routeToggleView;
            ShareFragment shareFragment = this.owner;
            if (i == 0) {
                View view3 = shareFragment.buttonTakePhoto;
                if (view3 == null) {
                    SpeedUtils.throwUninitialized("buttonTakePhoto");
                    // If throwUninitialized returns, throw null still ends the branch with a
                    // NullPointerException.
                    throw null;
                }
                view3.setVisibility(0);
                long j = this.stateDelay;
                // Route controls appear only when stateDelay exceeds 1; for 1 or less, the switch
                // and both route views are hidden. When the controls are shown, the two route
                // views follow the view model's show-route flag.
                if (j > 1) {
                    View view4 = shareFragment.switchShowRoute;
                    if (view4 == null) {
                        SpeedUtils.throwUninitialized("switchShowRoute");
                        throw null;
                    }
                    view4.setVisibility(0);
                    ShareViewModel shareViewModel = shareFragment.viewModel;
                    if (shareViewModel == null) {
                        SpeedUtils.throwUninitialized("viewModel");
                        throw null;
                    }
                    if (shareViewModel.isShowRouteEnabled()) {
                        view.setVisibility(0);
                        view2.setVisibility(0);
                    } else {
                        view.setVisibility(8);
                        view2.setVisibility(8);
                    }
                } else {
                    View view5 = shareFragment.switchShowRoute;
                    if (view5 == null) {
                        SpeedUtils.throwUninitialized("switchShowRoute");
                        throw null;
                    }
                    view5.setVisibility(8);
                    view.setVisibility(8);
                    view2.setVisibility(8);
                }
                ImageView imageView = shareFragment.imageViewMap;
                if (imageView == null) {
                    SpeedUtils.throwUninitialized("imageViewMap");
                    throw null;
                }
                // INVISIBLE (4) keeps the map image's layout space, while GONE (8) on the other
                // views removes theirs.
                imageView.setVisibility(4);
                ImageView imageView2 = shareFragment.imageViewPicture;
                if (imageView2 == null) {
                    SpeedUtils.throwUninitialized("imageViewPicture");
                    throw null;
                }
                imageView2.setVisibility(0);
                shareFragment.updatePreview();
                return;
            }
            // Mirror of tab 0: the picture becomes INVISIBLE and the map visible, and the route
            // views are hidden regardless of stateDelay or the view model.
            if (i == 1) {
                View view6 = shareFragment.buttonTakePhoto;
                if (view6 == null) {
                    SpeedUtils.throwUninitialized("buttonTakePhoto");
                    throw null;
                }
                view6.setVisibility(8);
                View view7 = shareFragment.switchShowRoute;
                if (view7 == null) {
                    SpeedUtils.throwUninitialized("switchShowRoute");
                    throw null;
                }
                view7.setVisibility(8);
                view.setVisibility(8);
                view2.setVisibility(8);
                ImageView imageView3 = shareFragment.imageViewMap;
                if (imageView3 == null) {
                    SpeedUtils.throwUninitialized("imageViewMap");
                    throw null;
                }
                imageView3.setVisibility(0);
                ImageView imageView4 = shareFragment.imageViewPicture;
                if (imageView4 == null) {
                    SpeedUtils.throwUninitialized("imageViewPicture");
                    throw null;
                }
                imageView4.setVisibility(4);
                shareFragment.updatePreview();
            }
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        // Only the newly selected tab matters.
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        // Selecting the current tab again changes nothing.
    }
}

/*
 * Navigation bar item view that supplies the bottom-navigation item layout and default margin
 * dimension to its base class, which uses these two resource ids to build and space each item.
 */
package unnamed;

import android.content.Context;

public final class BottomNavigationItemView extends com.google.android.material.navigation.NavigationBarItemView {
    @Override // NavigationBarItemView
    public int getItemDefaultMarginResId() {
        return com.sylevel.vmfit.R.dimen.design_bottom_navigation_margin;
    }

    @Override // NavigationBarItemView
    public int getItemLayoutResId() {
        return com.sylevel.vmfit.R.layout.design_bottom_navigation_item;
    }

    public BottomNavigationItemView(Context context) {
        super(context);
    }
}

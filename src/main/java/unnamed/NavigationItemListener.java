/*
 * A callback for a tapped menu entry; MoreFragment implements it and its adapter calls it.
 */
package unnamed;

public interface NavigationItemListener {
    void onNavigationItemSelected(MenuEntry navigationItem);
}

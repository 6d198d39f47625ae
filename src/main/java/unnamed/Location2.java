package unnamed;

import androidx.fragment.app.Fragment;

/**
 * A request to show a screen: the fragment that MainActivity puts into its container, on the back
 * stack, when the request arrives through RefreshViewModel.setLocation. kind is the id of the
 * request's variant (14 for the usual screens, 10 for the trip map); every variant opens its
 * fragment the same way.
 */
public final class Location2 {
    public final Fragment fragment;
    public final int kind;

    public Location2(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }
}

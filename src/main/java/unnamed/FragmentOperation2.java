/*
 * A mutable record of one fragment operation: a command code, the fragment, an expanded flag, old
 * and new lifecycle states, and four animation resource ids. Both value constructors start each
 * state at RESUMED.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

public final class FragmentOperation2 {

    public int command;
    public androidx.fragment.app.Fragment fragment;
    public boolean expanded;
    public Lifecycle.State oldState, newState;

    /**
     * The animation ids stay 0 unless they are assigned after construction.
     */
    public int enterAnim, exitAnim, popEnterAnim, popExitAnim;

    public FragmentOperation2() {
    }

    public FragmentOperation2(int cmd, androidx.fragment.app.Fragment f) {
        this.command = cmd;
        this.fragment = f;
        this.expanded = false;
        this.oldState = Lifecycle.State.RESUMED;
        this.newState = oldState;
    }

    /**
     * This differs from the two-argument constructor only in setting expanded to true.
     */
    public FragmentOperation2(int cmd, androidx.fragment.app.Fragment f, int enumId) {
        this.command = cmd;
        this.fragment = f;
        this.expanded = true;
        this.oldState = Lifecycle.State.RESUMED;
        this.newState = oldState;
    }
}

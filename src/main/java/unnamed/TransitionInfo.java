/*
 * A plain holder for a view, its name, its transition values, the owning transition, its animator
 * and its window id.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;
import android.view.WindowId;

public final class TransitionInfo {
    public View view;

    public String name;

    public TransitionValues values;

    public androidx.transition.Transition parent;

    public Animator animator;

    public WindowId windowId;
}

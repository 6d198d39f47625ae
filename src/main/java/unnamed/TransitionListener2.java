/*
 * Transition callback whose kind picks the target type and the start and end actions. Kinds 0 and
 * 1 show popup content at start; at end they restore full alpha and detach and clear the
 * transition. Kind 2 hides the content, dismisses its PopupWindow or reapplies the parent's
 * insets, cleans up, clears the transition and reapplies the anchor's insets. Any other kind
 * finishes an AnimatedView.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import java.util.WeakHashMap;

public final class TransitionListener2 extends TaskAwaiter {

  public final int kind;

  public final Object target;

  public TransitionListener2(int n, Object obj) {
    super();
    this.kind = n;
    this.target = obj;
    return;
  }

  @Override
  public final void onTransitionEnd() {
    int i = this.kind;
	Object target = this.target;

    switch (i) {
		case 0:
		{
			PopupTask task = (PopupTask) target;
			PopupContainer p = task.popup;
			p.contentView.setAlpha(1.0f);
			// transition must still be non-null here. It is detached and nulled together so the
			// popup holds no finished transition.
			p.transition.setListener(null);
			p.transition = null;
		} break;

		case 1:
		{
			PopupContainer p =  (PopupContainer) target;
			p.contentView.setAlpha(1.0f);
			p.transition.setListener(null);
			p.transition = null;
		} break;

		case 2:
		{
			ActivityNamer namer = (ActivityNamer) target;
			PopupContainer p = (PopupContainer) namer.popup;

			p.contentView.setVisibility(View.GONE);
			PopupWindow popupWindow = p.popupWindow;
			if (popupWindow != null)
			{
				popupWindow.dismiss();
			}
			else if (p.contentView.getParent() instanceof View)
			{
				View view = (View) p.contentView.getParent();
				WeakHashMap cache =
						ViewCompatCache.cache;
				view.requestApplyInsets();
			}

			// cleanUp runs before the transition is cleared, and the anchor's insets are reapplied
			// last.
			p.contentView.cleanUp();
			p.transition.setListener(null);
			p.transition = null;

			View anchorView = p.anchorView;
			WeakHashMap cache =
					ViewCompatCache.cache;

			anchorView.requestApplyInsets();
		} break;

		default:
		{
			AnimatedView v = (AnimatedView) target;
			// The layer is dropped and the view hidden before onAnimationFinished runs.
			v.setLayerType(View.LAYER_TYPE_NONE, null);
			v.setVisibility(View.INVISIBLE);
			v.onAnimationFinished();
		}
	}
  }

  @Override
  public void onTransitionStart() {
    // Only kinds 0 and 1 act at start; kind 2 and all other kinds do nothing until the end.
    switch (this.kind) {
		case 0:
		{
			PopupTask task = (PopupTask) this.target;
			PopupContainer container = task.popup;
			container.contentView.setVisibility(View.VISIBLE);
		} break;

		case 1:
		{
			PopupContainer container = (PopupContainer) this.target;
			container.contentView.setVisibility(View.VISIBLE);
			if (container.contentView.getParent() instanceof View)
			{
				View v = (View) container.contentView.getParent();
				WeakHashMap cache = ViewCompatCache.cache;
				v.requestApplyInsets();
			}
		}
	}
  }
}

/*
 * Global-layout listener whose kind chooses the branch and the type the target is cast to. Kind 0
 * applies the spinner's text direction and alignment, then unregisters itself. Kind 1 repositions
 * and shows an anchored popup, or dismisses it when the anchor is detached or off screen. Kind 2
 * and every other value refresh popup content while the anchor is shown, and dismiss the holder
 * otherwise.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

public final class GlobalLayoutDispatcher implements ViewTreeObserver.OnGlobalLayoutListener
{

    /**
     * Values 0, 1 and 2 have their own cases. Any other value, including negatives, falls to the
     * LayoutListenerHolder branch.
     */
    public final int kind;

    /**
     * Must match the type that kind expects, or the cast in onGlobalLayout throws
     * ClassCastException.
     */
    public final Object target;

    public GlobalLayoutDispatcher(int n, Object obj)
    {
        this.kind = n;
        this.target = obj;
    }

    @Override
    public final void onGlobalLayout()
    {
        switch (kind)
        {
            case 0:
            {
                androidx.appcompat.widget.AppCompatSpinner spinner = (androidx.appcompat.widget.AppCompatSpinner) target;

                if (!spinner.getInternalPopup().c())
                {
                    spinner.q.n(spinner.getTextDirection(), spinner.getTextAlignment());
                }
                // Removing the listener after the first callback makes the spinner setup a
                // one-time step.
                ViewTreeObserver vto = spinner.getViewTreeObserver();
                if (vto != null)
                {
                    vto.removeOnGlobalLayoutListener(this);
                }
            }
            break;

            case 1:
            {
                AnchoredPopup anchoredPopup = (AnchoredPopup) target;
                View anchorView = anchoredPopup.anchorView;

                // getGlobalVisibleRect fills anchoredPopup.visibleRect while testing visibility. A
                // detached or fully clipped anchor leads to dismissal instead.
                if (anchorView.isAttachedToWindow() &&
                        anchorView.getGlobalVisibleRect(anchoredPopup.visibleRect))
                {
                    anchoredPopup.reposition();
                    anchoredPopup.show();
                }
                else
                {
                    anchoredPopup.dismiss();
                }
            }
            break;

            case 2:
            {
                ScrollListenerHolder holder = (ScrollListenerHolder) target;
                ArrayList<HolderItem> items = holder.items;

                // Nothing happens when the holder is hidden, has no items, or its first item is
                // dismissed. Only the first item's flag is checked.
                if (holder.isShowing() &&
                        items.size() > 0 && !((HolderItem) items.get(0)).content.dismissed)
                {
                    View anchor = holder.anchorView;

                    // A null or hidden anchor dismisses the whole holder rather than refreshing
                    // the items.
                    if (anchor != null && anchor.isShown())
                    {
                        for (HolderItem i : items)
                            i.content.refresh();
                    }
                    else
                    {
                        holder.dismiss();
                    }

                }
            }
            break;

            default:
            {
                // Same logic as kind 2, but for a single controller instead of a list.
                LayoutListenerHolder holder = (LayoutListenerHolder) target;
                PopupController controller = holder.controller;

                if (holder.isShowing() && !controller.dismissed)
                {
                    View anchor = holder.anchorView;

                    if (anchor != null && anchor.isShown())
                    {
                        controller.refresh();
                    }
                    else
                    {
                        holder.dismiss();
                    }
                }
            }
        }
    }
}

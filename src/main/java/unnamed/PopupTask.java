/*
 * Runnable bound to an AppCompatDelegateImpl that does one of two jobs, chosen by mode. Mode 0
 * rebuilds the panel menus whose bits are set in mInvalidatePanelMenuFeatures, then clears the
 * bits and the posted flag so a later invalidation can post again. Any other mode shows the
 * action-mode popup and fades its view in when the sub-decor is installed and laid out; otherwise
 * it makes the view fully visible at once.
 */
package unnamed;

import android.view.View;

public final class PopupTask implements Runnable {
    public final int mode;
    public final AppCompatDelegateImpl popup;

    @Override
    public final void run() {
        int i = this.mode;
        AppCompatDelegateImpl delegate = this.popup;
        switch (i) {
            case 0:
                if ((delegate.mInvalidatePanelMenuFeatures & 1) != 0) {
                    delegate.doInvalidatePanelMenu(0);
                }
                // 0x1000 is the bit for feature 108
                if ((delegate.mInvalidatePanelMenuFeatures & 0x1000) != 0) {
                    delegate.doInvalidatePanelMenu(108);
                }
                delegate.mInvalidatePanelMenuPosted = false;
                delegate.mInvalidatePanelMenuFeatures = 0;
                return;
            default:
                delegate.mActionModePopup.showAtLocation(delegate.mActionModeView, 55, 0, 0);
                ViewPropertyAnimatorCompat fadeAnim = delegate.mFadeAnim;
                // An earlier fade is cancelled first so it stops changing the view's alpha.
                if (fadeAnim != null) {
                    fadeAnim.cancel();
                }
                if (delegate.mSubDecorInstalled) {
                    View view = delegate.mSubDecor;
                    if (view != null && view.isLaidOut()) {
                        delegate.mActionModeView.setAlpha(0.0f);
                        ViewPropertyAnimatorCompat animate = ViewCompat.animate(delegate.mActionModeView);
                        animate.alpha(1.0f);
                        // The animator is kept in mFadeAnim so a later run can cancel it; the
                        // listener is given this task.
                        delegate.mFadeAnim = animate;
                        animate.setListener(new ActionModeFadeListener(0, this));
                        return;
                    }
                }
                delegate.mActionModeView.setAlpha(1.0f);
                delegate.mActionModeView.setVisibility(0);
                return;
        }
    }

    public PopupTask(AppCompatDelegateImpl delegate, int i) {
        this.mode = i;
        this.popup = delegate;
    }
}

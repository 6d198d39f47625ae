package unnamed;

import android.content.DialogInterface;

/** Negative button of the background-location rationale: the page goes on without it. */
public final class RationaleDenyListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final OnboardingBackgroundLocationFragment fragment;

    public RationaleDenyListener(int kind, OnboardingBackgroundLocationFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.permissionCheckPending = false;
        fragment.getViewModel().refresh();
    }
}

package unnamed;

import android.app.Activity;
import android.webkit.WebView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.sylevel.vmfit.R;

/**
 * Back handling of the web-view screens: back first walks the web view's history, and leaves the
 * screen when there is none. kind 1: DkmaActivity (its R.id.webView); kind 4: HelpActivity (the
 * web view of its HelpFragment in R.id.contentContainer); kinds 6 and 7: LapDetailsActivity and
 * LapDetailsMapActivity, which have no web view and just finish. Kinds 9 and 11 are fragments'
 * back: TripDetailFragment asks before discarding, TripNoteFragment saves the note.
 */
public final class BackCallback extends OnBackPressedCallback {
    public final int kind;
    /** The activity, or for kinds 9 and 11 the fragment, whose back this handles. */
    public final Object activity;

    public BackCallback(int kind, Object activity) {
        super(true);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        if (kind == 9) {
            ((TripDetailFragment) activity).confirmDiscard();
            return;
        }
        if (kind == 11) {
            ((TripNoteFragment) activity).handleBack();
            return;
        }
        Activity activity = (Activity) this.activity;
        WebView webView;
        if (kind == 4) {
            Fragment fragment = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.contentContainer);
            webView = fragment instanceof HelpFragment ? ((HelpFragment) fragment).webView : null;
        } else {
            webView = activity.findViewById(R.id.webView);
        }
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            activity.finish();
        }
    }
}

package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.sylevel.vmfit.R;

/**
 * Buttons of the incomplete-install screen, by kind: 0 opens the app's store page so the install
 * can be repaired, 1 opens the download page in a browser, 2 closes the screen.
 */
public final class InstallButtonListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public InstallButtonListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                String packageName = activity.getPackageName();
                // The market: scheme is tried first, then the store's web page.
                if (!open("market://details?id=" + packageName)) {
                    if (!open("https://play.google.com/store/apps/details?id=" + packageName)) {
                        Toast.makeText(activity, R.string.error_no_web_browser_found, Toast.LENGTH_LONG).show();
                    }
                }
                break;
            }
            case 1:
                if (!open(activity.getString(R.string.incomplete_install_download_page_url))) {
                    Toast.makeText(activity, R.string.error_no_web_browser_found, Toast.LENGTH_LONG).show();
                }
                break;
            default:
                activity.finish();
                break;
        }
    }

    /** Starts a VIEW intent for the address; false when nothing can handle it. */
    private boolean open(String address) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(address)));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}

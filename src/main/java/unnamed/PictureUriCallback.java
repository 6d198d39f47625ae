/*
 * Activity-result callback for a ShareFragment, with handling chosen by mode. Modes 0 and 1 expect
 * a Uri: a non-null one goes to applyPictureUri, while null removes the saved picture URI key from
 * default shared preferences. Any other mode expects a Boolean and removes the same key when it is
 * false, doing nothing when it is true.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import androidx.preference.PreferenceManager;

public final class PictureUriCallback implements ActivityResultCallback {
    public final int mode;
    public final ShareFragment host;

    public PictureUriCallback(ShareFragment shareFragment, int i) {
        this.mode = i;
        this.host = shareFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        int i = this.mode;
        ShareFragment shareFragment = this.host;
        switch (i) {
            case 0:
                Uri uri = (Uri) obj;
                if (uri != null) {
                    shareFragment.applyPictureUri(uri);
                    return;
                }
                Context context = shareFragment.requireContext();
                SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
                edit.remove("com.sylevel.vmfit.picture.uri");
                // apply updates the in-memory preferences at once and writes to disk
                // asynchronously.
                edit.apply();
                return;
            case 1:
                Uri uri2 = (Uri) obj;
                if (uri2 != null) {
                    shareFragment.applyPictureUri(uri2);
                    return;
                }
                Context context2 = shareFragment.requireContext();
                SharedPreferences.Editor edit2 = PreferenceManager.getDefaultSharedPreferences(context2).edit();
                edit2.remove("com.sylevel.vmfit.picture.uri");
                edit2.apply();
                return;
            default:
                // The cast throws ClassCastException for anything but a Boolean, and unboxing
                // throws NullPointerException for null.
                if (!((Boolean) obj).booleanValue()) {
                    Context context3 = shareFragment.requireContext();
                    SharedPreferences.Editor edit3 = PreferenceManager.getDefaultSharedPreferences(context3).edit();
                    edit3.remove("com.sylevel.vmfit.picture.uri");
                    edit3.apply();
                    return;
                }
                return;
        }
    }
}

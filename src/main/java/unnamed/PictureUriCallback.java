package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Callback whose mode picks the input type: modes 0 and 1 receive a Uri, every other mode receives
 * a Boolean.
 */
public final class PictureUriCallback implements ResultCallback {
    public final int mode;
    public final ShareFragment host;

    public PictureUriCallback(ShareFragment shareFragment, int i) {
        this.mode = i;
        this.host = shareFragment;
    }

    @Override
    public final void onResult(Object obj) {
        int i = this.mode;
        ShareFragment shareFragment = this.host;
        // In every mode a missing result (a null Uri, or false) removes the stored picture URI
        // key. A present result applies the Uri, or leaves the key alone.
        switch (i) {
            case 0:
                Uri uri = (Uri) obj;
                if (uri != null) {
                    shareFragment.applyPictureUri(uri);
                    return;
                }
                Context context = shareFragment.requireContext();
                // Mode 0 opens the default preferences file as private to this app.
                SharedPreferences.Editor edit = context.getSharedPreferences(PreferenceNames.getDefaultSharedPreferencesName(context), 0).edit();
                edit.remove("com.sylevel.vmfit.picture.uri");
                edit.apply();
                return;
            case 1:
                Uri uri2 = (Uri) obj;
                if (uri2 != null) {
                    shareFragment.applyPictureUri(uri2);
                    return;
                }
                Context context2 = shareFragment.requireContext();
                SharedPreferences.Editor edit2 = context2.getSharedPreferences(PreferenceNames.getDefaultSharedPreferencesName(context2), 0).edit();
                edit2.remove("com.sylevel.vmfit.picture.uri");
                edit2.apply();
                return;
            default:
                // Unboxing throws NullPointerException if a null Boolean arrives in this mode.
                if (!((Boolean) obj).booleanValue()) {
                    Context context3 = shareFragment.requireContext();
                    SharedPreferences.Editor edit3 = context3.getSharedPreferences(PreferenceNames.getDefaultSharedPreferencesName(context3), 0).edit();
                    edit3.remove("com.sylevel.vmfit.picture.uri");
                    edit3.apply();
                    return;
                }
                return;
        }
    }
}

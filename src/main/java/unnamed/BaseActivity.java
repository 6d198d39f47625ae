package unnamed;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import quanovex.biz.gpstrack.base.IncompleteInstallActivity;

/**
 * Base of the app's activities: an AppCompatActivity with the install-integrity guard. When the
 * map library's native code failed to load at start-up (AppContainer.mapsAvailable false, as on an
 * install that lacks the split with the native libraries), every screen but IncompleteInstallActivity
 * is replaced by that activity, and skipCreate tells the subclass to stop its own onCreate.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /** Set by onCreate when this activity has been finished in favour of IncompleteInstallActivity. */
    public boolean skipCreate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppContainer container = AppContainer.instance;
        if (!(this instanceof IncompleteInstallActivity) && container != null && !container.mapsAvailable) {
            skipCreate = true;
            startActivity(new Intent(this, IncompleteInstallActivity.class));
            finish();
        }
    }
}

/*
 * Shows the incomplete-install screen with three buttons, each wired to InstallButtonListener with
 * its own code 0, 1 or 2, so one listener class can tell them apart.
 */
package quanovex.biz.gpstrack.base;

import android.os.Bundle;
import android.widget.Button;

import com.sylevel.vmfit.R;

import unnamed.BaseActivity;
import unnamed.InstallButtonListener;

public final class IncompleteInstallActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that the views built from the layout use it.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incomplete_install);

        final Button buttonGooglePlay = findViewById(R.id.buttonGooglePlay);
        buttonGooglePlay.setOnClickListener(new InstallButtonListener(this, 0));

        final Button buttonDownloadPage = findViewById(R.id.buttonDownloadPage);
        buttonDownloadPage.setOnClickListener(new InstallButtonListener(this, 1));

        final Button buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new InstallButtonListener(this, 2));
    }
}

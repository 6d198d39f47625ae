package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;

import com.sylevel.vmfit.R;

import quanovex.biz.gpstrack.onboarding.OnBoardingActivity;

/**
 * The history screen's "add activity" dialog (ClickHandler 21). Kind 0, the items: 0 import GPX
 * files, 1 import a folder of GPX files, 2 enter an activity by hand. Kind 1, the help button.
 * The imports first run the onboarding of the notification permission (DRIVE_SYNC's page: the
 * import service does nothing without it); on RESULT_OK ImportResultCallback opens the file or
 * folder picker.
 */
public final class OptionClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final TripHistoryFragment fragment;

    public OptionClickListener(int kind, TripHistoryFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        TripHistoryFragment fragment = this.fragment;
        if (this.kind == 1) {
            AndroidCompatHelper.startHelpActivity(fragment.requireContext(), fragment.getString(R.string.help_activity_import_gpx), null);
            return;
        }
        switch (which) {
            case 0:
                fragment.gpxPickerLauncher.launch(OnBoardingActivity.createIntent(fragment.requireContext(), OnBoardingStep.DRIVE_SYNC));
                return;
            case 1:
                fragment.tripEditLauncher.launch(OnBoardingActivity.createIntent(fragment.requireContext(), OnBoardingStep.DRIVE_SYNC));
                return;
            default: {
                TripDetailFragment editFragment = new TripDetailFragment();
                editFragment.setArguments(new Bundle());
                fragment.getViewModel().setLocation(new Location2(editFragment, 14));
            }
        }
    }
}

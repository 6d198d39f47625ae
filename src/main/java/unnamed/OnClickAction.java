package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.MenuItem;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.Toolbar;

import com.sylevel.vmfit.R;

/**
 * Activity results and toolbar menu clicks merged into one class; kind picks the body.
 * 0: OnboardingBackgroundLocationFragment's background-location permission answer;
 * 18: RoutesFragment's picked GPX file (imported as a route); 19: SettingsScreen's toolbar menu;
 * 26: TripDetailsFragment's created GPX document (the trip is exported into it).
 */
public final class OnClickAction implements ActivityResultCallback, Toolbar.OnMenuItemClickListener {
    public final int kind;
    public final Object target;

    public OnClickAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onActivityResult(Object result) {
        switch (kind) {
            case 0: {
                OnboardingBackgroundLocationFragment fragment = (OnboardingBackgroundLocationFragment) target;
                if (Boolean.TRUE.equals(result)) {
                    fragment.getViewModel().onPermissionGranted();
                } else {
                    // Remembered, so a later tap sees "don't ask again" and offers the settings.
                    AndroidCompatHelper.markPreferenceSet(fragment.requireContext(), PermissionCtaClickListener.PERMISSION);
                    fragment.showPermissionDeniedDialog();
                }
                return;
            }
            case 18: {
                RoutesFragment fragment = (RoutesFragment) target;
                // A cancelled picker gives null: nothing to import.
                if (result != null) {
                    fragment.viewModel.importRoute((Uri) result);
                }
                return;
            }
            case 26: {
                android.net.Uri uri = (android.net.Uri) result;
                // Cancelled picker: nothing to write.
                if (uri != null) {
                    TripDetailViewModel viewModel = ((TripDetailsFragment) target).viewModel;
                    if (viewModel == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    viewModel.exportGpx(uri);
                }
                return;
            }
            default:
                throw new IllegalStateException("OnClickAction kind " + kind + " is not an activity result");
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (kind == 19) {
            // SettingsScreen: the help item opens the settings help page.
            SettingsScreen screen = (SettingsScreen) target;
            if (item.getItemId() == R.id.action_help) {
                Context context = screen.requireContext();
                AndroidCompatHelper.startHelpActivity(context, context.getString(R.string.help_url), null);
                return true;
            }
            return false;
        }
        throw new IllegalStateException("OnClickAction kind " + kind + " is not a menu listener");
    }
}

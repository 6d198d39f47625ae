/*
 * Observer callback for a ShareFragment whose kind decides how the emitted value is handled; every
 * branch returns Unit. Kind 0 takes a Boolean busy flag and toggles the progress layout and all
 * controls. Kind 1 takes an Event and shows an error dialog when its content is true. Any other
 * kind takes a Bitmap and puts it in the picture or map preview, depending on the selected tab.
 */
package unnamed;

import android.graphics.Bitmap;

import com.google.android.material.tabs.TabLayout;
import com.sylevel.vmfit.R;

public final class PhotoScreenObserver implements kotlin.jvm.functions.Function1<Object, Object> {
    /**
     * 0 handles the busy flag and 1 the failure event; every other value handles a bitmap.
     */
    public final int kind;
    public final ShareFragment fragment;

    public PhotoScreenObserver(ShareFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        int kind = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        ShareFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                {
                    // Show progress and lock the controls while busy
                    boolean booleanValue = (Boolean) o;
                    if (booleanValue) {
                        fragment.layoutProgress.setVisibility(0);
                        fragment.tabLayout.setEnabled(false);
                        fragment.switchShowRoute.setEnabled(false);
                        fragment.spinnerRoutePlacement.setEnabled(false);
                        fragment.spinnerRouteSize.setEnabled(false);
                        fragment.buttonTakePhoto.setEnabled(false);
                        fragment.buttonCancel.setEnabled(false);
                        fragment.buttonShare.setEnabled(false);
                    } else {
                        // 4 is View.INVISIBLE, so the hidden progress layout still keeps its
                        // space; the 0 above is View.VISIBLE.
                        fragment.layoutProgress.setVisibility(4);
                        fragment.tabLayout.setEnabled(true);
                        fragment.switchShowRoute.setEnabled(true);
                        fragment.spinnerRoutePlacement.setEnabled(true);
                        fragment.spinnerRouteSize.setEnabled(true);
                        fragment.buttonTakePhoto.setEnabled(true);
                        fragment.buttonCancel.setEnabled(true);
                        fragment.buttonShare.setEnabled(true);
                    }
                    return unit;
                }
            case 1:
                {
                    Boolean failed = (Boolean) ((Event) o).getContentIfNotHandled();
                    // Null or false content shows nothing, so only a true flag raises the dialog.
                    if (failed != null && failed) {
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(fragment.requireContext());
                        builder.setTitle(R.string.something_went_wrong_title);
                        builder.setMessage(R.string.something_went_wrong_message);
                        // A null listener means tapping OK just closes the dialog.
                        builder.setPositiveButton(R.string.OK, null);
                        builder.create().show();
                    }
                    return unit;
                }
            default:
                {
                    Bitmap bitmap = (Bitmap) o;
                    TabLayout tabLayout = fragment.tabLayout;
                    // Position 0 sends the bitmap to the picture view; any other position sends it
                    // to the map view.
                    if (tabLayout.getSelectedTabPosition() == 0) {
                        fragment.imageViewPicture.setImageBitmap(bitmap);
                    } else {
                        fragment.imageViewMap.setImageBitmap(bitmap);
                    }
                    return unit;
                }
        }
    }
}

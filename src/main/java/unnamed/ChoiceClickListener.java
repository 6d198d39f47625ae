package unnamed;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

/**
 * Choice of the media tab's add-photo dialog (kind 9): item 0 takes a picture with the camera
 * (asking for the camera permission first when needed), item 1 picks an image from the gallery.
 */
public final class ChoiceClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final TripMediaFragment fragment;

    public ChoiceClickListener(int kind, TripMediaFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        TripMediaFragment fragment = this.fragment;
        if (which == 0) {
            if (ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                fragment.launchCamera();
            } else {
                fragment.requestPermissionLauncher.launch(Manifest.permission.CAMERA);
            }
        } else {
            fragment.pickMediaLauncher.launch(new PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                    .build());
        }
    }
}

package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.CheckBox;

import com.sylevel.vmfit.R;

import org.maplibre.android.camera.CameraPosition;

/**
 * Kind 0 starts a map snapshot export. Any other kind copies or shares a JSON message, depending
 * on the button clicked.
 */
public final class DialogClickHandler implements DialogInterface.OnClickListener {

    public final int kind;
    public final Object host;
    public final Object payload;

    public DialogClickHandler(Object host, int kind, Object payload) {
        this.kind = kind;
        this.host = host;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface di, int which) {
        switch (kind) {
            case 0: {
                var host = this.host;
                var payload = this.payload;
                ObjectHolder ref = (ObjectHolder) host;
                TripDetailsFragment mapFragment = (TripDetailsFragment) payload;
                // An absent checkbox counts as unchecked.
                boolean isChecked = false;
                var checkBox = ((CheckBox) ref.value);
                if (checkBox != null) {
                    isChecked = checkBox.isChecked();
                }

                // A missing camera position is passed on as null rather than rejected.
                CameraPosition cameraPosition = mapFragment.cameraPosition;
                if (cameraPosition == null) {
                    cameraPosition = null;
                }

                var viewModel = mapFragment.viewModel;
                TripDetailViewModel vm = null;
                if (viewModel == null) {
                    // A missing view model ends the click with an exception. The throw also ends
                    // the branch if the helper returns.
                    SpeedUtils.throwUninitialized("viewModel");
                    throw null;
                } else {
                    vm = viewModel;
                }

                var exportProgress = vm.exportProgress;
                var event = new ResultEvent(
                        new StringResource(
                                R.string.progress_generate_link,
                                new Object[0])
                );
                // Progress is published before the job is launched, so the message appears before
                // any export work runs.
                exportProgress.publish(event);

                CoroutineLauncher.launch(ViewModelScope.of(vm),
                        null, null,
                        new MapSnapshotJob(vm, isChecked, cameraPosition, null), 3);

                break;
            }
            default: {
                var host = this.host;
                var payload = this.payload;

                var localFragment = (TripSummaryFragment) host;
                String jsonMessage = (String) payload;

                // 0 copies, 1 shares, and any other button index does nothing.
                switch (which) {
                    case 0:
                        var clipboard = (ClipboardManager) localFragment
                                .requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        if (clipboard != null) {
                            // The message serves as both the clip label and its text.
                            var clip = ClipData.newPlainText(jsonMessage, jsonMessage);
                            clipboard.setPrimaryClip(clip);
                        }
                        UiMessages.show(localFragment.requireContext(),
                                localFragment.getString(R.string.action_clipboard_copy),
                                true);
                        break;
                    case 1:
                        RetryStrategy.shareText(localFragment.requireContext(), jsonMessage);
                        break;
                }
            }
        }
    }
}

/*
 * Handles a dialog click in one of three ways chosen by kind, and reads host and payload as
 * different types for each. For kind 0 it reads an optional checkbox and the fragment's camera
 * position, puts a progress event on the view model, then starts a snapshot job in the view
 * model's coroutine scope. Kind 2 ignores which. For every other kind, which picks between copying
 * the message to the clipboard and sharing it as text.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.CheckBox;

import com.sylevel.vmfit.R;

import org.maplibre.android.camera.CameraPosition;

import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.ViewModelKt;
import quanovex.biz.gpstrack.settings.backup.BackupRestoreActivity;

/**
 * Kind 0 starts a map snapshot export. Kind 2 confirms a restore: it asks for the backup zip to
 * restore. Any other kind copies or shares a JSON message, depending on the button clicked.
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
                // For kind 0, host must be a Ref.ObjectRef whose element is a CheckBox or null,
                // and payload must be a TripDetailsFragment; other types throw ClassCastException.
                Ref.ObjectRef ref = (Ref.ObjectRef) host;
                TripDetailsFragment mapFragment = (TripDetailsFragment) payload;
                boolean isChecked = false;
                var checkBox = ((CheckBox) ref.element);
                // With no checkbox the flag passed to the job stays false.
                if (checkBox != null) {
                    isChecked = checkBox.isChecked();
                }

                CameraPosition cameraPosition = mapFragment.cameraPosition;
                if (cameraPosition == null) {
                    cameraPosition = null;
                }

                var viewModel = mapFragment.viewModel;
                TripDetailViewModel vm = null;
                if (viewModel == null) {
                    // The throw after the helper call means this branch always exits with an
                    // exception, so no progress event is set and no job is started.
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
                // The progress event is set first, so it is already in place when the job starts.
                exportProgress.setValue(event);

                // viewModelScope is cancelled when the ViewModel is cleared, so a snapshot still
                // running stops with it.
                BuildersKt.launch(ViewModelKt.getViewModelScope(vm),
                        Dispatchers.getMain(), CoroutineStart.DEFAULT,
                        new MapSnapshotJob(vm, isChecked, cameraPosition, null));

                break;
            }
            // For kind 2, host must be a BackupRestoreActivity; payload and which are not used.
            case 2: {
                // Zip documents only; some providers report the older MIME type.
                ((BackupRestoreActivity) host).restoreLauncher.launch(new String[]{"application/zip", "application/x-zip-compressed"});
                break;
            }
            default: {
                var host = this.host;
                var payload = this.payload;

                // Here host must be a Fragment and payload the message String.
                var localFragment = (androidx.fragment.app.Fragment) host;
                String jsonMessage = (String) payload;

                // DialogInterface button constants are negative, so 0 and 1 match list item
                // positions; any other value does nothing.
                switch (which) {
                    case 0:
                        var clipboard = (ClipboardManager) localFragment
                                .requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        if (clipboard != null) {
                            // The message serves as both the clip label and its text.
                            var clip = ClipData.newPlainText(jsonMessage, jsonMessage);
                            clipboard.setPrimaryClip(clip);
                        }
                        // The toast is shown even when no clipboard service was returned.
                        Closeables.showToast(localFragment.requireContext(),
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

package unnamed;

import androidx.appcompat.app.AlertDialog;

import com.sylevel.vmfit.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Shows why saving on the manual activity screen failed (kind 0): an Event with a TripErrorCode
 * opens a dialog with its message, once.
 */
public final class StatusObserver implements Function1 {
    public final TripDetailFragment fragment;
    public final int kind;

    public StatusObserver(TripDetailFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        TripErrorCode code = (TripErrorCode) ((Event) value).getContent();
        if (code != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.requireContext());
            builder.setTitle(R.string.something_went_wrong_title);
            builder.setMessage(code.getMessageResId());
            builder.setPositiveButton(R.string.OK, null);
            builder.create().show();
        }
        return Unit.INSTANCE;
    }
}

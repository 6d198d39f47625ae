package unnamed;

import androidx.appcompat.app.AlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Observers of the GPX import summary's view model: kind 0 shows a dialog (Event of DialogState),
 * kind 1 ends the screen once every trip has been decided on (Event(TRUE)).
 */
public final class ValueCallback implements Function1<Object, Object> {
    public final ImportTripResultsFragment fragment;
    public final int kind;

    public ValueCallback(ImportTripResultsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        Object content = ((Event) value).getContentIfNotHandled();
        if (content == null) {
            return Unit.INSTANCE;
        }
        if (kind == 0) {
            DialogState state = (DialogState) content;
            new AlertDialog.Builder(fragment.requireContext())
                    .setTitle(state.title.getString(fragment.requireContext()))
                    .setMessage(state.message.getString(fragment.requireContext()))
                    .setPositiveButton(com.sylevel.vmfit.R.string.OK, null)
                    .create().show();
        } else if (Boolean.TRUE.equals(content)) {
            fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
        }
        return Unit.INSTANCE;
    }
}

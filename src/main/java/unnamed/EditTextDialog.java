/*
 * Shows a dialog with one text field prefilled from the constructor and uses its positive button
 * to rename the route whose view model belongs to the callback's owner. onClick reads the field,
 * skips empty or blank input, and compares the new name with the loaded route's name ignoring
 * case. If they differ, it loads the route row by id, sets its title and asks the route store to
 * save it. It then posts either a renamed event plus a reload or an error dialog state, and it
 * dismisses the dialog in every case. onCreate fills the field and focuses it.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.sylevel.vmfit.R;

import java.util.Locale;

public final class EditTextDialog extends AlertDialog implements DialogInterface.OnClickListener {
    public final String initialText;
    public final EditText inputField;
    /**
     * Set by the caller after construction; while null, the positive button only dismisses.
     */
    public DialogCallback dispatcher;

    public EditTextDialog(Context ctx, String initialText, String title) {
        super(ctx, 0);
        this.initialText = initialText;
        EditText inputField = (EditText)LayoutInflater.from(ctx).inflate(R.layout.edit_text_dialog, null);
        this.inputField = inputField;
        float density = ctx.getResources().getDisplayMetrics().density;
        inputField.setOnEditorActionListener(new EditorActionHandler(this, 0));
        if (title != null) {
            this.setTitle(title);
        } else {
            this.setTitle(R.string.hint_activity_name);
        }
        // setView takes left, top, right, bottom, so at density 2.0 the field gets 38px left, 10px
        // top and bottom, and 28px right.
        int verticalPadding = (int)(5.0F * density);
        int horizontalPadding = (int)(19.0F * density);
        this.setView(inputField, horizontalPadding, verticalPadding, (int)(density * 14.0F), verticalPadding);
        String buttonText = ctx.getString(R.string.activity_trip_details_edit);
        // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE; both buttons report
        // to onClick below.
        this.setButton(-1, buttonText, this);
        buttonText = ctx.getString(R.string.cancel);
        this.setButton(-2, buttonText, this);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == -1) {
            CharSequence text = this.inputField.getText();
            // Empty text skips the rename but still reaches the dismiss at the end.
            if (text.length() > 0) {
                DialogCallback callback = this.dispatcher;
                if (callback != null) {
                    String value = text.toString();
                    // The callback's owner must be a RouteDetailsFragment; any other owner fails
                    // this cast.
                    RouteDetailsViewModel viewModel = ((RouteDetailsFragment) callback.owner).viewModel;
                    // Mirrors a Kotlin lateinit check, so clicking before the fragment sets its
                    // view model throws.
                    if (viewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    // Input that is blank after trimming is ignored.
                    if (StringsKt.trim((CharSequence) value).toString().length() != 0) {
                        Locale locale = Locale.ROOT;
                        // Locale.ROOT keeps case folding independent of the device language;
                        // "Route" and "route" count as equal, and nothing is saved.
                        String newName = value.toLowerCase(locale);
                        // With no route loaded, oldName is null, so any non-blank name counts as a
                        // change.
                        RouteDetailsData current = (RouteDetailsData) viewModel.route.getValue();
                        String currentName;
                        if (current != null) {
                            currentName = current.name;
                        } else {
                            currentName = null;
                        }
                        String oldName;
                        if (currentName != null) {
                            oldName = currentName.toLowerCase(locale);
                        } else {
                            oldName = null;
                        }

                        if (!newName.equals(oldName)) {
                            RouteRepository repository = viewModel.repository;
                            long tripId = viewModel.routeId;
                            boolean success = false;
                            if (StringsKt.trim((CharSequence) value).toString().length() != 0) {
                                UploadService tagWriter = repository.routeStore;
                                // A trip id of zero or below leaves success false, which shows the
                                // error dialog.
                                if (tripId > 0L) {
                                    SQLiteDatabase database = ((AppContainer) tagWriter.listener).database;
                                    // A null result means no row has this id, and the error dialog
                                    // follows.
                                    MeasurementRecord route = (MeasurementRecord) new TripTagDao("ROUTE", database, 3).queryFirst("id = " + tripId);
                                    if (route != null) {
                                        // The saved title is the text as typed, with its case and
                                        // surrounding spaces intact; only the comparison is
                                        // lowercased.
                                        route.title = value;
                                        success = tagWriter.updateRoute(route);
                                    }
                                }
                            }

                            // On success the renamed event fires and reload refreshes the route;
                            // otherwise the dialog state carries the generic something-went-wrong
                            // title and message.
                            if (success) {
                                viewModel.renamed.setValue(new Event(Boolean.TRUE));
                                viewModel.reload();
                            } else {
                                viewModel.dialogEvent.setValue(new Event(new DialogState(null,
                                        new StringResource(R.string.something_went_wrong_title, new Object[0]),
                                        new StringResource(R.string.something_went_wrong_message, new Object[0]), 1)));
                            }
                        }
                    }
                }
            }

            this.dismiss();
        } else {
            this.dismiss();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        if (window != null) {
            // 4 is SOFT_INPUT_STATE_VISIBLE, so the keyboard opens together with the dialog.
            window.setSoftInputMode(4);
        }

        EditText field = this.inputField;
        String text = this.initialText;
        field.setText(text);
        // Puts the caret after the prefilled text; initialText must not be null, since its length
        // is read here.
        field.setSelection(text.length());
        field.requestFocus();
    }
}

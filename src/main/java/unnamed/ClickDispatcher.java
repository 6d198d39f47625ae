package unnamed;

import android.content.res.TypedArray;
import android.os.Message;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.Preference;

import com.sylevel.vmfit.R;

/**
 * One listener class serves several targets. kind selects how target is cast and handled.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        Object target = this.target;
        // Any kind outside 0 to 6 falls to the toolbar branch in default.
        switch (this.kind) {
            case 1: {
                DialogController controller = (DialogController) target;
                Message message = null;
                Message source;
                if (v == controller.positiveButton && (source = controller.positiveButtonMessage) != null) {
                    // A copy is sent because a Message cannot be reused once sent, and the stored
                    // template must stay valid for later clicks.
                    message = Message.obtain(source);
                } else if (v == controller.negativeButton && (source = controller.negativeButtonMessage) != null) {
                    message = Message.obtain(source);
                } else if (v == controller.neutralButton) {
                    source = controller.neutralButtonMessage;
                    if (source != null) {
                        message = Message.obtain(source);
                    }
                }

                if (message != null) {
                    message.sendToTarget();
                }

                // Ask the handler to dismiss the dialog after the button action
                controller.dialogHandler.obtainMessage(1, controller.dialogDelegate).sendToTarget();
                break;
            }

            case 5: {
                ((Preference) target).performClick();
                break;
            }

            default: {
                Toolbar toolBar = (Toolbar) target;
                // Collapses the expanded action view only if the toolbar has one.
                toolBar.collapseActionView();
            }
        }
    }
}

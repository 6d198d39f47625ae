package unnamed;

import android.content.res.TypedArray;
import android.os.Message;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.Preference;

import com.google.android.material.datepicker.f;
import com.google.android.material.timepicker.TimePickerView;
import com.google.android.material.timepicker.e;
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
            case 0:
                ((Action) target).perform();
                break;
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

            case 2: {
                CancelableSheetDialog sheet = (CancelableSheetDialog) target;
                if (sheet.cancelable && sheet.isShowing()) {
                    // The attribute is read once per sheet, then cached with a flag. It defaults
                    // to true when unset.
                    if (!sheet.canceledOnTouchOutsideSet) {
                        TypedArray attr = sheet.getContext().obtainStyledAttributes(new int[]{16843611});
                        boolean closeOnTouchOutside = attr.getBoolean(0, true);
                        sheet.canceledOnTouchOutside = closeOnTouchOutside;
                        attr.recycle();
                        sheet.canceledOnTouchOutsideSet = true;
                    }

                    if (sheet.canceledOnTouchOutside) {
                        sheet.cancel();
                    }
                }
                break;
            }

            case 3: {
                f calendar = (f) target;
                // Toggles between YEAR and DAY. Any other mode stays as it is, but the refresh
                // below still runs.
                if (calendar.p0 == f.a.YEAR) {
                    calendar.l0(f.a.DAY);
                } else if (calendar.p0 == f.a.DAY) {
                    calendar.l0(f.a.YEAR);
                }
                calendar.m0(calendar.R);
                break;
            }

            case 4: {
                MenuItemData item = ((MenuItemView) v).getItemData();
                NavigationViewBase nav = (NavigationViewImpl) target;
                boolean performed = nav.presenter.delegate.performItemAction(item, nav.menu, 0);
                // Check the item when no action consumed the click, or when it is already checked.
                if (item != null && item.isCheckable() && (!performed || item.isChecked())) {
                    nav.setCheckedItem(item);
                }
                break;
            }

            case 5: {
                ((Preference) target).t(v);
                break;
            }

            case 6: {
                TimePickerView pickerView = (TimePickerView) target;
                e timePicker = pickerView.H;
                if (timePicker != null) {
                    // The view's selection_type tag must hold an Integer, or the cast throws. The
                    // click is ignored while no picker is attached.
                    timePicker.c((Integer) v.getTag(R.id.selection_type), true);
                }
                break;
            }
            default: {
                Toolbar toolBar = (Toolbar) target;
                ToolbarHolder toolbarHolder = toolBar.a0;
                MenuItemData menuItem;
                if (toolbarHolder == null) {
                    menuItem = null;
                } else {
                    menuItem = toolbarHolder.expandedItem;
                }

                // Collapses the expanded action view only if the toolbar has one.
                if (menuItem != null) {
                    menuItem.collapseActionView();
                }
            }
        }
    }
}

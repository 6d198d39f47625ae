package unnamed;

import com.google.android.material.datepicker.f;
import com.google.android.material.timepicker.TimePickerView;
import com.google.android.material.timepicker.e;

/**
 * Library-internal roles of the R8-merged class ClickDispatcher, moved here verbatim (whole lines,
 * unchanged) because they need library internals that no served version has and nothing in the
 * app creates them. This file is kept out of the build (see the README).
 *
 * Roles here: kind 0 (an unknown library's Action.perform), kind 2 (material BottomSheetDialog's
 * touch-outside cancel: its package-private cancelable/canceledOnTouchOutside fields), kind 3
 * (MaterialCalendar's year/day toggle: minified package-private datepicker.f), kind 4
 * (NavigationMenuPresenter's item click: internal NavigationMenuItemView/presenter fields), kind 6
 * (TimePickerView's chip click: package-private TimePickerView and timepicker.e). Nothing in the
 * app builds these kinds; DialogController (kind 1) is the only creator.
 */
public class ClickDispatcherLibraryRoles {

    // ---- moved from ClickDispatcher.java lines 32-34 (numbering before the move)
            case 0:
                ((Action) target).perform();
                break;
    // ---- moved from ClickDispatcher.java lines 61-104 (numbering before the move)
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

    // ---- moved from ClickDispatcher.java lines 110-119 (numbering before the move)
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
    // ClickDispatcher kind 1: appcompat AlertController's button handler (DialogController, a copy that
    // needs AlertController.RecycleListView, package-private in the served appcompat).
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

}

/*
 * Drag-to-open forwarding listener for an AppCompatSpinner. getPopup names the dropdown as the
 * forwarding target, and onForwardingStarted shows the spinner's popup with its current text
 * direction and alignment if it is not already showing. It always reports that forwarding started.
 */
package unnamed;

public final class SpinnerDropDownHelper extends ForwardingListener {
    public final androidx.appcompat.widget.AppCompatSpinner spinner;
    public final DropdownPopup dropDownCallback;

    public SpinnerDropDownHelper(androidx.appcompat.widget.AppCompatSpinner spinner, androidx.appcompat.widget.AppCompatSpinner anchor, DropdownPopup dropdownPopup) {
        super(anchor);
        this.spinner = spinner;
        this.dropDownCallback = dropdownPopup;
    }

    @Override
    public final ShowableListMenu getPopup() {
        return this.dropDownCallback;
    }

    @Override
    public final boolean onForwardingStarted() {
        if (!this.spinner.getInternalPopup().isShowing()) {
            this.spinner.mPopup.show(this.spinner.getTextDirection(), this.spinner.getTextAlignment());
            return true;
        }
        return true;
    }
}

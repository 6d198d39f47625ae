/*
 * One click listener serves two kinds of target, chosen by kind. Kind 5 treats target as a
 * Preference and simulates a click on it. Every other kind treats target as a Toolbar and
 * collapses its expanded action view.
 */
package unnamed;

import android.content.res.TypedArray;
import android.os.Message;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.Preference;

import com.sylevel.vmfit.R;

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
        switch (this.kind) {
            case 5: {
                ((Preference) target).performClick();
                break;
            }

            // Any kind other than 5 lands here, so target must then be a Toolbar or the cast
            // throws ClassCastException.
            default: {
                Toolbar toolBar = (Toolbar) target;
                toolBar.collapseActionView();
            }
        }
    }
}

/*
 * Task that runs an action on a view it holds only weakly, so a pending task does not keep the
 * view alive. The constructor used sets kind: an EditText gives 0 and a SwitchCompat gives 1.
 */
package unnamed;

import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;

import java.lang.ref.WeakReference;

public final class WeakTask extends Task3 {
    public final int kind;
    public final WeakReference ref;

    public WeakTask(EditText editText) {
        super();
        this.kind = 0;
        this.ref = new WeakReference(editText);
    }

    @Override // unnamed.Task3
    public final void dispatch() {
        int i = this.kind;
        WeakReference weakReference = this.ref;
        switch (i) {
            case 0:
                // The EditText is passed on even after garbage collection has cleared it, which
                // makes the argument null.
                EditTextRefresher.refresh((EditText) weakReference.get(), 1);
                return;
            default:
                SwitchCompat switchCompat = (SwitchCompat) weakReference.get();
                // A switch that has been collected is skipped.
                if (switchCompat != null) {
                    switchCompat.c();
                    return;
                }
                return;
        }
    }

    @Override // unnamed.Task3
    public void perform() {
        // Only the switch kind acts here; for the EditText kind perform does nothing.
        switch (this.kind) {
            case 1:
                SwitchCompat switchCompat = (SwitchCompat) this.ref.get();
                if (switchCompat != null) {
                    switchCompat.c();
                    return;
                }
                return;
            default:
                return;
        }
    }

    public WeakTask(SwitchCompat switchCompat) {
        super();
        this.kind = 1;
        this.ref = new WeakReference(switchCompat);
    }
}

/*
 * Function that puts a value into a text input, either as given or formatted from a number, chosen
 * by kind.
 */
package unnamed;

import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TextBinder implements Function1 {
    public final int kind;
    public final TextInputEditText view;

    public TextBinder(TextInputEditText textInputEditText, int i) {
        this.kind = i;
        this.view = textInputEditText;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj){
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        TextView textView = this.view;
        switch (i) {
            case 0:
                // Kind 0 expects a String and shows it unchanged.
                textView.setText((String) obj);
                return unit;
            default:
                ((Long) obj).getClass();
                textView.setText(Formatter.format(((Number) obj).longValue()));
                return unit;
        }
    }
}

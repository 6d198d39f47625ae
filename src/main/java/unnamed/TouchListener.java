package unnamed;

import android.text.Layout;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Makes the links of a TextView's text clickable (kind 1) without making the whole text
 * selectable: a tap that ends on a ClickableSpan runs it; other touches go on as usual.
 */
public final class TouchListener implements View.OnTouchListener {
    public final int kind;
    public final TextView textView;

    public TouchListener(int kind, TextView textView) {
        this.kind = kind;
        this.textView = textView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        CharSequence text = this.textView.getText();
        if (!(text instanceof Spannable) || event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        Layout layout = this.textView.getLayout();
        if (layout == null) {
            return false;
        }
        int x = (int) event.getX() - this.textView.getTotalPaddingLeft() + this.textView.getScrollX();
        int y = (int) event.getY() - this.textView.getTotalPaddingTop() + this.textView.getScrollY();
        int line = layout.getLineForVertical(y);
        int offset = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] links = ((Spannable) text).getSpans(offset, offset, ClickableSpan.class);
        if (links.length == 0) {
            return false;
        }
        links[0].onClick(this.textView);
        return true;
    }
}

/*
 * Turns a touch on the text view into a click on the ClickableSpan under the finger: a down or up
 * over a link is consumed, the span runs on up, and any other touch is left to the view.
 */
package unnamed;

import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Touch handling of a text view. kind 2: makes the links (ClickableSpans, e.g. from HTML text)
 * of a non-scrolling text view tappable without LinkMovementMethod; touches outside a link pass
 * through.
 */
public final class TextTouchListener implements View.OnTouchListener {
    public final int kind;
    public final TextView textView;

    public TextTouchListener(int kind, TextView textView) {
        this.kind = kind;
        this.textView = textView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        TextView view = this.textView;
        CharSequence text = view.getText();
        int action = event.getAction();
        // Only down and up are checked; moves and cancels always fall through unhandled.
        if (!(text instanceof Spanned) || (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN)) {
            return false;
        }
        Layout layout = view.getLayout();
        if (layout == null) {
            return false;
        }
        // Maps the view-relative touch into layout coordinates by removing padding and adding
        // scroll, e.g. x 50 with 16 padding and no scroll gives 34.
        int x = (int) event.getX() - view.getTotalPaddingLeft() + view.getScrollX();
        int y = (int) event.getY() - view.getTotalPaddingTop() + view.getScrollY();
        int line = layout.getLineForVertical(y);
        int offset = layout.getOffsetForHorizontal(line, x);
        // An empty range at offset finds spans covering that character; when several do, only the
        // first returned runs.
        ClickableSpan[] links = ((Spanned) text).getSpans(offset, offset, ClickableSpan.class);
        if (links.length == 0) {
            return false;
        }
        if (action == MotionEvent.ACTION_UP) {
            links[0].onClick(view);
        }
        return true;
    }
}

/*
 * Walks a JsString's text one position at a time and yields a new JsString per step: in mode 0 the
 * index as decimal text, otherwise the single character there. For "ab" mode 0 yields "0" then
 * "1", any other mode "a" then "b". Both modes stop at the text's length, read afresh on every
 * call.
 */
package unnamed;

import java.util.Iterator;

public final class StringCharIterator implements Iterator {
    public final JsString text;
    public int position;
    public final int mode;

    // mode 0 yields character indices, any other mode yields the characters
    public StringCharIterator(JsString text, int mode) {
        this.mode = mode;
        this.text = text;
        this.position = 0;
    }

    @Override
    public final boolean hasNext() {
        switch (this.mode) {
            case 0:
                String text = this.text.value;
                // Both branches apply the same bound; only next differs by mode.
                return this.position < text.length();
            default:
                String text_ = this.text.value;
                return this.position < text_.length();
        }
    }

    @Override
    public final Object next() {
        JsString result = null;
        switch (this.mode) {
            case 0: {
                String text = this.text.value;
                int idx = this.position;
                if (idx < text.length()) {
                    this.position = idx + 1;
                    result = new JsString(String.valueOf(idx));
                } else {
                    // Past the end no position advances; the end is signalled through
                    // throwNoSuchElement.
                    SessionEventTransformer.throwNoSuchElement();
                }
                return result;
            }
            default: {
                String text2 = this.text.value;
                int idx2 = this.position;
                if (idx2 < text2.length()) {
                    this.position = idx2 + 1;
                    result = new JsString(String.valueOf(this.text.value.charAt(idx2)));
                } else {
                    SessionEventTransformer.throwNoSuchElement();
                }
                return result;
            }
        }
    }
}

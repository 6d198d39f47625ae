/*
 * Mutable set of settings that build() turns into a StaticLayout, with defaults set in the
 * constructor.
 */
package unnamed;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

import com.google.android.material.textfield.TextInputLayout;

public final class TextLayoutBuilder {
    public OnClickAction layoutHolder;
    public boolean rtl;
    public CharSequence text;
    public final int width;
    public int end;
    public final TextPaint paint;
    public int maxLines;
    public Layout.Alignment alignment;
    public float spacingAdd;
    public float spacingMult;
    public int hyphenation;
    public boolean includePad;
    public TextUtils.TruncateAt ellipsize;

    public TextLayoutBuilder(CharSequence charSequence, TextPaint textPaint, int i) {
        this.text = charSequence;
        this.paint = textPaint;
        this.width = i;
        // By default the whole text is laid out; build() later clamps this end index to the text's
        // final length.
        this.end = charSequence.length();
        this.alignment = Layout.Alignment.ALIGN_NORMAL;
        this.maxLines = Integer.MAX_VALUE;
        this.spacingAdd = 0.0f;
        this.spacingMult = 1.0f;
        this.hyphenation = 1;
        this.includePad = true;
        this.ellipsize = null;
    }

    /**
     * Note that build() writes back text, end and alignment, so its adjustments remain for any
     * later call.
     */
    public final StaticLayout build() {
        CharSequence charSequence = this.text;
        if (charSequence == null) {
            // A null text is laid out as an empty string and not rejected.
            charSequence = "";
        }
        this.text = charSequence;
        // A negative width is clamped to 0 before ellipsizing and layout.
        int max = Math.max(0, this.width);
        CharSequence ellipsize = this.text;
        if (this.maxLines == 1) {
            // Single-line text is shortened here to fit the width, before the layout is built.
            ellipsize = TextUtils.ellipsize(ellipsize, this.paint, max, this.ellipsize);
        }
        // Ellipsizing can shorten the text, e.g. 11 characters cut to 6, so end becomes min(6, 11)
        // = 6 and stays inside the text.
        int min = Math.min(ellipsize.length(), this.end);
        this.end = min;
        if (this.rtl && this.maxLines == 1) {
            // Single-line RTL text is aligned to the opposite side.
            this.alignment = Layout.Alignment.ALIGN_OPPOSITE;
        }
        StaticLayout.Builder obtain = StaticLayout.Builder.obtain(ellipsize, 0, min, this.paint, max);
        obtain.setAlignment(this.alignment);
        obtain.setIncludePad(this.includePad);
        obtain.setTextDirection(this.rtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR);
        TextUtils.TruncateAt truncateAt = this.ellipsize;
        if (truncateAt != null) {
            obtain.setEllipsize(truncateAt);
        }
        obtain.setMaxLines(this.maxLines);
        float f = this.spacingAdd;
        // Line spacing is set only when it differs from the defaults of 0 added and ×1.0.
        if (f != 0.0f || this.spacingMult != 1.0f) {
            obtain.setLineSpacing(f, this.spacingMult);
        }
        if (this.maxLines > 1) {
            // Hyphenation only matters when text can wrap, so it is skipped for single-line
            // layouts.
            obtain.setHyphenationFrequency(this.hyphenation);
        }
        OnClickAction onClickAction = this.layoutHolder;
        if (onClickAction != null) {
            // When a holder is set, the break strategy is copied from a field of its owning
            // TextInputLayout.
            obtain.setBreakStrategy(((TextInputLayout) onClickAction.owner).F.getBreakStrategy());
        }
        return obtain.build();
    }
}

// A small stand-in for MPAndroidChart (not served by any registry): only what this project calls.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.Utils;

/** A text drawn in the bottom right corner of the chart; empty by default. */
public class Description extends ComponentBase {
    private String text = "";

    public Description() {
        mTextSize = Utils.convertDpToPixel(8f);
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}

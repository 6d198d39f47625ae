// A small stand-in for MPAndroidChart (not served by any registry): only what this project calls.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.Utils;

/** One line below the chart naming each data set next to a square of its colour. */
public class Legend extends ComponentBase {
    private float mFormSize = Utils.convertDpToPixel(8f);

    public Legend() {
        mTextSize = Utils.convertDpToPixel(10f);
        mYOffset = Utils.convertDpToPixel(3f);
    }

    /** Size of the colour square, in dp. */
    public void setFormSize(float size) {
        mFormSize = Utils.convertDpToPixel(size);
    }

    public float getFormSize() {
        return mFormSize;
    }
}

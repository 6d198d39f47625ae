// A small stand-in for MPAndroidChart (not served by any registry): only what this project calls.
package com.github.mikephil.charting.highlight;

/** Finds the entry to select for a touch at the pixel position (x, y), or null. */
public interface IHighlighter {
    Highlight getHighlight(float x, float y);
}

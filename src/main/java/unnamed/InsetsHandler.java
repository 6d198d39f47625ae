package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.UiSettings;

/**
 * Edge-to-edge insets (API 35+) of views that fill the screen: kind 0 keeps the full-screen
 * statistics chart clear of the system bars (as margins); kinds 1 (DayOnMapFragment) and 5
 * (ActivityMapFragment) let the map run under the bars but lift its logo, attribution and compass
 * clear of them. The insets are passed on unchanged.
 */
public final class InsetsHandler implements View.OnApplyWindowInsetsListener {
    public final int kind;
    public final Object target;
    /** The map ornaments' margins before any inset was added (read once). */
    private int[] baseLogo;
    private int[] baseAttribution;
    private int[] baseCompass;

    public InsetsHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        android.graphics.Insets bars = insets.getInsets(WindowInsets.Type.systemBars() | WindowInsets.Type.displayCutout());
        if (kind == 0) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
                margins.leftMargin = bars.left;
                margins.rightMargin = bars.right;
                margins.bottomMargin = bars.bottom;
                view.setLayoutParams(margins);
            }
            return insets;
        }
        MapLibreMap map = kind == 1 ? ((DayOnMapFragment) target).mapLibreMap : ((ActivityMapFragment) target).map;
        // Until the map is ready there is nothing to move; the insets come again on the next pass.
        if (map != null) {
            UiSettings ui = map.getUiSettings();
            if (baseLogo == null) {
                baseLogo = new int[]{ui.getLogoMarginLeft(), ui.getLogoMarginTop(), ui.getLogoMarginRight(), ui.getLogoMarginBottom()};
                baseAttribution = new int[]{ui.getAttributionMarginLeft(), ui.getAttributionMarginTop(), ui.getAttributionMarginRight(), ui.getAttributionMarginBottom()};
                baseCompass = new int[]{ui.getCompassMarginLeft(), ui.getCompassMarginTop(), ui.getCompassMarginRight(), ui.getCompassMarginBottom()};
            }
            ui.setLogoMargins(baseLogo[0] + bars.left, baseLogo[1], baseLogo[2] + bars.right, baseLogo[3] + bars.bottom);
            ui.setAttributionMargins(baseAttribution[0] + bars.left, baseAttribution[1], baseAttribution[2] + bars.right, baseAttribution[3] + bars.bottom);
            ui.setCompassMargins(baseCompass[0] + bars.left, baseCompass[1] + bars.top, baseCompass[2] + bars.right, baseCompass[3]);
        }
        return insets;
    }
}

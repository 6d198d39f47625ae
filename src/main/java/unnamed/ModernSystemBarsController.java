/*
 * Reads and sets light status-bar and navigation-bar appearance through the inherited insets
 * controller, using the platform appearance bit 8 for status bars and 16 for navigation bars.
 */
package unnamed;

import android.view.Window;

public final class ModernSystemBarsController extends SystemBarsController {
    public ModernSystemBarsController(Window window, TabIndicatorHelper tabIndicatorHelper) {
        super(window, tabIndicatorHelper);
    }

    @Override
    public final boolean isLightStatusBars() {
        // Only the status-bar bit is tested, and any other appearance bits are ignored.
        return (this.insetsController.getSystemBarsAppearance() & 8) != 0;
    }

    @Override
    public final void setLightNavigationBars(boolean z) {
        SystemBarsAppearance.applyNavigationBars(this.insetsController, z ? 16 : 0);
    }

    @Override
    public final void setLightStatusBars(boolean z) {
        SystemBarsAppearance.applyStatusBars(this.insetsController, z ? 8 : 0);
    }
}

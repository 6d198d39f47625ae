/*
 * Insets builder that refreshes the wrapped insets' implementation when built from existing
 * insets, ignores whole-insets updates and forwards per-type insets to the base class unchanged.
 */
package unnamed;

public class InsetsAnimationHandler extends InsetsBuilderBase {
    public InsetsAnimationHandler(WindowInsetsWrapper initialInsets) {
        super(initialInsets);
        initialInsets.impl.refresh();
    }

    @Override
    public void onApplyInsets(WindowInsetsWrapper insets) {
    }

    @Override
    public void onApplyInsetsTypes(int types, InsetValues insets) {
        super.onApplyInsetsTypes(types, insets);
    }

    public InsetsAnimationHandler() {
    }
}

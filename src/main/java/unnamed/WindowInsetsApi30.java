/*
 * Insets over a platform WindowInsets object. Gesture and tappable-element insets are converted to
 * the compat type the first time they are asked for and then cached in fields. inset delegates to
 * the platform object and wraps the result with no view; setStableInsets ignores its argument.
 */
package unnamed;

import android.view.WindowInsets;

public class WindowInsetsApi30 extends WindowInsetsImplBase {

  public EmptyState systemGestureInsets = null;

  public EmptyState mandatorySystemGestureInsets = null;

  public EmptyState tappableElementInsets = null;

  public WindowInsetsApi30(WindowInsetsCompat parent, WindowInsets insets) {
    super(parent, insets);
  }

  @Override
  public EmptyState getMandatorySystemGestureInsets() {
    // Null means "not yet converted", so each kind is converted at most once per instance as long
    // as the conversion gives a non-null result; there is no synchronization around the check.
    if (mandatorySystemGestureInsets == null) {
      mandatorySystemGestureInsets =
          EmptyState.toCompatInsets(platformInsets.getMandatorySystemGestureInsets());
    }
    return mandatorySystemGestureInsets;
  }

  @Override
  public EmptyState getSystemGestureInsets() {
    if (systemGestureInsets == null) {
      systemGestureInsets = EmptyState.toCompatInsets(platformInsets.getSystemGestureInsets());
    }
    return systemGestureInsets;
  }

  @Override
  public EmptyState getTappableElementInsets() {
    if (tappableElementInsets == null) {
      tappableElementInsets = EmptyState.toCompatInsets(platformInsets.getTappableElementInsets());
    }
    return tappableElementInsets;
  }

  @Override
  public WindowInsetsCompat inset(int left, int top, int right, int bottom) {
    return WindowInsetsCompat.toWindowInsetsCompat(platformInsets.inset(left, top, right, bottom), null);
  }

  @Override
  public void setStableInsets(EmptyState stableInsets) {
  }
}

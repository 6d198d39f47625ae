package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Padding helpers for a drawable with rounded corners and a shadow.
 */
public abstract class CardShadowDrawable extends Drawable {

  public static final double COS_45 = Math.cos(Math.toRadians(45d));

  // Adds the part of the shadow radius not covered by a rounded corner.
  public static float shadowOffset(
          float cornerRadius, float shadowRadius, boolean addPaddingForCorners) {
    if (addPaddingForCorners) {
      // With corner 4 and shadow 10: 4 + (1 - 0.7071) * 10 ≈ 6.93.
      return (float) (cornerRadius + (1 - COS_45) * shadowRadius);
    } else {
      return cornerRadius;
    }
  }

  public static float shadowExtent(
          float cornerRadius, float shadowRadius, boolean addPaddingForCorners) {
    if (addPaddingForCorners) {
      // With corner 4 and shadow 10: 6 + 2.93 ≈ 8.93.
      return (float) (1.5f * cornerRadius + (1 - COS_45) * shadowRadius);
    } else {
      return 1.5f * cornerRadius;
    }
  }
}

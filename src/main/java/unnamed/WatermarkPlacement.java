/*
 * Holds the watermark bitmaps, text views, margin and visibility, and places a text view near a
 * bitmap's bottom-right corner.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.widget.TextView;

public final class WatermarkPlacement {
	public Bitmap bitmap;
	public Bitmap outlineBitmap;
	public Bitmap shadowBitmap;
	public TextView timeView;
	public TextView dateView;
	public float margin;
	public boolean visible;

	public static PointF computeBottomRightPoint(Bitmap bitmap, TextView textView, float f) {
		// Top-left point that leaves f between the view and the bitmap's right and bottom edges.
		// It needs a measured view. Example: a 1000x800 bitmap with a 200x50 view and f 16 gives
		// (784, 734).
		return new PointF((bitmap.getWidth() - textView.getMeasuredWidth()) - f, (bitmap.getHeight() - f) - textView.getMeasuredHeight());
	}
}

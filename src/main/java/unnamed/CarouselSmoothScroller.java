/*
 * A LinearSmoothScroller with two behaviours fixed by the constructor. Mode 0, the carousel
 * variant, gives no offsets and no scroll vector and keeps the default speed. Mode 1 keeps the
 * default offsets and vector but sets its own speed.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselSmoothScroller extends androidx.recyclerview.widget.LinearSmoothScroller {
   // 0: carousel variant, 1: plain variant with its own scroll speed
   public final int mode;

   public CarouselSmoothScroller(Context context) {
      super(context);
      this.mode = 1;
   }

   public CarouselSmoothScroller(CarouselLayoutManager carouselLayoutManager, Context context) {
      super(context);
      this.mode = 0;
   }

   @Override
   public int calculateDxToMakeVisible(View view, int snapPreference) {
      switch(this.mode) {
      case 0:
         return 0;
      default:
         return super.calculateDxToMakeVisible(view, snapPreference);
      }
   }

   @Override
   public int calculateDyToMakeVisible(View view, int snapPreference) {
      switch(this.mode) {
      case 0:
         return 0;
      default:
         return super.calculateDyToMakeVisible(view, snapPreference);
      }
   }

   @Override
   public float calculateSpeedPerPixel(DisplayMetrics metrics) {
      switch(this.mode) {
      case 0:
         return super.calculateSpeedPerPixel(metrics);
      default:
         // This is milliseconds per pixel. At 400 dpi it is 100 / 400 = 0.25 ms, so one inch (400
         // px) takes 100 ms. That is four times the library's default of 25 ms per inch.
         return 100.0F / (float)metrics.densityDpi;
      }
   }

   @Override
   public PointF computeScrollVectorForPosition(int position) {
      switch(this.mode) {
      case 0:
         return null;
      default:
         return super.computeScrollVectorForPosition(position);
      }
   }
}

/*
 * Base for map touch trackers: stores the last point and a weak view reference, while subclasses
 * implement attach and reset.
 */
package unnamed;

import android.graphics.PointF;
import android.view.View;

import java.lang.ref.WeakReference;

public abstract class TouchTracker {
   public PointF lastPoint;
   public WeakReference viewRef;

   public abstract void attach(View view, org.maplibre.android.maps.MapLibreMap target);

   public abstract void reset();
}

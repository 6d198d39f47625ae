/*
 * Adapts fused location results to a plain LocationListener by forwarding only the newest location
 * in each result.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import java.util.List;

public final class LastLocationForwarder extends LocationCallback {
   public final LocationListener listener;

   public LastLocationForwarder(LocationListener listener) {
      super();
      // Fails fast on a null listener.
      listener.getClass();
      this.listener = listener;
   }

   @Override
   public final void onLocationResult(LocationResult result) {
      result.getClass();
      List locations = result.getLocations();
      int size = locations.size();
      Location location;
      // An empty result forwards nothing; otherwise the last entry is taken, e.g. index 2 when
      // three locations arrive.
      if (size == 0) {
         location = null;
      } else {
         size--;
         location = (Location) locations.get(size);
      }
      if (location != null) {
         listener.onLocationChanged(location);
      }
   }
}

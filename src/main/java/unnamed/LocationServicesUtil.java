/*
 * Reports whether location is on. Before API 28 it accepts either the network or gps provider
 * being enabled. From API 28 on, it defers to PlatformCompat.
 */
package unnamed;

import android.location.LocationManager;
import android.os.Build;

import java.util.WeakHashMap;

public abstract class LocationServicesUtil
{

	static
	{
		new WeakHashMap<>();
	}

	public static boolean isLocationEnabled(LocationManager locationManager)
	{
		if (Build.VERSION.SDK_INT < 28)
		{
			return locationManager.isProviderEnabled("network") ||
					locationManager.isProviderEnabled("gps");
		}
		else
		{
			return PlatformCompat.isLocationEnabled(locationManager);
		}
	}
}

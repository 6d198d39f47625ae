package unnamed;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.sylevel.vmfit.R;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * The sunrise and sunset tool: for the device's last known position, today's civil twilight,
 * sunrise and sunset (computed with NOAA's solar equations) and the place name (the app's place
 * service: cached names, the backend, then the platform geocoder).
 * stateData holds the progress message while it works (null when idle), errorData is TRUE when
 * no position is known, contentData the result.
 */
public final class SunriseViewModel extends ViewModel {
    /** Zenith angles: the sun's upper limb at the horizon with refraction, and civil twilight. */
    public static final double ZENITH_OFFICIAL = 90.833;
    public static final double ZENITH_CIVIL = 96.0;

    /** The settings holder, for the context. */
    public final MapTrackingController contextProvider;
    /**
     * The container's location source, geocoding, conditions and place-name services (AppContainer);
     * the last is the geocoding TripSyncManager that names places.
     */
    public final Object locationSource;
    public final Object geocoding;
    public final Object conditions;
    public final Object connectivity;

    public final MutableLiveData contentData = new MutableLiveData();
    public final MutableLiveData stateData = new MutableLiveData();
    public final MutableLiveData errorData = new MutableLiveData(Boolean.FALSE);

    public SunriseViewModel(MapTrackingController contextProvider, Object locationSource, Object geocoding,
                            Object conditions, Object connectivity) {
        this.contextProvider = contextProvider;
        this.locationSource = locationSource;
        this.geocoding = geocoding;
        this.conditions = conditions;
        this.connectivity = connectivity;
    }

    /** Looks up the position and recomputes today's times (in the background). */
    public final void refresh() {
        stateData.setValue(new ResultEvent(new StringResource(R.string.progress_acquiring_gps, new Object[0])));
        errorData.setValue(Boolean.FALSE);
        Context context = (Context) contextProvider.context;
        Closeables.runInBackground(() -> {
            Location location = lastKnownLocation(context);
            if (location == null) {
                errorData.postValue(Boolean.TRUE);
            } else {
                contentData.postValue(compute(context, location, System.currentTimeMillis(), TimeZone.getDefault()));
            }
            stateData.postValue(null);
        });
    }

    /** The freshest last-known position of the device's providers, or null (no fix, or no permission). */
    public static Location lastKnownLocation(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            Location location;
            try {
                location = manager.getLastKnownLocation(provider);
            } catch (SecurityException e) {
                return null;
            }
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    /** The screen's data for the position on the local day of nowMillis. */
    public final SunriseData compute(Context context, Location location, long nowMillis, TimeZone zone) {
        double lat = location.getLatitude();
        double lon = location.getLongitude();
        Calendar day = Calendar.getInstance(zone);
        day.setTimeInMillis(nowMillis);
        long twilightStart = sunEvent(lat, lon, day, ZENITH_CIVIL, true);
        long sunrise = sunEvent(lat, lon, day, ZENITH_OFFICIAL, true);
        long sunset = sunEvent(lat, lon, day, ZENITH_OFFICIAL, false);
        long twilightEnd = sunEvent(lat, lon, day, ZENITH_CIVIL, false);
        long dayLength;
        if (sunrise >= 0 && sunset >= 0) {
            long span = sunset - sunrise;
            dayLength = (span < 0 ? span + 86400000L : span) / 1000L;
        } else {
            // No sunrise and sunset: the sun is up all day (polar day) or not at all.
            dayLength = isSunUpAllDay(lat, lon, day) ? 86400L : 0L;
        }
        return new SunriseData(lookUpPlace(lat, lon), lat, lon, twilightStart, sunrise, sunset, twilightEnd, dayLength);
    }

    /**
     * The place's name from the app's place service (the geocoding TripSyncManager the container
     * hands over, as ActivityNamer names trips), or null when it knows none. Blocks: call it off the
     * main thread.
     */
    public final String lookUpPlace(double lat, double lon) {
        if (!(connectivity instanceof TripSyncManager)) {
            return null;
        }
        try {
            return (String) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> ReverseGeocodeCoroutineKt.ReverseGeocodeCoroutine((TripSyncManager) connectivity, lat, lon, continuation));
        } catch (Exception e) {
            return null;
        }
    }

    /** The place's locality (or area) name, or null without a geocoder or a match. */
    public static String placeName(Context context, double lat, double lon) {
        if (!Geocoder.isPresent()) {
            return null;
        }
        try {
            @SuppressWarnings("deprecation")
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(lat, lon, 1);
            if (addresses == null || addresses.isEmpty()) {
                return null;
            }
            Address address = addresses.get(0);
            String name = address.getLocality() != null ? address.getLocality() : address.getSubAdminArea();
            if (name == null) {
                name = address.getAdminArea();
            }
            if (name != null && address.getCountryName() != null) {
                name = name + ", " + address.getCountryName();
            }
            return name;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Time (epoch ms) the sun's centre crosses the zenith angle, rising or setting, on the calendar
     * day of `day` in its time zone; -1 when it does not cross that day. NOAA's solar equations
     * (after Meeus), evaluated again at the event's own time until it settles.
     */
    public static long sunEvent(double lat, double lon, Calendar day, double zenith, boolean rising) {
        Calendar utcMidnight = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utcMidnight.clear();
        utcMidnight.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        long midnight = utcMidnight.getTimeInMillis();
        // Minutes after that UTC midnight, starting from the place's mean noon.
        double minutes = 720.0 - 4.0 * lon;
        for (int i = 0; i < 3; i++) {
            double[] sun = sunAt(midnight + Math.round(minutes * 60000.0));
            double cosH = cosHourAngle(lat, sun[0], zenith);
            if (cosH > 1.0 || cosH < -1.0) {
                return -1L;
            }
            double hourAngle = Math.toDegrees(Math.acos(cosH));
            minutes = 720.0 - 4.0 * (lon + (rising ? hourAngle : -hourAngle)) - sun[1];
        }
        long time = midnight + Math.round(minutes * 60000.0);
        // Keep the event on the local calendar day (UT and local dates can differ by one).
        Calendar localStart = (Calendar) day.clone();
        localStart.set(Calendar.HOUR_OF_DAY, 0);
        localStart.set(Calendar.MINUTE, 0);
        localStart.set(Calendar.SECOND, 0);
        localStart.set(Calendar.MILLISECOND, 0);
        long start = localStart.getTimeInMillis();
        if (time < start) {
            time += 86400000L;
        } else if (time >= start + 86400000L) {
            time -= 86400000L;
        }
        return time;
    }

    /** Whether the sun stays above the horizon all day (cosH below -1 at the local noon's declination). */
    public static boolean isSunUpAllDay(double lat, double lon, Calendar day) {
        Calendar utcMidnight = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utcMidnight.clear();
        utcMidnight.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        double[] sun = sunAt(utcMidnight.getTimeInMillis() + Math.round((720.0 - 4.0 * lon) * 60000.0));
        return cosHourAngle(lat, sun[0], ZENITH_OFFICIAL) < -1.0;
    }

    /** The sun's declination (degrees) and the equation of time (minutes) at an instant. */
    private static double[] sunAt(long millis) {
        double t = (millis / 86400000.0 + 2440587.5 - 2451545.0) / 36525.0;
        double meanLong = normalize(280.46646 + t * (36000.76983 + 0.0003032 * t), 360.0);
        double meanAnomaly = 357.52911 + t * (35999.05029 - 0.0001537 * t);
        double eccentricity = 0.016708634 - t * (0.000042037 + 0.0000001267 * t);
        double centre = sinDeg(meanAnomaly) * (1.914602 - t * (0.004817 + 0.000014 * t))
                + sinDeg(2 * meanAnomaly) * (0.019993 - 0.000101 * t) + sinDeg(3 * meanAnomaly) * 0.000289;
        double omega = 125.04 - 1934.136 * t;
        double apparentLong = meanLong + centre - 0.00569 - 0.00478 * sinDeg(omega);
        double obliquity = 23.0 + (26.0 + (21.448 - t * (46.815 + t * (0.00059 - t * 0.001813))) / 60.0) / 60.0
                + 0.00256 * Math.cos(Math.toRadians(omega));
        double declination = Math.toDegrees(Math.asin(sinDeg(obliquity) * sinDeg(apparentLong)));
        double y = Math.pow(Math.tan(Math.toRadians(obliquity / 2.0)), 2);
        double l0 = Math.toRadians(meanLong);
        double m = Math.toRadians(meanAnomaly);
        double equationOfTime = 4.0 * Math.toDegrees(y * Math.sin(2 * l0) - 2 * eccentricity * Math.sin(m)
                + 4 * eccentricity * y * Math.sin(m) * Math.cos(2 * l0) - 0.5 * y * y * Math.sin(4 * l0)
                - 1.25 * eccentricity * eccentricity * Math.sin(2 * m));
        return new double[] {declination, equationOfTime};
    }

    private static double cosHourAngle(double lat, double declination, double zenith) {
        return (Math.cos(Math.toRadians(zenith)) - sinDeg(lat) * sinDeg(declination))
                / (Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(declination)));
    }

    private static double sinDeg(double degrees) {
        return Math.sin(Math.toRadians(degrees));
    }

    private static double normalize(double value, double range) {
        double v = value % range;
        return v < 0 ? v + range : v;
    }
}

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

/**
 * The sunrise and sunset tool: for the device's last known position, today's civil twilight,
 * sunrise and sunset (computed with the usual almanac formulas) and the place name (Geocoder).
 * stateData holds the progress message while it works (null when idle), errorData is TRUE when
 * no position is known, contentData the result.
 */
public final class SunriseViewModel extends ViewModel {
    /** Zenith angles: the sun's upper limb at the horizon with refraction, and civil twilight. */
    public static final double ZENITH_OFFICIAL = 90.833;
    public static final double ZENITH_CIVIL = 96.0;

    /** The settings holder, for the context. */
    public final MapTrackingController contextProvider;
    /** The container's location source, geocoding, conditions and connectivity services (AppContainer). */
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
    public static SunriseData compute(Context context, Location location, long nowMillis, TimeZone zone) {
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
        return new SunriseData(placeName(context, lat, lon), lat, lon, twilightStart, sunrise, sunset, twilightEnd, dayLength);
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
     * day of `day` in its time zone; -1 when it does not cross that day.
     */
    public static long sunEvent(double lat, double lon, Calendar day, double zenith, boolean rising) {
        int dayOfYear = day.get(Calendar.DAY_OF_YEAR);
        double lngHour = lon / 15.0;
        double t = dayOfYear + ((rising ? 6.0 : 18.0) - lngHour) / 24.0;
        double meanAnomaly = 0.9856 * t - 3.289;
        double trueLong = normalize(meanAnomaly + 1.916 * sinDeg(meanAnomaly) + 0.020 * sinDeg(2 * meanAnomaly) + 282.634, 360.0);
        double rightAsc = normalize(Math.toDegrees(Math.atan(0.91764 * Math.tan(Math.toRadians(trueLong)))), 360.0);
        rightAsc = (rightAsc + (Math.floor(trueLong / 90.0) * 90.0 - Math.floor(rightAsc / 90.0) * 90.0)) / 15.0;
        double sinDec = 0.39782 * sinDeg(trueLong);
        double cosDec = Math.cos(Math.asin(sinDec));
        double cosH = (Math.cos(Math.toRadians(zenith)) - sinDec * sinDeg(lat)) / (cosDec * Math.cos(Math.toRadians(lat)));
        if (cosH > 1.0 || cosH < -1.0) {
            return -1L;
        }
        double hourAngle = rising ? 360.0 - Math.toDegrees(Math.acos(cosH)) : Math.toDegrees(Math.acos(cosH));
        double localMeanTime = hourAngle / 15.0 + rightAsc - 0.06571 * t - 6.622;
        double utHours = normalize(localMeanTime - lngHour, 24.0);
        Calendar utcMidnight = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utcMidnight.clear();
        utcMidnight.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        long time = utcMidnight.getTimeInMillis() + Math.round(utHours * 3600000.0);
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

    /** Whether the sun stays above the horizon all day (cosH below -1 at noon's declination). */
    public static boolean isSunUpAllDay(double lat, double lon, Calendar day) {
        double t = day.get(Calendar.DAY_OF_YEAR) + (12.0 - lon / 15.0) / 24.0;
        double meanAnomaly = 0.9856 * t - 3.289;
        double trueLong = normalize(meanAnomaly + 1.916 * sinDeg(meanAnomaly) + 0.020 * sinDeg(2 * meanAnomaly) + 282.634, 360.0);
        double sinDec = 0.39782 * sinDeg(trueLong);
        double cosDec = Math.cos(Math.asin(sinDec));
        double cosH = (Math.cos(Math.toRadians(ZENITH_OFFICIAL)) - sinDec * sinDeg(lat)) / (cosDec * Math.cos(Math.toRadians(lat)));
        return cosH < -1.0;
    }

    private static double sinDeg(double degrees) {
        return Math.sin(Math.toRadians(degrees));
    }

    private static double normalize(double value, double range) {
        double v = value % range;
        return v < 0 ? v + range : v;
    }
}

/*
 * A Binder interface (it extends IInterface) declaring the calls of the measurement service. Most
 * calls take a zzt argument, and list results are raw Lists with no element type.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

import com.google.android.gms.measurement.internal.zzaf;
import com.google.android.gms.measurement.internal.zzah;
import com.google.android.gms.measurement.internal.zzam;
import com.google.android.gms.measurement.internal.zzba;
import com.google.android.gms.measurement.internal.zznm;
import com.google.android.gms.measurement.internal.zzok;
import com.google.android.gms.measurement.internal.zzt;

import java.util.List;

public interface MeasurementService extends IInterface {
    void disconnectApp(zzt app);

    /**
     * Takes the same origin and prefix filter as the next method, but the app is given by an id
     * string instead of a zzt.
     */
    List getConditionalProperties(String appId, String origin, String prefix);

    List getConditionalPropertiesForApp(String origin, String prefix, zzt app);

    String getAppInstanceId(zzt app);

    byte[] bundleEventForUpload(zzba event, String appId);

    /**
     * Like queryUserProperties, but keyed by an app id string instead of a zzt.
     */
    List getUserProperties(String appId, String origin, String prefix, boolean includeInternal);

    List queryUserProperties(String origin, String prefix, boolean includeInternal, zzt app);

    void beginAppSession(zzt app);

    void clearSessionData(zzt app);

    void endAppSession(zzt app);

    /**
     * Returns nothing itself; any result can only come back through the listener.
     */
    void fetchSettingsWithCallback(zzt app, zznm options, MeasurementEventListener listener);

    void logEvent(zzba event, zzt app);

    /**
     * The only call keyed by a timestamp and an app id string without any zzt.
     */
    void logEventsAtTime(long timestamp, String name, String origin, String appId);

    void onAppInstall(zzt app);

    void resetData(zzt app);

    void setConditionalProperty(zzah property, zzt app);

    void setAppConsent(zzt app);

    void setConsent(zzt app, List consents);

    void setDefaultEventParams(zzt app, zzaf params);

    void setTrackingParams(Bundle bundle, zzt app);

    void setUserProperty(zzok property, zzt app);

    void startUploads(zzt app);

    zzam getAppState(zzt app);
}

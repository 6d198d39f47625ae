/*
 * Keeps one analytics bridge per origin on top of the measurement SDK. createBridge turns away
 * reserved origins and any non-empty origin that already has a non-null bridge in the concurrent
 * map. It then builds a FlagRegistry for "fiam" or a FlagProvider for "clx", stores it under the
 * origin and returns a new AnalyticsTracker. Every other origin gets null.
 */
package unnamed;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import java.util.concurrent.ConcurrentHashMap;

public final class AnalyticsConnectorImpl implements AnalyticsConnector {
  public static volatile AnalyticsConnectorImpl instance = null;

  public final AppMeasurementSdk appMeasurementSdk;

  public final ConcurrentHashMap analyticsBridges;

  public AnalyticsConnectorImpl(AppMeasurementSdk appMeasurementSdk) {
    ChartUtils.checkNotNull(appMeasurementSdk);
    this.appMeasurementSdk = appMeasurementSdk;
    this.analyticsBridges = new ConcurrentHashMap();
  }

  public AnalyticsTracker createBridge(String origin, MessageCodec callback) {
    if (ReservedNames.names.contains(origin)) {
      return null;
    } else {
      boolean valueRegistration = origin.isEmpty();
      ConcurrentHashMap bridges = analyticsBridges;
      // An empty origin skips the duplicate check, but it matches neither "fiam" nor "clx", so it
      // still ends with null.
      if (!valueRegistration && bridges.containsKey(origin) && bridges.get(origin) != null) {
        return null;
      } else {
        boolean isFiam = "fiam".equals(origin);
        AppMeasurementSdk sdk = appMeasurementSdk;
        Object bridge;
        if (isFiam) {
          bridge = new FlagRegistry(sdk, callback);
        } else {
          boolean isClx = "clx".equals(origin);
          if (isClx) {
            bridge = new FlagProvider(sdk, callback);
          } else {
            bridge = null;
          }
        }

        if (bridge != null) {
          bridges.put(origin, bridge);
          return new AnalyticsTracker(22);
        } else {
          return null;
        }
      }
    }
  }
}

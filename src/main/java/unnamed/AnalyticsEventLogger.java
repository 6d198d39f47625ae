/*
 * Feeds analytics data into a PointCollector. accept records one dropped-parameter event in the
 * event store, and onDataReceived posts a LogEventTask to the collector's executor for events with
 * a known app id.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

public final class AnalyticsEventLogger implements StringPairConsumer, DataListener2 {
    public final PointCollector service;

    public AnalyticsEventLogger(PointCollector service) {
        this.service = service;
    }

    @Override // unnamed.StringPairConsumer
    public final void accept(String appId, String value) {
        // Each call counts one dropped parameter, with the given value attached.
        logInternal(appId, "param_dropped_count", value, 1);
    }

    /**
     * Null app ids and values become empty strings, so the event store never receives null for
     * them. The trailing argument is always 0L.
     */
    public final void logInternal(String appId, String key, String value, int count) {
        if (appId == null) {
            appId = "";
        }
        if (value == null) {
            value = "";
        }
        EventStore eventStore = this.service.eventStore;
        PointCollector.checkNotNull(eventStore);
        eventStore.logEvent(appId, key, value, count, 0L);
    }

    @Override // unnamed.DataListener2
    public final void onDataReceived(String appId, String name, Bundle bundle) {
        // TextUtils.isEmpty is true for both null and "". Such events are logged as a warning when
        // a context exists and are otherwise dropped silently.
        boolean empty = TextUtils.isEmpty(appId);
        PointCollector collector = this.service;
        if (empty) {
            TrackerContext context = collector.context;
            if (context != null) {
                LoggerField loggerField = context.loggerField;
                TrackerContext.checkLoggerField(loggerField);
                loggerField.logger.logOne("AppId not known when logging event", name);
                return;
            }
            return;
        }
        // The event is handled later on the executor as a kind-10 LogEventTask.
        collector.getExecutor().post(new LogEventTask(10, this, appId, name, bundle));
    }
}

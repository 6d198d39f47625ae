/*
 * Forwards analytics events to a connector listener in one of two modes fixed by eventType, and
 * target's type depends on that mode. In mode 0, target is a FlagRegistry: only names in its
 * allowed set pass, and they go out as message 2 with a mapped name. In any other mode, target is
 * a CallbackDispatcher: events that have an origin and are not ignored go out as message 3 with
 * their name, timestamp and params.
 */
package unnamed;

import android.os.Bundle;

import java.util.HashSet;

public final class AnalyticsEventListener implements EventCallback {

    public final int eventType;
    public final Object target;

    public AnalyticsEventListener(int type, Object target) {
        this.eventType = type;
        this.target = target;
    }

    @Override
    public void logEvent(String origin, String eventName, Bundle params, long timestamp) {
        switch (eventType) {
            case 0:
                FlagRegistry registry = (FlagRegistry) target;

                // Any event name not in the registry's allowed set is dropped without a message.
                if (((HashSet) registry.allowedEvents).contains(eventName)) {
                    Bundle eventBundle = new Bundle();
                    String mappedEvent = ExtensionHelpers.mapEventName(eventName, EventNames.sourceNames, EventNames.targetNames);
                    // If mapEventName gives null, the original event name is sent unchanged.
                    eventBundle.putString("events", mappedEvent != null ? mappedEvent : eventName);
                    ((ConnectorListener) registry.namer).onMessageTriggered(2, eventBundle);
                }
                break;

            default:
                // Events with a null origin are dropped, as are names in the ignored set.
                if (origin != null && !AnalyticsEvents.ignoredEvents.contains(eventName)) {
                    Bundle eventBundle = new Bundle();
                    eventBundle.putString("name", eventName);
                    eventBundle.putLong("timestampInMillis", timestamp);
                    eventBundle.putBundle("params", params);
                    CallbackDispatcher dispatcher = (CallbackDispatcher) target;
                    ((ConnectorListener) dispatcher.payload).onMessageTriggered(3, eventBundle);
                }
                break;
        }
    }
}

/*
 * Declares an event store interface: fetching, updating, deleting, counting and storing events
 * keyed by type strings, storing bundles, and exposing session, device and transport identifiers.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface EventStore3 {

    List getEvents(String type, String filter);

    long getLastId();

    void updateEvent(String type, String filter, Bundle bundle);

    void deleteEvents(String type);

    void markSent(String eventId);

    void storeBundle(Bundle bundle);

    void storeEvent(String type, String bundle, Bundle bundle2);

    Map getEventMap(String type, String bundle, boolean flag);

    int countEvents(String type);

    String getSessionId();

    String getDeviceId();

    String getTransportName();

    String getCurrentSession();
}

/*
 * Location tracker that adds only a public tracker session field.
 */
package unnamed;

public final class LocationLogger extends BaseLocationTracker {
    public TrackerSession tracker;

    public LocationLogger(TrackerContext context) {
        super(context);
    }
}

package unnamed;

/**
 * Style of the tracking notification, stored in pref_key_tracking_notification_style as the id
 * string: SIMPLE shows one line, ENHANCED the live fields.
 */
public enum NotificationMode {
    SIMPLE(0),
    ENHANCED(1);

    public final int id;

    NotificationMode(int id) {
        this.id = id;
    }

    public final int getId() {
        return id;
    }
}

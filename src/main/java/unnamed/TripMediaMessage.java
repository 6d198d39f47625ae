/*
 * Holds a label string and a value string, both starting empty, and records in a bitmask which of
 * them a setter has touched. A shared default instance is registered with the base class when the
 * class loads and is handed out by t alongside fresh instances and builders.
 */
package unnamed;

public final class TripMediaMessage extends xc3 {

    private static final TripMediaMessage DEFAULT_INSTANCE = new TripMediaMessage();

    private int setFields;

    private String label = "";
    private String value = "";

    static {
        xc3.p(TripMediaMessage.class, DEFAULT_INSTANCE);
    }

    // Protobuf-lite dispatch keyed by the runtime's method code
    @Override
    public final Object t(int method) {
        // Codes are shifted down by one, so t(4) lands on case 3 and returns a new message; code 2
        // has no case and yields null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new zd3(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new TripMediaMessage();
            case 4:
                return new TripMediaMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                return xc3.n(TripMediaMessage.class);
            default:
                return null;
        }
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getValue() {
        return this.value;
    }

    public final void setLabel(String str) {
        // Bit 1 marks the label as set and bit 2 the value, so setting both leaves setFields at 3.
        this.setFields |= 1;
        this.label = str;
    }

    public final void setValue(String str) {
        this.setFields |= 2;
        this.value = str;
    }
}

/*
 * Protobuf-lite message holding a count, start and end path points and an enabled flag, with field
 * presence kept in bitField0. A shared DEFAULT_INSTANCE is created and registered when the class
 * loads, and newBuilder and dynamicMethod both build on it. The point getters never return null:
 * an unset point yields TripPathPointRecord's default instance.
 */
package unnamed;

import java.util.Objects;

public final class TripPreferencesMessage extends ProtoMessageBase {
    private static final TripPreferencesMessage DEFAULT_INSTANCE;
    private int count;
    private TripPathPointRecord startPoint, endPoint;
    private boolean enabled;
    /**
     * Presence bits are 1 for count, 2 for startPoint, 4 for endPoint and 8 for enabled; the
     * setters only ever set bits, never clear them.
     */
    private int bitField0;

    public static TripPreferencesBuilder newBuilder() {
        return (TripPreferencesBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final boolean getEnabled() {
        return this.enabled;
    }

    public final void setCount(int value) {
        this.bitField0 |= 1;
        this.count = value;
    }

    /**
     * Accepts null without a check; bit 2 is still set and getStartPoint then returns the default
     * record.
     */
    public final void setStartPoint(TripPathPointRecord value) {
        this.startPoint = value;
        this.bitField0 |= 2;
    }

    public final void setEndPoint(TripPathPointRecord value) {
        // A null end point throws before either the field or bit 4 changes.
        Objects.requireNonNull(value);
        this.endPoint = value;
        this.bitField0 |= 4;
    }

    public final void setEnabled(boolean z) {
        this.bitField0 |= 8;
        this.enabled = z;
    }

    @Override
    public final Object dynamicMethod(int i) {
        // The argument is shifted by one: i = 5 lands on case 4 and returns a new builder, while i
        // = 2 and any unmatched value return null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(
                        DEFAULT_INSTANCE,
                        "",
                        new Object[]{"", "", "", "", ""}
                );
            case 3:
                return new TripPreferencesMessage();
            case 4:
                return new TripPreferencesBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                return ProtoMessageBase.newParser(TripPreferencesMessage.class);
            default:
                break;
        }
        return null;
    }

    public final boolean hasCount() {
        return (this.bitField0 & 1) != 0;
    }

    public final int getCount() {
        return this.count;
    }

    public final TripPathPointRecord getStartPoint() {
        TripPathPointRecord pathPointRecord = this.startPoint;
        return pathPointRecord == null ? TripPathPointRecord.getDefaultInstance() : pathPointRecord;
    }

    public final boolean hasEndPoint() {
        return (this.bitField0 & 4) != 0;
    }

    public final TripPathPointRecord getEndPoint() {
        TripPathPointRecord pathPointRecord = this.endPoint;
        return pathPointRecord == null ? TripPathPointRecord.getDefaultInstance() : pathPointRecord;
    }

    public final boolean hasEnabled() {
        return (this.bitField0 & 8) != 0;
    }

    static {
        // Runs at class load, so DEFAULT_INSTANCE is set before newBuilder can be called.
        TripPreferencesMessage tripPreferencesMessage = new TripPreferencesMessage();
        DEFAULT_INSTANCE = tripPreferencesMessage;
        ProtoMessageBase.registerDefaultInstance(TripPreferencesMessage.class, tripPreferencesMessage);
    }

}

/*
 * Message type with a single default instance, registered in the static block. Builders and
 * parsers come from that instance through dynamicMethod. Each setter stores the value minus 2 and
 * sets a presence bit in zzb.
 */
package unnamed;

public final class TripSettings extends ProtoMessageBase {
    private static final TripSettings DEFAULT_INSTANCE;
    private int zzb;
    private int zzd;
    private int zze;

    public static TripSettingsBuilder newBuilder() {
        return (TripSettingsBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // The argument is shifted down by one. Case 0 gives byte 1, then come message info, a new
        // instance, a builder, the default instance and a parser; any other value returns null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new TripSettings();
            case 4:
                return new TripSettingsBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                return ProtoMessageBase.parserFor(TripSettings.class);
            default:
                return null;
        }
    }

    static {
        DEFAULT_INSTANCE = new TripSettings();
        ProtoMessageBase.registerDefaultInstance(TripSettings.class, DEFAULT_INSTANCE);
    }

    public final void setStartValue(int value) {
        // Bit 1 marks the start value as present; for example, passing 3 stores 1.
        this.zzd = value - 2;
        this.zzb |= 1;
    }

    public final void setSportType(int value) {
        // Value 1 is refused and reported as an unknown enum value; any other value, such as 5,
        // stores 3 and sets bit 2.
        if (value != 1) {
            this.zze = value - 2;
            this.zzb |= 2;
        } else {
            Logger2.reportError("Can't get the number of an unknown enum value.");
        }
    }
}

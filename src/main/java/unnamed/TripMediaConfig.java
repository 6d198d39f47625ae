/*
 * Message type with a presence bit field and three int fields holding enum numbers. One default
 * instance is created and registered with ProtoMessageBase when the class loads. dynamicMethod
 * answers numbered requests with a flag, schema info, new instances, a builder, the default
 * instance or a parser, and the getters turn the stored numbers into enum values with 1 as the
 * fallback.
 */
package unnamed;

public final class TripMediaConfig extends ProtoMessageBase {

    private static final TripMediaConfig DEFAULT_INSTANCE;

    private int bitField0;
    private int mode;
    private int kind;
    private int flags;

    static {
        TripMediaConfig instance = new TripMediaConfig();
        DEFAULT_INSTANCE = instance;
        ProtoMessageBase.registerDefaultInstance(TripMediaConfig.class, instance);
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // Shifting by one means request 1 returns the byte 1, 3 the schema info, 4 a new empty
        // message, 5 a builder on the default instance, 6 the default instance and 7 the parser;
        // request 2 and any other number return null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // The enum verifiers for mode, kind and flags appear in that order, each after the
                // entries for its field.
                Object[] objects = new Object[]{
                        "",
                        "",
                        EnumVerifiers.MODE_VERIFIER,
                        "",
                        EnumVerifiers.KIND_VERIFIER,
                        "",
                        EnumVerifiers.FLAGS_VERIFIER,
                };
                TripMediaConfig instance = DEFAULT_INSTANCE;
                return new MessageSchemaInfo(instance, "", objects);
            case 3:
                return new TripMediaConfig();
            case 4:
                return new TripMediaConfigBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                return ProtoMessageBase.parserFor(TripMediaConfig.class);
            default:
                return null;
        }
    }

    public final int getMode() {
        int result = ModeValues.fromNumber(mode);
        // A result of 0 from fromNumber is reported as 1, so callers never see 0.
        return result == 0 ? 1 : result;
    }

    /**
     * Stored 0, 1 and 2 map to 1, 2 and 3; any other stored value leaves result at 0, which the
     * last line turns into 1, so stored 5 reads as 1.
     */
    public final int getKind() {
        int result = 0;
        switch (kind) {
            case 2:
                result = 3;
                break;
            case 1:
                result = 2;
                break;
            case 0:
                result = 1;
                break;
            default:
        }
        return result == 0 ? 1 : result;
    }
}

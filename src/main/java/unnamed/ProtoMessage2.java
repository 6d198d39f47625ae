/*
 * Protobuf-lite message holding a string returned by getName, a ProtoList, a boolean and an int.
 * Its default instance is created and registered when the class loads. dispatch answers the
 * runtime's requests for message info, new instances, builders, the default instance and a parser.
 */
package unnamed;

public final class ProtoMessage2 extends ProtoMessageBase {

    /**
     * dispatch uses this for builders, the default instance and message info.
     */
    private static final ProtoMessage2 defaultInstance;
    private int zzb;
    private ProtoList zze;
    private boolean zzf;
    private String zzd;

    static {
        ProtoMessage2 protoMessage = new ProtoMessage2();
        defaultInstance = protoMessage;
        // Registration lets the protobuf runtime look up the default instance by class.
        ProtoMessageBase.registerDefaultInstance(ProtoMessage2.class, protoMessage);
    }

    public ProtoMessage2() {
        // Fields start as an empty string and the shared empty list, so getName on a fresh
        // instance never returns null.
        this.zzd = "";
        this.zze = ProtoArrayList.EMPTY;
    }

    // Codes are the protobuf-lite method ordinal plus one: message info, new instance, builder, default instance, parser.
    @Override
    public final Object dispatch(int i) {
        // For example, code 5 gives i2 = 4 and returns a new builder, and code 1 falls through
        // every test and returns null.
        int i2 = i - 1;
        if (i2 != 2) {
            if (i2 != 3) {
                if (i2 != 4) {
                    if (i2 != 5) {
                        if (i2 != 6) {
                            return null;
                        }
                        return ProtoMessageBase.createParser(ProtoMessage2.class);
                    }
                    return defaultInstance;
                }
                return new ProtoMessage2Builder(defaultInstance);
            }
            return new ProtoMessage2();
        }
        ProtoMessage2 protoMessage = defaultInstance;
        return new RawMessageInfo(protoMessage, "", new Object[]{"", "", "", ProtoEntry.class, ""});
    }

    public final String getName() {
        return this.zzd;
    }
}

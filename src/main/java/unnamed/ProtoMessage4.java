/*
 * A message type built on ProtoMessageBase. It registers one shared default instance when the
 * class loads and answers the base class's requests through dynamicMethod.
 */
package unnamed;

public final class ProtoMessage4 extends ProtoMessageBase {
    private static final ProtoMessage4 DEFAULT_INSTANCE;
    private int bitField;
    private String label = "";
    private long timestamp;

    static {
        ProtoMessage4 defaultInstance = new ProtoMessage4();
        DEFAULT_INSTANCE = defaultInstance;
        // Registration runs once at class load, so every caller sees the same DEFAULT_INSTANCE.
        ProtoMessageBase.registerDefaultInstance(ProtoMessage4.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int code) {
        // Codes are shifted down by one. Code 1 returns byte 1, 3 builds the message info, 4 a new
        // instance, 5 a builder, 6 the default instance and 7 a parser; any other code, including
        // 2, yields null.
        switch (code - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                Object[] fieldInfo = new Object[3];
                fieldInfo[0] = "";
                fieldInfo[1] = "";
                fieldInfo[2] = "";
                return new RawMessageInfo(DEFAULT_INSTANCE, "", fieldInfo);
            }
            case 3: {
                return new ProtoMessage4();
            }
            case 4: {
                return new MessageBuilder(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                return ProtoMessageBase.createParser(ProtoMessage4.class);
            }
            default: {
                return null;
            }
        }
    }
}

package unnamed;

public final class ProtoBuilderWrapper extends ProtoBuilderBase {
    public ProtoBuilderWrapper(ProtoMessageBase protoMessageBase) {
        super(protoMessageBase);
    }
}

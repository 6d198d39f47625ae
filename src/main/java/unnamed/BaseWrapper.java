package unnamed;

public final class BaseWrapper extends ProtoBuilderBase {
    public BaseWrapper(ProtoMessageBase baseMsg) {
        super(baseMsg);
    }
}

package unnamed;

/**
 * Builder over the given message; adds nothing beyond ProtoBuilderBase.
 */
public final class ContextBridge extends ProtoBuilderBase {
    public ContextBridge(ProtoMessageBase message) {
        super(message);
    }
}

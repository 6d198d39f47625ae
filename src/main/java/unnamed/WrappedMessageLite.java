/*
 * Message built from a ProtoMessageBuilderBase, passing construction straight to
 * ProtoMessageLiteBase.
 */
package unnamed;

public final class WrappedMessageLite extends ProtoMessageLiteBase {
    public WrappedMessageLite(ProtoMessageBuilderBase protoMessageBuilderBase) {
        super(protoMessageBuilderBase);
    }
}

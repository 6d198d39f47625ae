package unnamed;

public final class GeneratedMessageAdapter extends ProtoBuilderBase
{
    public GeneratedMessageAdapter(final ProtoMessageBase protoMessageBase)
    {
        super(protoMessageBase);
    }
}

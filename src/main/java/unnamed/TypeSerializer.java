/*
 * Contract for one message type's operations: creating and filling an instance by reading or
 * merging, then sizing, comparing, checking and writing it. readFrom and writeTo may throw
 * IOException.
 */
package unnamed;

import java.io.IOException;

public interface TypeSerializer {
    int computeSize(ProtoMessageBuilderBase msg);

    void mergeInto(Object dst, Object src);

    void readFrom(Object msg, MessageReader input, NativeLib extension) throws IOException;

    void writeTo(Object msg, GenericAdapter output) throws IOException;

    void makeImmutable(Object dst);

    int getSerializedSize(ProtoMessageBuilderBase msg);

    boolean isInitialized(Object msg);

    boolean equalsMessage(ProtoMessageBuilderBase first, ProtoMessageBuilderBase second);

    ProtoMessageBuilderBase newInstance();
}

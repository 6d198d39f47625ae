/*
 * Writes typed values, each keyed by a Firebase encoders FieldDescriptor. Every method returns a
 * TaggedWriter so that calls can be chained. Each write can throw IOException.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;

import java.io.IOException;

public interface TaggedWriter {
    TaggedWriter writeDouble(FieldDescriptor fieldDescriptor, double value) throws IOException;

    TaggedWriter writeInt(FieldDescriptor fieldDescriptor, int value) throws IOException;

    TaggedWriter writeLong(FieldDescriptor fieldDescriptor, long value) throws IOException;

    TaggedWriter writeBoolean(FieldDescriptor fieldDescriptor, boolean value) throws IOException;

    TaggedWriter writeObject(FieldDescriptor fieldDescriptor, Object value) throws IOException;

}

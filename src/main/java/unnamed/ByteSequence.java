package unnamed;

/** Bytes read by index (the byte source that SpeedUtils.escapeBytes escapes). */
public interface ByteSequence {
    int size();

    byte byteAt(int index);
}

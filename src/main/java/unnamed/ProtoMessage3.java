/*
 * Wraps a FieldMap that can be frozen once and provides two static helpers chosen by the
 * FieldType's ordinal. writeField emits a field's tag and value to the output, and
 * computeFieldSize counts the tag bytes plus the value bytes for the same type. makeImmutable
 * freezes the map and does nothing on later calls, and equals and hashCode depend on the field map
 * alone.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;

public final class ProtoMessage3 {
    /**
     * Set only by makeImmutable; once it is true, later calls return at once.
     */
    public boolean immutable;
    public final FieldMap fields;

    static {
        // Builds one frozen empty instance through the int constructor when the class loads; the
        // result is not kept.
        new ProtoMessage3(0);
    }

    public ProtoMessage3() {
        fields = new FieldMap();
    }

    // Creates an empty instance and freezes it right away
    public ProtoMessage3(int ignored) {
        fields = new FieldMap();
        makeImmutable();
        // This second call returns at once, because the first one has already set immutable.
        makeImmutable();
    }

    public static void writeField(pc3 output, FieldType type, int number, Object value) throws IOException {
        // Groups are handled after the switch, because they take a start and an end tag instead of
        // one tag with a wire type.
        if (type != FieldType.GROUP) {
            // Every non-group value starts with a tag built from the field number and the type's
            // wire type.
            output.t(number, type.getWireType());
            switch (type.ordinal()) {
                case 0:
                    // Doubles and floats are passed as their raw IEEE bit patterns, so NaN
                    // payloads go through unchanged.
                    output.O(Double.doubleToRawLongBits((Double) value));
                    return;
                case 1:
                    output.M(Float.floatToRawIntBits((Float) value));
                    return;
                case 2:
                    output.N((Long) value);
                    return;
                case 3:
                    output.N((Long) value);
                    return;
                case 4:
                    output.K((Integer) value);
                    return;
                case 5:
                    output.O((Long) value);
                    return;
                case 6:
                    output.M((Integer) value);
                    return;
                case 7:
                    // A boolean becomes the single byte 1 or 0.
                    output.J(((Boolean) value).booleanValue() ? (byte) 1 : (byte) 0);
                    return;
                case 8:
                    // This type accepts either a ByteString or a String as its value.
                    if (value instanceof ByteString) {
                        output.G((ByteString) value);
                        return;
                    }
                    output.P((String) value);
                    return;
                case 9:
                    ((ProtoMessageBase) (ProtoMessageLite) value).writeTo(output);
                    return;
                case 10:
                    output.I((ProtoMessageLite) value);
                    return;
                case 11: {
                    if (value instanceof ByteString) {
                        output.G((ByteString) value);
                        return;
                    }
                    // A raw byte array is passed together with its length.
                    byte[] array = (byte[]) value;
                    output.H(array.length, array);
                    return;
                }
                case 12:
                    output.L((Integer) value);
                    return;
                case 13:
                    // Enum values are sent by their number, and plain Integers are sent as they
                    // are.
                    if (value instanceof EnumLite) {
                        output.K(((EnumLite) value).getNumber());
                        return;
                    }
                    output.K((Integer) value);
                    return;
                case 14:
                    output.M((Integer) value);
                    return;
                case 15:
                    output.O((Long) value);
                    return;
                case 16: {
                    // ZigZag encoding of a signed int
                    int intValue = (Integer) value;
                    // Example: 1 gives 0 ^ 2 = 2 and -1 gives -1 ^ -2 = 1, so values near zero,
                    // negative or positive, stay small.
                    output.L(intValue >> 31 ^ intValue + intValue);
                    return;
                }
                case 17: {
                    // ZigZag encoding of a signed long
                    long longValue = (Long) value;
                    // Example: -2 gives -1 ^ -4 = 3 and 2 gives 0 ^ 4 = 4.
                    output.N(longValue >> 63 ^ longValue + longValue);
                    return;
                }
                default:
                    return;
            }
        }
        // A group is enclosed by a start tag (3) and an end tag (4)
        ProtoMessageLite groupMessage = (ProtoMessageLite) value;
        output.t(number, 3);
        ((ProtoMessageBase) groupMessage).writeTo(output);
        output.t(number, 4);
    }

    public static int computeFieldSize(FieldType type, int number, Object value) {
        // Size of the varint tag; a group has both a start and an end tag
        int tagSize = StringUtils.scaledBitLength(number << 3, 9, 352) >>> 6;
        if (type == FieldType.GROUP) {
            tagSize += tagSize;
        }
        int size;
        int length;
        int leadingZeros;
        switch (type.ordinal()) {
            case 0:
                ((Double) value).getClass();
                size = 8;
                break;
            case 1:
                ((Float) value).getClass();
                size = 4;
                break;
            case 2:
                leadingZeros = Long.numberOfLeadingZeros((Long) value);
                // Varint length taken from the count of significant bits: 0 has 64 leading zeros,
                // giving (640 - 576) >>> 6 = 1 byte; 300 has 55, giving 145 >>> 6 = 2; any
                // negative long has none, giving 640 >>> 6 = 10.
                size = 640 - leadingZeros * 9 >>> 6;
                break;
            case 3:
                leadingZeros = Long.numberOfLeadingZeros((Long) value);
                size = 640 - leadingZeros * 9 >>> 6;
                break;
            case 4:
                // The Integer is widened to long with sign extension, so a negative value counts
                // 10 bytes here, not 5.
                leadingZeros = Long.numberOfLeadingZeros(((Integer) value).intValue());
                size = 640 - leadingZeros * 9 >>> 6;
                break;
            case 5:
                ((Long) value).getClass();
                size = 8;
                break;
            case 6:
                ((Integer) value).getClass();
                size = 4;
                break;
            case 7:
                ((Boolean) value).getClass();
                size = 1;
                break;
            case 8:
                if (value instanceof ByteString) {
                    length = ((ByteString) value).size();
                } else {
                    length = Utf8.encodedLength((String) value);
                }
                // Length-delimited: a varint length prefix plus the payload, with strings measured
                // in UTF-8 bytes rather than chars, so "é" counts 2 payload bytes.
                size = (StringUtils.scaledBitLength(length, 9, 352) >>> 6) + length;
                break;
            case 9:
                // This type is sized without a length prefix, unlike the next type, which adds
                // one.
                size = ((ProtoMessageBase) (ProtoMessageLite) value).computeSerializedSize(null);
                break;
            case 10:
                if (value instanceof LazyFieldValue) {
                    ((Object) null).getClass();
                    throw null;
                }
                length = ((ProtoMessageBase) (ProtoMessageLite) value).computeSerializedSize(null);
                size = (StringUtils.scaledBitLength(length, 9, 352) >>> 6) + length;
                break;
            case 11:
                if (value instanceof ByteString) {
                    length = ((ByteString) value).size();
                } else {
                    length = ((byte[]) value).length;
                }
                size = (StringUtils.scaledBitLength(length, 9, 352) >>> 6) + length;
                break;
            case 12:
                // The same formula on 32 bits: 0 gives (352 - 288) >>> 6 = 1 byte, and any
                // negative int gives 352 >>> 6 = 5.
                size = 352 - Integer.numberOfLeadingZeros((Integer) value) * 9 >>> 6;
                break;
            case 13:
                // Enums are sized by their number, widened to long as in case 4, so a negative
                // number counts 10 bytes.
                leadingZeros = value instanceof EnumLite ? Long.numberOfLeadingZeros(((EnumLite) value).getNumber())
                        : Long.numberOfLeadingZeros(((Integer) value).intValue());
                size = 640 - leadingZeros * 9 >>> 6;
                break;
            case 14:
                ((Integer) value).getClass();
                size = 4;
                break;
            case 15:
                ((Long) value).getClass();
                size = 8;
                break;
            case 16: {
                int intValue = (Integer) value;
                // The value is sized after ZigZag, the same transform writeField applies.
                size = StringUtils.scaledBitLength(intValue >> 31 ^ intValue + intValue, 9, 352) >>> 6;
                break;
            }
            case 17: {
                long longValue = (Long) value;
                leadingZeros = Long.numberOfLeadingZeros(longValue >> 63 ^ longValue + longValue);
                size = 640 - leadingZeros * 9 >>> 6;
                break;
            }
            default:
                // Every ordinal that writeField handles is listed above, so only some other
                // ordinal reaches this branch; the return of 0 satisfies the compiler.
                ErrorHelper.throwUninitialized("There is no way to get here, but the compiler thinks otherwise.");
                return 0;
        }
        // The result is the value bytes plus the tag bytes; for example, a double field counts 8
        // plus its tag size.
        return size + tagSize;
    }

    public final void makeImmutable() {
        if (immutable) {
            return;
        }
        fields.ensureInitialized();
        if (fields.size > 0) {
            fields.firstArrayEntry();
            throw null;
        }
        if (!fields.frozen) {
            fields.ensureInitialized();
            Object[] errors = fields.errors;
            if (errors != null && fields.size > 0) {
                throw StringUtils.toException(errors[0]);
            }
            // The map is frozen before immutable is set, so if the error check throws, the message
            // stays mutable and a later call tries again.
            fields.frozen = true;
        }
        immutable = true;
    }

    @Override
    public final Object clone() {
        // With an empty field map, the copy is a new empty instance that is still mutable.
        ProtoMessage3 clone = new ProtoMessage3();
        fields.ensureInitialized();
        if (fields.size > 0) {
            fields.firstArrayEntry();
            throw null;
        }
        return clone;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProtoMessage3)) {
            return false;
        }
        FieldMap fieldMap = ((ProtoMessage3) obj).fields;
        FieldMap ownFields = this.fields;
        ownFields.ensureInitialized();
        int ownSize = ownFields.size;
        fieldMap.ensureInitialized();
        // Cheap checks come first: different sizes or key sets decide inequality before any entry
        // is visited.
        if (ownSize != fieldMap.size) {
            return false;
        }
        if (!ownFields.keySet().equals(fieldMap.keySet())) {
            return false;
        }
        // Own entries with null values are skipped, and the first non-null own value makes the
        // result false; so with matching key sets, true comes back only when the map is empty or
        // every own value is null.
        for (Map.Entry entry : (Iterable<Map.Entry>) (EntrySetView) ownFields.entrySet()) {
            Object key = entry.getKey();
            Object value1 = entry.getValue();
            fieldMap.get(key);
            if (value1 == null) {
                continue;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Depends only on the field map, like equals.
        return fields.hashCode();
    }
}

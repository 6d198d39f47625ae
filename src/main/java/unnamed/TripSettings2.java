/*
 * A protobuf-style message with three strings, an enum-like kind, two repeated lists, a flag and a
 * timestamp, sharing a default instance that the static initializer registers. newBuilder asks
 * that default for a builder. The setters record presence in bitField, and the list adders switch
 * a list whose isMutable flag is false to a mutable one before appending. dynamicMethod uses the
 * same code table as TagList, with TripSettingsItem.class among the schema objects.
 */
package unnamed;

import java.util.Objects;

public final class TripSettings2 extends ProtoMessageBase {
    private static final TripSettings2 DEFAULT_INSTANCE;

    /**
     * Presence bits are 0x1 for name, 0x2 for kind, 0x4 for label, 0x8 for enabled and 0x10 for
     * timestamp; the lists have no bit. Calling setName and then setTimestamp leaves 0x11.
     */
    private int bitField;
    private String name;
    private IndexedSource kind;
    private String label;
    private ProtoList items;
    private ProtoList tags;
    private boolean enabled;
    private long timestamp;

    public TripSettings2() {
        this.name = "";
        this.kind = IndexedSource.UNSPECIFIED;
        this.label = "";
        // Both lists start as the same shared empty list, and the add methods append only after
        // swapping it for a HashUtil.mutableCopy result.
        ProtoList emptyList = EmptyProtoLists.EMPTY_LIST;
        this.items = emptyList;
        this.tags = emptyList;
    }

    static {
        DEFAULT_INSTANCE = new TripSettings2();
        ProtoMessageBase.registerDefault(TripSettings2.class, DEFAULT_INSTANCE);
    }

    public static TripSettings2Builder newBuilder() {
        return (TripSettings2Builder) DEFAULT_INSTANCE.newMessageBuilder();
    }

    public final void setName(String value) {
        Objects.requireNonNull(value);
        this.bitField |= 0x1;
        this.name = value;
    }

    public final void setKind(Kind value) {
        Objects.requireNonNull(value);
        this.bitField |= 0x2;
        this.kind = value;
    }

    public final void setLabel(String value) {
        Objects.requireNonNull(value);
        this.bitField |= 0x4;
        this.label = value;
    }

    public final void addItem(TripSettingsItem item) {
        ProtoList existing = items;
        if (!((AbstractProtoList) existing).isMutable)
            items = HashUtil.mutableCopy(existing);
        items.add(item);
    }

    public final void addTag(String tag) {
        // A null tag is rejected before the list is touched.
        Objects.requireNonNull(tag);
        ProtoList existing = tags;
        if (!((AbstractProtoList) existing).isMutable)
            tags = HashUtil.mutableCopy(existing);
        tags.add(tag);
    }

    public final void setEnabled(boolean value) {
        this.bitField |= 0x8;
        this.enabled = value;
    }

    public final void setTimestamp(long value) {
        this.bitField |= 0x10;
        this.timestamp = value;
    }

    @Override
    public final Object dynamicMethod(int method) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objs = {"", "", "", "", "", TripSettingsItem.class, "", "", ""};
                return new zd3(DEFAULT_INSTANCE, "", objs);
            case 3:
                return new TripSettings2();
            case 4:
                return new TripSettings2Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                return ProtoMessageBase.parserFor(TripSettings2.class);
            default:
                return null;
        }
    }

    public final String getName() {
        return name;
    }

    public final boolean hasKind() {
        // Kind is the only field with a presence check here; an unset kind reads as
        // IndexedSource.UNSPECIFIED from the constructor.
        return (bitField & 0x2) != 0;
    }

    public final IndexedSource getKind() {
        return kind;
    }

    public final String getLabel() {
        return label;
    }

    public final ProtoList getItemsList() {
        return items;
    }

    public final long getTimestamp() {
        return timestamp;
    }
}

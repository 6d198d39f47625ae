/*
 * A protobuf-style message holding a repeated string list, a label and a presence bit field. One
 * shared default instance is registered with the base class in the static initializer.
 * dynamicMethod dispatches on an integer code to supply that default, new instances, a builder, a
 * parser and schema data, and callers read the list through getTagsList.
 */
package unnamed;

import java.util.List;

public final class TagList extends ProtoMessageBase {
    private static final TagList DEFAULT_INSTANCE;

    private ProtoList tags;
    private String label;
    private int bitField;

    public TagList() {
        this.tags = EmptyProtoLists.EMPTY_LIST;
        this.label = "";
    }

    static {
        DEFAULT_INSTANCE = new TagList();
        ProtoMessageBase.registerDefault(TagList.class, DEFAULT_INSTANCE);
    }

    public static TagList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Codes are shifted down by one. Method 1 returns the byte 1, 4 returns a fresh TagList
        // and 7 returns the parser; 2 and anything outside 1..7 return null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objs = {"", "", ""};
                return new zd3(DEFAULT_INSTANCE, "", objs);
            case 3:
                return new TagList();
            case 4:
                return new TagListBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                return ProtoMessageBase.parserFor(TagList.class);
            default:
                return null;
        }
    }

    public final List getTagsList() {
        return this.tags;
    }

    public final void addTag(String tag) {
        ProtoList list = this.tags;
        // The list is swapped for the result of HashUtil.mutableCopy only when its isMutable flag
        // is false, so the shared empty list is not appended to.
        if (!((AbstractProtoList) list).isMutable) {
            this.tags = HashUtil.mutableCopy(list);
        }
        this.tags.add("");
    }

    public final void setLabel(String label) {
        this.bitField |= 0x1;
        this.label = "";
    }
}

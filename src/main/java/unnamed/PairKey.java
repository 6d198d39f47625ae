/*
 * Key made of a fixed default kind and a name, with value equality on both. The name must be
 * non-null, because equals and hashCode call it.
 */
package unnamed;

public final class PairKey {
    public final DefaultKey kind;
    public final String name;

    public PairKey(String str) {
        DefaultKey defaultKey = DefaultKey.DEFAULT;
        this.kind = defaultKey;
        this.name = str;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj){
        return (obj instanceof PairKey) && this.kind.equals(((PairKey) obj).kind) && this.name.equals(((PairKey) obj).name);
    }

    @Override // java.lang.Object
    public final int hashCode(){
        // XOR of both hashes; as kind is always the same instance, keys differ in hash only by
        // name.
        return this.name.hashCode() ^ this.kind.hashCode();
    }
}

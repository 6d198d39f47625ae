/*
 * Supplies a value on demand from a LazyOwner, picking the source by index. Index 0 reads the
 * value of the owner's lazy result, and any other index resolves the owner's source through
 * Resolvers.
 */
package unnamed;

public final class LazyValueSupplier implements ValueSupplier {
    public final int index;
    public final LazyOwner owner;

    public LazyValueSupplier(LazyOwner owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object get() {
        int code = this.index;
        LazyOwner lazyTab = this.owner;

        if (code == 0) {
            LazyResult result = (LazyResult) lazyTab.lazyResult.getValue();
            return result.value;
        }

        return Resolvers.resolve(lazyTab.source);
    }
}

package unnamed;

/**
 * Base whose kind tells its subclasses apart (0: AbstractUnitBase, 14: SizeConstant).
 */
public abstract class AbstractBase {
    public final int kind;

    protected AbstractBase(int kind) {
        this.kind = kind;
    }
}

/*
 * Two named constants, ALTERNATE and DEFAULT, each built with the value 14 through AbstractBase.
 */
package unnamed;

public final class SizeConstant extends AbstractBase {
    public static final SizeConstant ALTERNATE = new SizeConstant(14);
    public static final SizeConstant DEFAULT = new SizeConstant(14);

    public SizeConstant(int i) {
        super(i);
    }
}

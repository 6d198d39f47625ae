/*
 * A ChipBase built straight from ChipAttributes whose only change is an unconditional true from
 * isStateful.
 */
package unnamed;

/**
 * Always reports itself as stateful.
 */
public final class StatefulDrawable extends ChipBase {

    @Override
    public final boolean isStateful() {
        return true;
    }

    public StatefulDrawable(ChipAttributes chipAttributes) {
        super(chipAttributes);
    }
}

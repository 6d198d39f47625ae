package unnamed;

/**
 * Maps each InterpolationType ordinal to a case number from 1 to 4. Unlisted ordinals stay 0.
 */
public abstract class InterpolationTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$InterpolationType = new int[InterpolationType.values().length];

    static {
        // Each entry is guarded, so a constant missing at run time leaves its slot 0 without
        // failing class init.
        try {
            $SwitchMap$unnamed$InterpolationType[InterpolationType.LINEAR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$InterpolationType[InterpolationType.STEPPED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$InterpolationType[InterpolationType.CUBIC_BEZIER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$InterpolationType[InterpolationType.HORIZONTAL_BEZIER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}

/*
 * Lookup tables that turn enum ordinals into case numbers from 1 upward for switches over three
 * enums; a constant not listed stays 0. Each store catches NoSuchFieldError, so a constant missing
 * at run time leaves its entry 0 instead of failing class setup.
 */
package unnamed;

public abstract class EnumSwitchMaps {
    public static final int[] $SwitchMap$unnamed$LayoutOrientation = new int[LayoutOrientation.values().length];
    public static final int[] $SwitchMap$unnamed$HorizontalAlignment;
    public static final int[] $SwitchMap$unnamed$VerticalAlignment;

    static {
        try {
            $SwitchMap$unnamed$LayoutOrientation[LayoutOrientation.VERTICAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$LayoutOrientation[LayoutOrientation.HORIZONTAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        // The HorizontalAlignment table is sized and filled from Alignment2's constants.
        $SwitchMap$unnamed$HorizontalAlignment = new int[Alignment2.values().length];
        try {
            $SwitchMap$unnamed$HorizontalAlignment[Alignment2.LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$HorizontalAlignment[Alignment2.RIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$HorizontalAlignment[Alignment2.CENTER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$VerticalAlignment = new int[VerticalAlignment.values().length];
        try {
            $SwitchMap$unnamed$VerticalAlignment[VerticalAlignment.TOP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$VerticalAlignment[VerticalAlignment.BOTTOM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}

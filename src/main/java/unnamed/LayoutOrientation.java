package unnamed;

/**
 * MPAndroidChart's legend orientation (Legend.LegendOrientation), which the chart stand-in lacks;
 * EnumSwitchMaps maps its ordinals.
 */
public enum LayoutOrientation {
    HORIZONTAL,
    VERTICAL
}

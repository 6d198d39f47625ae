/*
 * Pairs each unit system with a numeric index and name and label string resources for distance,
 * speed, height, liquid volume and weight, which display code reads through the getters. Both
 * constants have the same shape and differ only in their resources. getEntries hands out one
 * Kotlin EnumEntries list built from values().
 */
package unnamed;

import com.sylevel.vmfit.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * The measurement units chosen in the settings (pref_key_measurement_units holds the index as a
 * string). Values are always kept in metric units and only converted for display.
 */
public enum UnitSystem {
    /**
     * Index 0 here, and 1 for IMPERIAL, so getIndex matches the ordinal for both constants as
     * declared.
     */
    METRIC(0,
            new Indicator(R.string.measurement_kilometers, R.string.measurement_km),
            new Indicator(R.string.measurement_kilometers_per_hour, R.string.measurement_kmh),
            new Indicator(R.string.measurement_meters, R.string.measurement_m),
            new Indicator(R.string.measurement_milliliters, R.string.measurement_ml),
            new Indicator(R.string.measurement_kilograms_name, R.string.measurement_kilograms)),
    /**
     * Arguments follow the constructor's order of distance, speed, height, liquid, weight. Adding
     * a unit kind means changing both constants and the constructor together.
     */
    IMPERIAL(1,
            new Indicator(R.string.measurement_miles, R.string.measurement_mi),
            new Indicator(R.string.measurement_miles_per_hour, R.string.measurement_mph),
            new Indicator(R.string.measurement_feet, R.string.measurement_ft),
            new Indicator(R.string.measurement_fluid_ounces, R.string.measurement_fl_oz),
            new Indicator(R.string.measurement_pounds, R.string.measurement_lb));

    /** A unit's full name (e.g. "kilometers") and its short label (e.g. "km"). */
    public static final class Indicator {
        public final int nameResId;
        public final int labelRes;
        /** Same as labelRes (both names are read). */
        public final int labelResId;

        public Indicator(int nameResId, int labelRes) {
            this.nameResId = nameResId;
            this.labelRes = labelRes;
            this.labelResId = labelRes;
        }
    }

    /**
     * Built once when the class loads, so every getEntries call returns the same list instead of
     * the fresh array copy that each values() call makes.
     */
    private static final EnumEntries<UnitSystem> ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * The number that UserProfile.measurementUnits stores to name this unit system.
     */
    private final int index;
    private final Indicator distanceIndicator;
    private final Indicator speedIndicator;
    private final Indicator heightIndicator;
    private final Indicator liquidIndicator;
    private final Indicator weightIndicator;

    UnitSystem(int index, Indicator distanceIndicator, Indicator speedIndicator, Indicator heightIndicator,
               Indicator liquidIndicator, Indicator weightIndicator) {
        this.index = index;
        this.distanceIndicator = distanceIndicator;
        this.speedIndicator = speedIndicator;
        this.heightIndicator = heightIndicator;
        this.liquidIndicator = liquidIndicator;
        this.weightIndicator = weightIndicator;
    }

    public static EnumEntries<UnitSystem> getEntries() {
        return ENTRIES;
    }

    public final int getIndex() {
        return index;
    }

    public final Indicator getDistanceIndicator() {
        return distanceIndicator;
    }

    public final Indicator getSpeedIndicator() {
        return speedIndicator;
    }

    public final Indicator getHeightIndicator() {
        return heightIndicator;
    }

    public final Indicator getLiquidIndicator() {
        return liquidIndicator;
    }

    public final Indicator getWeightIndicator() {
        return weightIndicator;
    }
}

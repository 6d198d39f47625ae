/*
 * An immutable chart entry holding a date value, a duration, a distance and a calorie figure, with
 * the item type fixed to CHART. equals, hashCode and toString cover all five fields.
 */
package unnamed;

public final class ChartViewDataItem implements ChartDataItem  {
    public final ChartItemType itemType;
    public final int dateValue;
    public final long durationSecond;

    @Override
    public final ChartItemType getItemType() {
        return itemType;
    }
    public final float distanceMeters;
    public final float caloriesBurned;

    @Override
    public boolean equals(Object other) {
        if (other == this)
            return true;
        if (!(other instanceof ChartViewDataItem))
            return false;

        ChartViewDataItem item = (ChartViewDataItem)other;
        if(itemType != item.itemType) return false;
        if(dateValue != item.dateValue) return false;
        if(durationSecond != item.durationSecond) return false;
        // Float.compare, rather than ==, makes NaN equal to itself and makes 0.0f differ from
        // -0.0f. This matches Float.hashCode, so equal items hash alike.
        if(Float.compare(distanceMeters, item.distanceMeters) != 0) return false;

        return Float.compare(caloriesBurned, item.caloriesBurned) == 0;
    }

    @Override
    public int hashCode() {
        // Each field's hash is added and the sum is multiplied by 31, with no multiply after the
        // last field. If every field hash is 1, the result is 31^4+31^3+31^2+31+1 = 954305.
        int hash = itemType.hashCode() * 31;
        hash = (Integer.hashCode(dateValue) + hash) * 31;
        hash = (Long.hashCode(durationSecond) + hash) * 31;
        hash = (Float.hashCode(distanceMeters) + hash) * 31;
        return Float.hashCode(caloriesBurned) + hash;
    }

    @Override
    public String toString() {
        return "ChartViewDataItem(itemType="+itemType+", dateValue="+dateValue+", durationSecond="+durationSecond+", distanceMeters="+distanceMeters+", caloriesBurned="+caloriesBurned+")";
    }

    public ChartViewDataItem(int dateValue, long durationSecond, float distanceMeters, float caloriesBurned)
    {
        itemType=ChartItemType.CHART;
        this.dateValue = dateValue;
        this.durationSecond = durationSecond;
        this.distanceMeters = distanceMeters;
        this.caloriesBurned = caloriesBurned;
    }
}

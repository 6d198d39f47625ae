package unnamed

/**
 * One live field of the watch's workout screen: its type, title (with unit) and formatted value.
 */
data class FieldEntry(
    @JvmField val field: FieldType,
    @JvmField val title: String,
    @JvmField val value: String,
)

/**
 * The formatted values of the five live fields, pushed to the watch as the data item
 * "/vmfit/workout_data". A field the sport does not show is null.
 */
data class StateData(
    @JvmField val field1Value: String?,
    @JvmField val field2Value: String?,
    @JvmField val field3Value: String?,
    @JvmField val field4Value: String?,
    @JvmField val field5Value: String?,
)

/**
 * Summary of a finished trip, pushed to the watch as the data item "/vmfit/workout_summary".
 * Each pair has a flag that says whether the sport and the trip have that value; a hidden pair
 * has null title and value.
 */
data class WorkoutSummaryData(
    @JvmField val sportId: Int,
    @JvmField val activityDateTime: String,
    @JvmField val hasDuration: Boolean,
    @JvmField val durationTitle: String?,
    @JvmField val durationValue: String?,
    @JvmField val hasElapsedTime: Boolean,
    @JvmField val elapsedTimeValue: String?,
    @JvmField val hasDistance: Boolean,
    @JvmField val distanceTitle: String?,
    @JvmField val distanceValue: String?,
    @JvmField val hasAvgPace: Boolean,
    @JvmField val avgPaceTitle: String?,
    @JvmField val avgPaceValue: String?,
    @JvmField val hasMaxPace: Boolean,
    @JvmField val maxPaceTitle: String?,
    @JvmField val maxPaceValue: String?,
    @JvmField val hasAvgSpeed: Boolean,
    @JvmField val avgSpeedTitle: String?,
    @JvmField val avgSpeedValue: String?,
    @JvmField val hasMaxSpeed: Boolean,
    @JvmField val maxSpeedTitle: String?,
    @JvmField val maxSpeedValue: String?,
    @JvmField val hasElevationGain: Boolean,
    @JvmField val eleGainTitle: String?,
    @JvmField val eleGainValue: String?,
    @JvmField val hasElevationLost: Boolean,
    @JvmField val eleLostTitle: String?,
    @JvmField val eleLostValue: String?,
    @JvmField val hasCaloriesBurned: Boolean,
    @JvmField val caloriesBurnedTitle: String?,
    @JvmField val caloriesBurnedValue: String?,
    @JvmField val hasHydration: Boolean,
    @JvmField val hydrationTitle: String?,
    @JvmField val hydrationValue: String?,
)

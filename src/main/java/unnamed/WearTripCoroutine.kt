/*
 * Holds three suspend extensions used when a trip is saved, exported or sent to a wearable.
 * linkTripOnSave deletes the activity link for tripLink and then passes null to setLink on the
 * TrackingManager held in fifth. exportGpxFile exports to the Uri of a GPX file on Dispatchers.IO,
 * but only for a positive trip id. updateWorkoutState loads a trip and may first normalize its
 * speed. It then builds a show flag, a label and a value string for each metric and passes the
 * resulting WorkoutSummaryData to awaitSensor.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import com.sylevel.vmfit.R
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import quanovex.biz.gpstrack.trip.service.ware.WearManagerService
import kotlin.math.abs

suspend fun TripSyncManager.linkTripOnSave(tripLink: String, tripId: Long): Any? {
    // The link is deleted before setLink is called, and setLink's result is returned unchanged.
    deleteActivityLink(tripLink)
    return (fifth as TrackingManager).setLink(tripId, null)
}

/**
 * Returns exportToUri's result, or logs a warning and returns null when tripId is zero or below.
 */
suspend fun TripFileExporter.exportGpxFile(tripId: Long, gpxFile: File): Any? {
    val uri = Uri.fromFile(gpxFile)
    return if (tripId > 0) {
        withContext(Dispatchers.IO) { exportToUri(uri, tripId) }
    } else {
        Logger2.warn("Invalid tripId.")
        null
    }
}

suspend fun WearManagerService.updateWorkoutState(tripId: Long) {
    // If no trip is found for the id, the call ends without sending any summary.
    val trip = sensorData.getTripById(tripId) ?: return

    val prefs = settings.seventh as SharedPreferences
    // Normalization counts as on when the preference key has never been written, because the
    // default is true.
    val autoNormalize = prefs.getBoolean(
        (settings.second as Context).getString(R.string.pref_key_auto_normalize_speed), true,
    )

    // Speed is normalized only when the preference is on and TripFileUtils reports the trip as
    // unsaved.
    if (autoNormalize && TripFileUtils.isUnsavedTrip(historyStore, trip)) {
        val container = AppContainer.instance
        // Without an AppContainer instance the function logs and returns, so in this case no
        // summary is sent.
        if (container != null) {
            val syncHelper: DispatchHolder = container.createSyncHelper()
            try {
                // When normalization reports true, the max speed is read again from sensorData and
                // copied onto the in-memory trip before the speed strings below are formatted. A
                // throwable from normalization is ignored.
                val result = syncHelper.normalizeSpeed(tripId)
                if (result) {
                    val maxSpeed = sensorData.getMaxSpeed(tripId)
                    trip.maxSpeedKmh = maxSpeed
                }
            } catch (e: Throwable) {
                // A failed normalization is ignored; the summary is still sent.
            }
        } else {
            AppLog.error("First call 'init' function from onCreate() method in Application class!")
            return
        }
    }

    // Formats the span from the trip's start to its end, with this service as the context.
    val result = Formatter.formatTimeRange(
        this@updateWorkoutState, trip.startDateTimeMillis, trip.endDateTimeMillis, true,
    )
    val mu = settings.measurementUnits
    val isGpsOn = trip.sport.gpsEnabled

    val sportIcon = trip.sportId
    val tripTime = result
    // Moving and total time count as merged when they differ by at most 60 seconds. For example,
    // 3,600 and 3,650 seconds differ by 50, so the label reads merged time with no elapsed line,
    // while 3,600 and 3,700 give moving time plus an elapsed line.
    val isMerged = abs(trip.totalDurationSeconds - trip.durationSeconds) <= 60L
    val showDur = trip.hasDuration()
    val durName: String?
    val durMain: String?
    val durSub: String?
    val showSubDur: Boolean
    if (showDur) {
        // Without GPS, or for an imported manual activity, the main figure gets the plain duration
        // label.
        durName = if (!isGpsOn || trip.isImportManualActivity) {
            getString(R.string.active_trip_duration)
        } else {
            val isMerged2 = isMerged
            if (isMerged2) {
                getString(R.string.active_trip_merged_time)
            } else {
                getString(R.string.active_trip_moving_time)
            }
        }
        durMain = Formatter.formatDuration(trip.durationSeconds)
        // The elapsed-time sub-line appears only for GPS trips that are not manual imports and
        // whose two times are not merged.
        showSubDur = isGpsOn && !trip.isImportManualActivity && !isMerged
        durSub = if (showSubDur) {
            getString(R.string.active_trip_elapsed_time, Formatter.formatDuration(trip.totalDurationSeconds))
        } else {
            null
        }
    } else {
        showSubDur = false
        durName = null
        durMain = null
        durSub = null
    }

    val showDist = trip.hasDistance()
    val distName: String?
    val distVal: String?
    if (showDist) {
        distName = getString(R.string.active_trip_distance_no_unit)
        distVal = StringUtils.concat(
            Formatter.formatDistance(trip.distanceMeters, mu),
            " ",
            getString(mu.distanceIndicator.labelRes),
        )
    } else {
        distName = null
        distVal = null
    }

    // Average pace is shown only when duration, distance and a max pace are all present.
    val showAvgPace = trip.hasDuration() && trip.hasDistance() && trip.hasMaxPace()
    val avgPaceName: String?
    val avgPaceVal: String?
    if (showAvgPace) {
        avgPaceName = getString(R.string.active_trip_avg_pace)
        // paceSecPerKm is truncated to whole seconds by toInt, and the unit is built from the
        // minutes label and the distance unit label.
        avgPaceVal = Formatter.formatPace(mu, trip.paceSecPerKm.toInt()) + " " +
                getString(R.string.label_min) + "/" +
                getString(mu.distanceIndicator.labelRes)
    } else {
        avgPaceName = null
        avgPaceVal = null
    }

    val showMaxPace = trip.hasMaxPace()
    val maxPaceName: String?
    val maxPaceVal: String?
    if (showMaxPace) {
        maxPaceName = getString(R.string.active_trip_max_pace)
        maxPaceVal = Formatter.formatPace(mu, trip.maxPaceSecPerKm) + " " +
                getString(R.string.label_min) + "/" +
                getString(mu.distanceIndicator.labelRes)
    } else {
        maxPaceName = null
        maxPaceVal = null
    }

    val showAvgSpeed = trip.hasAvgSpeed()
    val avgSpeedName: String?
    val avgSpeedVal: String?
    if (showAvgSpeed) {
        avgSpeedName = getString(R.string.active_trip_average_speed)
        avgSpeedVal = StringUtils.concat(
            Formatter.formatSpeed(mu, trip.avgSpeedKmh, false), " ",
            getString(mu.speedIndicator.labelRes),
        )
    } else {
        avgSpeedName = null
        avgSpeedVal = null
    }

    val showMaxSpeed = trip.hasMaxSpeed()
    val maxSpeedName: String?
    val maxSpeedVal: String?
    if (showMaxSpeed) {
        // A manual import gets the plain speed label instead of the max speed label.
        maxSpeedName = getString(
            if (trip.isImportManualActivity) R.string.active_trip_speed else R.string.active_trip_max_speed,
        )
        maxSpeedVal = StringUtils.concat(
            Formatter.formatSpeed(mu, trip.maxSpeedKmh, false), " ",
            getString(mu.speedIndicator.labelRes),
        )
    } else {
        maxSpeedName = null
        maxSpeedVal = null
    }

    val showEleGain = trip.hasElevationGain()
    val eleGainName: String?
    val eleGainVal: String?
    if (showEleGain) {
        eleGainName = getString(R.string.active_trip_ele_gain)
        val gainVal = Formatter.formatHeight(mu, trip.elevationGainMeters, true)
        eleGainVal = StringUtils.concat(gainVal, " ", getString(mu.heightIndicator.labelRes))
    } else {
        eleGainName = null
        eleGainVal = null
    }

    val showEleLost = trip.hasElevationLost()
    val eleLostName: String?
    val eleLostVal: String?
    if (showEleLost) {
        eleLostName = getString(R.string.active_trip_ele_lost)
        val lostVal = Formatter.formatHeight(mu, trip.elevationLostMeters, true)
        eleLostVal = StringUtils.concat(lostVal, " ", getString(mu.heightIndicator.labelRes))
    } else {
        eleLostName = null
        eleLostVal = null
    }

    val showCal = trip.hasCaloriesBurned()
    val calName: String?
    val calVal: String?
    if (showCal) {
        // Calories are truncated to an integer, so 512.9 becomes 512, and formatted with the
        // default locale.
        val cal = trip.caloriesBurned.toInt()
        calName = getString(R.string.active_trip_calories)
        calVal = String.format(Locale.getDefault(), "%d kcal", cal)
    } else {
        calName = null
        calVal = null
    }

    val showWater = trip.hasHydration()
    val waterName: String?
    val waterVal: String?
    if (showWater) {
        val water = trip.hydrationMilliliters
        waterName = getString(R.string.active_trip_hydration)
        waterVal = StringUtils.concat(
            Formatter.formatVolume(water, mu), " ",
            getString(mu.liquidIndicator.labelRes),
        )
    } else {
        waterName = null
        waterVal = null
    }

    // Arguments are positional, so each section's flag, label and value must keep the
    // constructor's order.
    val summary = WorkoutSummaryData(
        sportIcon, tripTime, showDur, durName, durMain, showSubDur, durSub,
        showDist, distName, distVal, showAvgPace, avgPaceName, avgPaceVal,
        showMaxPace, maxPaceName, maxPaceVal, showAvgSpeed, avgSpeedName, avgSpeedVal,
        showMaxSpeed, maxSpeedName, maxSpeedVal, showEleGain, eleGainName, eleGainVal,
        showEleLost, eleLostName, eleLostVal, showCal, calName, calVal,
        showWater, waterName, waterVal,
    )
    // The function suspends until awaitSensor has taken the finished summary.
    awaitSensor(summary)
}

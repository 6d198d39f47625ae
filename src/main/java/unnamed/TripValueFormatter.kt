/*
 * Turns each upstream number into display text using the service's measurement units and passes it
 * on. The field code picks the formatter, and any unknown code falls back to the service's
 * distance formatter.
 */
package unnamed

import android.text.format.DateUtils
import kotlinx.coroutines.flow.FlowCollector
import quanovex.biz.gpstrack.trip.service.ware.WearManagerService

/**
 * Formats each value received from upstream as text, chosen by [field],
 * and forwards the text to [downstream].
 */
class TripValueFormatter(
    private val downstream: FlowCollector<String>,
    private val service: WearManagerService,
    private val field: Int
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // A value that is not a Number throws ClassCastException here.
        val number = value as Number
        val text = when (field) {
            0 -> service.formatDistance(number.toFloat())
            1 -> Formatter.formatSpeed(service.settings.measurementUnits, number.toFloat(), false)
            // The value is taken as epoch milliseconds and shown as a time of day.
            2 -> DateUtils.formatDateTime(service, number.toLong(), DateUtils.FORMAT_SHOW_TIME)
            3 -> Formatter.formatAltitude(service.settings.measurementUnits, number.toDouble(), false)
            4 -> {
                val floatValue = number.toFloat()
                // A distance of zero or less, such as 0f, is shown as "--".
                if (floatValue <= 0f) "--" else
                    Formatter.formatDistance(floatValue, service.settings.measurementUnits)
            }
            5 -> {
                val intValue = number.toInt()
                // A pace of zero or less is shown as "--"; field 7 formats the same value without
                // this check.
                if (intValue > 0) Formatter.formatPace(service.settings.measurementUnits, intValue) else "--"
            }
            6 -> Formatter.formatSavedCo(service, number.toFloat())
            7 -> Formatter.formatPace(
                service.settings.measurementUnits,
                number.toInt()
            )
            else -> service.formatDistance(number.toFloat())
        }
        downstream.emit(text)
    }
}

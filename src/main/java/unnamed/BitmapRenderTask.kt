package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.maplibre.geojson.Point

/**
 * Renders the share image of one trip (BitmapLoadJob runs it off the main thread): the background
 * is the user's photo (decoded from photoPath and cropped to fill the image) or a map snapshot of
 * the track; on a photo the route is drawn over it when drawRoute is set, sized by lineStyle
 * (0 small, 1 medium, 2 large) and placed by markerStyle (0 center, 1 top, 2 bottom); with
 * showDetails the trip's name, distance and duration are written at the bottom.
 */
class BitmapRenderTask(
    private val api: ShareRenderer,
    private val tripId: Long,
    private val scale: Double,
    private val source: BackgroundType,
    private val photoPath: String,
    private val showDetails: Boolean,
    private val width: Int,
    private val height: Int,
    private val drawRoute: Boolean,
    private val lineStyle: Int,
    private val markerStyle: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Bitmap {

    override suspend fun invoke(scope: CoroutineScope): Bitmap {
        val trip = api.trips.getTripById(tripId) ?: throw IllegalStateException("No trip with id $tripId")
        val points = readPoints(trip.trackFileName)
        val background: Bitmap = if (source == BackgroundType.MAP && points.size > 1) {
            // The map snapshotter runs on the main thread.
            val snapshot = withContext(Dispatchers.Main) {
                MapSnapshotCoroutine(api, points.map { Point.fromLngLat(it[1], it[0]) }, api.settings.mapStyle, width, height)
            }
            snapshot.bitmap.copy(Bitmap.Config.ARGB_8888, true)
        } else {
            loadPhoto()
        }
        val canvas = Canvas(background)
        val density = scale.toFloat()
        if (source == BackgroundType.PHOTO && drawRoute && points.size > 1) {
            drawRoute(canvas, points, density)
        }
        if (showDetails) {
            drawDetails(canvas, trip, density)
        }
        return background
    }

    /** Latitude and longitude of each track row ("lat;lon;..."); unreadable rows are skipped. */
    private fun readPoints(trackFileName: String?): List<DoubleArray> {
        if (trackFileName.isNullOrEmpty()) return emptyList()
        val file = File(TripFileUtils.tripFilePath(api.appFiles, trackFileName, false))
        if (!file.exists()) return emptyList()
        return file.readLines().mapNotNull { line ->
            val cells = line.split(';')
            val lat = cells.getOrNull(0)?.toDoubleOrNull()
            val lon = cells.getOrNull(1)?.toDoubleOrNull()
            if (lat != null && lon != null) doubleArrayOf(lat, lon) else null
        }
    }

    /** The photo scaled and center-cropped to the image size, or a plain dark image without one. */
    private fun loadPhoto(): Bitmap {
        val target = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(target)
        val photo = if (photoPath.isNotEmpty()) BitmapFactory.decodeFile(photoPath) else null
        if (photo == null) {
            canvas.drawColor(Color.DKGRAY)
            return target
        }
        val fill = maxOf(width.toFloat() / photo.width, height.toFloat() / photo.height)
        val srcW = (width / fill).toInt()
        val srcH = (height / fill).toInt()
        val left = (photo.width - srcW) / 2
        val top = (photo.height - srcH) / 2
        canvas.drawBitmap(photo, Rect(left, top, left + srcW, top + srcH), Rect(0, 0, width, height), Paint(Paint.FILTER_BITMAP_FLAG))
        return target
    }

    private fun drawRoute(canvas: Canvas, points: List<DoubleArray>, density: Float) {
        val minLat = points.minOf { it[0] }
        val maxLat = points.maxOf { it[0] }
        val minLon = points.minOf { it[1] }
        val maxLon = points.maxOf { it[1] }
        // The route fills half of the image's shorter side, keeping its shape.
        val box = minOf(width, height) * 0.5f
        val lonScale = Math.cos(Math.toRadians((minLat + maxLat) / 2))
        val spanLat = (maxLat - minLat).coerceAtLeast(1e-9)
        val spanLon = ((maxLon - minLon) * lonScale).coerceAtLeast(1e-9)
        val unit = box / maxOf(spanLat, spanLon).toFloat()
        val routeW = (spanLon * unit).toFloat()
        val routeH = (spanLat * unit).toFloat()
        val left = (width - routeW) / 2f
        val top = when (markerStyle) {
            1 -> height * 0.08f
            2 -> height * 0.92f - routeH
            else -> (height - routeH) / 2f
        }
        val path = Path()
        points.forEachIndexed { index, p ->
            val x = left + ((p[1] - minLon) * lonScale * unit).toFloat()
            val y = top + ((maxLat - p[0]) * unit).toFloat()
            if (index == 0) path.moveTo(x, y) else path.lineTo(x, y)
        }
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.style = Paint.Style.STROKE
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeCap = Paint.Cap.ROUND
        paint.color = Color.parseColor("#2E86FF")
        paint.strokeWidth = density * when (lineStyle) { 0 -> 3f; 2 -> 9f; else -> 6f }
        canvas.drawPath(path, paint)
    }

    private fun drawDetails(canvas: Canvas, trip: quanovex.biz.gpstrack.db.types.TripRecord, density: Float) {
        val units = api.settings.measurementUnits
        val context = api.context
        val distance = Formatter.formatDistance(trip.distanceMeters, units) + " " +
            context.getString(units.getDistanceIndicator().labelResId)
        val duration = Formatter.formatDuration(trip.durationSeconds)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.WHITE
        paint.setShadowLayer(4f * density, 0f, 0f, Color.BLACK)
        paint.textSize = 22f * density
        val margin = 16f * density
        var y = height - margin
        canvas.drawText("$distance  $duration", margin, y, paint)
        val name = trip.name
        if (!name.isNullOrEmpty()) {
            paint.textSize = 18f * density
            y -= 28f * density
            canvas.drawText(name, margin, y, paint)
        }
    }
}

package unnamed

import android.content.Context
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONArray
import org.json.JSONObject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.geometry.LatLngBounds
import org.maplibre.android.maps.Style
import org.maplibre.android.snapshotter.MapSnapshot
import org.maplibre.android.snapshotter.MapSnapshotter
import org.maplibre.geojson.LineString
import org.maplibre.geojson.Point

/**
 * Generates a map snapshot image with a projected path.
 *
 * @param points List of GeoJSON Points defining the path.
 * @param styleJson MapLibre style JSON.
 * @param width Width of the resulting image.
 * @param height Height of the resulting image.
 * @return MapSnapshot containing the rendered map image.
 */
suspend fun MapSnapshotCoroutine(
    client: ShareRenderer,
    points: List<Point>,
    styleJson: String,
    width: Int,
    height: Int,
): MapSnapshot {
    val context = client.context
    // 1. Prepare Style
    val styleObj = JSONObject(styleJson)
    // A missing "sources" object or "layers" array is created and attached, so the route source
    // and layer can always be added.
    val sources = styleObj.optJSONObject("sources") ?: JSONObject().also { styleObj.put("sources", it) }
    val layers = styleObj.optJSONArray("layers") ?: JSONArray().also { styleObj.put("layers", it) }

    // The source and layer ids come from nanoTime with different prefixes, so the layer refers to
    // its own source.
    val sourceId = StringUtils.randomName(System.nanoTime(), "snap_src_")
    val layerId = StringUtils.randomName(System.nanoTime(), "snap_lyr_")

    // Convert points to LineString
    val lineString = LineString.fromLngLats(points)

    // Create GeoJSON source from LineString
    val geoJsonSource = JSONObject(lineString.toJson())

    sources.put(sourceId, JSONObject().apply {
        put("type", "geojson")
        put("data", JSONObject().apply {
            put("type", "Feature")
            put("geometry", geoJsonSource)
        })
    })
    // Appended last, so the route line draws above every layer already in the style.
    layers.put(JSONObject().apply {
        put("id", layerId)
        put("type", "line")
        put("source", sourceId)
        put("layout", JSONObject().apply {
            put("line-cap", "round")
            put("line-join", "round")
        })
        put("paint", JSONObject().apply {
            put("line-color", "#2E86FF")
            put("line-width", 6.0)
            put("line-opacity", 1.0)
            put("line-blur", 0.0)
        })
    })

    val styledStyleJson = styleObj.toString()

    // 2. Prepare Options
    // Compute bounds from points
    val boundsBuilder = LatLngBounds.Builder()
    points.forEach { boundsBuilder.include(LatLng(it.latitude(), it.longitude())) }
    val mbBounds = boundsBuilder.build()

    // Enlarge bounds (5% on each side, 30% of the height below the path)
    val latDelta = mbBounds.latitudeNorth - mbBounds.latitudeSouth
    val latPadding = latDelta * 0.05
    val lonDelta = mbBounds.longitudeEast - mbBounds.longitudeWest
    val lonPadding = lonDelta * 0.05

    // Example: a path spanning 0.1° latitude and 0.2° longitude grows 0.005° north, 0.03° south
    // and 0.01° east and west.
    val paddedBounds = LatLngBounds.from(
        mbBounds.latitudeNorth + latPadding,
        mbBounds.longitudeEast + lonPadding,
        mbBounds.latitudeSouth - latDelta * 0.3,
        mbBounds.longitudeWest - lonPadding
    )

    val options = MapSnapshotter.Options(width, height).apply {
        val styleDefinition = Style.Builder()
        styleDefinition.fromJson(styledStyleJson)
        withStyleBuilder(styleDefinition)
        withRegion(paddedBounds)
        withLogo(false)
    }

    val snapshotter = MapSnapshotter(context, options)
    client.activeSnapshotter = snapshotter
    try {
        // The coroutine resumes through the ready or error listener, and cancelling it stops the
        // snapshotter.
        val snapshot = suspendCancellableCoroutine<MapSnapshot> { cont ->
            cont.invokeOnCancellation { snapshotter.cancel() }
            // A snapshotter can be started only once (on the thread that made it): a second start
            // throws instead of replacing the listeners.
            snapshotter.start(
                { snapshot -> if (cont.isActive) cont.resume(snapshot) },
                { error -> if (cont.isActive) cont.resumeWithException(IllegalStateException(error)) }
            )
        }

        return snapshot
    } finally {
        // The field is cleared only if it still holds this snapshotter, so a snapshot started
        // later keeps its reference.
        if (client.activeSnapshotter == snapshotter) {
            client.activeSnapshotter = null
        }
    }
}

/*
 * Performs one of five jobs picked by an integer code, reading its inputs from three untyped
 * arguments that the caller must pass in the exact types the chosen branch casts them to. Code 0
 * rebuilds chart points from period statistics, and code 5 imports a GPX document into stored
 * records. Code 7 stops location updates and then runs a callback, and code 8 asks a remote
 * endpoint to deauthorize the stored access token. Code 10 loads totals, per-sport sums and chart
 * data for the stats screen. Results leave through observable holders or callbacks owned by the
 * argument objects, never through a return value, and every exception escapes run() unwrapped.
 */
package unnamed;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import android.app.Dialog;

import java.util.Collections;

import androidx.lifecycle.MutableLiveData;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.LocationManager;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.work.impl.WorkDatabase;

import com.sylevel.vmfit.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import quanovex.biz.gpstrack.stats.data.StatsScreenViewData;
import quanovex.biz.gpstrack.trip.model.repository.data.DateRangeFilter;

// Runs one of several tasks, chosen by taskId, with up to three arguments.
public final class TaskDispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(); only 0, 5, 7, 8 and 10 have code, and any other value makes
     * run() return at once without touching the arguments.
     */
    public final int taskId;
    /**
     * The arguments are cast only inside the selected branch, so a wrong type for the given taskId
     * shows up only when run() executes, as a ClassCastException thrown out of run().
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    /**
     * Only stores the four values; no task work or type checking happens until run() is called.
     */
    public TaskDispatchRunnable(int taskId, Object firstArg, Object secondArg, Object thirdArg) {
        this.taskId = taskId;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public final void run() {
        // The whole switch sits in one try so that checked exceptions from stream, XML and network
        // calls can leave run(), whose signature declares none.
        try {
            boolean z = false;
            switch (this.taskId) {
                case 0: {
                    // Case 0: turns each period's statistics into one chart point and publishes
                    // them, with the given metric kind, through the source's live data. The filter
                    // decides both which periods are read and how the x key is chosen.
                    ChartSource provider = (ChartSource) this.firstArg;
                    DateRangeFilter filter = (DateRangeFilter) this.secondArg;
                    MetricKind metric = (MetricKind) this.thirdArg;
                    List itemsList = new ArrayList();
                    List statistics = ((TripStatisticsRepository) provider.repository).getPeriodStatistics(filter);
                    for (PeriodStatistics statistic : (List<PeriodStatistics>) statistics) {
                        int key = statistic.day;
                        // For YEAR periods the x key is month + 1 instead of the day. For example,
                        // month 0 (January) is plotted at x = 1.
                        if (filter.rangeType == DateRangeFilter.RangeType.YEAR) {
                            key = statistic.month + 1;
                        }
                        // Items keep the order returned by getPeriodStatistics; no sorting happens
                        // here, and each point carries duration, distance and calories together.
                        itemsList.add(new ChartViewDataItem(key, statistic.durationSeconds, statistic.distanceMeters, statistic.caloriesBurned));
                    }
                    // An empty statistics list still posts a provider, with an empty item list, so
                    // observers receive a fresh value either way.
                    provider.liveData.setValue(new ChartDataProvider(metric, itemsList));
                    return;
                }
                case 5: {
                    // Case 5: imports a GPX document. The name is used only for the extension
                    // check and as the description of every stored record; the content itself is
                    // read from the uri.
                    String fileName = (String) this.firstArg;
                    EventStore2 viewModel = (EventStore2) this.secondArg;
                    Uri uri = (Uri) this.thirdArg;
                    // Only names ending in ".gpx", in any case, are parsed. Any other name posts a failure
                    // before the stream is opened.
                    if (!StringsKt.endsWith(fileName, ".gpx", true)) {
                        MutableStateFlow mutableLiveData = (MutableStateFlow) viewModel.result;
                        FailureResult result = new FailureResult("Failed to import GPX!");
                        // getClass() acts as a null check: a null flow throws NullPointerException
                        // here instead of the result being dropped.
                        mutableLiveData.getClass();
                        mutableLiveData.setValue(result);
                        return;
                    }
                    Context context = (Context) viewModel.context;
                    UploadService repository = (UploadService) viewModel.service;
                    MutableStateFlow liveData = (MutableStateFlow) viewModel.result;
                    // openInputStream can itself throw, for a missing document for instance, and
                    // that exception escapes run() instead of posting a failure; only a null
                    // stream is reported below.
                    InputStream inputStream = context.getContentResolver().openInputStream(uri);
                    if (inputStream == null) {
                        FailureResult result2 = new FailureResult("Failed to open input stream!");
                        liveData.getClass();
                        liveData.setValue(result2);
                        return;
                    }
                    // This one adapter instance parses every waypoint and the metadata time in
                    // this import.
                    GenericAdapter parser = new GenericAdapter(16);
                    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                    try {
                        // Imported files must not pull in external entities
                        factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                        factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                    } catch (ParserConfigurationException ignored) {
                        // Not every parser supports these features
                    }
                    Node execute;
                    try {
                        // The whole document is loaded into a DOM tree before anything is stored,
                        // so malformed XML fails here with nothing yet written to the repository.
                        execute = factory.newDocumentBuilder().parse(inputStream);
                    } finally {
                        // Closing in finally releases the content stream even when parsing throws.
                        inputStream.close();
                    }
                    // trks receives standalone wpt waypoints, trksegs one TrackData per trk
                    // element, and rtes one RouteData per rte element.
                    ArrayList trks = new ArrayList();
                    ArrayList trksegs = new ArrayList();
                    ArrayList rtes = new ArrayList();
                    // Only the document's first child is checked, so the gpx root must come first;
                    // a document whose first child is, for example, a comment or DOCTYPE node ends
                    // in the invalid-file branch at the bottom.
                    Node gpxElement = execute.getFirstChild();
                    if (gpxElement != null && "gpx".equals(gpxElement.getNodeName())) {
                        NamedNodeMap gpxNodeMap = gpxElement.getAttributes();
                        int i = gpxNodeMap.getLength();
                        for (int i3 = 0; i3 < i; i3++) {
                            Node node = gpxNodeMap.item(i3);
                            String nodeNameName = node.getNodeName();
                            if (SpeedUtils.equalsNullable(nodeNameName, "version")) {
                                node.getNodeValue();
                            } else if (SpeedUtils.equalsNullable(nodeNameName, "creator")) {
                                node.getNodeValue();
                            }
                        }
                        NodeList gpxNodeList = gpxElement.getChildNodes();
                        int childCount = gpxNodeList.getLength();
                        for (int childIndex = 0; childIndex < childCount; childIndex++) {
                            Node node = gpxNodeList.item(childIndex);
                            String nodeNameName = node.getNodeName();
                            // A null node name is mapped to the empty string because a string
                            // switch throws NullPointerException on null; the empty string then
                            // falls to default.
                            switch (nodeNameName != null ? nodeNameName : "") {
                                case "metadata": {
                                    // Inside metadata only link and time children are examined,
                                    // and the time text is handed to the adapter's date parser.
                                    NodeList metadataNodeList = node.getChildNodes();
                                    if (metadataNodeList != null) {
                                        int metadataCount = metadataNodeList.getLength();
                                        for (int metadataIndex = 0; metadataIndex < metadataCount; metadataIndex++) {
                                            Node metadataNode = metadataNodeList.item(metadataIndex);
                                            String metadataNodeName = metadataNode.getNodeName();
                                            if (SpeedUtils.equalsNullable(metadataNodeName, "link")) {
                                                Element linkElement = (Element) metadataNode;
                                                String href = linkElement.getAttribute("href");
                                                // Only the first text element under the link is
                                                // looked at.
                                                NodeList linkElementNodeList = linkElement.getElementsByTagName("text");
                                                Node textElement = linkElementNodeList.item(0);
                                                if (textElement != null) {
                                                    String textNodeValue = textElement.getTextContent();
                                                    if (textNodeValue != null) {
                                                        StringsKt.trim(textNodeValue).toString();
                                                    }
                                                }
                                            } else if (SpeedUtils.equalsNullable(metadataNodeName, "time")) {
                                                Node timeNode = metadataNode.getFirstChild();
                                                String time = timeNode != null ? timeNode.getNodeValue() : null;
                                                parser.parseDate(time);
                                            }
                                        }
                                    }
                                    break;
                                }
                                case "rte": {
                                    // Case rte: each route field starts as null and stays null
                                    // when its element is missing or empty, since getFirstChild
                                    // returns null for an element without children. A repeated
                                    // child such as two name tags overwrites the earlier value, so
                                    // the last one wins.
                                    List points = new ArrayList();
                                    NodeList routeNodeList = node.getChildNodes();
                                    String routeName = null;
                                    String routeComment = null;
                                    String routeDesc = null;
                                    String routeSrc = null;
                                    Integer routeNumber = null;
                                    String routeType = null;
                                    if (routeNodeList != null) {
                                        int routeCount = routeNodeList.getLength();
                                        for (int routeIndex = 0; routeIndex < routeCount; routeIndex++) {
                                            Node wptNode = routeNodeList.item(routeIndex);
                                            String wptNodeName = wptNode.getNodeName();
                                            if (wptNodeName != null) {
                                                switch (wptNodeName) {
                                                    case "name": {
                                                        Node nameNode = wptNode.getFirstChild();
                                                        routeName = nameNode != null ? nameNode.getNodeValue() : null;
                                                        break;
                                                    }
                                                    case "type": {
                                                        Node typeNode = wptNode.getFirstChild();
                                                        routeType = typeNode != null ? typeNode.getNodeValue() : null;
                                                        break;
                                                    }
                                                    case "desc": {
                                                        Node descNode = wptNode.getFirstChild();
                                                        routeDesc = descNode != null ? descNode.getNodeValue() : null;
                                                        break;
                                                    }
                                                    case "src": {
                                                        Node srcNode = wptNode.getFirstChild();
                                                        routeSrc = srcNode != null ? srcNode.getNodeValue() : null;
                                                        break;
                                                    }
                                                    case "rtept": {
                                                        // rtept waypoints are appended in document order;
                                                        // other children, such as extensions or whitespace
                                                        // text nodes, fall to default and are ignored.
                                                        points.add(parser.parseWaypoint(wptNode));
                                                        break;
                                                    }
                                                    case "cmt": {
                                                        Node cmtNode = wptNode.getFirstChild();
                                                        routeComment = cmtNode != null ? cmtNode.getNodeValue() : null;
                                                        break;
                                                    }
                                                    case "number": {
                                                        String numberStr;
                                                        Node numberNode = wptNode.getFirstChild();
                                                        numberStr = numberNode != null ? numberNode.getNodeValue() : null;
                                                        // The number text is normalized first and then
                                                        // parsed; text that is still not a valid integer
                                                        // leaves the number null instead of throwing.
                                                        numberStr = GenericAdapter.normalizeNumber(numberStr);
                                                        routeNumber = numberStr != null ? StringsKt.toIntOrNull(numberStr) : null;
                                                        break;
                                                    }
                                                    default:
                                                        break;
                                                }
                                            }
                                        }
                                    }
                                    // A RouteData is added for every rte element, even one with no
                                    // name or no points.
                                    rtes.add(new RouteData(points, routeName, routeComment, routeDesc, routeSrc, routeNumber, routeType));
                                    break;
                                }
                                case "trk": {
                                    // Case trk: the fields are handled as for routes, but the
                                    // points come from the trkpt children of each trkseg.
                                    List points = new ArrayList();
                                    NodeList trackNodeList = node.getChildNodes();
                                    String trackName = null;
                                    String trackComment = null;
                                    String trackDesc = null;
                                    String trackSrc = null;
                                    Integer trackNumber = null;
                                    String trackType = null;
                                    if (trackNodeList != null) {
                                        int trackCount = trackNodeList.getLength();
                                        for (int trackIndex = 0; trackIndex < trackCount; trackIndex++) {
                                            Node trkNode = trackNodeList.item(trackIndex);
                                            String trkNodeName = trkNode.getNodeName();
                                            if (trkNodeName != null) {
                                                switch (trkNodeName) {
                                                    case "name": {
                                                        Node nameNode = trkNode.getFirstChild();
                                                        trackName = nameNode != null ? nameNode.getNodeValue() : null;
                                                        break;
                                                    }
                                                    case "type": {
                                                        Node typeNode = trkNode.getFirstChild();
                                                        trackType = typeNode != null ? typeNode.getNodeValue() : null;
                                                        break;
                                                    }
                                                    case "desc": {
                                                        Node descNode = trkNode.getFirstChild();
                                                        trackDesc = descNode != null ? descNode.getNodeValue() : null;
                                                        break;
                                                    }
                                                    case "src": {
                                                        Node srcNode = trkNode.getFirstChild();
                                                        trackSrc = srcNode != null ? srcNode.getNodeValue() : null;
                                                        break;
                                                    }
                                                    case "cmt": {
                                                        Node cmtNode = trkNode.getFirstChild();
                                                        trackComment = cmtNode != null ? cmtNode.getNodeValue() : null;
                                                        break;
                                                    }
                                                    case "trkseg": {
                                                        // Each segment's trkpt nodes are gathered separately
                                                        // and then appended to the track's single list, so
                                                        // segments of 3 and 2 points yield one 5-point track
                                                        // and the break between them is not kept.
                                                        List pts = new ArrayList();
                                                        NodeList trkPointNodeList = trkNode.getChildNodes();
                                                        if (trkPointNodeList != null) {
                                                            int k = trkPointNodeList.getLength();
                                                            for (int j = 0; j < k; j++) {
                                                                Node entityNode = trkPointNodeList.item(j);
                                                                // Children other than trkpt, including whitespace
                                                                // text nodes between elements, are skipped by this
                                                                // name check.
                                                                if ("trkpt".equals(entityNode.getNodeName())) {
                                                                    pts.add(parser.parseWaypoint(entityNode));
                                                                }
                                                            }
                                                        }
                                                        points.addAll(pts);
                                                        break;
                                                    }
                                                    case "number": {
                                                        String numberStr;
                                                        Node numberNode = trkNode.getFirstChild();
                                                        numberStr = numberNode != null ? numberNode.getNodeValue() : null;
                                                        numberStr = GenericAdapter.normalizeNumber(numberStr);
                                                        trackNumber = numberStr != null ? StringsKt.toIntOrNull(numberStr) : null;
                                                        break;
                                                    }
                                                    default:
                                                        break;
                                                }
                                            }
                                        }
                                    }
                                    trksegs.add(new TrackData(points, trackName, trackComment, trackDesc, trackSrc, trackNumber, trackType));
                                    break;
                                }
                                case "wpt":
                                    trks.add(parser.parseWaypoint(node));
                                    break;
                                default:
                                    break;
                            }
                        }
                        // Routes are stored before tracks, and each item goes through the same
                        // sequence: insert a bare record to get an id, build a summary from the
                        // points with that id, validate, copy the summary fields and update. The
                        // first failure posts a failure result and ends the import; records
                        // already completed for earlier items stay stored.
                        Iterator it = rtes.iterator();
                        while (it.hasNext()) {
                            RouteData route = (RouteData) it.next();
                            MeasurementRecord measurementrecord = new MeasurementRecord();
                            String nameX = route.name;
                            if (nameX == null) {
                                // A missing name falls back to the localized unnamed-route text;
                                // tracks use the same text.
                                nameX = context.getString(R.string.unnamed_route);
                                nameX.getClass();
                            }
                            measurementrecord.title = nameX;
                            measurementrecord.description = fileName;
                            // The returned id must be positive; 0 or a negative value counts as a
                            // failed insert, and no delete is attempted because there is no row id
                            // to delete.
                            long recordId = repository.insertRecord(measurementrecord);
                            if (recordId <= 0L) {
                                FailureResult result3 = new FailureResult("Failed to insert route!");
                                liveData.getClass();
                                liveData.setValue(result3);
                                return;
                            }
                            // The new row id is also written into the timestamp field before the
                            // update call writes the record back.
                            measurementrecord.timestamp = recordId;
                            // The id is an input to buildSummary, which is why the insert has to
                            // come first.
                            PointsSummary summary = EventStore2.buildSummary(recordId, route.points);
                            List es = summary.points;
                            // Three outcomes delete the inserted row before failing: an empty
                            // point list in the summary, points rejected by hasValidPoints, or an
                            // update that returns false. Only a successful update reaches continue
                            // and skips the failure lines.
                            if (!es.isEmpty()) {
                                boolean valid = repository.hasValidPoints(es);
                                if (!valid) {
                                    repository.deleteRecord(recordId);
                                } else {
                                    // startTime is taken from the device clock at import time,
                                    // while endTime and the position come from the summary.
                                    measurementrecord.startTime = System.currentTimeMillis();
                                    measurementrecord.endTime = summary.endTime;
                                    measurementrecord.latitude = summary.latitude;
                                    measurementrecord.longitude = summary.longitude;
                                    measurementrecord.altitude = summary.altitude;
                                    boolean updated = repository.updateRecord(measurementrecord);
                                    if (updated) {
                                        continue;
                                    } else {
                                        repository.deleteRecord(recordId);
                                    }
                                }
                            } else {
                                repository.deleteRecord(recordId);
                            }
                            // Reached only after one of the delete calls above; the message does
                            // not say which check failed.
                            FailureResult result4 = new FailureResult("Failed to insert route!");
                            liveData.getClass();
                            liveData.setValue(result4);
                            return;
                        }
                        // The iterator is reused for tracks, whose loop mirrors the route loop
                        // with track-specific messages.
                        it = trksegs.iterator();
                        while (it.hasNext()) {
                            TrackData trackData = (TrackData) it.next();
                            MeasurementRecord measurementrecord = new MeasurementRecord();
                            String nameX = trackData.name;
                            if (nameX == null) {
                                nameX = context.getString(R.string.unnamed_route);
                                nameX.getClass();
                            }
                            measurementrecord.title = nameX;
                            measurementrecord.description = fileName;
                            long trackId = repository.insertRecord(measurementrecord);
                            if (trackId <= 0L) {
                                FailureResult result5 = new FailureResult("Failed to insert track!");
                                liveData.getClass();
                                liveData.setValue(result5);
                                return;
                            }
                            measurementrecord.timestamp = trackId;
                            PointsSummary summary = EventStore2.buildSummary(trackId, trackData.points);
                            List es = summary.points;
                            if (!es.isEmpty()) {
                                boolean valid = repository.hasValidPoints(es);
                                if (!valid) {
                                    repository.deleteRecord(trackId);
                                } else {
                                    measurementrecord.startTime = System.currentTimeMillis();
                                    measurementrecord.endTime = summary.endTime;
                                    measurementrecord.latitude = summary.latitude;
                                    measurementrecord.longitude = summary.longitude;
                                    measurementrecord.altitude = summary.altitude;
                                    boolean updated = repository.updateRecord(measurementrecord);
                                    if (updated) {
                                        continue;
                                    } else {
                                        repository.deleteRecord(trackId);
                                    }
                                }
                            } else {
                                repository.deleteRecord(trackId);
                            }
                            FailureResult result6 = new FailureResult("Failed to insert track!");
                            liveData.getClass();
                            liveData.setValue(result6);
                            return;
                        }
                        // Success, with TRUE as payload, is posted only when every route and track
                        // was stored; a document with no rte or trk elements also succeeds, since
                        // both loops are skipped.
                        SuccessResult result7 = new SuccessResult(Boolean.TRUE);
                        liveData.getClass();
                        liveData.setValue(result7);
                        return;
                    }
                    // Reached when the document has no first child or that child is not named gpx;
                    // nothing has been stored at that point.
                    AppLog.throwInvalid("Invalid GPX file");
                    return;
                }
                case 7: {
                    // Case 7: stops the platform location manager from sending updates to the
                    // given listener, then runs the callback on this same thread.
                    PlatformLocationClient context3 = (PlatformLocationClient) this.firstArg;
                    android.location.LocationListener locationListener = (android.location.LocationListener) this.secondArg;
                    Runnable callback = (Runnable) this.thirdArg;
                    // Exceptions from removeUpdates are swallowed, so callback.run always runs.
                    try {
                        ((LocationManager) context3.locationManager).removeUpdates(locationListener);
                    } catch (Exception ignored) {
                    }
                    callback.run();
                    return;
                }
                case 8: {
                    // Case 8: revokes the stored access token. The two UI objects are only handed
                    // to DeauthorizeCallback, which receives the outcome through deliver().
                    MapTrackingController tracking = (MapTrackingController) this.firstArg;
                    SettingsFragment localData = (SettingsFragment) this.secondArg;
                    Dialog remoteData = (Dialog) this.thirdArg;
                    // AppContainer.instance must be set before this task runs; when it is null the
                    // branch reports the init message and makes no request.
                    AppContainer app = AppContainer.instance;
                    if (app != null) {
                        DriveServiceBuilder repository3 = app.createTripContext();
                        DeauthorizeCallback resource = new DeauthorizeCallback(tracking, localData, remoteData);
                        // The JSON helper from the container decodes the stored token and is also
                        // handed to the response handler.
                        GsonHolder prefs = ((AppContainer) repository3.owner).getSingletonPrefs();
                        try {
                            // The token is kept as a JSON string in shared preferences; a missing
                            // key returns null and takes the first TOKEN_NOT_AVAILABLE path.
                            String tokenData = ((SharedPreferences) ((MapTrackingController) repository3.second).seventh).getString("com.sylevel.gpstrack.strava.token.data", null);
                            if (tokenData == null) {
                                // Both missing-token paths report to the callback first and then
                                // record a non-fatal exception in Crashlytics, without any network
                                // call.
                                resource.deliver(new StravaResult(StravaError.TOKEN_NOT_AVAILABLE, null, null, 6));
                                Exception exception = new Exception("StravaRepository:deauthorize(): tokenJsonData is null!");
                                FirebaseCrashlytics.getInstance().recordException(exception);
                            } else {
                                StravaToken token = (StravaToken) prefs.fromJson(StravaToken.class, tokenData);
                                String access = token.getAccessToken();
                                // An access token that is null, or empty like "" after parsing,
                                // counts as not available.
                                if (access == null || access.length() == 0) {
                                    resource.deliver(new StravaResult(StravaError.TOKEN_NOT_AVAILABLE, null, null, 6));
                                    Exception exception = new Exception("StravaRepository:deauthorize(): accessToken is null!");
                                    FirebaseCrashlytics.getInstance().recordException(exception);
                                } else {
                                    // The deauthorize endpoint comes from a string resource, and
                                    // the token is sent as the access_token form field.
                                    String url = app.app.getString(R.string.strava_deauthorize_url);
                                    FormRequest connection = new FormRequest(url);
                                    String name = "access_token";
                                    String value = String.valueOf(token.getAccessToken());
                                    connection.addParam(name, value);
                                    // The response handler is given the callback, the JSON helper
                                    // and the context object.
                                    DispatchHolder dispatchHolder = new DispatchHolder(resource, prefs, repository3, 4);
                                    connection.execute(dispatchHolder);
                                }
                            }
                        } catch (IOException exception) {
                            // An IOException from the calls above reaches the callback as
                            // NETWORK_ERROR with its localized message and is also recorded in
                            // Crashlytics.
                            String message = exception.getLocalizedMessage();
                            resource.deliver(new StravaResult(StravaError.NETWORK_ERROR, message, null, 4));
                            FirebaseCrashlytics.getInstance().recordException(exception);
                        }
                    } else {
                        String message = "First call 'init' function from onCreate() method in Application class!";
                        SessionEventTransformer.throwRuntimeMessage(message);
                    }
                    return;
                }
                case 10: {
                    // Case 10: refreshes the stats screen for one date range. The loading flag is
                    // raised first and cleared last, and in between the totals, the per-sport sums
                    // and the chart data are posted in that order.
                    PermissionPresenter permissionPresenter = (PermissionPresenter) this.firstArg;
                    DateRangeFilter filter = (DateRangeFilter) this.secondArg;
                    StatsScreenViewData.StatsPeriod period = (StatsScreenViewData.StatsPeriod) this.thirdArg;
                    MutableLiveData loadingData = permissionPresenter.navigationState;
                    MutableLiveData chartData = permissionPresenter.chartData;
                    loadingData.setValue(Boolean.TRUE);
                    List statsItemList = new ArrayList();
                    TripStatisticsRepository tripStatisticsRepository = (TripStatisticsRepository) permissionPresenter.repository;
                    TripTotals totals = tripStatisticsRepository.getTotals(filter);
                    // With null totals no stat items are built and noStats is left unchanged, yet
                    // an empty totals list is still posted below.
                    if (totals != null) {
                        long totalTripCount = totals.tripCount;
                        StatsType isController = StatsType.TOTAL_TRIPS;
                        // Items are added in a fixed order: trip count, duration, distance,
                        // calories, elevation gain, elevation lost; the count and the seconds are
                        // boxed as Long, the rest as Float.
                        StatsItem statsItem = new StatsItem(isController, Long.valueOf(totalTripCount));
                        statsItemList.add(statsItem);
                        long durationSeconds = totals.durationSeconds;
                        isController = StatsType.TOTAL_DURATION_SECONDS;
                        statsItem = new StatsItem(isController, Long.valueOf(durationSeconds));
                        statsItemList.add(statsItem);
                        float distanceMeters = totals.distanceMeters;
                        isController = StatsType.TOTAL_DISTANCE_METERS;
                        statsItem = new StatsItem(isController, Float.valueOf(distanceMeters));
                        statsItemList.add(statsItem);
                        float caloriesBurned = totals.caloriesBurned;
                        isController = StatsType.TOTAL_CALORIES_BURNED;
                        statsItem = new StatsItem(isController, Float.valueOf(caloriesBurned));
                        statsItemList.add(statsItem);
                        float elevationGain = totals.elevationGainMeters;
                        isController = StatsType.TOTAL_ELEVATION_GAIN;
                        statsItem = new StatsItem(isController, Float.valueOf(elevationGain));
                        statsItemList.add(statsItem);
                        float elevationLost = totals.elevationLostMeters;
                        isController = StatsType.TOTAL_ELEVATION_LOST;
                        statsItem = new StatsItem(isController, Float.valueOf(elevationLost));
                        statsItemList.add(statsItem);

                        long tripCount = totals.tripCount;
                        // The event carries true when at least one trip exists; a count of 0 gives
                        // false.
                        boolean isNotEmpty = tripCount != 0L;
                        permissionPresenter.noStats.setValue(new Event(isNotEmpty));
                    }
                    permissionPresenter.totals.setValue(statsItemList);
                    SQLiteDatabase database = tripStatisticsRepository.dbHelper.database;
                    // getClass() makes a null database fail here, before the query is built.
                    database.getClass();

                    long start = filter.startMillis;
                    long end = filter.endMillis;
                    // A trip counts only if it lies wholly inside the range: with a range of 1000
                    // to 2000 ms, a trip from 900 to 1500 or from 1500 to 2100 is left out. The
                    // millis values are inserted as numbers into the SQL text.
                    String whereCondition = "start_date_time_millis >= " + start + " AND end_date_time_millis <= " + end;
                    Locale locale = Locale.US;
                    // Sports come out grouped and ordered by total duration, then distance, then
                    // calories, all descending; each row holds the sport index, the trip count and
                    // the three sums in columns 0 to 4.
                    String queryString = StringUtils.concat("SELECT sport, count(*), sum(duration_seconds), sum(distance_meters), sum(calories_burned) FROM TRIP WHERE ",
                            whereCondition,
                            " GROUP BY sport ORDER BY SUM(duration_seconds) DESC, SUM(distance_meters) DESC, SUM(calories_burned) DESC");
                    List result2 = new ArrayList();
                    Cursor cursor = database.rawQuery(queryString, null);
                    try {
                        while (cursor.moveToNext()) {
                            SportRow sportRow = new SportRow();
                            sportRow.sportIndex = cursor.getInt(0);
                            sportRow.count = cursor.getLong(1);
                            sportRow.durationSeconds = cursor.getLong(2);
                            sportRow.distanceMeters = cursor.getFloat(3);
                            sportRow.caloriesBurned = cursor.getFloat(4);
                            result2.add(sportRow);
                        }
                    } catch (Throwable ex) {
                        Throwable throwable = ex;
                        if (cursor != null) {
                            try {
                                cursor.close();
                            } catch (Throwable suppressed2) {
                                throwable.addSuppressed(suppressed2);
                            }
                        }
                        throw throwable;
                    }
                    // Close on the normal path; the catch above covers only the failing path.
                    cursor.close();
                    List summaries = new ArrayList();
                    for (SportRow row : (List<SportRow>) result2) {
                        List entries = ActivityType.getEntries();
                        int index = row.sportIndex;
                        // The stored sport column is used as an index into ActivityType's entries,
                        // so a value outside 0 to size minus 1 throws IndexOutOfBoundsException
                        // and ends the refresh.
                        ActivityType activityType = (ActivityType) entries.get(index);
                        // Every summary carries the same overall trip count from the totals, 0
                        // when totals were null, next to its own per-sport count.
                        long total = totals != null ? totals.tripCount : 0L;
                        SportSummary sportSummary = new SportSummary(activityType, row.durationSeconds, row.distanceMeters, row.caloriesBurned, row.count, total);
                        summaries.add(sportSummary);
                    }
                    List mapped = permissionPresenter.mapSportStats(summaries);
                    permissionPresenter.byActivityTotals.setValue(mapped);

                    List items = Collections.emptyList();
                    // For the DAY period no period statistics are fetched, so the chart gets an
                    // empty item list.
                    if (period != StatsScreenViewData.StatsPeriod.DAY) {
                        items = tripStatisticsRepository.getPeriodStatistics(filter);
                    }
                    List chartItems = new ArrayList();

                    for (PeriodStatistics statistic : (List<PeriodStatistics>) items) {
                        int x = statistic.day;
                        // Unlike case 0, the x key here follows the screen's current period rather
                        // than the filter's range type; in YEAR, month 11 becomes x = 12.
                        if (permissionPresenter.screenViewData.period == StatsScreenViewData.StatsPeriod.YEAR) {
                            x = statistic.month + 1;
                        }
                        ChartViewDataItem chartItem = new ChartViewDataItem(x, statistic.durationSeconds, statistic.distanceMeters, statistic.caloriesBurned);
                        chartItems.add(chartItem);
                    }

                    // The metric kind of the chart already shown is reused, so a refresh keeps the
                    // current metric.
                    ChartDataProvider provider = (ChartDataProvider) chartData.getValue();
                    MetricKind metricType = null;
                    if (provider != null) {
                        metricType = provider.kind;
                    }
                    // Without a current chart the kind is restored from the saved-state ordinal,
                    // defaulting to DURATION's ordinal; a saved value of 2 selects MetricKind
                    // entry 2.
                    if (metricType == null) {
                        List entries = MetricKind.getEntries();
                        Integer valueAt = (Integer) permissionPresenter.savedState.get("saved_state_chart_type");
                        int ordinal = valueAt != null ? valueAt.intValue() : MetricKind.DURATION.ordinal();
                        metricType = (MetricKind) entries.get(ordinal);
                    }
                    ChartDataProvider mapped2 = new ChartDataProvider(metricType, chartItems);
                    chartData.setValue(mapped2);
                    // Cleared last, after the totals, per-sport and chart holders have all been
                    // set.
                    loadingData.setValue(Boolean.FALSE);
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Every failure in any branch, including IOException and XML parse exceptions, leaves
            // run() through this line; the throw keyword only satisfies the compiler, since
            // sneakyThrow never returns normally.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from run() without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable object is thrown
        // unchanged, with its own type and stack trace.
        throw (T) thrown;
    }
}

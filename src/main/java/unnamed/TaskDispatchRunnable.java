package unnamed;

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

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import quanovex.biz.gpstrack.stats.data.StatsScreenViewData;
import quanovex.biz.gpstrack.trip.model.repository.data.DateRangeFilter;

// Runs one of several tasks, chosen by taskId, with up to three arguments.
public final class TaskDispatchRunnable implements Runnable {
    public final int taskId;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    /**
     * taskId picks a case in run(). The three arguments must have exactly the types that case
     * casts them to. Otherwise run() throws ClassCastException.
     */
    public TaskDispatchRunnable(int taskId, Object firstArg, Object secondArg, Object thirdArg) {
        this.taskId = taskId;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    /**
     * Starts the work for a StartRequest, or refuses it. It refuses when the WorkSpec is missing,
     * when a run for that id is already registered, or when the generation does not match. Refused
     * requests post a DispatchRunnable(scheduler, 20, id) and register nothing.
     */
    private final void enqueueWork() {
        DispatchHolder holder = (DispatchHolder) this.firstArg;
        StartRequest request = (StartRequest) this.secondArg;
        WorkScheduler scheduler = (WorkScheduler) holder.primary;
        scheduler.getClass();
        WorkGenerationId id = request.id;
        String workSpecId = id.workSpecId;
        ArrayList workSpecIdAsList = new ArrayList();
        WorkSpecQuery block = new WorkSpecQuery(1, scheduler, workSpecIdAsList, workSpecId);
        // The lookup runs inside a transaction. The same workSpecIdAsList is later handed to
        // ReportPersister.
        Item workSpec = (Item) scheduler.transactionRunner.runInTransaction(block);
        if (workSpec == null) {
            WorkLogger.logger().warn(WorkScheduler.TAG, "Didn't find WorkSpec for id " + id);
            scheduler.configuration.executor.execute(new DispatchRunnable(scheduler, 20, id));
            return;
        }
        synchronized (scheduler.lock) {
            boolean enqueued;
            synchronized (scheduler.lock) {
                enqueued = scheduler.getWrapper(workSpecId) != null;
            }
            if (enqueued) {
                // Invariant: a stored wrapper always has a non-empty request set, because the end
                // of this method stores both together. That is why next() cannot fail here.
                Set set = (Set) scheduler.pendingRequests.get(workSpecId);
                StartRequest next = (StartRequest) set.iterator().next();
                // For the same generation, the request joins the run that is already active, and
                // no second wrapper is started. For a different generation, the request is
                // rejected through DispatchRunnable.
                if (next.id.generation == id.generation) {
                    set.add(request);
                    WorkLogger.logger().debug(WorkScheduler.TAG, "Work " + id + " is already enqueued for processing");
                } else {
                    scheduler.configuration.executor.execute(new DispatchRunnable(scheduler, 20, id));
                }
                return;
            }
            // A request whose generation differs from the stored WorkSpec is not started. It is
            // handed to DispatchRunnable, the same way as a missing spec.
            if (workSpec.generation != id.generation) {
                scheduler.configuration.executor.execute(new DispatchRunnable(scheduler, 20, id));
                return;
            }
            ReportPersister persister = new ReportPersister(scheduler.context, scheduler.workerFactory, scheduler.configuration, scheduler, scheduler.transactionRunner, workSpec, workSpecIdAsList);
            WorkRunner wrapper = new WorkRunner(persister);
            TaskDispatcher coroutineContext = wrapper.params.coroutineContext;
            AwaitContext dispatcher = TaskAwaiter.newAwaitContext();
            coroutineContext.getClass();
            ExecutionResult future = BaseEntity.launch(ContentUtils.asListenableFuture(coroutineContext, dispatcher), new ExecuteCallable(wrapper, null, 1));
            // The listener may fire as soon as it is added, but case 9 first takes scheduler.lock.
            // This thread holds that lock until the wrapper and its request set are stored, so
            // case 9 always finds them in place.
            TaskDispatchRunnable runnable = new TaskDispatchRunnable(9, scheduler, future, wrapper);
            CallbackExecutor executor = scheduler.configuration.executor;
            future.future.addListener(runnable, executor);
            scheduler.wrappers.put(workSpecId, wrapper);
            HashSet pendingRequests = new HashSet();
            pendingRequests.add(request);
            scheduler.pendingRequests.put(workSpecId, pendingRequests);
        }
        // Logged after the lock is released, and only when a new run was started.
        WorkLogger.logger().debug(WorkScheduler.TAG, WorkScheduler.class.getSimpleName() + ": processing " + id);
    }

    @Override
    public final void run() {
        try {
            // z only becomes true in the WorkResultRetry branch of the default case. Everywhere
            // else it means "no reschedule".
            boolean z = false;
            switch (this.taskId) {
                case 0: {
                    // Builds the chart items for filter and publishes them under metric. An empty
                    // statistics list publishes an empty chart.
                    ChartSource provider = (ChartSource) this.firstArg;
                    DateRangeFilter filter = (DateRangeFilter) this.secondArg;
                    MetricKind metric = (MetricKind) this.thirdArg;
                    List itemsList = new ArrayList();
                    List statistics = ((TripStatisticsRepository) provider.repository).getPeriodStatistics(filter);
                    for (PeriodStatistic statistic : (List<PeriodStatistic>) statistics) {
                        int key = statistic.index;
                        // For YEAR periods the x key is year + 1 instead of index. For example,
                        // year 0 is plotted at x = 1.
                        if (filter.period == DateRangeFilter.Period.YEAR) {
                            key = statistic.year + 1;
                        }
                        itemsList.add(new ChartViewDataItem(key, statistic.duration, statistic.distance, statistic.calories));
                    }
                    provider.liveData.setValue(new ChartDataProvider(metric, itemsList));
                    return;
                }
                case 1: {
                    WorkDatabase workDatabase = (WorkDatabase) this.firstArg;
                    String str = (String) this.secondArg;
                    PreferenceStore preferenceStore = (PreferenceStore) this.thirdArg;
                    WorkSpecStore workSpecDao = workDatabase.x();
                    workSpecDao.getClass();
                    str.getClass();
                    // Every key this query returns for str is removed from preferenceStore. An
                    // empty result removes nothing.
                    List ids = (List) CoroutineLauncher.runBlocking(workSpecDao.database, true, false, new WorkQuery(str, 17));
                    Iterator it = ids.iterator();
                    while (it.hasNext()) {
                        String key = (String) it.next();
                        ThemeUtils.removeKey(preferenceStore, key);
                    }
                    return;
                }
                case 2: {
                    NonFatalRecorder nonFatalRecorder = (NonFatalRecorder) this.firstArg;
                    String str2 = (String) this.secondArg;
                    String str3 = (String) this.thirdArg;
                    CrashController crashController = nonFatalRecorder.controller;
                    crashController.getClass();
                    try {
                        CustomKeyReporter metadata = (CustomKeyReporter) crashController.reporterHolder.reporter;
                        metadata.setKey(str2, str3);
                        return;
                    } catch (IllegalArgumentException e2) {
                        Context context2 = crashController.context;
                        // Flag value 2 is ApplicationInfo.FLAG_DEBUGGABLE. A debuggable build
                        // rethrows the bad key. Any other build, or a null context, only logs it
                        // and drops it.
                        if (context2 != null && (context2.getApplicationInfo().flags & 2) != 0) {
                            throw e2;
                        }
                        Log.e("FirebaseCrashlytics", "Attempting to set custom attribute with null key, ignoring.", null);
                        return;
                    }
                }
                case 3: {
                    ViewGroup viewGroup = (ViewGroup) this.firstArg;
                    View view = (View) this.secondArg;
                    TransitionHolder transitionObject = (TransitionHolder) this.thirdArg;
                    viewGroup.getClass();
                    // The view's held transition is ended before the operation is marked complete.
                    viewGroup.endViewTransition(view);
                    ((FragmentOperationState) transitionObject.controller.operation).complete(transitionObject);
                    return;
                }
                case 4: {
                    EmojiRequest request = (EmojiRequest) this.firstArg;
                    CoroutineLauncher defaultEmojiCompatConfig$DefaultEmojiCompatStartupCallback = (CoroutineLauncher) this.secondArg;
                    ThreadPoolExecutor executor = (ThreadPoolExecutor) this.thirdArg;
                    try {
                        // Any throwable, including the one for a missing font provider, reports
                        // failure to the callback and shuts the executor down. On success, the
                        // executor is passed on with the callback.
                        EmojiConfig fontProvider = TaskAwaiter.createEmojiConfig(request.context);
                        if (fontProvider != null) {
                            EmojiLoader loader = (EmojiLoader) (ResultListener3) fontProvider.metadataLoader;
                            // The executor is set under loader.lock before onResult starts the
                            // load.
                            synchronized (loader.lock) {
                                loader.executor = executor;
                            }
                            ((ResultListener3) fontProvider.metadataLoader).onResult(new ShutdownExecutorCallback(defaultEmojiCompatConfig$DefaultEmojiCompatStartupCallback, executor));
                            return;
                        }
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    } catch (Throwable t) {
                        defaultEmojiCompatConfig$DefaultEmojiCompatStartupCallback.onFailure(t);
                        executor.shutdown();
                        return;
                    }
                }
                case 5: {
                    String fileName = (String) this.firstArg;
                    EventStore2 viewModel = (EventStore2) this.secondArg;
                    Uri uri = (Uri) this.thirdArg;
                    // Only names ending in ".gpx" are parsed. Any other name posts a failure
                    // before the stream is opened.
                    if (!StringChecks.endsWith(fileName, ".gpx", false)) {
                        ResultFlow mutableLiveData = (ResultFlow) viewModel.result;
                        FailureResult result = new FailureResult("Failed to import GPX!");
                        mutableLiveData.getClass();
                        mutableLiveData.postResult(null, result);
                        return;
                    }
                    Context context = (Context) viewModel.context;
                    UploadService repository = (UploadService) viewModel.service;
                    ResultFlow liveData = (ResultFlow) viewModel.result;
                    InputStream inputStream = context.getContentResolver().openInputStream(uri);
                    // openInputStream can return null for a provider. This is reported as a
                    // failure and not thrown.
                    if (inputStream == null) {
                        FailureResult result2 = new FailureResult("Failed to open input stream!");
                        liveData.getClass();
                        liveData.postResult(null, result2);
                        return;
                    }
                    GenericAdapter parser = new GenericAdapter(16);
                    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                    // Each feature is set on its own. A parser that rejects one still builds the
                    // document with its default setting for that feature.
                    try {
                        // Imported files must not pull in external entities
                        factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                        factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                    } catch (ParserConfigurationException ignored) {
                        // Not every parser supports these features
                    }
                    Node execute = factory.newDocumentBuilder().parse(inputStream);
                    ArrayList trks = new ArrayList();
                    ArrayList trksegs = new ArrayList();
                    ArrayList rtes = new ArrayList();
                    Node gpxElement = execute.getFirstChild();
                    // Only a document whose first child is named "gpx" is imported. Anything else
                    // reaches throwInvalid at the end of this case.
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
                            // A switch on a null String throws NullPointerException, so a null
                            // name is mapped to "" and ignored.
                            switch (nodeNameName != null ? nodeNameName : "") {
                                case "metadata": {
                                    NodeList metadataNodeList = node.getChildNodes();
                                    if (metadataNodeList != null) {
                                        int metadataCount = metadataNodeList.getLength();
                                        for (int metadataIndex = 0; metadataIndex < metadataCount; metadataIndex++) {
                                            Node metadataNode = metadataNodeList.item(metadataIndex);
                                            String metadataNodeName = metadataNode.getNodeName();
                                            if (SpeedUtils.equalsNullable(metadataNodeName, "link")) {
                                                Element linkElement = (Element) metadataNode;
                                                String href = linkElement.getAttribute("href");
                                                NodeList linkElementNodeList = linkElement.getElementsByTagName("text");
                                                // item(0) is null when the link has no text child,
                                                // and the text is then skipped.
                                                Node textElement = linkElementNodeList.item(0);
                                                if (textElement != null) {
                                                    String textNodeValue = textElement.getTextContent();
                                                    if (textNodeValue != null) {
                                                        StringUtils2.trim(textNodeValue).toString();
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
                                            // A null name is skipped for the same reason. Text and
                                            // whitespace nodes fall into default.
                                            if (wptNodeName != null) {
                                                switch (wptNodeName) {
                                                    case "name": {
                                                        Node nameNode = wptNode.getFirstChild();
                                                        // When a child element appears more than once, the
                                                        // last one wins. An empty element gives null.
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
                                                        // A number that normalizes to null leaves
                                                        // routeNumber null instead of being parsed.
                                                        numberStr = GenericAdapter.normalizeNumber(numberStr);
                                                        routeNumber = numberStr != null ? IntegerParser.parse(numberStr) : null;
                                                        break;
                                                    }
                                                    default:
                                                        break;
                                                }
                                            }
                                        }
                                    }
                                    rtes.add(new RouteData(points, routeName, routeComment, routeDesc, routeSrc, routeNumber, routeType));
                                    break;
                                }
                                case "trk": {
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
                                                    // Points from every trkseg are appended, in document
                                                    // order, to a single list. A track with several
                                                    // segments is imported as one record.
                                                    case "trkseg": {
                                                        List pts = new ArrayList();
                                                        NodeList trkPointNodeList = trkNode.getChildNodes();
                                                        if (trkPointNodeList != null) {
                                                            int k = trkPointNodeList.getLength();
                                                            for (int j = 0; j < k; j++) {
                                                                Node entityNode = trkPointNodeList.item(j);
                                                                // Only trkpt children count. Other nodes inside a
                                                                // segment are ignored.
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
                                                        trackNumber = numberStr != null ? IntegerParser.parse(numberStr) : null;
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
                        inputStream.close();
                        // Each route is inserted first to obtain its id, because buildSummary
                        // needs that id. A non-positive id means the insert failed, and the import
                        // stops.
                        Iterator it = rtes.iterator();
                        while (it.hasNext()) {
                            RouteData route = (RouteData) it.next();
                            MeasurementRecord measurementrecord = new MeasurementRecord();
                            String nameX = route.name;
                            if (nameX == null) {
                                nameX = context.getString(R.string.unnamed_route);
                                nameX.getClass();
                            }
                            // A route without a name gets the unnamed_route string. The file name
                            // goes into description.
                            measurementrecord.title = nameX;
                            measurementrecord.description = fileName;
                            long recordId = repository.insertRecord(measurementrecord);
                            if (recordId <= 0L) {
                                FailureResult result3 = new FailureResult("Failed to insert route!");
                                liveData.getClass();
                                liveData.postResult(null, result3);
                                return;
                            }
                            measurementrecord.timestamp = recordId;
                            PointsSummary summary = EventStore2.buildSummary(recordId, route.points);
                            List es = summary.points;
                            // The import continues only when the point list is non-empty, the
                            // points are valid and the update succeeds. Every other outcome posts
                            // a failure and ends the whole import. Records saved earlier in the
                            // loop are kept.
                            if (!es.isEmpty()) {
                                boolean valid = repository.hasValidPoints(es);
                                if (!valid) {
                                    // Invalid points remove the record that was just inserted.
                                    repository.deleteRecord(recordId);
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
                                        repository.deleteRecord(recordId);
                                    }
                                }
                            }
                            FailureResult result4 = new FailureResult("Failed to insert route!");
                            liveData.getClass();
                            liveData.postResult(null, result4);
                            return;
                        }
                        // Tracks are saved only after every route succeeded. They follow the same
                        // insert, summarize and update rules.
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
                                liveData.postResult(null, result5);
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
                            }
                            FailureResult result6 = new FailureResult("Failed to insert track!");
                            liveData.getClass();
                            liveData.postResult(null, result6);
                            return;
                        }
                        // Success is posted only after every route and track has been saved.
                        SuccessResult result7 = new SuccessResult(Boolean.TRUE);
                        liveData.getClass();
                        liveData.postResult(null, result7);
                        return;
                    }
                    AppLog.throwInvalid("Invalid GPX file");
                    return;
                }
                case 6: {
                    AtomicBoolean isCancelled = (AtomicBoolean) this.firstArg;
                    ExecutionBuilder settable = (ExecutionBuilder) this.secondArg;
                    SyncTask callable = (SyncTask) this.thirdArg;
                    // Cancellation is checked once, before the task runs. A cancelled task leaves
                    // settable untouched.
                    if (!isCancelled.get()) {
                        try {
                            // Any throwable from the task fails settable. It never escapes run().
                            callable.run();
                            settable.complete(null);
                            return;
                        } catch (Throwable t2) {
                            settable.fail(t2);
                            return;
                        }
                    }
                    return;
                }
                case 7: {
                    AuthContext context3 = (AuthContext) this.firstArg;
                    LocationListenerAdapter locationListener = (LocationListenerAdapter) this.secondArg;
                    ClickListener callback = (ClickListener) this.thirdArg;
                    // Exceptions from removeUpdates are swallowed, so callback.onDone always runs.
                    try {
                        ((LocationManager) context3.locationManager).removeUpdates(locationListener);
                    } catch (Exception ignored) {
                    }
                    callback.onDone();
                    return;
                }
                case 8: {
                    MapTrackingController tracking = (MapTrackingController) this.firstArg;
                    DeauthorizeListener localData = (DeauthorizeListener) this.secondArg;
                    DialogDelegate remoteData = (DialogDelegate) this.thirdArg;
                    AppContainer app = AppContainer.instance;
                    // A null AppContainer.instance means init has not been called. That throws,
                    // and nothing is delivered to resource.
                    if (app != null) {
                        DriveServiceBuilder repository3 = app.createTripContext();
                        DeauthorizeCallback resource = new DeauthorizeCallback(tracking, localData, remoteData);
                        GsonHolder prefs = ((AppContainer) repository3.app).getSingletonPrefs();
                        try {
                            String tokenData = ((SharedPreferences) ((MapTrackingController) repository3.tracking).preferences).getString("com.sylevel.gpstrack.strava.token.data", null);
                            // A missing token, or an access token that is null or empty, delivers
                            // TOKEN_NOT_AVAILABLE and records the exception. No request is sent.
                            if (tokenData == null) {
                                resource.deliver(new StravaResult(StravaError.TOKEN_NOT_AVAILABLE, null, null, 6));
                                Exception exception = new Exception("StravaRepository:deauthorize(): tokenJsonData is null!");
                                CrashReporter.getInstance().recordException(exception);
                            } else {
                                StravaToken token = (StravaToken) prefs.fromJson(StravaToken.class, tokenData);
                                String access = token.getAccessToken();
                                if (access == null || access.length() == 0) {
                                    resource.deliver(new StravaResult(StravaError.TOKEN_NOT_AVAILABLE, null, null, 6));
                                    Exception exception = new Exception("StravaRepository:deauthorize(): accessToken is null!");
                                    CrashReporter.getInstance().recordException(exception);
                                } else {
                                    String url = "https://www.strava.com/oauth/deauthorize";
                                    FormRequest connection = new FormRequest(url);
                                    String name = "access_token";
                                    String value = String.valueOf(token.getAccessToken());
                                    // The access token is sent as a form parameter. The response
                                    // is handled through DispatchHolder, not here.
                                    connection.addParam(name, value);
                                    DispatchHolder dispatchHolder = new DispatchHolder(resource, prefs, repository3, 4);
                                    connection.execute(dispatchHolder);
                                }
                            }
                        } catch (IOException exception) {
                            String message = exception.getLocalizedMessage();
                            resource.deliver(new StravaResult(StravaError.NETWORK_ERROR, message, null, 4));
                            CrashReporter.getInstance().recordException(exception);
                        }
                    } else {
                        String message = "First call 'init' function from onCreate() method in Application class!";
                        AppLog.throwRuntimeMessage(message);
                    }
                    return;
                }
                case 9: {
                    WorkScheduler scheduler = (WorkScheduler) this.firstArg;
                    ExecutionResult future = (ExecutionResult) this.secondArg;
                    WorkRunner wrapper = (WorkRunner) this.thirdArg;
                    scheduler.getClass();
                    boolean needsReschedule;
                    try {
                        // This runs as the future's listener, so get() returns a finished result
                        // here. An interrupt or a failed execution counts as "reschedule".
                        needsReschedule = (Boolean) future.future.get();
                    } catch (InterruptedException | ExecutionException e3) {
                        needsReschedule = true;
                    }
                    WorkGenerationId id;
                    List listeners;
                    synchronized (scheduler.lock) {
                        Item workSpec = wrapper.workSpec;
                        id = WorkIds.toGenerationId(workSpec);
                        String workSpecId = id.workSpecId;
                        // Only the wrapper this future belongs to is removed. If a newer wrapper
                        // for the same workSpecId has been stored since, it stays registered.
                        if (scheduler.getWrapper(workSpecId) == wrapper) {
                            scheduler.removeWrapper(workSpecId);
                        }
                        String tag = WorkScheduler.TAG;
                        Class cls = WorkScheduler.class;
                        String name2 = cls.getSimpleName();
                        String str5 = " executed; reschedule = ";
                        String str6 = name2 + " " + workSpecId + str5 + needsReschedule;
                        WorkLogger.logger().debug(tag, str6);
                        // The listeners are copied while the lock is held and called after it is
                        // released. Callbacks therefore never run with scheduler.lock held.
                        listeners = new ArrayList(scheduler.listeners);
                    }
                    for (Object listener : listeners) {
                        ResultListener2 executionListener = (ResultListener2) listener;
                        executionListener.onResult(id, needsReschedule);
                    }
                    return;
                }
                case 10: {
                    PermissionPresenter permissionPresenter = (PermissionPresenter) this.firstArg;
                    DateRangeFilter filter = (DateRangeFilter) this.secondArg;
                    StatsScreenViewData.StatsPeriod period = (StatsScreenViewData.StatsPeriod) this.thirdArg;
                    BaseHolder loadingData = permissionPresenter.loadingLiveData;
                    BaseHolder chartData = permissionPresenter.chartLiveData;
                    // Loading is set true before any query and false only at the end of this case.
                    loadingData.setValue(Boolean.TRUE);
                    List statsItemList = new ArrayList();
                    TripStatisticsRepository tripStatisticsRepository = (TripStatisticsRepository) permissionPresenter.repository;
                    TripTotals totals = tripStatisticsRepository.getTotals(filter);
                    // With null totals, the stats list is published empty and totalsEvent is not
                    // set. Each sport summary then uses a total of 0.
                    if (totals != null) {
                        long totalTripCount = totals.tripCount;
                        StatsType isController = StatsType.TOTAL_TRIPS;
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
                        float elevationGain = totals.elevationGain;
                        isController = StatsType.TOTAL_ELEVATION_GAIN;
                        statsItem = new StatsItem(isController, Float.valueOf(elevationGain));
                        statsItemList.add(statsItem);
                        float elevationLost = totals.elevationLost;
                        isController = StatsType.TOTAL_ELEVATION_LOST;
                        statsItem = new StatsItem(isController, Float.valueOf(elevationLost));
                        statsItemList.add(statsItem);

                        long tripCount = totals.tripCount;
                        // The event flag is true only when at least one trip is counted.
                        boolean isNotEmpty = tripCount != 0L;
                        permissionPresenter.totalsEvent.setValue(new Event(isNotEmpty));
                    }
                    permissionPresenter.statsLiveData.setValue(statsItemList);
                    SQLiteDatabase database = tripStatisticsRepository.database.writableDb;
                    database.getClass();

                    long start = filter.startMillis;
                    long end = filter.endMillis;
                    // A trip counts only when it lies entirely inside [start, end]. Both bounds
                    // are inclusive.
                    String whereCondition = "start_date_time_millis >= " + start + " AND end_date_time_millis <= " + end;
                    Locale locale = Locale.US;
                    String queryString = QueryBuilder.concat("SELECT sport, count(*), sum(duration_seconds), sum(distance_meters), sum(calories_burned) FROM TRIP WHERE ",
                            whereCondition,
                            " GROUP BY sport ORDER BY SUM(duration_seconds) DESC, SUM(distance_meters) DESC, SUM(calories_burned) DESC");
                    List result2 = new ArrayList();
                    Cursor cursor = database.rawQuery(queryString, null);
                    try {
                        // Columns 0..4 follow the SELECT order: sport, count, and the three sums.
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
                    cursor.close();
                    List summaries = new ArrayList();
                    for (SportRow row : (List<SportRow>) result2) {
                        EntryList entries = ActivityType.getEntries();
                        int index = row.sportIndex;
                        // The sport column holds an index into ActivityType entries. An index out
                        // of range throws.
                        ActivityType activityType = (ActivityType) ((EnumArray) entries).get(index);
                        long total = totals != null ? totals.tripCount : 0L;
                        SportSummary sportSummary = new SportSummary(activityType, row.durationSeconds, row.distanceMeters, row.caloriesBurned, row.count, total);
                        summaries.add(sportSummary);
                    }
                    List mapped = permissionPresenter.mapSportStats(summaries);
                    permissionPresenter.sportsLiveData.setValue(mapped);

                    List items = NoItems.INSTANCE;
                    // DAY skips period statistics, so the chart gets no items.
                    if (period != StatsScreenViewData.StatsPeriod.DAY) {
                        items = tripStatisticsRepository.getPeriodStatistics(filter);
                    }
                    List chartItems = new ArrayList();

                    for (PeriodStatistic statistic : (List<PeriodStatistic>) items) {
                        int x = statistic.index;
                        if (permissionPresenter.screenData.period == StatsScreenViewData.StatsPeriod.YEAR) {
                            x = statistic.year + 1;
                        }
                        ChartViewDataItem chartItem = new ChartViewDataItem(x, statistic.duration, statistic.distance, statistic.calories);
                        chartItems.add(chartItem);
                    }

                    // The chart keeps its current metric. Without one, the saved
                    // "saved_state_chart_type" ordinal is used, and if that is absent too,
                    // DURATION.
                    ChartDataProvider provider = (ChartDataProvider) chartData.getValue();
                    MetricKind metricType = null;
                    if (provider != null) {
                        metricType = provider.metric;
                    }
                    if (metricType == null) {
                        EntryList entries = MetricKind.getEntries();
                        Integer valueAt = (Integer) permissionPresenter.savedState.get("saved_state_chart_type");
                        int ordinal = valueAt != null ? valueAt.intValue() : MetricKind.DURATION.ordinal();
                        metricType = (MetricKind) ((EnumArray) entries).get(ordinal);
                    }
                    ChartDataProvider mapped2 = new ChartDataProvider(metricType, chartItems);
                    chartData.setValue(mapped2);
                    loadingData.setValue(Boolean.FALSE);
                    return;
                }
                case 11:
                    enqueueWork();
                    return;
                case 12: {
                    AtomicBoolean isCancelled = (AtomicBoolean) this.firstArg;
                    ExecutionBuilder settable = (ExecutionBuilder) this.secondArg;
                    ValueSupplier callable = (ValueSupplier) this.thirdArg;
                    // Same rule as case 6: cancellation is checked once, and any throwable from
                    // get() fails settable.
                    if (!isCancelled.get()) {
                        try {
                            settable.complete(callable.get());
                            return;
                        } catch (Throwable throwable) {
                            settable.fail(throwable);
                            return;
                        }
                    }
                    return;
                }
                // Every taskId outside 0..12 lands here. It applies a worker's WorkResult to the
                // stored work state and writes the reschedule decision into refBoolean.
                default: {
                    WorkResult result = (WorkResult) this.firstArg;
                    BooleanRef refBoolean = (BooleanRef) this.secondArg;
                    WorkRunner workerWrapper = (WorkRunner) this.thirdArg;
                    if (result instanceof WorkResultSuccess) {
                        ResultSuccessEmpty ResultSuccessEmpty = ((WorkResultSuccess) result).result;
                        WorkSpecStore workSpecDao = workerWrapper.workSpecDao;
                        String id = workerWrapper.id;

                        // The state is read before the query below runs. Every decision that
                        // follows uses this earlier value.
                        WorkState state = workSpecDao.getState(id);

                        WorkStateStore stateHolder = workerWrapper.database.w();
                        stateHolder.getClass();
                        WorkQuery query = new WorkQuery(id, 7);

                        CoroutineLauncher.runBlocking(stateHolder.delegate, false, true, query);

                        boolean isReschedule;

                        // Outcomes: a null or finished state gives no reschedule. A state that is
                        // not RUNNING and not finished sets stop reason -512 and reschedules.
                        // RUNNING is decided by the worker's result.
                        if (state != null) {
                            if (state == WorkState.RUNNING) {
                                Item workSpec = workerWrapper.workSpec;
                                String uuid = workerWrapper.workUuid;
                                if (ResultSuccessEmpty instanceof ResultSuccess) {
                                    String str = FutureAwaitKt.TAG;
                                    WorkLogger.logger().info(str, "Worker result SUCCESS for " + uuid);
                                    // A spec that was stopped meanwhile is rescheduled instead of
                                    // being marked SUCCEEDED.
                                    if (workSpec.isStopped()) {
                                        workerWrapper.rescheduleWork();
                                    } else {
                                        workSpecDao.setState(WorkState.SUCCEEDED, id);
                                        ImmutableDataMap outputData = ((ResultSuccess) ResultSuccessEmpty).outputData;
                                        outputData.getClass();
                                        TripDetailsDispatcher block = new TripDetailsDispatcher(outputData, 10, id);
                                        CoroutineLauncher.runBlocking(workSpecDao.database, false, true, block);
                                        workerWrapper.clock.getClass();
                                        long now = System.currentTimeMillis();
                                        SettingsBinder depDao = workerWrapper.dependencyDao;
                                        List dependentIds = depDao.getDependents(id);
                                        // Only dependents in BLOCKED whose prerequisites have all
                                        // succeeded move to ENQUEUED. Each one gets the same "now"
                                        // as its last enqueue time and is recorded in
                                        // unblockedIds.
                                        for (Object element : dependentIds) {
                                            String dep = (String) element;
                                            WorkState state1 = workSpecDao.getState(dep);
                                            if (state1 == WorkState.BLOCKED) {
                                                WorkQuery query1 = new WorkQuery(dep, 2);
                                                boolean areAllPrerequisitesSucceeded =
                                                        ((Boolean) CoroutineLauncher.runBlocking(depDao.database, true, false, query1)).booleanValue();
                                                if (areAllPrerequisitesSucceeded) {
                                                    String str6 = FutureAwaitKt.TAG;
                                                    WorkLogger.logger().info(str6, "Setting status to enqueued for ".concat(dep));
                                                    workSpecDao.setState(WorkState.ENQUEUED, dep);
                                                    workSpecDao.setLastEnqueueTime(now, dep);
                                                    workerWrapper.unblockedIds.add(dep);
                                                }
                                            }
                                        }
                                    }
                                    // z is still false at this point, so success and failure never
                                    // reschedule.
                                    isReschedule = z;
                                } else if (!(ResultSuccessEmpty instanceof ResultRetry)) {
                                    String str = FutureAwaitKt.TAG;
                                    WorkLogger.logger().info(str, "Worker result FAILURE for " + uuid);
                                    if (workSpec.isStopped()) {
                                        workerWrapper.rescheduleWork();
                                    } else {
                                        workerWrapper.finishWithFailure(ResultSuccessEmpty);
                                    }
                                    isReschedule = z;
                                } else {
                                    String str = FutureAwaitKt.TAG;
                                    WorkLogger.logger().info(str, "Worker result RETRY for " + uuid);
                                    // A RETRY result sets stop reason -256 and always reports
                                    // reschedule = true.
                                    workerWrapper.setStopReason(-256);
                                    isReschedule = true;
                                }
                            } else if (!state.isFinished()) {
                                workerWrapper.setStopReason(-512);
                                isReschedule = true;
                            } else {
                                isReschedule = z;
                            }
                        } else {
                            isReschedule = z;
                        }
                        refBoolean.value = isReschedule;
                    } else if (result instanceof WorkResultFailure) {
                        ResultFailure result3 = new ResultFailure();
                        WorkRunner.finishWork(workerWrapper, result3);
                        refBoolean.value = false;
                    } else if (result instanceof WorkResultStop) {
                        WorkResultStop resultStop = (WorkResultStop) result;
                        refBoolean.value = WorkRunner.requestStop(workerWrapper, resultStop.stopReason);
                    } else if (result instanceof WorkResultRetry) {
                        WorkResultRetry resultRetry = (WorkResultRetry) result;
                        // When shouldRetry is set, the reschedule flag is whatever requestStop
                        // returns for -256. Otherwise the work finishes as a failure and the flag
                        // stays false.
                        if (resultRetry.shouldRetry) {
                            z = WorkRunner.requestStop(workerWrapper, -256);
                        } else {
                            ResultFailure result4 = new ResultFailure();
                            WorkRunner.finishWork(workerWrapper, result4);
                        }
                        refBoolean.value = z;
                    } else {
                        // Any other WorkResult subtype is rejected.
                        AppLog.throwUnexpected();
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Every throwable leaves run() unchanged, including checked ones from the GPX import.
            // sneakyThrow never returns; the throw only satisfies flow analysis.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from run() without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

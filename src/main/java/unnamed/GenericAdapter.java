package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.EditText;

import androidx.appcompat.widget.ActionBarContextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sylevel.vmfit.R;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.NoRouteToHostException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.TimeZone;
import java.util.WeakHashMap;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import javax.net.ssl.SSLException;

import org.json.JSONException;
import org.json.JSONObject;
import org.maplibre.android.http.NativeHttpRequest;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * One class serving many unrelated callback roles. The constructor records a kind and stores the
 * object for that role in target. Every method casts target to the type its own role expects, so
 * calling a method on an adapter built for another kind fails with ClassCastException.
 */
public class GenericAdapter implements BoundsCallback, ContentBuilder, EventBreadcrumbHandler, BreadcrumbRegistrar,
        FlingTarget, MenuSelectionCallback, ValueProvider, InsetsListener, SettingsContinuation, ProgressListener,
        LevelListener {

    public static GenericAdapter instance;
    public static final DefaultValueFactory sharedLock = new DefaultValueFactory(1);
    public final int kind;
    public Object target;

    public GenericAdapter(int kind) {
        this.kind = kind;
        switch (kind) {
            case 12: {
                Looper mainLooper = Looper.getMainLooper();
                Handler handler;
                // From API 28 an asynchronous main-thread Handler can be made with a public
                // factory. Below that, the hidden Handler(Looper, Callback, boolean) constructor
                // is called reflectively with async true.
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = AsyncHandlers.create(mainLooper);
                } else {
                    try {
                        Class[] parameterTypes = {Looper.class, Handler.Callback.class, boolean.class};
                        handler = (Handler) Handler.class.getDeclaredConstructor(parameterTypes)
                                .newInstance(mainLooper, null, Boolean.TRUE);
                    } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                        // If the constructor cannot be reached, this falls back to an ordinary,
                        // non-asynchronous Handler, so messages obey sync barriers.
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                        handler = new Handler(mainLooper);
                    } catch (InvocationTargetException e) {
                        // Exceptions thrown inside the constructor are unwrapped and rethrown as
                        // they are, not replaced by the fallback.
                        Throwable cause = e.getCause();
                        if (cause instanceof RuntimeException) {
                            throw (RuntimeException) cause;
                        }
                        if (cause instanceof Error) {
                            throw (Error) cause;
                        }
                        ThrowableUtils.throwUnchecked(cause);
                        // Lets the compiler see that this branch never reaches the assignment
                        // below.
                        throw null;
                    }
                }
                target = handler;
                return;
            }
            case 16: {
                // Two ISO-8601 layouts, with and without milliseconds, both in UTC. The Locale is
                // fixed so the digits do not depend on the device locale. parseDate casts this
                // iterable to List, so listOf must keep returning a List.
                SimpleDateFormat[] formats = new SimpleDateFormat[2];
                Locale locale = Locale.US;
                formats[0] = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", locale);
                formats[1] = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", locale);
                Iterable iterable = CollectionUtils.listOf(formats);
                for (SimpleDateFormat format : (Iterable<SimpleDateFormat>) iterable) {
                    format.setTimeZone(TimeZone.getTimeZone("UTC"));
                }
                target = iterable;
                return;
            }
            case 18:
                target = new ArrayList<>();
                return;
            default: {
                int status = ModuleState.status;
                ValueFactory[] factories = {Factories.DEFAULT, sharedLock};
                CompositeFactory composite = new CompositeFactory(6, factories);
                target = composite;
                return;
            }
        }
    }

    /**
     * Kind 0: wraps the preference store and loads it at once. If a default sign-in account is
     * recorded, its stored options JSON is parsed. The result is not kept, and malformed JSON is
     * ignored.
     */
    public GenericAdapter(Context context) {
        kind = 0;
        PreferenceStore store = PreferenceStore.create(context);
        this.target = store;
        store.load();
        String defaultAccount = store.getString("defaultGoogleSignInAccount");
        if (!TextUtils.isEmpty(defaultAccount)) {
            String optionsJson = store.getString(PreferenceStore.buildKey("googleSignInOptions", defaultAccount));
            if (optionsJson != null) {
                try {
                    GoogleSignInOptions.t(optionsJson);
                } catch (JSONException e) {
                }
            }
        }
    }

    public GenericAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public GenericAdapter(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * Kind 8: the output's writer is pointed back at this adapter, so nested messages written in
     * writeGroup come back through it.
     */
    public GenericAdapter(CodedOutput output) {
        kind = 8;
        Checks.requireNonNull("output", output);
        this.target = output;
        output.writer = this;
    }

    public GenericAdapter(EditText text) {
        kind = 13;
        target = new MessageCodec(text, 24);
    }

    public GenericAdapter(WorkerThreadFactory threadFactory) {
        kind = 29;
        // A SynchronousQueue holds nothing, so each task goes straight to an idle thread or a new
        // one. With core size 0 and no upper bound, threads are created on demand and end after 60
        // seconds idle.
        SynchronousQueue<Runnable> queue = new SynchronousQueue<>();
        TimeUnit unit = TimeUnit.SECONDS;
        target = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, unit, queue, threadFactory);
    }

    public GenericAdapter(ClipData data, int flags) {
        kind = 9;
        target = ApiHelpers.createContentBuilder(data, flags);
    }

    /**
     * Trims, replaces double quotes, and turns a decimal comma into a point, so " 12,5 " becomes
     * "12.5". Null at any step gives null.
     */
    public static String normalizeNumber(String value) {
        if (value == null) {
            return null;
        }
        String trimmed = StringTrimmer.trim(value).toString();
        if (trimmed == null) {
            return null;
        }
        String unquoted = StringTrimmer.replaceChar(trimmed, '\"', '\'');
        if (unquoted == null) {
            return null;
        }
        return unquoted.replace(',', '.');
    }

    /**
     * Produces {"name":name,"parameters":{...}} with every bundle entry copied under its key.
     */
    public static String toJsonEvent(Bundle bundle, String name) throws JSONException {
        JSONObject parameters = new JSONObject();
        JSONObject events = new JSONObject();
        for (String key : bundle.keySet()) {
            parameters.put(key, bundle.get(key));
        }
        events.put("name", name);
        events.put("parameters", parameters);
        return events.toString();
    }

    /**
     * The static synchronized method and the inner block lock the same class monitor. The
     * application context is kept so the singleton holds no Activity.
     */
    public static synchronized GenericAdapter getInstance(final Context context) {
        GenericAdapter adapter;
        synchronized (GenericAdapter.class) {
            final Context applicationContext = context.getApplicationContext();
            adapter = GenericAdapter.instance;
            if (adapter == null) {
                adapter = new GenericAdapter(applicationContext);
                GenericAdapter.instance = adapter;
            }
        }
        return adapter;
    }

    /**
     * Builds a Waypoint from a GPX-style point element. Child elements are matched by exact
     * lowercase name, unknown ones are ignored, and a repeated child overwrites the earlier value.
     * Only the first child node's text is read, so text split across several nodes is cut short.
     */
    public Waypoint parseWaypoint(final Node node) {
        Double elevation;
        Date time;
        Float speed;
        Double geoidHeight;
        Double magneticVariation;
        String name;
        String comment;
        String description;
        String source;
        String symbol;
        String type;
        FixType fix;
        Integer satellites;
        Double hdop;
        Double vdop;
        Double pdop;
        Double dgpsAge;
        Integer dgpsId;
        final NodeList childNodes = node.getChildNodes();
        if (childNodes != null) {
            final int length = childNodes.getLength();
            time = null;
            elevation = null;
            geoidHeight = null;
            speed = null;
            magneticVariation = null;
            name = null;
            comment = null;
            description = null;
            source = null;
            symbol = null;
            type = null;
            fix = null;
            satellites = null;
            hdop = null;
            vdop = null;
            pdop = null;
            dgpsAge = null;
            dgpsId = null;
            for (int i = 0; i < length; ++i) {
                final Object item = childNodes.item(i);
                final String nodeName = ((Node) item).getNodeName();
                if (nodeName != null) {
                    switch (nodeName) {
                        case "geoidheight": {
                            Node child = ((Node) item).getFirstChild();
                            String nodeValue;
                            if (child != null) {
                                nodeValue = child.getNodeValue();
                            } else {
                                nodeValue = null;
                            }
                            // Numeric fields go through normalizeNumber, so a decimal comma is
                            // accepted. A missing element or text the parser rejects leaves the
                            // field null rather than failing.
                            final String text = normalizeNumber(nodeValue);
                            if (text != null) {
                                geoidHeight = DoubleParser.parseDouble(text);
                                break;
                            }
                            geoidHeight = null;
                            break;
                        }
                        case "dgpsid": {
                            Node child = ((Node) item).getFirstChild();
                            String nodeValue;
                            if (child != null) {
                                nodeValue = child.getNodeValue();
                            } else {
                                nodeValue = null;
                            }
                            final String text = normalizeNumber(nodeValue);
                            if (text != null) {
                                dgpsId = IntegerParser.parseInt(text);
                                break;
                            }
                            dgpsId = null;
                            break;
                        }
                        case "magvar": {
                            Node child = ((Node) item).getFirstChild();
                            String nodeValue;
                            if (child != null) {
                                nodeValue = child.getNodeValue();
                            } else {
                                nodeValue = null;
                            }
                            final String text = normalizeNumber(nodeValue);
                            if (text != null) {
                                magneticVariation = DoubleParser.parseDouble(text);
                                break;
                            }
                            magneticVariation = null;
                            break;
                        }
                        case "ageofdgpsdata": {
                            Node child = ((Node) item).getFirstChild();
                            String nodeValue;
                            if (child != null) {
                                nodeValue = child.getNodeValue();
                            } else {
                                nodeValue = null;
                            }
                            final String text = normalizeNumber(nodeValue);
                            if (text != null) {
                                dgpsAge = DoubleParser.parseDouble(text);
                                break;
                            }
                            dgpsAge = null;
                            break;
                        }
                        case "cmt": {
                            Node child = ((Node) item).getFirstChild();
                            if (child != null) {
                                // Text fields are taken as they stand, without trimming, unlike
                                // the numeric ones.
                                comment = child.getNodeValue();
                                break;
                            }
                            comment = null;
                            break;
                        }
                        case "ele": {
                            Node child = ((Node) item).getFirstChild();
                            String nodeValue;
                            if (child != null) {
                                nodeValue = child.getNodeValue();
                            } else {
                                nodeValue = null;
                            }
                            final String text = normalizeNumber(nodeValue);
                            if (text != null) {
                                elevation = DoubleParser.parseDouble(text);
                                break;
                            }
                            elevation = null;
                            break;
                        }
                        // Throws NoSuchElementException when the text equals no FixType value,
                        // including an empty element, so one bad fix aborts the whole waypoint.
                        // The text is read again on every pass, but it is the same each time.
                        case "fix": {
                            final EntryList entries = (EntryList) FixType.getEntries();
                            final EntryIterator iterator = EntryIterators.of(entries, entries);
                            String value;
                            String nodeValue;
                            // first fix type whose value equals the element text
                            do {
                                if (!iterator.hasNext()) {
                                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                                }
                                fix = (FixType) iterator.next();
                                value = fix.getValue();
                                final Node child = ((Node) item).getFirstChild();
                                if (child != null) {
                                    nodeValue = child.getNodeValue();
                                } else {
                                    nodeValue = null;
                                }
                            } while (!SpeedUtils.equalsNullable(value, nodeValue));
                            break;
                        }
                        case "sat": {
                            Node child = ((Node) item).getFirstChild();
                            String nodeValue;
                            if (child != null) {
                                nodeValue = child.getNodeValue();
                            } else {
                                nodeValue = null;
                            }
                            final String text = normalizeNumber(nodeValue);
                            if (text != null) {
                                satellites = IntegerParser.parseInt(text);
                                break;
                            }
                            satellites = null;
                            break;
                        }
                        case "src": {
                            Node child = ((Node) item).getFirstChild();
                            if (child != null) {
                                source = child.getNodeValue();
                                break;
                            }
                            source = null;
                            break;
                        }
                        case "sym": {
                            Node child = ((Node) item).getFirstChild();
                            if (child != null) {
                                symbol = child.getNodeValue();
                                break;
                            }
                            symbol = null;
                            break;
                        }
                        case "desc": {
                            Node child = ((Node) item).getFirstChild();
                            if (child != null) {
                                description = child.getNodeValue();
                                break;
                            }
                            description = null;
                            break;
                        }
                        case "hdop": {
                            Node child = ((Node) item).getFirstChild();
                            String nodeValue;
                            if (child != null) {
                                nodeValue = child.getNodeValue();
                            } else {
                                nodeValue = null;
                            }
                            final String text = normalizeNumber(nodeValue);
                            if (text != null) {
                                hdop = DoubleParser.parseDouble(text);
                                break;
                            }
                            hdop = null;
                            break;
                        }
                        case "name": {
                            Node child = ((Node) item).getFirstChild();
                            if (child != null) {
                                name = child.getNodeValue();
                                break;
                            }
                            name = null;
                            break;
                        }
                        case "pdop": {
                            Node child = ((Node) item).getFirstChild();
                            String nodeValue;
                            if (child != null) {
                                nodeValue = child.getNodeValue();
                            } else {
                                nodeValue = null;
                            }
                            final String text = normalizeNumber(nodeValue);
                            if (text != null) {
                                pdop = DoubleParser.parseDouble(text);
                                break;
                            }
                            pdop = null;
                            break;
                        }
                        case "time": {
                            final Node child = ((Node) item).getFirstChild();
                            String nodeValue;
                            if (child != null) {
                                nodeValue = child.getNodeValue();
                            } else {
                                nodeValue = null;
                            }
                            time = parseDate(nodeValue);
                            break;
                        }
                        case "type": {
                            Node child = ((Node) item).getFirstChild();
                            if (child != null) {
                                type = child.getNodeValue();
                                break;
                            }
                            type = null;
                            break;
                        }
                        case "vdop": {
                            Node child = ((Node) item).getFirstChild();
                            String nodeValue;
                            if (child != null) {
                                nodeValue = child.getNodeValue();
                            } else {
                                nodeValue = null;
                            }
                            final String text = normalizeNumber(nodeValue);
                            if (text != null) {
                                vdop = DoubleParser.parseDouble(text);
                                break;
                            }
                            vdop = null;
                            break;
                        }
                        case "speed": {
                            Node child = ((Node) item).getFirstChild();
                            String nodeValue;
                            if (child != null) {
                                nodeValue = child.getNodeValue();
                            } else {
                                nodeValue = null;
                            }
                            final String text = normalizeNumber(nodeValue);
                            if (text != null) {
                                speed = DoubleParser.parseFloat(text);
                                break;
                            }
                            speed = null;
                            break;
                        }
                    }
                }
            }
        } else {
            elevation = null;
            time = null;
            speed = null;
            geoidHeight = null;
            magneticVariation = null;
            name = null;
            comment = null;
            description = null;
            source = null;
            symbol = null;
            type = null;
            fix = null;
            satellites = null;
            hdop = null;
            vdop = null;
            pdop = null;
            dgpsAge = null;
            dgpsId = null;
        }
        // A missing or unparseable lat or lon silently becomes 0.0, not null, because Waypoint
        // takes primitive coordinates.
        final Node latitudeItem = node.getAttributes().getNamedItem("lat");
        String latitudeValue;
        if (latitudeItem != null) {
            latitudeValue = latitudeItem.getNodeValue();
        } else {
            latitudeValue = null;
        }
        final String latitudeText = normalizeNumber(latitudeValue);
        double latitude = 0.0;
        if (latitudeText != null) {
            final Double parsedLatitude = DoubleParser.parseDouble(latitudeText);
            if (parsedLatitude != null) {
                latitude = parsedLatitude;
            }
        }
        final Node longitudeItem = node.getAttributes().getNamedItem("lon");
        String longitudeValue;
        if (longitudeItem != null) {
            longitudeValue = longitudeItem.getNodeValue();
        } else {
            longitudeValue = null;
        }
        final String longitudeText = normalizeNumber(longitudeValue);
        double longitude = 0.0;
        if (longitudeText != null) {
            final Double parsedLongitude = DoubleParser.parseDouble(longitudeText);
            if (parsedLongitude != null) {
                longitude = parsedLongitude;
            }
        }
        return new Waypoint(latitude, longitude, elevation, time, speed, magneticVariation, geoidHeight, name, comment,
                description, source, symbol, type, fix, satellites, hdop, vdop, pdop, dgpsAge, dgpsId);
    }

    public void writeMessage(final int fieldNumber, final ByteData data) throws IOException {
        ((CodedOutput) this.target).writeBytes(fieldNumber, data);
    }

    /**
     * Protobuf group encoding: a start-group tag (wire type 3), the message body, then an
     * end-group tag (wire type 4) with the same field number. The two tags must stay in this order
     * around the body.
     */
    public void writeGroup(final int fieldNumber, final Object o, final TypeSerializer serializer) throws IOException {
        final CodedOutput output = (CodedOutput) this.target;
        final Message message = (Message) o;
        // start-group and end-group wire tags around the serialized message
        output.writeTag(fieldNumber, 3);
        serializer.writeTo(message, output.writer);
        output.writeTag(fieldNumber, 4);
    }

    /**
     * Holds the store's own lock as well as this adapter's monitor, so clearing cannot interleave
     * with other store operations that take that lock. apply() writes to disk asynchronously.
     */
    public synchronized void clearPreferences() {
        final PreferenceStore preferenceStore = (PreferenceStore) this.target;
        final ReentrantLock lock = preferenceStore.lock;
        lock.lock();
        try {
            preferenceStore.prefs.edit().clear().apply();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public int getItemCount() {
        final mv1 layoutManager = (mv1) this.target;
        return layoutManager.n - layoutManager.E();
    }

    @Override
    public Entity build() {
        return new Entity(new ContentInfoHolder(((ContentInfo.Builder) target).build()));
    }

    @Override
    public int getOffsetLeft(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (LayoutParamsBase) view.getLayoutParams();
        return (view.getLeft() - ((LayoutParamsBase) view.getLayoutParams()).decorInsets.left) - layoutParams.leftMargin;
    }

    @Override
    public void recordBreadcrumb(Bundle bundle, String str) {
        BreadcrumbReceiver breadcrumbReceiver = (BreadcrumbReceiver) target;
        if (breadcrumbReceiver != null) {
            try {
                String breadcrumb = "$A$:" + toJsonEvent(bundle, str);
                NonFatalRecorder nonFatalRecorder = breadcrumbReceiver.recorder;
                long elapsed = System.currentTimeMillis() - nonFatalRecorder.sessionStart;
                EventWorker eventWorker = (EventWorker) nonFatalRecorder.worker.target;
                eventWorker.submit(new BreadcrumbTask(nonFatalRecorder, elapsed, breadcrumb));
            } catch (JSONException unused) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
            }
        }
    }

    @Override
    public boolean fling(float f) {
        RecyclerView recyclerView = (RecyclerView) target;
        int velocity;
        int crossVelocity;
        if (recyclerView.y.e()) {
            velocity = (int) f;
            crossVelocity = 0;
        } else if (recyclerView.y.d()) {
            crossVelocity = (int) f;
            velocity = 0;
        } else {
            velocity = 0;
            crossVelocity = 0;
        }
        if (crossVelocity == 0 && velocity == 0) {
            return false;
        }
        recyclerView.q0();
        return recyclerView.I(crossVelocity, velocity, 0, Integer.MAX_VALUE);
    }

    @Override
    public boolean onNavigationItemSelected(ActionMenu actionMenu, MenuItem menuItem) {
        NavigationItemListener listener = ((BottomNavigationView) target).p;
        if (listener != null) {
            final MainFragment mainFragment = (MainFragment) listener;
            int itemId = menuItem.getItemId();
            com.google.android.material.navigation.d navigationView = mainFragment.bottomNavigationView;
            if (navigationView == null) {
                SpeedUtils.throwUninitialized("bottomNavigationView");
                throw null;
            }
            if (itemId != navigationView.getSelectedItemId()) {
                int id = menuItem.getItemId();
                mainFragment.selectPage(id);
            }
        }
        return false;
    }

    @Override
    public void setReceiver(BreadcrumbReceiver breadcrumbReceiver) {
        this.target = breadcrumbReceiver;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }

    @Override
    public Object get() {
        lh0 app = (lh0) ((ProviderHolder) target).source;
        ApiHolder holder = ApiHolder.INSTANCE;
        return ApiHolder.create(app);
    }

    /**
     * Kind 3 places the action bar view under system insets. The default kind applies insets to a
     * CoordinatorLayout.
     */
    @Override
    public o33 onApplyWindowInsets(View view, o33 insets) {
        int top;
        int currentKind = kind;
        boolean z = true;
        switch (currentKind) {
            case 3:
                int originalTop = insets.d();
                InsetsHost host = (InsetsHost) this.target;
                int systemTop = insets.d();
                View barView = host.actionBarView;
                // Without the bar view, or without margin layout params, the top inset passes
                // through unchanged and no layout params are set.
                if (barView == null || !(barView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
                    top = systemTop;
                    z = false;
                } else {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) ((ActionBarContextView) host.actionBarView).getLayoutParams();
                    if (host.actionBarView.isShown()) {
                        if (host.contentRect == null) {
                            host.contentRect = new Rect();
                            host.decorRect = new Rect();
                        }
                        Rect rect = host.contentRect;
                        Rect insetRect = host.decorRect;
                        rect.set(insets.b(), insets.d(), insets.c(), insets.a());
                        nx0 systemInsets = insets.a.getInsets(2);
                        // Fits the root group's system window insets, filling insetRect with the
                        // part the view hierarchy takes up.
                        if (Build.VERSION.SDK_INT >= 29) {
                            final boolean lookupDone = xy2.a;
                            ViewUtilsApi29.fitSystemWindows(host.parentGroup, rect, insetRect);
                        }
                        else {
                            // The reflective lookup runs only once per process. The flag is set
                            // before the attempt, so a missing method is not searched for again
                            // and computeMethod stays null.
                            if (!xy2.a) {
                                xy2.a = true;
                                try {
                                    final Method declaredMethod = View.class.getDeclaredMethod("computeFitSystemWindows", new Class<?>[] { Rect.class, Rect.class });
                                    xy2.b = declaredMethod;
                                    if (!declaredMethod.isAccessible()) {
                                        xy2.b.setAccessible(true);
                                    }
                                }
                                catch (NoSuchMethodException ex) {
                                    Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.");
                                }
                            }
                            final Method computeMethod = xy2.b;
                            if (computeMethod != null) {
                                try {
                                    computeMethod.invoke(host.parentGroup, rect, insetRect);
                                }
                                catch (Exception ex2) {
                                    Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", ex2);
                                }
                            }
                        }
                        final int insetLeft = insetRect.left;
                        final int insetTop = insetRect.top;
                        final int insetRight = insetRect.right;
                        final int insetBottom = insetRect.bottom;
                        // The bar's margins are whatever system inset the hierarchy did not take
                        // up, never negative. For example, a 48px left system inset with 0 fitted
                        // gives a 48px left margin.
                        final nx0 margins = nx0.c(Math.max(0, systemInsets.a - insetLeft), Math.max(0, systemInsets.b - insetTop), Math.max(0, systemInsets.c - insetRight), Math.max(0, systemInsets.d - insetBottom));
                        final int rightInset = margins.c;
                        // Layout params are set again only when a margin actually changed, which
                        // avoids a needless relayout.
                        if (marginLayoutParams.leftMargin == margins.a && marginLayoutParams.rightMargin == rightInset) {
                            z = false;
                        }
                        else {
                            marginLayoutParams.leftMargin = margins.a;
                            marginLayoutParams.rightMargin = rightInset;
                        }
                        final ActionBarContextView actionBarView = host.actionBarView;
                        final int contentLeft = rect.left - margins.a;
                        final int contentTop = rect.top;
                        final int contentRight = rect.right - rightInset;
                        actionBarView.F = contentLeft;
                        actionBarView.G = contentTop;
                        actionBarView.H = contentRight;
                        actionBarView.k();
                        // The top inset is consumed (set to 0) only while the bar is shown, not in
                        // overlay mode, and the content rect starts below the top edge.
                        if (host.overlayMode || rect.top <= 0) {
                            top = systemTop;
                        }
                        else {
                            top = 0;
                        }
                    }
                    else {
                        top = systemTop;
                        z = false;
                    }
                    if (z) {
                        host.actionBarView.setLayoutParams((ViewGroup.LayoutParams)marginLayoutParams);
                    }
                }
                // The insets are rebuilt only when the top changed, keeping the original left,
                // right and bottom. The builder class follows the SDK level.
                if (originalTop != top) {
                    final int left = insets.b();
                    final int right = insets.c();
                    final int bottom = insets.a();
                    final int sdk = Build.VERSION.SDK_INT;
                    InsetsConsumer insetsConsumer;
                    if (sdk >= 36) {
                        insetsConsumer = new DefaultFragment(insets);
                    }
                    else if (sdk >= 35) {
                        insetsConsumer = new InsetsAnimationHandler(insets);
                    }
                    else if (sdk >= 34) {
                        insetsConsumer = new Api34Consumer(insets);
                    }
                    else if (sdk >= 31) {
                        insetsConsumer = new Api31Consumer(insets);
                    }
                    else if (sdk >= 30) {
                        insetsConsumer = new Api30Consumer(insets);
                    }
                    else if (sdk >= 29) {
                        insetsConsumer = new Api29Consumer(insets);
                    }
                    else {
                        insetsConsumer = new BaseConsumer(insets);
                    }
                    insetsConsumer.setInsets(nx0.c(left, top, right, bottom));
                    insets = insetsConsumer.build();
                }

                WeakHashMap cache = ViewCompatCache.cache;
                final WindowInsets windowInsets = insets.f();
                if (windowInsets != null) {
                    // If the view changes the insets while handling them, its result is returned,
                    // wrapped for that view.
                    final WindowInsets applied = view.onApplyWindowInsets(windowInsets);
                    if (!applied.equals(windowInsets)) {
                        return o33.g(applied, view);
                    }
                }

                return insets;
            default:
                DisplayCutoutHolder cutout = insets.a;
                CoordinatorLayout layout = (CoordinatorLayout) this.target;
                // Work happens only when the insets differ from those stored, and then a relayout
                // is requested. The layout draws only when there is a top inset to paint or a
                // background.
                if (!Objects.equals((Object) layout.y, (Object) insets)) {
                    layout.y = insets;
                    boolean hasTopInset = insets.d() > 0;
                    layout.z = hasTopInset;
                    layout.setWillNotDraw(!hasTopInset && layout.getBackground() == null);
                    if (!cutout.hasCutout()) {
                        final int childCount = layout.getChildCount();
                        for (int index = 0; index < childCount; index++) {
                            View childAt = layout.getChildAt(index);
                            WeakHashMap childCache = ViewCompatCache.cache;
                            if (childAt.getFitsSystemWindows()
                                    && ((ChildLayoutParams) childAt.getLayoutParams()).behavior != null
                                    && cutout.hasCutout()) {
                                break;
                            }
                        }
                    }
                    layout.requestLayout();
                }
                return insets;
        }
    }

    @Override
    public View getChildAt(int i) {
        return ((mv1) this.target).u(i);
    }

    @Override
    public int getTotalCount() {
        return ((mv1) this.target).D();
    }

    @Override
    public void onPrepare(ActionMenu actionMenu) {
    }

    @Override
    public void onLevel(int i) {
    }

    @Override
    public void setUri(Uri uri) {
        ApiHelpers.setContentLinkUri((ContentInfo.Builder) target, uri);
    }

    @Override
    public int getOffsetRight(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (LayoutParamsBase) view.getLayoutParams();
        return view.getRight() + ((LayoutParamsBase) view.getLayoutParams()).decorInsets.right + layoutParams.rightMargin;
    }

    @Override
    public void onCount(int i) {
    }

    @Override
    public float getScrollOffset() {
        RecyclerView recyclerView = (RecyclerView) this.target;
        boolean firstDirection = recyclerView.y.e();
        float factor;
        if (firstDirection) {
            factor = recyclerView.n0;
        } else {
            if (!recyclerView.y.d()) {
                return 0.0f;
            }
            factor = recyclerView.m0;
        }
        return -factor;
    }

    @Override
    public Task4 sendCachedReports(Object o) {
        final AppSettings appSettings = (AppSettings) o;
        final MessageCodec codec = (MessageCodec) this.target;
        if (appSettings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
            return LazyFactory.completedTask(null);
        }
        final CrashController crashController = (CrashController) codec.value;
        CrashController.checkState(crashController);
        crashController.reports.sendReports(null, (EventWorker) crashController.worker.target);
        crashController.sendSignal.complete(null);
        return LazyFactory.completedTask(null);
    }

    @Override
    public void onProgress(int i, float f) {
    }

    @Override
    public void refresh() {
        ((RecyclerView) target).q0();
    }

    @Override
    public void setFlags(int i) {
        ApiHelpers.setContentFlags((ContentInfo.Builder) target, i);
    }

    @Override
    public void setExtras(Bundle bundle) {
        ApiHelpers.setContentExtras((ContentInfo.Builder) target, bundle);
    }

    /**
     * A wrapper that is already wrapped is returned as is, so the offset is never applied twice.
     * Otherwise it is shifted up by the chip height.
     */
    public ValueWrapper wrapWith(final ValueWrapper valueWrapper) {
        if (valueWrapper instanceof AlreadyWrapped) {
            return valueWrapper;
        }
        return new OffsetWrapper(-((ChipBase) target).getChipHeight(), valueWrapper);
    }

    /**
     * On IOException this returns whatever was written before the failure, possibly an empty
     * string.
     */
    public String toJsonString(Object o) {
        final StringWriter stringWriter = new StringWriter();
        try {
            final TypeAdapterRegistry registry = (TypeAdapterRegistry) this.target;
            final JsonStreamWriter jsonWriter = new JsonStreamWriter(stringWriter, registry.factories, registry.adapters, registry.objectAdapter, registry.serializeNulls);
            jsonWriter.writeValue(o);
            jsonWriter.endDocument();
            jsonWriter.writer.flush();
        }
        catch (IOException ex) {}
        return stringWriter.toString();
    }


    /**
     * Error types: 0 for connection failures, 1 for temporary ones (InterruptedIOException, which
     * includes socket timeouts), and 2 for everything else. The message is logged only when a call
     * is given, but the failure always goes to the native request.
     */
    public void handleRequestError(ru1 call, Exception e) {
        final String message = (e.getMessage() != null) ? e.getMessage() : "Error processing the request";
        int errorType;
        if (e instanceof NoRouteToHostException || e instanceof UnknownHostException || e instanceof SocketException || e instanceof ProtocolException || e instanceof SSLException) {
            errorType = 0;
        }
        else if (e instanceof InterruptedIOException) {
            errorType = 1;
        }
        else {
            errorType = 2;
        }
        if (call != null) {
            final String url = ((RequestHolder) call.m.m).url;
            SpeedUtils.logHttpRequest((errorType == 1) ? 3 : ((errorType == 0) ? 4 : 5), "Request failed due to a " + ((errorType == 1) ? "temporary" : ((errorType == 0) ? "connection" : "permanent")) + " error: " + message + " ");
        }

        ((NativeHttpRequest) this.target).handleFailure(errorType, message);
    }

    public void notifyFinished() {
        ((TaskOwner) target).callback.onComplete();
    }

    /**
     * Code 104 shows the logged-out message. A null or any other code shows the generic one.
     */
    public void showError(ErrorResponse error) {
        final Integer code = error.getCode();
        final ScreenModel screenModel = (ScreenModel) target;
        screenModel.events.update(null, new FailureResult(new LocalizedMessage((code == null || code != 104) ? R.string.something_went_wrong_message : R.string.toast_logged_out, new Object[0])));
    }

    /**
     * Statuses outside 2xx are logged but still passed to onResponse with their code.
     */
    public void onHttpResponse(ru1 call, HttpResponse httpResponse) {
        final int code = httpResponse.code;
        final String message = httpResponse.message;
        if (200 <= code && code < 300) {
            SpeedUtils.logHttpRequest(2, "[HTTP] Request was successful (code = " + code + ").");
        } else {
            SpeedUtils.logHttpRequest(3, "[HTTP] Request with response = " + code + ": "
                    + (TextUtils.isEmpty(message) ? "No additional information" : message));
        }

        final wu1 body = httpResponse.body;
        if (body == null) {
            SpeedUtils.logHttpRequest(6, "[HTTP] Received empty response body");
            return;
        }

        byte[] bytes;
        // The response is closed whether or not the body could be read. Only headers are read from
        // it afterwards. A read failure is reported as a request error instead of a response.
        try {
            bytes = body.d();
        }
        catch (IOException ex) {
            this.handleRequestError(call, ex);
            return;
        }
        finally {
            httpResponse.close();
        }

        ((NativeHttpRequest) this.target).onResponse(httpResponse.code, HttpResponse.header(httpResponse, "ETag"), HttpResponse.header(httpResponse, "Last-Modified"), HttpResponse.header(httpResponse, "Cache-Control"), HttpResponse.header(httpResponse, "Expires"), HttpResponse.header(httpResponse, "Retry-After"), HttpResponse.header(httpResponse, "x-rate-limit-reset"), bytes);
    }

    /**
     * Tries each stored format in turn and returns the first success, or null when the input is
     * null or nothing matches. The formats' Z pattern wants a numeric offset, so a trailing "Z" is
     * rewritten first, e.g. "T10:15:30Z" becomes "T10:15:30+0000". The list order matters: the
     * pattern without milliseconds fails on ".500" and falls through to the one with milliseconds.
     */
    public Date parseDate(String date) {
        if (date != null) {
            if (StringUtils.endsWith(date, "Z", false)) {
                date = StringTrimmer.stripLast(date).concat("+0000");
            }
            // Only valid for kind 16, whose constructor stores the list of formats.
            // SimpleDateFormat is not thread-safe, so one adapter's formats should not be used by
            // several threads at once.
            for (final Object element : (List) target) {
                final DateFormat format = (SimpleDateFormat) element;
                try {
                    return format.parse(date);
                }
                catch (Exception ex) {}
            }
        }
        return null;
    }
}

/*
 * Gathers unrelated static helpers used across the app. They clip and simplify map paths, bucket
 * chart series into extrema and averages, build trip lap statistics and read route bounds from a
 * file. They also produce JSON parser errors, TLS handshakes, coroutine delays and Material
 * background tweaks. Most helpers depend only on their arguments, but the bucketing and lap
 * helpers read and reset ref holders owned by the caller: the caller accumulates samples into
 * those holders, then calls a flush or finish helper, which emits results and leaves the holders
 * ready for the next bucket or lap. The static state is a table of Feature descriptors and one
 * shared empty SerialDescriptor array, and several failure paths rethrow checked exceptions
 * undeclared through sneakyThrow.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.github.mikephil.charting.data.Entry;
import com.google.android.gms.common.Feature;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.logging.Level;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

import org.maplibre.android.geometry.LatLngBounds;
import org.maplibre.geojson.Point;

import kotlin.Unit;
import kotlin.collections.ArrayDeque;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.math.MathKt;
import kotlin.sequences.Sequence;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.DefaultExecutorKt;
import kotlinx.coroutines.Delay;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.CachedNames;
import kotlinx.serialization.json.internal.AbstractJsonLexer;
import kotlinx.serialization.json.internal.JsonException;

import okhttp3.CipherSuite;
import okhttp3.Handshake;
import okhttp3.TlsVersion;
import okhttp3.internal.Util;

import okio.Buffer;
import okio.ByteString;

import quanovex.biz.gpstrack.trip.model.repository.data.trip.path.TripLap;
import quanovex.biz.gpstrack.trip.model.repository.data.trip.path.TripPathPoint;

/**
 * Has only static members; being abstract, it cannot be instantiated directly.
 */
public abstract class AppUtils {
    // Liang-Barsky clipping of the segment (x0, y0)-(x1, y1) against the given rectangle.
    public static final Pair2 clipSegment(double x0, double y0, double x1, double y1, double minX, double minY, double maxX, double maxY) {
        // tMin and tMax bound the part of the segment that lies inside the rectangle, as a
        // fraction running from 0 at (x0, y0) to 1 at (x1, y1); each edge test below may narrow
        // them or reject the segment.
        DoubleRef tMin = new DoubleRef();
        DoubleRef tMax = new DoubleRef();
        tMax.value = 1.0d;
        double dx = x1 - x0;
        double dy = y1 - y0;
        // Edges are tested left, right, bottom, top. Example: x0 = -5, x1 = 5, minX = 0, maxX = 10
        // gives dx = 10; the left test yields t = 0.5 and raises tMin to 0.5, and the right test
        // yields t = 1.5, which leaves tMax at 1, so the clipped start lands at x = 0.
        if (!clipTest(tMax, tMin, -dx, x0 - minX)) {
            return null;
        }
        if (!clipTest(tMax, tMin, dx, maxX - x0)) {
            return null;
        }
        if (!clipTest(tMax, tMin, -dy, y0 - minY)) {
            return null;
        }
        if (!clipTest(tMax, tMin, dy, maxY - y0)) {
            return null;
        }
        double start = tMin.value;
        double end = tMax.value;
        // x values become longitudes and y values latitudes of the returned points; a segment
        // lying fully inside keeps tMin 0 and tMax 1 and comes back unchanged.
        Point fromLngLat = Point.fromLngLat(start * dx + x0, start * dy + y0);
        Point point = Point.fromLngLat(dx * end + x0, end * dy + y0);
        return new Pair2(fromLngLat, point);
    }

    /**
     * Applies one edge of the clip, where p is the signed change of the coordinate across this
     * edge and q is the start's distance inside it. p == 0 means the segment runs parallel to the
     * edge, so it survives only if its start is on the inner side (q >= 0). Otherwise t = q / p is
     * where the line crosses the edge: for p < 0 the line enters there and may raise tMin, and for
     * p > 0 it leaves and may lower tMax. It returns false once the interval would become empty.
     */
    public static final boolean clipTest(DoubleRef tMax, DoubleRef tMin, double p, double q) {
        if (p == 0.0d) {
            return q >= 0.0d;
        }
        double t = q / p;
        if (p < 0.0d) {
            if (t > tMax.value) {
                return false;
            }
            if (t > tMin.value) {
                tMin.value = t;
            }
            return true;
        }
        if (t < tMin.value) {
            return false;
        }
        if (t < tMax.value) {
            tMax.value = t;
        }
        return true;
    }

    /**
     * Runs the same four edge tests and point construction as clipSegment, through clipTestCopy,
     * so both methods return null in the same cases.
     */
    public static final Pair2 clipSegmentCopy(double x0, double y0, double x1, double y1, double minX, double minY, double maxX, double maxY) {
        DoubleRef tMin = new DoubleRef();
        DoubleRef tMax = new DoubleRef();
        tMax.value = 1.0d;
        double dx = x1 - x0;
        double dy = y1 - y0;
        if (!clipTestCopy(tMax, tMin, -dx, x0 - minX)) {
            return null;
        }
        if (!clipTestCopy(tMax, tMin, dx, maxX - x0)) {
            return null;
        }
        if (!clipTestCopy(tMax, tMin, -dy, y0 - minY)) {
            return null;
        }
        if (!clipTestCopy(tMax, tMin, dy, maxY - y0)) {
            return null;
        }
        double start = tMin.value;
        double end = tMax.value;
        Point fromLngLat = Point.fromLngLat(start * dx + x0, start * dy + y0);
        Point point = Point.fromLngLat(dx * end + x0, end * dy + y0);
        return new Pair2(fromLngLat, point);
    }

    /**
     * Updates the interval the same way as clipTest: parallel edges keep the segment only when q
     * >= 0, entering crossings raise tMin, leaving crossings lower tMax, and an empty interval
     * returns false.
     */
    public static final boolean clipTestCopy(DoubleRef tMax, DoubleRef tMin, double p, double q) {
        if (p == 0.0d) {
            return q >= 0.0d;
        }
        double t = q / p;
        if (p < 0.0d) {
            if (t > tMax.value) {
                return false;
            }
            if (t > tMin.value) {
                tMin.value = t;
            }
            return true;
        }
        if (t < tMin.value) {
            return false;
        }
        if (t < tMax.value) {
            tMax.value = t;
        }
        return true;
    }

    /**
     * The features kept in their own fields are also entries of allFeatures, so the same instances
     * appear in both places.
     */
    public static final Feature wearableServicesFeature;
    public static final Feature wear3OemFeature;
    public static final Feature[] allFeatures;

    static {
        // Each descriptor pairs a name with -1 and a version number; all are built once when the
        // class loads and then listed together in allFeatures in this order.
        Feature appClient = new Feature("app_client", -1, 4L);
        Feature carrierAuth = new Feature("carrier_auth", -1, 1L);
        wear3OemFeature = new Feature("wear3_oem_companion", -1, 1L);
        Feature awaitDataSyncComplete = new Feature("wear_await_data_sync_complete", -1, 1L);
        Feature backupRestore = new Feature("wear_backup_restore", -1, 8L);
        Feature consent = new Feature("wear_consent", -1, 2L);
        Feature consentRecordOptin = new Feature("wear_consent_recordoptin", -1, 1L);
        Feature consentRecordOptinSwaadl = new Feature("wear_consent_recordoptin_swaadl", -1, 1L);
        Feature consentSupervised = new Feature("wear_consent_supervised", -1, 2L);
        Feature phoneSwitchingStatus = new Feature("wear_get_phone_switching_feature_status", -1, 1L);
        Feature fastPairAccountKeySync = new Feature("wear_fast_pair_account_key_sync", -1, 1L);
        Feature fastPairGetAccountKeys = new Feature("wear_fast_pair_get_account_keys", -1, 1L);
        Feature fastPairGetAccountKeyByAccount = new Feature("wear_fast_pair_get_account_key_by_account", -1, 1L);
        Feature flushBatchedData = new Feature("wear_flush_batched_data", -1, 1L);
        Feature getRelatedConfigs = new Feature("wear_get_related_configs", -1, 1L);
        Feature getNodeId = new Feature("wear_get_node_id", -1, 1L);
        Feature loggingService = new Feature("wear_logging_service", -1, 2L);
        Feature retryConnection = new Feature("wear_retry_connection", -1, 1L);
        Feature setCloudSyncSettingByNode = new Feature("wear_set_cloud_sync_setting_by_node", -1, 1L);
        Feature firstPartyConsents = new Feature("wear_first_party_consents", -1, 2L);
        Feature updateConfig = new Feature("wear_update_config", -1, 1L);
        Feature updateConnectionRetryStrategy = new Feature("wear_update_connection_retry_strategy", -1, 1L);
        Feature updateDelayConfig = new Feature("wear_update_delay_config", -1, 1L);
        wearableServicesFeature = new Feature("wearable_services", -1, 1L);
        Feature cancelMigration = new Feature("wear_cancel_migration", -1, 1L);
        Feature customizableScreens = new Feature("wear_customizable_screens", -1, 2L);
        Feature wifiImmediateConnect = new Feature("wear_wifi_immediate_connect", -1, 1L);
        Feature getNodeActiveNetworkMetered = new Feature("wear_get_node_active_network_metered", -1, 1L);
        Feature consentsPerWatch = new Feature("wear_consents_per_watch", -1, 3L);
        Feature material3Experience = new Feature("wear_material3_experience", -1, 1L);
        Feature offloadConnection = new Feature("wear_offload_connection", -1, 1L);
        Feature getLocalCapabilities = new Feature("wear_get_local_capabilities", -1, 1L);
        Feature notifyChannelFlushed = new Feature("wear_notify_channel_flushed", -1, 1L);
        allFeatures = new Feature[]{appClient, carrierAuth, wear3OemFeature, awaitDataSyncComplete, backupRestore, consent, consentRecordOptin, consentRecordOptinSwaadl, consentSupervised, phoneSwitchingStatus, fastPairAccountKeySync, fastPairGetAccountKeys, fastPairGetAccountKeyByAccount, flushBatchedData, getRelatedConfigs, getNodeId, loggingService, retryConnection, setCloudSyncSettingByNode, firstPartyConsents, updateConfig, updateConnectionRetryStrategy, updateDelayConfig, wearableServicesFeature, cancelMigration, customizableScreens, wifiImmediateConnect, getNodeActiveNetworkMetered, consentsPerWatch, material3Experience, offloadConnection, getLocalCapabilities, notifyChannelFlushed};
    }

    /**
     * Shared zero-length result for toArrayOrEmpty, so every empty conversion returns this same
     * instance instead of allocating a new one.
     */
    public static final SerialDescriptor[] emptyArray = new SerialDescriptor[0];

    /**
     * Shortens long text for error messages, and text under 200 characters comes back unchanged.
     * With a position, it keeps a window of 30 characters on each side and marks cut ends with
     * five dots: length 500 and position 100 give characters 70 to 129 framed by dots on both
     * sides. With position -1 it keeps the last 60 characters after a leading marker.
     */
    public static final CharSequence abbreviateAround(CharSequence text, int position) {
        String suffix = ".....";
        if (text.length() < 200) {
            return text;
        }
        if (position != -1) {
            int start = position - 30;
            int end = position + 30;
            // The leading marker is dropped when the window reaches the start, and the trailing
            // one when it reaches the end, so only sides that were cut get marked.
            String prefix = start <= 0 ? "" : ".....";
            if (end >= text.length()) {
                suffix = "";
            }
            StringBuilder builder = StringUtils.builderOf(prefix);
            // Clamping happens after the markers are chosen, so a position near either edge still
            // yields a valid subSequence range.
            if (start < 0) {
                start = 0;
            }
            int length = text.length();
            if (end > length) {
                end = length;
            }
            builder.append(text.subSequence(start, end).toString());
            builder.append(suffix);
            return builder.toString();
        }
        int tailStart = text.length() - 60;
        if (tailStart <= 0) {
            return text;
        }
        return "....." + text.subSequence(tailStart, text.length()).toString();
    }

    /**
     * Maps an integer mode code to a PorterDuff mode: 3, 5 and 9 give SRC_OVER, SRC_IN and
     * SRC_ATOP, 14 to 16 give MULTIPLY, SCREEN and ADD, and any other value returns defaultMode.
     */
    public static PorterDuff.Mode toPorterDuffMode(int value, PorterDuff.Mode defaultMode) {
        if (value != 3) {
            if (value != 5) {
                if (value != 9) {
                    switch (value) {
                        case 14:
                            return PorterDuff.Mode.MULTIPLY;
                        case 15:
                            return PorterDuff.Mode.SCREEN;
                        case 16:
                            return PorterDuff.Mode.ADD;
                        default:
                            return defaultMode;
                    }
                }
                return PorterDuff.Mode.SRC_ATOP;
            }
            return PorterDuff.Mode.SRC_IN;
        }
        return PorterDuff.Mode.SRC_OVER;
    }

    /**
     * Derives speed and pace from the lap's stored distance and duration. Speed is distance over
     * duration scaled by about 3.6, and pace is duration per thousand distance units rounded to an
     * int. Example: distance 5000 and duration 1500 give speed 12.0 and pace 300. A zero distance
     * with positive duration makes pace round to Int.MAX_VALUE, and zero for both makes roundToInt
     * throw on NaN.
     */
    public static void computeLapPace(TripLap tripLap) {
        double distance = tripLap.distance;
        double duration = tripLap.duration;
        tripLap.speed = (float) ((distance / duration) * 3.5999999046325684d);
        tripLap.pace = MathKt.roundToInt(duration / (distance / 1000.0d));
    }

    /**
     * A CompletedExceptionally is turned back into a failure built from its cause; any other object is
     * returned as is.
     */
    public static final Object unwrapValue(Object obj) {
        return obj instanceof CompletedExceptionally ? SpeedUtils.createFailure(((CompletedExceptionally) obj).cause) : obj;
    }

    /**
     * Only a MaterialShapeDrawable background receives the corner size; any other background,
     * including none, is left untouched.
     */
    public static void setBackgroundCornerRadius(ViewGroup viewGroup, float value) {
        Drawable background = viewGroup.getBackground();
        if (background instanceof com.google.android.material.shape.MaterialShapeDrawable) {
            ((com.google.android.material.shape.MaterialShapeDrawable) background).setCornerSize(value);
        }
    }

    /**
     * Does nothing unless the elevation overlay is enabled. The elevation is the sum over
     * every ancestor that is a View, and the walk stops at the first parent that is not one. The
     * shadow is invalidated only when that sum changes.
     */
    public static void updateShadowElevation(View view, com.google.android.material.shape.MaterialShapeDrawable chipBase) {
        if (!chipBase.isElevationOverlayEnabled()) {
            return;
        }
        float elevation = 0.0f;
        // The walk starts at the view's parent, so the view's own elevation is not part of the
        // sum.
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            elevation += ((View) parent).getElevation();
        }
        chipBase.setParentAbsoluteElevation(elevation);
    }

    /**
     * Applies the elevation update to a view group whose background is a MaterialShapeDrawable and
     * ignores every other background.
     */
    public static void refreshBackgroundElevation(ViewGroup viewGroup) {
        Drawable background = viewGroup.getBackground();
        if (background instanceof com.google.android.material.shape.MaterialShapeDrawable) {
            updateShadowElevation(viewGroup, (com.google.android.material.shape.MaterialShapeDrawable) background);
        }
    }

    /**
     * Reports the value through the lexer's fail method at the lexer's current position, with an
     * empty hint.
     */
    public static final void throwNonFiniteValue(AbstractJsonLexer dispatcher, Number number) {
        dispatcher.fail("Unexpected special floating-point value " + number + ". By default, non-finite floating point values are prohibited because they do not conform JSON specification", dispatcher.currentPosition, "");
        throw null;
    }

    /**
     * Used where the offending value is being written rather than read: the text written so far is
     * shortened with position -1, so long output shows only its last 60 characters.
     */
    public static final JsonException createNonFiniteException(String output, Number number) {
        return new JsonException("Unexpected special floating-point value " + number + ". By default, non-finite floating point values are prohibited because they do not conform JSON specification. It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'\nCurrent output: " + abbreviateAround(output, -1));
    }

    /**
     * The message names the descriptor's serial name and kind, and points to
     * allowStructuredMapKeys as the way to encode such keys.
     */
    public static final JsonException createInvalidMapKeyException(SerialDescriptor serialDescriptor) {
        return new JsonException("Value of type '" + serialDescriptor.getSerialName() + "' can't be used in JSON as a key in the map. It should have either primitive or enum kind, but its kind is '" + serialDescriptor.getKind() + "'.\nUse 'allowStructuredMapKeys = true' in 'Json {}' builder to convert such maps to [key1, value1, key2, value2,...] arrays.");
    }

    /**
     * The input is abbreviated around offset, so long input shows about 30 characters on either
     * side of it. The offset header is added only for offset >= 0; with -1 the input is cut to its
     * tail instead.
     */
    public static final JsonException createUnexpectedTokenException(int offset, String message, CharSequence input) {
        String text = message + "\nJSON input: " + abbreviateAround(input, offset);
        if (offset >= 0) {
            text = "Unexpected JSON token at offset " + offset + ": " + text;
        }
        return new JsonException(text);
    }

    /**
     * A descriptor that caches its names hands back whatever getSerialNames returns. For any other
     * descriptor, its element names are collected into a new HashSet, where repeated names
     * collapse into one entry.
     */
    public static final Set toSet(SerialDescriptor serialDescriptor) {
        if (serialDescriptor instanceof CachedNames) {
            return ((CachedNames) serialDescriptor).getSerialNames();
        }
        HashSet hashSet = new HashSet(serialDescriptor.getElementsCount());
        int count = serialDescriptor.getElementsCount();
        for (int i = 0; i < count; i++) {
            hashSet.add(serialDescriptor.getElementName(i));
        }
        return hashSet;
    }

    /**
     * Null and empty lists both map to the shared emptyArray; a non-empty list is copied into a
     * new SerialDescriptor array.
     */
    public static final SerialDescriptor[] toArrayOrEmpty(List list) {
        Object[] array;
        if (list == null || list.isEmpty()) {
            list = null;
        }
        return (list == null || (array = list.toArray(new SerialDescriptor[0])) == null) ? emptyArray : (SerialDescriptor[]) array;
    }

    /**
     * Scans a text file line by line for coordinates and returns the box enclosing them. Lines
     * that TripPathPoint.parseLatLng cannot read are skipped, and a missing file or one with no
     * readable line yields null. Any exception, checked or not, is rethrown unchanged through
     * sneakyThrow.
     */
    public static LatLngBounds readBoundsFromFile(String path) {
        try {
            File file = new File(path);
            if (file.exists()) {
                Charset charset = Charsets.UTF_8;
                InputStreamReader inputStreamReader = new InputStreamReader(new FileInputStream(file), charset);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8192);
                double north;
                double east;
                double south;
                double west;
                try {
                    Iterator iterator = ((Sequence) ChartUtils.readLines(bufferedReader)).iterator();
                    // The extremes start at the opposite infinities, so the first parsed
                    // coordinate sets all four.
                    north = Double.NEGATIVE_INFINITY;
                    east = Double.NEGATIVE_INFINITY;
                    south = Double.POSITIVE_INFINITY;
                    west = Double.POSITIVE_INFINITY;
                    while (iterator.hasNext()) {
                        double[] coordinates = TripPathPoint.parseLatLng((String) iterator.next());
                        if (coordinates == null) {
                            continue;
                        }
                        // Index 1 of the parsed array is read as latitude and index 0 as
                        // longitude.
                        double latitude = coordinates[1];
                        if (latitude < south) {
                            south = latitude;
                        }
                        if (latitude > north) {
                            north = latitude;
                        }
                        double longitude = coordinates[0];
                        if (longitude < west) {
                            west = longitude;
                        }
                        if (longitude > east) {
                            east = longitude;
                        }
                    }
                } catch (Throwable e) {
                    // On failure the reader and the exception are passed to
                    // Closeables.closeFinally before the exception leaves this block.
                    try {
                        throw e;
                    } finally {
                        Closeables.closeFinally(bufferedReader, e);
                    }
                }
                bufferedReader.close();
                // south is still positive infinity only if no line parsed, so this finiteness
                // check separates an empty scan from a real box.
                if (Math.abs(south) <= Double.MAX_VALUE) {
                    return LatLngBounds.from(north, east, south, west);
                }
            }
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Creates a provider through its public no-argument constructor. A class that is not a subtype
     * of serviceClass, lacks such a constructor, or whose constructor throws ends up wrapped in a
     * ServiceConfigurationError naming the provider class.
     */
    public static Object instantiateProvider(Class providerClass, Class serviceClass) {
        try {
            return providerClass.asSubclass(serviceClass).getConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (Exception e) {
            throw new ServiceConfigurationError("Provider " + providerClass.getName() + " could not be instantiated.", e);
        }
    }

    // True if the text equals the expected value, or is it wrapped in one outer pair of parentheses.
    public static final boolean matchesWrapped(String text, String expected) {
        if (text.equals(expected)) {
            return true;
        }
        // An empty text that already differs from expected cannot be wrapped, so it returns false.
        if (text.length() != 0) {
            int i = 0;
            int depth = 0;
            int index = 0;
            // The scan requires the first character to be '(' and rejects text whose depth returns
            // to zero before the last character, so the opening parenthesis must be closed by the
            // final character alone. Example: "(a)(b)" fails at index 2, while "( abc )" closes
            // exactly at its end.
            while (i < text.length()) {
                char ch = text.charAt(i);
                int nextIndex = index + 1;
                if (index == 0 && ch != '(') {
                    return false;
                }
                if (ch != '(') {
                    if (ch == ')' && --depth == 0 && index != text.length() - 1) {
                        return false;
                    }
                } else {
                    depth++;
                }
                i++;
                index = nextIndex;
            }
            // Only balanced text reaches here. Its outer characters are removed and the inside
            // trimmed, so "( abc )" matches "abc". Only one layer is removed, so "((abc))"
            // compares "(abc)" with expected.
            if (depth == 0) {
                return SpeedUtils.equalsNullable(StringsKt.trim((CharSequence) text.substring(1, text.length() - 1)).toString(), expected);
            }
            return false;
        }
        return false;
    }

    /**
     * Suspends for timeMillis; a non-positive delay returns Unit at once without suspending.
     */
    public static final Object delay(long timeMillis, Continuation continuationBase) {
        if (timeMillis > 0) {
            CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuationBase), 1);
            // Cancellability is initialized before the resume is scheduled, so the waiting
            // continuation is tied to the caller's job before anything can resume it.
            cancellableContinuation.initCancellability();
            // Long.MAX_VALUE is never scheduled, so such a delay stays suspended until the
            // coroutine is cancelled.
            if (timeMillis < Long.MAX_VALUE) {
                findContinuationInterceptor(cancellableContinuation.getContext()).scheduleResumeAfterDelay(timeMillis, cancellableContinuation);
            }
            // getResult yields COROUTINE_SUSPENDED while the wait is pending, and that marker is
            // passed up to suspend the caller; if the continuation has already completed, Unit is
            // returned instead.
            Object result = cancellableContinuation.getResult();
            return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }

    // Ramer-Douglas-Peucker simplification: keeps the points farther than the tolerance from the simplified line.
    public static ArrayList simplifyPath(List list, final double tolerance) {
        // Lists under three points, or a non-positive tolerance, come back as a plain copy.
        if (list.size() < 3) {
            return new ArrayList(list);
        }
        if (tolerance <= 0.0d) {
            return new ArrayList(list);
        }
        // keep marks the survivors, and the two end points always survive. Index ranges wait on an
        // explicit stack instead of recursion, so deep splits cannot overflow the call stack.
        boolean[] keep = new boolean[list.size()];
        keep[0] = true;
        keep[list.size() - 1] = true;
        ArrayDeque stack = new ArrayDeque();
        stack.addLast(new Pair2(0, Integer.valueOf(list.size() - 1)));
        while (!stack.isEmpty()) {
            Pair2 pair2 = (Pair2) stack.removeLast();
            int startIndex = ((Number) pair2.first).intValue();
            int endIndex = ((Number) pair2.second).intValue();
            // Adjacent indices have no interior point to test, so such a range is finished.
            if (endIndex > startIndex + 1) {
                Point start = (Point) list.get(startIndex);
                Point end = (Point) list.get(endIndex);
                double maxDistance = 0.0d;
                int farthestIndex = -1;
                for (int i = startIndex + 1; i < endIndex; i++) {
                    Point point = (Point) list.get(i);
                    double perpendicularDistance = GeoMath.perpendicularDistance(point.latitude(), point.longitude(), start.latitude(), start.longitude(), end.latitude(), end.longitude());
                    if (perpendicularDistance > maxDistance) {
                        maxDistance = perpendicularDistance;
                        farthestIndex = i;
                    }
                }
                // The farthest interior point is kept and both halves are examined again;
                // otherwise every interior point of the range is dropped. Example: with three
                // points whose middle lies 5 units from the start-end line, tolerance 3 keeps all
                // three and tolerance 10 keeps only the ends.
                if (maxDistance > tolerance && farthestIndex != -1) {
                    keep[farthestIndex] = true;
                    stack.addLast(new Pair2(Integer.valueOf(startIndex), Integer.valueOf(farthestIndex)));
                    stack.addLast(new Pair2(Integer.valueOf(farthestIndex), Integer.valueOf(endIndex)));
                }
            }
        }
        // Survivors are copied in their original order.
        ArrayList arrayList = new ArrayList();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            if (keep[i]) {
                arrayList.add(list.get(i));
            }
        }
        return arrayList;
    }

    /**
     * Unit code 1 is TypedValue.COMPLEX_UNIT_DIP, so dp is multiplied by the display density; the
     * result is an unrounded float.
     */
    public static float dpToPx(Context context, int dp) {
        return TypedValue.applyDimension(1, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Lists the elements one per line, followed by "},". Example: "a" and "b" join to "\na,\nb\n",
     * and trimIndent drops the blank first and last lines and any common indent, giving "a,\nb},".
     * An empty collection returns " }" alone.
     */
    public static final String formatCollection(Collection collection) {
        if (collection.isEmpty()) {
            return " }";
        }
        String joinToString = CollectionsKt.joinToString(collection, ",\n", "\n", "\n", -1, "...", null);
        return StringsKt.trimIndent(joinToString).concat("},");
    }

    /**
     * Builds an OkHttp Handshake from a finished SSL session. A null cipher suite or protocol goes
     * to Logger2.failCheck, while the two null-cipher suite names and the "NONE" protocol raise an
     * undeclared IOException.
     */
    public static Handshake createTlsHandshake(SSLSession session) {
        List emptyList = java.util.Collections.emptyList();
        String cipherSuite = session.getCipherSuite();
        if (cipherSuite != null) {
            if (!cipherSuite.equals("TLS_NULL_WITH_NULL_NULL") && !cipherSuite.equals("SSL_NULL_WITH_NULL_NULL")) {
                CipherSuite suite = CipherSuite.Companion.forJavaName(cipherSuite);
                String protocol = session.getProtocol();
                if (protocol != null) {
                    if (!"NONE".equals(protocol)) {
                        TlsVersion tlsVersion = TlsVersion.Companion.forJavaName(protocol);
                        List peerCertificateList;
                        try {
                            // An unauthenticated peer throws SSLPeerUnverifiedException here; it
                            // is treated as having no certificates rather than failing the
                            // handshake.
                            Certificate[] peerCertificates = session.getPeerCertificates();
                            if (peerCertificates != null) {
                                // The arrays are copied into immutable lists, so later changes to
                                // the session's arrays do not reach the handshake.
                                peerCertificateList = Util.immutableListOf(Arrays.copyOf(peerCertificates, peerCertificates.length));
                            } else {
                                peerCertificateList = emptyList;
                            }
                        } catch (SSLPeerUnverifiedException unused) {
                            peerCertificateList = emptyList;
                        }
                        Certificate[] localCertificates = session.getLocalCertificates();
                        List localCertificateList;
                        if (localCertificates != null) {
                            localCertificateList = Util.immutableListOf(Arrays.copyOf(localCertificates, localCertificates.length));
                        } else {
                            localCertificateList = emptyList;
                        }
                        final List peers = peerCertificateList;
                        // The peer list is captured once and handed over as a supplier that always
                        // returns that same list.
                        return new Handshake(tlsVersion, suite, localCertificateList, () -> peers);
                    }
                    throwIoException("tlsVersion == NONE");
                    return null;
                }
                Logger2.failCheck("tlsVersion == null");
                return null;
            }
            throwIoException("cipherSuite == ".concat(cipherSuite));
            return null;
        }
        Logger2.failCheck("cipherSuite == null");
        return null;
    }

    /**
     * Uses the context's continuation interceptor when it also implements Delay, so the delay is
     * scheduled by that dispatcher. Otherwise, including when the context has no interceptor, the
     * default delay is used.
     */
    public static final Delay findContinuationInterceptor(CoroutineContext coroutineContext) {
        Delay delayScheduler;
        CoroutineContext.Element contextElement = coroutineContext.get(ContinuationInterceptor.Key);
        if (contextElement instanceof Delay) {
            delayScheduler = (Delay) contextElement;
        } else {
            delayScheduler = null;
        }
        return delayScheduler == null ? DefaultExecutorKt.getDefaultDelay() : delayScheduler;
    }

    /**
     * Returns the value of the "error" member when the body is a JSON object that has one. An
     * empty response, a body that is not an object, or an object without that member yields null.
     */
    public static final JsonElement extractError(JsonResponse jsonResponse) {
        if (jsonResponse.isEmpty()) {
            return null;
        }
        JsonElement json = jsonResponse.getBody();
        JsonObject jsonObject;
        if (json instanceof JsonObject) {
            jsonObject = (JsonObject) json;
        } else {
            jsonObject = null;
        }
        if (jsonObject != null && jsonObject.has("error")) {
            return jsonObject.get("error");
        }
        return null;
    }

    /**
     * The failure is reported one character before the lexer's current position, with a hint
     * naming allowTrailingComma.
     */
    public static final void throwTrailingComma(AbstractJsonLexer dispatcher, String entity) {
        String message = "Trailing comma before the end of JSON ".concat(entity);
        dispatcher.fail(message, dispatcher.currentPosition - 1, "Trailing commas are non-complaint JSON and not allowed by default. Use 'allowTrailingComma = true' in 'Json {}' builder to support them.");
        throw null;
    }

    /**
     * Emits up to four bucket points, after dropping invalid ones and ordering the rest with
     * EntryComparator(17); flushSeriesWithBands passes them as first, minimum, maximum and last.
     */
    public static final void addEntriesSorted(ArrayList output, double x1, float y1, double x2, float y2, double x3, float y3, double x4, float y4) {
        ArrayList candidates = new ArrayList(4);
        addEntryIfValid(candidates, x1, y1);
        addEntryIfValid(candidates, x2, y2);
        addEntryIfValid(candidates, x3, y3);
        addEntryIfValid(candidates, x4, y4);
        if (candidates.isEmpty()) {
            return;
        }
        if (candidates.size() > 1) {
            CollectionsKt.sortWith(candidates, new EntryComparator(17));
        }
        Iterator it = candidates.iterator();
        // The NaN start compares unequal to any value, so the first entry is always added. After
        // that, an entry equal in both x and y to the one just added is skipped, which removes a
        // minimum or maximum that is also the first or last point.
        float lastX = Float.NaN;
        float lastY = Float.NaN;
        while (it.hasNext()) {
            Entry entry = (Entry) it.next();
            float x = entry.getX();
            if (x == lastX && entry.getY() == lastY) {
                continue;
            }
            output.add(entry);
            lastY = entry.getY();
            lastX = x;
        }
    }

    /**
     * Drops a point whose x is NaN or whose y is NaN or infinite, since Math.abs(y) <=
     * Float.MAX_VALUE fails for both; the x is narrowed to float.
     */
    public static final void addEntryIfValid(ArrayList arrayList, double x, float y) {
        if (!Double.isNaN(x) && Math.abs(y) <= Float.MAX_VALUE) {
            arrayList.add(new Entry((float) x, y));
        }
    }

    /**
     * Closes one bucket: the primary extrema go to output. The secondary series either contributes
     * its own extrema or, when there is none, the bucket average placed at the bucket midpoint.
     * Example: a bucket from 0 to 10 with sum 30 over 3 samples adds (5, 10) to secondaryOutput.
     */
    public static final void flushSeriesWithBands(ArrayList output, DoubleRef firstX, FloatRef firstY, DoubleRef minX, FloatRef minY, DoubleRef maxX, FloatRef maxY, DoubleRef lastX, FloatRef lastY, boolean hasSecondary, ArrayList secondaryOutput, DoubleRef secondaryFirstX, FloatRef secondaryFirstY, DoubleRef secondaryMinX, FloatRef secondaryMinY, DoubleRef secondaryMaxX, FloatRef secondaryMaxY, DoubleRef secondaryLastX, FloatRef secondaryLastY, IntRef count, DoubleRef bucketStart, DoubleRef bucketEnd, DoubleRef sum, double bucketWidth) {
        addEntriesSorted(output, firstX.value, firstY.value, minX.value, minY.value, maxX.value, maxY.value, lastX.value, lastY.value);
        if (hasSecondary) {
            addEntriesSorted(secondaryOutput, secondaryFirstX.value, secondaryFirstY.value, secondaryMinX.value, secondaryMinY.value, secondaryMaxX.value, secondaryMaxY.value, secondaryLastX.value, secondaryLastY.value);
        } else {
            // A bucket with no samples adds no average, which avoids dividing by zero.
            int samples = count.value;
            if (samples > 0) {
                float middle = (float) ((bucketStart.value + bucketEnd.value) * 0.5d);
                secondaryOutput.add(new Entry(middle, (float) (sum.value / samples)));
            }
        }
        // The next bucket starts where this one ended and has width bucketWidth, so buckets tile
        // the x axis: 0 to 10 becomes 10 to 20.
        bucketStart.value = bucketEnd.value;
        bucketEnd.value = bucketEnd.value + bucketWidth;
        // Every x resets to NaN so an unfilled slot is dropped by addEntryIfValid, and min y and
        // max y reset to the infinities so the first sample of the next bucket replaces both.
        firstX.value = Double.NaN;
        firstY.value = Float.NaN;
        minX.value = Double.NaN;
        minY.value = Float.POSITIVE_INFINITY;
        maxX.value = Double.NaN;
        maxY.value = Float.NEGATIVE_INFINITY;
        lastX.value = Double.NaN;
        lastY.value = Float.NaN;
        sum.value = 0.0d;
        count.value = 0;
        secondaryFirstX.value = Double.NaN;
        secondaryFirstY.value = Float.NaN;
        secondaryMinX.value = Double.NaN;
        secondaryMinY.value = Float.POSITIVE_INFINITY;
        secondaryMaxX.value = Double.NaN;
        secondaryMaxY.value = Float.NEGATIVE_INFINITY;
        secondaryLastX.value = Double.NaN;
        secondaryLastY.value = Float.NaN;
    }

    /**
     * Closes one bucket of a single series: its first, minimum, maximum and last points go to
     * output, and the average at the bucket midpoint goes to averages when samples were counted.
     * Unlike addEntriesSorted, duplicates are removed by x alone after ordering with
     * EntryComparator(18), so of two candidates with the same x only the earlier one in that order
     * is kept.
     */
    public static final void flushSeries(DoubleRef firstX, FloatRef firstY, DoubleRef minX, FloatRef minY, DoubleRef maxX, FloatRef maxY, DoubleRef lastX, FloatRef lastY, ArrayList output, IntRef count, DoubleRef bucketStart, DoubleRef bucketEnd, ArrayList averages, DoubleRef sum, double bucketWidth) {
        ArrayList candidates = new ArrayList(4);
        addEntryChecked(candidates, firstX.value, firstY.value);
        addEntryChecked(candidates, minX.value, minY.value);
        addEntryChecked(candidates, maxX.value, maxY.value);
        addEntryChecked(candidates, lastX.value, lastY.value);
        if (candidates.size() > 1) {
            if (candidates.size() > 1) {
                CollectionsKt.sortWith(candidates, new EntryComparator(18));
            }
            Iterator it = candidates.iterator();
            float previousX = Float.NaN;
            while (it.hasNext()) {
                Entry entry = (Entry) it.next();
                float x = entry.getX();
                if (x == previousX) {
                    continue;
                }
                output.add(entry);
                previousX = x;
            }
        } else if (candidates.size() == 1) {
            output.add(candidates.get(0));
        }
        // Uses the same average step as flushSeriesWithBands: no samples means no entry, and sum
        // 30 over 3 samples in a bucket from 0 to 10 gives (5, 10).
        int samples = count.value;
        if (samples > 0) {
            float middle = (float) ((bucketStart.value + bucketEnd.value) * 0.5d);
            averages.add(new Entry(middle, (float) (sum.value / samples)));
        }
        // The window moves forward by bucketWidth, and all accumulators return to the empty-bucket
        // values that addEntryChecked filters out.
        bucketStart.value = bucketEnd.value;
        bucketEnd.value = bucketEnd.value + bucketWidth;
        firstX.value = Double.NaN;
        firstY.value = Float.NaN;
        minX.value = Double.NaN;
        minY.value = Float.POSITIVE_INFINITY;
        maxX.value = Double.NaN;
        maxY.value = Float.NEGATIVE_INFINITY;
        lastX.value = Double.NaN;
        lastY.value = Float.NaN;
        sum.value = 0.0d;
        count.value = 0;
    }

    /**
     * Same validity rule as addEntryIfValid: a NaN x or a non-finite y is dropped.
     */
    public static final void addEntryChecked(ArrayList arrayList, double x, float y) {
        if (!Double.isNaN(x) && Math.abs(y) <= Float.MAX_VALUE) {
            arrayList.add(new Entry((float) x, y));
        }
    }

    /**
     * Turns the accumulated lap state into a TripLap appended to laps, updates the running totals,
     * and then clears the per-lap accumulators for the next lap. Nothing happens, and no
     * accumulator is touched, unless both the lap distance and the lap duration are positive.
     */
    public static final void finishLap(FloatRef lapDistance, LongHolder lapDuration, RouteAccumulator routeAccumulator, LongHolder totalDuration, LongHolder lapCounter, FloatRef totalDistance, LongHolder longestLapDuration, ArrayList lapPoints, ElevationStats elevationStats, ArrayList laps, boolean isPartial) {
        if (lapDistance.value <= 0.0f || lapDuration.value <= 0) {
            return;
        }
        // The route accumulator is emptied before this lap's points are fed to it, so its
        // per-point results cover this lap only.
        routeAccumulator.points.clear();
        routeAccumulator.totalDistance = 0.0d;
        routeAccumulator.lastPoint = null;
        long durationMillis = lapDuration.value;
        double seconds = durationMillis / 1000.0d;
        if (seconds <= 0.0d) {
            return;
        }
        // totalDuration and totalDistance run across laps and are never reset here, which gives
        // accumulatedDistance and totalDuration their running values; lapCounter makes lap indices
        // start at 1.
        totalDuration.value += durationMillis;
        TripLap tripLap = new TripLap();
        lapCounter.value++;
        tripLap.index = lapCounter.value;
        tripLap.distance = lapDistance.value;
        totalDistance.value += lapDistance.value;
        tripLap.accumulatedDistance = totalDistance.value;
        tripLap.duration = MathKt.roundToLong(seconds);
        tripLap.totalDuration = MathKt.roundToLong(totalDuration.value / 1000.0d);
        // Partial laps still count toward the totals but never become the longest lap.
        if (!isPartial && longestLapDuration.value < lapDuration.value) {
            longestLapDuration.value = lapDuration.value;
        }
        double distance = tripLap.distance;
        // Uses the same formula as computeLapPace on the unrounded seconds: 1000 over 240000
        // milliseconds gives speed 15.0 and pace 240.
        tripLap.speed = (float) (distance / seconds * 3.5999999046325684d);
        tripLap.pace = MathKt.roundToInt(seconds / (distance / 1000.0d));
        // The lap gets its own copy of the points, which matters because lapPoints is cleared at
        // the end.
        List list = tripLap.points;
        list.clear();
        list.addAll(lapPoints);
        // Bounds start past their opposite extremes so the first point sets them; a lap without
        // points keeps north -90, south 90, east -180, west 180 and both altitudes 0.
        double maxLatitude = -90.0d;
        double minLatitude = 90.0d;
        boolean started = false;
        double maxAltitude = 0.0d;
        double minLongitude = 180.0d;
        double maxLongitude = -180.0d;
        double minAltitude = 0.0d;
        for (TripPathPoint tripPathPoint : (ArrayList<TripPathPoint>) lapPoints) {
            double latitude = tripPathPoint.latitude;
            double longitude = tripPathPoint.longitude;
            double altitude = tripPathPoint.altitude;
            // The first point seeds elevationStats and both altitude extremes with its altitude.
            if (!started) {
                elevationStats.addSample(altitude);
                maxAltitude = altitude;
                started = true;
                minAltitude = maxAltitude;
            }
            // Every point, the first included, goes through routeAccumulator.addPoint, and the
            // result is passed with elevationStats to ElevationStats.smooth.
            ElevationStats.smooth(elevationStats, routeAccumulator.addPoint(latitude, longitude, altitude));
            if (altitude < minAltitude) {
                minAltitude = altitude;
            }
            if (altitude > maxAltitude) {
                maxAltitude = altitude;
            }
            if (latitude > maxLatitude) {
                maxLatitude = latitude;
            }
            if (latitude < minLatitude) {
                minLatitude = latitude;
            }
            if (longitude > maxLongitude) {
                maxLongitude = longitude;
            }
            // NaN longitudes leave the minimum unchanged.
            if (!(longitude < minLongitude)) {
                longitude = minLongitude;
            }
            minLongitude = longitude;
        }
        tripLap.minAltitude = (float) minAltitude;
        tripLap.maxAltitude = (float) maxAltitude;
        // Gain and loss are whatever elevationStats holds after the loop, because this method does
        // not reset it.
        tripLap.elevationGain = (float) elevationStats.elevationGain;
        tripLap.elevationLoss = (float) elevationStats.elevationLoss;
        tripLap.boundLatNorth = maxLatitude;
        tripLap.boundLatSouth = minLatitude;
        tripLap.boundLonEast = maxLongitude;
        tripLap.boundLonWest = minLongitude;
        tripLap.isPartial = isPartial;
        laps.add(tripLap);
        // Only the per-lap accumulators are cleared; the totals, the counter and the longest
        // duration carry into the next lap.
        lapDistance.value = 0.0f;
        lapDuration.value = 0L;
        lapPoints.clear();
    }

    // Rethrows any throwable without declaring it.
    /** Throws an IOException with the message (undeclared, as from Kotlin). */
    private static void throwIoException(String message) {
        throw sneakyThrow(new java.io.IOException(message));
    }

    /**
     * The type parameter is erased, so the cast does nothing at run time and the throwable leaves
     * unchanged without a throws clause. The RuntimeException return type lets callers write throw
     * sneakyThrow(x), so the compiler sees that path end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

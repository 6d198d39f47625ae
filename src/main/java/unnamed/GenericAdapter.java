/*
 * Holds several unrelated helpers on one class, picked by which constructor and method the caller
 * uses, all sharing the mutable field target. The kind 16 constructor fills target with two UTC
 * date formats, which parseDate tries in order, and parseWaypoint uses parseDate to turn a
 * GPX-style waypoint element into a Waypoint. The OkHttp callbacks onHttpResponse and
 * handleRequestError expect target to be a NativeHttpRequest and pass each response, or a
 * classified failure, on to it. showError instead expects target to be a TripMediaSource and posts
 * a failure message to its liveData. Calling a method whose expected target type doesn't match the
 * constructor used fails at its cast.
 */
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
 * The shown methods never read kind after construction, so the target type is set only by the
 * constructor choice, and each method casts target to the type it needs.
 */
public class GenericAdapter {

    /**
     * Chooses what the one-argument constructor puts in target: 16 gives date formats, 18 an empty
     * list, and any other value leaves target null.
     */
    public final int kind;
    /**
     * Shared by every instance method and not final, so outside code can replace it; its runtime
     * type must match the cast in whichever method is called.
     */
    public Object target;

    /**
     * Only kinds 16 and 18 build a target; any other kind falls out of the switch with target
     * null.
     */
    public GenericAdapter(int kind) {
        this.kind = kind;
        switch (kind) {
            case 16: {
                SimpleDateFormat[] formats = new SimpleDateFormat[2];
                Locale locale = Locale.US;
                // Order matters: parseDate returns on the first format that parses, so the pattern
                // without milliseconds is tried before the one with them.
                formats[0] = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", locale);
                formats[1] = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", locale);
                Iterable iterable = kotlin.collections.CollectionsKt.listOf(formats);
                for (SimpleDateFormat format : (Iterable<SimpleDateFormat>) iterable) {
                    // Pinning every format to UTC keeps results the same on any device, whatever
                    // its default time zone.
                    format.setTimeZone(TimeZone.getTimeZone("UTC"));
                }
                target = iterable;
                return;
            }
            case 18:
                // Kind 18 only creates an empty ArrayList here; none of the shown methods fill or
                // read it.
                target = new ArrayList<>();
                return;
        }
    }

    /**
     * Used when the caller already holds the object a method needs, such as a NativeHttpRequest
     * for the HTTP callbacks or a TripMediaSource for showError.
     */
    public GenericAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The flag is never stored or read, so this leaves target null, the same as an unknown kind in
     * the one-argument constructor.
     */
    public GenericAdapter(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * Trims, removes double quotes, and turns a decimal comma into a point, so " 12,5 " becomes
     * "12.5". Null at any step gives null.
     */
    public static String normalizeNumber(String value) {
        if (value == null) {
            return null;
        }
        String trimmed = kotlin.text.StringsKt.trim((CharSequence) value).toString();
        if (trimmed == null) {
            return null;
        }
        // Removes every double quote, so a value such as "\"7\"" becomes 7 before parsing.
        String unquoted = trimmed.replace("\"", "");
        if (unquoted == null) {
            return null;
        }
        return unquoted.replace(',', '.');
    }

    /**
     * Builds a JSON string of the form {"name": name, "parameters": {...}}, copying each bundle
     * entry into parameters unchanged, and throws JSONException if put rejects a value, such as a
     * non-finite double.
     */
    public static String toJsonEvent(Bundle bundle, String name) throws JSONException {
        JSONObject parameters = new JSONObject();
        JSONObject events = new JSONObject();
        for (String key : bundle.keySet()) {
            // With org.json, putting a null value removes the key rather than storing null, so
            // bundle entries with null values are left out of parameters.
            parameters.put(key, bundle.get(key));
        }
        events.put("name", name);
        events.put("parameters", parameters);
        return events.toString();
    }

    /**
     * Walks the direct children of a waypoint element, keeping only known names, then reads the
     * lat and lon attributes; an absent or unparsable child leaves its field null, and a repeated
     * element overwrites the earlier value.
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
        // A node with no child list still yields a Waypoint with every optional field null and
        // only the coordinates read.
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
                // Text and comment children have names such as #text that match no case and are
                // skipped, so whitespace between elements has no effect.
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
                            // Numeric children all follow this path: the first child's text is
                            // normalised, then parsed, so " 12,5 " gives 12.5 and an empty element
                            // or "abc" gives null.
                            final String text = normalizeNumber(nodeValue);
                            if (text != null) {
                                geoidHeight = kotlin.text.StringsKt.toDoubleOrNull(text);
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
                                // toIntOrNull accepts only whole numbers, so a value such as "4.0"
                                // leaves the id null instead of truncating it.
                                dgpsId = kotlin.text.StringsKt.toIntOrNull(text);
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
                                magneticVariation = kotlin.text.StringsKt.toDoubleOrNull(text);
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
                                dgpsAge = kotlin.text.StringsKt.toDoubleOrNull(text);
                                break;
                            }
                            dgpsAge = null;
                            break;
                        }
                        case "cmt": {
                            Node child = ((Node) item).getFirstChild();
                            if (child != null) {
                                // Text fields take the first child's value exactly as written,
                                // with no trimming; an element with no child gives null.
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
                                elevation = kotlin.text.StringsKt.toDoubleOrNull(text);
                                break;
                            }
                            elevation = null;
                            break;
                        }
                        case "fix": {
                            final java.util.Iterator iterator = FixType.getEntries().iterator();
                            String value;
                            String nodeValue;
                            // first fix type whose value equals the element text
                            do {
                                if (!iterator.hasNext()) {
                                    // A fix element whose text matches no FixType value throws
                                    // here, so the whole waypoint fails to parse, unlike numeric
                                    // fields, which fall back to null.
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
                                satellites = kotlin.text.StringsKt.toIntOrNull(text);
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
                                hdop = kotlin.text.StringsKt.toDoubleOrNull(text);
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
                                pdop = kotlin.text.StringsKt.toDoubleOrNull(text);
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
                            // Depends on target being the list of date formats built for kind 16;
                            // the other constructors give a target that the cast in parseDate
                            // can't handle when a time element has text.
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
                                vdop = kotlin.text.StringsKt.toDoubleOrNull(text);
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
                                // Speed is the only value parsed as a Float, matching the Float
                                // slot in the Waypoint constructor.
                                speed = kotlin.text.StringsKt.toFloatOrNull(text);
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
        // getAttributes is called without a null check, so the node must be an element; for other
        // node types the DOM returns null and this line throws.
        final Node latitudeItem = node.getAttributes().getNamedItem("lat");
        String latitudeValue;
        if (latitudeItem != null) {
            latitudeValue = latitudeItem.getNodeValue();
        } else {
            latitudeValue = null;
        }
        final String latitudeText = normalizeNumber(latitudeValue);
        // A missing or unparsable coordinate becomes 0.0 rather than null, so lat="abc" yields
        // latitude 0.0 and still produces a Waypoint.
        double latitude = 0.0;
        if (latitudeText != null) {
            final Double parsedLatitude = kotlin.text.StringsKt.toDoubleOrNull(latitudeText);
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
            final Double parsedLongitude = kotlin.text.StringsKt.toDoubleOrNull(longitudeText);
            if (parsedLongitude != null) {
                longitude = parsedLongitude;
            }
        }
        // Arguments go in a fixed order; magneticVariation comes before geoidHeight, in the
        // opposite order to the case labels above.
        return new Waypoint(latitude, longitude, elevation, time, speed, magneticVariation, geoidHeight, name, comment,
                description, source, symbol, type, fix, satellites, hdop, vdop, pdop, dgpsAge, dgpsId);
    }

    /**
     * Sorts the exception into 0 for connection problems, 1 for interrupted or timed-out I/O, or 2
     * for anything else, logs it when a call is present, and always ends by passing the code and
     * message to the target NativeHttpRequest's handleFailure.
     */
    public void handleRequestError(okhttp3.Call call, Exception e) {
        // A null exception message becomes a fixed fallback, so handleFailure always receives a
        // non-null text.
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
        // A null call skips only the log; the failure is still reported to the target after this
        // block.
        if (call != null) {
            final String url = call.request().url().toString();
            // Maps type 1 to level 3 "temporary", type 0 to level 4 "connection" and type 2 to
            // level 5 "permanent", so an UnknownHostException logs "Request failed due to a
            // connection error: ..." at level 4.
            SpeedUtils.logHttpRequest((errorType == 1) ? 3 : ((errorType == 0) ? 4 : 5), "Request failed due to a " + ((errorType == 1) ? "temporary" : ((errorType == 0) ? "connection" : "permanent")) + " error: " + message + " ");
        }

        ((NativeHttpRequest) this.target).handleFailure(errorType, message);
    }

    /**
     * Chooses the logged-out message only when the error code is exactly 104; a null or any other
     * code shows the generic message, with no format arguments.
     */
    public void showError(ErrorResponse error) {
        final Integer code = error.getCode();
        final TripMediaSource screenModel = (TripMediaSource) target;
        screenModel.liveData.setValue(new FailureResult(new StringResource((code == null || code != 104) ? R.string.something_went_wrong_message : R.string.toast_logged_out, new Object[0])));
    }

    /**
     * Logs the status, then reads the whole body into memory and hands it with the status and
     * caching headers to the target NativeHttpRequest; a read failure is routed through
     * handleRequestError instead.
     */
    public void onHttpResponse(okhttp3.Call call, okhttp3.Response httpResponse) {
        final int code = httpResponse.code();
        final String message = httpResponse.message();
        // Only codes from 200 to 299 count as success for the log; redirects and errors are logged
        // at level 3, but the response is still passed on below.
        if (200 <= code && code < 300) {
            SpeedUtils.logHttpRequest(2, "[HTTP] Request was successful (code = " + code + ").");
        } else {
            SpeedUtils.logHttpRequest(3, "[HTTP] Request with response = " + code + ": "
                    + (TextUtils.isEmpty(message) ? "No additional information" : message));
        }

        final okhttp3.ResponseBody body = httpResponse.body();
        // Returns after logging without calling the target, so neither onResponse nor
        // handleFailure runs for a response with no body.
        if (body == null) {
            SpeedUtils.logHttpRequest(6, "[HTTP] Received empty response body");
            return;
        }

        byte[] bytes;
        try {
            // bytes loads the entire body at once, so memory use grows with the response size.
            bytes = body.bytes();
        }
        catch (IOException ex) {
            this.handleRequestError(call, ex);
            return;
        }
        finally {
            // Closing in finally releases the connection whether or not the read succeeded; the
            // status code and headers used afterwards are kept in memory and stay readable.
            httpResponse.close();
        }

        ((NativeHttpRequest) this.target).onResponse(httpResponse.code(), httpResponse.header("ETag"), httpResponse.header("Last-Modified"), httpResponse.header("Cache-Control"), httpResponse.header("Expires"), httpResponse.header("Retry-After"), httpResponse.header("x-rate-limit-reset"), bytes);
    }

    /**
     * Tries each date format held in target in list order and returns the first successful parse;
     * a null input, or text that no format accepts, gives null.
     */
    public Date parseDate(String date) {
        if (date != null) {
            // SimpleDateFormat's Z pattern expects a numeric offset, so a trailing Z is replaced,
            // turning "...T10:15:30Z" into "...T10:15:30+0000".
            if (StringUtils.endsWith(date, "Z", false)) {
                date = kotlin.text.StringsKt.dropLast(date, 1).concat("+0000");
            }
            // Each format keeps internal state while parsing, so concurrent calls on one adapter
            // share these instances and need outside synchronisation.
            for (final Object element : (List) target) {
                final DateFormat format = (SimpleDateFormat) element;
                try {
                    // With the first pattern, text such as "...:30.123+0000" fails at the dot,
                    // because Z can't read ".123", so the exception is swallowed and the
                    // millisecond pattern is tried next.
                    return format.parse(date);
                }
                catch (Exception ex) {}
            }
        }
        // Also reached when every format fails, so callers can't tell a missing time from an
        // unparsable one.
        return null;
    }
}

/*
 * Static helpers for an Android app, alongside abstract hooks that subclasses fill in for font
 * loading and reflective lookups. Weather codes become label strings and icon drawables, and wind
 * degrees become compass names. Permission checks read the platform state, and a private
 * preferences file called "GENERIC_PREFERENCES" holds request flags: markPreferenceSet writes a
 * flag under a key, and isPermissionPermanentlyDenied reads it back with the permission name as
 * the key. The remaining helpers clamp values, widen arrays, compare byte prefixes, scan date
 * text, hash sets and settle Play services tasks.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Arrays;

import kotlin.math.MathKt;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.wearable.Asset;
import com.sylevel.vmfit.R;

import java.io.Serializable;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;

import quanovex.biz.gpstrack.help.HelpActivity;

public abstract class AndroidCompatHelper {

    /**
     * The flag and reflected-method fields are public and static, so every caller in the process
     * shares one copy.
     */
    public static boolean menuKeyMethodChecked = false;
    public static Method onMenuKeyEventMethod;
    public static boolean onKeyListenerFieldChecked = false;
    public static Field onKeyListenerField;

    /**
     * When an int array like this is passed to obtainStyledAttributes, each value comes back at
     * the same position as its id, so 0 is name, 1 is tint and so on; reordering entries shifts
     * every index a reader uses.
     */
    public static final int[] vectorDrawableAttrs = new int[]{
            android.R.attr.name,
            android.R.attr.tint,
            android.R.attr.height,
            android.R.attr.width,
            android.R.attr.alpha,
            android.R.attr.autoMirrored,
            android.R.attr.tintMode,
            android.R.attr.viewportWidth,
            android.R.attr.viewportHeight
    };

    public static final int[] vectorGroupAttrs = new int[]{
            android.R.attr.name,
            android.R.attr.pivotX,
            android.R.attr.pivotY,
            android.R.attr.scaleX,
            android.R.attr.scaleY,
            android.R.attr.rotation,
            android.R.attr.translateX,
            android.R.attr.translateY
    };

    public static final int[] vectorPathAttrs = new int[]{
            android.R.attr.name,
            android.R.attr.fillColor,
            android.R.attr.pathData,
            android.R.attr.strokeColor,
            android.R.attr.strokeWidth,
            android.R.attr.trimPathStart,
            android.R.attr.trimPathEnd,
            android.R.attr.trimPathOffset,
            android.R.attr.strokeLineCap,
            android.R.attr.strokeLineJoin,
            android.R.attr.strokeMiterLimit,
            android.R.attr.strokeAlpha,
            android.R.attr.fillAlpha,
            android.R.attr.fillType
    };

    public static final int[] vectorClipPathAttrs = new int[]{
            android.R.attr.name,
            android.R.attr.pathData,
            android.R.attr.fillType
    };

    public static final int[] drawableAttrs = new int[]{
            android.R.attr.drawable
    };

    public static final int[] animatedVectorAttrs = new int[]{
            android.R.attr.name,
            android.R.attr.animation
    };

    public AndroidCompatHelper() {
        new ConcurrentHashMap<>();
    }

    public AndroidCompatHelper(int unused) {
    }

    /**
     * Subclasses supply these lookups and the font-file loader; the base class carries no
     * implementation for them.
     */
    public abstract Method findMethodForField(Class containerClass, Field keyField);

    public abstract Constructor findFontFamilyConstructor(Class fontFamilyClass);

    public abstract String[] getFontFamilyNames(Class fontFamilyClass);

    public abstract boolean isSupportedType(Class type);

    /**
     * The base version always throws IllegalStateException, so only a subclass that overrides it
     * can serve this call.
     */
    public Typeface createFromFontInfoWithFallback(Context context, List content, int weight) {
        throw new IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+");
    }

    public abstract Typeface createFromResourcesFontFile(Context context, Resources resources, int id, String cookieName);

    /**
     * The flag is stored as true under the given key in private mode; apply() writes to disk
     * asynchronously, while the in-memory preferences are updated at once, so a read right after
     * this call already sees true.
     */
    public static final void markPreferenceSet(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences("GENERIC_PREFERENCES", Context.MODE_PRIVATE);

        prefs.edit().putBoolean(key, true).apply();
    }

    /**
     * A successful status completes the task with value, which may be null; any other status fails
     * it with an exception built from that status. A TaskCompletionSource can be completed only
     * once, so a second call on the same listener throws.
     */
    public static void deliverResult(Status status, Object value, TaskCompletionSource listener) {
        if (status.isSuccess()) {
            listener.setResult(value);
        } else {
            listener.setException(ApiExceptionUtil.fromStatus(status));
        }
    }

    /**
     * The two extras use plain string keys, so the help screen must read exactly "extra_help_url"
     * and "extra_title".
     */
    public static void startHelpActivity(Context context, String helpUrl, String title) {
        Intent intent = new Intent(context, HelpActivity.class);

        intent.putExtra("extra_help_url", helpUrl);
        intent.putExtra("extra_title", title);
        context.startActivity(intent);
    }

    /**
     * A null prefix returns false before arrays is touched, and an empty prefix returns true. For
     * example, arrays {1,2,3} with prefix {1,2} returns true, while prefix {1,3} fails at index 1.
     */
    public static boolean startsWithBytes(byte[] arrays, byte[] prefix) {
        if (prefix != null && arrays.length >= prefix.length) {
            for (int i = 0; i < prefix.length; i++) {
                if (arrays[i] != prefix[i]) {
                    return false;
                }
            }

            return true;
        }

        return false;
    }

    /**
     * Codes 0, 1, 2, 3, 51, 53, 55, 61, 63, 65, 80, 81, 82, 95, 96 and 99 each map to their own
     * string resource; null or any other value yields the dash.
     */
    public static final String weatherCodeDescription(Context context, Integer code) {
        String label;
        if (code == null || code != 0) {
            if (code != null && code == 1) {
                label = context.getString(R.string.weather_code_1);
            } else {
                if (code != null && code == 2) {
                    label = context.getString(R.string.weather_code_2);
                } else {
                    if (code != null && code == 3) {
                        label = context.getString(R.string.weather_code_3);
                    } else {
                        if (code != null && code == 51) {
                            label = context.getString(R.string.weather_code_51);
                        } else {
                            if (code != null && code == 53) {
                                label = context.getString(R.string.weather_code_53);
                            } else {
                                if (code != null && code == 55) {
                                    label = context.getString(R.string.weather_code_55);
                                } else {
                                    if (code != null && code == 61) {
                                        label = context.getString(R.string.weather_code_61);
                                    } else {
                                        if (code != null && code == 63) {
                                            label = context.getString(R.string.weather_code_63);
                                        } else {
                                            if (code != null && code == 65) {
                                                label = context.getString(R.string.weather_code_65);
                                            } else {
                                                if (code != null && code == 80) {
                                                    label = context.getString(R.string.weather_code_80);
                                                } else {
                                                    if (code != null && code == 81) {
                                                        label = context.getString(R.string.weather_code_81);
                                                    } else {
                                                        if (code != null && code == 82) {
                                                            label = context.getString(R.string.weather_code_82);
                                                        } else {
                                                            if (code != null && code == 95) {
                                                                label = context.getString(R.string.weather_code_95);
                                                            } else {
                                                                if (code != null && code == 96) {
                                                                    label = context.getString(R.string.weather_code_96);
                                                                } else {
                                                                    if (code != null && code == 99) {
                                                                        label = context.getString(R.string.weather_code_99);
                                                                    } else {
                                                                        label = "—";
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            label = context.getString(R.string.weather_code_0);
        }

        // Calling getClass() throws NullPointerException if label were null, so callers never
        // receive null.
        label.getClass();
        return label;
    }

    public static void checkPriority(int priority) {
        // Only 100, 102, 104 and 105 pass; 101, for instance, throws with the message "priority
        // 101 must be a Priority.PRIORITY_* constant".
        boolean valid = priority == 100 || priority == 102 || priority == 104 || priority == 105;
        Object[] args = new Object[]{priority};

        if (!valid) {
            throw new IllegalArgumentException(String.format("priority %d must be a Priority.PRIORITY_* constant", args));
        }
    }

    /**
     * The min test runs first, so if min > max a low value returns min; clampFloat(5, 0, 3) gives
     * 3. NaN fails both comparisons and is returned unchanged.
     */
    public static float clampFloat(float value, float min, float max) {
        if (value < min)
            return min;

        if (value > max)
            return max;

        return value;
    }

    /**
     * As with the float version, the lower bound is checked first and min <= max is assumed;
     * clampInt(-4, 0, 10) gives 0.
     */
    public static int clampInt(int value, int min, int max) {
        if (value < min)
            return min;

        if (value > max)
            return max;

        return value;
    }

    /**
     * An int[] is widened element by element into a new array, while a long[] is returned as the
     * same instance. Null or any other type gives null, because instanceof is false for null.
     */
    public static long[] toLongArray(Serializable value) {
        if (value instanceof int[]) {
            int[] array = (int[]) value;
            long[] temp = new long[array.length];

            for (int i = 0; i < array.length; i++) {
                temp[i] = array[i];
            }

            return temp;
        }

        return value instanceof long[] ? (long[]) value : null;
    }

    /**
     * Returns the index of the first date character (or, with {@code findDelimiter}, the first
     * delimiter) in {@code input} between {@code index} and {@code length}.
     */
    public static int skipUntilSeparator(String input, int index, int length, boolean findDelimiter) {
        // length is the exclusive end and must not exceed input.length(), or charAt throws; if no
        // match is found, length itself is returned.
        while (index < length) {
            char ch = input.charAt(index);

            // Date characters are digits, ASCII letters, colon, chars at or above 127, and control
            // characters other than tab. Space, tab and punctuation such as '/', ',' or '-' count
            // as delimiters. For example, "  12:30" from index 0 without findDelimiter returns 2.
            if (ch < ' ' && ch != '\t' || ch >= 127 || '0' <= ch && ch < ':' || 'a' <= ch && ch < '{' || 'A' <= ch && ch < '[' || ch == ':') {
                if (!findDelimiter)
                    return index;
            } else if (findDelimiter)
                return index;

            ++index;
        }

        return length;
    }

    public static final String windDirectionName(Integer deg) {
        if (deg == null) {
            return "—";
        }

        String[] directions = new String[]{"N", "NE", "E", "SE", "S", "SW", "W", "NW"};
        // Java's % keeps the sign, so negative degrees stay negative. Dividing by 45 and rounding
        // (ties toward positive infinity) gives the sector. For example, 350 gives 7.78, which
        // rounds to 8, and 100 gives 2.22, which rounds to 2.
        int sector = MathKt.roundToInt(deg % 360 / 45.0);

        // The & 7 wraps sector 8 back to 0 ("N") and maps negatives through two's complement. For
        // example, -90 gives -2, and -2 & 7 is 6, which is "W", the same as 270 degrees.
        return (String) Arrays.asList(directions).get(sector & 7);
    }

    /**
     * The instance must already be set by the app's startup code. The return of null is reached
     * only if the message call returns normally.
     */
    public static AppContainer share() {
        AppContainer instance = AppContainer.instance;

        if (instance != null) {
            return instance;
        }

        SessionEventTransformer.throwRuntimeMessage("First call 'init' function from onCreate() method in Application class!");
        return null;
    }

    public static final boolean hasFineLocationPermission(Context context) {
        // getClass() forces a NullPointerException on a null context before the permission lookup;
        // checkSelfPermission returns 0 for PERMISSION_GRANTED.
        context.getClass();
        return ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0;
    }

    public static final boolean hasBackgroundLocationPermission(Context context) {
        // Background location became a separate runtime permission at API 29, so older releases
        // report it as granted.
        if (Build.VERSION.SDK_INT < 29)
            return true;
        else {
            return ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_BACKGROUND_LOCATION") == 0;
        }
    }

    public static final boolean hasNotificationPermission(Context context) {
        context.getClass();

        // Notification posting needs a runtime grant only from API 33; below that it is treated as
        // granted.
        if (Build.VERSION.SDK_INT < 33)
            return true;
        else {
            return ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == 0;
        }
    }

    /**
     * Summing the element hashes makes the result independent of iteration order, as the
     * Set.hashCode contract requires. Null counts as 0, and overflow wraps silently. For example,
     * {"a", null} gives 97.
     */
    public static int hashCodeOfSet(Set set) {
        Iterator iterator = set.iterator();
        int result = 0;

        while (iterator.hasNext()) {
            Object obj = iterator.next();

            int hash;
            if (obj != null) {
                hash = obj.hashCode();
            } else {
                hash = 0;
            }

            result += hash;
        }

        return result;
    }

    /**
     * The code parameter is reused to hold the chosen drawable id. Codes 0 and 1 pick moon or
     * clear icons, and code 2 picks a night or day partly cloudy icon, depending on night.
     */
    public static final int weatherIconRes(Integer code, boolean night) {
        if (code == null || code != 0) {
            if (code != null && code == 1) {
                if (night)
                    code = R.drawable.ic_weather_moon_24dp;
                else
                    code = R.drawable.ic_weather_clear_24dp;
            } else {
                if (code != null && code == 2) {
                    if (night)
                        code = R.drawable.ic_weather_partly_cloudy_night_24dp;
                    else
                        code = R.drawable.ic_weather_partly_cloudy_24dp;
                } else {
                    if (code != null && code == 3) {
                        code = R.drawable.ic_weather_cloud_24dp;
                    } else {
                        // This is true when code is none of 51, 53, 55, 61, 63, 65, 80, 81 or 82.
                        // In that case 95, 96 and 99 return thunder, and everything else,
                        // including null, returns unknown. A listed code such as 63 falls through
                        // to the rain icon.
                        if ((code == null || code != 51) && (code == null || code != 53) && (code == null || code != 55) && (code == null || code != 61) && (code == null || code != 63) && (code == null || code != 65) && (code == null || code != 80) && (code == null || code != 81) && (code == null || code != 82)) {
                            if ((code == null || code != 95) && (code == null || code != 96) && (code == null || code != 99))
                                return R.drawable.ic_weather_unknown_24dp;
                            else
                                return R.drawable.ic_weather_thunder_24dp;
                        }

                        code = R.drawable.ic_weather_rain_24dp;
                    }
                }
            }
        } else if (night)
            code = R.drawable.ic_weather_moon_24dp;
        else {
            code = R.drawable.ic_weather_clear_24dp;
        }

        return code;
    }

    public static final boolean isPermissionPermanentlyDenied(Activity activity, String permission) {
        // The flag is the one markPreferenceSet stores under the permission name; it defaults to
        // false if it was never written.
        boolean requestedBefore = activity.getSharedPreferences("GENERIC_PREFERENCES", Context.MODE_PRIVATE).getBoolean(permission, false);

        boolean result = activity.shouldShowRequestPermissionRationale(permission);

        // The result is true whenever the two values differ. Requested before with no rationale
        // gives true; never requested and no rationale gives false; requested and rationale shown
        // also gives false.
        return requestedBefore != result;
    }

}

package unnamed;

import android.location.Geocoder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.jvm.functions.Function0;

/**
 * Lazily built values, by kind: 0 a Geocoder in the device language (place names), 1 AppFiles
 * (the app's files and tmp folder), both for AppContainer (the target); 4 the GPX parser's time
 * formats (LegacyAdapter kind 15, no target).
 */
public final class LazyInitTask implements Function0 {
    public final int kind;
    public final Object target;

    public LazyInitTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return new Geocoder(((AppContainer) target).app, Locale.getDefault());
            case 1:
                return new AppFiles(((AppContainer) target).app);
            case 4: {
                // GPX times, tried in this order; "Z" was already turned into "+0000" by parseDate.
                ArrayList<SimpleDateFormat> formats = new ArrayList<>();
                for (String pattern : new String[]{"yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss"}) {
                    SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
                    format.setTimeZone(TimeZone.getTimeZone("UTC"));
                    formats.add(format);
                }
                return formats;
            }
            default:
                throw new IllegalStateException("Unknown lazy value " + kind);
        }
    }
}

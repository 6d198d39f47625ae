package unnamed;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The app's merged static helpers for the ';'-separated rows of trip and track files (see
 * TripFileUtils.toCsvRow and TripRecord.serialize), for view-model creation extras and for a
 * bounded long system property.
 */
public final class CsvParser {
    private CsvParser() {
    }

    /** The cells of one row, split at ';' (empty cells kept). */
    public static ArrayList<String> split(String row) {
        return new ArrayList<>(Arrays.asList(row.split(";", -1)));
    }

    public static ArrayList<String> splitFields(String row) {
        return split(row);
    }

    public static ArrayList<String> parse(String row) {
        return split(row);
    }

    /**
     * The owner's default creation extras (those of its default factory), or empty extras when it
     * has no default factory; what a view-model lookup without explicit extras uses.
     */
    public static CreationExtras defaultCreationExtras(ViewModelStoreOwner owner) {
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            return ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras();
        }
        return CreationExtras.Empty.INSTANCE;
    }

    public static CreationExtras defaultExtras(ViewModelStoreOwner owner) {
        return defaultCreationExtras(owner);
    }

    public static CreationExtras getDefaultExtras(ViewModelStoreOwner owner) {
        return defaultCreationExtras(owner);
    }

    public static CreationExtras creationExtrasOf(ViewModelStoreOwner owner) {
        return defaultCreationExtras(owner);
    }

    public static CreationExtras getCreationExtras(ViewModelStoreOwner owner) {
        return defaultCreationExtras(owner);
    }

    public static CreationExtras extrasOf(ViewModelStoreOwner owner) {
        return defaultCreationExtras(owner);
    }

    public static CreationExtras creationExtras(ViewModelStoreOwner owner) {
        return defaultCreationExtras(owner);
    }

    /**
     * The system property as a long, or defaultValue when it is not set. A value that is not a
     * number or lies outside min..max is an error.
     */
    public static long readLongProperty(String name, long defaultValue, long min, long max) {
        String value;
        try {
            value = System.getProperty(name);
        } catch (SecurityException e) {
            value = null;
        }
        if (value == null) {
            return defaultValue;
        }
        long parsed;
        try {
            parsed = Long.parseLong(value);
        } catch (NumberFormatException e) {
            throw new IllegalStateException("System property '" + name + "' has unrecognized value '" + value + "'");
        }
        if (parsed < min || parsed > max) {
            throw new IllegalStateException("System property '" + name + "' should be in range " + min + ".." + max + ", but is '" + parsed + "'");
        }
        return parsed;
    }
}

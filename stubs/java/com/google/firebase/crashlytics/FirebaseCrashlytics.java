// A small stand-in for Firebase Crashlytics (not served by any registry): only what this project calls.
package com.google.firebase.crashlytics;

import android.util.Log;

/**
 * Records non-fatal exceptions. This stand-in has no crash backend: it writes each recorded
 * exception to the log under the tag "FirebaseCrashlytics", which is what a debug build of the
 * real library shows too.
 */
public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /** A null throwable is ignored, as the real library does (it only logs a warning). */
    public void recordException(Throwable throwable) {
        if (throwable == null) {
            Log.w("FirebaseCrashlytics", "A null value was passed to recordException. Ignoring.");
            return;
        }
        Log.w("FirebaseCrashlytics", "Non-fatal exception recorded", throwable);
    }

    /**
     * A key-value pair attached to later reports; this stand-in writes it to the log under
     * "FirebaseCrashlytics".
     */
    public void setCustomKey(String key, String value) {
        Log.d("FirebaseCrashlytics", "Custom key " + key + " = " + value);
    }
}

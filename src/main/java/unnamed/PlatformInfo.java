package unnamed;

import android.os.Build;

/** The platform the app runs on: level is its API level. */
public final class PlatformInfo {
    public static final int level = Build.VERSION.SDK_INT;
}

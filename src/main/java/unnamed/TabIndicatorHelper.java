/*
 * Instances differ only by a kind code, which the StringMerger methods ignore: isEmptyText returns
 * false and combine returns null for any input. Twelve shared instances for kinds 18 through 29
 * are created at class initialisation, and sInstance is a static slot that this class never
 * assigns.
 */
package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class TabIndicatorHelper implements StringMerger {

    public static TabIndicatorHelper sInstance;
    public final int kind;

    public TabIndicatorHelper(int kind) {
        this.kind = kind;
    }

    /**
     * Reports false for every input, null included, so no text ever counts as empty.
     */
    public boolean isEmptyText(CharSequence string) {
        return false;
    }

    @Override
    public String combine(String part1, String part2) {
        return null;
    }

    /**
     * Each constant is a distinct object, so identity comparison tells these kinds apart just as
     * the kind field does.
     */
    public static final TabIndicatorHelper KEY_18 = new TabIndicatorHelper(18),
            KEY_19 = new TabIndicatorHelper(19),
            KEY_20 = new TabIndicatorHelper(20),
            KEY_21 = new TabIndicatorHelper(21),
            KEY_22 = new TabIndicatorHelper(22),
            KEY_23 = new TabIndicatorHelper(23),
            KEY_24 = new TabIndicatorHelper(24),
            KEY_25 = new TabIndicatorHelper(25),
            KEY_26 = new TabIndicatorHelper(26),
            KEY_27 = new TabIndicatorHelper(27),
            KEY_28 = new TabIndicatorHelper(28),
            KEY_29 = new TabIndicatorHelper(29);
}

package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Why onboarding was started; the intent extra "com.sylevel.gpstrack.onboarding.for" and the
 * pages' arguments carry the ordinal. Each step shows the pages it still needs (see
 * OnboardingPresenter.buildPages).
 */
public enum OnBoardingStep {
    /** First start: welcome, units, location. */
    APP_START,
    /** Recording: location, then background location. */
    TRACKING,
    /** Automatic start: activity recognition (and location). */
    SMART_TRACKING,
    /** Watch connection: location and background location. */
    WEAR,
    /** Conditions tab: location. */
    WEATHER,
    /** Sunrise and sunset tool: location. */
    SUNRISE_SUNSET,
    /** Drive backup sync, and the GPX import (OptionClickListener): notification permission. */
    DRIVE_SYNC;

    private static final EnumEntries<OnBoardingStep> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<OnBoardingStep> getEntries() {
        return ENTRIES;
    }
}

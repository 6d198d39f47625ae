package unnamed;

import androidx.preference.PreferenceFragmentCompat;

/**
 * Base of the app's preference screens: an androidx PreferenceFragmentCompat.
 */
public abstract class BasePreferenceFragment extends PreferenceFragmentCompat {
}

/*
 * Holds the "Data" log tag, built once by Logger.tagWithPrefix at class load.
 */
package unnamed;

import androidx.work.Logger;

public abstract class Constants {
    public static final String DATA_TAG = Logger.tagWithPrefix("Data");
}

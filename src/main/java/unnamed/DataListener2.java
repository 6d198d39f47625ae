/*
 * Declares one callback taking two strings and an Android Bundle.
 */
package unnamed;

import android.os.Bundle;

public interface DataListener2 {
    void onDataReceived(String first, String second, Bundle bundle);
}

/*
 * Broadcast receiver that, when a broadcast arrives, calls d() on every app in FirebaseApp.l while
 * holding the FirebaseApp.k lock. It then unregisters itself from the context it was constructed
 * with, so later broadcasts are no longer delivered to it.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class CacheClearingReceiver extends BroadcastReceiver {
    public static final AtomicReference instance = new AtomicReference();
    public final Context context;

    public CacheClearingReceiver(Context context) {
        this.context = context;
    }

    public final void onReceive(Context context, Intent intent) {
        synchronized (FirebaseApp.k) {
            Iterator iterator = ((Iterable<FirebaseApp>) FirebaseApp.l.values()).iterator();

            while(iterator.hasNext()) {
                FirebaseApp app = (FirebaseApp)iterator.next();
                app.d();
            }
        }

        this.context.unregisterReceiver(this);
    }
}

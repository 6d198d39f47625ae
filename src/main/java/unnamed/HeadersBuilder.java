/*
 * Keeps header names and values in one flat list, adds and removes pairs by name, and copies the
 * list into a String array for ir0. The uk2 constructor instead fills the list with objects built
 * from the trackers: three qj entries, then one connectivity-manager based entry on API 28 and up,
 * or four entries built on trackers.d below it.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.Objects;

public final class HeadersBuilder {
    // Names and values alternate: name at even index, value right after it.
    public final ArrayList headers;

    public HeadersBuilder(uk2 trackers) {
        trackers.getClass();
        String tag = x33.a;
        vj1 networkTracker = trackers.d;
        ArrayList list = ur.Q(new rv[]{new qj(trackers.b, 0), new qj(trackers.c), new qj(trackers.e, 4)});
        if (Build.VERSION.SDK_INT >= 28) {
            Context context = trackers.a;
            context.getClass();
            Object systemService = context.getSystemService("connectivity");
            // getSystemService returns Object, so this check fails with NullPointerException
            // before the cast if the service is missing.
            systemService.getClass();
            list.add(new sj1((ConnectivityManager) systemService));
        } else {
            list.addAll(ur.P(new li[]{new qj(Objects.requireNonNull(networkTracker), 2), new qj(networkTracker, 3), new qj1(networkTracker), new pj1(networkTracker)}));
        }
        this.headers = list;
    }

    public final void add(String str, String str2) {
        str2.getClass();
        this.headers.add(str);
        // Only the value passes through te2.k0; the name is stored as given.
        this.headers.add(te2.k0(str2).toString());
    }

    public final ir0 build() {
        ArrayList arrayList = this.headers;
        // A zero-length array lets toArray allocate one of the exact size.
        String[] strArr = new String[0];
        return new ir0((String[]) arrayList.toArray(strArr));
    }

    public final void removeAll(String str) {
        int i = 0;
        while (i < this.headers.size()) {
            if (str.equalsIgnoreCase((String) this.headers.get(i))) {
                this.headers.remove(i);
                this.headers.remove(i);
                // Two removals at i drop the pair, and stepping back 2 then forward 2 re-checks
                // index i, which now holds the next name; e.g. [A,1,a,2,B,3] with "a" keeps A,
                // removes a and 2, then tests B at index 2.
                i -= 2;
            }
            i += 2;
        }
    }

    public HeadersBuilder() {
        // Room for 10 pairs before the list grows.
        this.headers = new ArrayList(20);
    }
}

/*
 * Pairs a Context with a Uri in two public final fields and has no behavior of its own.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

public final class UriSource {
    public final Context context;

    public final Uri uri;

    public UriSource(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }
}

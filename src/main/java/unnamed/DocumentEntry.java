package unnamed;

import android.content.Context;
import android.net.Uri;

/**
 * One document of a document tree: the context to query it with and its document Uri.
 */
public final class DocumentEntry {
    public final Context context;
    public final Uri uri;

    public DocumentEntry(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }
}

package unnamed;

import android.content.Intent;
import android.net.Uri;

public final class CreateDocumentContract extends Closeables {
    public final String mimeType;

    public CreateDocumentContract(String mimeType) {
        super(3);
        this.mimeType = mimeType;
    }

    @Override
    public final Intent createIntent(ComponentOwner context, Object obj) {
        String str = (String) obj;
        // Throws NullPointerException if no title is given.
        str.getClass();
        Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT").setType(mimeType).putExtra("android.intent.extra.TITLE", str);
        intent.getClass();
        return intent;
    }

    @Override
    public final GenericAdapter getSynchronousResult(ComponentOwner context, Object obj) {
        ((String) obj).getClass();
        // Always null, so the document picker is always launched.
        return null;
    }

    @Override
    public final Object parseResult(Intent intent, int i) {
        Uri uri = null;
        // -1 is Activity.RESULT_OK. Any other result, or no result intent, yields a null Uri.
        if (i != -1) {
            intent = null;
        }
        if (intent != null) {
            uri = intent.getData();
        }
        return uri;
    }
}

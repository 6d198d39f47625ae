/*
 * Activity-result contract that asks the system document picker to create a file of the given MIME
 * type, with the input string as the suggested name, and yields the chosen Uri or null.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;

public final class CreateDocumentContract extends ActivityResultContract {
    public final String mimeType;

    public CreateDocumentContract(String mimeType) {
        super();
        this.mimeType = mimeType;
    }

    @Override
    public final Intent createIntent(android.content.Context context, Object obj) {
        String str = (String) obj;
        // getClass() throws NullPointerException on a null name before any intent is built.
        str.getClass();
        Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT").setType(mimeType).putExtra("android.intent.extra.TITLE", str);
        intent.getClass();
        return intent;
    }

    @Override
    public final ActivityResultContract.SynchronousResult getSynchronousResult(android.content.Context context, Object obj) {
        ((String) obj).getClass();
        // Null means there is no immediate result, so the picker is always launched.
        return null;
    }

    @Override
    public final Object parseResult(int i, Intent intent) {
        Uri uri = null;
        // -1 is Activity.RESULT_OK; any other code, such as a cancel, discards the intent so that
        // null is returned.
        if (i != -1) {
            intent = null;
        }
        if (intent != null) {
            uri = intent.getData();
        }
        return uri;
    }
}

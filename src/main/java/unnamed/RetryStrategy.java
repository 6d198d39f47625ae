package unnamed;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.sylevel.vmfit.R;

/**
 * App helpers merged under one name: open a web page, share a text, and mark a feedback row as
 * sent. (Callers that use it for Play-services Tasks, forResult/call/allOf, mean
 * com.google.android.gms.tasks.Tasks and are pointed there.)
 */
public final class RetryStrategy {
    private RetryStrategy() {
    }

    /** Opens the address in a browser; a toast tells when no app can open it. */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Closeables.showToast(context, context.getString(R.string.error_no_web_browser_found), true);
        }
    }

    /** Offers the text to the apps that can share plain text. */
    public static void shareText(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        try {
            context.startActivity(Intent.createChooser(intent, null));
        } catch (ActivityNotFoundException e) {
            Closeables.showToast(context, context.getString(R.string.error_no_app_installed), true);
        }
    }

    /** Flags the FEEDBACK row as sent (IS_SEND = 1), so the cleanup after an upload deletes it. */
    public static void markSent(Context context, long id) {
        SQLiteDatabase db = new AppDatabaseHelper(context, "SyleVelFeedback.db", null, 6, 1).getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("IS_SEND", 1);
            db.update("FEEDBACK", values, "ID = ?", new String[]{String.valueOf(id)});
        } finally {
            db.close();
        }
    }
}

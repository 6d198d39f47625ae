package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * Row mapping of the FEEDBACK table: the columns to read, a cursor row to a FeedbackRecord and a
 * record to the values of a new (unsent) row.
 */
public final class JsonSerializer {
    private static final String[] COLUMNS = {
            "ID", "FEEDBACK_EMAIL", "FEEDBACK_RATING", "FEEDBACK_TEXT", "APP_NAME", "APP_VERSION_NAME",
            "APP_VERSION_CODE", "DEVICE_MODEL", "DEVICE_OS", "DEVICE_OS_VERSION", "DEVICE_SDK", "DEVICE_DPI",
            "DEVICE_SCREEN_WIDTH", "DEVICE_SCREEN_HEIGHT", "DEVICE_LOCALE", "DEVICE_ROOT"};

    /** The columns readRecord expects, in its order. */
    public String[] columns() {
        return COLUMNS.clone();
    }

    /** The record at the cursor's current row (queried with columns()). */
    public FeedbackRecord readRecord(Cursor cursor) {
        FeedbackRecord r = new FeedbackRecord();
        r.id = cursor.getLong(0);
        r.email = cursor.getString(1);
        r.rating = cursor.getFloat(2);
        r.text = cursor.getString(3);
        r.appName = cursor.getString(4);
        r.appVersionName = cursor.getString(5);
        r.appVersionCode = cursor.getLong(6);
        r.deviceModel = cursor.getString(7);
        r.deviceOs = cursor.getString(8);
        r.deviceOsVersion = cursor.getString(9);
        r.deviceSdk = cursor.getString(10);
        r.deviceDpi = cursor.getInt(11);
        r.deviceScreenWidth = cursor.getInt(12);
        r.deviceScreenHeight = cursor.getInt(13);
        r.deviceLocale = cursor.getString(14);
        r.deviceRoot = cursor.getInt(15);
        return r;
    }

    /** The values of a new row for the record; the row id is left to SQLite and IS_SEND to 0. */
    public ContentValues toValues(FeedbackRecord r) {
        ContentValues v = new ContentValues();
        v.put("FEEDBACK_EMAIL", r.email != null ? r.email : "");
        v.put("FEEDBACK_RATING", r.rating);
        v.put("FEEDBACK_TEXT", r.text != null ? r.text : "");
        v.put("APP_NAME", r.appName != null ? r.appName : "");
        v.put("APP_VERSION_NAME", r.appVersionName != null ? r.appVersionName : "");
        v.put("APP_VERSION_CODE", r.appVersionCode);
        v.put("DEVICE_MODEL", r.deviceModel != null ? r.deviceModel : "");
        v.put("DEVICE_OS", r.deviceOs != null ? r.deviceOs : "");
        v.put("DEVICE_OS_VERSION", r.deviceOsVersion != null ? r.deviceOsVersion : "");
        v.put("DEVICE_SDK", r.deviceSdk != null ? r.deviceSdk : "");
        v.put("DEVICE_DPI", r.deviceDpi);
        v.put("DEVICE_SCREEN_WIDTH", r.deviceScreenWidth);
        v.put("DEVICE_SCREEN_HEIGHT", r.deviceScreenHeight);
        v.put("DEVICE_LOCALE", r.deviceLocale != null ? r.deviceLocale : "");
        v.put("DEVICE_ROOT", r.deviceRoot);
        v.put("IS_SEND", 0);
        return v;
    }
}

/*
 * Runnable that records one crash-report event. run() may log a debug line under the Crashlytics
 * tag, then passes the metadata, the session's id and the fatal flag to the holder's persistence
 * object.
 */
package unnamed;

import android.util.Log;

public final class PersistEventTask implements Runnable {
    public final boolean fatal;
    public final ReportHolder holder;
    public final ReportMetadata metadata;
    public final SessionInfo session;

    public PersistEventTask(ReportHolder reportHolder, ReportMetadata reportMetadata, SessionInfo sessionInfo, boolean fatal) {
        this.holder = reportHolder;
        this.metadata = reportMetadata;
        this.session = sessionInfo;
        this.fatal = fatal;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Level 3 is Log.DEBUG, so the line is written only when debug logging is enabled for this
        // tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "disk worker: log non-fatal event to persistence", null);
        }
        ((ReportPersistence) this.holder.persistence).persist(this.metadata, this.session.sessionId, this.fatal);
    }
}

/*
 * Runs one of several small actions, chosen by kind, on the payload it was built with, and returns
 * that action's result as the supplied value. Any failure is rethrown unchanged through
 * sneakyThrow, so checked exceptions escape get() without being declared.
 */
package unnamed;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.text.format.DateFormat;

import androidx.work.Worker;
import androidx.work.impl.WorkDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.UUID;

public final class TaskRunner2 implements ValueSupplier {
    public final int kind;
    public final Object payload;

    public TaskRunner2(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object get() {
        try {
            kotlin.Unit val = kotlin.Unit.INSTANCE;

            // Kinds 0 and 6 have no result of their own: 0 returns null, and 6 returns Unit after
            // running the wrapped supplier. Any kind not listed treats the payload as a Worker.
            switch (this.kind) {
                case 0: {
                    ((androidx.activity.ComponentActivity) this.payload).reportFullyDrawn();
                    return null;
                }
                case 5: {
                    LocationPermissionFragment ext = (LocationPermissionFragment) this.payload;
                    return new LocationPermissionHelper(ext, ext);
                }
                case 6: {
                    ((ValueSupplier) this.payload).get();
                    return val;
                }
                case 10: {
                    return DateFormat.getTimeFormat((Context) ((ContextHolder) this.payload).context);
                }
                default: {
                    return ((Worker) this.payload).doWork();
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T makes the compiler accept throwing a checked exception. The
        // RuntimeException return type only lets callers write throw, since this method never
        // returns.
        throw (T) thrown;
    }
}

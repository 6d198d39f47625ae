/*
 * Null-checks all four arguments, keeps the app and settings, logs startup and requires the app
 * not to be deleted. Only when the application context is an Application does it register the
 * lifecycle callbacks and launch a SendLoop coroutine in a scope built from the background
 * dispatcher. Otherwise it logs an error naming the context's class and does neither.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public final class SessionInitializer {
    public final AppInstance app;
    public final SessionSettings settings;

    public SessionInitializer(AppInstance firebaseApp, SessionSettings sessionSettings, ExecutionContext backgroundDispatcher, LifecycleCallbacks lifecycleCallbacks) {
        firebaseApp.getClass();
        sessionSettings.getClass();
        backgroundDispatcher.getClass();
        lifecycleCallbacks.getClass();
        this.app = firebaseApp;
        this.settings = sessionSettings;
        Log.d("FirebaseSessions", "Initializing Firebase Sessions 4.0.1.");
        firebaseApp.checkNotDeleted();
        Context applicationContext = firebaseApp.context.getApplicationContext();
        if (applicationContext instanceof Application) {
            ((Application)applicationContext).registerActivityLifecycleCallbacks(lifecycleCallbacks);
            CoroutineLauncher.launch(BaseEntity.scopeOf(backgroundDispatcher), null, null, new SendLoop(this, lifecycleCallbacks, null, 9), 3);
            return;
        }
        Log.e("FirebaseSessions",
                "Failed to register lifecycle callbacks, unexpected context "
                + String.valueOf(applicationContext.getClass()) + ".");
    }
}

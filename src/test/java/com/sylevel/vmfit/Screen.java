package com.sylevel.vmfit;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app's screens as Android would, and reads what they show. */
public final class Screen {
    private Screen() {
    }

    /** The launcher's intent, or the intent for an action the app handles, resolved through the manifest. */
    public static Intent intent(String action) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        if (action == null || action.isEmpty()) {
            return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        }
        Intent intent = new Intent(action).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        if (info == null) {
            throw new IllegalArgumentException("No activity handles " + action);
        }
        return intent.setClassName(app, info.activityInfo.name);
    }

    /** Creates, starts and resumes the activity the intent names, and lets its main looper run. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Puts the device online: its active network has validated internet access. */
    public static void online() {
        android.net.ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The visible texts of a screen, one per line: toolbar titles, the selected tab, then every shown text. */
    public static String text(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    /** The visible texts of a dialog, one per line. */
    public static String text(android.app.Dialog dialog) {
        StringBuilder out = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof Toolbar && ((Toolbar) view).getTitle() != null) {
            out.append("[title] ").append(((Toolbar) view).getTitle()).append('\n');
        }
        if (view instanceof BottomNavigationView) {
            BottomNavigationView navigation = (BottomNavigationView) view;
            for (int i = 0; i < navigation.getMenu().size(); i++) {
                android.view.MenuItem item = navigation.getMenu().getItem(i);
                out.append(item.isChecked() ? "[tab*] " : "[tab] ").append(item.getTitle()).append('\n');
            }
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the screen into a PNG file. */
    public static void png(Activity activity, String path) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream file = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, file);
        }
    }

    /**
     * Runs the services the app starts, as Android would: each is created on its first start,
     * then gets every start intent in order; one that stops itself or is stopped is destroyed.
     */
    public static final class Services {
        private final java.util.Map<String, org.robolectric.android.controller.ServiceController<? extends android.app.Service>> running = new java.util.LinkedHashMap<>();
        private int startId;

        /** Delivers the starts and stops made since the last call (and those they make in turn). */
        @SuppressWarnings("unchecked")
        public void run() throws ClassNotFoundException {
            android.app.Application app = RuntimeEnvironment.getApplication();
            for (boolean busy = true; busy; ) {
                busy = false;
                Intent intent;
                while ((intent = shadowOf(app).getNextStartedService()) != null) {
                    busy = true;
                    if (intent.getComponent() == null) {
                        continue;                           // another app's service (Play services')
                    }
                    String name = intent.getComponent().getClassName();
                    org.robolectric.android.controller.ServiceController<? extends android.app.Service> service = running.get(name);
                    if (service == null) {
                        service = Robolectric.buildService((Class<? extends android.app.Service>) Class.forName(name), intent).create();
                        running.put(name, service);
                    }
                    service.withIntent(intent).startCommand(0, ++startId);
                    idle();
                }
                while ((intent = shadowOf(app).getNextStoppedService()) != null) {
                    busy = true;
                    stop(intent.getComponent().getClassName());
                }
                for (String name : new java.util.ArrayList<>(running.keySet())) {
                    if (shadowOf(running.get(name).get()).isStoppedBySelf()) {
                        busy = true;
                        stop(name);
                    }
                }
            }
        }

        private void stop(String name) {
            org.robolectric.android.controller.ServiceController<? extends android.app.Service> service = running.remove(name);
            if (service != null) {
                service.destroy();
                idle();
            }
        }

        /**
         * The process died with the services in it; Android starts a sticky one of them again by
         * itself, in the new process, with a null intent.
         */
        public void restartSticky(Class<? extends android.app.Service> type) throws ClassNotFoundException {
            running.clear();
            org.robolectric.android.controller.ServiceController<? extends android.app.Service> service = Robolectric.buildService(type, null).create();
            running.put(type.getName(), service);
            service.get().onStartCommand(null, 0, ++startId);
            idle();
            run();
        }

        /** The running service of this class, or null. */
        @SuppressWarnings("unchecked")
        public <T extends android.app.Service> T get(Class<T> type) {
            org.robolectric.android.controller.ServiceController<? extends android.app.Service> service = running.get(type.getName());
            return service == null ? null : (T) service.get();
        }

        @Override
        public String toString() {
            return running.keySet().toString();
        }
    }

    /** Selects a tab of the tab shell (R.id.pageHistory ... R.id.pageMore), as a tap on it would. */
    public static void tab(Activity activity, int pageId) {
        BottomNavigationView navigation = find(activity.getWindow().getDecorView(), BottomNavigationView.class);
        navigation.setSelectedItemId(pageId);
        idle();
    }

    /** Taps the shown view with this text (or its nearest clickable parent, e.g. a list row). */
    public static void click(Activity activity, String text) {
        View view = withText(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("No view shows \"" + text + "\" in:\n" + text(activity));
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** The first shown view with this text, or null. */
    public static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * After `seconds`, a GPS fix `speed` m/s north of `latitude` (the distance covered since the last
     * one), as the platform's location service gives it; returns the fix's latitude.
     */
    public static double fix(double latitude, float speed, int seconds) {
        pass(java.time.Duration.ofSeconds(seconds));
        android.location.Location location = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude + speed * seconds / 111_195.0);
        location.setLongitude(11.0);
        location.setAccuracy(5f);
        location.setSpeed(speed);
        location.setTime(1_700_000_000_000L + android.os.SystemClock.elapsedRealtime());
        location.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.location.LocationManager.class)).simulateLocation(location);
        idle();
        return location.getLatitude();
    }

    /**
     * Lets simulated time pass as on a device, where the app's own looper threads (the recorder's
     * timer) run their work when it falls due: the clock stops at each such time until they have
     * done it. (The main looper's idleFor alone moves the clock on while they run, so they would
     * read a later time than their work was due at, and schedule what follows later still.)
     */
    public static void pass(java.time.Duration time) {
        long end = android.os.SystemClock.uptimeMillis() + time.toMillis();
        for (long now = android.os.SystemClock.uptimeMillis(); ; now = android.os.SystemClock.uptimeMillis()) {
            long next = end;
            for (Looper looper : org.robolectric.shadows.ShadowLooper.getAllLoopers()) {
                org.robolectric.shadows.ShadowPausedLooper thread = org.robolectric.shadow.api.Shadow.extract(looper);
                if (looper != Looper.getMainLooper() && looper.getThread().isAlive()) {
                    if (!thread.isIdle()) {
                        thread.idle();
                    }
                    long due = thread.getNextScheduledTaskTime().toMillis();
                    if (due > now) {
                        next = Math.min(next, due);
                    }
                }
            }
            if (now >= end) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(next - now));
        }
    }

    /** The app's posted notification with this id; null when there is none. */
    public static android.app.Notification notification(int id) {
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager.class)).getNotification(id);
    }

    /** The first fragment of this type that the activity holds, at any depth; null when there is none. */
    public static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        return fragment(((FragmentActivity) activity).getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T fragment(FragmentManager fragments, Class<T> type) {
        for (Fragment fragment : fragments.getFragments()) {
            T found = type.isInstance(fragment) ? type.cast(fragment) : fragment(fragment.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first view of this type in the tree, or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lets the main looper run until the condition holds (work on background threads included), for up to 20 s. */
    public static void until(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000L; !done.getAsBoolean(); Thread.sleep(50L)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out");
            }
            idle();
        }
        idle();
    }

    /**
     * Taps a view a second after the last event, as a user would: the app's debounced buttons
     * ignore a tap that comes less than 600 ms (on the main looper's clock) after the previous one.
     */
    public static void tap(View view) {
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1L, java.util.concurrent.TimeUnit.SECONDS);
        view.performClick();
        idle();
    }

    /** Taps a button (DialogInterface.BUTTON_POSITIVE ...) of the dialog shown last. */
    public static void clickDialogButton(int which) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(which).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(which).performClick();
        }
        idle();
    }

    /**
     * Plays the map renderer's part for a shown MapView, which the JVM lacks (no GL surface, native
     * calls do nothing): its surface is created, so the map becomes ready (getMapAsync callbacks),
     * and then its style finishes loading (addOnDidFinishLoadingStyleListener listeners).
     */
    public static void mapShown(Activity activity) throws ReflectiveOperationException {
        mapShown(find(activity.getWindow().getDecorView(), org.maplibre.android.maps.MapView.class));
    }

    /** The same for this map view, where a screen holds more than one. */
    public static void mapShown(org.maplibre.android.maps.MapView map) throws ReflectiveOperationException {
        java.lang.reflect.Method surfaceCreated = org.maplibre.android.maps.MapView.class.getDeclaredMethod("onSurfaceCreated");
        surfaceCreated.setAccessible(true);
        surfaceCreated.invoke(map);
        idle();
        java.lang.reflect.Field receiverField = org.maplibre.android.maps.MapView.class.getDeclaredField("mapChangeReceiver");
        receiverField.setAccessible(true);
        Object receiver = receiverField.get(map);
        java.lang.reflect.Method styleLoaded = receiver.getClass().getDeclaredMethod("onDidFinishLoadingStyle");
        styleLoaded.setAccessible(true);
        styleLoaded.invoke(receiver);
        idle();
    }
}

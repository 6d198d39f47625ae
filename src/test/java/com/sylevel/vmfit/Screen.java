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

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The visible texts of a screen, one per line: toolbar titles, the selected tab, then every shown text. */
    public static String text(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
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
}

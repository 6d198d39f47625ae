package com.sylevel.vmfit;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command, not a test: starts the app in Robolectric as a phone's launcher
 * would (or with -Daction=... and -Dextras=name:long:5,name:string:x as another app would), with the
 * local stand-ins of its servers (stubs/server) running and the process set up as AppTest sets it; prints what the screen shows and writes
 * target/launch.png (or launch.png in -DbuildDir).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch extends AppTest {
    @Test
    public void launch() throws Exception {
        stubs.LocalServers.start();
        Intent intent = Screen.intent(System.getProperty("action"));
        String extras = System.getProperty("extras", "");
        for (String extra : extras.split(",")) {
            String[] part = extra.split(":", 3);
            if (part.length == 3) {
                if (part[1].equals("long")) intent.putExtra(part[0], Long.parseLong(part[2]));
                else if (part[1].equals("int")) intent.putExtra(part[0], Integer.parseInt(part[2]));
                else if (part[1].equals("boolean")) intent.putExtra(part[0], Boolean.parseBoolean(part[2]));
                else intent.putExtra(part[0], part[2]);
            }
        }
        Activity activity = Screen.start(intent);
        // An activity that the start opens on top of it (as the drive-sync action does) is what the screen shows
        Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            activity = org.robolectric.Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        System.out.println("== " + activity.getClass().getName() + " (" + intent.getAction() + ")");
        System.out.print(Screen.text(activity));
        String png = System.getProperty("buildDir", "target") + "/launch.png";
        Screen.png(activity, png);
        System.out.println("== screen written to " + png);
    }
}

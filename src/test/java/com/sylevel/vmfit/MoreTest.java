/*
 * Drives the More tab in Robolectric. Each entry is clicked on the main screen, and the activity
 * or intent that click starts is taken from the application's started-activity queue and checked
 * by class, action, URL or text. The rating test runs repeated launches of the main screen and
 * reads the counter in the app's package-named shared preferences to see when the prompt activity
 * comes, then answers it. After each test the local servers are stopped and the static guide map
 * is cleared, so no entry put by one test is served in a later one.
 */
package com.sylevel.vmfit;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

import quanovex.biz.gpstrack.about.app.AboutAppActivity;
import quanovex.biz.gpstrack.feedback.FeedbackActivity;
import quanovex.biz.gpstrack.help.HelpActivity;
import quanovex.biz.gpstrack.help.presentation.dkma.DkmaActivity;
import quanovex.biz.vmsoftlib.ui.RatingActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The More tab, its pages (help, changelog, privacy policy, more apps, share, about, battery help) and the rating prompt. */
@Config(qualifiers = "h1500dp")
public class MoreTest extends AppTest {
    @After
    public void stopServers() {
        stubs.LocalServers.stop();
        stubs.DkmaServer.guides.clear();
    }

    @Test
    public void theMoreTabListsItsEntriesAndEachOpensItsPage() throws Exception {
        // The servers must be up before the main screen starts, because the battery page opened
        // below fetches its guide from the local guide server.
        stubs.LocalServers.start();
        Application app = RuntimeEnvironment.getApplication();
        Activity main = Screen.start(Screen.intent(null));
        Screen.tab(main, R.id.pageMore);
        String list = Screen.text(main);
        // Each label must appear in the screen's text dump; the dump is passed as the assertion
        // message, so a failure shows what was actually on screen.
        for (String entry : new String[] {"Sunrise and sunset", "Settings", "Backup & restore", "Help", "Battery optimization",
                "Send feedback", "Privacy policy", "What's new", "Share the app", "More apps", "About"}) {
            assertTrue(list, list.contains(entry));
        }

        Screen.click(main, "Help");
        // Help and What's new both open HelpActivity, so they are told apart only by the address
        // the started page loads.
        assertEquals(app.getString(R.string.help_url), shownUrl(Screen.start(next(HelpActivity.class))));
        Screen.click(main, "What's new");
        Activity changelog = Screen.start(next(HelpActivity.class));
        assertEquals(app.getString(R.string.help_changelog), shownUrl(changelog));
        assertTrue(Screen.text(changelog), Screen.text(changelog).contains("[title] What's new"));

        Screen.click(main, "More apps");
        // More apps starts no activity of the app itself, only a VIEW intent, and that intent is
        // read from the application's queue.
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(app.getString(R.string.dev_page_url), browser.getDataString());

        Screen.click(main, "Share the app");
        // Share goes through a chooser: the started intent carries the real SEND intent in
        // EXTRA_INTENT, so it is unwrapped before its action and text are checked.
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Track your workouts with VMFit " + app.getString(R.string.app_store_link), share.getStringExtra(Intent.EXTRA_TEXT));

        Screen.click(main, "About");
        Activity about = Screen.start(next(AboutAppActivity.class));
        assertTrue(Screen.text(about), Screen.text(about).contains("Version 1.0.16 (build 335)"));
        Screen.click(about, "Send feedback");
        // Feedback is only checked to be started, not run.
        next(FeedbackActivity.class);

        // The battery page: the maker's guide from the guide site, or its general page for a maker it has none for.
        ShadowBuild.setManufacturer("Samsung");
        stubs.DkmaServer.guides.put("samsung", "<p>Open Settings, Apps, VMFit, Battery and choose Unrestricted.</p>");
        Screen.click(main, "Battery optimization");
        Activity battery = Screen.start(next(DkmaActivity.class));
        assertEquals("Samsung", ((AppCompatActivity) battery).getSupportActionBar().getSubtitle());
        WebView guide = Screen.find(battery.getWindow().getDecorView(), WebView.class);
        // The guide arrives asynchronously, so this polls up to 100 times at 50 ms (about 5 s),
        // idling the main looper each round so the result posted to it can run; if nothing loads,
        // the assertion below fails on a null.
        for (int i = 0; i < 100 && shadowOf(guide).getLastLoadDataWithBaseURL() == null; i++) {
            Thread.sleep(50);
            Screen.idle();
        }
        assertTrue(shadowOf(guide).getLastLoadDataWithBaseURL().data.contains("choose Unrestricted"));
        // A maker with no entry in the guide map gets the general page, loaded by URL rather than
        // as data, so the poll below watches the last loaded URL instead.
        ShadowBuild.setManufacturer("Acme");
        Screen.click(main, "Battery optimization");
        WebView general = Screen.find(Screen.start(next(DkmaActivity.class)).getWindow().getDecorView(), WebView.class);
        for (int i = 0; i < 100 && shadowOf(general).getLastLoadedUrl() == null; i++) {
            Thread.sleep(50);
            Screen.idle();
        }
        assertEquals("https://dontkillmyapp.com/general", shadowOf(general).getLastLoadedUrl());

        // Privacy policy opens inside the main screen itself, so its title and address are read
        // from main and not from a new activity.
        Screen.click(main, "Privacy policy");
        assertTrue(Screen.text(main), Screen.text(main).contains("[title] Privacy policy"));
        assertEquals(app.getString(R.string.app_privacy_policy_url), shownUrl(main));
    }

    @Test
    public void theRatingPromptComesOnTheFifthLaunchAndEachButtonDoesWhatItSays() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences counter = app.getSharedPreferences(app.getPackageName(), 0);
        // Launches one to four start nothing else; the fifth launch starts the rating activity.
        for (int launch = 1; launch < 5; launch++) {
            Screen.start(Screen.intent(null));
            assertNull(shadowOf(app).getNextStartedActivity());
        }
        Screen.start(Screen.intent(null));
        Activity prompt = Screen.start(next(RatingActivity.class));
        assertTrue(Screen.text(prompt), Screen.text(prompt).contains("If you enjoy using VMFit"));
        // Later: the count starts again, and the prompt comes back five launches on.
        Screen.click(prompt, "Remind me later");
        assertTrue(prompt.isFinishing());
        // Remind me later resets the stored counter to 0, so four more launches again bring no
        // prompt and the fifth brings it.
        assertEquals(0, counter.getInt("rating_show_counter", -1));
        for (int launch = 1; launch < 5; launch++) {
            Screen.start(Screen.intent(null));
        }
        assertNull(shadowOf(app).getNextStartedActivity());
        Screen.start(Screen.intent(null));
        prompt = Screen.start(next(RatingActivity.class));
        // It needs work: an e-mail to the maker's support.
        Screen.click(prompt, "It needs work");
        Intent mail = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("support@developer.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // Past the prompt's launch (after this answer or "No") the count does not bring it again.
        for (int launch = 1; launch <= 10; launch++) {
            Screen.start(Screen.intent(null));
        }
        assertNull(shadowOf(app).getNextStartedActivity());
        // Rate: the store page, and never again.
        counter.edit().putInt("rating_show_counter", 4).apply();
        Screen.start(Screen.intent(null));
        prompt = Screen.start(next(RatingActivity.class));
        Screen.click(prompt, "Rate now");
        assertEquals("market://details?id=com.sylevel.vmfit", shadowOf(app).getNextStartedActivity().getDataString());
        assertTrue(counter.getBoolean("rating_is_rated", false));
        // The counter is put back to 4 so that the stored rated flag alone must keep the prompt
        // away.
        counter.edit().putInt("rating_show_counter", 4).apply();
        Screen.start(Screen.intent(null));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** The activity the app started last, which must be of this class. */
    private static Intent next(Class<? extends Activity> type) {
        // Each call pops one intent off the queue, so calls must follow the order in which the app
        // starts activities; the whole intent is the failure message.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(String.valueOf(intent), type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The address the screen's web page shows. */
    private static String shownUrl(Activity activity) {
        // Takes the first WebView under the decor view; a page loaded as data rather than by URL
        // gives null here.
        return shadowOf(Screen.find(activity.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
    }
}

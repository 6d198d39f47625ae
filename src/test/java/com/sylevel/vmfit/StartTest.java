/*
 * Starts the launcher activity and checks its tab bar and the database tables the app creates,
 * then opens it with the show-history action; in the screen text, [tab*] marks the selected tab.
 */
package com.sylevel.vmfit;

import android.app.Activity;
import android.database.Cursor;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

import unnamed.AppContainer;

import static org.junit.Assert.assertTrue;

/** The start: Application, then the launcher activity with its tab shell. */
public class StartTest extends AppTest {
    @Test
    public void startsIntoTheRecordTabWithTheDatabaseTables() throws Exception {
        Activity activity = Screen.start(Screen.intent(null));
        String text = Screen.text(activity);
        for (String tab : new String[] {"[tab] History", "[tab] Statistics", "[tab*] Record", "[tab] Conditions", "[tab] More"}) {
            assertTrue(text, text.contains(tab));
        }
        Set<String> tables = new HashSet<>();
        // Lists table names from sqlite_master on the app's database; try-with-resources closes
        // the cursor.
        try (Cursor cursor = AppContainer.instance.database.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'", null)) {
            while (cursor.moveToNext()) {
                tables.add(cursor.getString(0));
            }
        }
        // Names are compared case-sensitively, so the mixed upper- and lower-case table names must
        // match exactly.
        for (String table : new String[] {"TRIP", "STRAVA_UPLOAD_STATUS", "ROUTE", "ROUTE_PATH", "place", "trip_tag", "trip_tomb_stone", "TRIP_MEDIA", "import_session"}) {
            assertTrue(tables.toString(), tables.contains(table));
        }
    }

    @Test
    public void theShowHistoryActionOpensTheHistoryTab() throws Exception {
        String text = Screen.text(Screen.start(Screen.intent("com.sylevel.vmfit.show.history")));
        assertTrue(text, text.contains("[tab*] History"));
    }
}

package com.sylevel.vmfit;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppContainer;
import unnamed.AppDatabaseHelper;
import unnamed.DatabaseHelper;
import unnamed.DriveServiceBuilder;
import unnamed.LoaderCache;

/**
 * Robolectric starts the app anew for each test but keeps the classes' statics: the app's
 * once-per-process singletons are cleared after each test, as a new process would have them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @After
    public void endProcess() {
        AppContainer.instance = null;
        DriveServiceBuilder.instance = null;
        DatabaseHelper.instance = null;
        AppDatabaseHelper.instance = null;
        LoaderCache.instance = null;
    }
}

/*
 * Clears the database singleton, opens the database by running a DAO query on a worker thread,
 * then drains the main looper and expects the created flag to hold TRUE.
 */
package com.heytap.yoli.db;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.heytap.yoli.app_instance.AppContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    @Test
    public void freshInstallReportsCreatedOnceRoomCreatesTheFile() throws Exception {
        AppContextHolder.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        ReflectionHelpers.setStaticField(AppDatabase.class, "instance", null); // no file, no singleton yet
        AppDatabase db = AppDatabase.getInstance();
        // The query makes the database open its file; joining waits for that open to finish before
        // the flag is checked.
        Thread open = new Thread(() -> db.historyDao().getHistoryByID("v1"));
        open.start();
        open.join();
        // Drains the main looper so that a value posted from the worker thread during the open is
        // delivered before the flag is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.TRUE, db.getDatabaseCreated().getValue());
    }
}

package com.heytap.statistics.storage;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;

/**
 * A version change whose migration fails falls back to fresh tables, and the upgrade is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    @Test
    public void failedMigrationStillEndsOnTheNewVersion() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase old = context.openOrCreateDatabase(DbContract.DB_NAME, Context.MODE_PRIVATE, null);
        old.execSQL("CREATE TABLE table_action (_id INTEGER PRIMARY KEY, action_id INTEGER)");
        // A backup left by an interrupted earlier upgrade makes the rename fail.
        old.execSQL("CREATE TABLE table_action_temp (_id INTEGER PRIMARY KEY)");
        old.setVersion(DbContract.DB_VERSION - 1);
        old.close();

        Constructor<DatabaseHelper> constructor = DatabaseHelper.class.getDeclaredConstructor(Context.class);
        constructor.setAccessible(true);
        SQLiteDatabase db = constructor.newInstance(context).getWritableDatabase();

        assertEquals(DbContract.DB_VERSION, db.getVersion());
        db.close();
    }
}

/*
 * Builds a minimal Room database by hand and runs the SowingItem DAO against it: two inserts that
 * share an id, a read, then a delete-all. The nested database supplies the open helper, the table
 * callbacks and the invalidation tracker that the DAO needs. Each test gets a fresh database in
 * setup, and teardown closes it.
 */
package com.heytap.yoli.db.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import com.heytap.yoli.pluginmanager.plugin_api.bean.SowingItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** Banner items written through the Room DAO come back as stored, one row per sowingId. */
@RunWith(RobolectricTestRunner.class)
public class SowingItemDaoImplTest {
    /**
     * Recreated before every test by open().
     */
    private SowingDb db;

    @Before
    public void open() {
        db = new SowingDb();
        // The null name makes the framework factory open an in-memory database, so no rows carry
        // over between tests; allowMainThreadQueries is true, so blockingGet can run on the test
        // thread, and Runnable::run runs Room's query work on the calling thread.
        db.init(new DatabaseConfiguration(RuntimeEnvironment.getApplication(), null,
                new FrameworkSQLiteOpenHelperFactory(), new RoomDatabase.MigrationContainer(), null, true,
                RoomDatabase.JournalMode.TRUNCATE, Runnable::run, false, null));
    }

    @After
    public void close() {
        // Closing drops the in-memory database and all its rows.
        db.close();
    }

    @Test
    public void aRepeatedIdReplacesTheRowAndDeleteEmptiesTheTable() {
        SowingItemDao dao = db.sowingItemDao();
        // Two distinct ids, so this insert leaves two rows.
        dao.insetAll(Arrays.asList(
                new SowingItem("a", "pic-a", "1", "v", 1, "on", 10L, 20L, "first", null, false),
                new SowingItem("b", "pic-b", "1", "v", 2, "on", 10L, 20L, "other", "src", true)));
        // Reuses id "a" with new values everywhere else: the count below staying at 2 while "a"
        // carries these values shows the DAO replaces on the primary-key clash rather than adding
        // a row or ignoring the new one.
        dao.insetAll(Arrays.asList(
                new SowingItem("a", "pic-a2", "1", "v", 3, "off", 11L, 21L, "second", null, false)));

        List<SowingItem> items = dao.getSowingItems().blockingGet();
        assertEquals(2, items.size());
        // The test does not rely on row order; each item is picked out by its id.
        SowingItem a = items.get(0).getSowingId().equals("a") ? items.get(0) : items.get(1);
        SowingItem b = a == items.get(0) ? items.get(1) : items.get(0);
        // Every field of "a", such as order 3, status off and times 11 and 21, must come from the
        // second insert, while "b" keeps its first values, including a non-null source and
        // immersion true.
        assertEquals(new SowingItem("a", "pic-a2", "1", "v", 3, "off", 11L, 21L, "second", null, false), a);
        assertEquals(new SowingItem("b", "pic-b", "1", "v", 2, "on", 10L, 20L, "other", "src", true), b);

        dao.deleteAllSowingItems();
        // Reads again after the delete; an empty list means no row survived.
        assertTrue(dao.getSowingItems().blockingGet().isEmpty());
    }

    /** A database holding only the app's banner_sowing_item table, as AppDatabase_Impl creates it. */
    static final class SowingDb extends RoomDatabase {
        /**
         * Room's helper calls the delegate to create, validate and open the tables; the framework
         * factory builds the SQLite helper with that helper as its callback, under the
         * configuration's name.
         */
        @Override
        protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
            RoomOpenHelper helper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
                @Override
                public void createAllTables(SupportSQLiteDatabase _db) {
                    // Every column except sowingName and source is NOT NULL, and sowingId is the
                    // primary key, which is what makes a repeated id clash.
                    _db.execSQL("CREATE TABLE IF NOT EXISTS `banner_sowing_item` (`sowingId` TEXT NOT NULL, `picUrl` TEXT NOT NULL, `picType` TEXT NOT NULL, `picValue` TEXT NOT NULL, `picOrder` INTEGER NOT NULL, `status` TEXT NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `sowingName` TEXT, `source` TEXT, `isImmersion` INTEGER NOT NULL, PRIMARY KEY(`sowingId`))");
                }

                @Override
                public void dropAllTables(SupportSQLiteDatabase _db) {
                    _db.execSQL("DROP TABLE IF EXISTS `banner_sowing_item`");
                }

                @Override
                protected void onCreate(SupportSQLiteDatabase _db) {
                }

                @Override
                public void onOpen(SupportSQLiteDatabase _db) {
                    // Hands the open database to the invalidation tracker, as Room's own generated
                    // databases do in onOpen.
                    internalInitInvalidationTracker(_db);
                }

                @Override
                protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                    // Validation always passes: the schema is accepted without being compared to
                    // the entity.
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
            }, "sowing", "sowing");
            return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration
                    .builder(configuration.context).name(configuration.name).callback(helper).build());
        }

        @Override
        protected InvalidationTracker createInvalidationTracker() {
            // Tracks only the banner table, with empty view and shadow-table maps.
            return new InvalidationTracker(this, new HashMap<String, String>(), new HashMap<String, java.util.Set<String>>(), "banner_sowing_item");
        }

        @Override
        public void clearAllTables() {
            // Empties the one table the database has.
            getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `banner_sowing_item`");
        }

        SowingItemDao sowingItemDao() {
            // Returns a new DAO on each call, always backed by this database.
            return new SowingItemDaoImpl(this);
        }
    }
}

/*
 * Writes a one-element list of Record through PluginJsonTemplate.saveList under a folder name and
 * a file name. It then reads the list back with loadList, using the same two names and the element
 * class. The checks show that each field of the single record survives, and that the date keeps
 * its exact millisecond count.
 */
package com.heytap.yoli.json.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Date;
import java.util.List;

/** A saved list of records with a flag and a date loads back with their values. */
@RunWith(RobolectricTestRunner.class)
public class PluginJsonTemplateTest {

    /**
     * A plain record holding a string, a boolean and a Date. The test sets its private fields
     * directly, which Java allows because the class is nested inside the test class.
     */
    public static class Record {
        private String name;
        private boolean shown;
        private Date time;

        public String getName() {
            return name;
        }

        public boolean getShown() {
            return shown;
        }

        public Date getTime() {
            return time;
        }
    }

    @Test
    public void recordWithFlagAndDateLoadsBackAfterSave() {
        Application app = RuntimeEnvironment.getApplication();
        Record record = new Record();
        record.name = "video";
        record.shown = true;
        record.time = new Date(1_600_000_000_000L);

        assertTrue(PluginJsonTemplate.saveList(app, Collections.singletonList(record), "plugins", "records.json"));
        List<Record> loaded = PluginJsonTemplate.loadList(app, "plugins", "records.json", Record.class);

        assertNotNull(loaded);
        assertEquals(1, loaded.size());
        assertEquals("video", loaded.get(0).name);
        assertTrue(loaded.get(0).shown);
        assertEquals(1_600_000_000_000L, loaded.get(0).time.getTime());
    }
}

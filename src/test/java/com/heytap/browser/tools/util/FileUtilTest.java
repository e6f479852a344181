/*
 * Writes a zip with a folder entry followed by a file inside that folder, and unzips it with
 * FileUtil.unzipFile into a fresh folder. It checks that the call reports success and that the
 * file's text comes back.
 */
package com.heytap.browser.tools.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * A zip that lists its folder before the files in it, as zip tools write it, unzips whole.
 */
@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void unzipsFilesInsideAListedFolder() throws Exception {
        File zip = tmp.newFile("pack.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // Folder entries end with a slash and carry no data, so this one is closed straight
            // away.
            out.putNextEntry(new ZipEntry("skin/"));
            out.closeEntry();
            out.putNextEntry(new ZipEntry("skin/a.txt"));
            out.write("hello".getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        File dest = tmp.newFolder("out");

        assertTrue(FileUtil.unzipFile(zip, dest));
        // The file is looked up at its zip path under the target folder, so the unzip must keep
        // the folder structure.
        assertEquals("hello", FileUtil.readText(new File(dest, "skin/a.txt")));
    }
}
